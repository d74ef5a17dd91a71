/*
 * Shows a detail screen for one kanban statistic, chosen by an integer type passed in the
 * launching intent. onCreate inflates the view binding, stores the activity as context and calls
 * init. init reads every intent extra into fields and dispatches on type to one of three update
 * methods. Each update method fills the summary header and progress bar from stat, then calls
 * loaders that inflate one row per Stat or Task into the creator and task containers. Creator rows
 * in the overdue modes open a dialog listing that person's tasks.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ActivityKanbanTaskBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.widget.TaskProgressBar
import kotlin.math.roundToInt

/**
 * 看板图详情
 */
class KanbanTaskActivity : BaseActivity() {

    private lateinit var binding: ActivityKanbanTaskBinding
    /**
     * Holds this activity. It must be assigned before init runs, because every loader inflates
     * rows and opens dialogs through it, and reading a lateinit before assignment throws.
     */
    private lateinit var context: KanbanTaskActivity

    private var stat: Stat? = null // 统计
    /**
     * Per-person rows for type 0. Like the other lists, it stays null when the extra is absent,
     * and the loaders then skip their section.
     */
    private var data0: ArrayList<Stat>? = null
    private var data1: ArrayList<Stat>? = null
    /**
     * Task list for type 1. It is also the source that a clicked creator row in
     * loadOverdueStateCreatorStat filters by respuserid.
     */
    private var data11: ArrayList<Task>? = null
    private var data2: ArrayList<Stat>? = null
    /**
     * Task list for type 2. It is filtered the same way when a creator row in
     * loadOverdueWaitStateCreatorStat is clicked.
     */
    private var data22: ArrayList<Task>? = null
    private var type = 0 // 0：任务按时完成率  1：逾期率  2：逾期未执行

    private var projectId = 0 // 立项id

