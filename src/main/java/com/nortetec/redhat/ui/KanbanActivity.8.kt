package com.nortetec.redhat.ui

import android.graphics.Color
import android.view.View
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CreatorStat
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.data.LingxingYonggong
import app.ui.binding.ActivityKanbanBinding

// This file shows one part of the KanbanActivity class. This part holds the click handlers
// for the yonggong and jixie statistics panels and the qianzheng history tab, along with the
// state fields they use. Members used here but declared in other parts:
//   private fun getHistoryLingxingJixieList()
//   private fun getHistoryQianzhengList()
//   private fun getLingxingJixieStat()
//   private fun getLingxingYonggongStat()
//   private fun resetArrowOrientation(view: ImageView)
//   private fun scrollToPlateTopIfNeed(view: View)
//   private fun showHistoryDateView()
//   private fun updateJixieHistoryDate()
//   private fun updateJixieNoFinishView()
//   fun updateJixieStat(pojo: Pojo? = ..., isHistory: Boolean)
//   private fun updateJixieUserView()
//   private fun updateQianzhengHistoryDate()
//   fun updateQianzhengStat(pojo: Pojo? = ..., isHistory: Boolean)
//   private fun updateYonggongHistoryDate()
//   private fun updateYonggongNoFinishView()
//   private fun updateYonggongUserView()
class KanbanActivity : BaseActivity() {

    lateinit var binding: ActivityKanbanBinding

    private val yonggongUsers = mutableListOf<CreatorStat>()
    /**
     * The shown lists feed the panels. Each holds either the first maxShowCount entries of its
     * full list or all of them.
     */
    private val yonggongShowUsers = mutableListOf<CreatorStat>()
    private val yonggongNoFinishs = mutableListOf<LingxingYonggong>()
    private val yonggongShowNoFinishs = mutableListOf<LingxingYonggong>()

    private val jixieHistoryDateList = mutableListOf<HistoryDate>()
    private val jixieUsers = mutableListOf<CreatorStat>()
    private val jixieShowUsers = mutableListOf<CreatorStat>()
    private val jixieNoFinishs = mutableListOf<LingxingJixie>()
    private val jixieShowNoFinishs = mutableListOf<LingxingJixie>()

    private val qianzhengHistoryDateList = mutableListOf<HistoryDate>()

    // 在初始化代码中赋值
    private val maxShowCount: Int
    private var historyDateType = 0 // 选择日期类型，1机械件 ，2签证
    private var yonggongDateType = 0 // 0往期数据，1当期数据
    private var jixieDateType = 0 // // 0往期数据，1当期数据
    private var qianzhengDateType = 0 // // 0往期数据，1当期数据

    private var jixieHistoryDate: HistoryDate? = null
    private var qianzhengHistoryDate: HistoryDate? = null
    private var yonggongFilterList: ArrayList<LingxingYonggong>? = null
    private var jixieFilterList: ArrayList<LingxingJixie>? = null

    // 用工 当期数据 选项卡
    private fun onYonggongCurrentClick(view: View) {
        // The filter is cleared on every click, even when the current tab is already selected,
        // because this runs before the guard.
        yonggongFilterList = null
        // The guard stops repeated taps from redrawing the tab and reloading the statistics.
        if (yonggongDateType != 1) {
            yonggongDateType = 1
            binding.lingxingYonggongStatView.yonggongHistoryTab.setBackgroundResource(0)
            binding.lingxingYonggongStatView.yonggongHistoryTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.lingxingYonggongStatView.yonggongCurrentTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.lingxingYonggongStatView.yonggongCurrentTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.lingxingYonggongStatView.yonggongHistoryDateLayout.visibility = View.GONE
            resetArrowOrientation(binding.lingxingYonggongStatView.yonggongListArrow)
            resetArrowOrientation(binding.lingxingYonggongStatView.yonggongNotDoneListArrow)
            updateYonggongHistoryDate()
            getLingxingYonggongStat()
        }
    }

