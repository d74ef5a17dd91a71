package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.AppConfig
import app.ui.binding.ActivityKanbanBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CreatorStat
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.Problem
import com.nortetec.redhat.data.QianzhengNoFinish
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.User
import format.DateUtils
import com.nortetec.redhat.util.Utils

class KanbanActivity : BaseActivity() {

    /**
     * The "more" indicators appear only when a full list holds more than this many entries, so 6
     * entries show it and 5 do not. The rows themselves come from the separate "Show" lists.
     */
    private val maxShowCount = 5

    private lateinit var context: KanbanActivity
    private lateinit var binding: ActivityKanbanBinding

    private var user: User? = null
    private var projectId = 0
    private var stat: Stat? = null
    private var qianzhengFilterList: ArrayList<Task>? = null
    private var qianzhengDateType = 0
    private var qianzhengHistoryDate: HistoryDate? = null
    private var ribaoHistoryDate: HistoryDate? = null

    private val qianzhengUsers: MutableList<CreatorStat> = mutableListOf()
    private val qianzhengShowUsers: MutableList<CreatorStat> = mutableListOf()
    private val ribaoUsers: MutableList<Pojo> = mutableListOf()
    private val ribaoShowUsers: MutableList<Pojo> = mutableListOf()
    private val qianzhengNoFinishs: MutableList<QianzhengNoFinish> = mutableListOf()
    private val qianzhengShowNoFinishs: MutableList<QianzhengNoFinish> = mutableListOf()
    private val ribaoNoFinishs: MutableList<Problem> = mutableListOf()
    private val ribaoShowNoFinishs: MutableList<Problem> = mutableListOf()

