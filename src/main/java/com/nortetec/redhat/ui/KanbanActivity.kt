package com.nortetec.redhat.ui

import app.adapter.HistoryDateAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import callback.PermissionCallback
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CreatorStat
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.KanbanCloudUser
import com.nortetec.redhat.data.KanbanTaskUser
import com.nortetec.redhat.data.KaoqinMonth
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.Problem
import com.nortetec.redhat.data.QianzhengNoFinish
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.User
import com.nortetec.redhat.data.Work
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityKanbanBinding
import t9.Subscription
import time.DateUtils

// Kanban screen: its background subscriptions, the per-tab date and user lists, and the
// actions that export sign-in data and show the good-work score list.
class KanbanActivity : BaseActivity() {
    private lateinit var context: KanbanActivity
    lateinit var binding: ActivityKanbanBinding
    /**
     * Each request keeps its Subscription so that a repeat call can cancel the earlier one before
     * starting again, as getAddScoreList does with addScoreSubscription.
     */
    private var subscription: Subscription? = null
    private var yujingSubscription: Subscription? = null
    private var baseInfoSubscription: Subscription? = null
    private var taskSubscription: Subscription? = null
    private var todoSubscription: Subscription? = null
    private var todoHistoryMonthDateSubscription: Subscription? = null
    private var todoHistoryDate: HistoryDate? = null
    private var lingxingJixieStatSubscription: Subscription? = null
    private var lingxingJixieCreatorStatSubscription: Subscription? = null
    private var qianzhengStatSubscription: Subscription? = null
    private var qianzhengCreatorStatSubscription: Subscription? = null
    private var ribaoHistoryWeekDateSubscription: Subscription? = null
    private var ribaoHistoryMonthDateSubscription: Subscription? = null
    private var ribaoHistoryDate: HistoryDate? = null
    private var reduceScoreSubscription: Subscription? = null
    private var addScoreSubscription: Subscription? = null
    private var historyCloudSubscription: Subscription? = null
    private var jinduHistoryWeekDateSubscription: Subscription? = null
    private var jinduHistoryMonthDateSubscription: Subscription? = null
    private var jinduHistoryDate: HistoryDate? = null
    private var historyLingxingYonggongSubscription: Subscription? = null
    private var jixieHistoryDateSubscription: Subscription? = null
    private var jixieHistoryDate: HistoryDate? = null
    private var jixieNoFinishSubscription: Subscription? = null
    private var qianzhengHistoryDateSubscription: Subscription? = null
    private var qianzhengHistoryDate: HistoryDate? = null
    private var qianzhengNoFinishSubscription: Subscription? = null
    private var historyDateType: Int = 0
    private lateinit var historyDateAdapter: HistoryDateAdapter
    private var stat: Stat? = null
    private var cloudDateType: Int = 0
    private var cloudStatSubscription: Subscription? = null
    private var cloudCreatorStatSubscription: Subscription? = null
    private var cloudHistoryDateSubscription: Subscription? = null
    private var cloudHistoryDate: HistoryDate? = null
    private var historyJinduSubscription: Subscription? = null
    private var historyTodoSubscription: Subscription? = null
    private var historyRibaoSubscription: Subscription? = null
    private var historyQianzhengSubscription: Subscription? = null
    private var historyJixieSubscription: Subscription? = null
    private var keyTaskSubscription: Subscription? = null
    private var keyTaskId: Int = 0
    private var user: User? = null
    private var projectId: Int = 0
    private val maxShowCount = 6
    private val adapterData = mutableListOf<HistoryDate>()
    /**
     * Export months cache for exportUserSign. It is filled only from a successful, non-empty
     * reply, and once filled it is not fetched again while this screen lives.
     */
    private var kaoqinMonths: MutableList<KaoqinMonth> = ArrayList()
    private var jinduDateType = 1
    private val jinduHistoryWeekDateList = mutableListOf<HistoryDate>()
    private val jinduHistoryMonthDateList = mutableListOf<HistoryDate>()
    private var jinduYuQiWeiWanChengStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiWanChengTasks: ArrayList<Task>? = null
    private var jinduYuQiWeiZhiXingStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiZhiXingTasks: ArrayList<Task>? = null
    private var jinduAnShiWanChengStats: ArrayList<Stat>? = null
    private val jinduUsers = mutableListOf<KanbanTaskUser>()
    private val jinduShowUsers = mutableListOf<KanbanTaskUser>()
    private val jinduRuningTasks = mutableListOf<Task>()
    private val jinduShowRuningTasks = mutableListOf<Task>()
    private val jinduDoneTasks = mutableListOf<Task>()
    private val jinduShowDoneTasks = mutableListOf<Task>()
    private val todoHistoryDateList = mutableListOf<HistoryDate>()
    private val todoUsers = mutableListOf<User>()
    private val todoShowUsers = mutableListOf<User>()
    private var todoDateType: Int = 0
    private var yesterday = ""
    private var dateOfAll = ""
    private val lingxingYonggongHistoryDateList = mutableListOf<HistoryDate>()
    private val yonggongUsers = mutableListOf<CreatorStat>()
    private val yonggongShowUsers = mutableListOf<CreatorStat>()
    private val yonggongNoFinishs = mutableListOf<LingxingYonggong>()
    private val yonggongShowNoFinishs = mutableListOf<LingxingYonggong>()
    private var yonggongFilterList: ArrayList<LingxingYonggong>? = null
    private var yonggongDateType: Int = 0
    private var yonggongHistoryDate: HistoryDate? = null
    private var lingxingYonggongStatSubscription: Subscription? = null
    private var lingxingYonggongCreatorStatSubscription: Subscription? = null
    private var lingxingYonggongHistoryDateSubscription: Subscription? = null
    private var lingxingYonggongNoFinishSubscription: Subscription? = null
    private val jixieHistoryDateList = mutableListOf<HistoryDate>()
    private val jixieUsers = mutableListOf<CreatorStat>()
    private val jixieShowUsers = mutableListOf<CreatorStat>()
    private val jixieNoFinishs = mutableListOf<LingxingJixie>()
    private val jixieShowNoFinishs = mutableListOf<LingxingJixie>()
    private var jixieFilterList: ArrayList<LingxingJixie>? = null
    private var jixieDateType: Int = 0
    private var qianzhengFilterList: ArrayList<Task>? = null
    private val qianzhengHistoryDateList = mutableListOf<HistoryDate>()
    private val qianzhengUsers = mutableListOf<CreatorStat>()
    private val qianzhengShowUsers = mutableListOf<CreatorStat>()
    private val qianzhengNoFinishs = mutableListOf<QianzhengNoFinish>()
    private val qianzhengShowNoFinishs = mutableListOf<QianzhengNoFinish>()
    private var qianzhengDateType: Int = 0
    private var ribaoDateType = 1
    private val ribaoHistoryWeekDateList = mutableListOf<HistoryDate>()
    private val ribaoHistoryMonthDateList = mutableListOf<HistoryDate>()
    private val ribaoUsers = mutableListOf<Pojo>()
    private val ribaoShowUsers = mutableListOf<Pojo>()
    private val ribaoNoFinishs = mutableListOf<Problem>()
    private val ribaoShowNoFinishs = mutableListOf<Problem>()