    // 用户完成量点击事件
    private fun onYonggongUsersToggle(view: View) {
        // Acts as a show-more toggle keyed on how many entries are displayed. With maxShowCount 5
        // and 12 users, 5 shown becomes 12 with the up arrow, and a second click cuts back to 5
        // with the down arrow. With 5 or fewer users, every click shows them all.
        if (yonggongShowUsers.size > maxShowCount) {
            yonggongShowUsers.apply {
                clear()
                // subList throws if yonggongUsers holds fewer than maxShowCount entries. This
                // branch needs the shown list to already hold more than that.
                addAll(yonggongUsers.subList(0, maxShowCount))
            }
            binding.lingxingYonggongStatView.yonggongListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            // Scrolling happens only when collapsing, since the shrunken list may leave the view
            // scrolled below the panel.
            scrollToPlateTopIfNeed(binding.lingxingYonggongStatView.yonggongUserView)
        } else {
            yonggongShowUsers.apply {
                clear()
                addAll(yonggongUsers)
            }
            binding.lingxingYonggongStatView.yonggongListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateYonggongUserView()
    }

    // 未完成列表点击事件
    private fun onYonggongNoFinishToggle(view: View) {
        if (yonggongShowNoFinishs.size > maxShowCount) {
            yonggongShowNoFinishs.apply {
                clear()
                addAll(yonggongNoFinishs.subList(0, maxShowCount))
            }
            binding.lingxingYonggongStatView.yonggongNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.lingxingYonggongStatView.yonggongNoFinishView)
        } else {
            yonggongShowNoFinishs.apply {
                clear()
                addAll(yonggongNoFinishs)
            }
            binding.lingxingYonggongStatView.yonggongNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateYonggongNoFinishView()
    }

    // 机械件 往期数据 点击事件
    private fun onJixieHistoryClick(view: View) {
        // The type is set before the null check, so it changes even when only the toast is shown.
        historyDateType = 1
        if (jixieHistoryDate == null) {
            showToast("暂无往期数据")
        } else {
            showHistoryDateView()
        }
    }

    // 机械件 往期数据 选项卡
    private fun onJixieHistoryTabClick(view: View) {
        // jixieDateType starts at 0, so until the current tab has been chosen once, tapping this
        // tab does nothing.
        if (jixieDateType != 0) {
            jixieDateType = 0
            binding.lingxingJixieStatLayout.jixieHistoryTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.lingxingJixieStatLayout.jixieHistoryTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.lingxingJixieStatLayout.jixieCurrentTab.setBackgroundResource(0)
            binding.lingxingJixieStatLayout.jixieCurrentTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.lingxingJixieStatLayout.jixieHistoryDateLayout.visibility = View.VISIBLE

            resetArrowOrientation(binding.lingxingJixieStatLayout.jixieListArrow)
            resetArrowOrientation(binding.lingxingJixieStatLayout.jixieNotDoneListArrow)

            // The first entry of the date list becomes the selected history date before the
            // history list is fetched.
            if (jixieHistoryDateList.isNotEmpty()) {
                jixieHistoryDate = jixieHistoryDateList[0]
                updateJixieHistoryDate()
                // 获取机械件往期数据
                getHistoryLingxingJixieList()
            } else {
                // With no history dates, the stats are drawn in history mode with the default
                // pojo. The user and unfinished lists are hidden rather than left showing
                // current-period rows.
                updateJixieStat(isHistory = true)
                updateJixieHistoryDate()
                binding.lingxingJixieStatLayout.jixieUserView.visibility = View.GONE
                binding.lingxingJixieStatLayout.jixieNoFinishView.visibility = View.GONE
            }
        }
    }

    // 机械件 当前数据 选项卡
    private fun onJixieCurrentTabClick(view: View) {
        // The filter is cleared on every click, before the guard, even if this tab is already
        // active.
        jixieFilterList = null
        if (jixieDateType != 1) {
            jixieDateType = 1
            binding.lingxingJixieStatLayout.jixieHistoryTab.setBackgroundResource(0)
            binding.lingxingJixieStatLayout.jixieHistoryTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.lingxingJixieStatLayout.jixieCurrentTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.lingxingJixieStatLayout.jixieCurrentTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.lingxingJixieStatLayout.jixieHistoryDateLayout.visibility = View.GONE

            resetArrowOrientation(binding.lingxingJixieStatLayout.jixieListArrow)
            resetArrowOrientation(binding.lingxingJixieStatLayout.jixieNotDoneListArrow)
            updateJixieHistoryDate()
            getLingxingJixieStat()
        }
    }

    // 用户完成量点击事件
    private fun onJixieUsersToggle(view: View) {
        // Same toggle as the yonggong users panel, using jixieUsers as the full list.
        if (jixieShowUsers.size > maxShowCount) {
            jixieShowUsers.apply {
                clear()
                addAll(jixieUsers.subList(0, maxShowCount))
            }
            binding.lingxingJixieStatLayout.jixieListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.lingxingJixieStatLayout.jixieUserView)
        } else {
            jixieShowUsers.apply {
                clear()
                addAll(jixieUsers)
            }
            binding.lingxingJixieStatLayout.jixieListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateJixieUserView()
    }

    // 未完成列表点击事件
    private fun onJixieNoFinishToggle(view: View) {
        // Same toggle for the unfinished jixie items. subList needs jixieNoFinishs to hold at
        // least maxShowCount entries.
        if (jixieShowNoFinishs.size > maxShowCount) {
            jixieShowNoFinishs.apply {
                clear()
                addAll(jixieNoFinishs.subList(0, maxShowCount))
            }
            binding.lingxingJixieStatLayout.jixieNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.lingxingJixieStatLayout.jixieNoFinishView)
        } else {
            jixieShowNoFinishs.apply {
                clear()
                addAll(jixieNoFinishs)
            }
            binding.lingxingJixieStatLayout.jixieNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateJixieNoFinishView()
    }

    // 签证 往期数据 点击事件
    private fun onQianzhengHistoryClick(view: View) {
        // The type is set before the null check, so it changes even when only the toast is shown.
        historyDateType = 2
        if (qianzhengHistoryDate == null) {
            showToast("暂无往期数据")
        } else {
            showHistoryDateView()
        }
    }

    // 签证 往期数据 选项卡
    private fun onQianzhengHistoryTabClick(view: View) {
        // qianzhengDateType starts at 0, so this tab is a no-op until the current tab has been
        // selected once.
        if (qianzhengDateType != 0) {
            qianzhengDateType = 0
            binding.qianzhengStatLayout.qianzhengHistoryTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.qianzhengStatLayout.qianzhengHistoryTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.qianzhengStatLayout.qianzhengCurrentTab.setBackgroundResource(0)
            binding.qianzhengStatLayout.qianzhengCurrentTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.qianzhengStatLayout.qianzhengHistoryDateLayout.visibility = View.VISIBLE

            resetArrowOrientation(binding.qianzhengStatLayout.qianzhengListArrow)
            resetArrowOrientation(binding.qianzhengStatLayout.qianzhengNotDoneListArrow)

            // The first history date is taken as the default, and the qianzheng history list is
            // then fetched for it.
            if (qianzhengHistoryDateList.isNotEmpty()) {
                qianzhengHistoryDate = qianzhengHistoryDateList[0]
                updateQianzhengHistoryDate()
                // 获取签证往期数据
                getHistoryQianzhengList()
            } else {
                // With an empty date list, the stats are drawn in history mode and both lists are
                // hidden.
                updateQianzhengStat(isHistory = true)
                updateQianzhengHistoryDate()
                binding.qianzhengStatLayout.qianzhengUserView.visibility = View.GONE
                binding.qianzhengStatLayout.qianzhengNoFinishView.visibility = View.GONE
            }
        }
    }
}
