package com.nortetec.redhat.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.base.permission.PermissionManager
import com.nortetec.redhat.base.ui.ShowPictureWithPageActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.data.CloudFile
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.HetongJiesuan
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.data.Member
import com.nortetec.redhat.data.MiniTask
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskDaka
import com.nortetec.redhat.data.TaskKaoqinTongji
import com.nortetec.redhat.data.Todo
import com.nortetec.redhat.data.User
import com.nortetec.redhat.data.Zhaocai
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.listener.DialogClickListener
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.ui.AddCloudActivity
import com.nortetec.redhat.ui.AddDaijiejueActivity
import com.nortetec.redhat.ui.AddLingxingJixieActivity
import com.nortetec.redhat.ui.AddLingxingYonggongActivity
import com.nortetec.redhat.ui.AddMemberActivity
import com.nortetec.redhat.ui.AddTaskActivity
import com.nortetec.redhat.ui.ApiType
import com.nortetec.redhat.ui.CloudActivity
import com.nortetec.redhat.ui.CloudCommentActivity
import com.nortetec.redhat.ui.CloudDetailActivity
import com.nortetec.redhat.ui.CreateApplyActivity
import com.nortetec.redhat.ui.CreateQianzheng
import com.nortetec.redhat.ui.DaiJieJueActivity
import com.nortetec.redhat.ui.DakaActivity
import com.nortetec.redhat.ui.EditGongxuYanshouActivity
import com.nortetec.redhat.ui.EditHetongJiesuanActivity
import com.nortetec.redhat.ui.EditImportantActivity
import com.nortetec.redhat.ui.EditWuziActivity
import com.nortetec.redhat.ui.FenbaofangStatActivity
import com.nortetec.redhat.ui.FlagActivity
import com.nortetec.redhat.ui.KanbanActivity
import com.nortetec.redhat.ui.KanbanChuqinActivity
import com.nortetec.redhat.ui.KanbanPianchaActivity
import com.nortetec.redhat.ui.KanbanSomebodyTaskActivity
import com.nortetec.redhat.ui.KanbanTaskActivity
import com.nortetec.redhat.ui.LiChangActivity
import com.nortetec.redhat.ui.LingxingJixieKaoqinActivity
import com.nortetec.redhat.ui.LingxingYonggongKaoqinActivity
import com.nortetec.redhat.ui.LingxingYonggongShenheKaoqinActivity
import com.nortetec.redhat.ui.LookLedgerActivity
import com.nortetec.redhat.ui.LookQianzhengLedgerActivity
import com.nortetec.redhat.ui.ModifyZhouqiTaskActivity
import com.nortetec.redhat.ui.QianzhengTaskDetailActivity
import com.nortetec.redhat.ui.RelateTaskActivity
import com.nortetec.redhat.ui.SearchTaskActivity
import com.nortetec.redhat.ui.SelectManagerUserActivity
import com.nortetec.redhat.ui.SelectSingleUserActivity
import com.nortetec.redhat.ui.SelectUserProActivity
import com.nortetec.redhat.ui.SplitTaskActivity
import com.nortetec.redhat.ui.TaskDetailActivity
import com.nortetec.redhat.ui.TaskErrorActivity
import com.nortetec.redhat.ui.TaskRecordActivity
import com.nortetec.redhat.ui.WaterCameraActivity
import com.nortetec.redhat.ui.XunjianActivity
import com.nortetec.redhat.ui.ZhaocaiDetailActivity
import com.nortetec.redhat.ui.ZhaocaiPaymentActivity
import com.nortetec.redhat.ui.ZhiliangjianchaActivity
import com.nortetec.redhat.ui.ZhoubaoLingxingJixieListActivity
import com.nortetec.redhat.ui.ZhoubaoLingxingYonggongListActivity
import com.nortetec.redhat.ui.ZhoubaoQianzhengListActivity
import com.nortetec.redhat.widget.TaskProgressBar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.util.Date

/**
 * The helpers the screens share: opening a screen with the extras it reads, showing a task's
 * state, level and flags, reading numbers typed by the user, pictures, files and permissions.
 * Task states are 0 待办, 1 进行中, 2 待验收, 3 已完成; levels run from 0 to 3.
 */
object Utils {

    private const val DAY_MS = 24L * 60 * 60 * 1000
    private const val TEN_MINUTES_MS = 10L * 60 * 1000
    private const val DAY_PATTERN = "yyyy-MM-dd"
    private const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    private val STATE_TEXTS = arrayOf("待办", "进行中", "待验收", "已完成")
    private val STATE_COLORS = arrayOf("#999999", "#6286ED", "#F5A623", "#77C285")
    private val LEVEL_TEXTS = arrayOf("一般", "重要", "紧急", "非常紧急")
    private val LEVEL_COLORS = arrayOf("#999999", "#6286ED", "#F5A623", "#E56862")
    private const val OVERDUE_COLOR = "#E56862"
    private const val OK_COLOR = "#77C285"
    private const val AVATAR_PLACEHOLDER_COLOR = "#DDDDDD"

    /** Privileged roles (project manager 70, administrator 100): they may split, rectify and edit any task. */
    private const val ROLE_MANAGER = 70
    private const val ROLE_ADMIN = 100

    private val gson = Gson()
    private val httpClient by lazy { OkHttpClient() }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Told when a state change the server refused is given up (cancelled, or refused again). */
    interface StateChangeFailedCallback {
        fun onFailed()
    }

    // ---------------------------------------------------------------- tasks: screens

    /** The task detail; the screen reads only the task id (date and project come from the task). */
    @JvmStatic
    fun openTaskDetail(context: Context, taskId: Int, date: String? = null, projectId: Int = 0) {
        val intent = Intent(context, TaskDetailActivity::class.java)
        intent.putExtra("id", taskId)
        context.startActivity(intent)
    }

