package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.view.View
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CreatorStat
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.HistoryQianzheng
import com.nortetec.redhat.data.HistoryRibao
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.Problem
import com.nortetec.redhat.data.QianzhengNoFinish
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TodoHistoryDetail
import com.nortetec.redhat.data.User
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import app.ui.binding.ActivityKanbanBinding
import t9.Subscription

/**
 * Board screen for one project. Each section keeps its full list next to a preview list capped at
 * maxShowCount, and holds its own Subscription so it can be re-requested without a stale reply
 * landing on top.
 */
class KanbanActivity : BaseActivity() {
    private lateinit var binding: ActivityKanbanBinding

    private var projectId = 0

    /**
     * Each request has its own field so that restarting one section cancels only that section's
     * earlier request.
     */
    private var keyTaskSubscription: Subscription? = null
    private var lingxingJixieStatSubscription: Subscription? = null
    private var lingxingJixieCreatorStatSubscription: Subscription? = null
    private var lingxingYonggongCreatorStatSubscription: Subscription? = null

    private var jinduHistoryWeekDateSubscription: Subscription? = null
    private var jinduHistoryMonthDateSubscription: Subscription? = null
    private var jinduHistoryDate: HistoryDate? = null
    private val jinduHistoryWeekDateList: MutableList<HistoryDate> = ArrayList()
    private val jinduHistoryMonthDateList: MutableList<HistoryDate> = ArrayList()

    private var todoHistoryDate: HistoryDate? = null
    private var historyTodoSubscription: Subscription? = null
    private val todoUsers: MutableList<User> = ArrayList()
    private val todoShowUsers: MutableList<User> = ArrayList()

    /**
     * Upper bound on preview entries per section; a list of 4 is shown whole, a list of 9 is cut
     * to 6.
     */
    private val maxShowCount = 6

    private val yonggongUsers: MutableList<CreatorStat> = ArrayList()
    private val yonggongShowUsers: MutableList<CreatorStat> = ArrayList()

    private val jixieHistoryDateList: MutableList<HistoryDate> = ArrayList()
    private val jixieUsers: MutableList<CreatorStat> = ArrayList()
    private val jixieShowUsers: MutableList<CreatorStat> = ArrayList()
    private var jixieHistoryDateSubscription: Subscription? = null
    private var jixieHistoryDate: HistoryDate? = null

    private val qianzhengUsers: MutableList<CreatorStat> = ArrayList()
    private val qianzhengShowUsers: MutableList<CreatorStat> = ArrayList()
    private var qianzhengHistoryDate: HistoryDate? = null
    /**
     * Replaced only when a non-null response arrives.
     */
    private var qianzhengFilterList: ArrayList<Task>? = null
    private var historyQianzhengSubscription: Subscription? = null

    private val qianzhengNoFinishs: MutableList<QianzhengNoFinish> = ArrayList()
    private val qianzhengShowNoFinishs: MutableList<QianzhengNoFinish> = ArrayList()

    private val ribaoUsers: MutableList<Pojo> = ArrayList()
    private val ribaoShowUsers: MutableList<Pojo> = ArrayList()
    private var ribaoHistoryDate: HistoryDate? = null
    private var historyRibaoSubscription: Subscription? = null
    private val ribaoNoFinishs: MutableList<Problem> = ArrayList()
    private val ribaoShowNoFinishs: MutableList<Problem> = ArrayList()

