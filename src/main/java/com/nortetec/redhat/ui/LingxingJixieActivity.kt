/*
 * Shows one project's 零星机械 records as four state tabs in a ViewPager, with a header summarising
 * counts and amounts per state and per party. onCreate inflates the binding, registers with
 * EventBus and runs findView and then init, which reads the user and project and then loads the
 * header from the server. SystemEvent messages drive later updates: type 24 sets a tab's badge
 * count and type 14 reloads the header. Badge counts are saved per user, project and tab through
 * DatabaseHelper, so a count that grew since it was last seen stays highlighted until that tab is
 * opened.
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

import app.adapter.LingxingJixieStateAdapter

import com.nortetec.redhat.util.DateUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.ui.binding.LingxingJixieBinding

import rx.Subscription

/**
 * 零星机械
 */
class LingxingJixieActivity : BaseActivity() {

    private lateinit var binding: LingxingJixieBinding
    /**
     * Holds the activity itself and is assigned in onCreate before init, so the page listener and
     * the stat launchers can use it.
     */
    private lateinit var context: LingxingJixieActivity
    /**
     * Current header request, kept so that a reload or onDestroy can hand it to unsubscribe.
     */
    private var subscription: Subscription? = null
    /**
     * Stays 0 until init reads it from preferences, which happens before any request or click can
     * use it.
     */
    private var projectId = 0
    /**
     * May be null, so each saved or read badge count falls back to userid 0.
     */
    private var user: User? = null

    /**
     * The listeners read projectId when clicked, not when set, so running before init still passes
     * the loaded project.
     */
    private fun findView() {
        binding.add.setOnClickListener {
            Utils.openAddLingxingJixie(
                this,
                projectId = projectId
            )
        }
        binding.ledger.setOnClickListener {
            Utils.openLedgerActivity(this, 1)
        }
    }

