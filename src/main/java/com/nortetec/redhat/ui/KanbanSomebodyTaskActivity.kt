/*
 * Shows a person's overdue tasks in up to two sections, chosen by the "type" extra: 1 fills the
 * data1 section, 2 fills the data2 section, 3 fills both, and any other value leaves both
 * untouched. onCreate inflates the binding and sets context before init runs, because both loaders
 * use them to inflate rows and reach the section views. Each loader reveals its section, titles it
 * with the list size and appends one inflated row per task. Nothing is cleared, so a loader should
 * run only once per view hierarchy.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.SomebodyTaskBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.widget.TaskProgressBar
import java.util.ArrayList

class KanbanSomebodyTaskActivity : BaseActivity() {
    private lateinit var binding: SomebodyTaskBinding
    /**
     * Assigned in onCreate before init. The loaders inflate rows from it, so reading it any
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var context: KanbanSomebodyTaskActivity

    /**
     * Defaults to 1 when the intent carries no "type", so a missing extra still shows the data1
     * section.
     */
    private var type: Int = 1
    private var name: String? = ""
    private var data1: ArrayList<Task>? = null
    private var data2: ArrayList<Task>? = null

    private fun init() {
        type = intent.getIntExtra("type", 1)
        name = intent.getStringExtra("name")
        // Either list stays null when its extra is absent, and the matching loader then skips its
        // section.
        data1 = intent.getParcelableArrayListExtra("data1")
        data2 = intent.getParcelableArrayListExtra("data2")

        binding.titleBar.setTitle(name)
        when (type) {
            1 -> {
                //逾期未完成
                loadOverdueTask()
            }

            2 -> {
                //逾期未执行
                loadOverdueWaitTask()
            }

            // Both sections are filled, data2 first. Each loader writes only to its own container,
            // so the order affects only when rows are built.
            3 -> {
                loadOverdueWaitTask()
                loadOverdueTask()
            }
        }
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun loadOverdueTask() {
        // A null or empty list leaves the section with the visibility the layout gave it, so no
        // title or rows are set.
        if (null != data1 && !data1.isNullOrEmpty()) {
            binding.overdueView.visibility = View.VISIBLE
            // The count is the list size, so three tasks give "逾期未完成（3）".
            binding.overdueViewTitle.text = "逾期未完成（${data1!!.size}）"

            for ((_, bean) in data1!!.withIndex()) {
                // The row is inflated with no parent, so the layout attributes on its root are
                // dropped. When the row is added, the list view supplies default layout params
                // instead.
                val item = LayoutInflater.from(context).inflate(R.layout.item_kanban_delay_task, null)
                val view = item.findViewById<View>(R.id.left_line)
                val taskTitle = item.findViewById<TextView>(R.id.task_title)
                val progressBar = item.findViewById<TaskProgressBar>(R.id.task_progress_bar)
                val avatarIv = item.findViewById<ImageView>(R.id.avatar)
                val nameTv = item.findViewById<TextView>(R.id.name)
                val levelIconIv = item.findViewById<ImageView>(R.id.level_icon)
                val levelText = item.findViewById<TextView>(R.id.level_text)

                Utils.setStateBackground(bean, view)
                Utils.setLevelIcon(bean.level, levelIconIv, levelText)

                // For example, a task with taskid 42 titled "Fix" reads "#42 Fix".
                taskTitle.text = "#" + bean.taskid + " " + bean.title
                nameTv.text = bean.resusername
                Utils.loadAvatar(item.context, avatarIv, bean.resuseravatar)

                progressBar.updateProgress(bean)

                binding.overdueListView.addView(item)
            }
        }
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun loadOverdueWaitTask() {
        // Mirrors loadOverdueTask but reads data2 and fills the second section, so any change to
        // how rows are built has to be made in both methods.
        if (null != data2 && !data2.isNullOrEmpty()) {
            binding.overdueWaitView.visibility = View.VISIBLE
            binding.overdueWaitViewTitle.text = "逾期未执行（${data2!!.size}）"

            for ((_, bean) in data2!!.withIndex()) {
                val item = LayoutInflater.from(context).inflate(R.layout.item_kanban_delay_task, null)
                val view = item.findViewById<View>(R.id.left_line)
                val taskTitle = item.findViewById<TextView>(R.id.task_title)
                val progressBar = item.findViewById<TaskProgressBar>(R.id.task_progress_bar)
                val avatarIv = item.findViewById<ImageView>(R.id.avatar)
                val nameTv = item.findViewById<TextView>(R.id.name)
                val levelIconIv = item.findViewById<ImageView>(R.id.level_icon)
                val levelText = item.findViewById<TextView>(R.id.level_text)

                Utils.setStateBackground(bean, view)
                Utils.setLevelIcon(bean.level, levelIconIv, levelText)

                taskTitle.text = "#" + bean.taskid + " " + bean.title
                nameTv.text = bean.resusername
                Utils.loadAvatar(item.context, avatarIv, bean.resuseravatar)

                progressBar.updateProgress(bean)

                binding.overdueWaitListView.addView(item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SomebodyTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        init()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not only at creation, so the status bar mode is restored
        // after returning to this screen.
        Utils.setLightStatusBarMode(this)
    }
}
