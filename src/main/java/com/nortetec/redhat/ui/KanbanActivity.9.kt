package com.nortetec.redhat.ui

import android.graphics.Color
import android.view.View
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CreatorStat
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.Problem
import com.nortetec.redhat.data.QianzhengNoFinish
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import app.ui.binding.ActivityKanbanBinding

/**
 * Holds tab, date and list state for the jindu, qianzheng, ribao and cloud sections. Each
 * expandable list keeps a full list plus a shown list that the toggle handlers rebuild.
 */
class KanbanActivity : BaseActivity() {
    private lateinit var binding: ActivityKanbanBinding
    /**
     * A null value here means no data is held for the selected date. The jindu week tab resets all
     * five to null when it has no history dates.
     */
    private var jinduAnShiWanChengStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiWanChengStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiWanChengTasks: ArrayList<Task>? = null
    private var jinduYuQiWeiZhiXingStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiZhiXingTasks: ArrayList<Task>? = null

    // 进度当前类型，0：近一周
    private var jinduDateType = 0

    // 近一周的进度历史日期数据
    private val jinduHistoryWeekDateList = mutableListOf<HistoryDate>()

    //选中的日期数据
    private var jinduHistoryDate: HistoryDate? = null

    // 签证
    private val qianzhengUsers = mutableListOf<CreatorStat>()
    /**
     * The displayed subset of qianzhengUsers. Its size above maxShowCount marks the list as
     * expanded.
     */
    private val qianzhengShowUsers = mutableListOf<CreatorStat>()

    //签证筛选的任务
    private var qianzhengFilterList: ArrayList<Task>? = null
    private val qianzhengNoFinishs = mutableListOf<QianzhengNoFinish>()
    private val qianzhengShowNoFinishs = mutableListOf<QianzhengNoFinish>()
    private var qianzhengDateType = 0;


    // 日报当前类型，0：近一周，1：近一月
    private var ribaoDateType = 0;

    // 近一周的日报历史日期数据
    private val ribaoHistoryWeekDateList = mutableListOf<HistoryDate>()

    // 近一月的日报历史日期数据
    private val ribaoHistoryMonthDateList = mutableListOf<HistoryDate>()

    private var ribaoHistoryDate: HistoryDate? = null

    // 日报人员统计
    private val ribaoUsers = mutableListOf<Pojo>()
    private val ribaoShowUsers = mutableListOf<Pojo>()

    // 日报未完成
    private val ribaoNoFinishs = mutableListOf<Problem>()
    private val ribaoShowNoFinishs = mutableListOf<Problem>()

    //历史日期弹窗类型，3：日报近一月；4：日报近一周；5：云端
    private var historyDateType: Int = 0

    private var cloudHistoryDate: HistoryDate? = null

    /**
     * Collapsed lists keep the first maxShowCount entries. subList(0, maxShowCount) needs the full
     * list to hold at least that many.
     */
    private val maxShowCount = 0

    private fun onJinduDateTypeZeroClick(v: View) {
        // Clicking the tab that is already active does nothing, so there is no refetch.
        if (jinduDateType != 0) {
            jinduDateType = 0
            binding.jinduGuanliView.jinduMonthTab.setBackgroundResource(0)
            binding.jinduGuanliView.jinduMonthTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.jinduGuanliView.jinduWeekTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.jinduGuanliView.jinduWeekTab.setTextColor(Color.parseColor("#1E1F20"))

            resetArrowOrientation(binding.jinduGuanliView.jinduListArrow)
            resetArrowOrientation(binding.jinduGuanliView.jinduDoneTaskListArrow)
            resetArrowOrientation(binding.jinduGuanliView.jinduRunningTaskListArrow)

            // The newest history date, at index 0, becomes the selection before the label refresh
            // and the fetch run.
            if (jinduHistoryWeekDateList.isNotEmpty()) {
                jinduHistoryDate = jinduHistoryWeekDateList[0]
                updateJinduHistoryDate()
                getHistoryJinduList()
            } else {
                // Clear the cached results so nothing from the previous tab survives, then hide
                // the three views that show them.
                jinduHistoryDate = null
                jinduAnShiWanChengStats = null
                jinduYuQiWeiWanChengStats = null
                jinduYuQiWeiWanChengTasks = null
                jinduYuQiWeiZhiXingStats = null
                jinduYuQiWeiZhiXingTasks = null

                updateJinduHistoryDate()

                binding.jinduGuanliView.jinduStatView.visibility = View.GONE
                binding.jinduGuanliView.jinduRunningTaskListView.visibility = View.GONE
                binding.jinduGuanliView.jinduDoneTaskListView.visibility = View.GONE
            }
        }
    }

