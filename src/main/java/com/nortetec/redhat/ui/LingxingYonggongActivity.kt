/*
 * Shows four state tabs over a collapsible header of statistics for the current project, and keeps
 * count badges on the tabs. onCreate inflates the binding, registers for EventBus, sets context,
 * then wires the buttons and runs init. init reads the user and projectId, links the ViewPager and
 * TabLayout, puts custom tab views in place and starts loadStat. A successful load fills the stat
 * layout and binds click handlers that open a list only when its count is positive. SystemEvent
 * messages trigger reloads and badge updates; each badge is compared with a number stored per
 * user, project and tab, which decides its highlight.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils

import app.adapter.StaffStatePagerAdapter
import app.ui.binding.LingxingYonggongBinding

import com.nortetec.redhat.util.DateUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Subscription

class LingxingYonggongActivity : BaseActivity() {

    /**
     * Assigned in onCreate before findView and init, so every later access finds it set.
     */
    private lateinit var binding: LingxingYonggongBinding
    /**
     * Set to this in onCreate; the page listener's colour lookup and the open* methods (via
     * owner.context) read it.
     */
    private lateinit var context: LingxingYonggongActivity

    /**
     * May stay null; every use falls back to userid 0 when it is.
     */
    private var user: User? = null

    /**
     * Kept so loadStat can cancel the previous stats request before starting another, and
     * onDestroy can cancel the last one.
     */
    private var subscription: Subscription? = null
    /**
     * Stays 0 until init reads the stored project; the click listeners in findView read this field
     * at click time, so they see the value init set.
     */
    private var projectId = 0

    //头部管理
    private val tabArray = arrayOf("审核中", "已审核", "待结算", "已结算")

    /**
     * Its size sets how many tabs updateTabItem dresses, one per title.
     */
    private lateinit var tabTexts: Array<String>
    private lateinit var stateAdapter: FragmentPagerAdapter

    /**
     * Restyles a tab's custom view: onTabSelected shows the point with dark text, onTabUnselected hides the point while
     * keeping its space and sets grey text. Tabs without a custom view are left alone.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {

        /**
         * Reselecting a tab changes nothing, so its styling stays as onTabSelected left it.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val view = tab?.customView
            if (view != null) {
                val point = view.findViewById<View>(R.id.point)
                point.visibility = View.VISIBLE
                val name = view.findViewById<TextView>(R.id.name)
                name.setTextColor(Color.parseColor("#1E1F20"))
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val view = tab?.customView
            if (view != null) {
                val point = view.findViewById<View>(R.id.point)
                point.visibility = View.INVISIBLE
                val name = view.findViewById<TextView>(R.id.name)
                name.setTextColor(Color.parseColor("#8F92A1"))
            }
        }

    }

    //查找view
    private fun findView() {
        binding.apply {
            // projectId is read when the button is clicked, not when the listener is created.
            addLingxingYonggong.setOnClickListener {
                Utils.openAddLingxingYonggong(this@LingxingYonggongActivity, projectId = projectId)
            }

            toLedger.setOnClickListener {
                Utils.openLedgerActivity(this@LingxingYonggongActivity, 0)
            }
        }
    }

    //初始化数据
    private fun init() {
        // Read once here; a later change to the current user or project is not picked up by this
        // screen.
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId

        //任务标签
        tabTexts = tabArray
        stateAdapter = StaffStatePagerAdapter(supportFragmentManager)
        binding.viewPager.apply {
            adapter = stateAdapter
            // A limit of 4 with four pages means each page, once created, is kept rather than
            // destroyed when the user swipes away.
            offscreenPageLimit = 4
        }

        // Opening a tab whose badge is shown marks that count as seen: the badge loses its red
        // background, turns red text, and the count is saved. Example: badge 5, user swipes to it,
        // 5 is stored; a later count of 5 is not highlighted, while 7 on another tab would be.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                binding.tabLayout.getTabAt(position)?.let {
                    it.customView?.let { view ->
                        val textView = view.findViewById<TextView>(R.id.count)
                        if (textView.visibility == View.VISIBLE) {
                            textView.setBackgroundResource(0)
                            textView.setTextColor(ContextCompat.getColor(context, R.color.redhat_red))
                            val countStr = textView.text.toString()
                            // Empty badge text is saved as 0; non-empty text goes through
                            // Utils.parseIntOrDefault.
                            val count = if (countStr.isNotEmpty()) Utils.parseIntOrDefault(countStr) else 0
                            DatabaseHelper.getInstance().saveStateNumber(user?.userid ?: 0, projectId, position, count)
                        }
                    }
                }
            }

        })

        // Builds the tabs from the adapter's pages; the custom tab views are applied after this by
        // updateTaskStateHeader, since repopulating tabs replaces them.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Added after setup so the custom-view styling runs alongside the listener
        // setupWithViewPager adds.
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())
        // Each header scroll step is posted as a type 20 event carrying the vertical offset, for
        // other subscribers to react to.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            EventBus.getDefault().post(SystemEvent(20, verticalOffset))
        })

        binding.titleBar.setOnActionClickedListener {
            startActivity(Intent(this, SearchLingxingYonggongActivity::class.java))
        }

        // Must run after setupWithViewPager, otherwise the tabs it dresses do not exist yet.
        updateTaskStateHeader()
        loadStat()
    }

    //项目部
    private fun openProjectDepartment(data: Pojo, owner: LingxingYonggongActivity, view: View) {
        // A missing group counts as 0, so the click only shows the toast.
        val count = data.xiangmubu?.allcount ?: 0
        if (count > 0) {
            Utils.openYonggongList(
                owner.context,
                1,
                title = "项目部",
                projectId = owner.projectId
            )
        } else {
            owner.showToast("暂无统计信息")
        }
    }

    //建设单位
    private fun openConstructionUnit(data: Pojo, owner: LingxingYonggongActivity, view: View) {
        val count = data.jianshedanwei?.allcount ?: 0
        if (count > 0) {
            Utils.openYonggongList(owner.context, 1, title = "建设单位", projectId = owner.projectId)
        } else {
            owner.showToast("暂无统计信息")
        }
    }

    /**
     * state0, state1 and state2 each open the list with kind 0 and their own index as the state
     * argument.
     */
    private fun openState0(data: Pojo, owner: LingxingYonggongActivity, view: View) {
        if (data.state0 > 0) {
            Utils.openYonggongList(owner.context, 0, 0, projectId = owner.projectId)
        } else {
            owner.showToast("暂无统计信息")
        }
    }

    private fun openState1(data: Pojo, owner: LingxingYonggongActivity, view: View) {
        if (data.state1 > 0) {
            Utils.openYonggongList(owner.context, 0, 1, projectId = owner.projectId)
        } else {
            owner.showToast("暂无统计信息")
        }
    }

    private fun openState2(data: Pojo, owner: LingxingYonggongActivity, view: View) {
        if (data.state2 > 0) {
            Utils.openYonggongList(owner.context, 0, 2, projectId = owner.projectId)
        } else {
            owner.showToast("暂无统计信息")
        }
    }
    
    /**
     * Unlike the other handlers this one opens Utils.openJixieListByStat, passing only the
     * project.
     */
    private fun openSubcontractor(data: Pojo, owner: LingxingYonggongActivity, view: View){
        val count = data.fenbaofang?.allcount ?: 0
        if (count > 0) {
            Utils.openJixieListByStat(owner.context, projectId = owner.projectId)
        } else {
            owner.showToast("暂无统计信息")
        }
    }

    /**
     * zhibiao0 opens list kind 3 and zhibiao1 kind 4; both need a positive allcount.
     */
    private fun openIndicator0(data: Pojo, owner: LingxingYonggongActivity, view: View){
        val count = data.zhibiao0?.allcount ?: 0
        if (count > 0) {
            Utils.openYonggongList(owner.context, 3, projectId = owner.projectId)
        } else {
            owner.showToast("暂无统计信息")
        }
    }

    private fun openIndicator1(data: Pojo, owner: LingxingYonggongActivity, view: View){
        val count = data.zhibiao1?.allcount ?: 0
        if (count > 0) {
            Utils.openYonggongList(owner.context, 4, projectId = owner.projectId)
        } else {
            owner.showToast("暂无统计信息")
        }
    }

    private fun loadStat() {
        // Cancels an earlier request still in flight, so only the latest response updates the
        // header.
        unsubscribe(subscription)
        subscription = ApiManager.getInstance().getLingxingYonggongStat(projectId, object : SingleDataCallback<Pojo>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(data: Pojo?) {
                    // A null body hides the whole statistics block; on a later non-null load it is
                    // shown again.
                    if (data != null) {
                        binding.statLayout.root.visibility = View.VISIBLE
                        binding.statLayout.state0Count.text = "${data.state0}个"
                        binding.statLayout.state1Count.text = "${data.state1}个"
                        binding.statLayout.state2Count.text = "${data.state2}个"

                        // Count labels use 0 for any missing group, matching the 0 the click
                        // handlers fall back to.
                        binding.statLayout.zhibiao1Count.text = "${data.zhibiao1?.allcount ?: 0}个"
                        binding.statLayout.jianshedanweiCount.text = "${data.jianshedanwei?.allcount ?: 0}个"
                        binding.statLayout.fenbaofangCount.text = "${data.fenbaofang?.allcount ?: 0}个"
                        binding.statLayout.xiangmubuCount.text = "${data.xiangmubu?.allcount ?: 0}个"
                        binding.statLayout.zhibiao0Count.text = "${data.zhibiao0?.allcount ?: 0}个"

                        // Amounts get a ￥ prefix; the possibly-null allmoney is passed straight to
                        // DateUtils.formatMoney.
                        binding.statLayout.jianshedanweiMoney.text = "￥${DateUtils.formatMoney(data.jianshedanwei?.allmoney)}"
                        binding.statLayout.fenbaofangMoney.text = "￥${DateUtils.formatMoney(data.fenbaofang?.allmoney)}"
                        binding.statLayout.xiangmubuMoney.text = "￥${DateUtils.formatMoney(data.xiangmubu?.allmoney)}"
                        binding.statLayout.zhibiao0Money.text = "￥${DateUtils.formatMoney(data.zhibiao0?.allmoney)}"
                        binding.statLayout.zhibiao1Money.text = "￥${DateUtils.formatMoney(data.zhibiao1?.allmoney)}"

                        // Each listener captures this response's data, so clicks check the counts
                        // from the latest successful load; every reload replaces the listeners.
                        binding.statLayout.state0Layout.setOnClickListener { view -> openState0(data, this@LingxingYonggongActivity, view) }
                        binding.statLayout.state1Layout.setOnClickListener { view -> openState1(data, this@LingxingYonggongActivity, view) }
                        binding.statLayout.state2Layout.setOnClickListener { view -> openState2(data, this@LingxingYonggongActivity, view) }

                        binding.statLayout.jianshedanweiLayout.setOnClickListener { view -> openConstructionUnit(data, this@LingxingYonggongActivity, view)}

                        binding.statLayout.fenbaofangLayout.setOnClickListener { view -> openSubcontractor(data, this@LingxingYonggongActivity, view)}

                        binding.statLayout.xiangmubuLayout.setOnClickListener { view -> openProjectDepartment(data, this@LingxingYonggongActivity, view)}

                        binding.statLayout.zhibiao0Layout.setOnClickListener { view -> openIndicator0(data, this@LingxingYonggongActivity, view)}

                        binding.statLayout.zhibiao1Layout.setOnClickListener { view -> openIndicator1(data, this@LingxingYonggongActivity, view)}

                    } else {
                        binding.statLayout.root.visibility = View.GONE
                    }
                }
            })
    }

    //更改状态数量
    private fun updateCount(state: Int, count: Int) {
        // If the tab or its custom view is absent, the event is ignored.
        binding.tabLayout.getTabAt(state)?.let { tab ->
            tab.customView?.let { view ->
                val textView = view.findViewById<TextView>(R.id.count)
                if (count > 0) {
                    textView.text = count.toString()
                    //查询数据库用户是否已经查看
                    val userId = user?.userid ?: 0
                    val stateNumber = DatabaseHelper.getInstance().getStateNumber(userId, projectId, state)
                    // Highlight rule: nothing stored, or a count above the stored one, means
                    // unseen. Example: stored 3, new count 4 on a tab not in view gives a red
                    // background with white text; on the tab in view it gets plain red text and 4
                    // is stored.
                    if (stateNumber == null || count > stateNumber.count) {
                        if (state != binding.viewPager.currentItem) {
                            textView.setBackgroundResource(R.drawable.bg_red_10)
                            textView.setTextColor(Color.WHITE)
                        } else {
                            textView.setBackgroundResource(0)
                            textView.setTextColor(ContextCompat.getColor(this, R.color.redhat_red))
                            DatabaseHelper.getInstance().saveStateNumber(userId, projectId, state, count)
                        }
                    } else {
                        textView.setBackgroundResource(0)
                        textView.setTextColor(ContextCompat.getColor(this, R.color.redhat_red))
                        DatabaseHelper.getInstance().saveStateNumber(userId, projectId, state, count)
                    }
                    textView.visibility = View.VISIBLE
                } else {
                    // A count of 0 or less hides the badge and leaves the stored number as it was.
                    textView.visibility = View.GONE
                }
            }
        }
    }

    private fun updateTabItem() {
        var i = 0
        val length = tabTexts.size
        while (i < length) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                // Inflating the layout again replaces any custom view the tab had, so names and
                // styling are set from scratch.
                tab.setCustomView(R.layout.item_my_task_status_tab)
                tab.customView?.let { view ->
                    val textView = view.findViewById<TextView>(R.id.name)
                    textView.text = tabTexts[i]
                    // Only the current page's tab gets dark text and a visible point; the others
                    // keep the layout's own defaults until TabSelectionListener restyles them.
                    if(i == binding.viewPager.currentItem){
                        textView.setTextColor(Color.parseColor("#1E1F20"))
                        view.findViewById<View>(R.id.point).visibility = View.VISIBLE
                    }
                }
            }
            i++
        }
    }

    //更新状态头部
    private fun updateTaskStateHeader() {
        // Refreshes the adapter first; updateTabItem then dresses the tabs this leaves in place.
        stateAdapter.notifyDataSetChanged()
        updateTabItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LingxingYonggongBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before init so events posted while the screen starts up reach onEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
        context = this
        findView()
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the stats request so its callback does not touch views after the screen is gone.
        unsubscribe(subscription)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Default thread mode, so the handler runs on whatever thread posts the event.
     */
    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            // Type 10 reloads the header statistics.
            10 -> loadStat()
            23 -> {
                val data = event.map
                // Type 23 must carry Int values under "state" and "count"; the casts throw if
                // either is missing or of another type.
                val state = data["state"] as Int
                val count = data["count"] as Int
                updateCount(state, count)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so it is restored after another screen changed the status bar
        // style.
        Utils.setLightStatusBarMode(this)
    }

}
