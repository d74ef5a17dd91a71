package com.nortetec.redhat.ui

import android.view.View
import app.ui.binding.ActivityKanbanBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CreatorStat
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.HistoryLingxingJixie
import com.nortetec.redhat.data.HistoryLingxingYonggong
import com.nortetec.redhat.data.HistoryTask
import com.nortetec.redhat.data.KanbanTaskUser
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import rx.Subscription

/**
 * Shows three history boards: task progress (jindu), machine requests (jixie) and labour requests
 * (yonggong). Each board keeps a full list and a shown list capped at maxShowCount.
 */
class KanbanActivity : BaseActivity() {

    private lateinit var binding: ActivityKanbanBinding

    // Upper bound for the entries shown in each collapsed list
    private val maxShowCount = 5

    private var historyJinduSubscription: Subscription? = null
    private var historyJixieSubscription: Subscription? = null
    private var historyLingxingYonggongSubscription: Subscription? = null

    private var jinduHistoryDate: HistoryDate? = null
    private var jinduAnShiWanChengStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiZhiXingStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiZhiXingTasks: ArrayList<Task>? = null
    private var jinduYuQiWeiWanChengStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiWanChengTasks: ArrayList<Task>? = null
    private val jinduUsers: MutableList<KanbanTaskUser> = ArrayList()
    private val jinduShowUsers: MutableList<KanbanTaskUser> = ArrayList()
    private val jinduRuningTasks: MutableList<Task> = ArrayList()
    private val jinduShowRuningTasks: MutableList<Task> = ArrayList()
    private val jinduDoneTasks: MutableList<Task> = ArrayList()
    private val jinduShowDoneTasks: MutableList<Task> = ArrayList()

    private var yonggongHistoryDate: HistoryDate? = null
    private var yonggongFilterList: ArrayList<LingxingYonggong>? = null

    private val yonggongUsers: MutableList<CreatorStat> = ArrayList()
    private val yonggongShowUsers: MutableList<CreatorStat> = ArrayList()
    private val yonggongNoFinishs: MutableList<LingxingYonggong> = ArrayList()
    private val yonggongShowNoFinishs: MutableList<LingxingYonggong> = ArrayList()

    private var jixieHistoryDate: HistoryDate? = null
    private var jixieFilterList: ArrayList<LingxingJixie>? = null

    private val jixieUsers: MutableList<CreatorStat> = ArrayList()
    private val jixieShowUsers: MutableList<CreatorStat> = ArrayList()
    private val jixieNoFinishs: MutableList<LingxingJixie> = ArrayList()
    private val jixieShowNoFinishs: MutableList<LingxingJixie> = ArrayList()