    private val cloudHistoryDateList = mutableListOf<HistoryDate>()
    private val cloudUsers = mutableListOf<KanbanCloudUser>()
    private val cloudShowUsers = mutableListOf<KanbanCloudUser>()

    /**
     * SetTextI18n covers the index text, which is built by joining a number and a colon rather
     * than taken from a string resource.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun addWorkItem(parent: LinearLayout, work: Work, index: Int) {
        // Inflating with a null root drops the layout params on the item's root, which is why
        // InflateParams is suppressed. addView then gives the row the parent's default params.
        val itemView = LayoutInflater.from(this).inflate(R.layout.item_work_score, null)
        val indexTxt: TextView = itemView.findViewById(R.id.index)
        val contentTxt: TextView = itemView.findViewById(R.id.content)
        val dateTxt: TextView = itemView.findViewById(R.id.date)
        indexTxt.text = (index + 1).toString() + ":"
        contentTxt.text = work.title
        // createdate is shown as a four-digit year, two-digit month and two-digit day joined by
        // dots.
        dateTxt.text = DateUtils.format(work.createdate, "yyyy.MM.dd")
        parent.addView(itemView)
    }

    private fun download(url: String?) {
        Utils.downloadToDocuments(this, url)
    }

    /**
     * The download starts only after file permission is granted.
     */
    private fun downloadFile(b: String?) {
        Utils.requestFilePermission(this, permissionManager, object : PermissionCallback {
            override fun onGranted() {
                download(b)
            }

            override fun onDenied() {
            }
        })
    }

