/*
 * Shows a paged list of HetongJiesuan records for the project id stored in preferences, with
 * per-state counts and paid and unpaid totals above it. init wires a state filter overlay, a
 * creator filter, pull-to-refresh and load-more, then makes the first loadStat and loadData calls.
 * Each of loadData and loadStat keeps its own Subscription, so a new request cancels the previous
 * one of that kind, and onDestroy cancels all of them. EventBus events reload the data or change
 * the creator filter. The adapters read shared ArrayLists, so each change to those lists is
 * followed by notifyDataSetChanged.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import com.google.android.material.appbar.AppBarLayout
import app.adapter.FilterAdapter
import app.adapter.HetongJiesuanAdapter
import app.ui.binding.ActivityHetongJiesuanBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.HetongJiesuan
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

class HetongJiesuanActivity : BaseActivity() {
    private lateinit var binding: ActivityHetongJiesuanBinding
    /**
     * Holds the creator id used as a filter; 0 means no creator filter and is also the value
     * restored when a selection is cleared.
     */
    private val filterUsers = ArrayList<Filter>()
    //创建人
    private var filterUserId = 0
    private lateinit var filterAdapter: FilterAdapter
    /**
     * The first entry, id 100, means no state filter; the name of whichever entry is picked
     * becomes the stateText label.
     */
    private val filterStates = listOf(
        Filter("状态", 100), Filter("申请中", 0),
        Filter("核算中", 1), Filter("付款中", 2), Filter("完成", 3)
    )
    private var filterState = 100 //合同结算单状态，100为全部，0、1、2、3
    private val taskList = ArrayList<HetongJiesuan>()
    /**
     * Rows shown by filterAdapter; they are refilled from filterStates each time the state filter
     * is opened.
     */
    private val filters = ArrayList<Filter>()
    private lateinit var adapter: HetongJiesuanAdapter
    private var projectId = 0
    private var subscription: Subscription? = null
    private var statSubscription: Subscription? = null
    private var taskSubscription: Subscription? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId
        filterAdapter = FilterAdapter(this, filters)
        filterAdapter.setOnItemClickedListener { filter ->
            binding.filterLayout.visibility = View.GONE
            filterState = filter.id
            binding.stateText.text = filter.name
            loadData(true)
        }
        binding.filterList.adapter = filterAdapter
        binding.filterList.layoutManager = LinearLayoutManager(this)
        adapter = HetongJiesuanAdapter(this, taskList)
        // Tapping a record opens the project detail for that record's projectid, not for the
        // stored projectId.
        adapter.setOnItemClickedListener { jiesuan ->
            Utils.openProjectDetail(this, jiesuan.projectid)
        }
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(this)

        binding.filterMore.setOnClickListener {

        }

        binding.titleBar.setOnActionClickedListener {
            startActivity(Intent(this, SearchHetongJiesuanActivity::class.java))
        }
        // Tapping the overlay itself closes it and leaves filterState unchanged.
        binding.filterLayout.setOnClickListener { v: View ->
            v.visibility = View.GONE
        }
        binding.stateFilter.setOnClickListener {
            filters.clear()
            filters.addAll(filterStates)
            filterAdapter.notifyDataSetChanged()
            binding.filterLayout.visibility = View.VISIBLE
        }

        binding.userFilter.setOnClickListener {
            // The chosen user comes back through onEvent as a type 30 SystemEvent, not as a return
            // value.
            Utils.showUserSelector(this,
                title = "创建人筛选",
                hint = "创建人",
                isMulSelect = false, isSearchable = true
            )
        }

        binding.addButton.setOnClickListener {
            Utils.openProjectDetail(this, projectId)
        }
        // Pull-to-refresh is only enabled while the app bar is fully expanded (offset 0), so
        // dragging down while it is collapsed scrolls the list instead of refreshing.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener {
                appBarLayout, verticalOffset ->
            binding.refreshLayout.setRefreshEnabled(verticalOffset == 0)
        })
        binding.refreshLayout.setOnRefreshListener {
            loadStat()
            loadData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        loadStat()
        loadData(true)
    }

    private fun loadData(refresh: Boolean) {
        unsubscribe(taskSubscription)
        // A refresh asks for page 1. Load-more derives the next page from the rows already held;
        // with a limit of 20 and 40 rows loaded, 40 / 20 = 2, so page 3 is requested.
        val page = if (refresh) {
            1
        } else {
            1 + (taskList.size / AppConfig.PAGE_LIMIT)
        }
        taskSubscription = ApiManager.getInstance()
            .getHetongJiesuanList(projectId, page, filterState, filterUserId,
                object : ListDataCallback<HetongJiesuan>() {
                    override fun onFailed(message: String?) {
                        stopRefresh(binding.refreshLayout)
                        showToast(message)
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onSuccess(t: List<HetongJiesuan>?) {
                        stopRefresh(binding.refreshLayout)
                        // Rows are cleared only once a refresh succeeds, so after a failure the
                        // old rows stay on screen.
                        if (refresh) {
                            taskList.clear()
                        }
                        // A null or empty page turns load-more off. A page shorter than PAGE_LIMIT
                        // also turns it off, so the integer division above is never asked for a
                        // partly filled page again.
                        if (t == null || t.isEmpty()) {
                            binding.refreshLayout.setLoadMoreEnabled(false)
                        } else {
                            taskList.addAll(t)
                            binding.refreshLayout.setLoadMoreEnabled(t.size >= AppConfig.PAGE_LIMIT)
                        }
                        adapter.notifyDataSetChanged()
                    }
                })
    }

    private fun loadStat() {
        unsubscribe(statSubscription)
        statSubscription = ApiManager.getInstance().getHetongJiesuanStat(projectId,
            object : SingleDataCallback<Pojo>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(t: Pojo?) {
                    // A null result leaves the previous figures on screen. Failures are not
                    // handled in this callback.
                    if (t != null) {
                        binding.statView.state0Count.text = t.state0count.toString() + "个"
                        binding.statView.state1Count.text = t.state1count.toString() + "个"
                        binding.statView.state2Count.text = t.state2count.toString() + "个"
                        binding.statView.state3Count.text = t.state3count.toString() + "个"
                        binding.statView.unpayMoney.text = "￥" + DateUtils.formatMoney(t.unpaymoneyall)
                        binding.statView.payMoney.text = "￥" + DateUtils.formatMoney(t.paymoneyall)
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHetongJiesuanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration here is paired with the unregister in onDestroy; without that pair, events
        // could still reach this Activity after it is destroyed.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
        unsubscribe(statSubscription)
        unsubscribe(taskSubscription)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        // Type 38 reloads both the summary and the first page of the list.
        if (event.type == 38) {
            loadStat()
            loadData(true)
        } else if (event.type == 30) {
            // Type 30 must carry a SelectUser. A null or empty userId clears the creator filter
            // and restores the default label. Any other value is parsed with toInt, so it must be
            // numeric text.
            val selectUser = event.data as SelectUser
            val userId = selectUser.userId
            if(userId.isNullOrEmpty()){
                filterUserId = 0
                binding.userText.text = "创建人"
            }else{
                filterUserId = userId.toString().toInt()
                binding.userText.text = selectUser.name
            }
            loadData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The light status bar mode is applied again on every resume, not only on creation.
        Utils.setLightStatusBarMode(this)
    }
}
