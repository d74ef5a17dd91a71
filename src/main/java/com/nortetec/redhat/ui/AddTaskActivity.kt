package com.nortetec.redhat.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import app.ui.binding.AddTaskBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.data.YaoqingJixie
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

/**
 * Creates a task: name, description, planned head count, planned dates, the responsible person
 * and the executors. Every extra is optional and ties the new task to where it was started from:
 * "parentId" (a child task, dates prefilled from "startDate"/"endDate"), "yonggongId" or
 * "jixieId" with "jixies" (a sporadic labour or machinery record and its machines), "cid"
 * (a cloud post), "todoId" (the todo it finishes), "eventId" (the day event it answers) and
 * "projectId" (the stored project when absent).
 */
class AddTaskActivity : BaseActivity() {

    private lateinit var binding: AddTaskBinding

    private var projectId = 0
    private var parentTaskId = 0
    private var yonggongId = 0
    private var jixieId = 0
    private var clouddiskid = 0
    private var todoId = 0
    private var eventId = 0
    private var jixies: List<YaoqingJixie> = emptyList()

    /** Which picker is open: 0 the responsible person, 1 the executors. */
    private var userType = 0
    private var managerUserId = 0
    private val executorIds = ArrayList<Int>()

    // 计划开始/结束时间, 格式如 2023.01.01
    private var planStartDate = ""
    private var planEndDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered until onDestroy, so the picked user arrives while this screen waits behind
        // the picker.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        if (event.type == 30) {
            val b = event.data as SelectUser
            // userType was set by the button that opened the picker.
            if (userType == 0) {
                managerUserId = b.userId?.toInt() ?: 0
                binding.managerName.text = b.name
            } else {
                executorIds.clear()
                b.userId?.split(",")?.forEach { id ->
                    if (id.isNotEmpty()) executorIds.add(id.toInt())
                }
                binding.executorNames.text = b.name
            }
        }
    }

    private fun init() {
        projectId = intent.getIntExtra("projectId", PreferencesHelper.getInstance().projectId)
        parentTaskId = intent.getIntExtra("parentId", 0)
        yonggongId = intent.getIntExtra("yonggongId", 0)
        jixieId = intent.getIntExtra("jixieId", 0)
        clouddiskid = intent.getIntExtra("cid", 0)
        todoId = intent.getIntExtra("todoId", 0)
        eventId = intent.getIntExtra("eventId", 0)
        jixies = intent.getParcelableArrayListExtra<YaoqingJixie>("jixies") ?: emptyList()

        binding.titleBar.setTitle("创建任务")
        // A child task starts with its parent's dates.
        val startDate = intent.getStringExtra("startDate")
        val endDate = intent.getStringExtra("endDate")
        if (!startDate.isNullOrEmpty()) {
            planStartDate = DateUtils.formatDate(startDate, "yyyy.MM.dd")
            binding.startDateText.text = planStartDate
        }
        if (!endDate.isNullOrEmpty()) {
            planEndDate = DateUtils.formatDate(endDate, "yyyy.MM.dd")
            binding.endDateText.text = planEndDate
        }
        if (jixies.isNotEmpty()) {
            binding.jixieText.visibility = View.VISIBLE
            binding.jixieText.text = "关联机械：" + jixies.joinToString("、") { it.name }
        }

        binding.startDateButton.setOnClickListener {
            hideKeyboard()
            showSelectDateView(0)
        }
        binding.endDateButton.setOnClickListener {
            hideKeyboard()
            showSelectDateView(1)
        }
        binding.managerButton.setOnClickListener {
            hideKeyboard()
            userType = 0
            Utils.showUserSelector(
                this, ApiType.ManagerContacts,
                title = "选择责任人",
                isMultipleChoice = false,
            )
        }
        binding.executorButton.setOnClickListener {
            hideKeyboard()
            userType = 1
            Utils.showUserSelector(
                this,
                ApiType.TaskUser,
                title = "选择执行者",
                hint = "执行者",
                isMultipleChoice = false,
                isMulSelect = true,
            )
        }
        binding.saveButton.setOnClickListener {
            save()
        }
    }

    /** type 0 picks the planned start, 1 the planned end; both are shown as yyyy.MM.dd. */
    private fun showSelectDateView(type: Int) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            val date = "$year.${Utils.padTwoDigits(month + 1)}.${Utils.padTwoDigits(dayOfMonth)}"
            if (type == 0) {
                planStartDate = date
                binding.startDateText.text = date
            } else {
                planEndDate = date
                binding.endDateText.text = date
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun save() {
        val title = binding.titleInput.text.toString().trim()
        if (title.isEmpty()) {
            showToast("请输入任务名称")
            return
        }
        if (planStartDate.isEmpty()) {
            showToast("请选择计划开始时间")
            return
        }
        if (planEndDate.isEmpty()) {
            showToast("请选择计划结束时间")
            return
        }
        // yyyy.MM.dd without the dots is a number in date order.
        if (planStartDate.replace(".", "").toInt() > planEndDate.replace(".", "").toInt()) {
            showToast("开始时间不能晚于结束时间")
            return
        }
        val workerCount = binding.workerCountInput.text.toString().trim()
        var workerCountInt = 0
        // An empty count is sent as 0; -1 from parsing is an invalid entry.
        if (workerCount.isNotEmpty()) {
            workerCountInt = Utils.parseIntOrDefault(workerCount)
            if (workerCountInt == -1) {
                showToast("请输入正确的人数")
                return
            }
        }
        hideKeyboard()

        val params = HashMap<String, Any>()
        params["projectid"] = projectId
        params["title"] = title
        params["desc"] = binding.descInput.text.toString().trim()
        params["workercount"] = workerCountInt
        // Shown dotted, sent dashed: "2023.01.05" goes out as "2023-01-05".
        params["startdate"] = planStartDate.replace(".", "-")
        params["enddate"] = planEndDate.replace(".", "-")
        params["respuserid"] = managerUserId
        params["userids"] = executorIds
        if (parentTaskId > 0) params["parenttaskid"] = parentTaskId
        if (yonggongId > 0) params["oddemployid"] = yonggongId
        if (jixieId > 0) params["oddmachineid"] = jixieId
        if (jixies.isNotEmpty()) params["oddmachinedetailids"] = jixies.map { it.jid }
        if (clouddiskid > 0) params["clouddiskid"] = clouddiskid

        ApiManager.getInstance().addTask(params, object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("创建成功")
                // 13 reloads the task lists; 33 removes the todo card; 42 marks the day event
                // done; 10 and 14 reload the sporadic labour and machinery lists.
                EventBus.getDefault().post(SystemEvent(13))
                if (todoId > 0) EventBus.getDefault().post(SystemEvent(33, todoId))
                if (eventId > 0) EventBus.getDefault().post(SystemEvent(42, eventId))
                if (yonggongId > 0) EventBus.getDefault().post(SystemEvent(10))
                if (jixieId > 0) EventBus.getDefault().post(SystemEvent(14))
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    private fun hideKeyboard() {
        DateUtils.hideKeyboard(this, binding.titleInput)
    }
}
