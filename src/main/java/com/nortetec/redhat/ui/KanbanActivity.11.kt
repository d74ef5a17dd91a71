package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.KanbanCloudUser
import com.nortetec.redhat.data.KanbanTaskUser
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.User
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityKanbanBinding
import dateutil.formatDate
import kotlin.math.roundToInt

/**
 * Kanban screen with cloud-disk totals, progress statistics, per-user rows and running/done task
 * lists. Each update method rebuilds its section from the fields below.
 */
class KanbanActivity : BaseActivity() {

    /**
     * The stat-detail click handlers use this. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: KanbanActivity
    private lateinit var binding: ActivityKanbanBinding

    /**
     * 0 until set, and this value is passed as-is to the stat-detail screens.
     */
    private var projectId = 0
    private var user: User? = null

    // 默认最多显示4个
    private val maxShowCount = 4
    // 进度
    private val jinduUsers = mutableListOf<KanbanTaskUser>()
    private val jinduShowUsers = mutableListOf<KanbanTaskUser>()
    private val jinduRuningTasks = mutableListOf<Task>()
    private val jinduShowRuningTasks = mutableListOf<Task>()
    private val jinduDoneTasks = mutableListOf<Task>()
    private val jinduShowDoneTasks = mutableListOf<Task>()
    private var jinduYuQiWeiWanChengTasks: ArrayList<Task>? = null
    private var jinduYuQiWeiWanChengStats: ArrayList<Stat>? = null
    private var jinduAnShiWanChengStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiZhiXingTasks: ArrayList<Task>? = null
    private var jinduYuQiWeiZhiXingStats: ArrayList<Stat>? = null
    private var jinduHistoryDate: HistoryDate? = null
    // 云盘
    private val cloudUsers = mutableListOf<KanbanCloudUser>()
    private val cloudShowUsers = mutableListOf<KanbanCloudUser>()

    //region 云盘统计
    @SuppressLint("SetTextI18n")
    private fun updateCloudStat(cloud: Pojo? = null, error: Boolean = false) {
        // An error or a missing result shows 0 rather than leaving stale or empty text.
        binding.cloud.cloudDiskCount.text = "${if (error || cloud == null) 0 else cloud.clouddiskcount}个"

        binding.cloud.fileCount.text = "${if (error || cloud == null) 0 else cloud.filecount}个"

        binding.cloud.visaCount.text = "${if (error || cloud == null) 0 else cloud.visacount}个"
    }
    //endregion

