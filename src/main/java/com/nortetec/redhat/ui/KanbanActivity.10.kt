package com.nortetec.redhat.ui

import app.adapter.HistoryDateAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.KanbanCloudUser
import com.nortetec.redhat.data.KanbanTaskUser
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityKanbanBinding
import dateutil.DateUtils
import store.AppStore

class KanbanActivity : BaseActivity() {

    lateinit var binding: ActivityKanbanBinding

    private var projectId = 0
    private lateinit var historyDateAdapter: HistoryDateAdapter

    private val adapterData: MutableList<HistoryDate> = ArrayList()
    private val jinduHistoryWeekDateList: MutableList<HistoryDate> = ArrayList()
    private val jinduHistoryMonthDateList: MutableList<HistoryDate> = ArrayList()

    private val jinduUsers: MutableList<KanbanTaskUser> = ArrayList()
    private val jinduShowUsers: MutableList<KanbanTaskUser> = ArrayList()

    private val jinduRuningTasks: MutableList<Task> = ArrayList()
    private val jinduShowRuningTasks: MutableList<Task> = ArrayList()

    private val jinduDoneTasks: MutableList<Task> = ArrayList()
    private val jinduShowDoneTasks: MutableList<Task> = ArrayList()

    private val todoHistoryDateList: MutableList<HistoryDate> = ArrayList()

    private val lingxingYonggongHistoryDateList: MutableList<HistoryDate> = ArrayList()  // 用工
    private val jixieHistoryDateList: MutableList<HistoryDate> = ArrayList()  // 机械
    private val qianzhengHistoryDateList: MutableList<HistoryDate> = ArrayList()  // 签证

    private val ribaoHistoryWeekDateList: MutableList<HistoryDate> = ArrayList()  // 周报
    private val ribaoHistoryMonthDateList: MutableList<HistoryDate> = ArrayList()  // 月报

    private val cloudHistoryDateList: MutableList<HistoryDate> = ArrayList()

    private val cloudUsers: MutableList<KanbanCloudUser> = ArrayList()
    private val cloudShowUsers: MutableList<KanbanCloudUser> = ArrayList()

    private var stat: Stat? = null
    private var cloudDateType = 0  // 0: 历史日期, 1: 至今
    private var historyDateType = 0  // 0-8
    private val maxShowCount = 0

