/*
 * Shows a tabbed task list: a ViewPager filled by TaskStatePagerAdapter is linked to a TabLayout,
 * and each of the five tabs gets a custom view with a label, a selection dot and a count. When the
 * host activity is created, the fragment subscribes to EventBus and runs init, which wires the
 * pager, the tab listeners, the collapsible shortcut menu and the action buttons. It unsubscribes
 * in onDestroyView. A type-22 SystemEvent carries a state index and a count, which updateTaskCount
 * compares with the count last saved in DatabaseHelper for the same user, project and state to
 * choose between a plain red number and a badge. The menu animators and the shortcut buttons share
 * the isAnimation and isExpand flags.
 */
package com.nortetec.redhat.ui.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import app.adapter.TaskStatePagerAdapter
import app.ui.binding.MyTaskBinding2

import com.google.android.material.tabs.TabLayout
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.listener.SimpleAnimatorListener
import com.nortetec.redhat.ui.CurrentTaskActivity
import com.nortetec.redhat.util.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyTaskFragment : BaseFragment() {
    private var _binding: MyTaskBinding2? = null
    /**
     * Non-null access to _binding, valid only while the view exists; it throws when _binding is
     * null.
     */
    private val binding get() = _binding!!

    private lateinit var taskStateAdapter: TaskStatePagerAdapter
    /**
     * Set while a menu height animation runs; it blocks menu toggles and the three shortcut
     * buttons until onAnimationEnd clears it.
     */
    private var isAnimation = false
    /**
     * Set only after the menu finishes expanding; showOrHideMenu uses it to pick hideMenu or
     * showMenu.
     */
    private var isExpand = false
    private var projectId = 0
    private var user: User? = null

    /**
     * Collapsed and expanded menu heights from px(52) and px(228); the animators move
     * layoutParams.height from the current height to one of these.
     */
    private val menuFlodHeight = px(52).toInt()
    private val menuExpandHeight = px(228).toInt()

    /**
     * Labels in pager order, where index i is also the state index used by updateTaskCount and
     * saveStateNumber.
     */
    private val tabTexts = arrayOf("我创建的", "待办", "进行中", "待验收", "已完成")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyTaskBinding2.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pairs with the unregister in onDestroyView, so events are handled only while the view is
        // alive.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding.currentTask.drawable as AnimationDrawable).stop()
        EventBus.getDefault().unregister(this)
    }

    private fun init() {
        Utils.setViewHeight(binding.statusBarHeight)
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId

        taskStateAdapter = TaskStatePagerAdapter(childFragmentManager)
        binding.viewPager.adapter = taskStateAdapter
        // With five pages, a limit of 5 keeps every page alive, so switching tabs does not
        // recreate them.
        binding.viewPager.offscreenPageLimit = 5
        // Opens on index 1; updateTabItem later styles this index as the selected tab.
        binding.viewPager.currentItem = 1
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val tab = binding.tabLayout.getTabAt(position)
                val view = tab?.customView?.findViewById<TextView>(R.id.count)

                // 选中页签后取消红色角标，并记录当前数量
                if (view != null && view.visibility == View.VISIBLE) {
                    view.apply {
                        setBackgroundResource(0)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.redhat_red))
                        // Blank text counts as 0, and any other text goes through
                        // Utils.parseIntOrDefault. For example, text 7 saves 7, so a later event
                        // for this tab with a count of 7 or less shows no badge.
                        val count = text.toString().run {
                            if (isNotEmpty()) Utils.parseIntOrDefault(this) else 0
                        }

                        // A missing user is stored under id 0, matching the lookup in
                        // updateTaskCount.
                        DatabaseHelper.getInstance().saveStateNumber(user?.userid ?: 0, projectId, position, count)
                    }
                }
            }
        })

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // This listener only recolours the dot and the label; the count badge is cleared by the
        // page listener above.
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())

        binding.menuView.setOnClickListener {
            showOrHideMenu()
        }

        binding.addTask.setOnClickListener {
            // Ignored while the menu is animating, as are the other two shortcut buttons below.
            if (!isAnimation) {
                Utils.openAddTask(requireContext(), projectId = projectId)
            }
        }

        binding.addCloud.setOnClickListener {
            if (!isAnimation) {
                Utils.openAddCloud(requireContext(), 1, projectId)
            }
        }

        binding.useCamera.setOnClickListener {
            if (!isAnimation) {
                Utils.openWaterCamera(requireContext())
            }
        }

        binding.currentTask.setOnClickListener {
            startActivity(Intent(requireContext(), CurrentTaskActivity::class.java))
        }

        binding.taskSearch.setOnClickListener {
            Utils.openSearchTask(requireContext())
        }

        // Users with role 10 do not see the current-task button. For everyone else its drawable
        // animation starts here and is stopped in onDestroyView.
        if (user != null && user?.role == 10) {
            binding.currentTask.visibility = View.GONE
        } else {
            (binding.currentTask.drawable as AnimationDrawable).start()
        }

        updateTaskStateHeader()
    }

    private fun showOrHideMenu() {
        // Taps during an animation are dropped, not queued.
        if (!isAnimation) {
            if (isExpand) {
                hideMenu()
            } else {
                showMenu()
            }
        }
    }

    private fun showMenu() {
        if (!isAnimation) {
            isAnimation = true
            // Starting from the measured height lets an animation begin wherever the view is. Each
            // frame writes the value into layoutParams and reassigns them so the view is laid out
            // again.
            val animator = ValueAnimator.ofInt(binding.menuView.height, menuExpandHeight).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    binding.menuView.layoutParams.apply {
                        height = it.animatedValue as Int
                        binding.menuView.layoutParams = this
                    }
                }
                addListener(object : SimpleAnimatorListener() {
                    // The flags change only at the end, so isExpand always describes a finished
                    // position.
                    override fun onAnimationEnd(animation: Animator) {
                        isExpand = true
                        isAnimation = false
                        binding.menuArrow.setImageResource(R.drawable.ic_member_arrow_down)
                    }
                })
            }
            animator.start()
        }
    }

    private fun hideMenu() {
        if (!isAnimation) {
            isAnimation = true
            // Same steps as showMenu, but toward menuFlodHeight; at the end the arrow switches to
            // the up icon.
            val animator = ValueAnimator.ofInt(binding.menuView.height, menuFlodHeight).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    binding.menuView.layoutParams.apply {
                        height = it.animatedValue as Int
                        binding.menuView.layoutParams = this
                    }
                }
                addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        isExpand = false
                        isAnimation = false
                        binding.menuArrow.setImageResource(R.drawable.ic_arrow_up)
                    }
                })
            }
            animator.start()
        }
    }

    private fun updateTabItem() {
        for (i in tabTexts.indices) {
            binding.tabLayout.getTabAt(i)?.run {
                // Installs the layout whose name, point and count views are later looked up by id
                // here, in updateTaskCount and in TabSelectionListener.
                setCustomView(R.layout.item_my_task_status_tab)
                customView?.run {
                    val textView = findViewById<TextView>(R.id.name).apply {
                        text = tabTexts[i]
                    }
                    // Only the current page's tab is styled as selected here; TabSelectionListener
                    // restyles tabs on later changes.
                    if (i == binding.viewPager.currentItem) {
                        textView.setTextColor(Color.parseColor("#1E1F20"))
                        findViewById<View>(R.id.point).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 根据任务状态更新任务总数量
     *
     * @param state 任务状态
     * @param count 任务总数量
     */
    private fun updateTaskCount(state: Int, count: Int) {
        // state is used as a tab index, so an out-of-range state finds no tab and nothing happens.
        binding.tabLayout.getTabAt(state)?.customView?.run {
            val textView = findViewById<TextView>(R.id.count)

            if (count > 0) {
                val userId = user?.userid ?: 0
                val taskStateNumber = DatabaseHelper.getInstance().getStateNumber(userId, projectId, state)

                // && binds tighter than ||, so the count shows plainly and is saved when it does
                // not exceed the stored count or its tab is open. Otherwise it gets a red badge
                // and the stored count is kept. For example, stored 3 and event 5 on another tab
                // shows a white 5 on red until that tab is selected.
                if (taskStateNumber != null && count <= taskStateNumber.count || state == binding.viewPager.currentItem) {
                    textView.apply {
                        setBackgroundResource(0)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.redhat_red))
                    }

                    DatabaseHelper.getInstance().saveStateNumber(userId, projectId, state, count)
                } else {
                    textView.apply {
                        setBackgroundResource(R.drawable.bg_red_10)
                        setTextColor(Color.WHITE)
                    }
                }

                textView.apply {
                    visibility = View.VISIBLE
                    text = count.toString()
                }
            } else {
                // Zero or negative counts hide the number and leave the stored count unchanged.
                textView.visibility = View.GONE
            }
        }
    }

    /**
     * 更新任务头部
     */
    private fun updateTaskStateHeader() {
        // The linked TabLayout rebuilds its tabs when the adapter changes, so the custom views are
        // applied again right after.
        taskStateAdapter.notifyDataSetChanged()
        updateTabItem()
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            22 -> { // 根据任务状态，更新对应任务数量
                val map = event.map
                val state = map["state"] as Int
                val count = map["count"] as Int
                updateTaskCount(state, count)
            }
        }
    }

    /**
     * Being a nested class that is not inner, it holds no fragment reference and works only
     * through each tab's custom view.
     */
    private class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.run {
                findViewById<View>(R.id.point).visibility = View.VISIBLE
                findViewById<TextView>(R.id.name).setTextColor(Color.parseColor("#1E1F20"))
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.run {
                findViewById<View>(R.id.point).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.name).setTextColor(Color.parseColor("#8F92A1"))
            }
        }

        /**
         * Reselecting a tab changes nothing.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    companion object {

        /**
         * Takes no arguments; project, user and counts are read in init.
         */
        fun newInstance(): MyTaskFragment {
            return MyTaskFragment()
        }
    }

}