    //region 云盘用户
    @SuppressLint("InflateParams")
    private fun updateCloudUserView() {
        // The "more" flag is based on the full list, but the rows come from cloudShowUsers. Both
        // lists must be filled before this call.
        if (cloudUsers.size > maxShowCount) {
            binding.cloud.cloudUserMore.visibility = View.VISIBLE
        } else {
            binding.cloud.cloudUserMore.visibility = View.GONE
        }

        // Clear the old rows first so repeated updates don't append duplicates.
        binding.cloud.cloudUserList.removeAllViews()
        cloudShowUsers.forEach { u ->
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_kanban_cloud_user, null)
            val avatar = itemView.findViewById<ImageView>(R.id.avatar)
            val name = itemView.findViewById<TextView>(R.id.name)
            val count1 = itemView.findViewById<TextView>(R.id.count_1)
            val count2 = itemView.findViewById<TextView>(R.id.count_2)
            val count3 = itemView.findViewById<TextView>(R.id.count_3)

            name.text = u.resusername
            count1.text = u.counts.toString()
            count2.text = u.filecount.toString()
            count3.text = u.visacount.toString()

            Utils.loadAvatar(itemView.context, avatar, u.resuseravatar)

            binding.cloud.cloudUserList.addView(itemView)
        }
    }
    //endregion

    //region 进度统计
    @SuppressLint("SetTextI18n")
    private fun updateJinduStat(stat: Stat? = null, error: Boolean = false) {
        // An error, a null stat or a zero total all give 0%, which also avoids dividing by zero.
        // Example: state3 = 7, allcount = 9 gives 77.78, rounded to 78.
        val swcRate = if (error || stat == null || stat.allcount == 0) 0
            else (stat.state3.toFloat() * 100f / stat.allcount.toFloat()).roundToInt()

        binding.jindu.anShiWanChengRate.text = "任务按时完成率：$swcRate%"

        binding.jindu.allCount.text = "任务总数：${if (error || stat == null) 0 else stat.allcount}个"

        binding.jindu.overdueNoFinishCount.text = "逾期未完成任务：${if (error || stat == null) 0 else stat.overduenofinishcount}个"

        binding.jindu.overdueCount.text = "逾期总任务数：${if (error || stat == null) 0 else stat.overduecount}个"

        binding.jindu.overdueNoStartCount.text = "逾期未执行任务：${if (error || stat == null) 0 else stat.overduenostartcount}个"

        binding.jindu.noStartCount.text = "未执行总任务数：${if (error || stat == null) 0 else stat.nostartcount}个"

        // 逾期的两项不做数据判断，直接打开详情
        binding.jindu.anShiWanChengLayout.setOnClickListener {
            // Only this item checks for empty data. The overdue items open even when their lists
            // are null.
            if (jinduAnShiWanChengStats.isNullOrEmpty()) {
                showToast("暂无数据")
            } else {
                Utils.openStatDetail(
                    context = context,
                    type = 0,
                    stat = stat,
                    anShiWanChengStats = jinduAnShiWanChengStats,
                    projectId = projectId
                )
            }
        }

        binding.jindu.yuQiWeiWanChengLayout.setOnClickListener {
            Utils.openStatDetail(
                context = context,
                type = 1,
                stat = stat,
                yuQiWeiWanChengTasks = jinduYuQiWeiWanChengTasks,
                yuQiWeiWanChengStats = jinduYuQiWeiWanChengStats,
                projectId = projectId
            )
        }

        binding.jindu.yuQiWeiZhiXingLayout.setOnClickListener {
            Utils.openStatDetail(
                context = context,
                type = 2,
                stat = stat,
                yuQiWeiZhiXingTasks = jinduYuQiWeiZhiXingTasks,
                yuQiWeiZhiXingStats = jinduYuQiWeiZhiXingStats,
                projectId = projectId
            )
        }
    }
    //endregion

    //region 进度用户
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateJinduUserView() {
        if (jinduUsers.size > maxShowCount) {
            binding.jindu.userMore.visibility = View.VISIBLE
        } else {
            binding.jindu.userMore.visibility = View.GONE
        }

        binding.jindu.userList.removeAllViews()
        jinduShowUsers.forEach { u ->
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_kanban_jindu_user, null)
            val avatar = itemView.findViewById<ImageView>(R.id.avatar)
            val name = itemView.findViewById<TextView>(R.id.name)
            val count1 = itemView.findViewById<TextView>(R.id.count_1)
            val count2 = itemView.findViewById<TextView>(R.id.count_2)
            val count3 = itemView.findViewById<TextView>(R.id.count_3)
            val realView = itemView.findViewById<View>(R.id.real_view)

            name.text = u.respname
            count1.text = u.overduenostartcount.toString()
            count2.text = u.overduenofinishcount.toString()
            // 比例 = 逾期任务 / 任务总数
            val bili = if (u.allcount == 0) 0 else ((u.overduecount.toFloat() / u.allcount.toFloat()) * 100f).roundToInt()
            count3.text = "$bili%"
            Utils.loadAvatar(this, avatar, u.respavatar)
            // 逾期未执行超过3条任务时显示警告背景
            if (u.overduenostartcount > 3) {
                realView.setBackgroundResource(R.drawable.bg_overdue_wait)
            } else {
                realView.setBackgroundResource(0)
            }

            itemView.setOnClickListener {
                // A user with neither overdue count above zero gets a toast and no screen.
                if (u.overduenostartcount <= 0 && u.overduenofinishcount <= 0) {
                    showToast("暂无数据")
                } else {
                    val yqwcTasks = ArrayList<Task>()
                    val zxwcTasks = ArrayList<Task>()

                    // Keeps only this user's tasks. A null source list leaves the result empty, so
                    // the next screen still gets a list.
                    jinduYuQiWeiWanChengTasks?.forEach { t ->
                        if (t.respuserid == u.respuserid) {
                            yqwcTasks.add(t)
                        }
                    }

                    jinduYuQiWeiZhiXingTasks?.forEach { t ->
                        if (t.respuserid == u.respuserid) {
                            zxwcTasks.add(t)
                        }
                    }

                    // "data1" holds the overdue-unfinished tasks and "data2" holds the
                    // overdue-not-started tasks. The receiving screen must read them under the
                    // same keys.
                    val intent = Intent(this, KanbanSomebodyTaskNewActivity::class.java).apply {
                        putExtra("name", u.respname)
                        putExtra("all", u.allcount)
                        putExtra("overdue", u.overduecount)
                        putParcelableArrayListExtra("data1", yqwcTasks)
                        putParcelableArrayListExtra("data2", zxwcTasks)
                    }
                    startActivity(intent)
                }
            }

            binding.jindu.userList.addView(itemView)
        }
    }
    //endregion

    //region 进度历史时间
    @SuppressLint("SetTextI18n")
    private fun updateJinduHistoryDate() {
        // A local copy lets the null check smart-cast the mutable property.
        val date = jinduHistoryDate
        if (date == null) {
            // Clear the text so an earlier date range doesn't stay on screen.
            binding.jindu.historyDate.text = ""
        } else {
            binding.jindu.historyDate.text = "${formatDate(date.startdate, "yyyy.MM.dd")} - ${formatDate(date.enddate, "yyyy.MM.dd")}"
        }
    }
    //endregion

    //region 进度未完成的任务
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateJinduRunningTaskView() {
        if (jinduRuningTasks.size > maxShowCount) {
            binding.jindu.runningTaskMore.visibility = View.VISIBLE
        } else {
            binding.jindu.runningTaskMore.visibility = View.GONE
        }
        binding.jindu.runningTaskList.removeAllViews()
        jinduShowRuningTasks.forEach { t ->
            val itemView = LayoutInflater.from(this)
                .inflate(R.layout.item_kanban_jindu_running_task, null)
            val avatar = itemView.findViewById<ImageView>(R.id.avatar)
            val name = itemView.findViewById<TextView>(R.id.name)
            val title = itemView.findViewById<TextView>(R.id.title)
            val percent = itemView.findViewById<TextView>(R.id.percent)

            name.text = t.resusername
            title.text = t.title.toString()

            Utils.loadAvatar(this, avatar, t.resuseravatar)

            if (t.isdelay == 1) {
                // isdelay == 1 延期的
                percent.text = "逾期"
            } else {
                // planpercent - gongzhangpercent，小于0按0处理
                val s = t.planpercent - t.gongzhangpercent;
                // Example: planpercent = 60, gongzhangpercent = 75 gives -15, so 0% is shown.
                val p = if (s < 0) 0 else s
                percent.text = "$p%"
            }

            itemView.setOnClickListener {
                Utils.openTaskDetail(this, t.taskid)
            }

            binding.jindu.runningTaskList.addView(itemView)
        }

        // The count is taken from the full running list, not from the rows shown.
        binding.jindu.runningTaskCount.text = "数量：${jinduRuningTasks.size}"
    }
    //endregion

    //region 进度已完成的任务
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateJinduDoneTaskView() {
        if (jinduDoneTasks.size > maxShowCount) {
            binding.jindu.doneTaskMore.visibility = View.VISIBLE
        } else {
            binding.jindu.doneTaskMore.visibility = View.GONE
        }
        binding.jindu.doneTaskList.removeAllViews()
        jinduShowDoneTasks.forEach { t ->
            val itemView = LayoutInflater.from(this)
                .inflate(R.layout.item_kanban_jindu_done_task, null)
            val avatar = itemView.findViewById<ImageView>(R.id.avatar)
            val name = itemView.findViewById<TextView>(R.id.name)
            val title = itemView.findViewById<TextView>(R.id.title)

            name.text = t.resusername
            title.text = t.title.toString()
            Utils.loadAvatar(this, avatar, t.resuseravatar)

            itemView.setOnClickListener {
                Utils.openTaskDetail(this, t.taskid)
            }

            binding.jindu.doneTaskList.addView(itemView)
        }
        // The count is taken from the full done list, not from the rows shown.
        binding.jindu.doneTaskCount.text = "数量：${jinduDoneTasks.size}"
    }
    //endregion

}
