/*
 * Shows four task-state tabs in a ViewPager and marks each tab's count as new or already seen. The
 * user can switch between week and month task views. The per-tab counts arrive as SystemEvent type
 * 21 through EventBus. Each count is compared with the last count stored in DatabaseHelper for
 * that user, project, tab and period. A larger count on a tab that is not open gets a badge style,
 * and opening the tab clears the badge and stores the count. The order of setup matters:
 * onCreateView creates the binding, then onActivityCreated registers for events and calls init,
 * and onDestroyView unregisters.
 */
package com.nortetec.redhat.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.TaskRangeDate
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.ui.AddTaskActivity
import com.nortetec.redhat.ui.MyTaskActivity
import app.adapter.TaskStateAdapter
import com.nortetec.redhat.util.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.binding.FragmentCurrentTaskBinding
import com.nortetec.redhat.helper.UiHelper

class CurrentTaskFragment : BaseFragment() {

    private var _binding: FragmentCurrentTaskBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private lateinit var taskStateAdapter: TaskStateAdapter
    private val tabTexts = arrayOf("待办", "进行中", "待验收", "已完成")
    private var projectId = 0
    /**
     * Chooses which stored counts (week or month) are read and written, and is set by the week and
     * month tab clicks.
     */
    private var taskType = 0 // 0:本周任务 1:本月任务
    private var user: User? = null

