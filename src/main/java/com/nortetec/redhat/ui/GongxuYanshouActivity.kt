/*
 * Shows the current project's list of GongxuYanshou records, with a stat header, a state filter, a
 * creator filter and paging. onCreate inflates the binding, registers with EventBus and calls
 * init, which wires the adapters and listeners and then calls loadStat and loadData(true).
 * loadData fills taskList, the same list that GongxuYanshouAdapter displays. A new state filter, a
 * creator selection (event type 30), a type 40 event or a pull-to-refresh each reload from page 1.
 * Every request cancels the earlier one of its kind, and onDestroy cancels all of them.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import com.google.android.material.appbar.AppBarLayout
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.adapter.FilterAdapter
import app.adapter.GongxuYanshouAdapter
import app.ui.binding.GongxuYanshouBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

class GongxuYanshouActivity : BaseActivity() {
    private lateinit var binding: GongxuYanshouBinding
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var adapter: GongxuYanshouAdapter
    private var subscription: Subscription? = null
    private var statSubscription: Subscription? = null
    private var taskSubscription: Subscription? = null
    private var projectId = 0
    private var filterUserId = 0
    private var user: User? = null
    private val filterUsers = mutableListOf<Filter>()
    /**
     * Ids are sent unchanged as the state argument of the list request; the first entry's id 100
     * equals the initial filterState.
     */
    private val filterStates = listOf(
        Filter(
            "状态",
            100
        ),
        Filter(
            "验收准备中",
            0
        ),
        Filter(
            "验收中",
            1
        ),
        Filter(
            "完成",
            3
        ),
        Filter(
            "不合格",
            -1
        )
    )
    private var filterState = 100
    private val taskList = mutableListOf<GongxuYanshou>()
    /**
     * This is the backing list held by filterAdapter, so it is changed in place rather than
     * replaced.
     */
    private val filters = mutableListOf<Filter>()
    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId
        user = DatabaseHelper.getInstance().currentUser
        filterAdapter = FilterAdapter(this, filters)
        // Hides the overlay, stores the chosen id and shows its name, then reloads from page 1 so
        // paging restarts under the new state.
        filterAdapter.setOnItemClickedListener { filter ->
            binding.filterLayout.visibility = View.GONE
            filterState = filter.id
            binding.stateText.text = filter.name
            loadData(true)
        }
        binding.filterList.adapter = filterAdapter
        binding.filterList.layoutManager = LinearLayoutManager(this)
        adapter = GongxuYanshouAdapter(this, taskList)
        adapter.setOnItemClickedListener { yanshou -> Utils.openProjectDetail(this, yanshou.projectid) }
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(this)
        // Intentionally does nothing
        binding.headerView.setOnClickListener {
        }
        binding.titleBar.setOnActionClickedListener {
            startActivity(
                Intent(
                    this,
                    SearchGongxuYanshouActivity::class.java
                )
            )
        }
        binding.filterLayout.setOnClickListener { it.visibility = View.GONE }
        binding.stateFilter.setOnClickListener {
            // Clearing and refilling the same instance keeps filterAdapter's reference valid
            // before notifyDataSetChanged.
            filters.clear()
            filters.addAll(filterStates)
            filterAdapter.notifyDataSetChanged()
            binding.filterLayout.visibility = View.VISIBLE
        }
        // Nothing is read back here; filterUserId changes only in onEvent's type 30 branch.
        binding.userFilter.setOnClickListener {
            Utils.showUserSelector(
                this,
                null,
                null,
                0,
                null,
                "创建人筛选",
                "创建人",
                null,
                isMulSelect = true
            )
        }
        binding.addButton.setOnClickListener { Utils.openGongxuYanshou(this, projectId) }
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0), so a
        // drag on a collapsed header is not taken as a refresh.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.refreshLayout.setRefreshEnabled(
                verticalOffset == 0
            )
        })
        binding.refreshLayout.setOnRefreshListener {
            loadStat()
            loadData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener { loadData(false) }

        // Requires a current user: a null user or null role throws here. Only roles above 10 see
        // the add button.
        if (user?.role!! > 10) binding.addButton.visibility = View.VISIBLE

        loadStat()
        loadData(true)
    }

    private fun loadData(update: Boolean) {
        // Cancelling first stops a slower earlier response from writing into taskList after a
        // newer one.
        unsubscribe(taskSubscription)
        var page = 1
        // The next page follows from the rows already loaded, by integer division; e.g. with a
        // limit of 20 and 40 rows, page = 1 + 2 = 3.
        if (!update) page = 1 + taskList.size / AppConfig.PAGE_LIMIT
        taskSubscription = ApiManager.getInstance().getGongxuYanshouList(
            projectId,
            page,
            filterState,
            filterUserId,
            object : ListDataCallback<GongxuYanshou>() {
                override fun onSuccess(list: List<GongxuYanshou>?) {
                    stopRefresh(binding.refreshLayout)
                    // Clearing inside the callback keeps the old rows visible until new data
                    // arrives, and leaves them untouched on failure.
                    if (update) taskList.clear()
                    if (list == null || list.isEmpty()) {
                        binding.refreshLayout.setLoadMoreEnabled(false)
                    } else {
                        taskList.addAll(list)
                        // Only a full page keeps load-more on; e.g. 20 rows at a limit of 20
                        // allows another request, while 7 rows ends paging.
                        binding.refreshLayout.setLoadMoreEnabled(list.size >= AppConfig.PAGE_LIMIT)
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onFailed(error: String?) {
                    stopRefresh(binding.refreshLayout)
                    showToast(error)
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun loadStat() {
        unsubscribe(statSubscription)
        statSubscription = ApiManager.getInstance().getGongxuYanshouStat(
            projectId, object : SingleDataCallback<Pojo?>() {
                override fun onSuccess(t: Pojo?) {
                    if (t != null) {
                        // state3count and state1count match the ids of the "完成" (3) and "验收中" (1)
                        // filters. A null result leaves both texts unchanged.
                        binding.statLayout.finishedCount.text = t.state3count.toString() + "个"
                        binding.statLayout.checkingCount.text = t.state1count.toString() + "个"
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GongxuYanshouBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration must come before any event can reach onEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels in-flight requests so their callbacks do not touch the binding after the
        // activity is destroyed.
        unsubscribe(subscription)
        unsubscribe(statSubscription)
        unsubscribe(taskSubscription)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            // Reloads both the stats and the first page.
            40 -> {
                loadStat()
                loadData(true)
            }
            30 -> {
                // The cast throws if the data is not a SelectUser. A null or empty userId clears
                // the creator filter (0), and any other value must be numeric or toInt throws.
                val su = event.data as SelectUser
                val uid = su.userId
                if (uid.isNullOrEmpty()) {
                    filterUserId = 0
                    binding.userText.text = "创建人"
                } else {
                    filterUserId = uid.toInt()
                    binding.userText.text = su.name
                }
                loadData(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}