    private fun onQianzhengDateTypeOneClick(v: View) {
        // The filter is dropped on every click, even when tab 1 is already active.
        qianzhengFilterList = null
        if (qianzhengDateType != 1) {
            qianzhengDateType = 1
            binding.qianzhengStatLayout.qianzhengTodayTab.setBackgroundResource(0)
            binding.qianzhengStatLayout.qianzhengTodayTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.qianzhengStatLayout.qianzhengHistoryTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.qianzhengStatLayout.qianzhengHistoryTab.setTextColor(Color.parseColor("#1E1F20"))
            // Today's view only belongs to tab 0, so it is hidden here.
            binding.qianzhengStatLayout.qianzhengTodayView.visibility = View.GONE

            resetArrowOrientation(binding.qianzhengStatLayout.qianzhengListArrow)
            resetArrowOrientation(binding.qianzhengStatLayout.qianzhengNotDoneListArrow)

            updateQianzhengHistoryDate()
            getQianzhengStat()
        }
    }
    private fun onQianzhengUsersToggleClick(v: View){
        // Shown size above maxShowCount means expanded, so this click collapses the list.
        // Otherwise it expands to the full list. A full list no longer than maxShowCount therefore
        // stays fully shown.
        if (qianzhengShowUsers.size > maxShowCount) {
            qianzhengShowUsers.clear()
            // addAll copies the subList view's elements into the shown list, so the shown list
            // does not depend on the view afterwards.
            qianzhengShowUsers.addAll(qianzhengUsers.subList(0, maxShowCount))
            binding.qianzhengStatLayout.qianzhengListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.qianzhengStatLayout.qianzhengUserView)
        } else {
            qianzhengShowUsers.clear()
            qianzhengShowUsers.addAll(qianzhengUsers)
            binding.qianzhengStatLayout.qianzhengListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateQianzhengUserView()
    }
    private fun onQianzhengNoFinishToggleClick(v: View){
        // 折叠时滚动至版块顶部
        if (qianzhengShowNoFinishs.size > maxShowCount) {
            qianzhengShowNoFinishs.clear()
            qianzhengShowNoFinishs.addAll(qianzhengNoFinishs.subList(0, maxShowCount))
            binding.qianzhengStatLayout.qianzhengNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.qianzhengStatLayout.qianzhengNoFinishView)
        } else {
            qianzhengShowNoFinishs.clear()
            qianzhengShowNoFinishs.addAll(qianzhengNoFinishs)
            binding.qianzhengStatLayout.qianzhengNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateQianzhengNoFinishView()
    }

    private fun onRibaoHistoryClick(v: View){
        // Set before the null check, so the type still follows the active tab when only the toast
        // appears.
        historyDateType = if (ribaoDateType == 1) 3 else 4
        if (ribaoHistoryDate == null) {
            showToast("暂无往期数据")
        } else {
            showHistoryDateView()
        }
    }