    /**
     * Order matters: tabTexts must be set before updateTaskStateHeader reads it, and
     * setupWithViewPager must create the tabs from the adapter before updateTabItem gives them
     * custom views.
     */
    private fun init() {
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId
        tabTexts = tabArray
        stateAdapter =
            LingxingJixieStateAdapter(supportFragmentManager)
        binding.viewPager.adapter = stateAdapter
        // With four tabs, a limit of 4 keeps every page's fragment alive while switching.
        binding.viewPager.offscreenPageLimit = 4

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.getTabAt(position)?.let {
                    val textView = it.customView?.findViewById<TextView>(R.id.count)
                    // A hidden badge means a count of 0, so nothing is saved for that tab.
                    if (textView != null && textView.visibility == View.VISIBLE) {
                        // Opening a tab removes the highlight that updateCount adds to a grown
                        // count.
                        textView.setBackgroundResource(0)
                        textView.setTextColor(ContextCompat.getColor(context, R.color.redhat_red))
                        // Empty text counts as 0; for example, a badge showing "5" saves 5, so a
                        // later updateCount with 5 is no longer treated as new.
                        val count =
                            if (textView.text.toString().isNotEmpty()) Utils.parseIntOrDefault(
                                textView.text.toString()
                            ) else 0
                        DatabaseHelper.getInstance()
                            .saveStateNumber(user?.userid ?: 0, projectId, position, count)
                    }
                }
            }
        })

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(TaskTabSelectedListener())

        // Each collapse or expand of the app bar posts its vertical offset as a type 20
        // SystemEvent.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            EventBus.getDefault().post(SystemEvent(20, verticalOffset))
        })

        binding.titleBar.setOnActionClickedListener {
            startActivity(Intent(this, SearchLingxingJixieActivity::class.java))
        }

        updateTaskStateHeader()

        loadStat()
    }

    private fun loadStat() {
        unsubscribe(subscription)
        // A null response hides the whole header, and a non-null one fills every row and rebinds
        // the click targets.
        subscription =
            ApiManager.getInstance().getLingxingJixieStat(projectId, object : SingleDataCallback<Pojo>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(t: Pojo?) {
                    if (t != null) {
                        binding.header.root.visibility = View.VISIBLE
                        binding.header.state0Count.text = "${t.state0}个"
                        binding.header.state1Count.text = "${t.state1}个"
                        binding.header.state2Count.text = "${t.state2}个"
                        // A missing party block shows "0个", and its amount goes through
                        // formatMoney with a null value.
                        binding.header.jianshedanweiCount.text = "${t.jianshedanwei?.allcount ?: 0}个"
                        binding.header.jianshedanweiMoney.text = "￥${DateUtils.formatMoney(t.jianshedanwei?.allmoney)}"
                        binding.header.fenbaofangCount.text = "${t.fenbaofang?.allcount ?: 0}个"
                        binding.header.fenbaofangMoney.text = "￥${DateUtils.formatMoney(t.fenbaofang?.allmoney)}"
                        binding.header.xiangmubuCount.text = "${t.xiangmubu?.allcount ?: 0}个"
                        binding.header.xiangmubuMoney.text = "￥${DateUtils.formatMoney(t.xiangmubu?.allmoney)}"
                        binding.header.zhibiao0Count.text = "${t.zhibiao0?.allcount ?: 0}个"
                        binding.header.zhibiao0Money.text = "￥${DateUtils.formatMoney(t.zhibiao0?.allmoney)}"
                        binding.header.zhibiao1Count.text = "${t.zhibiao1?.allcount ?: 0}个"
                        binding.header.zhibiao1Money.text = "￥${DateUtils.formatMoney(t.zhibiao1?.allmoney)}"

                        // Each listener captures this response's t, so a click checks the counts
                        // that are on screen, not newer server data.
                        binding.header.state0Layout.setOnClickListener {
                            openState0(t, it)
                        }
                        binding.header.state1Layout.setOnClickListener {
                            openState1(t, it)
                        }
                        binding.header.state2Layout.setOnClickListener {
                            openState2(t, it)
                        }
                        binding.header.jianshedanweiLayout.setOnClickListener {
                            openBuildingStat(t, it)
                        }
                        binding.header.fenbaofangLayout.setOnClickListener {
                            openSubcontractStat(t, it)
                        }
                        binding.header.xiangmubuLayout.setOnClickListener {
                            openProjectStat(t, it)
                        }
                        binding.header.zhibiao0Layout.setOnClickListener {
                            openZhibiao0Stat(t, it)
                        }
                        binding.header.zhibiao1Layout.setOnClickListener {
                            openZhibiao1Stat(t, it)
                        }
                    } else {
                        binding.header.root.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Each open method below opens a list only when its count is above zero and otherwise shows
     * the same toast; this one and openBuildingStat pass 1 with a title that names the party.
     */
    private fun openProjectStat(t: Pojo, it: View?) {
        if ((t.xiangmubu?.allcount ?: 0) > 0) {
            Utils.openEquipmentKanbanList(context, 1, title = "项目部", projectId = projectId)
        } else {
            showToast("暂无统计信息")
        }
    }

    /**
     * openZhibiao0Stat and openZhibiao1Stat differ only in the list type they pass, 3 or 4.
     */
    private fun openZhibiao0Stat(t: Pojo, it: View?) {
        if ((t.zhibiao0?.allcount ?: 0) > 0) {
            Utils.openEquipmentKanbanList(context, 3, projectId = projectId)
        } else {
            showToast("暂无统计信息")
        }
    }

    private fun openZhibiao1Stat(t: Pojo, it: View?) {
        if ((t.zhibiao1?.allcount ?: 0) > 0) {
            Utils.openEquipmentKanbanList(context, 4, projectId = projectId)
        } else {
            showToast("暂无统计信息")
        }
    }

    /**
     * The three state openers pass list type 0 together with their own state index, 0, 1 or 2.
     */
    private fun openState0(t: Pojo, it: View?) {
        if (t.state0 > 0) {
            Utils.openEquipmentKanbanList(context, 0, 0, projectId = projectId)
        } else {
            showToast("暂无统计信息")
        }
    }

    private fun openState1(t: Pojo, it: View?) {
        if (t.state1 > 0) {
            Utils.openEquipmentKanbanList(context, 0, 1, projectId = projectId)
        } else {
            showToast("暂无统计信息")
        }
    }

    private fun openState2(t: Pojo, it: View?) {
        if (t.state2 > 0) {
            Utils.openEquipmentKanbanList(context, 0, 2, projectId = projectId)
        } else {
            showToast("暂无统计信息")
        }
    }

    private fun openBuildingStat(t: Pojo, it: View?) {
        if ((t.jianshedanwei?.allcount ?: 0) > 0) {
            Utils.openEquipmentKanbanList(context, 1, title = "建设单位", projectId = projectId)
        } else {
            showToast("暂无统计信息")
        }
    }

    /**
     * Unlike the other party rows, this one opens through openJixieListByStat.
     */
    private fun openSubcontractStat(t: Pojo, it: View?) {
        if ((t.fenbaofang?.allcount ?: 0) > 0) {
            Utils.openJixieListByStat(context, 1, projectId = projectId)
        } else {
            showToast("暂无统计信息")
        }
    }

    /**
     * tabCount is the tab index that the type 24 event calls state, and tabs without a custom view
     * are skipped.
     */
    private fun updateCount(tabCount: Int, count: Int) {
        val tabAt = binding.tabLayout.getTabAt(tabCount)
        tabAt?.let {
            val tabView = it.customView
            if (tabView != null) {
                val textView =
                    tabView.findViewById<TextView>(R.id.count)
                if (count > 0) {
                    // The last count saved for this user, project and tab, or null if none was
                    // saved.
                    val number =
                        DatabaseHelper.getInstance()
                            .getStateNumber(user?.userid ?: 0, projectId, tabCount)
                    // a grown count stays highlighted until its tab is the one shown
                    if (number == null || count > number.count) {
                        // Example: saved 3, new 5 on a tab that is not shown gives a red badge
                        // that is not saved; the same on the current tab is saved at once as 5.
                        if (tabCount != binding.viewPager.currentItem) {
                            textView.setBackgroundResource(R.drawable.bg_red_10)
                            textView.setTextColor(Color.WHITE)
                        } else {
                            textView.setBackgroundResource(0)
                            textView.setTextColor(ContextCompat.getColor(this, R.color.redhat_red))
                            DatabaseHelper.getInstance()
                                .saveStateNumber(user?.userid ?: 0, projectId, tabCount, count)
                        }
                    } else {
                        // The count did not grow (for example, saved 5 and new 4), so the badge
                        // stays plain and the lower value replaces the saved one.
                        textView.setBackgroundResource(0)
                        textView.setTextColor(ContextCompat.getColor(this, R.color.redhat_red))
                        DatabaseHelper.getInstance()
                            .saveStateNumber(user?.userid ?: 0, projectId, tabCount, count)
                    }
                    textView.visibility = View.VISIBLE
                    textView.text = count.toString()
                } else {
                    // A count of 0 or below hides the badge and leaves the saved value untouched.
                    textView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gives every tab the custom layout and its label, and styles only the current tab as
     * selected; the other tabs keep the layout's own look.
     */
    private fun updateTabItem() {
        for (i in tabTexts.indices) {
            val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
            tab?.setCustomView(R.layout.item_my_task_status_tab)
            val view = tab?.customView
            if (view != null) {
                val tabTextView = view.findViewById<TextView>(R.id.name)
                tabTextView.text = tabTexts[i]

                if (i == binding.viewPager.currentItem) {
                    tabTextView.setTextColor(Color.parseColor("#1E1F20"))
                    view.findViewById<View>(R.id.point).visibility = View.VISIBLE
                }
            }
        }
    }

    private lateinit var stateAdapter: FragmentPagerAdapter

    private val tabArray = arrayOf("审核中", "已审核", "待结算", "已结算")
    private lateinit var tabTexts: Array<String>

    private fun updateTaskStateHeader() {
        // Refreshing the adapter first makes the tabs match the pages before their custom views
        // are set.
        stateAdapter.notifyDataSetChanged()
        updateTabItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LingxingJixieBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered before init, so events posted while loading are already received; onDestroy
        // removes the registration.
        EventBus.getDefault().register(this)
        context = this
        findView()
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending header request, so its callback does not write into a destroyed view.
        unsubscribe(subscription)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        if (event.type == 24) {
            val map = event.map
            // The casts need both keys to hold Int values; a missing or differently typed entry
            // throws here.
            val state = map["state"] as Int
            val count = map["count"] as Int
            updateCount(state, count)
        } else if (event.type == 14) {
            loadStat()
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the status bar style comes back after other screens change
        // it.
        Utils.setLightStatusBarMode(this)
    }

}