    private fun getHistoryQianzhengList() {
        // Any request still running for an earlier date is cancelled first, so a slow older
        // response cannot overwrite the one for the date now selected.
        unsubscribe(historyQianzhengSubscription)
        // Nothing is requested while no date has been chosen; the lists and views keep their
        // current state.
        val date = qianzhengHistoryDate
        if (date != null) {
            historyQianzhengSubscription = ApiManager.getInstance().getHistoryQianzheng(
                date.statvisareportid,
                object : SingleDataCallback<HistoryQianzheng>() {
                    override fun onSuccess(qianzheng: HistoryQianzheng?) {
                        // All four lists are emptied before the null check, so a null or partial
                        // response never leaves entries from the previously selected date behind.
                        qianzhengUsers.clear()
                        qianzhengShowUsers.clear()
                        qianzhengNoFinishs.clear()
                        qianzhengShowNoFinishs.clear()
                        if (qianzheng == null) {
                            updateQianzhengStat(null, true)
                            binding.qianzhengLayout.userLayout.visibility = View.GONE
                            binding.qianzhengLayout.noFinishLayout.visibility = View.GONE
                        } else {
                            qianzhengFilterList = qianzheng.listinfo
                            updateQianzhengStat(qianzheng.statinfo)
                            // The user section and the unfinished section are shown or hidden
                            // independently, each by whether its own list has entries.
                            if (qianzheng.applyinfo.isNullOrEmpty()) {
                                binding.qianzhengLayout.userLayout.visibility = View.GONE
                            } else {
                                binding.qianzhengLayout.userLayout.visibility = View.VISIBLE
                                // The !! cannot fail here: this branch is only reached when
                                // isNullOrEmpty returned false.
                                val applyinfo = qianzheng.applyinfo!!
                                qianzhengUsers.addAll(applyinfo)
                                // Ten entries keep all ten in qianzhengUsers but only the first
                                // six in qianzhengShowUsers. subList is a view of applyinfo, but
                                // addAll copies its elements at this point, so the two lists do
                                // not stay linked.
                                qianzhengShowUsers.addAll(
                                    if (applyinfo.size > maxShowCount) {
                                        applyinfo.subList(0, maxShowCount)
                                    } else {
                                        applyinfo
                                    }
                                )
                                updateQianzhengUserView()
                            }
                            if (qianzheng.nofinishlist.isNullOrEmpty()) {
                                binding.qianzhengLayout.noFinishLayout.visibility = View.GONE
                            } else {
                                binding.qianzhengLayout.noFinishLayout.visibility = View.VISIBLE
                                val nofinishlist = qianzheng.nofinishlist!!
                                qianzhengNoFinishs.addAll(nofinishlist)
                                qianzhengShowNoFinishs.addAll(
                                    if (nofinishlist.size > maxShowCount) {
                                        nofinishlist.subList(0, maxShowCount)
                                    } else {
                                        nofinishlist
                                    }
                                )
                                updateQianzhengNoFinishView()
                            }
                        }
                    }
                }
            )
        }
    }

    private fun getHistoryRibaoList() {
        unsubscribe(historyRibaoSubscription)
        val historyDate = ribaoHistoryDate
        if (historyDate != null) {
            historyRibaoSubscription = ApiManager.getInstance().getHistoryRibao(
                historyDate.statdailyreportid,
                object : SingleDataCallback<HistoryRibao>() {
                    override fun onSuccess(ribao: HistoryRibao?) {
                        ribaoUsers.clear()
                        ribaoShowUsers.clear()
                        ribaoNoFinishs.clear()
                        ribaoShowNoFinishs.clear()
                        // A null response hides both sections and shows the empty view, the same
                        // result as a response whose two lists are both empty.
                        if (ribao == null) {
                            binding.ribaoLayout.userLayout.visibility = View.GONE
                            binding.ribaoLayout.noFinishLayout.visibility = View.GONE
                            binding.ribaoLayout.emptyView.visibility = View.VISIBLE
                        } else {
                            // The empty view appears only when both the stat list and the
                            // unfinished list are null or empty; if either has entries, it is
                            // hidden.
                            if (ribao.statinfo.isNullOrEmpty() && ribao.nofinishlist.isNullOrEmpty()) {
                                binding.ribaoLayout.emptyView.visibility = View.VISIBLE
                            } else {
                                binding.ribaoLayout.emptyView.visibility = View.GONE
                            }
                            if (ribao.statinfo.isNullOrEmpty()) {
                                binding.ribaoLayout.userLayout.visibility = View.GONE
                            } else {
                                binding.ribaoLayout.userLayout.visibility = View.VISIBLE
                                val statinfo = ribao.statinfo!!
                                ribaoUsers.addAll(statinfo)
                                ribaoShowUsers.addAll(
                                    if (statinfo.size > maxShowCount) {
                                        statinfo.subList(0, maxShowCount)
                                    } else {
                                        statinfo
                                    }
                                )
                                updateRibaoUserView()
                            }
                            if (ribao.nofinishlist.isNullOrEmpty()) {
                                binding.ribaoLayout.noFinishLayout.visibility = View.GONE
                            } else {
                                binding.ribaoLayout.noFinishLayout.visibility = View.VISIBLE
                                val nofinishlist = ribao.nofinishlist!!
                                ribaoNoFinishs.addAll(nofinishlist)
                                ribaoShowNoFinishs.addAll(
                                    if (nofinishlist.size > maxShowCount) {
                                        nofinishlist.subList(0, maxShowCount)
                                    } else {
                                        nofinishlist
                                    }
                                )
                                updateRibaoNoFinishView()
                            }
                        }
                    }
                }
            )
        }
    }

