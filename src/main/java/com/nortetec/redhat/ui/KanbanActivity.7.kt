package com.nortetec.redhat.ui

import android.graphics.Color
import android.view.View
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.User
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ResponseCallback
import com.nortetec.redhat.network.ResponseInfac
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityKanbanBinding

class KanbanActivity : BaseActivity() {

    lateinit var binding: ActivityKanbanBinding

    private var projectId = 0
    private val maxShowCount = 3

    private var stat: Stat? = null

    private var historyDateType = 0

    private var jinduDateType = 0

    private val jinduHistoryMonthDateList = mutableListOf<HistoryDate>()
    private var jinduHistoryDate: HistoryDate? = null

    private var jinduAnShiWanChengStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiWanChengStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiWanChengTasks: ArrayList<Task>? = null

    private var jinduYuQiWeiZhiXingStats: ArrayList<Stat>? = null

    private var jinduYuQiWeiZhiXingTasks: ArrayList<Task>? = null

    private var todoDateType = 0

    private val todoHistoryDateList = mutableListOf<HistoryDate>()
    private var todoHistoryDate: HistoryDate? = null

    private val todoUsers = mutableListOf<User>()
    private val todoShowUsers = mutableListOf<User>()

    private var yonggongDateType = 0

    private val lingxingYonggongHistoryDateList = mutableListOf<HistoryDate>()
    private var yonggongHistoryDate: HistoryDate? = null

    private var yesterday: String = ""
    private var dateOfAll: String = ""



    private fun onAllType2Click(view: View) {
        // When stat has not loaded yet, the click does nothing, not even a toast.
        stat?.let {
            if (it.alltype2 > 0) {
                // The list opens only when the count is positive; zero shows a toast instead.
                Utils.openDeviationList(this, 2, true, projectId)
            } else {
                showToast("当前暂无偏差")

            }
        }
    }

    private fun onCurrentType3Click(view: View) {
        stat?.let {
            if (it.currenttype3 > 0) {
                Utils.openDeviationList(this, 3, projectId = projectId)
            } else {
                showToast("当前暂无偏差")

            }
        }
    }

    private fun onAllType3Click(view: View) {
        stat?.let {
            if (it.alltype3 > 0) {
                Utils.openDeviationList(this, 3, true, projectId)
            } else {
                showToast("当前暂无偏差")

            }
        }
    }

    private fun onJinduHistoryClick(view: View) {
        historyDateType = if (jinduDateType == 1) 6 else 7
        if (jinduHistoryDate == null) {
            showToast("暂无往期数据")

        } else {
            showHistoryDateView()
        }
    }

    private fun onTodoTabYesterdayClick(view: View) {
        // Runs only when the tab actually changes, so tapping the active tab does not refetch.
        if (todoDateType != 0) {
            todoDateType = 0
            binding.todoView.todoYesterdayTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.todoView.todoYesterdayTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.todoView.todoMonthTab.setBackgroundResource(0)
            binding.todoView.todoMonthTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.todoView.todoAllTab.setBackgroundResource(0)
            binding.todoView.todoAllTab.setTextColor(Color.parseColor("#7C7C7C"))

            binding.todoView.todoAllView.visibility = View.GONE
            binding.todoView.todoYesterdayView.visibility = View.VISIBLE
            // The history date picker and download button belong to the month tab only.
            binding.todoView.todoHistoryDate.visibility = View.GONE
            binding.todoView.todoDownload.visibility = View.GONE

            binding.todoView.todoDate.text = yesterday

            resetArrowOrientation(binding.todoView.todoListArrow)

            getTodoStat()
        }
    }

    private fun onTodoTabMonthClick(view: View) {
        if (todoDateType != 1) {
            todoDateType = 1
            binding.todoView.todoYesterdayTab.setBackgroundResource(0)
            binding.todoView.todoYesterdayTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.todoView.todoMonthTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.todoView.todoMonthTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.todoView.todoAllTab.setBackgroundResource(0)
            binding.todoView.todoAllTab.setTextColor(Color.parseColor("#7C7C7C"))

            binding.todoView.todoAllView.visibility = View.GONE
            binding.todoView.todoYesterdayView.visibility = View.GONE
            binding.todoView.todoHistoryDate.visibility = View.VISIBLE
            binding.todoView.todoDownload.visibility = View.VISIBLE

            resetArrowOrientation(binding.todoView.todoListArrow)
            // Defaults to the first history entry. With none, the empty view replaces the user
            // list and nothing is requested.
            if (todoHistoryDateList.isNotEmpty()) {
                todoHistoryDate = todoHistoryDateList[0]
                updateTodoHistoryDate()
                getHistoryTodoList()
            } else {
                binding.todoView.todoEmptyView.visibility = View.VISIBLE
                binding.todoView.todoUserView.visibility = View.GONE
            }
        }
    }