    private var yonggongHistoryDate: HistoryDate? = null
    private var jixieHistoryDate: HistoryDate? = null
    private var qianzhengHistoryDate: HistoryDate? = null
    private var ribaoHistoryDate: HistoryDate? = null
    private var cloudHistoryDate: HistoryDate? = null
    private var jinduHistoryDate: HistoryDate? = null
    private var todoHistoryDate: HistoryDate? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun showHistoryDateView() {
        // adapterData holds copies of the list entries, so the adapter only sees a change after
        // this method runs again. A historyDateType outside 0-8 leaves the list empty but still
        // shows the view.
        adapterData.clear()
        // This mapping of type to list must match the cases in onHistoryDateSelected.
        when (historyDateType) {
            0 -> {
                adapterData.addAll(lingxingYonggongHistoryDateList)
            }

            1 -> adapterData.addAll(jixieHistoryDateList)
            2 -> adapterData.addAll(qianzhengHistoryDateList)
            3 -> adapterData.addAll(ribaoHistoryMonthDateList)
            4 -> adapterData.addAll(ribaoHistoryWeekDateList)
            5 -> adapterData.addAll(cloudHistoryDateList)
            6 -> adapterData.addAll(jinduHistoryMonthDateList)
            7 -> adapterData.addAll(jinduHistoryWeekDateList)
            8 -> adapterData.addAll(todoHistoryDateList)
        }

        historyDateAdapter.notifyDataSetChanged()
        binding.historyListView.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun updateCloudHistoryDate() {
        // Type 0 shows the selected range, or empty text when nothing is selected. Type 1 shows
        // the range from AppStore.startDate() to now.
        if (cloudDateType == 0) {
            if (cloudHistoryDate == null) {
                binding.cloudStatLayout.cloudDateText.text = ""
            } else {
                binding.cloudStatLayout.cloudDateText.text = DateUtils.format(cloudHistoryDate!!.startdate, "yyyy.MM.dd") + " - " +
                        DateUtils.format(cloudHistoryDate!!.enddate, "yyyy.MM.dd")
            }
        } else {
            binding.cloudStatLayout.cloudDateText.text = DateUtils.format(AppStore.startDate(), "yyyy.MM.dd") + " - 至今"
        }
    }

    private fun onCloudDateZeroClick(view: View) {
        // Clicking the tab that is already active does nothing, so no request is repeated.
        if (cloudDateType != 0) {
            cloudDateType = 0
            // 修改按钮状态
            binding.cloudStatLayout.cloudTabDay.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.cloudStatLayout.cloudTabDay.setTextColor(Color.parseColor("#1E1F20"))
            binding.cloudStatLayout.cloudTabWeek.setBackgroundResource(0)
            binding.cloudStatLayout.cloudTabWeek.setTextColor(Color.parseColor("#7C7C7C"))
            binding.cloudStatLayout.cloudDateLayout.visibility = View.VISIBLE
            // 设置箭头方向
            resetArrowOrientation(binding.cloudStatLayout.cloudListArrow)

            // 设置最新日期
            if (cloudHistoryDateList.isNotEmpty()) {
                // The label is updated before the request so the shown range matches the data
                // being fetched.
                cloudHistoryDate = cloudHistoryDateList[0]
                updateCloudHistoryDate()
                // 请求数据
                getHistoryCloudList()
            } else {
                // With no history dates there is nothing to request. The day stat is rebuilt, the
                // label shows empty text and the user list is hidden.
                updateCloudStat(isDay = true)
                updateCloudHistoryDate()
                binding.cloudStatLayout.cloudUserView.visibility = View.GONE
            }
        }
    }

    private fun onCloudDateOneClick(view: View) {
        // Only a real switch to the "至今" tab hides the date picker and refetches the overall stat.
        if (cloudDateType != 1) {
            cloudDateType = 1
            // 修改按钮状态
            binding.cloudStatLayout.cloudTabDay.setBackgroundResource(0)
            binding.cloudStatLayout.cloudTabDay.setTextColor(Color.parseColor("#7C7C7C"))
            binding.cloudStatLayout.cloudTabWeek.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.cloudStatLayout.cloudTabWeek.setTextColor(Color.parseColor("#1E1F20"))
            binding.cloudStatLayout.cloudDateLayout.visibility = View.GONE
            // 设置箭头方向
            resetArrowOrientation(binding.cloudStatLayout.cloudListArrow)

            updateCloudHistoryDate()

            getCloudStat()
        }
    }


    private fun onCloudUserToggle(view: View) {
        // A shown list longer than maxShowCount collapses, anything else expands. The shown list
        // is always filled from cloudUsers, so cloudUsers is at least as long and subList(0,
        // maxShowCount) stays in range. With maxShowCount at 0, collapsing leaves no rows and the
        // next toggle shows them all.
        if (cloudShowUsers.size > maxShowCount) {
            cloudShowUsers.clear()
            cloudShowUsers.addAll(cloudUsers.subList(0, maxShowCount))
            binding.cloudStatLayout.cloudListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.cloudStatLayout.cloudUserView)
        } else {
            cloudShowUsers.clear()
            cloudShowUsers.addAll(cloudUsers)
            binding.cloudStatLayout.cloudListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateCloudUserView()
    }

    private fun onHistoryDateSelected(historyDate: HistoryDate) {
        binding.historyListView.visibility = View.GONE
        // Each type reloads only when the picked entry's id differs from the current one, so
        // picking the same date again never refetches. Types 3 and 4 share ribaoHistoryDate, and 6
        // and 7 share jinduHistoryDate, so week and month overwrite each other's selection.
        when (historyDateType) {
            0 -> {
                if (yonggongHistoryDate == null || historyDate.statoddemployreportid != yonggongHistoryDate!!.statoddemployreportid) {
                    yonggongHistoryDate = historyDate
                    updateYonggongHistoryDate()
                    getHistoryLingxingYonggongList()
                }
            }

            1 -> {
                if (jixieHistoryDate == null || historyDate.statoddmachinereportid != jixieHistoryDate!!.statoddmachinereportid) {
                    jixieHistoryDate = historyDate
                    updateJixieHistoryDate()
                    getHistoryLingxingJixieList()
                }
            }

            2 -> {
                if (qianzhengHistoryDate == null || historyDate.statvisareportid != qianzhengHistoryDate!!.statvisareportid) {
                    qianzhengHistoryDate = historyDate
                    updateQianzhengHistoryDate()
                    getHistoryQianzhengList()
                }
            }

            // 周、月
            3, 4 -> {
                if (ribaoHistoryDate == null || historyDate.statdailyreportid != ribaoHistoryDate!!.statdailyreportid) {
                    ribaoHistoryDate = historyDate
                    updateRibaoHistoryDate()
                    getHistoryRibaoList()
                }
            }

            5 -> {  // 云盘
                if (cloudHistoryDate == null || historyDate.statclouddiskreportid != cloudHistoryDate!!.statclouddiskreportid) {
                    cloudHistoryDate = historyDate
                    updateCloudHistoryDate()
                    getHistoryCloudList()
                }
            }

            // 周、月
            6, 7 -> {
                if (jinduHistoryDate == null || historyDate.stattaskreportid != jinduHistoryDate!!.stattaskreportid) {
                    jinduHistoryDate = historyDate
                    updateJinduHistoryDate()
                    getHistoryJinduList()
                }
            }

            8 -> {
                if (todoHistoryDate == null || historyDate.stattodolistid != todoHistoryDate!!.stattodolistid) {
                    todoHistoryDate = historyDate
                    updateTodoHistoryDate()
                    getHistoryTodoList()
                }
            }
        }
    }

    private fun onJinduUserToggle(view: View) {
        // Same collapse rule as the cloud list. jinduShowUsers is filled only from jinduUsers, so
        // the subList bound holds.
        if (jinduShowUsers.size > maxShowCount) {
            jinduShowUsers.clear()
            jinduShowUsers.addAll(jinduUsers.subList(0, maxShowCount))
            binding.jinduGuanliView.jinduUserArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.jinduGuanliView.jinduUserView)
        } else {
            jinduShowUsers.clear()
            jinduShowUsers.addAll(jinduUsers)
            binding.jinduGuanliView.jinduUserArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateJinduUserView()
    }

    private fun onJinduRunningToggle(view: View) {
        // Same collapse rule. jinduShowRuningTasks is filled only from jinduRuningTasks.
        if (jinduShowRuningTasks.size > maxShowCount) {
            jinduShowRuningTasks.clear()
            jinduShowRuningTasks.addAll(jinduRuningTasks.subList(0, maxShowCount))
            binding.jinduGuanliView.jinduRunningArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.jinduGuanliView.jinduRunningTaskView)
        } else {
            jinduShowRuningTasks.clear()
            jinduShowRuningTasks.addAll(jinduRuningTasks)
            binding.jinduGuanliView.jinduRunningArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateJinduRunningTaskView()
    }

    private fun onJinduDoneToggle(view: View) {
        // Same collapse rule. jinduShowDoneTasks is filled only from jinduDoneTasks.
        if (jinduShowDoneTasks.size > maxShowCount) {
            jinduShowDoneTasks.clear()
            jinduShowDoneTasks.addAll(jinduDoneTasks.subList(0, maxShowCount))
            binding.jinduGuanliView.jinduDoneArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.jinduGuanliView.jinduDoneTaskView)
        } else {
            jinduShowDoneTasks.clear()
            jinduShowDoneTasks.addAll(jinduDoneTasks)
            binding.jinduGuanliView.jinduDoneArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateJinduDoneTaskView()
    }

    private fun onStatClick(view: View) {
        // Nothing happens until stat has loaded. The deviation list opens only when currenttype1
        // is above 0.
        stat?.apply {
            if (currenttype1 > 0) {
                Utils.openDeviationList(this@KanbanActivity, projectId = this@KanbanActivity.projectId)
            } else {
                showToast("当前暂无偏差")
            }
        }
    }

    private fun resetArrowOrientation(arrow: ImageView) {
        // A tab switch always returns the arrow to the collapsed-state icon.
        arrow.setImageResource(R.drawable.ic_kanban_arrow_down)
    }

    private fun scrollToPlateTopIfNeed(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val y = location[1]
        // Window y is measured against the header's height, so any view whose top is hidden under
        // the header is pulled back into view. With a header of 120 and y = -300, the offset is
        // 420 and a scrollY of 1000 becomes 580. A view already below the header causes no scroll.
        if (y < binding!!.plateHeader.height) {
            val scrollOffset = binding!!.plateHeader.height - y
            binding!!.scrollView.scrollTo(0, binding!!.scrollView.scrollY - scrollOffset)
        }
    }

}
