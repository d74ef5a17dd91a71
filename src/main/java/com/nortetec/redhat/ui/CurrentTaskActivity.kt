/*
 * Shows the current user's tasks in four tab pages for either the week or the month range, with a
 * count badge on each tab. The week and month toggles set taskType and post SystemEvent 2 or 3 on
 * EventBus. Counts come back as SystemEvent type 21 carrying state and count, and updateTaskCount
 * handles them. Counts already seen are stored in DatabaseHelper per user, project, tab index and
 * range. A larger count on a tab that isn't current shows as a red badge, and selecting that tab
 * saves the count and clears the badge. The activity registers on EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.nortetec.redhat.ui

import app.adapter.TaskHeaderAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.StateNumber
import com.nortetec.redhat.data.TaskRangeDate
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.CurrentTaskBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.nortetec.redhat.util.DateUtils

class CurrentTaskActivity : BaseActivity() {

    private lateinit var binding: CurrentTaskBinding
    /**
     * Set in onCreate before init; the page listener uses it so ContextCompat gets the activity
     * rather than the anonymous listener object.
     */
    private lateinit var context: CurrentTaskActivity
    private lateinit var taskHeaderAdapter: TaskHeaderAdapter
    private var projectId: Int = 0
    /**
     * 0 means week and 1 means month; it picks which stored set of counts the badges read and
     * write. It stays 0 until the month layout is tapped.
     */
    private var taskType: Int = 0
    /**
     * When null, userId 0 is used as the storage key for saved counts.
     */
    private var user: User? = null
    /**
     * Array order fixes the tab index, which doubles as the task state key: 0 待办, 1 进行中, 2 待验收, 3
     * 已完成. Its length drives the updateTabItem loop.
     */
    private val tabTexts = arrayOf("待办", "进行中", "待验收", "已完成")

    private fun init() {
        Utils.setViewHeight(binding.statusBarHeight)
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId
        // 返回
        binding.back.setOnClickListener {
            finish()
        }
        // The week and month handlers differ only in which layout gets the highlighted background
        // and dark title, the taskType value, and the event type posted: 2 for week, 3 for month.
        binding.weekLayout.setOnClickListener {
            binding.weekLayout.setBackgroundResource(R.drawable.bg_current_task_time)
            binding.monthLayout.setBackgroundResource(0)
            binding.weekTitle.setTextColor(Color.parseColor("#1E1F20"))
            binding.monthTitle.setTextColor(Color.parseColor("#7C7C7C"))
            taskType = 0
            EventBus.getDefault().post(SystemEvent(2))
        }
        binding.monthLayout.setOnClickListener {
            binding.weekLayout.setBackgroundResource(0)
            binding.monthLayout.setBackgroundResource(R.drawable.bg_current_task_time)
            binding.weekTitle.setTextColor(Color.parseColor("#7C7C7C"))
            binding.monthTitle.setTextColor(Color.parseColor("#1E1F20"))
            taskType = 1
            EventBus.getDefault().post(SystemEvent(3))
        }
        taskHeaderAdapter = TaskHeaderAdapter(supportFragmentManager, 1)
        binding.viewPager.adapter = taskHeaderAdapter
        // With four pages and a limit of 4, every page stays within range of the current one, so
        // none is destroyed when switching.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Selecting a page with a visible count marks it as seen: the badge background is
            // removed, the text turns red, and the shown number is saved for the current range.
            // Example: tab 1 shows 5 and 5 is saved; a later count of 5 isn't greater, so it stays
            // plain, while 7 would show the badge again.
            override fun onPageSelected(position: Int) {
                val tab = binding.tabLayout.getTabAt(position)
                if (tab != null) {
                    val customView = tab.customView
                    val countView = customView?.findViewById<TextView>(R.id.count)
                    if (countView != null && countView.visibility == View.VISIBLE) {
                        countView.setBackgroundResource(0)
                        countView.setTextColor(ContextCompat.getColor(context, R.color.redhat_red))
                        val count = countView.text.toString()
                        // Non-empty text goes through Utils.parseIntOrDefault; empty text saves 0.
                        val countInt = if (count.isNotEmpty()) {
                            Utils.parseIntOrDefault(count)
                        } else {
                            0
                        }
                        val userId = user?.userid ?: 0
                        if (taskType == 0) {
                            DatabaseHelper.getInstance().saveWeekStateNumber(userId, projectId, position, countInt)
                        } else {
                            DatabaseHelper.getInstance().saveMonthStateNumber(userId, projectId, position, countInt)
                        }
                    }
                }
            }
        })
        // Give the TabLayout the ViewPager
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Added after setupWithViewPager, which already links tab taps to pages; this listener
        // only restyles the custom views.
        binding.tabLayout.addOnTabSelectedListener(TaskTabSelectedListener())
        // Must run after setupWithViewPager has created the tabs, because updateTabItem fetches
        // them by index.
        updateTaskStateHeader()
        loadRangeDate()
    }

    /**
     * Only onSuccess is overridden here; a null result leaves both date labels as they are.
     */
    private fun loadRangeDate() {
        ApiManager.getInstance().getCurrentTaskRangeDate(projectId, object : SingleDataCallback<TaskRangeDate>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(t: TaskRangeDate?) {
                if (t != null) {
                    // Each label is start and end formatted as MM.dd and joined by a hyphen, for
                    // example 03.04-03.10.
                    binding.weekDate.text = DateUtils.format(t.week_startdate, "MM.dd") +
                            "-" + DateUtils.format(t.week_enddate, "MM.dd")
                    binding.monthDate.text = DateUtils.format(t.month_startdate, "MM.dd") +
                            "-" + DateUtils.format(t.month_enddate, "MM.dd")
                }
            }
        })
    }

    /**
     * Setting the custom view replaces each tab's view. Only the tab at the current page gets the
     * dark name and visible point; the others keep the layout's defaults.
     */
    private fun updateTabItem() {
        for (i in tabTexts.indices) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(R.layout.item_my_task_status_tab)
                val customView = tab.customView
                if (customView != null) {
                    val nameView = customView.findViewById<TextView>(R.id.name)
                    nameView.text = tabTexts[i]
                    if (i == binding.viewPager.currentItem) {
                        nameView.setTextColor(Color.parseColor("#1E1F20"))
                        customView.findViewById<View>(R.id.point).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * state is the tab index. A count of zero or less hides the badge. Example (week, stored 3,
     * tab 0 current): count 5 on tab 2 gives a red badge with white text and saves nothing. Count
     * 5 on tab 0, or count 2 on tab 2, gives plain red text and is saved, so the stored value can
     * go down.
     */
    private fun updateTaskCount(state: Int, count: Int) {
        val tab = binding.tabLayout.getTabAt(state)
        if (tab != null) {
            val customView = tab.customView
            if (customView != null) {
                val countView = customView.findViewById<TextView>(R.id.count)
                if (count > 0) {
                    val userId = user?.userid ?: 0
                    // The stored count is looked up in the week or month set according to
                    // taskType.
                    val saveCountModel: StateNumber? = if (taskType == 0) {
                        DatabaseHelper.getInstance().getWeekStateNumber(userId, projectId, state)
                    } else {
                        DatabaseHelper.getInstance().getMonthStateNumber(userId, projectId, state)
                    }
                    // 如果没有查到, 或者比记录的count 大, 而且当前选中的不是这一个, 才显示
                    // 否则直接记录
                    if ((saveCountModel == null || count > saveCountModel.count) && state != binding.viewPager.currentItem) {
                        countView.setBackgroundResource(R.drawable.bg_red_10)
                        countView.setTextColor(Color.WHITE)
                    } else {
                        countView.setBackgroundResource(0)
                        countView.setTextColor(ContextCompat.getColor(this, R.color.redhat_red))
                        if (taskType == 0) {
                            DatabaseHelper.getInstance().saveWeekStateNumber(userId, projectId, state, count)
                        } else {
                            DatabaseHelper.getInstance().saveMonthStateNumber(userId, projectId, state, count)
                        }
                    }
                    // Text and visibility are set after styling in both branches, so a badge
                    // hidden by an earlier zero count reappears.
                    countView.visibility = View.VISIBLE
                    countView.text = count.toString()
                } else {
                    countView.visibility = View.GONE
                }
            }
        }
    }

    private fun updateTaskStateHeader() {
        // TabLayout rebuilds its tabs from the adapter when notified, so the custom views are
        // applied afterwards in updateTabItem.
        taskHeaderAdapter.notifyDataSetChanged()
        updateTabItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CurrentTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paired with the unregister in onDestroy so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this)
        context = this@CurrentTaskActivity
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * No thread mode is given, so the handler runs on whichever thread posted the event, and
     * updateTaskCount touches views on that thread.
     */
    @Subscribe
    fun onEvent(event: SystemEvent) {
        // A type 21 map must hold Int values under state and count; a missing key or a value of
        // another type throws at the cast.
        if (event.type == 21) {
            val map = event.map
            val state = map["state"] as Int
            val count = map["count"] as Int
            updateTaskCount(state, count)
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}