    @SuppressLint("SetTextI18n")
    private fun updateQianzhengHistoryDate() {
        // Date type 0 shows the chosen history range, or blank text if none is chosen. Any other
        // type shows AppConfig.startDate through the present.
        if (qianzhengDateType == 0) {
            if (qianzhengHistoryDate == null) {
                binding.layoutQianzheng.historyDate.text = ""
            } else {
                binding.layoutQianzheng.historyDate.text = "${DateUtils.formatDate(qianzhengHistoryDate!!.startdate, "yyyy.MM.dd")} - ${DateUtils.formatDate(qianzhengHistoryDate!!.enddate, "yyyy.MM.dd")}"
            }
        } else {
            binding.layoutQianzheng.historyDate.text = "${DateUtils.formatDate(AppConfig.startDate, "yyyy.MM.dd")} - 至今"
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateQianzhengNoFinishView() {
        if (qianzhengNoFinishs.size > maxShowCount) {
            binding.layoutQianzheng.noFinishMore.visibility = View.VISIBLE
        } else {
            binding.layoutQianzheng.noFinishMore.visibility = View.GONE
        }

        // Cleared first so that each refresh rebuilds the rows instead of appending duplicates.
        binding.layoutQianzheng.noFinishContainer.removeAllViews()
        for (qianzhengNoFinish in qianzhengShowNoFinishs) {
            // Inflating with a null parent drops the layout_* attributes on the item's root, and
            // addView then gives it default params.
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_kanban_qianzheng_no_finish, null)
            val avatar: ImageView = itemView.findViewById(R.id.avatar)
            val name: TextView = itemView.findViewById(R.id.name)
            val title: TextView = itemView.findViewById(R.id.title)
            val state: TextView = itemView.findViewById(R.id.state)

            name.text = qianzhengNoFinish.resusername
            title.text = qianzhengNoFinish.title.toString()
            Utils.loadAvatar(itemView.context, avatar, qianzhengNoFinish.resuseravatar)
            var stateStr = ""
            // A state of zero or below is the preparation stage. State 1 passes through only the
            // two known offline results and treats anything else, including null, as still in
            // review. State 3 maps isapplytovisa 2 and 3 to fixed labels and otherwise shows the
            // offline state, or blank when it is null. Any other positive state shows blank.
            if (qianzhengNoFinish.state > 0) {
                stateStr = if (qianzhengNoFinish.state == 1) {
                    when (qianzhengNoFinish.visaofflinestate) {
                        "审核完成" -> "审核完成"
                        "被驳回" -> "被驳回"
                        else -> "审核中"
                    }
                } else if (qianzhengNoFinish.state == 3) {
                    when (qianzhengNoFinish.isapplytovisa) {
                        2 -> "非索赔变更"
                        3 -> "无变更"
                        else -> qianzhengNoFinish.visaofflinestate ?: ""
                    }
                } else {
                    ""
                }
            }else{
                stateStr = "申请准备"
            }
            state.text = stateStr
            itemView.setOnClickListener {
                Utils.openTaskDetail(this, qianzhengNoFinish.taskid, projectId = projectId)
            }
            binding.layoutQianzheng.noFinishContainer.addView(itemView)
        }
        // The count uses the full list size, so it can exceed the number of rows drawn.
        binding.layoutQianzheng.noFinishCount.text = "数量：${qianzhengNoFinishs.size}"
    }

    @SuppressLint("SetTextI18n")
    private fun updateQianzhengStat(pojo: Pojo? = null, reset: Boolean = false) {
        binding.layoutQianzheng.doingCount.text = "${if (reset || pojo == null) 0 else pojo.doingcount}个"
        binding.layoutQianzheng.sucCount.text = "${if (reset || pojo == null) 0 else pojo.succount}个"
        binding.layoutQianzheng.failCount.text = "${if (reset || pojo == null) 0 else pojo.failcount}个"
        // With reset the amount is a bare 0. Otherwise a null pojo or amount is formatted as 0.0.
        binding.layoutQianzheng.sucMoney.text = "￥${if (reset) 0 else DateUtils.formatMoney(pojo?.sucmoney ?: 0.toDouble())}"
        binding.layoutQianzheng.doingLayout.setOnClickListener {
            // A zero or absent count shows a toast instead of opening the list.
            if ((pojo?.doingcount ?: 0) > 0) {
                Utils.openTaskList(context, 0, -1, filterList = qianzhengFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.layoutQianzheng.sucLayout.setOnClickListener {
            if ((pojo?.succount ?: 0) > 0) {
                Utils.openTaskList(context, 0, 4, filterList = qianzhengFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.layoutQianzheng.failLayout.setOnClickListener {
            if ((pojo?.failcount ?: 0) > 0) {
                Utils.openTaskList(context, 0, 5, filterList = qianzhengFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        // The amount tile opens the list with the same arguments as the success tile.
        binding.layoutQianzheng.moneyLayout.setOnClickListener {
            if ((pojo?.sucmoney ?: 0.0) > 0) {
                Utils.openTaskList(context, 0, 4, filterList = qianzhengFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun updateQianzhengUserView() {
        if (qianzhengUsers.size > maxShowCount) {
            binding.layoutQianzheng.userMore.visibility = View.VISIBLE
        } else {
            binding.layoutQianzheng.userMore.visibility = View.GONE
        }

        binding.layoutQianzheng.userContainer.removeAllViews()
        for (user in qianzhengShowUsers) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_kanban_yonggong_user, null)
            val avatar: ImageView = itemView.findViewById(R.id.avatar)
            val name: TextView = itemView.findViewById(R.id.name)
            val count1: TextView = itemView.findViewById(R.id.count_1)
            val count2: TextView = itemView.findViewById(R.id.count_2)
            val money: TextView = itemView.findViewById(R.id.money)

            name.text = user.resusername
            count1.text = user.allcount.toString()
            count2.text = user.state3.toString()
            Utils.loadAvatar(itemView.context, avatar, user.resuseravatar)
            var userMoney = DateUtils.formatMoney(user.allmoney)
            // Other users' amounts stay hidden unless the current role is above 60
            if ((this.user == null || user.userid != this.user!!.userid) && (this.user?.role
                    ?: 0) <= 60
            ) {
                // With no current user the role falls back to 0, so every amount is masked. The
                // viewer's own row is shown whatever the role.
                userMoney = "******"
            }
            money.text = userMoney

            itemView.setOnClickListener {
                // Only a user with at least one task opens the list filtered to that user.
                // Otherwise a toast is shown.
                if (user.allcount > 0) {
                    Utils.openTaskList(
                        this,
                        1,
                        userId = user.userid,
                        userName = user.resusername,
                        filterList = qianzhengFilterList,
                        projectId = projectId
                    )
                } else {
                    showToast("暂无统计信息")
                }
            }
            binding.layoutQianzheng.userContainer.addView(itemView)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun updateRibaoHistoryDate() {
        if (ribaoHistoryDate == null) {
            binding.layoutRibao.historyDate.text = ""
        } else {
            binding.layoutRibao.historyDate.text = "${DateUtils.formatDate(ribaoHistoryDate!!.startdate, "yyyy.MM.dd")} - ${DateUtils.formatDate(ribaoHistoryDate!!.enddate, "yyyy.MM.dd")}"
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateRibaoNoFinishView() {
        if (ribaoNoFinishs.size > maxShowCount) {
            binding.layoutRibao.noFinishMore.visibility = View.VISIBLE
        } else {
            binding.layoutRibao.noFinishMore.visibility = View.GONE
        }

        // Cleared first for the same reason as the qianzheng list: repeated refreshes must not
        // stack rows.
        binding.layoutRibao.noFinishContainer.removeAllViews()
        for (problem in ribaoShowNoFinishs) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_kanban_ribao_no_finish, null)
            val avatar: ImageView = itemView.findViewById(R.id.avatar)
            val name: TextView = itemView.findViewById(R.id.name)
            val title: TextView = itemView.findViewById(R.id.title)
            val date: TextView = itemView.findViewById(R.id.date)

            name.text = problem.nickname
            title.text = problem.content.toString()
            Utils.loadAvatar(itemView.context, avatar, problem.avatar)
            date.text = DateUtils.formatDate(problem.createdate, "yyyy.MM.dd")
            itemView.setOnClickListener {
                Utils.openUnresolvedActivity(this, problem.dailyreportproblemid, problem.projectid)
            }
            binding.layoutRibao.noFinishContainer.addView(itemView)
        }
        // As with qianzheng, this is the full list size. With 8 problems, at most the shown rows
        // appear while this reads 8.
        binding.layoutRibao.noFinishCount.text = "数量：${ribaoNoFinishs.size}"
    }

    @SuppressLint("InflateParams")
    private fun updateRibaoUserView() {
        if (ribaoUsers.size > maxShowCount) {
            binding.layoutRibao.userMore.visibility = View.VISIBLE
        } else {
            binding.layoutRibao.userMore.visibility = View.GONE
        }

        binding.layoutRibao.userContainer.removeAllViews()
        for (user in ribaoShowUsers) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_kanban_ribao_user, null)
            val avatar: ImageView = itemView.findViewById(R.id.avatar)
            val name: TextView = itemView.findViewById(R.id.name)
            val count1: TextView = itemView.findViewById(R.id.count_1)

            name.text = user.nickname
            count1.text = user.reportcount.toString()
            Utils.loadAvatar(itemView.context, avatar, user.avatar)
            binding.layoutRibao.userContainer.addView(itemView)
        }
    }
}
