/*
 * Screen for editing one task: it fetches the task by the "id" intent extra, fills an edit form
 * from it, and sends changes to the server through ApiManager. loadDetail stores the fetched task
 * in `task` and updateDetail renders it; nearly every handler and request reads `task`, so they
 * depend on that fetch having succeeded. Level, state, plan dates, manager and executors are each
 * sent in their own request as soon as they are chosen or confirmed, while title, worker count,
 * description and delay reason are sent together by the save button. User picks arrive later as
 * SystemEvent posts on EventBus, and the userType value set just before the selector opens decides
 * whether a pick changes the manager or the executors.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils

import java.util.Calendar

import kotlin.math.min

import app.ui.binding.ModifyZhouqiTaskBinding
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.listener.DialogClickListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Registered on the default EventBus from onCreate to onDestroy so that results from the user
 * selector reach onEvent.
 */
class ModifyZhouqiTaskActivity : BaseActivity() {

    /**
     * Set to this in onCreate; request callbacks use it to load avatars and to open the
     * state-change dialog.
     */
    private lateinit var context: ModifyZhouqiTaskActivity

    /**
     * Read from the "id" intent extra in init, falling back to 0 when the extra is missing, and
     * sent with every task request.
     */
    private var taskId = 0
    private var localProjectId = 0

    /**
     * The manager and executor buttons set this just before opening a selector; onEvent treats 0
     * as a manager pick and any other value as an executor pick.
     */
    private var userType = 0 // 负责人 0负责人, 1执行者
    private var user: User? = null
    /**
     * Assigned only when the detail request returns non-null data, so the click handlers and
     * onEvent assume the load has finished.
     */
    lateinit var task: Task
    lateinit var binding: ModifyZhouqiTaskBinding

    /**
     * Takes each manager pick in onEvent before the request is sent, so it holds the picked id
     * even when the update fails.
     */
    private var taskManagerUserId = 0

    // 计划开始时间, 格式如 2023.01.01
    var planStartDate: String = ""

    // 计划结束时间, 格式如 2023.01.01
    var planEndDate: String = ""

