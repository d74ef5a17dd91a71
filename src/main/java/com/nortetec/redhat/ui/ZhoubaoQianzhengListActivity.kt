/*
 * Shows visa tasks as hand-built cards inside binding.listView, filtered by settings passed in the
 * intent. On create, init reads those settings and requests the visa type list. When that request
 * ends, whether it succeeds or fails, loadData takes the tasks from the "list" extra or from the
 * API. Its callback filters them by type, state, text and userId and passes the result to
 * updateListView. updateListView sets the title with the count and inflates one card per task, and
 * getType turns each task's visatype into a label using the types loaded first.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.widget.RoundView
import com.nortetec.redhat.widget.TaskProgressBar
import com.nortetec.redhat.util.DateUtils
import app.ui.binding.ZhoubaoQianzhengListBinding
import com.nortetec.redhat.helper.UiHelper

class ZhoubaoQianzhengListActivity : BaseActivity() {

    /**
     * Filter settings read once in init(). type picks the filter mode; state and text are used
     * only when type is 0, userId only when type is 1, and userName only in the title.
     */
    private var userId = 0
    private var userName: String? = ""
    private var rid = 0
    private var type = 0
    private var state = 0
    private var text: String? = ""
    private var projectId = 0

    /**
     * Filled once by loadType and only searched by getType. If that request fails or returns
     * nothing, it stays empty and every card's type label is blank.
     */
    private val types: MutableList<Filter> = mutableListOf()

    private lateinit var binding: ZhoubaoQianzhengListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated and set as content before init(), because the callbacks
        // init starts write to binding.title and binding.listView.
        binding = ZhoubaoQianzhengListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // A missing int extra reads as 0 and a missing string extra as null, so a null text or
        // userName shows up as "null" in the title.
        rid = intent.getIntExtra("rid", 0)
        text = intent.getStringExtra("text")
        userName = intent.getStringExtra("userName")
        type = intent.getIntExtra("type", 0)
        state = intent.getIntExtra("state", 0)
        userId = intent.getIntExtra("userId", 0)
        // With no "pid" extra, the project id falls back to the one stored in PreferencesHelper.
        projectId = intent.getIntExtra("pid", PreferencesHelper.getInstance().projectId)

        // The type list must load first, because getType() needs it for each row's type label. If
        // the type list comes back empty or fails, the task list is still requested.
        loadType()
    }

    override fun onResume() {
        super.onResume()
        UiHelper.onPageResume(this)
    }

    /**
     * Only called after the type list request ends, so types is filled when rows are built unless it failed or was empty.
     */
    private fun loadData() {
        // One callback serves both sources, the intent list and the API, so tasks from either pass
        // through the same filter and drawing.
        val callback = object : ListDataCallback<Task>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(list: List<Task>?) {
                hideLoading()
                // A null or empty list draws nothing, and the title keeps whatever the layout set.
                if (!list.isNullOrEmpty()) {
                    val tmpList = list.filter {
                        // Inside the lambda, state and text are the activity's fields and it.state
                        // is the task's. For example, type 0 with state -1 keeps all tasks; type
                        // 0, state 3, text "X" keeps tasks with state 3 whose visaofflinestate
                        // equals "X"; type 0, state 1 keeps tasks with state 1; type 1 keeps tasks
                        // whose userid equals userId; any other type keeps all.
                        when (type) {
                            0 -> {
                                if (state == -1) {
                                    true
                                } else if (state == 3) {
                                    it.state == state && it.visaofflinestate == text
                                } else {
                                    it.state == state
                                }
                            }
                            1 -> {
                                it.userid == userId
                            }
                            else -> {
                                true
                            }
                        }
                    }
                    updateListView(tmpList)
                }
            }

            // On failure the message is shown and no cards are drawn.
            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        }
        // The kanban hands over the visa tasks of the period it shows; they are filtered as loaded ones are.
        intent.getParcelableArrayListExtra<Task>("list")?.let { return callback.onSuccess(it) }
        // Only reached when the intent carries no "list" extra.
        ApiManager.getInstance().getZhoubaoQianzhengList(projectId, rid, callback)
    }

    private fun loadType() {
        // Both outcomes call loadData after hideLoading, so loadData starts its own loading phase
        // only once this one has ended.
        ApiManager.getInstance().getQianzhengTypeList(object : ListDataCallback<Filter>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(list: List<Filter>?) {
                hideLoading()
                if (!list.isNullOrEmpty()) {
                    types.addAll(list)
                }
                loadData()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                loadData()
            }
        })
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateListView(list: List<Task>) {
        // Only some modes set a title. Type 0 with state 3 uses text, type 0 with state -1 uses
        // "发起签证", and type 1 uses userName, each followed by the count. For example, userName "A"
        // with 4 tasks gives "A（4个）". Other combinations leave the title unchanged.
        when (type) {
            0 -> {
                when (state) {
                    3 -> {
                        binding.title.text = "$text（${list.size}个）"
                    }
                    -1 -> {
                        binding.title.text = "发起签证（${list.size}个）"
                    }
                }
            }
            1 -> {
                binding.title.text = "$userName（${list.size}个）"
            }
        }
        // Each task becomes one card appended to binding.listView. Views already in listView are
        // not removed first.
        for (item in list) {
            // The card is inflated with a null parent, so the layout params on its XML root are
            // not applied, and addView gives it listView's defaults.
            val view = LayoutInflater.from(this).inflate(R.layout.item_zhoubao_qian_zheng, null)
            val header = view.findViewById<View>(R.id.header)
            val qianzhengId = view.findViewById<TextView>(R.id.qianzheng_id)
            val qianzhengTime = view.findViewById<TextView>(R.id.qianzheng_time)
            val qianzhengState = view.findViewById<TextView>(R.id.qianzheng_state)
            val qianzhengTitle = view.findViewById<TextView>(R.id.qianzheng_title)
            // This local type hides the activity's type field for the rest of the loop body. The
            // label lookup below uses item.visatype.
            val type = view.findViewById<TextView>(R.id.type)
            val name = view.findViewById<TextView>(R.id.name)
            val avatar = view.findViewById<ImageView>(R.id.avatar)
            val money1 = view.findViewById<TextView>(R.id.money_1)
            val money2 = view.findViewById<TextView>(R.id.money_2)
            val zhunbeiView = view.findViewById<LinearLayout>(R.id.zhunbei_view)
            val taskListView = view.findViewById<LinearLayout>(R.id.task_list_view)
            val taskContainer = view.findViewById<LinearLayout>(R.id.task_view)
            val childTaskView = view.findViewById<View>(R.id.child_task_view)
            val otherInfoView = view.findViewById<View>(R.id.other_info_view)
            val infoTitle = view.findViewById<TextView>(R.id.info_title)
            val successInfoView = view.findViewById<View>(R.id.success_info_view)
            val bohuiView = view.findViewById<TextView>(R.id.bohui_view)
            val shenheInfoView = view.findViewById<View>(R.id.shenhe_state_view)
            val shenheContent = view.findViewById<TextView>(R.id.shenhe_content)

            qianzhengId.text = "#${item.taskid}"
            qianzhengTime.text = DateUtils.formatDate(item.createdate, "yyyy.MM.dd")
            qianzhengTitle.text = item.title
            type.text = "类型：${getType(item.visatype)}"
            name.text = item.resusername
            UiHelper.loadAvatar(view.context, avatar, item.resuseravatar)
            // Amounts above zero go through DateUtils.formatMoney; zero or a negative amount shows
            // "待定".
            money1.text = "申报金额：${if (item.applymoney > 0) DateUtils.formatMoney(item.applymoney) else "待定"}"
            money2.text = "批复金额：${if (item.confirmmoney > 0) DateUtils.formatMoney(item.confirmmoney) else "待定"}"

            // A state above 0 shows the status block and hides the child task block; 0 or below is
            // treated as the preparation stage. Only states 1 and 3 set the status text and
            // header; any other positive state keeps the layout's defaults for them.
            if (item.state > 0) {
                childTaskView.visibility = View.GONE
                otherInfoView.visibility = View.VISIBLE
                if (item.state == 1) {
                    successInfoView.visibility = View.GONE
                    // For state 1, visaofflinestate chooses the look. "被驳回" gives a red header and
                    // hides the review line. "审核完成" gives yellow with the review line showing that
                    // same text. Anything else, including null, shows "审核中" in yellow.
                    when (item.visaofflinestate) {
                        "被驳回" -> {
                            qianzhengState.text = item.visaofflinestate
                            header.setBackgroundResource(R.drawable.bg_qian_zheng_header_red)
                            infoTitle.text = "等待商务经理处理"
                            shenheInfoView.visibility = View.GONE
                        }
                        "审核完成" -> {
                            qianzhengState.text = item.visaofflinestate
                            header.setBackgroundResource(R.drawable.bg_qian_zheng_header_yellow)
                            infoTitle.text = "申请准备工作已完成"
                            bohuiView.visibility = View.GONE
                            shenheInfoView.visibility = View.VISIBLE
                            shenheContent.text = item.visaofflinestate
                        }
                        else -> {
                            qianzhengState.text = "审核中"
                            header.setBackgroundResource(R.drawable.bg_qian_zheng_header_yellow)
                            infoTitle.text = "申请准备工作已完成"
                            bohuiView.visibility = View.GONE
                            shenheInfoView.visibility = View.VISIBLE
                            // With an empty visaofflinestate, the review line shows the part of
                            // flowname before the first "@". For example, "A@B" gives "A", and a
                            // flowname with no "@" is shown whole. An empty flowname shows an
                            // error text instead.
                            if (TextUtils.isEmpty(item.visaofflinestate)) {
                                if (TextUtils.isEmpty(item.flowname)) {
                                    shenheContent.text = "出错了,请联系管理员"
                                } else {
                                    val ary = item.flowname!!.split("@")
                                    shenheContent.text = ary[0]
                                }
                            } else {
                                shenheContent.text = item.visaofflinestate
                            }
                        }
                    }
                } else if (item.state == 3) {
                    bohuiView.visibility = View.GONE
                    shenheInfoView.visibility = View.GONE
                    if (item.isapplytovisa == 2) {// 非签证变更
                        qianzhengState.text = "非签证变更"
                        header.setBackgroundResource(R.drawable.bg_qian_zheng_header_purple)
                        infoTitle.text = "商务经理备注：${if (TextUtils.isEmpty(item.remark)) "无" else item.remark!!}"
                        successInfoView.visibility = View.GONE
                    } else if (item.isapplytovisa == 3) {// 无变更
                        qianzhengState.text = "无变更"
                        header.setBackgroundResource(R.drawable.bg_qian_zheng_header_purple)
                        infoTitle.text = "商务经理备注：${if (TextUtils.isEmpty(item.remark)) "无" else item.remark!!}"
                        successInfoView.visibility = View.GONE
                    } else {
                        qianzhengState.text = item.visaofflinestate
                        if (item.visaofflinestate == "签证失败") {
                            header.setBackgroundResource(R.drawable.bg_qian_zheng_header_red)
                            infoTitle.text = "结束申请备注：${item.endinfo}"
                            successInfoView.visibility = View.GONE
                        } else {
                            header.setBackgroundResource(R.drawable.bg_qian_zheng_header_blue)
                            infoTitle.text = "申请准备工作已完成"
                            successInfoView.visibility = View.VISIBLE
                        }
                    }
                }
            } else {// 申请准备
                qianzhengState.text = "申请准备"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_green)
                childTaskView.visibility = View.VISIBLE
                otherInfoView.visibility = View.GONE
                // The preparation layout has four fixed slots. Each child's visapreparationtype, 1
                // to 4, picks its slot, and other values are ignored. A later child with the same
                // type overwrites an earlier one, and slots without a child keep the layout's
                // defaults.
                if (item.childlist.isNullOrEmpty()) {
                    zhunbeiView.visibility = View.GONE
                } else {
                    zhunbeiView.visibility = View.VISIBLE
                    val childItemView = LayoutInflater.from(this).inflate(R.layout.item_qianzheng_list, null)
                    val state1 = childItemView.findViewById<RoundView>(R.id.state_1)
                    val comment1 = childItemView.findViewById<TextView>(R.id.comment_1)
                    val state2 = childItemView.findViewById<RoundView>(R.id.state_2)
                    val comment2 = childItemView.findViewById<TextView>(R.id.comment_2)
                    val state3 = childItemView.findViewById<RoundView>(R.id.state_3)
                    val comment3 = childItemView.findViewById<TextView>(R.id.comment_3)
                    val state4 = childItemView.findViewById<RoundView>(R.id.state_4)
                    val comment4 = childItemView.findViewById<TextView>(R.id.comment_4)
                    zhunbeiView.addView(childItemView)
                    for (task in item.childlist!!) {
                        when (task.visapreparationtype) {
                            1 -> {
                                // UiHelper.getStateColor must return a string that
                                // Color.parseColor accepts, such as "#RRGGBB"; anything else makes
                                // parseColor throw IllegalArgumentException.
                                state1.setColor(Color.parseColor(UiHelper.getStateColor(task.state)))
                                comment1.text = "动态：${if (TextUtils.isEmpty(task.lastcommentcontent)) "无" else task.lastcommentcontent}"
                            }
                            2 -> {
                                state2.setColor(Color.parseColor(UiHelper.getStateColor(task.state)))
                                comment2.text = "动态：${if (TextUtils.isEmpty(task.lastcommentcontent)) "无" else task.lastcommentcontent}"
                            }
                            3 -> {
                                state3.setColor(Color.parseColor(UiHelper.getStateColor(task.state)))
                                comment3.text = "动态：${if (TextUtils.isEmpty(task.lastcommentcontent)) "无" else task.lastcommentcontent}"
                            }
                            4 -> {
                                state4.setColor(Color.parseColor(UiHelper.getStateColor(task.state)))
                                comment4.text = "动态：${if (TextUtils.isEmpty(task.lastcommentcontent)) "无" else task.lastcommentcontent}"
                            }
                        }
                    }
                }

                if (item.tasklist.isNullOrEmpty()) {
                    taskListView.visibility = View.GONE
                } else {
                    taskListView.visibility = View.VISIBLE
                    // The container is cleared before rows are added, so this card lists only this
                    // item's tasks.
                    taskContainer.removeAllViews()
                    for (task in item.tasklist!!) {
                        val taskItemView = LayoutInflater.from(this).inflate(R.layout.item_qianzheng_task, null)
                        val taskStateRound = taskItemView.findViewById<View>(R.id.task_state)
                        val taskItemTitle = taskItemView.findViewById<TextView>(R.id.task_title)
                        val taskPlanStart = taskItemView.findViewById<TextView>(R.id.task_plan_start)
                        val taskPlanEnd = taskItemView.findViewById<TextView>(R.id.task_plan_end)
                        val taskGongqi = taskItemView.findViewById<TextView>(R.id.task_gongqi)
                        val taskRenshu = taskItemView.findViewById<TextView>(R.id.task_renshu)
                        val taskLevel = taskItemView.findViewById<TextView>(R.id.task_level)
                        val taskProgressBar = taskItemView.findViewById<TaskProgressBar>(R.id.task_progress_bar)
                        val taskAvatar = taskItemView.findViewById<ImageView>(R.id.task_avatar)
                        val taskNickName = taskItemView.findViewById<TextView>(R.id.task_nick_name)

                        // Each plan task row shows start and end dates as MM/dd and the duration
                        // from UiHelper.getTaskDays. Its progress bar and level label are drawn
                        // from the task itself.
                        taskItemTitle.text = "#${task.taskid} ${task.title}"
                        UiHelper.setTaskState(task, taskStateRound)
                        taskPlanStart.text = "计划开始：${DateUtils.formatDate(task.startdate, "MM/dd")}"
                        taskPlanEnd.text = "计划结束：${DateUtils.formatDate(task.enddate, "MM/dd")}"
                        taskGongqi.text = "工期：${UiHelper.getTaskDays(task)}天"
                        taskRenshu.text = "人数：${task.planworkercount}"
                        taskNickName.text = task.resusername
                        taskProgressBar.updateProgress(task)
                        UiHelper.setLevel(task.level, taskLevel)
                        UiHelper.loadAvatar(this, taskAvatar, task.resuseravatar)
                        taskContainer.addView(taskItemView)
                    }
                }
            }

            // The card is added to the list only after every part of it has been filled.
            binding.listView.addView(view)
        }
    }

    /**
     * Linear search by id that returns the first match's name, or "" when nothing matches or types
     * is empty. For example, with types [{id 2, name "B"}], visatype 2 gives "B", while visatype 5
     * gives "", and the card then shows "类型：" with nothing after it.
     */
    private fun getType(type: Int): String {
        if (!types.isNullOrEmpty()) {
            for (item in types) {
                if (item.id == type) {
                    return item.name
                }
            }
        }
        return ""
    }


}
