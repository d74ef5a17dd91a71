/*
 * Shows the user's tasks for the current project in five pages, one per task state. Its custom
 * tabs each carry the state name, a selection dot and a count badge. Counts arrive as EventBus
 * events of type 22 and pass through updateTaskCount, which compares them with the last count
 * stored in DatabaseHelper for that user, project and state. A count above the stored one on an
 * unselected tab is drawn as a red filled badge. Once that tab is viewed, onPageSelected stores
 * the shown count and turns the badge into plain red text. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.nortetec.redhat.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.adapter.TaskStatePagerAdapter
import app.ui.binding.MyTaskBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyTaskActivity : BaseActivity() {
    private lateinit var binding : MyTaskBinding
    private lateinit var context : MyTaskActivity
    private lateinit var taskHeaderAdapter : TaskStatePagerAdapter
    private var projectId = 0
    /**
     * Null when there is no current user; its id then falls back to 0 in every stored count key.
     */
    private var user : User? = null

    /**
     * Index i is both the tab position and the task state number used in events and stored counts.
     */
    private val tabTexts = arrayOf("我创建的", "待办", "进行中", "待验收", "已完成")

    private fun init() {
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId

        taskHeaderAdapter = TaskStatePagerAdapter(supportFragmentManager, 1)
        binding.viewPager.adapter = taskHeaderAdapter
        // Keeps all five pages alive, so switching tabs does not recreate them.
        binding.viewPager.offscreenPageLimit = 5

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.getTabAt(position)?.let {
                    val countBox = it.customView?.findViewById<TextView>(R.id.count)
                    // Only a visible badge holds a count worth recording; a hidden one means the
                    // last count was zero or none has arrived.
                    if (countBox != null && countBox.visibility == View.VISIBLE) {
                        countBox.setBackgroundResource(0)
                        countBox.setTextColor(ContextCompat.getColor(context, R.color.redhat_red))
                        val curCountStr = countBox.text.toString()
                        val curCount = if (curCountStr.isNotEmpty()) Utils.parseIntOrDefault(curCountStr) else 0
                        DatabaseHelper.getInstance().saveStateNumber(user?.userid ?: 0, projectId, position, curCount)
                    }
                }
            }
        })

        // setupWithViewPager creates the tabs from the adapter, so the selection listener and the
        // custom views are attached after it.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(TaskTabSelectedListener())
        updateTaskStateHeader()
    }

    private fun updateTabItem() {
        for (i in tabTexts.indices) {
            binding.tabLayout.getTabAt(i)?.let {
                it.setCustomView(R.layout.item_my_task_status_tab)
                it.customView?.let { contentView ->
                    val textName = contentView.findViewById<TextView>(R.id.name)
                    textName.text = tabTexts[i]

                    // Only the selected tab is styled here; the others keep the layout's default
                    // look until TaskTabSelectedListener changes them.
                    if (i == binding.viewPager.currentItem) {
                        textName.setTextColor(Color.parseColor("#1E1F20"))
                        contentView.findViewById<View>(R.id.point).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun updateTaskCount(state : Int, count : Int) {
        val tab = binding.tabLayout.getTabAt(state)
        tab?.let {
            val container = tab.customView
            container?.let {
                val countBox = container.findViewById<TextView>(R.id.count)

                if (count > 0) {
                    val userId = user?.userid ?: 0
                    val data = DatabaseHelper.getInstance().getStateNumber(userId, projectId, state)
                    // Example: with 3 stored, an event count of 5 on a tab other than the current
                    // one gives a red filled badge and leaves 3 stored. The same event on the
                    // current tab stores 5 right away, since that page is already in view.
                    if (data == null || count > data.count) { //新增
                        if (state != binding.viewPager.currentItem) { //未选中
                            countBox.setBackgroundResource(R.drawable.bg_red_10)
                            countBox.setTextColor(Color.WHITE)
                        } else {
                            countBox.setBackgroundResource(0)
                            countBox.setTextColor(ContextCompat.getColor(this, R.color.redhat_red))
                            DatabaseHelper.getInstance().saveStateNumber(userId, projectId, state, count)
                        }
                    } else {
                        countBox.setBackgroundResource(0)
                        countBox.setTextColor(ContextCompat.getColor(this, R.color.redhat_red))
                        DatabaseHelper.getInstance().saveStateNumber(userId, projectId, state, count)
                    }

                    countBox.visibility = View.VISIBLE
                    countBox.text = count.toString()
                } else {
                    countBox.visibility = View.GONE
                }
            }
        }
    }

    private fun updateTaskStateHeader() {
        // The adapter change makes the linked TabLayout rebuild its tabs, which drops their custom
        // views, so updateTabItem must follow.
        taskHeaderAdapter.notifyDataSetChanged()
        updateTabItem()
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            22 -> { //任务数量更新
                val map = event.map
                // Both entries must be present as Int; anything else makes the cast throw.
                val state = map["state"] as Int
                val count = map["count"] as Int
                updateTaskCount(state, count)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)

        context = this
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}