    private fun getHistoryTodoList() {
        unsubscribe(historyTodoSubscription)
        val date = todoHistoryDate
        if (date != null) {
            historyTodoSubscription = ApiManager.getInstance().getKanbanTodoHistoryDetail(
                date.stattodolistid,
                object : SingleDataCallback<TodoHistoryDetail>() {
                    override fun onSuccess(detail: TodoHistoryDetail?) {
                        todoUsers.clear()
                        todoShowUsers.clear()
                        // A null detail and a null or empty groupbyuseridinfo are handled alike:
                        // the empty view is shown and the user section hidden.
                        val groupbyuseridinfo = detail?.groupbyuseridinfo
                        if (groupbyuseridinfo.isNullOrEmpty()) {
                            binding.todoLayout.emptyView.visibility = View.VISIBLE
                            binding.todoLayout.userLayout.visibility = View.GONE
                        } else {
                            binding.todoLayout.emptyView.visibility = View.GONE
                            binding.todoLayout.userLayout.visibility = View.VISIBLE
                            todoUsers.addAll(groupbyuseridinfo)
                            todoShowUsers.addAll(
                                if (groupbyuseridinfo.size > maxShowCount) {
                                    groupbyuseridinfo.subList(0, maxShowCount)
                                } else {
                                    groupbyuseridinfo
                                }
                            )
                            updateTodoUserView()
                        }
                    }
                }
            )
        }
    }


    private fun getJinduHistoryMonthDate() {
        unsubscribe(jinduHistoryMonthDateSubscription)
        jinduHistoryMonthDateSubscription = ApiManager.getInstance().getKanbanTaskHistoryDate(
            projectId, 1, object : ListDataCallback<HistoryDate>() {
                override fun onSuccess(list: List<HistoryDate>?) {
                    // An empty or null date list changes nothing: no date is selected and no
                    // history request is made.
                    if (!list.isNullOrEmpty()) {
                        // The first returned date becomes the selected one before the history
                        // fetch starts, so that fetch runs for this date.
                        jinduHistoryDate = list[0]
                        updateJinduHistoryDate()
                        // The returned dates are appended; the list is not cleared here first.
                        jinduHistoryMonthDateList.addAll(list)
                        getHistoryJinduList()
                    }
                }
            }
        )
    }

    private fun getJinduHistoryWeekDate() {
        unsubscribe(jinduHistoryWeekDateSubscription)
        jinduHistoryWeekDateSubscription = ApiManager.getInstance().getKanbanTaskHistoryDate(
            projectId, 0, object : ListDataCallback<HistoryDate>() {
                // Unlike the month variant, this only stores the dates; it selects no date and
                // starts no fetch.
                override fun onSuccess(list: List<HistoryDate>?) {
                    if (!list.isNullOrEmpty()) {
                        jinduHistoryWeekDateList.addAll(list)
                    }
                }
            }
        )
    }

