/*
 * Shows one card per labour request, using a list passed in the intent or, if there is none, one
 * loaded from ApiManager for a project and rid. The fields are read from the intent once in init.
 * The same callback then filters the entries by type (and by state, name or userId) before
 * updateListView builds the cards. Each card shows a coloured state header and its worker-type
 * rows. Below that it shows either four per-role review states or a timeline of follow-up steps
 * with an optional task block. onCreate must set up binding before init, because a list passed in
 * the intent is rendered right away.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.widget.TaskProgressBar
import com.nortetec.redhat.util.DateUtils
import app.ui.binding.ZhoubaoLingxingYonggongListBinding
import com.nortetec.redhat.helper.UiHelper

class ZhoubaoLingxingYonggongListActivity: BaseActivity() {

    private lateinit var binding: ZhoubaoLingxingYonggongListBinding

    /**
     * rid goes to the API together with projectId. Like the other Int extras, it is 0 when the
     * intent does not carry it.
     */
    private var rid = 0
    private var projectId = 0
    /**
     * name is matched against occurcompany in the type 1 filter and is also printed in that title.
     * A missing extra leaves it null, and the string template then shows "null".
     */
    private var name: String? = ""
    /**
     * type chooses both the filter and the title form. Values 0 to 4 are handled; any other value
     * keeps every entry and leaves the title text unchanged.
     */
    private var type = 0
    /**
     * state is only read when type is 0, both to filter entries and to pick the title wording.
     */
    private var state = 0
    private var userId = 0
    private var userName: String? = ""

    /**
     * Appends one timeline row. Callers pass only the text for the branch they use, as a named
     * argument; the other text stays at its empty default.
     */
    @SuppressLint("InflateParams")
    private fun addZuixinDongtai(
        layout: LinearLayout,
        isDone: Boolean,
        doneText: String = "",
        notDoneText: String = "",
    ) {
        // The row is inflated with a null parent, so its root layout params are ignored; the
        // SuppressLint annotation covers this.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_zuixin_dongtai, null)
        val content = view.findViewById<TextView>(R.id.content)
        if (isDone) {
            content.text = doneText
            content.setTextColor(Color.parseColor("#77C285"))
            // The check icon is added only on the done branch. Each row is freshly inflated, so a
            // not-done row never carries it.
            content.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tongguo, 0)
        } else {
            content.text = notDoneText
            content.setTextColor(Color.parseColor("#6286ED"))
        }
        layout.addView(view)
    }

    private fun init() {
        // Every field is filled here, before loadData runs, because the filter and the title code
        // read these fields.
        rid = intent.getIntExtra("rid", 0)
        name = intent.getStringExtra("name") // 成本发生责任方
        userName = intent.getStringExtra("userName")
        type = intent.getIntExtra("type", 0)
        state = intent.getIntExtra("state", 0)
        userId = intent.getIntExtra("userId", 0)
        // The project is the caller's, or the stored one.
        projectId = intent.getIntExtra("pid", PreferencesHelper.getInstance().projectId)
        loadData()
    }

    private fun loadData() {
        // The same callback serves both sources, so a list from the intent and a loaded list are
        // filtered and rendered the same way.
        val callback =
            object : ListDataCallback<LingxingYonggong>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onSuccess(list: MutableList<LingxingYonggong>?) {
                    hideLoading()
                    // A null or empty list returns early. The title is then never set and keeps
                    // the text from the layout.
                    if (list.isNullOrEmpty()) {
                        return
                    }
                    // Example: type 1 with name "分包方" keeps only entries whose occurcompany equals
                    // it and whose state is 3. Type 0 with state 2 keeps only entries in state 2.
                    val tmpList = list.filter {
                        when (type) {
                            0 -> it.state == state
                            1 -> it.occurcompany == name && it.state == 3
                            2 -> it.userid == userId
                            3 -> it.zhibiao == 0
                            4 -> it.zhibiao == 1
                            else -> true
                        }
                    }
                    updateListView(tmpList)
                }
            }
        // The kanban hands over the requests of the period it shows; they are filtered as loaded ones are.
        intent.getParcelableArrayListExtra<LingxingYonggong>("list")?.let { return callback.onSuccess(it) }
        ApiManager.getInstance().getZhoubaoLingxingYonggongList(projectId, rid, callback)
    }

    /**
     * The state parameter shadows the field of the same name. States 2 and 3 share one background
     * and differ only in their label. Any state outside -1 to 3 leaves both the label and the
     * background as the layout sets them.
     */
    private fun updateHeader(
        header: View,
        state: Int,
        stateView: TextView
    ) {
        when (state) {
            -1 -> {
                stateView.text = "驳回"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_red)
            }
            0 -> {
                stateView.text = "审核中"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_yellow)
            }
            1 -> {
                stateView.text = "通过"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_green)
            }
            2 -> {
                stateView.text = "待结算"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_blue)
            }
            3 -> {
                stateView.text = "已结算"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_blue)
            }
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateListView(list: List<LingxingYonggong>) {
        // Example: type 3 with five kept entries sets the title to "指标内（5个）". Type 0 with a state
        // other than 0, 1 or 2 leaves the title unchanged.
        when (type) {
            0 -> {
                when (state) {
                    0 -> binding.listTitle.text = "审核中（${list.size}个）"
                    1 -> binding.listTitle.text = "已审核（${list.size}个）"
                    2 -> binding.listTitle.text = "待结算（${list.size}个）"
                }
            }
            1 -> {
                binding.listTitle.text = "$name（${list.size}个）"
            }
            2 -> {
                binding.listTitle.text = "$userName（${list.size}个）"
            }
            3 -> {
                binding.listTitle.text = "指标内（${list.size}个）"
            }
            4 -> {
                binding.listTitle.text = "指标外（${list.size}个）"
            }
        }
        // Each entry inflates a new card and appends it to listContainer. Existing children are
        // not removed first.
        list.forEach {
            val view = LayoutInflater
                .from(this)
                .inflate(R.layout.item_zhoubao_lingxing_yonggong, null)
            val header = view.findViewById<View>(R.id.header)
            val itemId = view.findViewById<TextView>(R.id.item_id)
            val itemTime = view.findViewById<TextView>(R.id.item_time)
            val itemState = view.findViewById<TextView>(R.id.item_state)
            val itemTitle = view.findViewById<TextView>(R.id.item_title)
            val itemGongqi = view.findViewById<TextView>(R.id.item_gongqi)
            val itemName = view.findViewById<TextView>(R.id.item_name)
            val itemAvatar = view.findViewById<ImageView>(R.id.item_avatar)
            val fashengFang = view.findViewById<TextView>(R.id.fasheng_fang)
            val itemJiesuanFangshi = view.findViewById<TextView>(R.id.item_jiesuan_fangshi)
            val gongzhongList = view.findViewById<LinearLayout>(R.id.gongzhong_list)
            val shenHeView = view.findViewById<View>(R.id.shen_he_view)
            val shengchanState = view.findViewById<TextView>(R.id.shengchan_state)
            val jishuState = view.findViewById<TextView>(R.id.jishu_state)
            val xiangmuState = view.findViewById<TextView>(R.id.xiangmu_state)
            val shangwuState = view.findViewById<TextView>(R.id.shangwu_state)
            // The id is prefixed with "#", and the creation date is formatted as year.month.day.
            itemId.text = "#${it.oddemployid}"
            itemTime.text = DateUtils.format(it.createdate, "yyyy.MM.dd")
            updateHeader(header, it.state, itemState)
            itemTitle.text = it.title
            itemGongqi.text = "工期：${it.workdaynum}天"
            itemName.text = it.nickname
            UiHelper.loadAvatar(
                this,
                itemAvatar,
                it.avatar
            )
            // balancetype 0 gives the time-based label. Any other value gives the lump-sum label,
            // followed by balanceworkercount formatted by DateUtils.formatNumber.
            itemJiesuanFangshi.text = "结算方式：${
                if (it.balancetype == 0) "计时"
                else "包干(${DateUtils.formatNumber(it.balanceworkercount)}工日)"
            }"
            // Only the value "分包方" gets the company name in brackets, and only when companyname is
            // not null or empty. Any other occurcompany is printed as it is.
            fashengFang.text = "成本发生责任方：${
                if (it.occurcompany == "分包方")
                    if (it.companyname.isNullOrEmpty())
                        "分包方"
                    else
                        "分包方（${it.companyname}）"
                else
                    it.occurcompany
            }"
            // 工种列表
            val detailList = it.detaillist
            if (!detailList.isNullOrEmpty()) {
                gongzhongList.visibility = View.VISIBLE
                // index is incremented before it is used, so the rows are labelled 工种1, 工种2, and
                // so on.
                var index = 0
                detailList.forEach { item ->
                    index++
                    val detailView = LayoutInflater.from(this)
                        .inflate(R.layout.item_lingxing_yonggong_item_yonggong, null)
                    val detailTitle = detailView.findViewById<TextView>(R.id.title)
                    val detailType = detailView.findViewById<TextView>(R.id.type)
                    val detailCount = detailView.findViewById<TextView>(R.id.count)
                    detailTitle.text = "工种${index}"
                    detailType.text = "工种：${item.workertype}"
                    detailCount.text = "用工人数：${item.workernum}人"
                    gongzhongList.addView(detailView)
                }
            } else {
                gongzhongList.visibility = View.GONE
            }
            // 最新动态
            if (it.state == 0 || it.state == -1) { // 审核状态显示
                shenHeView.visibility = View.VISIBLE
                updateShenheState(it.shengchanmanagerstate, shengchanState)
                updateShenheState(it.technologymanagerstate, jishuState)
                updateShenheState(it.projectmanagerstate, xiangmuState)
                updateShenheState(it.shangwumanagerstate, shangwuState)
            } else if (it.state == 1 || it.state == 2 || it.state == 3) {
                val dongtaiView = view.findViewById<View>(R.id.dongtai_view)
                dongtaiView.visibility = View.VISIBLE
                val dongtaiList = view.findViewById<LinearLayout>(R.id.dongtai_list)
                // 最新动态：任务
                if (it.task == null) {
                    addZuixinDongtai(dongtaiList, false, notDoneText = "等待工长创建任务")
                } else {
                    addZuixinDongtai(dongtaiList, true, doneText = "工长创建任务")
                    val taskView = view.findViewById<View>(R.id.task_view)
                    val taskTitle = view.findViewById<TextView>(R.id.task_title)
                    val planStart = view.findViewById<TextView>(R.id.plan_start)
                    val planEnd = view.findViewById<TextView>(R.id.plan_end)
                    val gongqi = view.findViewById<TextView>(R.id.gongqi)
                    val renshu = view.findViewById<TextView>(R.id.renshu)
                    val levelView = view.findViewById<TextView>(R.id.level)
                    val progressBar = view.findViewById<TaskProgressBar>(R.id.task_progress_bar)
                    val avatar = view.findViewById<ImageView>(R.id.avatar)
                    // This local userName shadows the field; inside this branch it refers to the
                    // TextView.
                    val userName = view.findViewById<TextView>(R.id.name)
                    val taskState = view.findViewById<View>(R.id.task_state)
                    // task is known to be non-null in this else branch. The !! takes that value so
                    // the rest of the block can use task without null checks.
                    val task = it.task!!
                    taskView.visibility = View.VISIBLE
                    taskTitle.text = "#${task.taskid} ${task.title}"
                    planStart.text = "计划开始：${DateUtils.format(task.startdate, "MM/dd")}"
                    planEnd.text = "计划结束：${DateUtils.format(task.enddate, "MM/dd")}"
                    gongqi.text = "工期：${UiHelper.getTaskDays(task)}天"
                    renshu.text = "人数：${task.planworkercount}人"
                    userName.text = task.resusername
                    progressBar.updateProgress(task)
                    // The task state, level, progress and avatar are all drawn by helpers that
                    // take the task or its fields.
                    UiHelper.setTaskState(task, taskState)
                    UiHelper.setLevel(task.level, levelView)
                    UiHelper.loadAvatar(
                        view.context,
                        avatar,
                        task.resuseravatar
                    )
                }
                // 最新动态：申请人通知分包方
                if (it.occurcompany == "分包方") {
                    if (it.isnotice == 0) {
                        addZuixinDongtai(dongtaiList, false, notDoneText = "等待申请人通知分包方")
                    } else {
                        addZuixinDongtai(dongtaiList, true, doneText = "申请人通知分包方")
                    }
                } else if (it.occurcompany == "建设单位") {
                    // 最新动态：商务经理申请签证
                    if (it.isapplyvisa == 0) {
                        addZuixinDongtai(dongtaiList, false, notDoneText = "等待商务经理申请签证")
                    } else {
                        addZuixinDongtai(dongtaiList, true, doneText = "商务经理申请签证")
                    }
                }
                // 最新动态：商务经理结算
                if (it.state == 2) {
                    addZuixinDongtai(dongtaiList, false, notDoneText = "等待商务经理结算")
                } else if (it.state == 3) {
                    addZuixinDongtai(dongtaiList, true, doneText = "商务经理已结算（金额：${DateUtils.formatNumber(it.confirmmoney)}元）")
                }

            }
            binding.listContainer.addView(view)
        }
    }

    /**
     * Maps a per-role review code to a label and colour. -1, 1 and 2 also add an icon, and 2 uses
     * the same colour and icon as 1 under a different label. Codes not listed leave the TextView
     * as the layout defines it.
     */
    private fun updateShenheState(
        state: Int,
        stateView: TextView
    ) {
        when (state) {
            -100 -> {
                stateView.text = "等待中"
                stateView.setTextColor(Color.parseColor("#8F92A1"))
            }
            -2 -> {
                stateView.text = "已结束"
                stateView.setTextColor(Color.parseColor("#8F92A1"))
            }
            -1 -> {
                stateView.text = "驳回"
                stateView.setTextColor(Color.parseColor("#E56862"))
                stateView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_bohui,
                    0
                )
            }
            0 -> {
                stateView.text = "审核中"
                stateView.setTextColor(Color.parseColor("#6286ED"))
            }
            1 -> {
                stateView.text = "通过"
                stateView.setTextColor(Color.parseColor("#77C285"))
                stateView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_tongguo,
                    0
                )
            }
            2 -> {
                stateView.text = "修正"
                stateView.setTextColor(Color.parseColor("#77C285"))
                stateView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_tongguo,
                    0
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is inflated and set before init because, when the intent carries a list,
        // loadData renders it synchronously through binding.
        binding = ZhoubaoLingxingYonggongListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        // UiHelper.onPageResume is called on every resume, not only on the first creation.
        UiHelper.onPageResume(this)
    }
}