    private fun onTodoTabAllClick(view: View) {
        if (todoDateType != 2) {
            todoDateType = 2
            binding.todoView.todoYesterdayTab.setBackgroundResource(0)
            binding.todoView.todoYesterdayTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.todoView.todoMonthTab.setBackgroundResource(0)
            binding.todoView.todoMonthTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.todoView.todoAllTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.todoView.todoAllTab.setTextColor(Color.parseColor("#1E1F20"))

            binding.todoView.todoAllView.visibility = View.VISIBLE
            binding.todoView.todoYesterdayView.visibility = View.GONE
            binding.todoView.todoHistoryDate.visibility = View.GONE
            binding.todoView.todoDownload.visibility = View.GONE

            binding.todoView.todoDate.text = dateOfAll

            resetArrowOrientation(binding.todoView.todoListArrow)

            getTodoStat()
        }
    }

    private fun onTodoHistoryClick(view: View) {
        historyDateType = 8

        if (todoHistoryDate == null) {
            showToast("暂无往期数据")

        } else {
            showHistoryDateView()
        }
    }

    private fun onTodoDownloadClick(view: View) {
        // Copied into a local val so the null check smart-casts; the field is a mutable var and
        // could not be narrowed inside the callback.
        val todoHistoryDate = this.todoHistoryDate
        if (todoHistoryDate == null) {
            showToast("暂无下载数据")

        } else {
            ApiManager.getInstance().downloadTodoList(todoHistoryDate.stattodolistid, object : ResponseCallback<ResponseInfac<String>>() {

                override fun onSuccess(data: String) {
                    showToast(data)
                }

                override fun onError(msg: String) {
                    // super.onError runs first, then the message is shown to the user.
                    super.onError(msg)
                    showToast(msg)
                }
            })
        }
    }

    private fun onTodoUsersToggleClick(view: View) {
        // Whether the list is expanded is read only from how many users are shown. With more than
        // maxShowCount shown, it collapses to the first maxShowCount; otherwise every user is
        // shown and the arrow points up. With three or fewer users, each click takes the expand
        // branch.
        if (todoShowUsers.size > maxShowCount) {
            todoShowUsers.clear()
            todoShowUsers.addAll(todoUsers.subList(0, maxShowCount))
            binding.todoView.todoListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.todoView.todoUserView)
        } else {
            todoShowUsers.clear()
            todoShowUsers.addAll(todoUsers)
            binding.todoView.todoListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateTodoUserView()
    }

    private fun onCloseOverlayClick(view: View) {
        binding.overlayView.root.visibility = View.GONE
    }
    
    private fun hideView(view: View) { view.visibility = View.GONE }

    private fun onYonggongHistoryClick(view: View) {
        historyDateType = 0
        if (yonggongHistoryDate == null) {
            showToast("暂无往期数据")

        } else {
            showHistoryDateView()
        }
    }

    private fun onYonggongTabClick(view: View) {
        if (yonggongDateType != 0) {
            yonggongDateType = 0
            binding.lingxingYonggongStatView.yonggongMonthTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.lingxingYonggongStatView.yonggongMonthTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.lingxingYonggongStatView.yonggongDayTab.setBackgroundResource(0)
            binding.lingxingYonggongStatView.yonggongDayTab.setTextColor(Color.parseColor("#7C7C7C"))

            binding.lingxingYonggongStatView.yonggongHistoryDateView.visibility = View.VISIBLE

            resetArrowOrientation(binding.lingxingYonggongStatView.yonggongListArrow)
            resetArrowOrientation(binding.lingxingYonggongStatView.yonggongNotDoneListArrow)

            // Defaults to the first history entry. Otherwise the stat is shown in history mode
            // with no date, and both lists are hidden.
            if (lingxingYonggongHistoryDateList.isNotEmpty()) {
                yonggongHistoryDate = lingxingYonggongHistoryDateList[0]
                updateYonggongHistoryDate()
                getHistoryLingxingYonggongList()
            } else {
                // the stat argument keeps its default value
                updateYonggongStat(isHistory = true)
                updateYonggongHistoryDate()
                binding.lingxingYonggongStatView.yonggongNotDoneListView.visibility = View.GONE
                binding.lingxingYonggongStatView.yonggongListView.visibility = View.GONE
            }
        }
    }

    private fun onJinduTabMonthClick(view: View) {
        if (jinduDateType != 1) {
            jinduDateType = 1
            binding.jinduGuanliView.jinduMonthTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.jinduGuanliView.jinduMonthTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.jinduGuanliView.jinduTodayTab.setBackgroundResource(0)
            binding.jinduGuanliView.jinduTodayTab.setTextColor(Color.parseColor("#7C7C7C"))

            resetArrowOrientation(binding.jinduGuanliView.jinduListArrow)
            resetArrowOrientation(binding.jinduGuanliView.jinduDoneTaskListArrow)
            resetArrowOrientation(binding.jinduGuanliView.jinduRunningTaskListArrow)

            // The month tab defaults to the first history entry. With no entries, the section is
            // emptied instead of fetched.
            if (jinduHistoryMonthDateList.isNotEmpty()) {
                jinduHistoryDate = jinduHistoryMonthDateList[0]
                updateJinduHistoryDate()
                getHistoryJinduList()
            } else {
                // Clears the cached stats and tasks along with the date, so an empty month list
                // leaves nothing from an earlier selection behind its hidden views.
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

}