    private fun getKeyTaskList(taskId: Int) {
        // A key-task request still running is cancelled before a new one is started for taskId.
        unsubscribe(keyTaskSubscription)
        keyTaskSubscription = ApiManager.getInstance().getKeyTaskList(
            projectId,
            KeyTaskListCallback(taskId, this)
        )
    }

    private fun getLingxingJixieCreatorStat() {
        unsubscribe(lingxingJixieCreatorStatSubscription)
        lingxingJixieCreatorStatSubscription =
            ApiManager.getInstance().getKanbanLingxingJixieCreatorStat(
                projectId,
                object : ListDataCallback<CreatorStat>() {
                    override fun onSuccess(list: List<CreatorStat>?) {
                        // Cleared before the check so an empty or null result hides the section
                        // instead of keeping the previous entries.
                        jixieUsers.clear()
                        jixieShowUsers.clear()
                        if (list.isNullOrEmpty()) {
                            binding.jixieLayout.userLayout.visibility = View.GONE
                        } else {
                            binding.jixieLayout.userLayout.visibility = View.VISIBLE
                            jixieUsers.addAll(list)
                            jixieShowUsers.addAll(
                                if (list.size > maxShowCount) {
                                    list.subList(0, maxShowCount)
                                } else {
                                    list
                                }
                            )
                            updateJixieUserView()
                        }
                    }
                }
            )
    }

    private fun getLingxingJixieHistoryDate() {
        unsubscribe(jixieHistoryDateSubscription)
        jixieHistoryDateSubscription = ApiManager.getInstance()
            .getLingxingJixieHistoryDate(
                projectId,
                object : ListDataCallback<HistoryDate>() {
                    override fun onSuccess(list: List<HistoryDate>?) {
                        if (!list.isNullOrEmpty()) {
                            // As with the progress dates, the first entry is selected before its
                            // history is requested.
                            jixieHistoryDate = list[0]
                            updateJixieHistoryDate()
                            jixieHistoryDateList.addAll(list)
                            getHistoryLingxingJixieList()
                        }
                    }
                }
            )
    }

    private fun getLingxingJixieStat() {
        unsubscribe(lingxingJixieStatSubscription)
        lingxingJixieStatSubscription =
            ApiManager.getInstance().getKanbanLingxingJixieStat(
                projectId,
                object : SingleDataCallback<Pojo>() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(pojo: Pojo?) {
                        // The creator breakdown and the unfinished list are requested only after a
                        // non-null stat arrives; a null stat leaves the whole section untouched.
                        pojo?.let {
                            updateJixieStat(it)
                            getLingxingJixieCreatorStat()
                            getNoFinishLingxingJixieList()
                        }
                    }
                }
            )
    }

    private fun getLingxingYonggongCreatorStat() {
        unsubscribe(lingxingYonggongCreatorStatSubscription)
        lingxingYonggongCreatorStatSubscription =
            ApiManager.getInstance().getKanbanLingxingYonggongCreatorStat(
                projectId,
                object : ListDataCallback<CreatorStat>() {
                    override fun onSuccess(list: List<CreatorStat>?) {
                        yonggongUsers.clear()
                        yonggongShowUsers.clear()
                        // A null list and an empty list are treated the same: the user section is
                        // hidden.
                        if (list.isNullOrEmpty()) {
                            binding.yonggongLayout.userLayout.visibility = View.GONE
                        } else {
                            binding.yonggongLayout.userLayout.visibility = View.VISIBLE
                            yonggongUsers.addAll(list)
                            yonggongShowUsers.addAll(
                                if (list.size > maxShowCount) {
                                    list.subList(0, maxShowCount)
                                } else {
                                    list
                                }
                            )
                            updateYonggongUserView()
                        }
                    }
                }
            )
    }

}
