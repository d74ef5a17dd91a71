package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import app.ui.binding.ActivityKanbanBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.HistoryCloud
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.KanbanCloudUser
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import t9.Subscription

class KanbanActivity : BaseActivity() {

    private lateinit var context: KanbanActivity
    private lateinit var binding: ActivityKanbanBinding

    private var projectId = 0
    private var keyTaskId = 0

    private var subscription: Subscription? = null
    private var baseInfoSubscription: Subscription? = null
    private var cloudStatSubscription : Subscription? = null
    private var cloudCreatorStatSubscription: Subscription? = null
    private var cloudHistoryDateSubscription: Subscription? = null
    private var historyCloudSubscription: Subscription? = null

    private var stat: Stat? = null
    /**
     * This caps how many cloud users are displayed, while cloudUsers keeps the full list.
     */
    private val maxShowCount = 4
    private val cloudHistoryDateList: MutableList<HistoryDate> = ArrayList()
    private val cloudUsers: MutableList<KanbanCloudUser> = ArrayList()
    private val cloudShowUsers: MutableList<KanbanCloudUser> = ArrayList()
    private var cloudHistoryDate: HistoryDate? = null


    // 基本数据
    private fun getBaseInfo() {
        unsubscribe(baseInfoSubscription)
        // Each request keeps its own subscription, and the previous one is cancelled first, so an
        // older response cannot land after a newer one.
        baseInfoSubscription = ApiManager.getInstance()
                .getKanbanProjectInfo(projectId, object : SingleDataCallback<Stat>() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(stat: Stat?) {
                        stat?.let {
                            binding.projectInfo.userCount.text = "${stat.usercount}人"
                            binding.projectInfo.todayPlanCount.text = "${stat.todayplancount}人"
                            binding.projectInfo.todayTrueCount.text = "${stat.todaytruecount}人"
                            binding.projectInfo.enterCount.text = "${stat.ruchangcount}人"
                            binding.projectInfo.leaveCount.text = "${stat.tuichangcount}人"

                            // 进入统计页面
                            binding.projectInfo.userCountLayout.setOnClickListener{
                                val intent = Intent(context, UserCountActivity::class.java)
                                intent.putExtra("pid", projectId)
                                startActivity(intent)
                            }
                            binding.projectInfo.attendanceLayout.setOnClickListener {
                                Utils.openAttendanceKanban(context,projectId)
                            }
                            binding.projectInfo.attendanceMoreLayout.setOnClickListener {
                                Utils.openAttendanceKanban(context,projectId)
                            }
                            // 入场退场
                            binding.projectInfo.enterLayout.setOnClickListener {
                                // The entry list opens only when the count is positive; otherwise
                                // a "no data" toast is shown.
                                if (stat.ruchangcount>0)
                                    Utils.openLiChang(context,1,projectId)
                                else
                                    showToast("暂无数据")

                            }
                            binding.projectInfo.leaveLayout.setOnClickListener {
                                if (stat.tuichangcount>0)
                                    Utils.openLiChang(context, projectId = projectId)
                                else
                                    showToast("暂无数据")
                            }
                            // 签到信息
                            binding.projectInfo.exportSignButton.setOnClickListener { exportUserSign(0) }
                            binding.projectInfo.exportSignAltButton.setOnClickListener { exportUserSign(1) }
                        }
                    }
                })
    }

    // 云盘创建人
    private fun getCloudCreatorStat() {
        unsubscribe(cloudCreatorStatSubscription)
        cloudCreatorStatSubscription = ApiManager.getInstance()
            .getKanbanCloudUserStat(projectId, object : ListDataCallback<KanbanCloudUser>() {
                @SuppressLint("InflateParams")
                override fun onSuccess(data: List<KanbanCloudUser>?) {

                    // Both lists are emptied on every response, so a repeated call never stacks
                    // users from an earlier load.
                    cloudUsers.clear()
                    cloudShowUsers.clear()

                    if (!data.isNullOrEmpty()) {
                        binding.cloud.cloudUserLayout.visibility = View.VISIBLE
                        cloudUsers.addAll(data)
                        // Only the first maxShowCount users are shown. For example, 6 users give 6
                        // in cloudUsers and 4 in cloudShowUsers.
                        cloudShowUsers.addAll(if (data.size >maxShowCount) data.subList(0,maxShowCount) else data)
                        updateCloudUserView()
                    }else{
                        binding.cloud.cloudUserLayout.visibility = View.GONE
                    }
                }
            })
    }

    // 云盘时间
    private fun getCloudHistoryDate() {
        unsubscribe(cloudHistoryDateSubscription)
        cloudHistoryDateSubscription = ApiManager.getInstance()
                .getCloudHistoryDate(projectId, object : ListDataCallback<HistoryDate>() {
                    override fun onSuccess(data: List<HistoryDate>?) {
                        if (!data.isNullOrEmpty()) {
                            // The first returned date becomes the selected one. It must be set
                            // before getHistoryCloudList(), which reads it and does nothing while
                            // it is null.
                            cloudHistoryDate = data[0]
                            updateCloudHistoryDate()
                            // The list is only appended to here, never cleared, so each call adds
                            // the returned dates again.
                            cloudHistoryDateList.addAll(data)
                            getHistoryCloudList()
                        }
                    }
                })
    }

    // 云盘统计
    private fun getCloudStat() {
        unsubscribe(cloudStatSubscription)
        cloudStatSubscription = ApiManager.getInstance()
            .getKanbanCloudStat(projectId, object : SingleDataCallback<Pojo>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(data: Pojo?) {
                    if (data != null) {
                        updateCloudStat(data)
                        // Creator stats are requested only after the cloud stat arrives non-null,
                        // so a missing stat leaves the user row untouched.
                        getCloudCreatorStat()
                    }
                }
            })
    }

    // 获取关键任务
    private fun getCurrentTask() {
        unsubscribe(subscription)
        subscription = ApiManager.getInstance().getCurrentTask(projectId, object : SingleDataCallback<Task>() {

                    @SuppressLint("InflateParams", "RtlHardcoded", "SetTextI18n")
                    override fun onSuccess(data: Task?) {
                        data?.let { task ->
                            keyTaskId = task.taskid
                            binding.projectInfo.keyTaskLayout.visibility = View.VISIBLE
                            // The update of the key task view runs 50 ms after the layout is made
                            // visible, not in the same pass.
                            binding.projectInfo.keyTaskLayout.postDelayed({
                                updateKeyTaskView(task)
                            }, 50)
                        }
                    }
            })
    }

    // 加载云盘数据
    private fun getHistoryCloudList() {
        // The previous request is cancelled even when no date is selected. In that case nothing
        // new is loaded and the cloud section keeps what it last showed.
        unsubscribe(historyCloudSubscription)
        cloudHistoryDate?.let { it ->
            historyCloudSubscription = ApiManager.getInstance()
                .getHistoryCloud(it.statclouddiskreportid, object : SingleDataCallback<HistoryCloud>() {
                    override fun onSuccess(data: HistoryCloud?) {

                        cloudUsers.clear()
                        cloudShowUsers.clear()

                        // A null report clears the stat view and hides the user row. The lists
                        // were already emptied above.
                        if (data == null) {
                            updateCloudStat(clear = true)
                            binding.cloud.cloudUserLayout.visibility = View.GONE
                            return
                        }
                        updateCloudStat(data.statinfo)

                        val users = data.statgroupbyuseridinfo
                        if (!users.isNullOrEmpty()) {
                            binding.cloud.cloudUserLayout.visibility = View.VISIBLE
                            cloudUsers.addAll(users)
                            // Same cap as the creator list: more than 4 users keeps the first 4
                            // for display.
                            cloudShowUsers.addAll(if (users.size > maxShowCount) users.subList(0,maxShowCount) else users)
                            updateCloudUserView()
                        }else{
                            binding.cloud.cloudUserLayout.visibility = View.GONE
                        }

                    }
                })
        }
    }

}