    /** A visa (签证) child task: [type] is its visapreparationtype. */
    @JvmStatic
    fun openVisaTaskDetail(context: Context, taskId: Int, type: Int, projectId: Int) {
        val intent = Intent(context, QianzhengTaskDetailActivity::class.java)
        intent.putExtra("id", taskId)
        intent.putExtra("type", type)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** The task's record (comments, photos); from a todo the todo id lets the screen close it. */
    @JvmStatic
    fun openTaskRecord(context: Context, taskId: Int, todoId: Int = 0, projectId: Int = 0) {
        val intent = Intent(context, TaskRecordActivity::class.java)
        intent.putExtra("id", taskId)
        intent.putExtra("todoId", todoId)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** The message screen of a task (approve / reject / delay), [id] being the message id. */
    @JvmStatic
    fun openTaskReject(context: Context, id: Int, type: Int, todoId: Int) {
        val intent = Intent(context, TaskErrorActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("type", type)
        intent.putExtra("todoId", todoId)
        context.startActivity(intent)
    }

    /**
     * The task's edit screen (title, head count, description, level, state, people, plan dates).
     * ModifyZhouqiTaskActivity edits any task and reads only its id; the rest comes from the task.
     */
    @JvmStatic
    fun openModifyTask(context: Context, taskId: Int, taskType: Int = 0, projectId: Int = 0, todoId: Int = 0) {
        val intent = Intent(context, ModifyZhouqiTaskActivity::class.java)
        intent.putExtra("id", taskId)
        context.startActivity(intent)
    }

    /**
     * A new task. What it is created from goes along: a parent task (with its dates), a labour or
     * machinery request, a cloud post or comment, a todo, a visa task, a daily-report problem or a
     * day event.
     */
    @JvmStatic
    fun openAddTask(
        context: Context,
        parentTaskId: Int = 0,
        yonggongId: Int = 0,
        jixieId: Int = 0,
        clouddiskid: Int = 0,
        startDate: String? = null,
        endDate: String? = null,
        ccid: Int = 0,
        todoId: Int = 0,
        projectId: Int = 0,
        visaTaskId: Int = 0,
        problemId: Int = 0,
        eventId: Int = 0,
    ) {
        val intent = Intent(context, AddTaskActivity::class.java)
        intent.putExtra("parentId", parentTaskId)
        intent.putExtra("yonggongId", yonggongId)
        intent.putExtra("jixieId", jixieId)
        intent.putExtra("cid", clouddiskid)
        intent.putExtra("startDate", startDate)
        intent.putExtra("endDate", endDate)
        intent.putExtra("ccid", ccid)
        intent.putExtra("todoId", todoId)
        intent.putExtra("projectId", projectId)
        intent.putExtra("visaId", visaTaskId)
        intent.putExtra("problemId", problemId)
        intent.putExtra("eventId", eventId)
        context.startActivity(intent)
    }

    /** A task created from a contract settlement ([type] 0 = new). */
    @JvmStatic
    fun startTaskEditActivity(context: Context, type: Int, projectId: Int = 0, taskId: Int = 0, contractSettlementId: Int = 0) {
        val intent = Intent(context, AddTaskActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("projectId", projectId)
        intent.putExtra("id", taskId)
        intent.putExtra("hid", contractSettlementId)
        context.startActivity(intent)
    }

    /**
     * Splitting a task into child tasks: [type] 0 by hand, 1 with the AI's proposal [list]. The
     * tasks travel as JSON (MiniTask is not Parcelable), the same form the server sends.
     */
    @JvmStatic
    fun openSplitTask(
        context: Context,
        taskId: Int,
        type: Int = 0,
        list: ArrayList<MiniTask>? = null,
        miniTask: MiniTask? = null,
        projectId: Int = 0,
    ) {
        val intent = Intent(context, SplitTaskActivity::class.java)
        intent.putExtra("id", taskId)
        intent.putExtra("type", type)
        intent.putExtra("list", if (list == null) null else gson.toJson(list))
        intent.putExtra("task", if (miniTask == null) null else gson.toJson(miniTask))
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openSearchTask(context: Context) {
        context.startActivity(Intent(context, SearchTaskActivity::class.java))
    }

    @JvmStatic
    fun openRelateTask(context: Context, id: Int, type: Int, todoId: Int, projectId: Int) {
        val intent = Intent(context, RelateTaskActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("type", type)
        intent.putExtra("todoId", todoId)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** A task's people by kind: [type] 1 overdue-unfinished tasks, 2 overdue-not-started ones. */
    @JvmStatic
    fun showTaskListDialog(
        context: Context,
        type: Int,
        name: String?,
        overdueTasks: ArrayList<Task>? = null,
        overdueWaitTasks: ArrayList<Task>? = null,
    ) {
        val intent = Intent(context, KanbanSomebodyTaskActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("name", name)
        intent.putParcelableArrayListExtra("data1", overdueTasks)
        intent.putParcelableArrayListExtra("data2", overdueWaitTasks)
        context.startActivity(intent)
    }

    // ---------------------------------------------------------------- attendance (考勤 / 打卡)

    /** Clock-in or clock-out ([type] 0 new, 1 end, 2 more start photos, 3 more end photos). */
    @JvmStatic
    fun openDakaActivity(
        context: Context,
        taskId: Int,
        dakaId: Int = 0,
        type: Int = 0,
        dakaType: Int = 0,
        date: String? = null,
        projectId: Int = 0,
    ) {
        val intent = Intent(context, DakaActivity::class.java)
        intent.putExtra("id", taskId)
        intent.putExtra("dakaId", dakaId)
        intent.putExtra("type", type)
        intent.putExtra("dakaType", dakaType)
        intent.putExtra("date", date)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** The clock-in records of a machinery task. */
    @JvmStatic
    fun openDakaRecord(context: Context, taskId: Int, date: String? = null, todoId: Int = 0) {
        val intent = Intent(context, LingxingJixieKaoqinActivity::class.java)
        intent.putExtra("id", taskId)
        intent.putExtra("date", date)
        intent.putExtra("todoId", todoId)
        context.startActivity(intent)
    }

    /** The clock-in records of a team or labour task, where the team leader records the day. */
    @JvmStatic
    fun openDakaRecordEdit(context: Context, taskId: Int, date: String? = null, todoId: Int = 0) {
        val intent = Intent(context, LingxingYonggongKaoqinActivity::class.java)
        intent.putExtra("id", taskId)
        intent.putExtra("date", date)
        intent.putExtra("todoId", todoId)
        context.startActivity(intent)
    }

    /** The foreman's review of a day's attendance. */
    @JvmStatic
    fun startShenheKaoqinActivity(context: Context, taskId: Int, todoId: Int = 0) {
        val intent = Intent(context, LingxingYonggongShenheKaoqinActivity::class.java)
        intent.putExtra("id", taskId)
        intent.putExtra("todoId", todoId)
        context.startActivity(intent)
    }

    /**
     * The task row's attendance button: shown once the task has started, reading 审核考勤 for the
     * task's responsible person and the privileged roles (who review), 查看考勤 for the others.
     */
    @JvmStatic
    fun updateAttendanceView(user: User?, task: Task, view: TextView, show: Boolean = true) {
        if (!show || user == null || task.state <= 0) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = if (isAttendanceReviewer(user, task)) "审核考勤" else "查看考勤"
    }

    /**
     * Opens the attendance of the row's task: reviewers get the review screen (machinery tasks
     * have their records and review on one screen), the others the clock-in records of a
     * machinery task (machine operators) or of a team / labour task.
     */
    @JvmStatic
    fun handleAttendanceClick(context: Context, task: Task, view: View, user: User?) {
        if (user == null) {
            return
        }
        val machinery = task.oddmachineid != 0
        if (isAttendanceReviewer(user, task)) {
            if (machinery) openDakaRecord(context, task.taskid) else startShenheKaoqinActivity(context, task.taskid)
        } else if (machinery || user.ismachineoperator == 1) {
            openDakaRecord(context, task.taskid)
        } else {
            openDakaRecordEdit(context, task.taskid)
        }
    }

    private fun isAttendanceReviewer(user: User, task: Task): Boolean =
        task.respuserid == user.userid || hasRole(user.role)

    /**
     * Whether the clock buttons act for [date]: clocking is done on the day itself, and a clock-in
     * still open from that day can be ended.
     */
    @JvmStatic
    fun isDakaTaskForDate(taskDaka: TaskDaka?, date: String?): Boolean {
        val day = dayOf(date) ?: return false
        if (day == today()) {
            return true
        }
        return taskDaka != null && !taskDaka.startdate.isNullOrEmpty() && taskDaka.enddate.isNullOrEmpty() &&
            dayOf(taskDaka.startdate) == day
    }

    /** The day of the attendance record has come, so it can be clocked. */
    @JvmStatic
    fun isSignInDue(info: TaskKaoqinTongji): Boolean {
        if (info.isToday) {
            return true
        }
        val day = dayOf(info.startdate) ?: return false
        return !day.after(today())
    }

    /** The day of the attendance record is over, so its sign-out and review are overdue. */
    @JvmStatic
    fun isSignOutDue(info: TaskKaoqinTongji?): Boolean {
        val day = dayOf(info?.startdate) ?: return false
        return day.before(today())
    }

    /** The attendance day is today or yesterday: the team leader may still clock or correct it. */
    @JvmStatic
    fun isStartDateRecent(startdate: String): Boolean {
        val day = dayOf(startdate) ?: return false
        val days = (today().time - day.time) / DAY_MS
        return days in 0..1
    }

    // ---------------------------------------------------------------- tasks: rules

    @JvmStatic
    fun hasRole(role: Int?): Boolean = role == ROLE_MANAGER || role == ROLE_ADMIN

    /** [user] is one of the task's executors (assilist). */
    @JvmStatic
    fun isUserAssigned(user: User?, task: Task): Boolean =
        user != null && task.assilist?.any { it.userid == user.userid } == true

    /** The task's responsible person is also one of its executors, so no separate acceptance is due. */
    @JvmStatic
    fun isRespUserAssigned(task: Task): Boolean =
        task.assilist?.any { it.userid == task.respuserid } == true

    /** The task's end date has passed before it was finished (or it was finished after it). */
    @JvmStatic
    fun isPastDeadline(task: Task): Boolean {
        val end = dayOf(task.enddate) ?: return false
        val done = if (task.state == 3) dayOf(task.realenddate) ?: return false else today()
        return done.after(end)
    }

    /** The planned duration in days, both ends counted; 0 when a date is missing. */
    @JvmStatic
    fun getTaskDays(task: Task?): Int {
        val start = dayOf(task?.startdate) ?: return 0
        val end = dayOf(task?.enddate) ?: return 0
        return ((end.time - start.time) / DAY_MS).toInt() + 1
    }

    /** The planned progress in percent, kept within 0..100 for the progress bar. */
    @JvmStatic
    fun getTaskProgress(task: Task): Int = task.planpercent.coerceIn(0, 100)

    /**
     * Asks the user to confirm a state change the server refused with [message]; confirmed, the
     * change is sent again as forced, and [listener] gets the updated task.
     */
    @JvmStatic
    fun confirmTaskStateChange(context: Context?, message: String?, state: Int, task: Task, listener: DialogClickListener) {
        confirmTaskStateChange(context, message, state, task, { listener.onClick(it) }, {})
    }

    /** As above, [callback] being told when the change is given up, so the screen shows the old state. */
    @JvmStatic
    fun confirmTaskStateChange(context: Context?, message: String?, state: Int, task: Task, callback: StateChangeFailedCallback) {
        confirmTaskStateChange(context, message, state, task, {}, { callback.onFailed() })
    }

    private fun confirmTaskStateChange(
        context: Context?,
        message: String?,
        state: Int,
        task: Task,
        onDone: (Task?) -> Unit,
        onGivenUp: () -> Unit,
    ) {
        if (context == null) {
            return
        }
        AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
                onGivenUp()
            }
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                ApiManager.getInstance().forceUpdateTaskState(task.taskid, task.projectid, state,
                    object : SingleDataCallback<Task>() {
                        override fun onSuccess(data: Task?) {
                            Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show()
                            onDone(data)
                        }

                        override fun onFailed(message: String?) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            onGivenUp()
                        }
                    })
            }
            .create()
            .show()
    }

    /** Tells the task lists that [task] changed (13), and the visa lists when it is a visa task (11). */
    @JvmStatic
    fun postTaskEvents(task: Task) {
        EventBus.getDefault().post(SystemEvent(13, task))
        if (task.visapreparationtype > 0) {
            EventBus.getDefault().post(SystemEvent(11))
        }
    }

    /** Marks [todo] done on the server, then hands it to [callback] (the card is taken away). */
    @JvmStatic
    fun finishTodo2(projectId: Int, todo: Todo, callback: (Todo) -> Unit) {
        ApiManager.getInstance().finishTodo(projectId, todo.todolistid, object : SingleDataCallback<String>() {
            override fun onSuccess(data: String?) {
                callback(todo)
            }
        })
    }

    /** A todo's server record ("refdata", read by Gson as a map) as its data class. */
    @JvmStatic
    fun <T> mapToObject(map: Map<String, Any>, type: Class<T>): T = gson.fromJson(gson.toJsonTree(map), type)

    /** Copies of the filters, so that the popup's selection does not touch the originals. */
    @JvmStatic
    fun deepCopy(list: List<Filter>): MutableList<Filter> =
        list.mapTo(mutableListOf()) { gson.fromJson(gson.toJson(it), Filter::class.java) }

    // ---------------------------------------------------------------- tasks: views

    /** The state's colour, as "#RRGGBB" (a colour for every state). */
    @JvmStatic
    fun getStateColor(state: Int): String = STATE_COLORS.getOrElse(state) { STATE_COLORS[0] }

    /** The coloured state line at a task card's side. */
    @JvmStatic
    fun setStateBackground(task: Task, view: View) {
        view.setBackgroundColor(Color.parseColor(getStateColor(task.state)))
    }

    /** The state's name in its colour. */
    @JvmStatic
    fun setStateText(state: Int, view: TextView) {
        view.text = STATE_TEXTS.getOrElse(state) { "" }
        view.setTextColor(Color.parseColor(getStateColor(state)))
    }

    @JvmStatic
    fun setLevelIcon(level: Int, icon: ImageView, text: TextView) {
        icon.setImageDrawable(solidShape(LEVEL_COLORS.getOrElse(level) { LEVEL_COLORS[0] }, GradientDrawable.OVAL))
        setLevelText(level, text)
    }

    @JvmStatic
    fun setLevelText(level: Int, view: TextView) {
        view.text = LEVEL_TEXTS.getOrElse(level) { LEVEL_TEXTS[0] }
        view.setTextColor(Color.parseColor(LEVEL_COLORS.getOrElse(level) { LEVEL_COLORS[0] }))
    }

    /** The state mark at the card's corner: red while the task is overdue, else the state's colour. */
    @JvmStatic
    fun setTaskFlag(task: Task, view: ImageView) {
        val overdue = task.state <= 1 && isPastDeadline(task)
        view.setImageDrawable(solidShape(if (overdue) OVERDUE_COLOR else getStateColor(task.state), GradientDrawable.RECTANGLE))
        view.visibility = View.VISIBLE
    }

    /** The overdue mark only: shown while the task is past its end date. */
    @JvmStatic
    fun updateTaskFlagVisibility(task: Task, view: ImageView) {
        if (isPastDeadline(task)) {
            view.setImageDrawable(solidShape(OVERDUE_COLOR, GradientDrawable.RECTANGLE))
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /** A count against its plan: red when it falls short, green when it is reached. */
    @JvmStatic
    fun setRatioTextColor(view: TextView, value: Number, total: Number) {
        val short = value.toDouble() < total.toDouble()
        view.setTextColor(Color.parseColor(if (short) OVERDUE_COLOR else OK_COLOR))
    }

    /**
     * A task row of item_qianzheng_task (the same views as the cloud detail's task card): title,
     * dates, duration, people, level, progress, person, state, and the attendance and record
     * buttons where the layout has them.
     */
    @JvmStatic
    fun bindTaskItem(taskView: View, task: Task, user: User?) {
        val context = taskView.context
        taskView.findViewById<TextView>(R.id.task_title)!!.text = "#${task.taskid} ${task.title}"
        taskView.findViewById<TextView>(R.id.task_plan_start)!!.text =
            "计划开始：" + DateUtils.formatDate(task.startdate, "MM/dd")
        taskView.findViewById<TextView>(R.id.task_plan_end)!!.text =
            "计划结束：" + DateUtils.formatDate(task.enddate, "MM/dd")
        taskView.findViewById<TextView>(R.id.task_gongqi)!!.text = "工期：" + getTaskDays(task) + "天"
        taskView.findViewById<TextView>(R.id.task_renshu)!!.text = "人数：" + task.planworkercount + "人"
        taskView.findViewById<TextView>(R.id.task_nick_name)!!.text = task.resusername
        taskView.findViewById<TaskProgressBar>(R.id.task_progress_bar)!!.updateProgress(task)
        setStateBackground(task, taskView.findViewById<View>(R.id.task_state)!!)
        setLevelText(task.level, taskView.findViewById<TextView>(R.id.task_level)!!)
        loadAvatar(context, taskView.findViewById<ImageView>(R.id.task_avatar)!!, task.resuseravatar)
        taskView.findViewById<ImageView>(R.id.task_flag)?.let { setTaskFlag(task, it) }
        taskView.findViewById<TextView>(R.id.chakan_kaoqin)?.let { attendance ->
            updateAttendanceView(user, task, attendance)
            attendance.setOnClickListener { handleAttendanceClick(context, task, attendance, user) }
        }
        taskView.findViewById<View>(R.id.task_record)?.setOnClickListener {
            openTaskRecord(context, task.taskid, projectId = task.projectid)
        }
        taskView.setOnClickListener { openTaskDetail(context, task.taskid) }
    }

    // ---------------------------------------------------------------- kanban and statistics

    /** The kanban's schedule deviation list ([type] 1..3; [statAll] for the whole project). */
    @JvmStatic
    fun openDeviationList(context: Context, type: Int = 1, statAll: Boolean = false, projectId: Int = 0) {
        val intent = Intent(context, KanbanPianchaActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("statAll", statAll)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /**
     * The kanban's task statistics: [type] 0 on-time completion, 1 overdue unfinished, 2 overdue
     * not started, each with its per-person stats and tasks.
     */
    @JvmStatic
    fun openStatDetail(
        context: Context,
        type: Int,
        stat: Stat?,
        anShiWanChengStats: ArrayList<Stat>? = null,
        yuQiWeiWanChengTasks: ArrayList<Task>? = null,
        yuQiWeiWanChengStats: ArrayList<Stat>? = null,
        yuQiWeiZhiXingTasks: ArrayList<Task>? = null,
        yuQiWeiZhiXingStats: ArrayList<Stat>? = null,
        projectId: Int = 0,
    ) {
        val intent = Intent(context, KanbanTaskActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("stat", stat)
        intent.putParcelableArrayListExtra("data0", anShiWanChengStats)
        intent.putParcelableArrayListExtra("data1", yuQiWeiWanChengStats)
        intent.putParcelableArrayListExtra("data11", yuQiWeiWanChengTasks)
        intent.putParcelableArrayListExtra("data2", yuQiWeiZhiXingStats)
        intent.putParcelableArrayListExtra("data22", yuQiWeiZhiXingTasks)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** The project's attendance kanban. */
    @JvmStatic
    fun openAttendanceKanban(context: Context, projectId: Int) {
        val intent = Intent(context, KanbanChuqinActivity::class.java)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** The site's entries and exits (离场), [type] 1 for exits. */
    @JvmStatic
    fun openLiChang(context: Context, type: Int = 0, projectId: Int = 0) {
        val intent = Intent(context, LiChangActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** The project's dashboard. */
    @JvmStatic
    fun openProjectDetail(context: Context, projectId: Int) {
        val intent = Intent(context, KanbanActivity::class.java)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /**
     * Machinery requests by [type] (0 by state, 1 by unit named [title], 2 by person, 3, 4) and
     * [state]; the screen names the list with [title] or the person.
     */
    @JvmStatic
    fun openEquipmentKanbanList(
        context: Context,
        type: Int,
        state: Int = 0,
        userId: Int = 0,
        userName: String? = null,
        title: String? = null,
        filterList: ArrayList<LingxingJixie>? = null,
        projectId: Int = 0,
    ) {
        openReportList(context, ZhoubaoLingxingJixieListActivity::class.java, type, state, userId, userName, title, filterList, projectId)
    }

    /**
     * Labour requests listed as [openEquipmentKanbanList] lists machinery; for type 0, [state] picks the kanban's
     * category: 0 to 2 a state, 3 to 5 a unit's settled requests (建设单位, 分包方, 项目部), 6 指标内, 7 指标外.
     */
    @JvmStatic
    fun openYonggongList(
        context: Context,
        type: Int,
        state: Int = 0,
        userId: Int = 0,
        userName: String? = null,
        title: String? = null,
        yonggongList: ArrayList<LingxingYonggong>? = null,
        projectId: Int = 0,
    ) {
        val units = listOf("建设单位", "分包方", "项目部")
        val (listType, listState, listTitle) = when {
            type == 0 && state in 3..5 -> Triple(1, 0, units[state - 3])
            type == 0 && state in 6..7 -> Triple(state - 3, 0, title)
            else -> Triple(type, state, title)
        }
        openReportList(context, ZhoubaoLingxingYonggongListActivity::class.java, listType, listState, userId, userName, listTitle, yonggongList, projectId)
    }

    /** Visa tasks by [type] (0 by state, 1 by person) and [state] (-1 for all). */
    @JvmStatic
    fun openTaskList(
        context: Context,
        type: Int,
        state: Int = 0,
        userId: Int = 0,
        userName: String? = null,
        filterList: ArrayList<Task>? = null,
        projectId: Int = 0,
    ) {
        openReportList(context, ZhoubaoQianzhengListActivity::class.java, type, state, userId, userName, null, filterList, projectId)
    }

    /**
     * A weekly-report list screen ([screen]) filtered by [type], [state] and person, titled [title] if given, over
     * the caller's [list] (the period it shows) if given, of [projectId].
     */
    private fun openReportList(
        context: Context, screen: Class<*>, type: Int, state: Int, userId: Int, userName: String?, title: String?,
        list: ArrayList<out Parcelable>?, projectId: Int,
    ) {
        val intent = Intent(context, screen)
        intent.putExtra("type", type)
        intent.putExtra("state", state)
        intent.putExtra("userId", userId)
        intent.putExtra("userName", userName)
        title?.let { intent.putExtra("name", it) }
        intent.putParcelableArrayListExtra("list", list)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /**
     * Requests by subcontractor: [type] 1 machinery, 0 labour, from the kanban's lists or, without
     * them, from the server.
     */
    @JvmStatic
    fun openJixieListByStat(
        context: Context,
        type: Int = 0,
        filterList: ArrayList<LingxingJixie>? = null,
        yonggongList: ArrayList<LingxingYonggong>? = null,
        projectId: Int = 0,
    ) {
        val intent = Intent(context, FenbaofangStatActivity::class.java)
        intent.putExtra("type", type)
        intent.putParcelableArrayListExtra("jlist", filterList)
        intent.putParcelableArrayListExtra("ylist", yonggongList)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** One labour request ([oddemployid]) as the kanban lists it. */
    @JvmStatic
    fun openEmployeeInfo(context: Context, oddemployid: Int, projectId: Int = 0) {
        openAddLingxingYonggong(context, oddemployid, projectId = projectId)
    }

    // ---------------------------------------------------------------- labour, machinery, material

    /** A labour (零星用工) request: new (id 0), shown, or reviewed ([isShenhe]) from a todo. */
    @JvmStatic
    fun openAddLingxingYonggong(
        context: Context,
        id: Int = 0,
        isShenhe: Boolean = false,
        taskId: Int = 0,
        todoId: Int = 0,
        projectId: Int = 0,
        eventId: Int = 0,
    ) {
        val intent = Intent(context, AddLingxingYonggongActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("isShenhe", isShenhe)
        intent.putExtra("taskId", taskId)
        intent.putExtra("todoId", todoId)
        intent.putExtra("pid", projectId)
        intent.putExtra("eventId", eventId)
        context.startActivity(intent)
    }

    /** A machinery (零星机械) request, as [openAddLingxingYonggong]. */
    @JvmStatic
    fun openAddLingxingJixie(
        context: Context,
        id: Int = 0,
        isShenhe: Boolean = false,
        taskId: Int = 0,
        todoId: Int = 0,
        projectId: Int = 0,
        eventId: Int = 0,
    ) {
        val intent = Intent(context, AddLingxingJixieActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("isShenhe", isShenhe)
        intent.putExtra("taskId", taskId)
        intent.putExtra("todoId", todoId)
        intent.putExtra("pid", projectId)
        intent.putExtra("eventId", eventId)
        context.startActivity(intent)
    }

    /** The ledger of [type] (1 machinery). */
    @JvmStatic
    fun openLedgerActivity(context: Context, type: Int) {
        val intent = Intent(context, LookLedgerActivity::class.java)
        intent.putExtra("type", type)
        context.startActivity(intent)
    }

    /** A material (物资) record: new ([materialId] 0) or shown. */
    @JvmStatic
    fun openWuzi(context: Context, projectId: Int, materialId: Int = 0, todoId: Int = 0, eventId: Int = 0) {
        val intent = Intent(context, EditWuziActivity::class.java)
        intent.putExtra("pid", projectId)
        intent.putExtra("mid", materialId)
        intent.putExtra("todoId", todoId)
        intent.putExtra("eventId", eventId)
        context.startActivity(intent)
    }

    // ---------------------------------------------------------------- inspections, settlements, applications

    /** A process acceptance (工序验收): new ([gid] 0) or an existing one, from a todo of [todoType]. */
    @JvmStatic
    fun openGongxuYanshou(context: Context, projectId: Int, gid: Int = 0, todoId: Int = 0, todoType: Int = 0, eventId: Int = 0) {
        val intent = Intent(context, EditGongxuYanshouActivity::class.java)
        intent.putExtra("pid", projectId)
        intent.putExtra("gid", gid)
        intent.putExtra("todoId", todoId)
        intent.putExtra("todoType", todoType)
        intent.putExtra("eventId", eventId)
        context.startActivity(intent)
    }

    /** A contract settlement opened from a todo. */
    @JvmStatic
    fun handleSettlementClick(context: Context, jiesuan: HetongJiesuan, projectId: Int, todoId: Int) {
        val intent = Intent(context, EditHetongJiesuanActivity::class.java)
        intent.putExtra("hid", jiesuan.contractsettlementid)
        intent.putExtra("pid", projectId)
        intent.putExtra("todoId", todoId)
        context.startActivity(intent)
    }

    /** An application (申请) opened from a todo: its workflow and form. */
    @JvmStatic
    fun startApplyDetail(context: Context, apply: Apply, todoId: Int) {
        val intent = Intent(context, CreateApplyActivity::class.java)
        intent.putExtra("aid", apply.workflowid)
        intent.putExtra("cid", apply.workflowconfigid)
        intent.putExtra("type", apply.type)
        intent.putExtra("title", apply.workflowconfigname)
        intent.putExtra("pid", apply.projectid)
        intent.putExtra("todoId", todoId)
        context.startActivity(intent)
    }

    /**
     * A quality inspection (质量检查) of a task, new or from a day event. The screen records a new
     * inspection: it reads the task, todo, project and event; the callers pass 0 / false for the rest.
     */
    @JvmStatic
    fun openAddQuality(
        context: Context,
        taskId: Int,
        checkId: Int = 0,
        type: Int = 0,
        state: Int = 0,
        isShenhe: Boolean = false,
        respUserId: Int = 0,
        checkUserId: Int = 0,
        todoId: Int = 0,
        projectId: Int = 0,
        eventId: Int = 0,
    ) {
        val intent = Intent(context, ZhiliangjianchaActivity::class.java)
        intent.putExtra("id", taskId)
        intent.putExtra("todoId", todoId)
        intent.putExtra("pid", projectId)
        intent.putExtra("eventId", eventId)
        context.startActivity(intent)
    }

    /** A site inspection (巡检), new ([id] is 0 from every caller) or from a day event. */
    @JvmStatic
    fun openAddInspection(context: Context, projectId: Int, id: Int = 0, todoId: Int = 0, eventId: Int = 0) {
        val intent = Intent(context, XunjianActivity::class.java)
        intent.putExtra("pid", projectId)
        intent.putExtra("todoId", todoId)
        intent.putExtra("eventId", eventId)
        context.startActivity(intent)
    }

    /** A problem to resolve (待解决事项) for the daily report [rid]. */
    @JvmStatic
    fun openAddProblem(context: Context, rid: Int, projectId: Int = 0, eventId: Int = 0) {
        val intent = Intent(context, AddDaijiejueActivity::class.java)
        intent.putExtra("rid", rid)
        context.startActivity(intent)
    }

    /** An unresolved problem. */
    @JvmStatic
    fun openUnresolvedActivity(context: Context, id: Int, projectId: Int) {
        val intent = Intent(context, DaiJieJueActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** A tendering (招采) payment, [isShenhe] when it is to be reviewed from a todo. */
    @JvmStatic
    fun openZhaocaiPayment(context: Context, id: Int, isShenhe: Boolean, todoId: Int, projectId: Int) {
        val intent = Intent(context, ZhaocaiPaymentActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("isShenhe", isShenhe)
        intent.putExtra("todoId", todoId)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** A tendering record (sent as JSON), with the user who reviews it when there is one. */
    @JvmStatic
    fun openZhaocaiDetail(context: Context, zhaocai: Zhaocai, todoId: Int, user: User? = null) {
        val intent = Intent(context, ZhaocaiDetailActivity::class.java)
        intent.putExtra("data", gson.toJson(zhaocai))
        intent.putExtra("todoId", todoId)
        intent.putExtra("userId", user?.userid ?: 0)
        context.startActivity(intent)
    }

    /** An important matter: new ([eid] 0) or existing. */
    @JvmStatic
    fun openEditImportant(context: Context, eid: Int = 0) {
        val intent = Intent(context, EditImportantActivity::class.java)
        intent.putExtra("eid", eid)
        context.startActivity(intent)
    }

    /** A member of the team: new, or [member] to edit ([type] says how it is edited). */
    @JvmStatic
    fun openAddMember(context: Context, member: Member? = null, type: Int = 0) {
        val intent = Intent(context, AddMemberActivity::class.java)
        intent.putExtra("member", if (member == null) null else gson.toJson(member))
        intent.putExtra("type", type)
        context.startActivity(intent)
    }

    // ---------------------------------------------------------------- cloud (项目云) and visas

    /** The project's cloud. */
    @JvmStatic
    fun openCloud(context: Context, projectId: Int) {
        val intent = Intent(context, CloudActivity::class.java)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** A cloud post: new or [clouddiskid] to edit; [from] 0 when the caller waits for event 28. */
    @JvmStatic
    fun openAddCloud(context: Context, from: Int = 0, projectId: Int = 0, clouddiskid: Int = 0, eventId: Int = 0) {
        val intent = Intent(context, AddCloudActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("pid", projectId)
        intent.putExtra("cid", clouddiskid)
        intent.putExtra("eventId", eventId)
        context.startActivity(intent)
    }

    /** A new cloud post from a recognised voice note: its text and length (from 2). */
    @JvmStatic
    fun openAddCloudFromVoice(context: Context, projectId: Int, length: Int, text: String?) {
        val intent = Intent(context, AddCloudActivity::class.java)
        intent.putExtra("from", 2)
        intent.putExtra("pid", projectId)
        intent.putExtra("length", length)
        intent.putExtra("text", text)
        context.startActivity(intent)
    }

    /** A cloud post with its visa task ([qianZhengId]) and todo. */
    @JvmStatic
    fun openCloudDetail(context: Context, clouddiskid: Int, qianZhengId: Int = 0, todoId: Int = 0, projectId: Int = 0) {
        val intent = Intent(context, CloudDetailActivity::class.java)
        intent.putExtra("cid", clouddiskid)
        intent.putExtra("qianZhengId", qianZhengId)
        intent.putExtra("todoId", todoId)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** A comment on a cloud post: new or [ccid] to edit. */
    @JvmStatic
    fun openCloudComment(context: Context, clouddiskid: Int, projectId: Int, ccid: Int = 0) {
        val intent = Intent(context, CloudCommentActivity::class.java)
        intent.putExtra("cid", clouddiskid)
        intent.putExtra("ccid", ccid)
        intent.putExtra("pid", projectId)
        context.startActivity(intent)
    }

    /** The tags of a post's ([clouddiskid]) or comment's ([ccid]) file, to edit. */
    @JvmStatic
    fun openCloudFileFlag(context: Context, clouddiskid: Int?, ccid: Int?, projectId: Int, file: CloudFile) {
        val intent = Intent(context, FlagActivity::class.java)
        intent.putExtra("cid", clouddiskid ?: 0)
        intent.putExtra("ccid", ccid ?: 0)
        intent.putExtra("pid", projectId)
        intent.putExtra("one", file.tags)
        intent.putExtra("two", file.filetagchildname)
        intent.putExtra("name", file.orifilesavetruename)
        intent.putExtra("number", file.orifilesavenum)
        intent.putExtra("remark", file.orifilesaveremark)
        intent.putExtra("hetongName", file.contractname)
        intent.putExtra("hetongNumber", file.contractnum)
        intent.putExtra("hetongMoney",
            if (file.contractmoney > 0) BigDecimal.valueOf(file.contractmoney).stripTrailingZeros().toPlainString() else "")
        context.startActivity(intent)
    }

    /**
     * A visa claim (签证): new from a cloud post ([clouddiskid]) or the claim [taskId] in [state];
     * [isResponsible] when the user handles it.
     */
    @JvmStatic
    fun openQianzheng(
        context: Context,
        clouddiskid: Int = 0,
        taskId: Int = 0,
        state: Int = 0,
        isResponsible: Boolean = false,
        todoId: Int = 0,
        projectId: Int = 0,
    ) {
        val intent = Intent(context, CreateQianzheng::class.java)
        intent.putExtra("cid", clouddiskid)
        intent.putExtra("id", taskId)
        intent.putExtra("state", state)
        intent.putExtra("isCreator", isResponsible)
        intent.putExtra("todoId", todoId)
        intent.putExtra("projectId", projectId)
        context.startActivity(intent)
    }

    /** The visa claims. */
    @JvmStatic
    fun openQianzhengManage(context: Context) {
        context.startActivity(Intent(context, LookQianzhengLedgerActivity::class.java))
    }

    /** "@" and the name of everyone a post reminds. */
    @JvmStatic
    fun showAtUsers(view: TextView, users: List<User>) {
        view.text = users.joinToString(" ") { "@" + (it.nickname ?: "") }
    }

    /**
     * The voice note of a cloud post: its length, and a tap plays it (downloaded first).
     */
    @JvmStatic
    fun bindVoiceView(activity: Activity, player: VoicePlayer, url: String, length: String?, view: View) {
        val icon = view.findViewById<ImageView>(R.id.voice_icon)!!
        val infoView = view.findViewById<View>(R.id.voice_info_view)!!
        infoView.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.voice_length)!!.text = "${length ?: 0}\""
        infoView.setOnClickListener {
            downloadFile(activity, url, { path -> player.play(path, icon) }, { showToast(activity, "语音播放失败") })
        }
    }

    // ---------------------------------------------------------------- choosing users

    /**
     * The user picker. Several users ([isMulSelect], or preselected [ids]) are picked on the
     * multi-select screen, where [isMultipleChoice] adds select-all per group; one manager on the
     * manager picker, anyone else on the contact list. The choice comes back as SystemEvent 30.
     */
    @JvmStatic
    fun showUserSelector(
        context: Context,
        type: ApiType? = null,
        ids: String? = null,
        projectId: Int = 0,
        users: List<User>? = null,
        title: String? = null,
        hint: String? = null,
        publicText: String? = null,
        isMultipleChoice: Boolean = false,
        isMulSelect: Boolean = false,
        isSearchable: Boolean = false,
    ) {
        val managers = type == ApiType.ManagerContacts
        val intent = if (isMulSelect || isMultipleChoice || ids != null) {
            Intent(context, SelectUserProActivity::class.java).apply {
                putExtra("ids", ids)
                putExtra("title", title)
                putExtra("type", if (managers) 0 else 1)
                putExtra("choiceType", if (isMultipleChoice) 0 else 1)
            }
        } else if (managers) {
            Intent(context, SelectManagerUserActivity::class.java).apply {
                putExtra("type", 0)
                putExtra("pid", if (projectId == 0) PreferencesHelper.getInstance().projectId else projectId)
            }
        } else {
            Intent(context, SelectSingleUserActivity::class.java)
        }
        context.startActivity(intent)
    }

    // ---------------------------------------------------------------- pictures, video, web, files

    /** An avatar, round, a grey disc until it is loaded or when there is none. */
    @JvmStatic
    fun loadAvatar(context: Context, view: ImageView, url: String?) {
        Glide.with(context)
            .load(url)
            .placeholder(solidShape(AVATAR_PLACEHOLDER_COLOR, GradientDrawable.OVAL))
            .error(solidShape(AVATAR_PLACEHOLDER_COLOR, GradientDrawable.OVAL))
            .circleCrop()
            .into(view)
    }

    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }

    /** One picture, full screen. */
    @JvmStatic
    fun showPicture(activity: Context, imageUrl: String?) {
        showPictureWithPage(activity, listOfNotNull(imageUrl))
    }

    /** Pictures to page through, full screen, from [index]. */
    @JvmStatic
    fun showPictureWithPage(context: Context, images: List<String>, index: Int = 0) {
        val intent = Intent(context, ShowPictureWithPageActivity::class.java)
        intent.putStringArrayListExtra("images", ArrayList(images))
        intent.putExtra("position", index)
        context.startActivity(intent)
    }

    /** A video, in the device's player. */
    @JvmStatic
    fun playVideo(activity: Activity, videoUrl: String?) {
        if (videoUrl.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(videoUrl), "video/*")
        startOrTell(activity, intent)
    }

    /** A web page (agreements, notices), in the browser. */
    @JvmStatic
    fun openWebPage(context: Context, url: String, title: String) {
        startOrTell(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** A document (attachment, exported ledger), in an app that opens it. */
    @JvmStatic
    fun openDocumentFile(context: Context, url: String) {
        startOrTell(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The AI assistant: no such screen exists in the app yet, so the user is told it is not open. */
    @JvmStatic
    fun openAi(context: Context) {
        showToast(context, "暂未开放")
    }

    /** The watermark camera (photos stamped with time and place). */
    @JvmStatic
    fun openWaterCamera(context: Context) {
        context.startActivity(Intent(context, WaterCameraActivity::class.java))
    }

    /** Fetches [url] into the app's cache, then gives its path (or tells of the failure) on the main thread. */
    @JvmStatic
    fun downloadFile(context: Context, url: String, onSuccess: (String) -> Unit, onFailed: () -> Unit) {
        download(url, File(context.cacheDir, fileName(url)), onSuccess, onFailed)
    }

    /** Saves [url] into the Documents folder and says where. The caller has asked for storage first. */
    @JvmStatic
    fun downloadToDocuments(context: Context, url: String?) {
        if (url.isNullOrEmpty()) {
            showToast(context, "下载失败")
            return
        }
        @Suppress("DEPRECATION")
        var dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir
        }
        download(url, File(dir, fileName(url)),
            { path -> showToast(context, "已下载到：$path") },
            { showToast(context, "下载失败") })
    }

    private fun download(url: String, target: File, onSuccess: (String) -> Unit, onFailed: () -> Unit) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            onFailed()
            return
        }
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onFailed() }
            }

            override fun onResponse(call: Call, response: Response) {
                val saved = response.use {
                    val body = it.body
                    if (!it.isSuccessful || body == null) {
                        false
                    } else {
                        try {
                            target.parentFile?.mkdirs()
                            target.outputStream().use { out -> body.byteStream().copyTo(out) }
                            true
                        } catch (e: IOException) {
                            false
                        }
                    }
                }
                mainHandler.post { if (saved) onSuccess(target.absolutePath) else onFailed() }
            }
        })
    }

    private fun fileName(url: String): String =
        Uri.parse(url).lastPathSegment?.substringAfterLast('/')
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "download_${System.currentTimeMillis()}"

    private fun startOrTell(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(context, "没有可以打开的应用")
        }
    }

    // ---------------------------------------------------------------- permissions

    /** Storage (pictures and files; for downloads on older Android) through the screen's permission manager. */
    @JvmStatic
    fun requestStoragePermission(activity: Activity, permissionManager: PermissionManager?, callback: PermissionCallback) {
        val permissions = when {
            Build.VERSION.SDK_INT >= 33 -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            Build.VERSION.SDK_INT >= 29 -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        (permissionManager ?: return).requestPermissions(permissions, callback)
    }

    /** What a permission is used for, shown before it is asked again. */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, message: String, permissionManager: PermissionManager?, cancelable: Boolean = true) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton("我知道了") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /** A refused permission ([name], e.g. "定位") can only be granted in the app's settings now: offers to go there. */
    @JvmStatic
    fun showPermissionDialog(context: Context, name: String, cancelable: Boolean = true) {
        AlertDialog.Builder(context)
            .setTitle("权限申请")
            .setMessage("需要${name}权限，请在设置中开启")
            .setCancelable(cancelable)
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("去设置") { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                startOrTell(context, intent)
            }
            .create()
            .show()
    }

    // ---------------------------------------------------------------- window

    /** Content under a transparent status bar, with dark icons over the light title bars. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setLightStatusBarMode(activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** The status bar hidden (picture viewing). */
    @JvmStatic
    fun setFullScreen(activity: Activity) {
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** The spacer at a screen's top as tall as the status bar it sits under. */
    @JvmStatic
    fun setViewHeight(view: View) {
        val resources = view.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    // ---------------------------------------------------------------- small things

    @JvmStatic
    fun showToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun dialPhone(context: Context, phone: String?) {
        if (phone.isNullOrEmpty()) {
            return
        }
        startOrTell(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /** A read-only text, or 无 when there is none. */
    @JvmStatic
    fun toDisplayText(text: String?): String = if (text.isNullOrBlank()) "无" else text

    /** A text to send or pass on: never null. */
    @JvmStatic
    fun toSafeText(text: String?): String = text ?: ""

    /** A number typed by the user; 0 when it is none. */
    @JvmStatic
    fun parseDoubleSafe(text: String?): Double = text?.trim()?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun parseFloatSafe(text: String?): Float = text?.trim()?.toFloatOrNull() ?: 0f

    @JvmStatic
    fun parseIntOrDefault(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    /** Two digits for a month, day or hour: 5 gives "05". */
    @JvmStatic
    fun padTwoDigits(number: Int): String = if (number in 0..9) "0$number" else number.toString()

    /** 1 to 99 in Chinese numerals (第一周, 第十二周). */
    @JvmStatic
    fun toChineseNumeral(number: Int): String {
        val digits = "零一二三四五六七八九"
        if (number !in 1..99) {
            return number.toString()
        }
        val tens = number / 10
        val ones = number % 10
        val head = when (tens) {
            0 -> ""
            1 -> "十"
            else -> digits[tens] + "十"
        }
        return if (ones == 0) head else head + digits[ones]
    }

    /** [date] (a server time) lies within the last ten minutes: its author may still edit or delete. */
    @JvmStatic
    fun isWithinLastTenMinutes(date: String?): Boolean {
        val time = DateUtils.parseDate(date, TIME_PATTERN).time
        if (time == 0L) {
            return false
        }
        val age = System.currentTimeMillis() - time
        return age in 0..TEN_MINUTES_MS
    }

    // ---------------------------------------------------------------- private

    /** The day of a server date, or null when there is none. */
    private fun dayOf(date: String?): Date? =
        DateUtils.parseDate(date, DAY_PATTERN).takeIf { it.time != 0L }

    private fun today(): Date = DateUtils.today(DAY_PATTERN)

    private fun solidShape(color: String, shape: Int): GradientDrawable =
        GradientDrawable().apply {
            this.shape = shape
            setColor(Color.parseColor(color))
            setSize(24, 24)
        }

    // ---------------------------------------------------------------- day events without a screen

    /** A day event's work detail: the app has no such screen, so the user is told it is not open. */
    @JvmStatic
    fun openWorkDetail(context: Context, projectId: Int = 0, eventId: Int = 0) {
        showToast(context, "暂未开放")
    }

    /** A day event's completion check: the app has no such screen, so the user is told it is not open. */
    @JvmStatic
    fun openCompletionCheck(context: Context, projectId: Int = 0, eventId: Int = 0) {
        showToast(context, "暂未开放")
    }
}
