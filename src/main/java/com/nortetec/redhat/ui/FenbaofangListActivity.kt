/*
 * Shows a list of Lingxing records for one project and one company: LingxingYonggong items when
 * the "type" extra is 0, LingxingJixie items when it is 1. The list either arrives prefilled in
 * the intent, in which case pull-to-refresh is turned off, or is fetched page by page through
 * ApiManager with occurcompany fixed to "分包方". Each kind keeps its results in its own mutable
 * list. After each successful response, the matching update method clears listContainer and
 * inflates one card for every record in that whole list. Each card has a state header, cost and
 * settlement text, an optional detail sub-list, and either an auditor list or a progress timeline.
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
import app.config.AppConfig
import app.ui.binding.ActivityFenbaofangListBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader
import rx.Subscription

class FenbaofangListActivity : BaseActivity() {

    private lateinit var binding: ActivityFenbaofangListBinding
    /**
     * Holds this activity so the render methods can pass it to LayoutInflater and
     * Utils.loadAvatar; it is lateinit and set in onCreate before init runs, so any earlier access
     * would throw.
     */
    private lateinit var context: FenbaofangListActivity

    /**
     * Filled from the "pid" extra in init and sent as "projectid" with every page request; it
     * stays 0 when the extra is missing.
     */
    private var projectId = 0
    /**
     * Chooses which record kind the screen shows: 0 for LingxingYonggong, 1 for LingxingJixie. Any
     * other value matches no branch in init or the listeners, so nothing is loaded or drawn.
     */
    private var type = 0
    /**
     * Serves as both the title-bar text and the "companyname" filter of each request, where null
     * is sent as an empty string.
     */
    private var name: String? = ""

    // (网络请求-周报-领星机械)
    private var lingxingJixieSubscription: Subscription? = null
    /**
     * Accumulates every LingxingJixie page loaded so far; its size also drives the next page
     * index, so it must only grow by whole responses or be cleared on refresh.
     */
    private val lingxingJixieDatas = mutableListOf<LingxingJixie>()

    // (网络请求-周报-领星用工)
    private var lingxingYonggongSubscription: Subscription? = null
    /**
     * Same role as lingxingJixieDatas, but for LingxingYonggong records, paging and rendering.
     */
    private val lingxingYonggongDatas = mutableListOf<LingxingYonggong>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before init runs, because init registers listeners and may render
        // straight into binding.listContainer.
        binding = ActivityFenbaofangListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        context = this

        // Runs after context is assigned, because the prefilled-data path renders immediately and
        // inflates views with context.
        init()
    }

    private fun init() {
        // Reads all three extras before anything else, because the listeners and the initial load
        // below depend on type, projectId and name.
        name = intent.getStringExtra("name")
        type = intent.getIntExtra("type", 0)
        projectId = intent.getIntExtra("pid", 0)

        binding.titleBar.setTitle(name)

        // Pull-to-refresh reloads page 1 of whichever kind type selects; refresh=true makes the
        // callback replace the list instead of appending.
        binding.refreshLayout.setOnRefreshListener {
            when (type) {
                0 -> {
                    // 领星用工
                    loadLingxingYonggongData(true)
                }
                1 -> {
                    // 领星机械
                    loadLingxingJixieData(true)
                }
            }
        }
        // Load-more fetches the next page and appends it; the loaders turn this gesture off once a
        // short or empty page comes back.
        binding.refreshLayout.setOnLoadMoreListener {
            when (type) {
                0 -> {
                    // 领星用工
                    loadLingxingYonggongData(false)
                }
                1 -> {
                    // 领星机械
                    loadLingxingJixieData(false)
                }
            }
        }

        // For the initial content, the caller can pass a ready "data" list; only when that list is
        // null or empty does the screen fetch page 1 itself.
        when (type) {
            0 -> {
                // 领星用工
                val datas = intent.getParcelableArrayListExtra<LingxingYonggong>("data")
                if (!datas.isNullOrEmpty()) {
                    // Refresh is disabled here, since the rows came from the caller rather than
                    // from this screen's paged query.
                    binding.refreshLayout.setRefreshEnabled(false)
                    lingxingYonggongDatas.addAll(datas)
                    updateListView(lingxingYonggongDatas)
                } else {
                    // No records were handed over, so the first page is requested; its response
                    // fills lingxingYonggongDatas and renders it.
                    loadLingxingYonggongData(true)
                }
            }
            1 -> {
                // 领星机械
                val datas = intent.getParcelableArrayListExtra<LingxingJixie>("data")
                if (!datas.isNullOrEmpty()) {
                    binding.refreshLayout.setRefreshEnabled(false)
                    lingxingJixieDatas.addAll(datas)
                    updateJixieListView(lingxingJixieDatas)
                } else {
                    loadLingxingJixieData(true)
                }
            }
        }

    }


    /**
     * 领星机械
     */
    private fun loadLingxingJixieData(refresh: Boolean) {
        // Passes any earlier request for this list to unsubscribe before starting a new one, so a
        // refresh and a load-more on the same list do not both stay attached.
        unsubscribe(lingxingJixieSubscription)

        // Integer division picks the next page from the count already held. For example, with a
        // page limit of 10 and 20 items held, 1 + 20 / 10 = 3; refresh always restarts at 1.
        val pageIndex = if (refresh) 1 else {
            (1 + lingxingJixieDatas.size / AppConfig.PAGE_LIMIT)
        }
        val dataMap = HashMap<String, Any>()
        dataMap["projectid"] = projectId
        dataMap["pageindex"] = pageIndex
        dataMap["pagesize"] = AppConfig.PAGE_LIMIT
        dataMap["occurcompany"] = "分包方"   // 查询成本发生责任方为分包方的列星周报
        // Filters by the company name passed to this screen; a missing name becomes an empty
        // string.
        dataMap["companyname"] = name ?: ""
        // The returned Subscription is kept so that the next load or onDestroy can hand it to
        // unsubscribe.
        lingxingJixieSubscription = ApiManager.getInstance().getKanbanLingxingJixieByFashengfang(dataMap,
            object : ListDataCallback<LingxingJixie>() {
                override fun onSuccess(data: List<LingxingJixie>?) {
                    // Ends the refresh or load-more animation before the list changes, on both the
                    // empty and non-empty paths.
                    stopRefresh(binding.refreshLayout)
                    // The old rows are cleared only now, when the response arrives, so they stay
                    // visible while page 1 is loading.
                    if (refresh) {
                        lingxingJixieDatas.clear()
                    }
                    if (!data.isNullOrEmpty()) {
                        lingxingJixieDatas.addAll(data)
                        // A full page suggests more may exist. For example, with a limit of 10, a
                        // reply of 10 items keeps load-more on, while a reply of 7 turns it off.
                        binding.refreshLayout.setLoadMoreEnabled(data.size >= AppConfig.PAGE_LIMIT)
                    } else {
                        binding.refreshLayout.setLoadMoreEnabled(false)
                    }
                    // Redraws the whole accumulated list rather than only the new page; see
                    // updateJixieListView.
                    updateJixieListView(lingxingJixieDatas)
                }
            })
    }


    /**
     * 领星用工
     */
    private fun loadLingxingYonggongData(refresh: Boolean) {
        // Mirrors loadLingxingJixieData step for step, but calls the LingxingYonggong endpoint and
        // renders with updateListView.
        unsubscribe(lingxingYonggongSubscription)

        // Same page arithmetic as the Jixie loader, but based on lingxingYonggongDatas.size.
        val pageIndex = if (refresh) 1 else {
            (1 + lingxingYonggongDatas.size / AppConfig.PAGE_LIMIT)
        }
        val dataMap = HashMap<String, Any>()
        dataMap["projectid"] = projectId
        dataMap["pageindex"] = pageIndex
        dataMap["pagesize"] = AppConfig.PAGE_LIMIT
        dataMap["occurcompany"] = "分包方"   // 查询成本发生责任方为分包方的列星周报
        dataMap["companyname"] = name ?: ""
        lingxingYonggongSubscription = ApiManager.getInstance().getKanbanLingxingYonggongByFashengfang(dataMap,
            object : ListDataCallback<LingxingYonggong>() {
                override fun onSuccess(data: List<LingxingYonggong>?) {
                    stopRefresh(binding.refreshLayout)
                    if (refresh) {
                        lingxingYonggongDatas.clear()
                    }
                    if (!data.isNullOrEmpty()) {
                        lingxingYonggongDatas.addAll(data)
                        // Load-more stays enabled only after a full page; an empty or null reply
                        // turns it off in the else branch.
                        binding.refreshLayout.setLoadMoreEnabled(data.size >= AppConfig.PAGE_LIMIT)
                    } else {
                        binding.refreshLayout.setLoadMoreEnabled(false)
                    }
                    updateListView(lingxingYonggongDatas)
                }
            })
    }


    /**
     * 设置列星周报状态列表头
     * @param view 界面控件
     * @param state 状态
     * @param stateView 状态控件
     */
    private fun updateHeader(view: View, state: Int, stateView: TextView) {
        // Maps a record state to a label and header background. States 2 and 3 share the blue
        // background, and any unlisted value leaves the inflated header's default text and
        // background unchanged.
        when (state) {
            0 -> {
                // 审核中
                stateView.text = "审核中"
                view.setBackgroundResource(R.drawable.bg_qian_zheng_header_yellow)
            }
            1 -> {
                // 通过
                stateView.text = "通过"
                view.setBackgroundResource(R.drawable.bg_qian_zheng_header_green)
            }
            -1 -> {
                // 驳回
                stateView.text = "驳回"
                view.setBackgroundResource(R.drawable.bg_qian_zheng_header_red)
            }
            2 -> {
                // 待结算
                stateView.text = "待结算"
                view.setBackgroundResource(R.drawable.bg_qian_zheng_header_blue)
            }
            3 -> {
                // 已结算
                stateView.text = "已结算"
                view.setBackgroundResource(R.drawable.bg_qian_zheng_header_blue)
            }
        }
    }


    /**
     * 刷新领星机械列表
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateJixieListView(datas: List<LingxingJixie>) {
        // Every call rebuilds every card from scratch, so appending a page re-inflates all earlier
        // records too; stale cards never remain.
        binding.listContainer.removeAllViews()
        for (jixie in datas) {
            // Inflating with a null parent means the item root's layout_* attributes are not
            // applied; this is what the InflateParams suppression covers.
            val jixieItemView = LayoutInflater.from(context).inflate(
                R.layout.item_zhoubao_lingxing_jixie,
                null
            )
            val header = jixieItemView.findViewById<View>(R.id.header)
            val id = jixieItemView.findViewById<TextView>(R.id.item_id)
            val time = jixieItemView.findViewById<TextView>(R.id.item_time)
            val state = jixieItemView.findViewById<TextView>(R.id.item_state)
            val title = jixieItemView.findViewById<TextView>(R.id.item_title)
            val jixieList = jixieItemView.findViewById<LinearLayout>(R.id.jixie_list)
            // This local TextView shadows the activity's name field for the rest of the loop body.
            val name = jixieItemView.findViewById<TextView>(R.id.item_name)
            val avatar = jixieItemView.findViewById<ImageView>(R.id.item_avatar)
            val fasheng_fang = jixieItemView.findViewById<TextView>(R.id.fasheng_fang)
            val jiesuan_fangshi = jixieItemView.findViewById<TextView>(R.id.jiesuan_fangshi)
            val shenheView = jixieItemView.findViewById<View>(R.id.shen_he_view)

            // Shows the record id after a "#", for example "#15" when oddmachineid is 15.
            id.text = "#" + jixie.oddmachineid
            time.text = DateUtils.formatDate(jixie.createdate, "yyyy.MM.dd")
            val state_tag = jixie.state
            // The header background and the state TextView are both set from jixie.state in
            // updateHeader.
            updateHeader(header, state_tag, state)
            title.text = jixie.title
            name.text = jixie.nickname
            Utils.loadAvatar(context, avatar, jixie.avatar)
            // A balancetype of 0 shows "计时". Any other value shows the lump-sum form, for example
            // "包干(3台班)" when formatNumber renders balanceworkercount as 3.
            jiesuan_fangshi.text = "结算方式：" + if (jixie.balancetype == 0) "计时" else {
                "包干(" + DateUtils.formatNumber(
                    jixie.balanceworkercount
                ) + "台班)"
            }
            // For "分包方", a company name is added in full-width parentheses, for example
            // "成本发生责任方：分包方（X）"; an empty or null companyname gives just "分包方". Any other
            // occurcompany value is shown as is.
            fasheng_fang.text = "成本发生责任方：" +
                    if (jixie.occurcompany == "分包方") {
                        var orgText = jixie.companyname
                        if (orgText == null || orgText.isEmpty()) {
                            orgText = "分包方"
                        } else {
                            orgText = "分包方（$orgText）"
                        }
                        orgText
                    } else {
                        jixie.occurcompany
                    }

            // 设置机械
            val details = jixie.detaillist
            // The machine sub-list is filled only when detaillist has entries; each entry gets its
            // own inflated row.
            if (!details.isNullOrEmpty()) {
                jixieList.visibility = View.VISIBLE
                // Rows are numbered from 1, so the first detail is titled "机械1".
                for ((index, detail) in details.withIndex()) {
                    val idx = index + 1
                    val jixieItemView1 = LayoutInflater.from(context).inflate(
                        R.layout.item_lingxing_jixie_item_jixie,
                        null
                    )
                    val title1 = jixieItemView1.findViewById<TextView>(R.id.title)
                    val hetong = jixieItemView1.findViewById<TextView>(R.id.hetong)
                    // This local shadows the activity's type field inside the detail loop; the
                    // field is not read here.
                    val type = jixieItemView1.findViewById<TextView>(R.id.type)
                    val count = jixieItemView1.findViewById<TextView>(R.id.count)
                    val count1 = jixieItemView1.findViewById<TextView>(R.id.total_count)
                    title1.text = "机械$idx"
                    type.text = "机械型号：" + detail.machinetype
                    count.text = "机械数量：" + detail.machinenum + "台"
                    // An iscontract of 0 shows "（合同外）", and any other value shows "（合同内）".
                    hetong.text = "（合同" + (if (detail.iscontract == 0) "外" else "内") + "）"
                    count1.text =
                        "预计使用总时长：" + detail.machinetime + detail.machinetimeunit
                    jixieList.addView(jixieItemView1)
                }
            }

            // 设置审核中
            val audits = jixie.audituserlist
            // By precedence this reads (state is neither 0 nor -1) OR audits is null or empty. So
            // the auditor list in the else branch appears only for states 0 or -1 that have at
            // least one auditor.
            if (jixie.state != 0 && jixie.state != -1 || audits == null || audits.isEmpty()) {
                // Within the first branch, only states 1, 2 and 3 get a timeline. For example,
                // state 0 with no auditors shows neither a timeline nor an auditor list.
                if (jixie.state == 1 || jixie.state == 2 || jixie.state == 3) {
                    val dongtai_view = jixieItemView.findViewById<View>(R.id.dongtai_view)
                    val dongtai_list = jixieItemView.findViewById<LinearLayout>(R.id.dongtai_list)
                    dongtai_view.visibility = View.VISIBLE
                    // 设置最新动态
                    if (jixie.task == null) {
                        addZuixinDongtai(dongtai_list, false, notDoneText = "等待申请人创建任务")
                    } else {
                        addZuixinDongtai(dongtai_list, true, doneText = "申请人创建任务")
                    }
                    // The second row depends on occurcompany. "分包方" checks isnotice, "建设单位" checks
                    // isapplyvisa, and any other value adds no second row.
                    if (jixie.occurcompany == "分包方") {
                        if (jixie.isnotice == 0) {
                            addZuixinDongtai(
                                dongtai_list,
                                false,
                                notDoneText = "等待申请人通知分包方"
                            )
                        } else {
                            addZuixinDongtai(dongtai_list, true, doneText = "申请人通知分包方")
                        }
                    } else if (jixie.occurcompany == "建设单位") {
                        if (jixie.isapplyvisa == 0) {
                            addZuixinDongtai(
                                dongtai_list,
                                false,
                                notDoneText = "等待商务经理申请索赔"
                            )
                        } else {
                            addZuixinDongtai(dongtai_list, true, doneText = "商务经理申请索赔")
                        }
                    }
                    // Only states 2 and 3 add a settlement row, so state 1 ends after the task and
                    // notice or claim rows. For example, state 3 with a task and "分包方" with
                    // isnotice 1 gives three done rows, the last with the formatted confirmmoney.
                    if (jixie.state == 2) {
                        addZuixinDongtai(dongtai_list, false, notDoneText = "等待商务经理结算")
                    } else if (jixie.state == 3) {
                        addZuixinDongtai(
                            dongtai_list,
                            true,
                            doneText = "商务经理已结算（金额：" + DateUtils.formatNumber(jixie.confirmmoney) + "元）"
                        )
                    }
                }
            } else {
                // The auditor block is shown only on this path; each auditor gets a row with name,
                // avatar and a styled state.
                shenheView.visibility = View.VISIBLE
                val audit_list_view = jixieItemView.findViewById<LinearLayout>(R.id.audit_list_view)
                for (audit in audits) {
                    val auditView = LayoutInflater.from(this).inflate(R.layout.item_audit, null)
                    val avatar1 = auditView.findViewById<ImageView>(R.id.avatar)
                    val name1 = auditView.findViewById<TextView>(R.id.name)
                    val state1 = auditView.findViewById<TextView>(R.id.state)
                    name1.text = audit.nickname
                    // Unlike the applicant avatar, auditor avatars go through ImageLoader with
                    // ic_default_avatar as the fallback image.
                    ImageLoader.loadImage(this, audit.avatar, avatar1, R.drawable.ic_default_avatar)
                    updateShenheState(audit.state, state1)
                    audit_list_view.addView(auditView)
                }
            }
            // The finished card is appended, so cards appear in the same order as datas.
            binding.listContainer.addView(jixieItemView)
        }
    }

    /**
     * 刷新领星用工列表
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateListView(datas: List<LingxingYonggong>) {
        // Same full rebuild as updateJixieListView, but with LingxingYonggong layouts and fields.
        binding.listContainer.removeAllViews()
        for (yonggong in datas) {
            val yonggongItemView = LayoutInflater.from(context).inflate(
                R.layout.item_zhoubao_lingxing_yonggong,
                null
            )
            val header =
                yonggongItemView.findViewById<View>(R.id.header)
            val id = yonggongItemView.findViewById<TextView>(R.id.item_id)
            val time = yonggongItemView.findViewById<TextView>(R.id.item_time)
            val state = yonggongItemView.findViewById<TextView>(R.id.item_state)
            val title = yonggongItemView.findViewById<TextView>(R.id.item_title)
            val gongqi = yonggongItemView.findViewById<TextView>(R.id.item_gongqi)
            // This local TextView shadows the activity's name field inside the loop.
            val name = yonggongItemView.findViewById<TextView>(R.id.item_name)
            val avatar = yonggongItemView.findViewById<ImageView>(R.id.item_avatar)
            val gongzhong_list =
                yonggongItemView.findViewById<LinearLayout>(R.id.gongzhong_list)
            val fasheng_fang = yonggongItemView.findViewById<TextView>(R.id.fasheng_fang)
            val jiesuan_fangshi =
                yonggongItemView.findViewById<TextView>(R.id.item_jiesuan_fangshi)
            val shenheView =
                yonggongItemView.findViewById<View>(R.id.shen_he_view)
            id.text = "#" + yonggong.oddemployid
            time.text = DateUtils.formatDate(yonggong.createdate, "yyyy.MM.dd")
            val state_tag = yonggong.state
            updateHeader(header, state_tag, state)
            title.text = yonggong.title
            // Duration in days, for example "工期：12天" when workdaynum is 12.
            gongqi.text = "工期：" + yonggong.workdaynum + "天"
            name.text = yonggong.nickname
            Utils.loadAvatar(this, avatar, yonggong.avatar)
            // Same settlement logic as the Jixie cards, but the lump-sum unit is "工日".
            jiesuan_fangshi.text = "结算方式：" + if (yonggong.balancetype == 0) "计时" else {
                "包干(" + DateUtils.formatNumber(
                    yonggong.balanceworkercount
                ) + "工日)"
            }
            fasheng_fang.text = "成本发生责任方：" +
                    if (yonggong.occurcompany == "分包方") {
                        var orgText = yonggong.companyname
                        if (orgText == null || orgText.isEmpty()) {
                            orgText = "分包方"
                        } else {
                            orgText = "分包方（$orgText）"
                        }
                        orgText
                    } else {
                        yonggong.occurcompany
                    }

            // 设置工种
            val details = yonggong.detaillist
            if (!details.isNullOrEmpty()) {
                gongzhong_list.visibility = View.VISIBLE
                for ((index, detail) in details.withIndex()) {
                    val idx = index + 1
                    val gongzhong_item = LayoutInflater.from(this).inflate(
                        R.layout.item_lingxing_yonggong_item_yonggong,
                        null
                    )
                    val title1 =
                        gongzhong_item.findViewById<TextView>(R.id.title)
                    // This local shadows the activity's type field inside the detail loop.
                    val type = gongzhong_item.findViewById<TextView>(R.id.type)
                    val count = gongzhong_item.findViewById<TextView>(R.id.count)
                    title1.text = "工种$idx"
                    type.text = "工种：" + detail.workertype
                    count.text = "用工人数：" + detail.workernum + "人"
                    gongzhong_list.addView(gongzhong_item)
                }
            } else {
                // The trade list is explicitly hidden when there are no details, whatever the
                // layout's default visibility is.
                gongzhong_list.visibility = View.GONE
            }

            // 设置审核中
            val audits = yonggong.audituserlist
            // Same precedence as in updateJixieListView: auditors are listed only for states 0 or
            // -1 with a non-empty audituserlist.
            if (yonggong.state != 0 && yonggong.state != -1 || audits == null || audits.isEmpty()) {
                if (yonggong.state == 1 || yonggong.state == 2 || yonggong.state == 3) {
                    val dongtai_view = yonggongItemView.findViewById<View>(R.id.dongtai_view)
                    val dongtai_list = yonggongItemView.findViewById<LinearLayout>(R.id.dongtai_list)
                    dongtai_view.visibility = View.VISIBLE
                    // 设置最新动态
                    if (yonggong.task == null) {
                        addZuixinDongtai(dongtai_list, false, notDoneText = "等待申请人创建任务")
                    } else {
                        addZuixinDongtai(dongtai_list, true, doneText = "申请人创建任务")
                    }
                    if (yonggong.occurcompany == "分包方") {
                        if (yonggong.isnotice == 0) {
                            addZuixinDongtai(
                                dongtai_list,
                                false,
                                notDoneText = "等待申请人通知分包方"
                            )
                        } else {
                            addZuixinDongtai(dongtai_list, true, doneText = "申请人通知分包方")
                        }
                    } else if (yonggong.occurcompany == "建设单位") {
                        if (yonggong.isapplyvisa == 0) {
                            addZuixinDongtai(
                                dongtai_list,
                                false,
                                notDoneText = "等待商务经理申请索赔"
                            )
                        } else {
                            addZuixinDongtai(dongtai_list, true, doneText = "商务经理申请索赔")
                        }
                    }
                    // Same settlement rule as the Jixie cards: state 2 is pending, state 3 is done
                    // with the amount, and state 1 adds nothing.
                    if (yonggong.state == 2) {
                        addZuixinDongtai(dongtai_list, false, notDoneText = "等待商务经理结算")
                    } else if (yonggong.state == 3) {
                        addZuixinDongtai(
                            dongtai_list,
                            true,
                            doneText = "商务经理已结算（金额：" + DateUtils.formatNumber(yonggong.confirmmoney) + "元）"
                        )
                    }
                }
            } else {
                // Auditor rows reuse item_audit and updateShenheState, exactly as the Jixie cards
                // do.
                shenheView.visibility = View.VISIBLE
                val audit_list_view =
                    yonggongItemView.findViewById<LinearLayout>(R.id.audit_list_view)
                for (audit in audits) {
                    val auditView = LayoutInflater.from(this).inflate(R.layout.item_audit, null)
                    val avatar1 = auditView.findViewById<ImageView>(R.id.avatar)
                    val name1 = auditView.findViewById<TextView>(R.id.name)
                    val state1 = auditView.findViewById<TextView>(R.id.state)
                    name1.text = audit.nickname
                    ImageLoader.loadImage(this, audit.avatar, avatar1, R.drawable.ic_default_avatar)
                    updateShenheState(audit.state, state1)
                    audit_list_view.addView(auditView)
                }
            }
            // Cards are appended in list order, so a later page appears below the earlier ones.
            binding.listContainer.addView(yonggongItemView)
        }
    }


    /**
     * 设置最新动态样式
     * @param parent 父视图
     * @param isDone 该阶段是否已完成
     * @param doneText 已完成时的内容文案
     * @param notDoneText 未完成时的内容文案
     */
    @SuppressLint("InflateParams")
    private fun addZuixinDongtai(
        parent: LinearLayout,
        isDone: Boolean,
        doneText: String = "",
        notDoneText: String = "",
    ) {
        // Each call appends one new row to parent, so the order of calls decides the order shown
        // in the timeline.
        val view = LayoutInflater.from(this).inflate(
            R.layout.item_zuixin_dongtai,
            null
        )
        val contentView = view.findViewById<TextView>(R.id.content)
        // Only one of the two texts is used: done rows take doneText and the ic_tongguo end icon,
        // while pending rows take notDoneText. The other text falls back to an empty string when
        // omitted.
        if (isDone) {
            contentView.text = doneText
            contentView.setTextColor(Color.parseColor("#77C285"))
            contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tongguo, 0)
        } else {
            // No compound drawable is set here; the row is freshly inflated, so there is no
            // earlier icon to clear.
            contentView.text = notDoneText
            contentView.setTextColor(Color.parseColor("#6286ED"))
        }
        parent.addView(view)
    }

    /**
     * 设置审核状态
     * @param state 状态
     * @param textView 状态控件
     */
    private fun updateShenheState(state: Int, textView: TextView) {
        // Styles one auditor's state. States 1 and 2 share the approved colour and icon, -1 gets
        // the reject icon, and 0, -2 and -100 get text and colour only. Any other value leaves the
        // inflated defaults.
        when (state) {
            1 -> {
                // 通过
                textView.text = "通过"
                textView.setTextColor(Color.parseColor("#77C285"))
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tongguo, 0)
            }
            // Shown with the same colour and icon as 1, with only the label differing.
            2 -> {
                // 修正
                textView.text = "修正"
                textView.setTextColor(Color.parseColor("#77C285"))
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tongguo, 0)
            }
            0 -> {
                // 审核中
                textView.text = "审核中"
                textView.setTextColor(Color.parseColor("#6286ED"))
            }
            -1 -> {
                // 驳回
                textView.text = "驳回"
                textView.setTextColor(Color.parseColor("#E56862"))
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bohui, 0)
            }
            -2 -> {
                // 已结束
                textView.text = "已结束"
                textView.setTextColor(Color.parseColor("#8F92A1"))
            }
            -100 -> {
                // 等待中
                textView.text = "等待中"
                textView.setTextColor(Color.parseColor("#8F92A1"))
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Both request subscriptions are passed to unsubscribe, the same step each loader takes
        // before it starts a new request.
        unsubscribe(lingxingJixieSubscription)
        unsubscribe(lingxingYonggongSubscription)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume rather than only in onCreate, so the status bar style is set
        // again each time the screen returns to the front.
        Utils.setLightStatusBarMode(this)
    }
}