    /**
     * The binding has to exist before init runs, because init attaches every listener through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ModifyZhouqiTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Paired with the unregister in onDestroy; without that call the default bus would keep
        // delivering events to the destroyed activity.
        EventBus.getDefault().register(this)
        context = this

        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume rather than once, so the status bar style is set again after
        // returning from another screen.
        Utils.setLightStatusBarMode(this)
    }

    /**
     * Handles only events of type 30, whose data is cast to SelectUser; any other payload on such
     * an event throws at the cast. Example: with userType 0 and respuserid 15, picking user 15
     * sends nothing, while picking user 20 sends updateTaskManager.
     */
    @Subscribe
    fun onEvent(event: SystemEvent) {
        if (event.type == 30) {
            val b = event.data as SelectUser
            // A null user id on the pick becomes 0, which in the executor branch selects the
            // delete path.
            var userId = b.userId?.toInt() ?: 0

            if (userType == 0) {
                taskManagerUserId = userId
                // Re-picking the current manager sends no request and shows no toast.
                if (userId != task.respuserid) {
                    ApiManager.getInstance()
                        .updateTaskManager(
                            taskId,
                            task.projectid,
                            userId,
                            object : SingleDataCallback<Task>() {
                                override fun onSuccess(data: Task?) {
                                    hideLoading()
                                    showToast("操作成功")

                                    // With a null response nothing changes on screen, even though
                                    // the success toast has already been shown.
                                    data?.let {
                                        task.respuser = it.respuser
                                        // The id falls back to 0 when the response has no
                                        // responsible user, while the avatar and name below come
                                        // from the picked SelectUser, not from the response.
                                        task.respuserid = it.respuser?.userid ?: 0

                                        Utils.loadAvatar(
                                            context,
                                            binding.managerAvatar,
                                            b.avatar
                                        )
                                        binding.managerName.setText(b.name)

                                        Utils.postTaskEvents(it)
                                    }
                                }

                                override fun onFailed(message: String?) {
                                    hideLoading()
                                    showToast(message)
                                }

                                override fun onStart() {
                                    showLoading()
                                }
                            })
                }
            } else {
                // A positive id replaces the executors with a one-element list holding only that
                // user.
                if (userId > 0) {
                    val userIds = java.util.ArrayList<Int>()
                    userIds.add(userId)

                    ApiManager.getInstance()
                        .updateTaskUser(taskId,
                            task.projectid,
                            userIds,
                            object : SingleDataCallback<Task>() {
                                @SuppressLint("SetTextI18n", "InflateParams")
                                override fun onSuccess(data: Task?) {
                                    hideLoading()
                                    showToast("操作成功")

                                    // Only a response with data updates the cached list; a null
                                    // assilist inside that response leaves the executor display as
                                    // it was.
                                    data?.let {
                                        task.assilist = it.assilist

                                        val userList = it.assilist
                                        userList?.let {
                                            if (it.isEmpty()) {
                                                clearZhiXingZhe()
                                            } else {
                                                // The container is emptied before rebuilding,
                                                // because updateZhiXingZhe only appends rows.
                                                binding.executorContainer.removeAllViews()
                                                binding.executorContainer.visibility = View.VISIBLE
                                                updateZhiXingZhe(it)
                                            }
                                        }

                                        Utils.postTaskEvents(it)
                                    }
                                }

                                override fun onFailed(message: String?) {
                                    hideLoading()
                                    showToast(message)
                                }

                                override fun onStart() {
                                    showLoading()
                                }
                            })
                } else {
                    // Collects the id of every current executor, so the delete request removes all
                    // of them; a null assilist sends an empty list.
                    val userIds = java.util.ArrayList<Int>()
                    task.assilist?.forEach { user ->
                        userIds.add(user.userid)
                    }

                    ApiManager.getInstance()
                        .deleteTaskUser(taskId,
                            task.projectid,
                            userIds,
                            object : SingleDataCallback<Task>() {
                                override fun onSuccess(data: Task?) {
                                    hideLoading()
                                    showToast("操作成功")

                                    // Overwritten even when data is null, in which case the cached
                                    // list becomes null; the display is cleared either way.
                                    task.assilist = data?.assilist

                                    clearZhiXingZhe()

                                    data?.let {
                                        Utils.postTaskEvents(it)
                                    }
                                }

                                override fun onFailed(message: String?) {
                                    hideLoading()
                                    showToast(message)
                                }

                                override fun onStart() {
                                    showLoading()
                                }
                            })
                }
            }
        }
    }

    /**
     * Hides the avatar row and shows the prompt text in its place; used whenever the executor list
     * becomes empty.
     */
    private fun clearZhiXingZhe() {
        binding.executorContainer.visibility = View.GONE
        binding.executorText.visibility = View.VISIBLE
        binding.executorText.text = "请选择执行者"
    }

    /**
     * Picks the selector source from the task: a nonzero oddemployid wins over oddmachineid, and
     * when both are 0 the general task-user list is used.
     */
    private fun getBanzuzhangList() {
        if (task.oddemployid != 0) {
            Utils.showUserSelector(
                this, ApiType.LingxingYonggongBanzuzhang,
                title = "选择执行者",
                hint = "执行者",
                isMultipleChoice = false,
                isMulSelect = true,
            )
        } else if (task.oddmachineid != 0) {
            Utils.showUserSelector(
                this, ApiType.LingxingJixieBanzuzhang,
                title = "选择执行者",
                hint = "执行者",
                isMultipleChoice = false,
                isMulSelect = true,
            )
        } else {
            Utils.showUserSelector(
                this,
                ApiType.TaskUser,
                title = "选择执行者",
                hint = "执行者",
                isMultipleChoice = false,
                isMulSelect = true,
            )
        }
    }

