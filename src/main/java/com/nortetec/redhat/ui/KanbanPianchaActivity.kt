/*
 * Shows one project's deviation tasks as a vertical list of cards, with one of three deviation
 * kinds chosen by the launching intent. onCreate inflates the binding and then calls init, which
 * reads the intent extras, sets the toolbar title and starts one network request. Its callback
 * hands the returned list to updateList, which sets the header count and adds one inflated card
 * per task to taskContainer. The fields type, statAll and projectId are set once in init and read
 * later by both loadTask and updateList.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ActivityKanbanPianchaBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.PianchaTask
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.widget.TaskProgressBar

class KanbanPianchaActivity : BaseActivity() {

    private lateinit var binding: ActivityKanbanPianchaBinding
    private lateinit var context: KanbanPianchaActivity

    /**
     * Expected values are 1 to 3. Any other value leaves the toolbar and header titles untouched,
     * but the cards are still added.
     */
    private var type = 1
    private var statAll = false
    private var projectId = 0

    private fun init() {
        type = intent.getIntExtra("type", 1)
        statAll = intent.getBooleanExtra("statAll", false)
        // The intent default of 1 replaces the field's initial 0 whenever the extra is missing.
        projectId = intent.getIntExtra("pid", 1)

        when (type) {
            1 -> {
                binding.toolbar.setTitle("出勤偏差")
            }

            2 -> {
                binding.toolbar.setTitle("进度偏差")
            }

            3 -> {
                binding.toolbar.setTitle("劳动力偏差")
            }
        }
        // The request runs once per onCreate, so only a recreated activity loads the list again.
        loadTask()
    }

    private fun loadTask() {
        // Both branches share identical callbacks. Only the endpoint differs: one covers all tasks
        // and one covers the project's own tasks.
        if (statAll) {
            ApiManager.getInstance()
                .getKanbanAllPianchaTask(projectId, type, object : ListDataCallback<PianchaTask>() {
                    override fun onStart() {
                        showLoading()
                    }

                    override fun onFailed(message: String?) {
                        hideLoading()
                        showToast(message)
                    }

                    override fun onSuccess(list: List<PianchaTask>?) {
                        hideLoading()
                        updateList(list)
                    }

                })
        } else {
            ApiManager.getInstance()
                .getKanbanPianchaTask(projectId, type, object : ListDataCallback<PianchaTask>() {
                    override fun onStart() {
                        showLoading()
                    }

                    override fun onFailed(message: String?) {
                        hideLoading()
                        showToast(message)
                    }

                    override fun onSuccess(list: List<PianchaTask>?) {
                        hideLoading()
                        updateList(list)
                    }

                })
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateList(list: List<PianchaTask>?) {
        // A null or empty list changes nothing, so no header count is shown and no empty state
        // appears.
        if (list.isNullOrEmpty().not()) {
            when (type) {
                1 -> {
                    // When statAll is true, the header gets the extra prefix character "总" and
                    // shows the list size in full-width brackets. For example, three tasks with
                    // type 1 give a count of （3）.
                    binding.titleText.text = "${if (statAll) "总" else ""}出勤偏差任务（${list?.size}）"
                }

                2 -> {
                    binding.titleText.text = "${if (statAll) "总" else ""}进度偏差任务（${list?.size}）"

                }

                3 -> {
                    binding.titleText.text = "${if (statAll) "总" else ""}劳动力偏差任务（${list?.size}）"
                }
            }

            // Cards are appended and the container is never cleared, so calling this a second time
            // would duplicate the rows.
            list?.forEachIndexed { _, it ->
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.item_kanban_piancha_task, null)
                val leftLine = itemView.findViewById<View>(R.id.left_line)
                val pianchaTitle = itemView.findViewById<TextView>(R.id.piancha_title)
                val taskTitle = itemView.findViewById<TextView>(R.id.task_title)
                val progressBar = itemView.findViewById<TaskProgressBar>(R.id.task_progress_bar)
                val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                val name = itemView.findViewById<TextView>(R.id.name)
                val levelIcon = itemView.findViewById<ImageView>(R.id.level_icon)
                val levelText = itemView.findViewById<TextView>(R.id.level_text)

                // The first Task carries only the state, which is enough to colour the left line.
                val task = Task()
                task.state = it.state
                Utils.setStateBackground(task, leftLine)
                Utils.setLevelIcon(it.level, levelIcon, levelText)
                pianchaTitle.text = it.title
                taskTitle.text = "#${it.taskid} ${it.tasktitle}"
                name.text = it.respname
                Utils.loadAvatar(itemView.context, avatar, it.respavatar)
                // The progress bar gets a second Task filled with the dates and both percentages
                // it draws from.
                val task1 = Task()
                task1.state = it.state
                task1.startdate = it.startdate
                task1.enddate = it.enddate
                task1.finishpercent = it.finishpercent
                task1.gongzhangpercent = it.gongzhangpercent
                progressBar.updateProgress(task1)

                itemView.setOnClickListener { _ ->
                    Utils.openTaskDetail(itemView.context, it.taskid)
                }
                binding.taskContainer.addView(itemView)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init runs, because init writes to binding.toolbar.
        binding = ActivityKanbanPianchaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        init()
    }

    override fun onResume() {
        super.onResume()
        // This is reapplied on every resume, so the light status bar returns after another screen
        // changes it.
        Utils.setLightStatusBarMode(this)
    }
}
