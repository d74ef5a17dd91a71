package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.User
import com.nortetec.redhat.util.Utils
import config.getStatStartDate
import app.ui.binding.ActivityKanbanBinding
import math.roundToInt
import util.formatDate
import util.formatMoney

class KanbanActivity : BaseActivity() {
    private lateinit var binding: ActivityKanbanBinding

    /**
     * This is the row limit above which the "more" indicator is shown for both lists.
     */
    private val maxShowCount = 2            // 最多显示个数

    private lateinit var context: KanbanActivity

    private var projectId = 0               // 项目id

    private val todoUsers = ArrayList<User>()           // 用户列表
    private val todoShowUsers = ArrayList<User>()       // 显示用户列表
    private var todoDateType = 0            // 日期类型
    private var todoHistoryDate: HistoryDate? = null    // 历史时间区间
    private var user: User? = null


    @SuppressLint("SetTextI18n")
    private fun updateTodoHistoryDate() {
        if (todoHistoryDate == null) {
            binding.todoLayout.dateRange.text = ""
        } else {
            val startDate = formatDate(todoHistoryDate?.startdate, "yyyy.MM.dd")
            val endDate = formatDate(todoHistoryDate?.enddate, "yyyy.MM.dd")
            binding.todoLayout.dateRange.text = "$startDate - $endDate"
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateTodoUserView() {
        if (todoUsers.size > maxShowCount) {
            binding.todoLayout.more.visibility = View.VISIBLE
        } else {
            binding.todoLayout.more.visibility = View.GONE
        }

        // Clear old rows first so repeated calls do not stack duplicate rows.
        binding.todoLayout.userContainer.removeAllViews()
        todoShowUsers.forEach { user ->
            val view = LayoutInflater.from(this).inflate(R.layout.item_kanban_todo_user, null)
            val avatar: ImageView = view.findViewById(R.id.avatar)
            val name: TextView = view.findViewById(R.id.name)
            val count1: TextView = view.findViewById(R.id.count_1)
            val count2: TextView = view.findViewById(R.id.count_2)
            val count3: TextView = view.findViewById(R.id.count_3)
            val count4: TextView = view.findViewById(R.id.count_4)

            name.text = user.nickname
            count1.text = user.nofinishcount.toString()
            count2.text = user.finishcount.toString()
            val i = user.finishcount + user.nofinishcount
            // Completion rate is finished over total, rounded; e.g. 3 finished and 1 unfinished
            // give 75%. The zero check matters because 0/0 as a float is NaN, and roundToInt
            // throws on NaN.
            count3.text = (if (i != 0) (user.finishcount.toFloat() / i * 100).roundToInt() else 0).toString() + "%"
            count4.text = user.score.toString()
            Utils.loadAvatar(this, avatar, user.avatar)

            view.setOnClickListener {
                // The score panel opens only for date type 1. For any other type a click on a row
                // does nothing.
                if (todoDateType == 1) {
                    binding.scoreLayout.root.visibility = View.VISIBLE
                    binding.scoreLayout.nickname.text = user.nickname
                    binding.scoreLayout.score.text = user.score.toString()

                    // There are three colour bands: 95 and up, 85 to 94, and below 85.
                    if (user.score >= 95) {
                        binding.scoreLayout.score.setTextColor(Color.parseColor("#77C285"))
                    } else if (user.score >= 85) {
                        binding.scoreLayout.score.setTextColor(Color.parseColor("#6286ED"))
                    } else {
                        binding.scoreLayout.score.setTextColor(Color.parseColor("#E56862"))
                    }

                    // The requests use yyyy-MM-dd, while the header shows yyyy.MM.dd. Both
                    // requests share the same range.
                    val startDate = formatDate(todoHistoryDate?.startdate, "yyyy-MM-dd")
                    val endDate = formatDate(todoHistoryDate?.enddate, "yyyy-MM-dd")

                    getAddScoreList(user.userid, startDate, endDate)
                    getReduceScoreList(user.userid, startDate, endDate)
                }
            }

            binding.todoLayout.userContainer.addView(view)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateYonggongHistoryDate() {
        // Only type 0 shows the chosen history range, and it is blank when none is set. Any other
        // type shows an open range from getStatStartDate up to now.
        if (yonggongDateType == 0) {
            if (yonggongHistoryDate == null) {
                binding.yonggongLayout.dateRange.text = ""
            } else {
                val startDate = formatDate(yonggongHistoryDate?.startdate, "yyyy.MM.dd")
                val endDate = formatDate(yonggongHistoryDate?.enddate, "yyyy.MM.dd")
                binding.yonggongLayout.dateRange.text = "$startDate - $endDate"
            }
        } else {
            val startDate = formatDate(getStatStartDate(), "yyyy.MM.dd")
            binding.yonggongLayout.dateRange.text = "$startDate - 至今"
        }
    }

    private val yonggongNoFinishs = ArrayList<LingxingYonggong>()           // 未完成的用工列表
    private val yonggongShowNoFinishs = ArrayList<LingxingYonggong>()       // 显示的未完成用工列表

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateYonggongNoFinishView() {
        val size = yonggongNoFinishs.size
        if (size > maxShowCount) {
            binding.yonggongLayout.more.visibility = View.VISIBLE
        } else {
            binding.yonggongLayout.more.visibility = View.GONE
        }

        binding.yonggongLayout.noFinishContainer.removeAllViews()
        yonggongShowNoFinishs.forEach { l ->
            val view = LayoutInflater.from(this).inflate(R.layout.item_kanban_yonggong_no_finish, null)
            val avatar: ImageView = view.findViewById(R.id.avatar)
            val name: TextView = view.findViewById(R.id.name)
            val title: TextView = view.findViewById(R.id.title)
            val state: TextView = view.findViewById(R.id.state)

            name.text = l.resusername
            title.text = l.title.toString()
            Utils.loadAvatar(view.context, avatar, l.resuseravatar)

            // A state outside 3..-2 leaves the text as the layout inflated it.
            when (l.state) {
                // 3-已结算, 2-待结算, 1-已审核, 0-审核中, -1-驳回, -2-已结束
                3 -> state.text = "已结算"
                2 -> state.text = "待结算"
                1 -> state.text = "已审核"
                0 -> state.text = "审核中"
                -1 -> state.text = "驳回"
                -2 -> state.text = "已结束"
            }

            view.setOnClickListener {
                Utils.openEmployeeInfo(this, l.oddemployid, projectId = projectId)
            }

            binding.yonggongLayout.noFinishContainer.addView(view)
        }

        // The count is the full unfinished list size, not the number of rows shown.
        binding.yonggongLayout.noFinishCount.text = "数量：${yonggongNoFinishs.size}"
    }

    private var yonggongDateType = 0            // 日期类型
    private var yonggongHistoryDate: HistoryDate? = null    // 历史时间区间
    private var yonggongFilterList: ArrayList<LingxingYonggong>? = null    // 筛选后的用工列表
    @SuppressLint("SetTextI18n")
    private fun updateYonggongStat(pojo: Pojo? = null, reset: Boolean = false) {
        binding.yonggongLayout.state0Count.text = "${if (reset || pojo == null) 0 else pojo.state0}个"
        binding.yonggongLayout.state1Count.text = "${if (reset || pojo == null) 0 else pojo.state1}个"
        binding.yonggongLayout.state2Count.text = "${if (reset || pojo == null) 0 else pojo.state2}个"

        binding.yonggongLayout.jianshedanweiCount.text = "${if (reset || pojo == null) 0 else pojo.jianshedanwei?.allcount ?: 0}个"
        binding.yonggongLayout.jianshedanweiMoney.text = "￥${if (reset) 0 else formatMoney(pojo?.jianshedanwei?.allmoney ?: 0.0)}"

        binding.yonggongLayout.fenbaofangCount.text = "${if (reset || pojo == null) 0 else pojo.fenbaofang?.allcount ?: 0}个"
        binding.yonggongLayout.fenbaofangMoney.text = "￥${if (reset) 0 else formatMoney(pojo?.fenbaofang?.allmoney ?: 0.0)}"

        binding.yonggongLayout.xiangmubuCount.text = "${if (reset || pojo == null) 0 else pojo.xiangmubu?.allcount ?: 0}个"
        binding.yonggongLayout.xiangmubuMoney.text = "￥${if (reset) 0 else formatMoney(pojo?.xiangmubu?.allmoney ?: 0.0)}"

        binding.yonggongLayout.zhibiao0Count.text = "${if (reset || pojo == null) 0 else pojo.zhibiao0?.allcount ?: 0}个"
        binding.yonggongLayout.zhibiao0Money.text = "￥${if (reset) 0 else formatMoney(pojo?.zhibiao0?.allmoney ?: 0.0)}"

        binding.yonggongLayout.zhibiao1Count.text = "${if (reset || pojo == null) 0 else pojo.zhibiao1?.allcount ?: 0}个"
        binding.yonggongLayout.zhibiao1Money.text = "￥${if (reset) 0 else formatMoney(pojo?.zhibiao1?.allmoney ?: 0.0)}"

        // These listeners read the counts of the pojo passed to this call. Each call replaces the
        // previous listeners, so a click opens the list only when that call's count is above zero.
        binding.yonggongLayout.state0Layout.setOnClickListener {
            if ((pojo?.state0 ?: 0) > 0) {
                // The third argument picks the category, 0 to 7, matching the layouts below.
                // yonggongFilterList is passed as is and may be null.
                Utils.openYonggongList(context, 0, 0, yonggongList = yonggongFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }

        binding.yonggongLayout.state1Layout.setOnClickListener {
            if ((pojo?.state1 ?: 0) > 0) {
                Utils.openYonggongList(context, 0, 1, yonggongList = yonggongFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }

        binding.yonggongLayout.state2Layout.setOnClickListener {
            if ((pojo?.state2 ?: 0) > 0) {
                Utils.openYonggongList(context, 0, 2, yonggongList = yonggongFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }

        binding.yonggongLayout.jianshedanweiLayout.setOnClickListener {
            if ((pojo?.jianshedanwei?.allcount ?: 0) > 0) {
                Utils.openYonggongList(context, 0, 3, yonggongList = yonggongFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }

        binding.yonggongLayout.fenbaofangLayout.setOnClickListener {
            if ((pojo?.fenbaofang?.allcount ?: 0) > 0) {
                Utils.openYonggongList(context, 0, 4, yonggongList = yonggongFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }

        binding.yonggongLayout.xiangmubuLayout.setOnClickListener {
            if ((pojo?.xiangmubu?.allcount ?: 0) > 0) {
                Utils.openYonggongList(context, 0, 5, yonggongList = yonggongFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }

        binding.yonggongLayout.zhibiao0Layout.setOnClickListener {
            if ((pojo?.zhibiao0?.allcount ?: 0) > 0) {
                Utils.openYonggongList(context, 0, 6, yonggongList = yonggongFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }

        binding.yonggongLayout.zhibiao1Layout.setOnClickListener {
            if ((pojo?.zhibiao1?.allcount ?: 0) > 0) {
                Utils.openYonggongList(context, 0, 7, yonggongList = yonggongFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
    }

}