    /**
     * Type 0 needs a month chosen first, so the month list is fetched once and cached in
     * kaoqinMonths; later calls only reopen the picker. A null or empty reply leaves the cache
     * empty, so the next call fetches again. Any other type is exported straight away and returns
     * a file URL.
     */
    private fun exportUserSign(type: Int) {
        if (type == 0) {
            // Months are added to the cache before updateKaoqinMonth runs, so a second tap while
            // the picker is open takes the cached branch instead of repeating the request.
            if (kaoqinMonths.isEmpty()) {
                ApiManager.getInstance()
                    .getKaoqinExportMonth(projectId, object : ListDataCallback<KaoqinMonth>() {
                        override fun onStart() {
                            showLoading()
                        }

                        override fun onSuccess(dataList: MutableList<KaoqinMonth>?) {
                            hideLoading()
                            if (dataList != null && dataList.isNotEmpty()) {
                                kaoqinMonths.addAll(dataList)
                                updateKaoqinMonth(dataList)
                            }
                        }

                        override fun onFailed(message: String?) {
                            hideLoading()
                            showToast(message)
                        }
                    })
            } else {
                binding.monthPickerLayout.visibility = View.VISIBLE
            }
        } else {
            ApiManager.getInstance()
                .exportUserSign(projectId, type, object : SingleDataCallback<String>() {
                    override fun onStart() {
                        showLoading()
                    }

                    override fun onSuccess(url: String?) {
                        // A null or empty URL counts as a failed export. Only a non-empty URL goes
                        // on to the file permission request and then the download.
                        if (url == null || url.isEmpty()) {
                            hideLoading()
                            showToast("导出失败,请稍后重试")
                        } else {
                            downloadFile(url)
                        }
                    }

                    override fun onFailed(message: String?) {
                        hideLoading()
                        showToast(message)
                    }
                })
        }
    }

    /**
     * Loads the good-work list for one user and date range into the score view.
     */
    private fun getAddScoreList(userId: Int, startDate: String, endDate: String) {
        // Cancelling the earlier request first keeps a slower, older reply from filling the list
        // after a newer one has been asked for.
        unsubscribe(addScoreSubscription)
        addScoreSubscription =
            ApiManager.getInstance().addScoreList(projectId, userId, startDate, endDate,
                object : ListDataCallback<Work>() {
                    override fun onSuccess(dataList: MutableList<Work>?) {
                        // A null or empty reply hides the whole good-work block, so no empty
                        // header is left on screen.
                        if (dataList == null || dataList.isEmpty()) {
                            binding.scoreView.goodWorkLayout.visibility = View.GONE
                        } else {
                            binding.scoreView.goodWorkLayout.visibility = View.VISIBLE
                            // The old rows are removed before the new ones are added. Without
                            // this, each reload would append a copy of the list.
                            binding.scoreView.goodWorkList.removeAllViews()
                            dataList.forEachIndexed { index, work ->
                                addWorkItem(binding.scoreView.goodWorkList, work, index)
                            }
                        }
                    }
                })
    }
}