    /**
     * Loads the task-progress history for jinduHistoryDate and rebuilds its user, running-task and
     * done-task sections. A section with no entries is hidden rather than shown empty.
     */
    private fun getHistoryJinduList() {
        // Dropping the earlier request first keeps a slower reply for a previously chosen report
        // from overwriting the lists after a newer one has loaded.
        unsubscribe(historyJinduSubscription)
        // With no report date selected, no request is made and every list keeps its current
        // contents.
        jinduHistoryDate?.let { historyReport ->
            historyJinduSubscription = ApiManager.getInstance()
                .getHistoryKanbanTask(
                    historyReport.stattaskreportid,
                    object : SingleDataCallback<HistoryTask>() {
                        override fun onSuccess(taskHistory: HistoryTask?) {
                            // Every list is emptied before the null check, so an empty reply never
                            // leaves entries from the previous report on screen.
                            jinduUsers.clear()
                            jinduShowUsers.clear()
                            jinduRuningTasks.clear()
                            jinduShowRuningTasks.clear()
                            jinduDoneTasks.clear()
                            jinduShowDoneTasks.clear()
                            // A null reply hides all three sections and resets the summary through
                            // the null branch of updateJinduStat.
                            if (taskHistory == null) {
                                updateJinduStat(null, true)
                                binding.jindu.userLayout.visibility = View.GONE
                                binding.jindu.runningTaskLayout.visibility = View.GONE
                                binding.jindu.doneTaskLayout.visibility = View.GONE
                                return
                            }
                            // These fields are replaced only when a reply arrives. A null reply
                            // leaves them holding whatever the last non-null reply set.
                            jinduAnShiWanChengStats = taskHistory.finishontimegroupbyuseridinfo
                            jinduYuQiWeiWanChengStats = taskHistory.overduenofinishgroupbyuseridinfo
                            jinduYuQiWeiWanChengTasks = taskHistory.overduenofinishtaskinfo
                            jinduYuQiWeiZhiXingStats = taskHistory.overduenostartgroupbyuseridinfo
                            jinduYuQiWeiZhiXingTasks = taskHistory.overduenostarttaskinfo
                            updateJinduStat(taskHistory.statinfo)
                            if (taskHistory.overduegroupbyuseridstatinfo.isNullOrEmpty()) {
                                binding.jindu.userLayout.visibility = View.GONE
                            } else {
                                binding.jindu.userLayout.visibility = View.VISIBLE
                                // The isNullOrEmpty check above rules out null here, and this
                                // branch runs only for a non-empty list.
                                val userUser = taskHistory.overduegroupbyuseridstatinfo!!
                                // Only the first maxShowCount users go into the shown list. With 8
                                // users, entries 0 to 4 are shown; with 3 users, all 3 are.
                                val showUser = if (userUser.size > maxShowCount) {
                                    userUser.subList(0, maxShowCount)
                                } else {
                                    userUser
                                }
                                // The full list is kept beside the shortened one, so the entries
                                // past the first five stay available after the layout is filled.
                                jinduUsers.addAll(userUser)
                                jinduShowUsers.addAll(showUser)
                                updateJinduUserView()
                            }

                            // Running and done tasks use the same cap as the users: a full copy
                            // plus the first maxShowCount entries.
                            if (taskHistory.doingtasklistinfo.isNullOrEmpty()) {
                                binding.jindu.runningTaskLayout.visibility = View.GONE
                            } else {
                                binding.jindu.runningTaskLayout.visibility = View.VISIBLE
                                val runTasks = taskHistory.doingtasklistinfo!!
                                jinduRuningTasks.addAll(runTasks)
                                jinduShowRuningTasks.addAll(
                                    if (runTasks.size > maxShowCount)
                                        runTasks.subList(0, maxShowCount)
                                    else runTasks
                                )
                                updateJinduRunningTaskView()
                            }

                            if (taskHistory.finishtaskinfo.isNullOrEmpty()) {
                                binding.jindu.doneTaskLayout.visibility = View.GONE
                            } else {
                                binding.jindu.doneTaskLayout.visibility = View.VISIBLE
                                val doneTasks = taskHistory.finishtaskinfo!!
                                jinduDoneTasks.addAll(doneTasks)
                                jinduShowDoneTasks.addAll(
                                    if (doneTasks.size > maxShowCount) {
                                        doneTasks.subList(0, maxShowCount)
                                    } else {
                                        doneTasks
                                    }
                                )
                                updateJinduDoneTaskView()
                            }
                        }
                    })
        }
    }

