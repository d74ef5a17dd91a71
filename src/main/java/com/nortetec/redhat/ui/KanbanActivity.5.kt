package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.view.View
import app.ui.binding.ActivityKanbanBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CreatorStat
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.QianzhengNoFinish
import com.nortetec.redhat.data.User
import com.nortetec.redhat.data.Work
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import t9.Subscription

/**
 * Project dashboard that loads each block's data for projectId. Each block keeps the full list the
 * server sent and a second list holding at most maxShowCount entries for display.
 */
class KanbanActivity : BaseActivity() {
    /**
     * Cap on rows shown in each summary block. A reply of 8 items shows the first 5, and a reply
     * of 3 shows all 3.
     */
    private val maxShowCount = 5
    private var todoDateType = 0

    private var todoHistoryDate: HistoryDate? = null
    private val todoHistoryDateList = mutableListOf<HistoryDate>()
    private val todoUsers = mutableListOf<User>()
    private val todoShowUsers = mutableListOf<User>()

    private var yonggongHistoryDate: HistoryDate? = null
    private val lingxingYonggongHistoryDateList = mutableListOf<HistoryDate>()
    private val yonggongNoFinishs = mutableListOf<LingxingYonggong>()
    private val yonggongShowNoFinishs = mutableListOf<LingxingYonggong>()
    private val jixieNoFinishs = mutableListOf<LingxingJixie>()
    private val jixieShowNoFinishs = mutableListOf<LingxingJixie>()

    private var qianzhengHistoryDate: HistoryDate? = null
    private val qianzhengHistoryDateList = mutableListOf<HistoryDate>()
    private val qianzhengUsers = mutableListOf<CreatorStat>()
    private val qianzhengShowUsers = mutableListOf<CreatorStat>()
    private val qianzhengNoFinishs = mutableListOf<QianzhengNoFinish>()
    private val qianzhengShowNoFinishs = mutableListOf<QianzhengNoFinish>()

    private var ribaoHistoryDate: HistoryDate? = null
    private val ribaoHistoryWeekDateList = mutableListOf<HistoryDate>()
    private val ribaoHistoryMonthDateList = mutableListOf<HistoryDate>()

    /**
     * One handle per request kind, so a new request of a kind can cancel the earlier one still
     * pending.
     */
    private var lingxingYonggongHistoryDateSubscription: Subscription? = null
    private var lingxingYonggongStatSubscription: Subscription? = null
    private var lingxingYonggongNoFinishSubscription: Subscription? = null
    private var jixieNoFinishSubscription: Subscription? = null
    private var qianzhengHistoryDateSubscription: Subscription? = null
    private var qianzhengStatSubscription: Subscription? = null

    private var qianzhengCreatorStatSubscription: Subscription? = null
    private var qianzhengNoFinishSubscription: Subscription? = null
    private var ribaoHistoryWeekDateSubscription: Subscription? = null
    private var ribaoHistoryMonthDateSubscription: Subscription? = null
    private var reduceScoreSubscription: Subscription? = null
    private var todoHistoryMonthDateSubscription: Subscription? = null
    private var todoSubscription: Subscription? = null

    private var projectId = 0
    lateinit var binding: ActivityKanbanBinding

    private fun getLingxingYonggongHistoryDate() {
        // Cancels the previous request of this kind before starting another, so an older reply
        // cannot land after a newer one.
        unsubscribe(lingxingYonggongHistoryDateSubscription)
        lingxingYonggongHistoryDateSubscription =
            ApiManager.getInstance().getLingxingYonggongHistoryDate(
                projectId, object : ListDataCallback<HistoryDate>() {
                    override fun onSuccess(data: MutableList<HistoryDate>?) {
                        // The first returned date becomes the selection and is shown before the
                        // full list is stored and the history for it is fetched. An empty or null
                        // reply leaves the selection and list unchanged and fetches nothing.
                        if (data != null && data.isNotEmpty()) {
                            yonggongHistoryDate = data[0]
                            updateYonggongHistoryDate()
                            lingxingYonggongHistoryDateList.addAll(data)
                            getHistoryLingxingYonggongList()
                        }
                    }
                })
    }

