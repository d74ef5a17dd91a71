/*
 * Shows a filtered list of LingxingJixie records as stacked cards, each with nested machine rows
 * and either an approval panel or a progress panel. The records come either from a "list" intent
 * extra or from ApiManager. Either way they pass through one callback that filters them by the
 * type field and hands them to updateListView. updateListView sets the title and inflates one card
 * per record into binding.listContainer, using updateHeader, updateShenheState and
 * addZuixinDongtai to fill parts of each card. The intent extras are read into fields first, and
 * both the filter and the title text read those fields, so binding must exist before init runs.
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
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.widget.TaskProgressBar
import com.nortetec.redhat.util.DateUtils
import app.ui.binding.ActivityZhoubaoLingxingJixieListBinding
import com.nortetec.redhat.helper.UiHelper

class ZhoubaoLingxingJixieListActivity : BaseActivity() {
    /**
     * Passed with projectId to the list request only; 0 when the extra is absent.
     */
    private var rid = 0
    /**
     * Picks both the filter in loadData and the title text in updateListView; values outside 0 to
     * 4 keep every item and leave the title as the layout sets it.
     */
    private var type = 0
    /**
     * Compared with each item's state only when type is 0; the title has texts only for states 0,
     * 1 and 2.
     */
    private var state = 0
    /**
     * Read when type is 1, both to match occurcompany and as the title text; null when the extra
     * is missing.
     */
    private var name: String? = ""
    private var userName: String? = ""
    private var projectId = 0
    /**
     * Compared with each item's userid only when type is 2.
     */
    private var userId = 0
    /**
     * Assigned in onCreate before init, because init can render at once from the "list" extra.
     */
    private lateinit var binding: ActivityZhoubaoLingxingJixieListBinding

    /**
     * Appends one activity entry to layout, so entries show in the order of the calls. When done
     * is true, doneContent is shown with the done colour and a trailing icon; otherwise
     * undoContent is shown without an icon. Both texts default to empty, so each caller passes
     * only the one that matches done.
     */
    @SuppressLint("InflateParams")
    private fun addZuixinDongtai(
        layout: LinearLayout,
        done: Boolean,
        doneContent: String = "",
        undoContent: String = "",
    ) {
        // With no parent, the root's layout attributes are dropped, and addView then gives the
        // view the LinearLayout's default params.
        val china = LayoutInflater.from(this).inflate(R.layout.item_zuixin_dongtai, null)
        val content = china.findViewById<TextView>(R.id.content)
        if (done) {
            content.text = doneContent
            content.setTextColor(Color.parseColor("#77C285"))
            content.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_tongguo, 0
            )
        } else {
            content.text = undoContent
            content.setTextColor(Color.parseColor("#6286ED"))
        }
        layout.addView(china)
    }

    /**
     * Copies the intent extras into the fields and then loads. Missing int extras become 0 and
     * missing strings become null.
     */
    private fun init() {
        rid = intent.getIntExtra("rid", 0)
        name = intent.getStringExtra("name")
        userName = intent.getStringExtra("userName")
        type = intent.getIntExtra("type", 0)
        state = intent.getIntExtra("state", 0)
        userId = intent.getIntExtra("userId", 0)
        // The project is the caller's, or the stored one.
        projectId = intent.getIntExtra("pid", PreferencesHelper.getInstance().projectId)
        loadData()
    }

    /**
     * Builds one callback for both sources, so a handed-over list and a fetched list go through
     * the same filter and rendering.
     */
    private fun loadData() {
        val api = ApiManager.getInstance()
        val callback = object : ListDataCallback<LingxingJixie>() {
            override fun onStart() {
                showLoading()
            }

            override fun onFailed(error: String?) {
                hideLoading()
                showToast(error)
            }

            override fun onSuccess(list: List<LingxingJixie>?) {
                hideLoading()
                // A null or empty list renders nothing: no cards are added and the title keeps its
                // layout text.
                if (!list.isNullOrEmpty()) {
                    // type chooses the filter: 0 by state, 1 by company, 2 by user, 3/4 inside/outside the indicator
                    updateListView(list.filter {
                        // Example: with type 1 and name "A", an item is kept only if occurcompany
                        // is "A" and its state is 3; the state field plays no part here.
                        when (type) {
                            0 -> {
                                it.state == state
                            }

                            1 -> {
                                it.occurcompany == name && it.state == 3
                            }

                            2 -> {
                                it.userid == userId
                            }

                            3 -> {
                                it.zhibiao == 0
                            }

                            4 -> {
                                it.zhibiao == 1
                            }

                            else -> {
                                true
                            }
                        }
                    })
                }
            }
        }
        // The kanban hands over the requests of the period it shows; they are filtered as loaded ones are.
        intent.getParcelableArrayListExtra<LingxingJixie>("list")?.let { return callback.onSuccess(it) }
        // Reached only when no "list" extra exists; the request then drives onStart, onFailed or
        // onSuccess.
        api.getZhoubaoLingxingJixieList(projectId, rid, callback)
    }

    /**
     * Sets the card's header label and background from the record state. States 2 and 3 share a
     * background, and values not listed keep the inflated defaults.
     */
    private fun updateHeader(header: View, state: Int, itemState: TextView) {
        when (state) {
            0 -> {
                itemState.text = "审核中"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_yellow)
            }

            1 -> {
                itemState.text = "通过"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_green)
            }

            2 -> {
                itemState.text = "待结算"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_blue)
            }

            3 -> {
                itemState.text = "已结算"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_blue)
            }

            -1 -> {
                itemState.text = "驳回"
                header.setBackgroundResource(R.drawable.bg_qian_zheng_header_red)
            }
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateListView(list: List<LingxingJixie>) {
        // Example: with type 3 and five items left after filtering, the title gets a count of 5.
        // With type 0 and a state outside 0 to 2, the title is left unchanged.
        when (type) {
            0 -> when (state) {
                0 -> binding.listTitle.text = "审核中（${list.size}个）"
                1 -> binding.listTitle.text = "已审核（${list.size}个）"
                2 -> binding.listTitle.text = "待结算（${list.size}个）"
            }

            1 -> binding.listTitle.text = "$name（${list.size}个）"
            2 -> binding.listTitle.text = "$userName（${list.size}个）"
            3 -> binding.listTitle.text = "指标内（${list.size}个）"
            4 -> binding.listTitle.text = "指标外（${list.size}个）"
        }
        // Each item gets a freshly inflated card appended to listContainer. The container is not
        // cleared here, so every call adds to the cards already shown.
        list.forEach { item ->
            val view = LayoutInflater.from(this).inflate(R.layout.item_zhoubao_lingxing_jixie, null)
            val header = view.findViewById<View>(R.id.header)
            val itemId = view.findViewById<TextView>(R.id.item_id)
            val itemTime = view.findViewById<TextView>(R.id.item_time)
            val itemState = view.findViewById<TextView>(R.id.item_state)
            val itemTitle = view.findViewById<TextView>(R.id.item_title)
            val jixies = view.findViewById<LinearLayout>(R.id.jixie_list)
            val itemName = view.findViewById<TextView>(R.id.item_name)
            val itemAvatar = view.findViewById<ImageView>(R.id.item_avatar)
            val fashengfang = view.findViewById<TextView>(R.id.fasheng_fang)
            val jiesuanfangshi = view.findViewById<TextView>(R.id.jiesuan_fangshi)
            val shenHeView = view.findViewById<View>(R.id.shen_he_view)
            val shengchanState = view.findViewById<TextView>(R.id.shengchan_state)
            val jishuState = view.findViewById<TextView>(R.id.jishu_state)
            val xiangmuState = view.findViewById<TextView>(R.id.xiangmu_state)
            val shangwuState = view.findViewById<TextView>(R.id.shangwu_state)
            itemId.text = "#${item.oddmachineid}"
            itemTime.text = DateUtils.formatDate(item.createdate, "yyyy.MM.dd")
            val s = item.state
            updateHeader(header, s, itemState)
            itemTitle.text = item.title
            itemName.text = item.nickname
            UiHelper.loadAvatar(this, itemAvatar, item.avatar)
            // balancetype 0 gives the time-based label; any other value shows balanceworkercount,
            // formatted by DateUtils.formatNumber, inside the lump-sum label.
            jiesuanfangshi.text =
                "结算方式：" + if (item.balancetype == 0) "计时" else "包干(${DateUtils.formatNumber(item.balanceworkercount)}台班)"
            // Only when occurcompany equals the subcontractor literal is companyname added, in
            // parentheses, and only if it is non-empty. Any other occurcompany is printed as it
            // is.
            fashengfang.text = "成本发生责任方：" + if (item.occurcompany == "分包方") {
                if (item.companyname.isNullOrEmpty()) {
                    "分包方"
                } else {
                    "分包方（${item.companyname}）"
                }
            } else {
                "${item.occurcompany}"
            }
            val list1 = item.detaillist
            // The machine section becomes visible only for a non-empty detaillist. Rows are
            // numbered from 1, so the second entry (index 1) gets the title number 2.
            if (!list1.isNullOrEmpty()) {
                jixies.visibility = View.VISIBLE
                list1.forEachIndexed { index, jiXie ->
                    val jixieView =
                        LayoutInflater.from(this).inflate(R.layout.item_lingxing_jixie_item_jixie, null)
                    val title = jixieView.findViewById<TextView>(R.id.title)
                    val hetong = jixieView.findViewById<TextView>(R.id.hetong)
                    // This local TextView shadows the activity's type field inside this lambda.
                    val type = jixieView.findViewById<TextView>(R.id.type)
                    val count = jixieView.findViewById<TextView>(R.id.count)
                    val totalCount = jixieView.findViewById<TextView>(R.id.total_count)
                    title.text = "机械${index + 1}"
                    type.text = "机械型号：${jiXie.machinetype}"
                    count.text = "机械数量：${jiXie.machinenum}台"
                    // iscontract 0 picks one label, and any other value picks the other.
                    hetong.text = "（合同${if (jiXie.iscontract == 0) "外" else "内"}）"
                    totalCount.text = "预计使用总时长：${jiXie.machinetime}${jiXie.machinetimeunit}"
                    jixies.addView(jixieView)
                }
            }
            // State 0 or -1 shows the four role approval states, and states 1 to 3 show the
            // activity panel instead. Any other state shows neither panel.
            if (item.state == 0 || item.state == -1) {
                shenHeView.visibility = View.VISIBLE
                updateShenheState(item.shengchanmanagerstate, shengchanState)
                updateShenheState(item.technologymanagerstate, jishuState)
                updateShenheState(item.projectmanagerstate, xiangmuState)
                updateShenheState(item.shangwumanagerstate, shangwuState)
            } else if (item.state == 1 || item.state == 2 || item.state == 3) {
                val dongtaiView = view.findViewById<View>(R.id.dongtai_view)
                val dongtaiList = view.findViewById<LinearLayout>(R.id.dongtai_list)
                dongtaiView.visibility = View.VISIBLE
                // With no task, only a pending entry is added. Otherwise a done entry is added and
                // the task panel is filled from item.task.
                if (item.task == null) {
                    addZuixinDongtai(dongtaiList, false, undoContent = "等待工长创建任务")
                } else {
                    addZuixinDongtai(dongtaiList, true, doneContent = "工长创建任务")
                    val taskView = view.findViewById<View>(R.id.task_view)
                    val taskTitle = view.findViewById<TextView>(R.id.task_title)
                    val start = view.findViewById<TextView>(R.id.plan_start)
                    val end = view.findViewById<TextView>(R.id.plan_end)
                    val gongqi = view.findViewById<TextView>(R.id.gongqi)
                    val renshu = view.findViewById<TextView>(R.id.renshu)
                    val level = view.findViewById<TextView>(R.id.level)
                    val progressBar = view.findViewById<TaskProgressBar>(R.id.task_progress_bar)
                    val avatar = view.findViewById<ImageView>(R.id.avatar)
                    // This local shadows the name field, so inside this branch name means the
                    // TextView.
                    val name = view.findViewById<TextView>(R.id.name)
                    val taskState = view.findViewById<View>(R.id.task_state)
                    val task = item.task!!

                    taskView.visibility = View.VISIBLE
                    taskTitle.text = "#${task.taskid} ${task.title}"
                    start.text = "计划开始：${DateUtils.formatDate(task.startdate, "MM/dd")}"
                    end.text = "计划结束：${DateUtils.formatDate(task.enddate, "MM/dd")}"
                    gongqi.text = "工期：${UiHelper.getTaskDays(task)}天"
                    renshu.text = "人数：${task.planworkercount}人"
                    name.text = task.resusername
                    progressBar.updateProgress(task)
                    UiHelper.setTaskState(task, taskState)
                    UiHelper.setLevel(task.level, level)
                    UiHelper.loadAvatar(this, avatar, task.resuseravatar)
                }
                // The second entry depends on occurcompany matching one of the two literals; any
                // other company adds no entry here.
                if (item.occurcompany == "分包方") {
                    if (item.isnotice == 0) {
                        addZuixinDongtai(dongtaiList, false, undoContent = "等待申请人通知分包方")
                    } else {
                        addZuixinDongtai(dongtaiList, true, doneContent = "申请人通知分包方")
                    }
                } else if (item.occurcompany == "建设单位") {
                    if (item.isapplyvisa == 0) {
                        addZuixinDongtai(dongtaiList, false, undoContent = "等待商务经理申请签证")
                    } else {
                        addZuixinDongtai(dongtaiList, true, doneContent = "商务经理申请签证")
                    }
                }
                // A settlement entry is added only for states 2 and 3. Example: state 3 with a
                // task, occurcompany equal to the construction-unit literal and isapplyvisa 1 ends
                // with three done entries.
                if (item.state == 2) {
                    addZuixinDongtai(dongtaiList, false, undoContent = "等待商务经理结算")
                } else if (item.state == 3) {
                    addZuixinDongtai(
                        dongtaiList,
                        true,
                        doneContent = "商务经理已结算（金额：${DateUtils.formatNumber(item.confirmmoney)}元）"
                    )
                }
            }
            binding.listContainer.addView(view)
        }
    }

    /**
     * Sets one role's approval label and colour from its state code. The icon is set only for 1, 2
     * and -1, and codes not listed keep the inflated text. Each view is new, so no earlier icon
     * has to be cleared.
     */
    private fun updateShenheState(state: Int, itemState: TextView) {
        when (state) {
            -100 -> {
                itemState.text = "等待中"
                itemState.setTextColor(Color.parseColor("#8F92A1"))
            }

            1 -> {
                itemState.text = "通过"
                itemState.setTextColor(Color.parseColor("#77C285"))
                itemState.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_tongguo, 0
                )
            }

            0 -> {
                itemState.text = "审核中"
                itemState.setTextColor(Color.parseColor("#6286ED"))
            }

            -1 -> {
                itemState.text = "驳回"
                itemState.setTextColor(Color.parseColor("#E56862"))
                itemState.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_bohui, 0
                )
            }

            2 -> {
                itemState.text = "修正"
                itemState.setTextColor(Color.parseColor("#77C285"))
                itemState.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_tongguo, 0
                )
            }

            -2 -> {
                itemState.text = "已结束"
                itemState.setTextColor(Color.parseColor("#8F92A1"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated and set as content before init, because init can reach
        // updateListView straight away.
        binding = ActivityZhoubaoLingxingJixieListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only after the first creation.
        UiHelper.onPageResume(this)
    }
}