    private fun hideKeyboard() {
        // titleInput is passed as the anchor view for hiding the soft keyboard.
        DateUtils.hideKeyboard(this, binding.titleInput)
    }

    /**
     * Attaches every listener first, then reads the task id, project id and current user and
     * starts loading; listeners can fire before the task has arrived.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        // The empty listener makes the panel clickable, so taps on it are consumed and do nothing;
        // unlike the level and state panels, it closes only through its cancel or confirm buttons.
        binding.datePanel.setOnClickListener { }
        binding.titleBar.setOnBackClickedListener {
            hideKeyboard()
            finish()
        }
        // Tapping the panel outside an option hides it without changing the level; options handle
        // their own taps.
        binding.levelPanel.setOnClickListener { it ->
            it.visibility = View.GONE
        }
        binding.statePanel.setOnClickListener { it ->
            it.visibility = View.GONE
        }
        binding.levelButton.setOnClickListener {
            hideKeyboard()
            binding.levelPanel.visibility = View.VISIBLE
        }
        // Each option closes the panel and sends its value, 0 to 3; the icon changes only after
        // the server accepts.
        binding.levelOption0.setOnClickListener {
            binding.levelPanel.visibility = View.GONE
            updateLevel(0)
        }
        binding.levelOption1.setOnClickListener {
            binding.levelPanel.visibility = View.GONE
            updateLevel(1)
        }
        binding.levelOption2.setOnClickListener {
            binding.levelPanel.visibility = View.GONE
            updateLevel(2)
        }
        binding.levelOption3.setOnClickListener {
            binding.levelPanel.visibility = View.GONE
            updateLevel(3)
        }
        binding.stateButton.setOnClickListener {
            hideKeyboard()
            binding.statePanel.visibility = View.VISIBLE
            // Option 2 is offered only while Utils.isRespUserAssigned(task) is false, and the
            // check runs each time the panel opens.
            if (Utils.isRespUserAssigned(task)) {
                binding.stateOption2.visibility = View.GONE
            } else {
                binding.stateOption2.visibility = View.VISIBLE
            }
        }
        binding.stateOption0.setOnClickListener {
            binding.statePanel.visibility = View.GONE
            updateState(0)
        }
        binding.stateOption1.setOnClickListener {
            binding.statePanel.visibility = View.GONE
            updateState(1)
        }
        binding.stateOption2.setOnClickListener {
            binding.statePanel.visibility = View.GONE
            updateState(2)
        }
        binding.stateOption3.setOnClickListener {
            binding.statePanel.visibility = View.GONE
            updateState(3)
        }
        // The two negative options send -1 and -2 through the same updateState path as the others.
        binding.stateOptionMinus1.setOnClickListener {
            binding.statePanel.visibility = View.GONE
            updateState(-1)
        }
        binding.stateOptionMinus2.setOnClickListener {
            binding.statePanel.visibility = View.GONE
            updateState(-2)
        }
        binding.managerButton.setOnClickListener {
            hideKeyboard()
            // Set before the selector opens so that the later SystemEvent is routed to the manager
            // branch of onEvent.
            userType = 0
            Utils.showUserSelector(
                this, ApiType.ManagerContacts,
                title = "选择责任人",
                isMultipleChoice = false,
            )
        }
        binding.executorButton.setOnClickListener {
            hideKeyboard()
            // Set to 1 so the pick goes to the executor branch, even if the selector is dismissed
            // and reopened.
            userType = 1
            getBanzuzhangList()
        }
        binding.cancelButton.setOnClickListener {
            hideKeyboard()
            finish()
        }
        // Each opening resets both fields to the last confirmed dates, discarding picks that were
        // never confirmed.
        binding.planDateButton.setOnClickListener {
            hideKeyboard()
            binding.datePanel.visibility = View.VISIBLE
            binding.planStartText.text = planStartDate
            binding.planEndText.text = planEndDate
        }
        binding.planStartButton.setOnClickListener {
            showSelectDateView(0)
        }
        binding.planEndButton.setOnClickListener {
            showSelectDateView(1)
        }
        binding.dateCancelButton.setOnClickListener {
            binding.datePanel.visibility = View.GONE
        }
        binding.overlayView.setOnClickListener { it ->
            it.visibility = View.GONE
        }
        // The fields hold dates in yyyy.MM.dd form, filled by showSelectDateView or copied from
        // the confirmed dates.
        binding.dateConfirmButton.setOnClickListener {
            val start = binding.planStartText.text.toString()
            val end = binding.planEndText.text.toString()

            if (start.isEmpty()) {
                showToast("请选择计划开始时间")
                return@setOnClickListener
            }
            if (end.isEmpty()) {
                showToast("请选择计划结束时间")
                return@setOnClickListener
            }

            // Dropping the dots gives yyyyMMdd integers whose order matches date order:
            // "2023.01.05" becomes 20230105 and "2022.12.31" becomes 20221231, so that start is
            // rejected as later than the end. Equal dates pass.
            var startDateStr = start.replace(".", "")
            var endDateStr = end.replace(".", "")
            if (startDateStr.toInt() > endDateStr.toInt()) {
                showToast("开始时间不能晚于结束时间")
                return@setOnClickListener
            }

            // The panel closes before the request; the dates are sent with dashes, so "2023.01.05"
            // goes out as "2023-01-05".
            binding.datePanel.visibility = View.GONE
            ApiManager.getInstance().updateTaskPlanDate(taskId,
                start.replace(".", "-"),
                end.replace(".", "-"),
                object : SingleDataCallback<Task>() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(data: Task?) {
                        hideLoading()
                        showToast("操作成功")
                        // The confirmed dates and summary text change only when the response
                        // carries data, so the next opening of the panel shows the server-accepted
                        // values.
                        data?.let {
                            planStartDate = start
                            planEndDate = end
                            binding.planDateText.setText("$start - $end")
                        }
                    }

                    override fun onFailed(message: String?) {
                        hideLoading()
                        showToast(message)
                    }

                    override fun onStart() {
                        showLoading()
                    }
                })
        }
        binding.saveButton.setOnClickListener {
            // The title is required after trimming; a title of only spaces is rejected.
            val title = binding.titleInput.text.toString().trim()
            if (title.isEmpty()) {
                showToast("请输入任务名称")
                return@setOnClickListener
            }
            val planWorkerCount = binding.workerCountInput.text.toString().trim()
            var planWorkerCountInt = 0
            // An empty worker count is sent as 0, while a result of -1 from
            // Utils.parseIntOrDefault is treated as bad input and blocks the save.
            if (planWorkerCount.isNotEmpty()) {
                planWorkerCountInt = Utils.parseIntOrDefault(planWorkerCount)
                if (planWorkerCountInt == -1) {
                    showToast("请输入正确的人数")
                    return@setOnClickListener
                }
            }

            hideKeyboard()

            val params = java.util.HashMap<String, Any>()
            params["taskid"] = taskId
            params["projectid"] = task.projectid
            params["title"] = title
            params["workercount"] = planWorkerCountInt
            params["desc"] = binding.descInput.text.toString().trim()

            // The delay reason is sent only when its layout was shown by updateDetail and the text
            // differs from the stored reason; an unchanged reason is left out of params.
            if (binding.delayReasonLayout.visibility == View.VISIBLE) {
                val delayreason = binding.delayReasonInput.text.toString().trim()
                if (task.delayreason != delayreason) {
                    params["delayreason"] = delayreason
                }
            }

            ApiManager.getInstance()
                .updateTaskInfo(params, object : SingleDataCallback<Task>() {
                    override fun onSuccess(data: Task?) {
                        hideLoading()
                        // The screen closes only when the response carries data; a null response
                        // only hides the loading indicator.
                        data?.let {
                            showToast("保存成功")
                            Utils.postTaskEvents(it)
                            finish()
                        }
                    }

                    override fun onFailed(message: String?) {
                        hideLoading()
                        showToast(message)
                    }

                    override fun onStart() {
                        showLoading()
                    }
                })
        }

        // Defaults to 0 when the intent carries no "id" extra, and that 0 is then sent to
        // getTaskDetail.
        taskId = intent.getIntExtra("id", 0)
        localProjectId = PreferencesHelper.getInstance().projectId
        user = DatabaseHelper.getInstance().currentUser
        loadDetail()
    }

    /**
     * A failed load closes the screen, since the form has no task to edit; a null response leaves
     * task unassigned and the form empty.
     */
    private fun loadDetail() {
        ApiManager.getInstance()
            .getTaskDetail(taskId, object : SingleDataCallback<Task>() {
                override fun onSuccess(data: Task?) {
                    hideLoading()
                    data?.let {
                        task = it
                        updateDetail()
                    }
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                    finish()
                }

                override fun onStart() {
                    showLoading()
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectDateView(type: Int) {
        var calendar = Calendar.getInstance()
        if (type == 0) {
            if (!TextUtils.isEmpty(task.startdate)) {
                val dateStr = DateUtils.formatServerDate(task.startdate, "yyyy.MM.dd")
                val list = dateStr.split(".")
                // Calendar months are zero-based, so "2023.03.15" becomes set(2023, 2, 15).
                calendar[list[0].toInt(), list[1].toInt() - 1] = list[2].toInt()
            }
        } else {
            if(!TextUtils.isEmpty(task.enddate)){
                val dateStr = DateUtils.formatServerDate(task.enddate, "yyyy.MM.dd")
                val list = dateStr.split(".")
                calendar[list[0].toInt(), list[1].toInt() - 1] = list[2].toInt()
            }
        }

        DatePickerDialog(
            this@ModifyZhouqiTaskActivity,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                val monthString = if (month + 1 < 10) "0" + (month + 1) else (month + 1).toString()
                val dayString = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
                val selectedDate = "$year.$monthString.$dayString"

                if (type == 0) {
                    binding.planStartText.setText(selectedDate)
                } else if (type == 1) {
                    binding.planEndText.setText(selectedDate)
                }
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
            .show()
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateDetail() {
        task.run {
            binding.titleInput.setText(title)
            binding.workerCountInput.setText(planworkercount.toString())

            respuser?.let {
                Utils.loadAvatar(
                    this@ModifyZhouqiTaskActivity,
                    binding.managerAvatar,
                    it.avatar
                )
                binding.managerName.setText(it.nickname)
            }

            assilist?.let {
                if (it.isNotEmpty()) {
                    // At most three executor avatars are drawn and only the first shows a name;
                    // with 5 executors, 3 rows are added and the text reads "+2".
                    val maxSize = 3
                    val actualSize = minOf(maxSize, it.size)

                    for (i in 0 until actualSize) {
                        val user = it[i]

                        val inflate = LayoutInflater.from(this@ModifyZhouqiTaskActivity)
                            .inflate(R.layout.item_do_people, null)
                        val name =
                            inflate.findViewById<TextView>(R.id.name)
                        val img =
                            inflate.findViewById<ImageView>(R.id.avatar)

                        Utils.loadAvatar(
                            this@ModifyZhouqiTaskActivity,
                            img,
                            user.avatar
                        )

                        if (i == 0) {
                            name.visibility = View.VISIBLE
                            name.text = user.nickname
                        } else {
                            name.visibility = View.GONE
                        }
                        binding.executorContainer.addView(inflate)
                    }

                    if (it.size > maxSize) {
                        binding.executorText.text = "+${it.size - maxSize}"
                    }
                }
            }

            Utils.setLevelIcon(level, binding.levelIcon, binding.levelText)
            Utils.setStateText(state, binding.stateText)

            binding.descInput.setText(desc)

            // The delay-reason field is shown only when Utils.isPastDeadline(task) is true, and
            // that visibility later decides whether save sends the reason.
            if (Utils.isPastDeadline(this)) {
                binding.delayReasonLayout.visibility = View.VISIBLE
                binding.delayReasonInput.setText(delayreason)
            }

            // Both dates give "2023.01.01 - 2023.02.01", only an end date gives " - 2023.02.01",
            // and neither gives an empty string; the fields set here seed the date panel.
            var planDateString = ""
            if (!TextUtils.isEmpty(startdate)) {
                planStartDate =
                    DateUtils.formatServerDate(startdate, "yyyy.MM.dd")
                planDateString += planStartDate
            }
            if (!TextUtils.isEmpty(enddate)) {
                planEndDate =
                    DateUtils.formatServerDate(enddate, "yyyy.MM.dd")
                planDateString += " - $planEndDate"
            }
            binding.planDateText.setText(planDateString)
        }
    }

    /**
     * On success the cached task takes the requested level, not the response's, and that cached
     * task is what gets posted.
     */
    private fun updateLevel(level: Int) {
        ApiManager.getInstance()
            .updateTaskLevel(taskId, task.projectid, level, object : SingleDataCallback<Task>() {
                override fun onSuccess(data: Task?) {
                    hideLoading()
                    showToast("操作成功")
                    data?.let {
                        task.level = level

                        Utils.setLevelIcon(level, binding.levelIcon, binding.levelText)
                        Utils.postTaskEvents(task)
                    }
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }
            })
    }

    /**
     * On success the requested state is stored locally and posted. On failure the server message
     * goes to Utils.confirmTaskStateChange, and the state is applied locally only if that dialog's
     * listener receives a non-null task.
     */
    private fun updateState(state: Int) {
        ApiManager.getInstance()
            .updateTaskState(taskId, task.projectid, state, object : SingleDataCallback<Task>() {
                override fun onSuccess(data: Task?) {
                    hideLoading()
                    showToast("操作成功")
                    data?.let {
                        task.state = state

                        Utils.setStateText(state, binding.stateText)
                        Utils.postTaskEvents(task)
                    }
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    Utils.confirmTaskStateChange(context, message, state, task, object : DialogClickListener {

                        // This parameter shadows the activity's task property, so the qualified
                        // this is needed to update the cached task and not the listener argument.
                        override fun onClick(task: Task?) {
                            task?.let {
                                this@ModifyZhouqiTaskActivity.task.state = state
                                Utils.setStateText(state, binding.stateText)
                                Utils.postTaskEvents(this@ModifyZhouqiTaskActivity.task)
                            }

                        }
                    })
                }

                override fun onStart() {
                    showLoading()
                }
            })
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateZhiXingZhe(it: List<User>) {
        val maxSize = 3
        val actualSize = min(maxSize, it.size)

        for (i in 0 until actualSize) {
            val user = it[i]

            val inflate = LayoutInflater.from(this@ModifyZhouqiTaskActivity)
                .inflate(R.layout.item_do_people, null)
            val name = inflate.findViewById<TextView>(R.id.name)
            val img = inflate.findViewById<ImageView>(R.id.avatar)

            Utils.loadAvatar(
                this@ModifyZhouqiTaskActivity,
                img,
                user.avatar
            )

            if (i == 0) {
                name.visibility = View.VISIBLE
                name.text = user.nickname
            } else {
                name.visibility = View.GONE
            }
            binding.executorContainer.addView(inflate)
        }

        if (it.size > 3) {
            binding.executorText.visibility = View.VISIBLE
            binding.executorText.text = "+${it.size - maxSize}"
        } else {
            binding.executorText.visibility = View.INVISIBLE
        }
    }
}
