/*
 * Shows a read-only list of tasks for one project and date, fetched once when the screen is
 * created. The launching intent supplies the date, an id list, a mode flag and the project id. The
 * mode picks either the real-work or the plan-work task query on ApiManager, and both queries use
 * the same loading and toast handling. On success each task is inflated into its own card and
 * appended to the list container, with click handlers on each card for attendance, task record,
 * task detail and parent-task detail. The current user is read from DatabaseHelper before loading,
 * so each card's attendance button can be set up for that user.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.RealWorkTaskBinding
import com.nortetec.redhat.util.DateUtils

class RealWorkTaskActivity : BaseActivity() {
    private lateinit var binding: RealWorkTaskBinding
    /**
     * Replaced in init by the "date" extra, so it becomes null when that extra is absent; it is
     * passed unchanged to whichever task query runs.
     */
    private var date: String? = ""
    private var projectId = 0
    /**
     * Task ids from the "ids" extra, forwarded as-is to either query; null if the extra is
     * missing.
     */
    private var ids: List<Int>? = null
    private var type = 0 // 0 按实际用工 1 按计划用工
    /**
     * Read once in init and shared by every card's attendance view and attendance click handler.
     */
    private var user: User? = null

    /**
     * Must run after onCreate assigns the binding, since it writes the title bar and starts the
     * only load this screen performs.
     */
    private fun init() {
        date = intent.getStringExtra("date")
        ids = intent.getIntegerArrayListExtra("ids")
        type = intent.getIntExtra("type", 0)
        projectId = intent.getIntExtra("pid", 0)

        user = DatabaseHelper.getInstance().currentUser

        val title = intent.getStringExtra("title")
        binding!!.titleBar.setTitle(title)

        loadData()
    }

    /**
     * Any type other than 0 takes the plan-work branch, so for example type 5 behaves like type 1.
     */
    private fun loadData() {
        if (type == 0) {
            ApiManager.getInstance().getTaskListByRealWork(
                projectId,
                date,
                ids,
                object : ListDataCallback<Task>() {
                    override fun onFailed(msg: String?) {
                        hideLoading()
                        showToast(msg)
                    }

                    override fun onStart() {
                        showLoading()
                    }

                    override fun onSuccess(data: List<Task>?) {
                        hideLoading()

                        updateListView(data)
                    }
                })
        } else {
            ApiManager.getInstance().getTaskListByPlanWork(
                projectId,
                date,
                ids,
                object : ListDataCallback<Task>() {
                    override fun onFailed(msg: String?) {
                        hideLoading()
                        showToast(msg)
                    }

                    override fun onStart() {
                        showLoading()
                    }

                    override fun onSuccess(data: List<Task>?) {
                        hideLoading()

                        updateListView(data)
                    }
                })
        }
    }

    /**
     * Builds one card per task and appends it to binding.listView in the order the list arrives. A
     * null or empty result adds nothing and leaves the container as it was.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateListView(tasks: List<Task?>?) {
        if (tasks == null || tasks.isEmpty()) {
            return
        }

        for (task in tasks) {
            val itemView = LayoutInflater.from(this)
                .inflate(R.layout.item_current_task_state, null)
            val parentTitle = itemView.findViewById<TextView>(R.id.parent_title)
            val title = itemView.findViewById<TextView>(R.id.self_title)
            val planDateTxt = itemView.findViewById<TextView>(R.id.plan_date)
            val creatorName = itemView.findViewById<TextView>(R.id.creator_name)
            val name = itemView.findViewById<TextView>(R.id.name)
            val flag = itemView.findViewById<ImageView>(R.id.flag)
            val parentView = itemView.findViewById<View>(R.id.parent_task_view)
            val titleTxt = itemView.findViewById<TextView>(R.id.self_title_2)
            val btnView = itemView.findViewById<View>(R.id.btn_view)
            val btnKaoqin = itemView.findViewById<TextView>(R.id.chakan_kaoqin)
            val btnRecord = itemView.findViewById<TextView>(R.id.task_record)

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = px(20).toInt()
            itemView.layoutParams = params

            // A task with a parent shows parent_task_view and hides the standalone self_title_2; a
            // task without one does the reverse. Both title views get the same text below, so
            // whichever one is visible is correct.
            if (task!!.parenttask == null) {
                parentView.visibility = View.GONE
                titleTxt.visibility = View.VISIBLE
            } else {
                parentView.visibility = View.VISIBLE
                titleTxt.visibility = View.GONE

                val pid = task.parenttask!!.taskid
                parentTitle.setText("#" + pid + " " + task.parenttask!!.title)
            }

            // For taskid 12 titled "Pour", both title views read "#12 Pour".
            title.setText("#" + task.taskid + " " + task.title)
            titleTxt.setText("#" + task.taskid + " " + task.title)
            name.setText(Utils.toDisplayText(task.resusername))

            // A null or empty nickname clears the creator line rather than showing the label with
            // nothing after it.
            if (task.nickname.isNullOrEmpty()) {
                creatorName.setText("")
            } else {
                creatorName.setText("创建人：" + task.nickname)
            }

            planDateTxt.setText(
                "计划时间：" + DateUtils.formatDate(
                    task.startdate,
                    "MM/dd"
                ) + " - " + DateUtils.formatDate(task.enddate, "MM/dd")
            )

            // The state decides the flag and the button row. States 0 and 1 let Utils decide the
            // flag, with buttons hidden for 0 and shown for 1. States 2 and 3 hide the flag but
            // show the buttons. Any other state hides both.
            when (task.state) {
                0 -> {
                    Utils.updateTaskFlagVisibility(task, flag)
                    btnView.visibility = View.GONE
                }

                1 -> {
                    Utils.updateTaskFlagVisibility(task, flag)
                    btnView.visibility = View.VISIBLE
                }

                2, 3 -> {
                    flag.visibility = View.GONE
                    btnView.visibility = View.VISIBLE
                }

                else -> {
                    flag.visibility = View.GONE
                    btnView.visibility = View.GONE
                }
            }

            // Sets up the attendance button from the current user and this task before its click
            // handler is attached.
            Utils.updateAttendanceView(user, task, btnKaoqin, true)

            btnKaoqin.setOnClickListener {
                Utils.handleAttendanceClick(
                    this@RealWorkTaskActivity,
                    task,
                    btnKaoqin,
                    user
                )
            }

            btnRecord.setOnClickListener {
                Utils.openTaskRecord(
                    this@RealWorkTaskActivity,
                    task!!.taskid,
                    projectId = task.projectid
                )
            }

            // Tapping anywhere on the card opens this task's detail; the parent title has its own
            // listener below.
            itemView.setOnClickListener { Utils.openTaskDetail(this@RealWorkTaskActivity, task!!.taskid) }
            parentTitle.setOnClickListener(View.OnClickListener {
                val parent = task.parenttask
                // The parent's detail opens only when the parent exists, its visapreparationtype
                // is 0 and its taskid is positive. For example, a parent with taskid 0 makes the
                // tap do nothing.
                if (parent == null || parent.visapreparationtype != 0) return@OnClickListener
                val pid = task.parenttask?.taskid
                if (pid == null || pid <= 0) return@OnClickListener

                Utils.openTaskDetail(this@RealWorkTaskActivity, pid)
            })

            binding!!.listView.addView(itemView)
        }
    }

    /**
     * The binding must be assigned before init(), which reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RealWorkTaskBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}