    private fun onRibaoDateTypeOneClick(v: View){
        if (ribaoDateType != 1) {
            ribaoDateType = 1
            binding.ribaoStatLayout.ribaoMonthTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.ribaoStatLayout.ribaoMonthTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.ribaoStatLayout.ribaoWeekTab.setBackgroundResource(0)
            binding.ribaoStatLayout.ribaoWeekTab.setTextColor(Color.parseColor("#7C7C7C"))

            resetArrowOrientation(binding.ribaoStatLayout.ribaoListArrow)
            resetArrowOrientation(binding.ribaoStatLayout.ribaoNotDoneListArrow)

            // Same flow as the week tab, but it draws from the month date list.
            if (ribaoHistoryMonthDateList.isNotEmpty()) {
                ribaoHistoryDate = ribaoHistoryMonthDateList[0]
                updateRibaoHistoryDate()
                getHistoryRibaoList()
            } else {
                ribaoHistoryDate = null
                updateRibaoHistoryDate()
                binding.ribaoStatLayout.ribaoUserView.visibility = View.GONE
                binding.ribaoStatLayout.ribaoNoFinishView.visibility = View.GONE
                // With no history dates, the no-data view replaces both lists.
                binding.ribaoStatLayout.ribaoNoDataView.visibility = View.VISIBLE
            }
        }
    }
    private fun onRibaoDateTypeZeroClick(v: View){
        if (ribaoDateType != 0) {
            ribaoDateType = 0
            binding.ribaoStatLayout.ribaoMonthTab.setBackgroundResource(0)
            binding.ribaoStatLayout.ribaoMonthTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.ribaoStatLayout.ribaoWeekTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.ribaoStatLayout.ribaoWeekTab.setTextColor(Color.parseColor("#1E1F20"))

            resetArrowOrientation(binding.ribaoStatLayout.ribaoListArrow)
            resetArrowOrientation(binding.ribaoStatLayout.ribaoNotDoneListArrow)

            if (ribaoHistoryWeekDateList.isNotEmpty()) {
                ribaoHistoryDate = ribaoHistoryWeekDateList[0]
                updateRibaoHistoryDate()
                getHistoryRibaoList()
            } else {
                ribaoHistoryDate = null
                updateRibaoHistoryDate()
                binding.ribaoStatLayout.ribaoUserView.visibility = View.GONE
                binding.ribaoStatLayout.ribaoNoFinishView.visibility = View.GONE
                binding.ribaoStatLayout.ribaoNoDataView.visibility = View.VISIBLE
            }
        }
    }
    private fun onRibaoUsersToggleClick(v: View){
        // 折叠时滚动至版块顶部
        if (ribaoShowUsers.size > maxShowCount) {
            ribaoShowUsers.clear()
            ribaoShowUsers.addAll(ribaoUsers.subList(0, maxShowCount))
            binding.ribaoStatLayout.ribaoListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.ribaoStatLayout.ribaoUserView)
        } else {
            ribaoShowUsers.clear()
            ribaoShowUsers.addAll(ribaoUsers)
            binding.ribaoStatLayout.ribaoListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateRibaoUserView()
    }
    private fun onRibaoNoFinishToggleClick(v: View){
        // Same collapse rule as the other toggles. Collapsing also scrolls back to the section
        // top.
        if (ribaoShowNoFinishs.size > maxShowCount) {
            ribaoShowNoFinishs.clear()
            ribaoShowNoFinishs.addAll(ribaoNoFinishs.subList(0, maxShowCount))
            binding.ribaoStatLayout.ribaoNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.ribaoStatLayout.ribaoNoFinishView)
        } else {
            ribaoShowNoFinishs.clear()
            ribaoShowNoFinishs.addAll(ribaoNoFinishs)
            binding.ribaoStatLayout.ribaoNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateRibaoNoFinishView()
    }
    /**
     * Uses popup type 5. Without a cloud history date, only a toast is shown.
     */
    private fun onCloudHistoryClick(v: View){
        historyDateType = 5
        if (cloudHistoryDate == null) {
            showToast("暂无往期数据")
        } else {
            showHistoryDateView()
        }
    }



}