    @SuppressLint("SetTextI18n")
    private fun init() {
        // All extras are read whatever the type, but each branch below uses only stat and the
        // lists it needs: type 0 uses data0, type 1 uses data1 and data11, and type 2 uses data2
        // and data22.
        type = intent.getIntExtra("type", 0)
        stat = intent.getParcelableExtra("stat")
        data0 = intent.getParcelableArrayListExtra("data0")
        data1 = intent.getParcelableArrayListExtra("data1")
        data11 = intent.getParcelableArrayListExtra("data11")
        data2 = intent.getParcelableArrayListExtra("data2")
        data22 = intent.getParcelableArrayListExtra("data22")
        projectId = intent.getIntExtra("pid", 0)

        // A type outside 0 to 2 matches no branch, so no title is set and no statistics are filled
        // in.
        when (type) {
            0 -> {
                binding.titleBar.setTitle("任务按时完成率")
                updateDoneState()
            }
            1 -> {
                binding.titleBar.setTitle("逾期未完成任务")
                updateOverdueState()
            }
            2 -> {
                binding.titleBar.setTitle("逾期未执行任务")
                updateOverdueWaitState()
            }
        }

    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun loadDoneStateCreatorStat() {
        // Both a null list and an empty list leave creatorStatLayout untouched. The layout is only
        // made visible, and its headers relabelled, when there is at least one row.
        data0?.let {
            if (it.isNotEmpty()) {
                binding.creatorStatLayout.visibility = View.VISIBLE
                binding.headerName.text = "责任人"
                binding.headerTotal.text = "任务总数"
                binding.headerDone.text = "按时完成数"
                binding.headerRate.text = "按时完成率"
                for (stat in it) {
                    // Every row is a fresh inflation of the same item layout and is appended to
                    // creatorStatList. Calling this loader twice would therefore duplicate the
                    // rows.
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_task_done_percent, null)
                    val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                    val creatorName = itemView.findViewById<TextView>(R.id.name)
                    val totalCount = itemView.findViewById<TextView>(R.id.total_count)
                    val donePercent = itemView.findViewById<TextView>(R.id.done_percent)
                    val delayCount = itemView.findViewById<TextView>(R.id.overdue_count)

                    creatorName.text = stat.respname
                    totalCount.text = stat.allcount.toString()
                    donePercent.text = stat.state3.toString()
                    // The overdue_count view holds a percentage here rather than a count. For
                    // example, state3 3 and allcount 4 give 75%, and allcount 0 shows 0% instead
                    // of dividing by zero.
                    delayCount.text =
                        (if (stat.allcount != 0) ((stat.state3.toFloat() / stat.allcount) * 100).roundToInt() else 0).toString() + "%"

                    Utils.loadAvatar(itemView.context, avatar, stat.respavatar)
                    // The colour is chosen by Utils from the raw state3 and allcount values, not
                    // from the rounded percentage text.
                    Utils.setRatioTextColor(delayCount, stat.state3, stat.allcount)

                    binding.creatorStatList.addView(itemView)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun loadOverdueStateCreatorStat() {
        data1?.let {
            if (it.isNotEmpty()) {
                binding.creatorStatLayout.visibility = View.VISIBLE
                binding.headerName.text = "责任人"
                binding.headerTotal.text = "逾期任务数"
                binding.headerDone.text = "逾期已完成"
                binding.headerRate.text = "逾期未完成"
                for (stat in it) {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_task_done_percent, null)
                    val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                    val creatorName = itemView.findViewById<TextView>(R.id.name)
                    val totalCount = itemView.findViewById<TextView>(R.id.total_count)
                    val donePercent = itemView.findViewById<TextView>(R.id.done_percent)
                    val overdueCount = itemView.findViewById<TextView>(R.id.overdue_count)

                    // In this mode, done_percent shows the overdue-but-done count (state3) in
                    // green and overdue_count shows state1 in red, both as plain counts.
                    donePercent.setTextColor(Color.parseColor("#77C285"))
                    overdueCount.setTextColor(Color.parseColor("#E56862"))
                    creatorName.text = stat.respname
                    totalCount.text = stat.allcount.toString()
                    donePercent.text = stat.state3.toString()
                    overdueCount.text = stat.state1.toString()

                    Utils.loadAvatar(itemView.context, avatar, stat.respavatar)

                    // Each listener captures its own stat from the loop. A click lists only that
                    // person's tasks when state1 is positive. If data11 is null, the click does
                    // nothing at all, not even the toast.
                    itemView.setOnClickListener {
                        if (stat.state1 > 0) {
                            data11?.let { dataList ->
                                val data = ArrayList<Task>()
                                for (task in dataList) {
                                    // Tasks are matched to the person by respuserid. If no task
                                    // matches, the dialog still opens, with an empty list.
                                    if (task.respuserid == stat.respuserid) {
                                        data.add(task)
                                    }
                                }
                                Utils.showTaskListDialog(context, 1, stat.respname, data)
                            }
                        } else {
                            showToast("暂无逾期未完成任务")
                        }
                    }

                    binding.creatorStatList.addView(itemView)
                }
            }
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun loadOverdueTask() {
        // Task rows are only built when data11 is non-empty. Otherwise taskLayout keeps whatever
        // visibility the layout gives it.
        data11?.let {
            if (it.isNotEmpty()) {
                binding.taskLayout.visibility = View.VISIBLE
                binding.taskListTitle.text = "逾期未完成"
                for (task in it) {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_kanban_delay_task, null)
                    val line = itemView.findViewById<View>(R.id.left_line)
                    val taskTitle = itemView.findViewById<TextView>(R.id.task_title)
                    val progress = itemView.findViewById<TaskProgressBar>(R.id.task_progress_bar)
                    val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                    val name = itemView.findViewById<TextView>(R.id.name)
                    val levelIcon = itemView.findViewById<ImageView>(R.id.level_icon)
                    val levelText = itemView.findViewById<TextView>(R.id.level_text)

                    Utils.setStateBackground(task, line)
                    val level = task.level
                    Utils.setLevelIcon(level, levelIcon, levelText)
                    // Builds the title as a hash, the task id, a space and the title. For example,
                    // taskid 12 and title A give "#12 A".
                    taskTitle.text = "#" + task.taskid + " " + task.title
                    name.text = task.resusername
                    Utils.loadAvatar(itemView.context, avatar, task.resuseravatar)
                    // Hands the whole Task to the custom bar, which derives the shown progress
                    // itself.
                    progress.updateProgress(task)

                    binding.taskList.addView(itemView)

                }
            }
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun loadOverdueWaitStateCreatorStat() {
        data2?.let {
            if (it.isNotEmpty()) {
                binding.creatorStatLayout.visibility = View.VISIBLE
                binding.headerName.text = "责任人"
                binding.headerTotal.text = "任务总数"
                binding.headerDone.text = "逾期未执行数"
                binding.headerRate.text = "未执行率"
                for (stat in it) {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_task_done_percent, null)
                    val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                    val creatorName = itemView.findViewById<TextView>(R.id.name)
                    val totalCount = itemView.findViewById<TextView>(R.id.total_count)
                    val donePercent = itemView.findViewById<TextView>(R.id.done_percent)
                    val overdueCount = itemView.findViewById<TextView>(R.id.overdue_count)

                    creatorName.text = stat.respname
                    totalCount.text = stat.allcount.toString()
                    donePercent.text = stat.state0.toString()
                    overdueCount.text =
                        (if (stat.allcount != 0) ((stat.state0.toFloat() / stat.allcount) * 100).roundToInt() else 0).toString() + "%"

                    Utils.loadAvatar(itemView.context, avatar, stat.respavatar)

                    // Recomputes the unexecuted ratio as a fraction so that it can pick the text
                    // colour. allcount 0 yields 0f, which takes the green branch.
                    val percent = if (stat.allcount != 0) stat.state0.toFloat() / stat.allcount else 0f

                    if (percent == 0f) { // 0%
                        overdueCount.setTextColor(Color.parseColor("#77C285"))
                    } else if (percent < 0.3) { // 0%~30%
                        overdueCount.setTextColor(Color.parseColor("#8F92A1"))
                    } else { // >=30%
                        overdueCount.setTextColor(Color.parseColor("#E56862"))
                    }

                    // Same pattern as the overdue rows, but it tests state0 and filters data22. It
                    // passes the list through the named overdueWaitTasks argument with mode 2.
                    itemView.setOnClickListener {
                        if (stat.state0 > 0) {
                            data22?.let { dataList ->
                                val data = ArrayList<Task>()
                                for (task in dataList) {
                                    if (task.respuserid == stat.respuserid) {
                                        data.add(task)
                                    }
                                }
                                Utils.showTaskListDialog(context, 2, stat.respname, overdueWaitTasks = data)
                            }
                        } else {
                            showToast("暂无逾期未执行任务")
                        }
                    }

                    binding.creatorStatList.addView(itemView)
                }
            }
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun loadOverdueWaitTask() {
        // Builds the same task card as loadOverdueTask, but from data22 and under its own list
        // title.
        data22?.let {
            if (it.isNotEmpty()) {
                binding.taskLayout.visibility = View.VISIBLE
                binding.taskListTitle.text = "逾期未执行任务"
                for (task in it) {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_kanban_delay_task, null)
                    val line = itemView.findViewById<View>(R.id.left_line)
                    val taskTitle = itemView.findViewById<TextView>(R.id.task_title)
                    val progress = itemView.findViewById<TaskProgressBar>(R.id.task_progress_bar)
                    val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                    val name = itemView.findViewById<TextView>(R.id.name)
                    val levelIcon = itemView.findViewById<ImageView>(R.id.level_icon)
                    val levelText = itemView.findViewById<TextView>(R.id.level_text)

                    Utils.setStateBackground(task, line)
                    val level = task.level
                    Utils.setLevelIcon(level, levelIcon, levelText)
                    taskTitle.text = "#" + task.taskid + " " + task.title
                    name.text = task.resusername
                    Utils.loadAvatar(itemView.context, avatar, task.resuseravatar)
                    progress.updateProgress(task)

                    binding.taskList.addView(itemView)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDoneState() {
        binding.statTitle.text = "任务按时完成率"
        // Concatenating a nullable Int prints its value, or the text null when stat is absent.
        binding.totalTaskText.text = "总任务：" + stat?.allcount
        binding.countLabel.text = "按时完成任务："
        binding.countValue.text = stat?.state3.toString()
        var percent = 0
        // Skips the division when allcount is zero, so the bar and the text stay at 0%.
        if (stat?.allcount != 0) {
            // The share is computed in floating point and then rounded to a whole percent. For
            // example, state3 7 of allcount 9 gives 77.78, which rounds to 78.
            percent = ((stat?.state3 ?: 0) * 100f / stat?.allcount!!).roundToInt()
        }
        // The colours are passed as resource ids. Green is used for the completion mode, and red
        // for both overdue modes.
        binding.progressBar.setBackColor(R.color.redhat_green_20)
        binding.progressBar.setProgColor(R.color.redhat_green)
        binding.progressBar.setProgress(percent)
        binding.progressText.text = "$percent%"
        // The creator rows are filled only after the header, and this mode has no task list
        // section.
        loadDoneStateCreatorStat()
    }

    @SuppressLint("SetTextI18n")
    private fun updateOverdueState() {
        binding.statTitle.text = "逾期率"
        binding.totalTaskText.text = "总任务：" + stat?.allcount
        binding.countLabel.text = "逾期任务："
        binding.countValue.text = stat?.overduecount.toString()
        var percent = 0
        if (stat?.allcount != 0) {
            // Uses overduecount against allcount. For example, 2 overdue of 8 tasks gives 25.
            percent = ((stat?.overduecount ?: 0) * 100f / stat?.allcount!!).roundToInt()
        }
        binding.progressBar.setBackColor(R.color.redhat_red_20)
        binding.progressBar.setProgColor(R.color.redhat_red)
        binding.progressBar.setProgress(percent)
        binding.progressText.text = "$percent%"
        // This mode fills both the per-person overdue rows and the flat list of overdue unfinished
        // tasks.
        loadOverdueStateCreatorStat()
        loadOverdueTask()
    }

    @SuppressLint("SetTextI18n")
    private fun updateOverdueWaitState() {
        binding.statTitle.text = "逾期未执行率"
        binding.totalTaskText.text = "总任务：" + stat?.allcount
        binding.countLabel.text = "未执行任务："
        binding.countValue.text = stat?.overduenostartcount.toString()
        var percent = 0
        if (stat?.allcount != 0) {
            // Uses overduenostartcount against allcount, rounded the same way as the other two
            // modes.
            percent = ((stat?.overduenostartcount ?: 0) * 100f / stat?.allcount!!).roundToInt()
        }
        binding.progressBar.setBackColor(R.color.redhat_red_20)
        binding.progressBar.setProgColor(R.color.redhat_red)
        binding.progressBar.setProgress(percent)
        binding.progressText.text = "$percent%"
        // Fills the per-person unexecuted rows first, then the flat task list from data22.
        loadOverdueWaitStateCreatorStat()
        loadOverdueWaitTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because init and every loader write straight into
        // its views.
        binding = ActivityKanbanTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        // init runs once per creation, so each container is filled a single time.
        init()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the light status bar style every time the screen returns to the foreground.
        Utils.setLightStatusBarMode(this)
    }
}