    private fun getLingxingYonggongStat() {
        unsubscribe(lingxingYonggongStatSubscription)
        lingxingYonggongStatSubscription =
            ApiManager.getInstance().getKanbanLingxingYonggongStat(projectId,
                object : SingleDataCallback<Pojo>() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(data: Pojo?) {
                        // The creator stat and the unfinished list are fetched only after the
                        // summary succeeds. A null summary skips both.
                        if (data != null) {
                            updateYonggongStat(data)
                            getLingxingYonggongCreatorStat()
                            getNoFinishLingxingYonggongList()
                        }
                    }
                })
    }

    private fun getNoFinishLingxingJixieList() {
        unsubscribe(jixieNoFinishSubscription)
        jixieNoFinishSubscription =
            ApiManager.getInstance().getNoFinishLingxingJixieList(
                projectId, object : ListDataCallback<LingxingJixie>() {
                    override fun onSuccess(data: MutableList<LingxingJixie>?) {
                        // Both lists are cleared before the empty check, so an empty or null reply
                        // never leaves earlier items behind while the block is hidden.
                        jixieNoFinishs.clear()
                        jixieShowNoFinishs.clear()
                        if (data == null || data.isEmpty()) {
                            binding.jixieView.jixieNoFinishLayout.visibility = View.GONE
                            return
                        }
                        binding.jixieView.jixieNoFinishLayout.visibility = View.VISIBLE
                        jixieNoFinishs.addAll(data)
                        // subList is only a view of data, but addAll copies its elements, so the
                        // show list does not depend on data afterwards. jixieNoFinishs still holds
                        // every item.
                        jixieShowNoFinishs.addAll(
                            if (data.size > maxShowCount) data.subList(
                                0, maxShowCount
                            )
                            else data
                        )
                        updateJixieNoFinishView()
                    }
                })
    }

    private fun getNoFinishLingxingYonggongList() {
        unsubscribe(lingxingYonggongNoFinishSubscription)
        lingxingYonggongNoFinishSubscription =
            ApiManager.getInstance().getNoFinishLingxingYonggongList(
                projectId, object : ListDataCallback<LingxingYonggong>() {
                    override fun onSuccess(data: MutableList<LingxingYonggong>?) {
                        // Same rule as the machine list: clear first, hide on empty, keep
                        // everything, and show at most maxShowCount.
                        yonggongNoFinishs.clear()
                        yonggongShowNoFinishs.clear()
                        if (data == null || data.isEmpty()) {
                            binding.yonggongView.yonggongNoFinishLayout.visibility = View.GONE
                            return
                        }
                        binding.yonggongView.yonggongNoFinishLayout.visibility = View.VISIBLE
                        yonggongNoFinishs.addAll(data)
                        yonggongShowNoFinishs.addAll(
                            if (data.size > maxShowCount) data.subList(
                                0, maxShowCount
                            )
                            else data
                        )
                        updateYonggongNoFinishView()
                    }
                })
    }

    private fun getNoFinishQianzhengList() {
        unsubscribe(qianzhengNoFinishSubscription)
        qianzhengNoFinishSubscription =
            ApiManager.getInstance().getNoFinishQianzhengList(projectId,
                object : ListDataCallback<QianzhengNoFinish>() {
                    override fun onSuccess(data: MutableList<QianzhengNoFinish>?) {
                        // Clearing comes before the null and empty check so a hidden block never
                        // keeps stale rows.
                        qianzhengNoFinishs.clear()
                        qianzhengShowNoFinishs.clear()
                        if (data == null || data.isEmpty()) {
                            binding.qianzhengView.qianzhengNoFinishLayout.visibility = View.GONE
                            return
                        }
                        binding.qianzhengView.qianzhengNoFinishLayout.visibility = View.VISIBLE
                        qianzhengNoFinishs.addAll(data)
                        qianzhengShowNoFinishs.addAll(
                            if (data.size > maxShowCount) data.subList(
                                0, maxShowCount
                            )
                            else data
                        )
                        updateQianzhengNoFinishView()
                    }
                })
    }

    private fun getQianzhengCreatorStat() {
        unsubscribe(qianzhengCreatorStatSubscription)
        qianzhengCreatorStatSubscription =
            ApiManager.getInstance().getKanbanQianzhengCreatorStat(
                projectId,
                object : ListDataCallback<CreatorStat>() {
                    override fun onSuccess(data: MutableList<CreatorStat>?) {
                        // The full creator list stays in qianzhengUsers, and only the first
                        // maxShowCount are shown. For example, 7 creators show 5.
                        qianzhengUsers.clear()
                        qianzhengShowUsers.clear()
                        if (data == null || data.isEmpty()) {
                            binding.qianzhengView.qianzhengUserLayout.visibility = View.GONE
                            return
                        }
                        binding.qianzhengView.qianzhengUserLayout.visibility = View.VISIBLE
                        qianzhengUsers.addAll(data)
                        qianzhengShowUsers.addAll(
                            if (data.size > maxShowCount) data.subList(
                                0, maxShowCount
                            )
                            else data
                        )
                        updateQianzhengUserView()
                    }
                })
    }

    private fun getQianzhengHistoryDate() {
        unsubscribe(qianzhengHistoryDateSubscription)
        qianzhengHistoryDateSubscription =
            ApiManager.getInstance().getQianzhengHistoryDate(
                projectId, object : ListDataCallback<HistoryDate>() {
                    override fun onSuccess(data: MutableList<HistoryDate>?) {
                        if (data != null && data.isNotEmpty()) {
                            // Selection, display and follow-up fetch run only for a non-empty
                            // reply. Otherwise the previous selection stays.
                            qianzhengHistoryDate = data[0]
                            updateQianzhengHistoryDate()
                            qianzhengHistoryDateList.addAll(data)
                            getHistoryQianzhengList()
                        }
                    }
                })
    }

    private fun getQianzhengStat() {
        unsubscribe(qianzhengStatSubscription)
        qianzhengStatSubscription = ApiManager.getInstance().getKanbanQianzhengStat(projectId,
            object : SingleDataCallback<Pojo>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(data: Pojo?) {
                    if (data != null) {
                        // The creator stat and the unfinished list depend on this summary and are
                        // requested only when it arrives non-null.
                        updateQianzhengStat(data)
                        getQianzhengCreatorStat()
                        getNoFinishQianzhengList()
                    }
                }
            })
    }

    private fun getReduceScoreList(userId: Int, startDate: String, endDate: String) {
        unsubscribe(reduceScoreSubscription)
        reduceScoreSubscription = ApiManager.getInstance().reduceScoreList(projectId,
            userId, startDate, endDate, object : ListDataCallback<Work>() {
                override fun onSuccess(data: MutableList<Work>?) {
                    // Hides the block on an empty or null reply. Rows are rebuilt only when there
                    // is data to show.
                    if (data == null || data.isEmpty()) {
                        binding.scoreView.badWorkLayout.visibility = View.GONE
                        return
                    }
                    binding.scoreView.badWorkLayout.visibility = View.VISIBLE
                    // Earlier rows are removed first so repeated calls do not stack item views.
                    // The index goes to addWorkItem with each work.
                    binding.scoreView.badWorkList.removeAllViews()
                    for ((index, work) in data.withIndex()) {
                        addWorkItem(binding.scoreView.badWorkList, work, index)
                    }
                }
            })
    }

    private fun getRibaoHistoryMonthDate() {
        unsubscribe(ribaoHistoryMonthDateSubscription)
        ribaoHistoryMonthDateSubscription =
            ApiManager.getInstance().getRibaoHistoryDate(projectId, 1,
                object : ListDataCallback<HistoryDate>() {
                    override fun onSuccess(data: MutableList<HistoryDate>?) {
                        // This reply alone chooses the report selection and triggers the history
                        // fetch. An empty or null reply shows the empty view instead.
                        if (data != null && data.isNotEmpty()) {
                            ribaoHistoryDate = data[0]
                            updateRibaoHistoryDate()
                            ribaoHistoryMonthDateList.addAll(data)
                            getHistoryRibaoList()
                        } else {
                            binding.ribaoView.ribaoEmptyView.visibility = View.VISIBLE
                        }
                    }
                })
    }

    private fun getRibaoHistoryWeekDate() {
        unsubscribe(ribaoHistoryWeekDateSubscription)
        ribaoHistoryWeekDateSubscription = ApiManager.getInstance().getRibaoHistoryDate(
            projectId, 0, object : ListDataCallback<HistoryDate>() {
                override fun onSuccess(data: MutableList<HistoryDate>?) {
                    // Only stores the dates. The selection and the empty view are left to the
                    // other date request.
                    if (data != null && data.isNotEmpty()) {
                        ribaoHistoryWeekDateList.addAll(data)
                    }
                }
            })
    }

    private fun getTodoHistoryMonthDate() {
        unsubscribe(todoHistoryMonthDateSubscription)
        todoHistoryMonthDateSubscription =
            ApiManager.getInstance().getKanbanTodoHistory(
                projectId, object : ListDataCallback<HistoryDate>() {
                    override fun onSuccess(data: MutableList<HistoryDate>?) {
                        if (data != null && data.isNotEmpty()) {
                            todoHistoryDate = data[0]
                            todoHistoryDateList.addAll(data)
                        }
                    }
                })
    }

    private fun getTodoStat() {
        unsubscribe(todoSubscription)
        todoSubscription = ApiManager.getInstance().getKanbanTodoStat(projectId, todoDateType,
            object : ListDataCallback<User>() {
                override fun onSuccess(data: MutableList<User>?) {
                    todoUsers.clear()
                    todoShowUsers.clear()
                    // The empty view and the user layout are always toggled as a pair, so exactly
                    // one of them is visible after each reply.
                    if (data == null || data.isEmpty()) {
                        binding.todoView.todoEmptyView.visibility = View.VISIBLE
                        binding.todoView.todoUserLayout.visibility = View.GONE
                        return
                    }
                    binding.todoView.todoEmptyView.visibility = View.GONE
                    binding.todoView.todoUserLayout.visibility = View.VISIBLE
                    todoUsers.addAll(data)
                    todoShowUsers.addAll(
                        if (data.size > maxShowCount) data.subList(
                            0, maxShowCount
                        )
                        else data
                    )
                    updateTodoUserView()
                }
            })
    }
}
