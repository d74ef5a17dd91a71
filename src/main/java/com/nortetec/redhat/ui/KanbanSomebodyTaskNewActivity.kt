/*
 * Shows one person's overdue tasks under a summary header. The header reports the overdue share of
 * all tasks, using the "all" and "overdue" intent counts, and two sections list the tasks from
 * data2 and data1. init reads every extra first, then fills the header, then builds the data2
 * section before the data1 section, each only when its list is non-empty. onCreate must inflate
 * the binding and set context before init, because the row builders inflate from context. Unlike
 * the type-driven screen, both sections are always attempted.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.KanbanSomebodyTaskNewBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.widget.TaskProgressBar
import java.util.ArrayList
import kotlin.math.roundToInt

class KanbanSomebodyTaskNewActivity : BaseActivity() {
    private lateinit var binding: KanbanSomebodyTaskNewBinding
    private lateinit var context: KanbanSomebodyTaskNewActivity

    private var name: String? = ""
    /**
     * These counts come straight from the intent and default to 0. They are not derived from the
     * list sizes, so the header and the section titles can show different numbers.
     */
    private var allCount = 0
    private var overdueCount = 0
    private var data1: ArrayList<Task>? = null
    private var data2: ArrayList<Task>? = null

    private fun init() {
        name = intent.getStringExtra("name")
        allCount = intent.getIntExtra("all", 0)
        overdueCount = intent.getIntExtra("overdue", 0)
        data1 = intent.getParcelableArrayListExtra("data1")
        data2 = intent.getParcelableArrayListExtra("data2")
        binding.titleBar.setTitle(name)

        // Runs before the lists are built and depends only on the two counts, not on data1 or
        // data2.
        updateDoneState()

        loadOverdueWaitTask()
        loadOverdueTask()
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun loadOverdueTask() {
        // A null or empty data1 leaves the container with the visibility the layout gave it, and
        // no title or rows are set.
        if (null != data1 && !data1.isNullOrEmpty()) {
            binding.overdueContainer.visibility = View.VISIBLE
            binding.overdueTitle.text = "逾期未完成（${data1!!.size}）"

            for ((_, bean) in data1!!.withIndex()) {
                // The row is inflated without a parent, so the attributes on its root are dropped.
                // addView then applies the list's default layout params.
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

                // For example, taskid 7 with title "Spec" gives "#7 Spec".
                taskTitle.text = "#" + bean.taskid + " " + bean.title
                nameTv.text = bean.resusername
                Utils.loadAvatar(item.context, avatarIv, bean.resuseravatar)

                progressBar.updateProgress(bean)

                binding.overdueList.addView(item)
            }
        }
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun loadOverdueWaitTask() {
        // Same row building as loadOverdueTask but for data2 and its own container, so a change to
        // the row layout needs updating in both places.
        if (null != data2 && !data2.isNullOrEmpty()) {
            binding.overdueWaitContainer.visibility = View.VISIBLE
            binding.overdueWaitTitle.text = "逾期未执行（${data2!!.size}）"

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

                binding.overdueWaitList.addView(item)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDoneState() {
        binding.totalCountText.text = "总任务：$allCount"
        binding.overdueCountText.text = overdueCount.toString()

        // Stays 0 when allCount is 0. Without this guard, the float division would give NaN for
        // 0/0, which roundToInt rejects with an exception, or Infinity for any other numerator.
        var percent = 0
        if (allCount != 0) {
            // Scaling by 100f before dividing keeps the fraction. For example, 3 overdue of 8
            // gives 37.5, which roundToInt turns into 38.
            percent = ((overdueCount * 100f) / allCount).roundToInt()
        }
        binding.progressView.setBackColor(R.color.redhat_red_20)
        binding.progressView.setProgColor(R.color.redhat_red)
        // The progress view and the label both use the same rounded value, so 38 shows as a 38
        // progress and "38%".
        binding.progressView.setProgress(percent)
        binding.percentText.text = percent.toString() + "%"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KanbanSomebodyTaskNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}