    private fun init() {
        UiHelper.fitStatusBar(binding.statusBarHeight)
        // If no current user is found, the later reads and writes of stored counts use user id 0.
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId
        taskStateAdapter = TaskStateAdapter(childFragmentManager)
        binding.viewPager.adapter = taskStateAdapter
        // With four pages, a limit of 4 keeps every page's fragment alive while switching tabs.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val tab = binding.tabLayout.getTabAt(position)
                if (tab != null) {
                    val countView = tab.customView?.findViewById<TextView>(R.id.count)
                    // When a tab with a visible badge is opened, its count counts as seen: the
                    // badge style is removed and the shown number is stored. Later events with the
                    // same or a lower count then stay plain.
                    if (countView != null && countView.isVisible) {
                        countView.setBackgroundResource(0)
                        countView.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.redhat_red
                            )
                        )
                        val text = countView.text.toString()
                        // An empty badge text stores 0.
                        val count = if (text.isNotEmpty()) UiHelper.parseCount(text) else 0
                        val userId = if (user != null) user!!.userid else 0
                        // taskType picks the store: week counts via saveWeekStateNumber, month counts
                        // via saveMonthStateNumber. The same split is used when reading in
                        // updateTaskCount.
                        if (taskType == 0) {
                            DatabaseHelper.getInstance()
                                .saveWeekStateNumber(userId, projectId, position, count)
                        } else {
                            DatabaseHelper.getInstance()
                                .saveMonthStateNumber(userId, projectId, position, count)
                        }
                    }
                }
            }
        })
        // This must run before updateTabItem, because the tabs it creates are the ones that get
        // custom views.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(TabStyleListener())

        binding.addTaskButton.setOnClickListener { startActivity(Intent(context, AddTaskActivity::class.java)) }
        binding.myTaskIcon.setOnClickListener { startActivity(Intent(context, MyTaskActivity::class.java)) }
        binding.weekTab.setOnClickListener {
            binding.weekTab.setBackgroundResource(R.drawable.bg_current_task_time)
            binding.monthTab.setBackgroundResource(0)
            binding.weekLabel.setTextColor(Color.parseColor("#1E1F20"))
            binding.monthLabel.setTextColor(Color.parseColor("#7C7C7C"))
            taskType = 0
            // Tells other listeners that the week view was chosen. The month tab posts type 3 in
            // the same way.
            EventBus.getDefault().post(SystemEvent(2))
        }
        binding.monthTab.setOnClickListener {
            binding.weekTab.setBackgroundResource(0)
            binding.monthTab.setBackgroundResource(R.drawable.bg_current_task_time)
            binding.weekLabel.setTextColor(Color.parseColor("#7C7C7C"))
            binding.monthLabel.setTextColor(Color.parseColor("#1E1F20"))
            taskType = 1
            EventBus.getDefault().post(SystemEvent(3))
        }
        (binding.myTaskIcon.drawable as AnimationDrawable).start()
        updateTaskStateHeader()
        loadRangeDate()
    }

    /**
     * 获取本周本月范围
     */
    private fun loadRangeDate() {
        // Reads the project id again from preferences instead of using the field set in init.
        val projectId = PreferencesHelper.getInstance().projectId
        ApiManager.getInstance().getCurrentTaskRangeDate(projectId, object : SingleDataCallback<TaskRangeDate?>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(data: TaskRangeDate?) {
                // A null result leaves both range labels as they were.
                if (data != null) {
                    // Each label reads as start and end in the form MM.dd-MM.dd.
                    binding.weekRange.text = DateUtils.format(data.week_startdate, "MM.dd") + "-" + DateUtils.format(data.week_enddate, "MM.dd")
                    binding.monthRange.text = DateUtils.format(data.month_startdate, "MM.dd") + "-" + DateUtils.format(data.month_enddate, "MM.dd")
                }
            }
        })
    }


    /**
     * Puts the custom tab layout on each of the four tabs. Only the tab matching the current page
     * gets the selected style here, and later changes come from TabStyleListener.
     */
    private fun updateTabItem() {
        for (i in tabTexts.indices) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(R.layout.item_task_status_tab)
                val tabView = tab.customView
                if (tabView != null) {
                    val tabText: TextView = tabView.findViewById(R.id.name)
                    tabText.text = tabTexts[i]
                    if (i == binding.viewPager.currentItem) {
                        tabText.setTextColor(Color.parseColor("#1E1F20"))
                        val dot = tabView.findViewById<View>(R.id.point)
                        dot.isVisible = true
                    }
                }
            }
        }
    }

    /**
     * state is the tab index and count is the new total for that tab. A count of 0 or less hides
     * the badge and stores nothing.
     */
    private fun updateTaskCount(state: Int, count: Int) {

        val tab = binding.tabLayout.getTabAt(state)
        if (tab != null) {
            val tabView = tab.customView
            if (tabView != null) {
                val countView: TextView = tabView.findViewById(R.id.count)

                if (count > 0) {
                    val userId = if (user != null) user!!.userid else 0
                    val stateNumber = if (taskType == 0) {
                        // 本周任务
                        DatabaseHelper.getInstance().getWeekStateNumber(userId, projectId, state)
                    } else {
                        // 本月任务
                        DatabaseHelper.getInstance().getMonthStateNumber(userId, projectId, state)
                    }
                    // && binds tighter than ||, so the badge stays plain when the stored count is
                    // at least the new count, or when this tab is already open. For example,
                    // stored 5 and new 7 on a closed tab gives the badge style. Stored 5 and new 5
                    // stays plain and stores 5 again. A missing record on a closed tab also gives
                    // the badge style.
                    if (stateNumber != null && count <= stateNumber.count || state == binding.viewPager.currentItem) {
                        // 数量未增加或处于当前页面，不显示new
                        countView.setBackgroundResource(0)
                        countView.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.redhat_red
                            )
                        )
                        if (taskType == 0) {
                            DatabaseHelper.getInstance()
                                .saveWeekStateNumber(userId, projectId, state, count)
                        } else {
                            DatabaseHelper.getInstance()
                                .saveMonthStateNumber(userId, projectId, state, count)
                        }
                    } else {
                        countView.setBackgroundResource(R.drawable.bg_red_10)
                        countView.setTextColor(Color.WHITE)
                    }
                    countView.isVisible = true
                    // Totals above 99 are shown as 99+.
                    countView.text = if (count > 99) "99+" else count.toString() + ""
                } else {
                    countView.isVisible = false
                }
            }
        }
    }


    /**
     * 刷新任务状态Tab
     */
    private fun updateTaskStateHeader() {
        // The TabLayout rebuilds its tabs from the adapter after this call, so the custom views
        // are applied afterwards.
        taskStateAdapter.notifyDataSetChanged()
        updateTabItem()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the count events are only handled
        // while the view exists.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCurrentTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding.myTaskIcon.drawable as AnimationDrawable).stop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        if (event.type == 21) {
            val map = event.map
            // Type 21 events must carry Int values under "state" and "count", or these casts
            // throw.
            val state = map["state"] as Int
            val count = map["count"] as Int
            updateTaskCount(state, count)
        }
    }

    /**
     * Marks the selected tab with a visible dot and dark text. An unselected tab gets grey text
     * and an INVISIBLE dot, which keeps its space in the layout. Tabs without a custom view are
     * skipped.
     */
    class TabStyleListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val tabView = tab?.customView
            if (tabView != null) {
                val dot = tabView.findViewById<View>(R.id.point)
                dot.isVisible = true
                val text: TextView = tabView.findViewById(R.id.name)
                text.setTextColor(Color.parseColor("#1E1F20"))
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val tabView = tab?.customView
            if (tabView != null) {
                val dot = tabView.findViewById<View>(R.id.point)
                dot.visibility = View.INVISIBLE
                val text: TextView = tabView.findViewById(R.id.name)
                text.setTextColor(Color.parseColor("#8F92A1"))
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    companion object {
        fun newInstance(): CurrentTaskFragment {
            return CurrentTaskFragment()
        }
    }
}