    /**
     * Loads the machine-request history for jixieHistoryDate. It follows the same clear,
     * null-check and cap steps as getHistoryJinduList.
     */
    private fun getHistoryLingxingJixieList() {
        // Dropping the earlier request keeps a late reply for another date from refilling these
        // lists.
        unsubscribe(historyJixieSubscription)
        jixieHistoryDate?.let { historyReport ->
            historyJixieSubscription = ApiManager.getInstance()
                .getHistoryLingxingJixie(
                    historyReport.statoddmachinereportid,
                    object : SingleDataCallback<HistoryLingxingJixie>() {
                        override fun onSuccess(lingxingJixie: HistoryLingxingJixie?) {
                            // The lists are cleared before the null check, so a null reply leaves
                            // both sections empty as well as hidden.
                            jixieUsers.clear()
                            jixieShowUsers.clear()
                            jixieNoFinishs.clear()
                            jixieShowNoFinishs.clear()
                            if (lingxingJixie == null) {
                                updateJixieStat(null, true)
                                binding.jixie.userLayout.visibility = View.GONE
                                binding.jixie.noFinishLayout.visibility = View.GONE
                                return
                            }
                            // jixieFilterList is replaced only by a non-null reply. A null reply
                            // leaves it unchanged.
                            jixieFilterList = lingxingJixie.listinfo
                            updateJixieStat(lingxingJixie.statinfo)
                            // The user section is shown only when applyinfo has at least one
                            // entry. With more than maxShowCount entries, only the first five are
                            // shown.
                            if (lingxingJixie.applyinfo.isNullOrEmpty()) {
                                binding.jixie.userLayout.visibility = View.GONE
                            } else {
                                binding.jixie.userLayout.visibility = View.VISIBLE
                                val applyInfo = lingxingJixie.applyinfo!!
                                jixieUsers.addAll(applyInfo)
                                jixieShowUsers.addAll(
                                    if (applyInfo.size > maxShowCount)
                                        applyInfo.subList(0, maxShowCount)
                                    else applyInfo
                                )
                                updateJixieUserView()
                            }

                            if (lingxingJixie.nofinishlist.isNullOrEmpty()) {
                                binding.jixie.noFinishLayout.visibility = View.GONE
                            } else {
                                binding.jixie.noFinishLayout.visibility = View.VISIBLE
                                val noFinish = lingxingJixie.nofinishlist!!
                                jixieNoFinishs.addAll(noFinish)
                                jixieShowNoFinishs.addAll(
                                    if (noFinish.size > maxShowCount)
                                        noFinish.subList(0, maxShowCount)
                                    else noFinish
                                )
                                updateJixieNoFinishView()
                            }
                        }
                    })
        }
    }

    /**
     * Loads the labour-request history for yonggongHistoryDate. It mirrors
     * getHistoryLingxingJixieList, but uses the yonggong bindings and lists.
     */
    private fun getHistoryLingxingYonggongList() {
        // Dropping the earlier request keeps a late reply for another date from refilling these
        // lists.
        unsubscribe(historyLingxingYonggongSubscription)
        yonggongHistoryDate?.let { historyReport ->
            historyLingxingYonggongSubscription = ApiManager.getInstance()
                .getHistoryLingxingYonggong(
                    historyReport.statoddemployreportid,
                    object : SingleDataCallback<HistoryLingxingYonggong>() {
                        override fun onSuccess(lingxingYonggong: HistoryLingxingYonggong?) {
                            // The lists are cleared before the null check, so a null reply leaves
                            // both sections empty as well as hidden.
                            yonggongUsers.clear()
                            yonggongShowUsers.clear()
                            yonggongNoFinishs.clear()
                            yonggongShowNoFinishs.clear()
                            if (lingxingYonggong == null) {
                                updateYonggongStat(null, true)
                                binding.yonggong.userLayout.visibility = View.GONE
                                binding.yonggong.noFinishLayout.visibility = View.GONE
                                return
                            }
                            // yonggongFilterList is replaced only by a non-null reply. A null
                            // reply leaves it unchanged.
                            yonggongFilterList = lingxingYonggong.listinfo
                            updateYonggongStat(lingxingYonggong.statinfo)
                            if (lingxingYonggong.applyinfo.isNullOrEmpty()) {
                                binding.yonggong.userLayout.visibility = View.GONE
                            } else {
                                binding.yonggong.userLayout.visibility = View.VISIBLE
                                val applyInfo = lingxingYonggong.applyinfo!!
                                yonggongUsers.addAll(applyInfo)
                                yonggongShowUsers.addAll(
                                    if (applyInfo.size > maxShowCount)
                                        applyInfo.subList(0, maxShowCount)
                                    else applyInfo
                                )
                                updateYonggongUserView()
                            }

                            // The unfinished section is hidden when nofinishlist is null or empty.
                            // Otherwise at most maxShowCount entries are shown.
                            if (lingxingYonggong.nofinishlist.isNullOrEmpty()) {
                                binding.yonggong.noFinishLayout.visibility = View.GONE
                            } else {
                                binding.yonggong.noFinishLayout.visibility = View.VISIBLE
                                val noFinish = lingxingYonggong.nofinishlist!!
                                yonggongNoFinishs.addAll(noFinish)
                                yonggongShowNoFinishs.addAll(
                                    if (noFinish.size > maxShowCount)
                                        noFinish.subList(0, maxShowCount)
                                    else noFinish
                                )
                                updateYonggongNoFinishView()
                            }
                        }
                    })
        }
    }

}
