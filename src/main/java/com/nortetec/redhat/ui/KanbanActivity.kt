/*
 * Runs a project dashboard screen. init() reads the project id, wires the click handlers and
 * starts one ApiManager request per plate; each reply fills only its own plate. Every request
 * keeps its Subscription in a field, and that field is cancelled before the request is reissued
 * and again in onDestroy. History plates load a list of date ranges, take element 0 as the current
 * range and then fetch its detail; the shared overlay that showHistoryDateView fills lets the user
 * pick another range, which historyDateType routes back to the right plate. List plates keep a
 * full list and a shown list capped at maxShowCount.
 */
package com.nortetec.redhat.ui

import app.adapter.HistoryDateAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CreatorStat
import com.nortetec.redhat.data.HistoryCloud
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.HistoryLingxingJixie
import com.nortetec.redhat.data.HistoryLingxingYonggong
import com.nortetec.redhat.data.HistoryQianzheng
import com.nortetec.redhat.data.HistoryRibao
import com.nortetec.redhat.data.HistoryTask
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
import com.nortetec.redhat.data.TodoHistoryDetail
import com.nortetec.redhat.data.User
import com.nortetec.redhat.data.Work
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.ResponseCallback
import com.nortetec.redhat.network.ResponseInfac
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityKanbanBinding
import rx.Subscription
import com.nortetec.redhat.util.DateUtils
import java.util.Calendar
import kotlin.math.roundToInt

// Kanban screen: its background subscriptions, the per-tab date and user lists, and the
// actions that export sign-in data and show the good-work score list.
class KanbanActivity : BaseActivity() {
    /**
     * Refers to this activity and is passed wherever a Context is needed. Inside the ApiManager
     * callback objects, this would mean the callback rather than the activity, so those bodies use
     * this field instead.
     */
    private lateinit var context: KanbanActivity
    lateinit var binding: ActivityKanbanBinding
    /**
     * Holds the key-task request made by getCurrentTask. Despite the generic name, no other method
     * assigns it, and onDestroy cancels it with the rest.
     */
    private var subscription: Subscription? = null
    private var yujingSubscription: Subscription? = null
    private var baseInfoSubscription: Subscription? = null
    private var taskSubscription: Subscription? = null
    private var todoSubscription: Subscription? = null
    private var todoHistoryMonthDateSubscription: Subscription? = null
    var todoHistoryDate: HistoryDate? = null
    private var lingxingJixieStatSubscription: Subscription? = null
    private var lingxingJixieCreatorStatSubscription: Subscription? = null
    private var qianzhengStatSubscription: Subscription? = null
    private var qianzhengCreatorStatSubscription: Subscription? = null
    private var ribaoHistoryWeekDateSubscription: Subscription? = null
    private var ribaoHistoryMonthDateSubscription: Subscription? = null
    /**
     * Shared by the week and month ribao tabs. Whichever tab is active writes its first range
     * here, so overlay types 3 and 4 both compare against and replace this one field.
     */
    private var ribaoHistoryDate: HistoryDate? = null
    private var reduceScoreSubscription: Subscription? = null
    private var addScoreSubscription: Subscription? = null
    private var historyCloudSubscription: Subscription? = null
    private var jinduHistoryWeekDateSubscription: Subscription? = null
    private var jinduHistoryMonthDateSubscription: Subscription? = null
    /**
     * Shared by the jindu month and week tabs in the same way as ribaoHistoryDate. It is null when
     * the active tab has no ranges, and the history click then shows a toast instead of the
     * overlay.
     */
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
    /**
     * The last yujing reply. Every deviation click handler checks it first and does nothing while
     * it is null, which lasts until getYujing has succeeded once.
     */
    private var stat: Stat? = null
    /**
     * 0 shows a chosen history range for the cloud plate; 1 shows totals since
     * AppConfig.startDate, loaded by getCloudStat. It starts at 0 because init loads cloud history
     * ranges.
     */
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
    /**
     * Set from the key-task reply and 0 until then. The key task button reads it at click time, so
     * a click before the reply sends 0.
     */
    private var keyTaskId: Int = 0
    private var user: User? = null
    private var projectId: Int = 0
    /**
     * The row cap for every collapsible list. A plate's "more" button is shown only when its full
     * list is longer than this; for example, 7 entries show 6 rows plus the button, and 6 entries
     * show no button.
     */
    private val maxShowCount = 6
    /**
     * The single list given to HistoryDateAdapter in init. showHistoryDateView clears and refills
     * this same object, so the adapter never needs a new list, only a notify call.
     */
    private val adapterData = mutableListOf<HistoryDate>()
    /**
     * Months for the sign-in export. The first exportUserSign(0) call fills it, and later calls
     * reuse it without a request. An empty reply leaves it empty, so the next call asks the server
     * again.
     */
    private var kaoqinMonths: MutableList<KaoqinMonth> = ArrayList()
    /**
     * 1 is the month tab and 0 the week tab. It starts at 1 because only getJinduHistoryMonthDate
     * sets the current range and loads its detail at startup; week ranges are only stored until
     * the week tab is chosen.
     */
    private var jinduDateType = 1
    private val jinduHistoryWeekDateList = mutableListOf<HistoryDate>()
    private val jinduHistoryMonthDateList = mutableListOf<HistoryDate>()
    /**
     * These five fields hold raw lists from the latest jindu history detail. The stat item
     * listeners and the user row clicks read them at click time, and a tab switch to a tab with no
     * ranges sets them back to null.
     */
    private var jinduYuQiWeiWanChengStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiWanChengTasks: ArrayList<Task>? = null
    private var jinduYuQiWeiZhiXingStats: ArrayList<Stat>? = null
    private var jinduYuQiWeiZhiXingTasks: ArrayList<Task>? = null
    private var jinduAnShiWanChengStats: ArrayList<Stat>? = null
    /**
     * Each full list pairs with a Show list. The Show list holds either the first maxShowCount
     * entries of its partner or all of them, and the matching toggle decides which from the Show
     * list's size.
     */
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
    /**
     * The listinfo of the current yonggong history detail. The stat and user click handlers pass
     * it to openYonggongList as the filter. onYonggongCurrentClick sets it to null, so screens
     * opened from the current tab get no filter.
     */
    private var yonggongFilterList: ArrayList<LingxingYonggong>? = null
    /**
     * 0 is the history tab and 1 the current tab. The same scheme holds for jixieDateType and
     * qianzhengDateType. It starts at 0, matching the history ranges that init loads.
     */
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
    /**
     * The listinfo of the current qianzheng history detail, passed as the filter to openTaskList.
     * onQianzhengDateTypeOneClick sets it to null.
     */
    private var qianzhengFilterList: ArrayList<Task>? = null
    private val qianzhengHistoryDateList = mutableListOf<HistoryDate>()
    private val qianzhengUsers = mutableListOf<CreatorStat>()
    private val qianzhengShowUsers = mutableListOf<CreatorStat>()
    private val qianzhengNoFinishs = mutableListOf<QianzhengNoFinish>()
    private val qianzhengShowNoFinishs = mutableListOf<QianzhengNoFinish>()
    private var qianzhengDateType: Int = 0
    /**
     * 1 is the month tab and 0 the week tab, with the same starting state as jinduDateType for the
     * same reason.
     */
    private var ribaoDateType = 1
    private val ribaoHistoryWeekDateList = mutableListOf<HistoryDate>()
    private val ribaoHistoryMonthDateList = mutableListOf<HistoryDate>()
    private val ribaoUsers = mutableListOf<Pojo>()
    private val ribaoShowUsers = mutableListOf<Pojo>()
    private val ribaoNoFinishs = mutableListOf<Problem>()
    private val ribaoShowNoFinishs = mutableListOf<Problem>()

    /**
     * Cloud ranges, plus full and shown user lists. Both the history loader and
     * getCloudCreatorStat write the user lists, so the reply that arrives last decides what is
     * shown.
     */
    private val cloudHistoryDateList = mutableListOf<HistoryDate>()
    private val cloudUsers = mutableListOf<KanbanCloudUser>()
    private val cloudShowUsers = mutableListOf<KanbanCloudUser>()

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun addWorkItem(parent: LinearLayout, work: Work, index: Int) {
        val itemView = LayoutInflater.from(this).inflate(R.layout.item_work_score, null)
        val indexTxt: TextView = itemView.findViewById(R.id.index)
        val contentTxt: TextView = itemView.findViewById(R.id.content)
        val dateTxt: TextView = itemView.findViewById(R.id.date)
        indexTxt.text = (index + 1).toString() + ":"
        contentTxt.text = work.title
        dateTxt.text = DateUtils.formatDate(work.createdate, "yyyy.MM.dd")
        parent.addView(itemView)
    }

    /**
     * Hands the URL to Utils.downloadToDocuments with this activity. It is reached only from the
     * granted branch of downloadFile.
     */
    private fun download(url: String?) {
        Utils.downloadToDocuments(this, url)
    }

    /**
     * The export is done: its loading ends, and the download starts only after file permission is granted.
     */
    fun downloadFile(b: String?) {
        hideLoading()
        Utils.requestStoragePermission(this, permissionManager, object : PermissionCallback {
            override fun onGranted() {
                download(b)
            }

            // A denial ends the flow here with no toast and no download. Loading was already
            // hidden before the permission request.
            override fun onDenied() {
            }
        })
    }

    /**
     * Type 0 opens the month picker. The first call loads months and builds their rows through
     * updateKaoqinMonth; later calls only show kaoqinExportView again. Any other type asks the
     * server for a file URL for that type and passes it to downloadFile.
     */
    private fun exportUserSign(type: Int) {
        if (type == 0) {
            if (kaoqinMonths.isEmpty()) {
                ApiManager.getInstance()
                    .getKaoqinExportMonth(projectId, object : ListDataCallback<KaoqinMonth>() {
                        override fun onStart() {
                            showLoading()
                        }

                        override fun onSuccess(dataList: MutableList<KaoqinMonth>?) {
                            hideLoading()
                            // A null or empty reply shows nothing and caches nothing, so the
                            // picker does not open. The cache keeps its own copy, and
                            // updateKaoqinMonth builds rows and shows the picker.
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
                binding.kaoqinExportView.visibility = View.VISIBLE
            }
        } else {
            ApiManager.getInstance()
                .exportUserSign(projectId, type, object : SingleDataCallback<String>() {
                    override fun onStart() {
                        showLoading()
                    }

                    override fun onSuccess(url: String?) {
                        // A null or empty URL counts as a failure. hideLoading is called here only
                        // because downloadFile, which ends loading itself, is not reached on this
                        // branch.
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
     * Fills the good-work section of the score overlay for one user and date range. A new call
     * cancels the previous one, so clicking another user quickly keeps only the latest request. A
     * null or empty reply hides the section.
     */
    private fun getAddScoreList(userId: Int, startDate: String, endDate: String) {
        unsubscribe(addScoreSubscription)
        addScoreSubscription =
            ApiManager.getInstance().addScoreList(projectId, userId, startDate, endDate,
                object : ListDataCallback<Work>() {
                    override fun onSuccess(dataList: MutableList<Work>?) {
                        if (dataList == null || dataList.isEmpty()) {
                            binding.scoreLayout.goodWorkLayout.visibility = View.GONE
                        } else {
                            binding.scoreLayout.goodWorkLayout.visibility = View.VISIBLE
                            // The overlay is reused for every user, so rows left from the previous
                            // user are removed before the new ones are added.
                            binding.scoreLayout.goodWorkList.removeAllViews()
                            dataList.forEachIndexed { index, work ->
                                addWorkItem(binding.scoreLayout.goodWorkList, work, index)
                            }
                        }
                    }
                })
    }

    /**
     * The binding is inflated and set as the content before init, because init writes into and
     * attaches listeners to the binding's views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKanbanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must be set before init(), because the click handlers read context and a
        // lateinit read before assignment throws.
        context = this
        init()
    }

    /**
     * Cancels every Subscription field that this class assigns. A new request field needs its own
     * line here to be cancelled with the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
        unsubscribe(keyTaskSubscription)
        unsubscribe(baseInfoSubscription)
        unsubscribe(yujingSubscription)
        unsubscribe(taskSubscription)
        unsubscribe(jinduHistoryWeekDateSubscription)
        unsubscribe(jinduHistoryMonthDateSubscription)
        unsubscribe(historyJinduSubscription)
        unsubscribe(todoSubscription)
        unsubscribe(historyTodoSubscription)
        unsubscribe(todoHistoryMonthDateSubscription)
        unsubscribe(addScoreSubscription)
        unsubscribe(reduceScoreSubscription)
        unsubscribe(lingxingYonggongHistoryDateSubscription)
        unsubscribe(historyLingxingYonggongSubscription)
        unsubscribe(lingxingYonggongStatSubscription)
        unsubscribe(lingxingYonggongNoFinishSubscription)
        unsubscribe(lingxingYonggongCreatorStatSubscription)
        unsubscribe(jixieHistoryDateSubscription)
        unsubscribe(historyJixieSubscription)
        unsubscribe(lingxingJixieStatSubscription)
        unsubscribe(jixieNoFinishSubscription)
        unsubscribe(lingxingJixieCreatorStatSubscription)
        unsubscribe(qianzhengHistoryDateSubscription)
        unsubscribe(historyQianzhengSubscription)
        unsubscribe(qianzhengStatSubscription)
        unsubscribe(qianzhengNoFinishSubscription)
        unsubscribe(qianzhengCreatorStatSubscription)
        unsubscribe(ribaoHistoryWeekDateSubscription)
        unsubscribe(ribaoHistoryMonthDateSubscription)
        unsubscribe(historyRibaoSubscription)
        unsubscribe(cloudHistoryDateSubscription)
        unsubscribe(historyCloudSubscription)
        unsubscribe(cloudStatSubscription)
        unsubscribe(cloudCreatorStatSubscription)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to this screen, not only at first start, so the status bar mode is
        // applied again after any screen opened from here.
        Utils.setLightStatusBarMode(this)
    }

    // The start* handlers below are what init() attaches to each plate's header, counts and
    // "more" button: each opens the screen that shows that plate in full.

    // 待办统计（待办、已完成、逾期）
    private fun startPing(view: View) {
        startActivity(Intent(context, CurrentTaskActivity::class.java))
    }

    // 至今
    private fun startDateOfAll(view: View) {
        // Opens the same cloud view with projectId as startYesterday does. The two entry points
        // differ only in which views call them.
        Utils.openCloud(context, projectId)
    }

    // 昨日
    private fun startYesterday(view: View) {
        Utils.openCloud(context, projectId)
    }

    // 待办
    private fun startToDo(view: View) {
        startActivity(Intent(context, CurrentTaskActivity::class.java))
    }

    // 进度
    private fun startJindu(view: View) {
        startActivity(Intent(context, CurrentTaskActivity::class.java))
    }

    // 零星用工
    private fun startLingxingYongGong(view: View) {
        startActivity(Intent(context, LingxingYonggongActivity::class.java))
    }

    // 零星机械
    private fun startLingxingJiXie(view: View) {
        startActivity(Intent(context, LingxingJixieActivity::class.java))
    }

    // 签证
    private fun startQianZheng(view: View) {
        startActivity(Intent(context, LookQianzhengLedgerActivity::class.java))
    }

    /**
     * Keeps the reply in stat for the deviation handlers and writes the current and total counts
     * for three deviation kinds. A null reply changes nothing.
     */
    private fun getYujing() {
        unsubscribe(yujingSubscription)
        yujingSubscription = ApiManager.getInstance().getKanbanYujing(projectId, object : SingleDataCallback<Stat?>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(data: Stat?) {
                if (data != null) {
                    stat = data
                    binding.yujingLayout.attendanceDeviationText.text = "出勤偏差：" + data.currenttype1 + "个"
                    binding.yujingLayout.attendanceTotalText.text = "总偏差：" + data.alltype1 + "个"
                    binding.yujingLayout.progressDeviationText.text = "进度偏差：" + data.currenttype2 + "个"
                    binding.yujingLayout.progressTotalText.text = "总偏差：" + data.alltype2 + "个"
                    binding.yujingLayout.laborDeviationText.text = "劳动力偏差：" + data.currenttype3 + "个"
                    binding.yujingLayout.laborTotalText.text = "总偏差：" + data.alltype3 + "个"
                    // Each badge appears only for a positive current count and is capped at 99, so
                    // 150 shows "99". A zero count leaves the badge's earlier visibility and text
                    // unchanged.
                    if (data.currenttype1 > 0) {
                        var count1 = data.currenttype1
                        if (count1 > 99) {
                            count1 = 99
                        }
                        binding.yujingLayout.attendanceBadge.text = count1.toString()
                        binding.yujingLayout.attendanceBadge.visibility = View.VISIBLE
                    }
                    if (data.currenttype2 > 0) {
                        var count2 = data.currenttype2
                        if (count2 > 99) {
                            count2 = 99
                        }
                        binding.yujingLayout.progressBadge.text = count2.toString()
                        binding.yujingLayout.progressBadge.visibility = View.VISIBLE
                    }
                    if (data.currenttype3 > 0) {
                        var count3 = data.currenttype3
                        if (count3 > 99) {
                            count3 = 99
                        }
                        binding.yujingLayout.laborBadge.text = count3.toString()
                        binding.yujingLayout.laborBadge.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        projectId = intent.getIntExtra("pid", 0)
        user = DatabaseHelper.getInstance().currentUser
        if (user != null) {
            // Only a user whose iscompanyproject is 1 gets a title with the project id and the
            // name extra. Other users and a missing current user keep the layout's title.
            if (user!!.iscompanyproject == 1) {
                val name = intent.getStringExtra("name")
                binding.toolbar.setTitle("#$projectId $name")
            }
        }

        binding.projectInfo.dateRangeText.text = DateUtils.formatDate(AppConfig.startDate, "yyyy.MM.dd") + " - " + DateUtils.formatDate(AppConfig.endDate, "yyyy.MM.dd")
        val startTime = DateUtils.parseDate(AppConfig.startDate, "yyyy.MM.dd").time
        val endTime = DateUtils.parseDate(AppConfig.endDate, "yyyy.MM.dd").time
        // Whole days between start and end, by integer division of milliseconds by one day. A span
        // that is one hour short of 30 days counts as 29.
        val total = (endTime - startTime) / AppConfig.ONE_DAY_MILLIS
        binding.projectInfo.totalDaysText.text = "总工期：" + total + "天"
        val nowTime = DateUtils.today("yyyy.MM.dd").time //当天0时
        // From the end date on, remaining days and progress both read 0. Otherwise progress is the
        // share of the total still left: with total 200 and 50 days remaining, 100/200*50 gives
        // 25.
        if (nowTime >= endTime) {
            binding.projectInfo.remainingProgress.progress = 0
            binding.projectInfo.remainingDaysText.text = "0"
        } else {
            val day = (endTime - nowTime) / AppConfig.ONE_DAY_MILLIS
            binding.projectInfo.remainingDaysText.text = day.toString()
            binding.projectInfo.remainingProgress.progress  = ((100.0f / total * day).toInt())
        }
        dateOfAll = DateUtils.formatDate(AppConfig.startDate, "yyyy.MM.dd") + " - 至今"
        // Subtracting one day through Calendar rolls over months and years, so on the first of a
        // month this gives the last day of the previous month. The month is 0-based in Calendar,
        // which is why 1 is added.
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        val date = cal[Calendar.DATE]
        // Month and day are zero-padded to match the yyyy.MM.dd style used elsewhere; for example,
        // month 3 becomes "03".
        yesterday = "" + year + "." + Utils.padTwoDigits(month) + "." + Utils.padTwoDigits(date)
        binding.ribaoLayout.dateText.text = yesterday
        binding.tipView.setOnClickListener { view: View -> view.visibility = View.GONE }
        // keyTaskId is read when the button is clicked, not when the listener is attached, so a
        // click after the key-task reply carries the real id.
        binding.projectInfo.keyTaskButton.setOnClickListener { v: View? ->
            val intent = Intent(context, KeyTaskActivity::class.java)
            intent.putExtra("pid", projectId)
            intent.putExtra("keyTaskId", keyTaskId)
            startActivity(intent)
        }
        binding.todoLayout.todoLabel.setOnClickListener { view: View -> startPing(view) }
        binding.todoLayout.todoCount.setOnClickListener { view: View -> startPing(view) }
        binding.todoLayout.doneLabel.setOnClickListener { view: View -> startPing(view) }
        binding.todoLayout.doneCount.setOnClickListener { view: View -> startPing(view) }
        binding.todoLayout.overdueLabel.setOnClickListener { view: View -> startPing(view) }
        binding.todoLayout.overdueCount.setOnClickListener { view: View -> startPing(view) }
        // Each deviation button or total text opens the list for its kind (1, 2 or 3) only when
        // stat is loaded and the matching count is positive; a loaded zero count shows a toast.
        // Total texts also pass true for the all-time list.
        binding.yujingLayout.attendanceButton.setOnClickListener {
            if (stat != null) {
                if (stat!!.currenttype1 > 0) {
                    Utils.openDeviationList(this, 1, projectId = projectId)
                } else {
                    showToast("当前暂无偏差")
                }
            }
        }
        binding.yujingLayout.attendanceTotalText.setOnClickListener {
            if (stat != null) {
                if (stat!!.alltype1 > 0) {
                    Utils.openDeviationList(this, 1, true, projectId)
                } else {
                    showToast("当前暂无偏差")
                }
            }
        }
        binding.yujingLayout.progressButton.setOnClickListener { view: View? ->
            if (stat != null) {
                if (stat!!.currenttype2 > 0) {
                    Utils.openDeviationList(this, 2, projectId = projectId)
                } else {
                    showToast("当前暂无偏差")
                }
            }
        }
        binding.yujingLayout.progressTotalText.setOnClickListener {
            if (stat != null) {
                if (stat!!.alltype2 > 0) {
                    Utils.openDeviationList(this, 2, true, projectId)
                } else {
                    showToast("当前暂无偏差")
                }
            }
        }
        binding.yujingLayout.laborButton.setOnClickListener {
            if (stat != null) {
                if (stat!!.currenttype3 > 0) {
                    Utils.openDeviationList(this, 3, projectId = projectId)
                } else {
                    showToast("当前暂无偏差")
                }
            }
        }
        binding.yujingLayout.laborTotalText.setOnClickListener {
            if (stat != null) {
                if (stat!!.alltype3 > 0) {
                    Utils.openDeviationList(this, 3, true, projectId)
                } else {
                    showToast("当前暂无偏差")
                }
            }
        }
        binding.ribaoLayout.allLabel.setOnClickListener { view: View -> startDateOfAll(view) }
        binding.ribaoLayout.allValue.setOnClickListener { view: View -> startDateOfAll(view) }
        binding.ribaoLayout.allButton.setOnClickListener { view: View -> startDateOfAll(view) }
        binding.ribaoLayout.yesterdayLabel.setOnClickListener { view: View -> startYesterday(view) }
        binding.ribaoLayout.yesterdayValue.setOnClickListener { view: View -> startYesterday(view) }
        binding.ribaoLayout.yesterdayButton.setOnClickListener { view: View -> startYesterday(view) }
        // A click anywhere on the cloud plate root goes to the same cloud view as the ribao
        // yesterday row.
        binding.cloudLayout.root.setOnClickListener { view: View -> startYesterday(view) }
        binding.noticeView.setOnClickListener { view: View -> view.visibility = View.GONE }
        binding.todoLayout.titleView.setOnClickListener { view: View -> startToDo(view) }
        binding.todoLayout.chartView.setOnClickListener { view: View -> startToDo(view) }
        binding.todoLayout.summaryView.setOnClickListener { view: View -> startToDo(view) }
        binding.todoLayout.detailView.setOnClickListener { view: View -> startToDo(view) }
        binding.todoLayout.moreButton.setOnClickListener { view: View -> startToDo(view) }
        binding.jinduLayout.titleView.setOnClickListener { view: View -> startJindu(view) }
        binding.jinduLayout.chartView.setOnClickListener { view: View -> startJindu(view) }
        binding.jinduLayout.summaryView.setOnClickListener { view: View -> startJindu(view) }
        binding.jinduLayout.detailView.setOnClickListener { view: View -> startJindu(view) }
        binding.jinduLayout.moreButton.setOnClickListener { view: View -> startJindu(view) }
        binding.yonggongLayout.titleView.setOnClickListener { view: View -> startLingxingYongGong(view) }
        binding.yonggongLayout.chartView.setOnClickListener { view: View -> startLingxingYongGong(view) }
        binding.yonggongLayout.summaryView.setOnClickListener { view: View -> startLingxingYongGong(view) }
        binding.yonggongLayout.detailView.setOnClickListener { view: View -> startLingxingYongGong(view) }
        binding.yonggongLayout.moreButton.setOnClickListener { view: View -> startLingxingYongGong(view) }
        binding.jixieLayout.titleView.setOnClickListener { view: View -> startLingxingJiXie(view) }
        binding.jixieLayout.chartView.setOnClickListener { view: View -> startLingxingJiXie(view) }
        binding.jixieLayout.summaryView.setOnClickListener { view: View -> startLingxingJiXie(view) }
        binding.jixieLayout.detailView.setOnClickListener { view: View -> startLingxingJiXie(view) }
        binding.jixieLayout.moreButton.setOnClickListener { view: View -> startLingxingJiXie(view) }
        binding.qianzhengLayout.titleView.setOnClickListener { view: View -> startQianZheng(view) }
        binding.qianzhengLayout.chartView.setOnClickListener { view: View -> startQianZheng(view) }
        binding.qianzhengLayout.summaryView.setOnClickListener { view: View -> startQianZheng(view) }
        binding.qianzhengLayout.moreButton.setOnClickListener { view: View -> startQianZheng(view) }
        // The current attendance text goes through onStatClick, which opens the deviation list
        // without a kind number. The current labor text goes through onCurrentType3Click, which
        // passes 3.
        binding.yujingLayout.attendanceDeviationText.setOnClickListener { view: View -> onStatClick(view) }
        binding.yujingLayout.laborDeviationText.setOnClickListener { view: View -> onCurrentType3Click(view) }
        binding.todoLayout.todoYesterdayTab.setOnClickListener { view: View -> onTodoTabYesterdayClick(view) }
        binding.todoLayout.todoMonthTab.setOnClickListener { view: View -> onTodoTabMonthClick(view) }
        binding.todoLayout.todoAllTab.setOnClickListener { view: View -> onTodoTabAllClick(view) }
        binding.todoLayout.todoHistoryDate.setOnClickListener { view: View -> onTodoHistoryClick(view) }
        binding.todoLayout.todoDownload.setOnClickListener { view: View -> onTodoDownloadClick(view) }
        binding.todoLayout.more.setOnClickListener { view: View -> onTodoUsersToggleClick(view) }
        binding.scoreLayout.root.setOnClickListener { view: View -> onCloseOverlayClick(view) }
        binding.jinduLayout.jinduWeekTab.setOnClickListener { view: View -> onJinduDateTypeZeroClick(view) }
        binding.jinduLayout.jinduMonthTab.setOnClickListener { view: View -> onJinduTabMonthClick(view) }
        binding.jinduLayout.historyDate.setOnClickListener { view: View -> onJinduHistoryClick(view) }
        binding.jinduLayout.userMore.setOnClickListener { view: View -> onJinduUserToggle(view) }
        binding.jinduLayout.runningTaskMore.setOnClickListener { view: View -> onJinduRunningToggle(view) }
        binding.jinduLayout.doneTaskMore.setOnClickListener { view: View -> onJinduDoneToggle(view) }
        binding.yonggongLayout.yonggongHistoryTab.setOnClickListener { view: View -> onYonggongTabClick(view) }
        binding.yonggongLayout.yonggongCurrentTab.setOnClickListener { view: View -> onYonggongCurrentClick(view) }
        binding.yonggongLayout.yonggongHistoryDateLayout.setOnClickListener { view: View -> onYonggongHistoryClick(view) }
        binding.yonggongLayout.userMore.setOnClickListener { view: View -> onYonggongUsersToggle(view) }
        binding.yonggongLayout.noFinishMore.setOnClickListener { view: View -> onYonggongNoFinishToggle(view) }
        binding.jixieLayout.jixieHistoryTab.setOnClickListener { view: View -> onJixieHistoryTabClick(view) }
        binding.jixieLayout.jixieCurrentTab.setOnClickListener { view: View -> onJixieCurrentTabClick(view) }
        binding.jixieLayout.jixieHistoryDateLayout.setOnClickListener { view: View -> onJixieHistoryClick(view) }
        binding.jixieLayout.userMore.setOnClickListener { view: View -> onJixieUsersToggle(view) }
        binding.jixieLayout.noFinishMore.setOnClickListener { view: View -> onJixieNoFinishToggle(view) }
        binding.qianzhengLayout.qianzhengHistoryTab.setOnClickListener { view: View -> onQianzhengHistoryTabClick(view) }
        binding.qianzhengLayout.qianzhengCurrentTab.setOnClickListener { view: View -> onQianzhengDateTypeOneClick(view) }
        binding.qianzhengLayout.qianzhengHistoryDateLayout.setOnClickListener { view: View -> onQianzhengHistoryClick(view) }
        binding.qianzhengLayout.userMore.setOnClickListener { view: View -> onQianzhengUsersToggleClick(view) }
        binding.qianzhengLayout.noFinishMore.setOnClickListener { view: View -> onQianzhengNoFinishToggleClick(view) }
        binding.ribaoLayout.ribaoWeekTab.setOnClickListener { view: View -> onRibaoDateTypeZeroClick(view) }
        binding.ribaoLayout.ribaoMonthTab.setOnClickListener { view: View -> onRibaoDateTypeOneClick(view) }
        binding.ribaoLayout.historyDate.setOnClickListener { view: View -> onRibaoHistoryClick(view) }
        binding.ribaoLayout.userMore.setOnClickListener { view: View -> onRibaoUsersToggleClick(view) }
        binding.ribaoLayout.noFinishMore.setOnClickListener { view: View -> onRibaoNoFinishToggleClick(view) }
        binding.cloudLayout.cloudTabDay.setOnClickListener { view: View -> onCloudDateZeroClick(view) }
        binding.cloudLayout.cloudTabWeek.setOnClickListener { view: View -> onCloudDateOneClick(view) }
        binding.cloudLayout.cloudDateLayout.setOnClickListener { view: View -> onCloudHistoryClick(view) }
        binding.cloudLayout.cloudUserMore.setOnClickListener { view: View -> onCloudUserToggle(view) }
        // Built once over adapterData. A picked range goes to onHistoryDateSelected, which reloads
        // the section that historyDateType names.
        historyDateAdapter = HistoryDateAdapter(this, adapterData)
        // A picked date goes to onHistoryDateSelected, which reloads the section that
        // historyDateType names.
        historyDateAdapter.setOnItemClickedListener { onHistoryDateSelected(it) }
        binding.historyDateList.adapter = historyDateAdapter
        binding.historyDateList.layoutManager = LinearLayoutManager(this@KanbanActivity)
        // Initial loads in no required order. For jindu and ribao, only the month callbacks set
        // the current range, so a plate opens on month data whether the month or the week reply
        // arrives first. The stat-only loaders are not started here; only the current-tab handlers
        // start them.
        getBaseInfo()
        getCurrentTask()
        getTodoStat()
        getTodoHistoryMonthDate()
        getJinduHistoryMonthDate()
        getJinduHistoryWeekDate()
        getYujing()
        getLingxingYonggongHistoryDate()
        getLingxingJixieHistoryDate()
        getQianzhengHistoryDate()
        getRibaoHistoryMonthDate()
        getRibaoHistoryWeekDate()
        getCloudHistoryDate()
    }

    // 基本数据
    private fun getBaseInfo() {
        unsubscribe(baseInfoSubscription)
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
                                // The enter and leave rows open their list only for a positive
                                // count and show a toast otherwise. Enter passes 1; leave relies
                                // on the openLiChang default.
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

                    cloudUsers.clear()
                    cloudShowUsers.clear()

                    if (!data.isNullOrEmpty()) {
                        binding.cloudLayout.cloudUserLayout.visibility = View.VISIBLE
                        cloudUsers.addAll(data)
                        // Only the first maxShowCount users are shown. For example, 8 users give 8
                        // in cloudUsers and 6 in cloudShowUsers.
                        cloudShowUsers.addAll(if (data.size >maxShowCount) data.subList(0,maxShowCount) else data)
                        updateCloudUserView()
                    }else{
                        binding.cloudLayout.cloudUserLayout.visibility = View.GONE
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
                            cloudHistoryDate = data[0]
                            updateCloudHistoryDate()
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
                            binding.projectInfo.keyTaskLayout.postDelayed({
                                updateKeyTaskView(task)
                            }, 50)
                        }
                    }
            })
    }

    // 加载云盘数据
    private fun getHistoryCloudList() {
        unsubscribe(historyCloudSubscription)
        cloudHistoryDate?.let { it ->
            historyCloudSubscription = ApiManager.getInstance()
                .getHistoryCloud(it.statclouddiskreportid, object : SingleDataCallback<HistoryCloud>() {
                    override fun onSuccess(data: HistoryCloud?) {

                        cloudUsers.clear()
                        cloudShowUsers.clear()

                        if (data == null) {
                            updateCloudStat(null, true)
                            binding.cloudLayout.cloudUserLayout.visibility = View.GONE
                            return
                        }
                        updateCloudStat(data.statinfo)

                        val users = data.statgroupbyuseridinfo
                        if (!users.isNullOrEmpty()) {
                            binding.cloudLayout.cloudUserLayout.visibility = View.VISIBLE
                            cloudUsers.addAll(users)
                            // Same cap as the creator list: more than 6 users keeps the first 6
                            // for display.
                            cloudShowUsers.addAll(if (users.size > maxShowCount) users.subList(0,maxShowCount) else users)
                            updateCloudUserView()
                        }else{
                            binding.cloudLayout.cloudUserLayout.visibility = View.GONE
                        }

                    }
                })
        }
    }

    /**
     * Loads the detail of the current jindu range. All six lists are cleared first, so the null
     * branch and any empty section start empty. The overdue lists are stored for later clicks,
     * statinfo fills the counts, and three sections (overdue users, running tasks, done tasks) are
     * each shown only when their list has entries.
     */
    private fun getHistoryJinduList() {
        unsubscribe(historyJinduSubscription)
        jinduHistoryDate?.let { historyReport ->
            historyJinduSubscription = ApiManager.getInstance()
                .getHistoryKanbanTask(
                    historyReport.stattaskreportid,
                    object : SingleDataCallback<HistoryTask>() {
                        override fun onSuccess(taskHistory: HistoryTask?) {
                            jinduUsers.clear()
                            jinduShowUsers.clear()
                            jinduRuningTasks.clear()
                            jinduShowRuningTasks.clear()
                            jinduDoneTasks.clear()
                            jinduShowDoneTasks.clear()
                            if (taskHistory == null) {
                                updateJinduStat(null, true)
                                binding.jinduLayout.userLayout.visibility = View.GONE
                                binding.jinduLayout.runningTaskLayout.visibility = View.GONE
                                binding.jinduLayout.doneTaskLayout.visibility = View.GONE
                                return
                            }
                            // The stat item listeners and the user row clicks read these fields
                            // when clicked, so they always see the latest detail even though
                            // updateJinduStat attached the listeners earlier.
                            jinduAnShiWanChengStats = taskHistory.finishontimegroupbyuseridinfo
                            jinduYuQiWeiWanChengStats = taskHistory.overduenofinishgroupbyuseridinfo
                            jinduYuQiWeiWanChengTasks = taskHistory.overduenofinishtaskinfo
                            jinduYuQiWeiZhiXingStats = taskHistory.overduenostartgroupbyuseridinfo
                            jinduYuQiWeiZhiXingTasks = taskHistory.overduenostarttaskinfo
                            updateJinduStat(taskHistory.statinfo)
                            if (taskHistory.overduegroupbyuseridstatinfo.isNullOrEmpty()) {
                                binding.jinduLayout.userLayout.visibility = View.GONE
                            } else {
                                binding.jinduLayout.userLayout.visibility = View.VISIBLE
                                val userUser = taskHistory.overduegroupbyuseridstatinfo!!
                                // Only the first maxShowCount users go into the shown list. With 8
                                // users, entries 0 to 5 are shown; with 3 users, all 3 are.
                                val showUser = if (userUser.size > maxShowCount) {
                                    userUser.subList(0, maxShowCount)
                                } else {
                                    userUser
                                }
                                // The full list is kept beside the shortened one, so the entries
                                // past the first six stay available after the layout is filled.
                                jinduUsers.addAll(userUser)
                                jinduShowUsers.addAll(showUser)
                                updateJinduUserView()
                            }

                            // Running and done tasks follow the same cap as users: 10 running
                            // tasks put 10 in the full list and 6 in the shown one, and the count
                            // label reports 10.
                            if (taskHistory.doingtasklistinfo.isNullOrEmpty()) {
                                binding.jinduLayout.runningTaskLayout.visibility = View.GONE
                            } else {
                                binding.jinduLayout.runningTaskLayout.visibility = View.VISIBLE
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
                                binding.jinduLayout.doneTaskLayout.visibility = View.GONE
                            } else {
                                binding.jinduLayout.doneTaskLayout.visibility = View.VISIBLE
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
     * Same pattern as the jindu loader, for the current jixie range. listinfo becomes the filter
     * for every jixie detail screen, statinfo fills the counts, applyinfo the users and
     * nofinishlist the not-done list. A null detail zeroes the counts and hides both lists.
     */
    private fun getHistoryLingxingJixieList() {
        unsubscribe(historyJixieSubscription)
        jixieHistoryDate?.let { historyReport ->
            historyJixieSubscription = ApiManager.getInstance()
                .getHistoryLingxingJixie(
                    historyReport.statoddmachinereportid,
                    object : SingleDataCallback<HistoryLingxingJixie>() {
                        override fun onSuccess(lingxingJixie: HistoryLingxingJixie?) {
                            jixieUsers.clear()
                            jixieShowUsers.clear()
                            jixieNoFinishs.clear()
                            jixieShowNoFinishs.clear()
                            if (lingxingJixie == null) {
                                updateJixieStat(null, true)
                                binding.jixieLayout.userLayout.visibility = View.GONE
                                binding.jixieLayout.noFinishLayout.visibility = View.GONE
                                return
                            }
                            jixieFilterList = lingxingJixie.listinfo
                            updateJixieStat(lingxingJixie.statinfo)
                            // The user section is shown only when applyinfo has at least one
                            // entry. With more than maxShowCount entries, only the first six are
                            // shown.
                            if (lingxingJixie.applyinfo.isNullOrEmpty()) {
                                binding.jixieLayout.userLayout.visibility = View.GONE
                            } else {
                                binding.jixieLayout.userLayout.visibility = View.VISIBLE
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
                                binding.jixieLayout.noFinishLayout.visibility = View.GONE
                            } else {
                                binding.jixieLayout.noFinishLayout.visibility = View.VISIBLE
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
     * Same pattern for the current yonggong range. listinfo becomes yonggongFilterList, statinfo
     * goes to updateYonggongStat, and applyinfo and nofinishlist fill the two capped lists. A null
     * detail resets counts to 0 and hides both sections.
     */
    private fun getHistoryLingxingYonggongList() {
        unsubscribe(historyLingxingYonggongSubscription)
        yonggongHistoryDate?.let { historyReport ->
            historyLingxingYonggongSubscription = ApiManager.getInstance()
                .getHistoryLingxingYonggong(
                    historyReport.statoddemployreportid,
                    object : SingleDataCallback<HistoryLingxingYonggong>() {
                        override fun onSuccess(lingxingYonggong: HistoryLingxingYonggong?) {
                            yonggongUsers.clear()
                            yonggongShowUsers.clear()
                            yonggongNoFinishs.clear()
                            yonggongShowNoFinishs.clear()
                            if (lingxingYonggong == null) {
                                updateYonggongStat(null, true)
                                binding.yonggongLayout.userLayout.visibility = View.GONE
                                binding.yonggongLayout.noFinishLayout.visibility = View.GONE
                                return
                            }
                            yonggongFilterList = lingxingYonggong.listinfo
                            updateYonggongStat(lingxingYonggong.statinfo)
                            if (lingxingYonggong.applyinfo.isNullOrEmpty()) {
                                binding.yonggongLayout.userLayout.visibility = View.GONE
                            } else {
                                binding.yonggongLayout.userLayout.visibility = View.VISIBLE
                                val applyInfo = lingxingYonggong.applyinfo!!
                                yonggongUsers.addAll(applyInfo)
                                yonggongShowUsers.addAll(
                                    if (applyInfo.size > maxShowCount)
                                        applyInfo.subList(0, maxShowCount)
                                    else applyInfo
                                )
                                updateYonggongUserView()
                            }

                            if (lingxingYonggong.nofinishlist.isNullOrEmpty()) {
                                binding.yonggongLayout.noFinishLayout.visibility = View.GONE
                            } else {
                                binding.yonggongLayout.noFinishLayout.visibility = View.VISIBLE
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

    /**
     * Same pattern for the current qianzheng range, with statvisareportid as the key. A null
     * detail resets the counts and hides both sections; otherwise listinfo is kept as the filter
     * and each list is shown only when it has entries.
     */
    private fun getHistoryQianzhengList() {
        unsubscribe(historyQianzhengSubscription)
        val date = qianzhengHistoryDate
        if (date != null) {
            historyQianzhengSubscription = ApiManager.getInstance().getHistoryQianzheng(
                date.statvisareportid,
                object : SingleDataCallback<HistoryQianzheng>() {
                    override fun onSuccess(qianzheng: HistoryQianzheng?) {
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
                            if (qianzheng.applyinfo.isNullOrEmpty()) {
                                binding.qianzhengLayout.userLayout.visibility = View.GONE
                            } else {
                                binding.qianzhengLayout.userLayout.visibility = View.VISIBLE
                                val applyinfo = qianzheng.applyinfo!!
                                qianzhengUsers.addAll(applyinfo)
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

    /**
     * For the current ribao range. The empty view shows when the reply is null or both lists are
     * empty, and each list then shows or hides on its own. There are no counts to reset, and ribao
     * user rows have no click handler.
     */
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
                        if (ribao == null) {
                            binding.ribaoLayout.userLayout.visibility = View.GONE
                            binding.ribaoLayout.noFinishLayout.visibility = View.GONE
                            binding.ribaoLayout.emptyView.visibility = View.VISIBLE
                        } else {
                            // The empty view depends on both lists together, while each section
                            // below checks only its own list. So a reply with users but no
                            // problems hides the empty view and the problem section.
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


    /**
     * Requests month ranges (1). Because jinduDateType starts at 1, this reply also sets the
     * current range, shows its dates and loads its detail. An empty reply leaves the range null.
     */
    private fun getJinduHistoryMonthDate() {
        unsubscribe(jinduHistoryMonthDateSubscription)
        jinduHistoryMonthDateSubscription = ApiManager.getInstance().getKanbanTaskHistoryDate(
            projectId, 1, object : ListDataCallback<HistoryDate>() {
                override fun onSuccess(list: List<HistoryDate>?) {
                    if (!list.isNullOrEmpty()) {
                        jinduHistoryDate = list[0]
                        updateJinduHistoryDate()
                        jinduHistoryMonthDateList.addAll(list)
                        getHistoryJinduList()
                    }
                }
            }
        )
    }

    /**
     * Requests week ranges (0) and only stores them. onJinduDateTypeZeroClick later picks element
     * 0 when the user switches to the week tab.
     */
    private fun getJinduHistoryWeekDate() {
        unsubscribe(jinduHistoryWeekDateSubscription)
        jinduHistoryWeekDateSubscription = ApiManager.getInstance().getKanbanTaskHistoryDate(
            projectId, 0, object : ListDataCallback<HistoryDate>() {
                override fun onSuccess(list: List<HistoryDate>?) {
                    if (!list.isNullOrEmpty()) {
                        jinduHistoryWeekDateList.addAll(list)
                    }
                }
            }
        )
    }

    /**
     * Passes the task id and this activity to KeyTaskListCallback, which handles the reply. A new
     * call cancels any earlier list request.
     */
    private fun getKeyTaskList(taskId: Int) {
        unsubscribe(keyTaskSubscription)
        keyTaskSubscription = ApiManager.getInstance().getKeyTaskList(
            projectId,
            KeyTaskListCallback(taskId, this)
        )
    }

    /**
     * The current-tab user list for jixie. It writes jixieUsers and jixieShowUsers, the same
     * fields the history loader fills, so whichever reply arrives last is shown.
     */
    private fun getLingxingJixieCreatorStat() {
        unsubscribe(lingxingJixieCreatorStatSubscription)
        lingxingJixieCreatorStatSubscription =
            ApiManager.getInstance().getKanbanLingxingJixieCreatorStat(
                projectId,
                object : ListDataCallback<CreatorStat>() {
                    override fun onSuccess(list: List<CreatorStat>?) {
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

    /**
     * Runs once from init. A non-empty reply makes element 0 current and loads its detail; an
     * empty one leaves jixieHistoryDate null, so the history click only shows a toast.
     */
    private fun getLingxingJixieHistoryDate() {
        unsubscribe(jixieHistoryDateSubscription)
        jixieHistoryDateSubscription = ApiManager.getInstance()
            .getLingxingJixieHistoryDate(
                projectId,
                object : ListDataCallback<HistoryDate>() {
                    override fun onSuccess(list: List<HistoryDate>?) {
                        if (!list.isNullOrEmpty()) {
                            jixieHistoryDate = list[0]
                            updateJixieHistoryDate()
                            jixieHistoryDateList.addAll(list)
                            getHistoryLingxingJixieList()
                        }
                    }
                }
            )
    }

    /**
     * Used only by the jixie current tab. On success it writes the counts and then starts the
     * creator and not-done requests side by side. A null reply stops the chain and keeps the
     * counts from before.
     */
    private fun getLingxingJixieStat() {
        unsubscribe(lingxingJixieStatSubscription)
        lingxingJixieStatSubscription =
            ApiManager.getInstance().getKanbanLingxingJixieStat(
                projectId,
                object : SingleDataCallback<Pojo>() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(pojo: Pojo?) {
                        pojo?.let {
                            updateJixieStat(it)
                            getLingxingJixieCreatorStat()
                            getNoFinishLingxingJixieList()
                        }
                    }
                }
            )
    }

    /**
     * The yonggong counterpart of getLingxingJixieCreatorStat, sharing its fields with
     * getHistoryLingxingYonggongList in the same way.
     */
    private fun getLingxingYonggongCreatorStat() {
        unsubscribe(lingxingYonggongCreatorStatSubscription)
        lingxingYonggongCreatorStatSubscription =
            ApiManager.getInstance().getKanbanLingxingYonggongCreatorStat(
                projectId,
                object : ListDataCallback<CreatorStat>() {
                    override fun onSuccess(list: List<CreatorStat>?) {
                        yonggongUsers.clear()
                        yonggongShowUsers.clear()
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

    /**
     * Runs once from init. Element 0 becomes the current yonggong range and its detail is loaded.
     * A null or empty reply leaves the range null, so the history click only shows a toast.
     */
    private fun getLingxingYonggongHistoryDate() {
        unsubscribe(lingxingYonggongHistoryDateSubscription)
        lingxingYonggongHistoryDateSubscription =
            ApiManager.getInstance().getLingxingYonggongHistoryDate(
                projectId, object : ListDataCallback<HistoryDate>() {
                    override fun onSuccess(data: MutableList<HistoryDate>?) {
                        if (data != null && data.isNotEmpty()) {
                            yonggongHistoryDate = data[0]
                            updateYonggongHistoryDate()
                            lingxingYonggongHistoryDateList.addAll(data)
                            getHistoryLingxingYonggongList()
                        }
                    }
                })
    }

    /**
     * Used only by the yonggong current tab. On success it writes the counts and then starts the
     * creator and not-done requests. With a null reply neither follow-up runs.
     */
    private fun getLingxingYonggongStat() {
        unsubscribe(lingxingYonggongStatSubscription)
        lingxingYonggongStatSubscription =
            ApiManager.getInstance().getKanbanLingxingYonggongStat(projectId,
                object : SingleDataCallback<Pojo>() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(data: Pojo?) {
                        if (data != null) {
                            updateYonggongStat(data)
                            getLingxingYonggongCreatorStat()
                            getNoFinishLingxingYonggongList()
                        }
                    }
                })
    }

    /**
     * The current-tab not-done list for jixie. It clears both lists before checking the reply, so
     * a null or empty reply hides the section with nothing left to expand.
     */
    private fun getNoFinishLingxingJixieList() {
        unsubscribe(jixieNoFinishSubscription)
        jixieNoFinishSubscription =
            ApiManager.getInstance().getNoFinishLingxingJixieList(
                projectId, object : ListDataCallback<LingxingJixie>() {
                    override fun onSuccess(data: MutableList<LingxingJixie>?) {
                        jixieNoFinishs.clear()
                        jixieShowNoFinishs.clear()
                        if (data == null || data.isEmpty()) {
                            binding.jixieLayout.noFinishLayout.visibility = View.GONE
                            return
                        }
                        binding.jixieLayout.noFinishLayout.visibility = View.VISIBLE
                        jixieNoFinishs.addAll(data)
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

    /**
     * The yonggong counterpart of getNoFinishLingxingJixieList, with the same clear-then-check
     * order and the same cap.
     */
    private fun getNoFinishLingxingYonggongList() {
        unsubscribe(lingxingYonggongNoFinishSubscription)
        lingxingYonggongNoFinishSubscription =
            ApiManager.getInstance().getNoFinishLingxingYonggongList(
                projectId, object : ListDataCallback<LingxingYonggong>() {
                    override fun onSuccess(data: MutableList<LingxingYonggong>?) {
                        yonggongNoFinishs.clear()
                        yonggongShowNoFinishs.clear()
                        if (data == null || data.isEmpty()) {
                            binding.yonggongLayout.noFinishLayout.visibility = View.GONE
                            return
                        }
                        binding.yonggongLayout.noFinishLayout.visibility = View.VISIBLE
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

    /**
     * The current-tab not-done list for qianzheng. The rows are drawn by
     * updateQianzhengNoFinishView, which turns state codes into labels.
     */
    private fun getNoFinishQianzhengList() {
        unsubscribe(qianzhengNoFinishSubscription)
        qianzhengNoFinishSubscription =
            ApiManager.getInstance().getNoFinishQianzhengList(projectId,
                object : ListDataCallback<QianzhengNoFinish>() {
                    override fun onSuccess(data: MutableList<QianzhengNoFinish>?) {
                        qianzhengNoFinishs.clear()
                        qianzhengShowNoFinishs.clear()
                        if (data == null || data.isEmpty()) {
                            binding.qianzhengLayout.noFinishLayout.visibility = View.GONE
                            return
                        }
                        binding.qianzhengLayout.noFinishLayout.visibility = View.VISIBLE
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
                        // maxShowCount are shown. For example, 7 creators show 6.
                        qianzhengUsers.clear()
                        qianzhengShowUsers.clear()
                        if (data == null || data.isEmpty()) {
                            binding.qianzhengLayout.userLayout.visibility = View.GONE
                            return
                        }
                        binding.qianzhengLayout.userLayout.visibility = View.VISIBLE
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

    /**
     * Runs once from init. Element 0 becomes the current qianzheng range, its dates are shown and
     * its detail is loaded; an empty reply leaves the range null.
     */
    private fun getQianzhengHistoryDate() {
        unsubscribe(qianzhengHistoryDateSubscription)
        qianzhengHistoryDateSubscription =
            ApiManager.getInstance().getQianzhengHistoryDate(
                projectId, object : ListDataCallback<HistoryDate>() {
                    override fun onSuccess(data: MutableList<HistoryDate>?) {
                        if (data != null && data.isNotEmpty()) {
                            qianzhengHistoryDate = data[0]
                            updateQianzhengHistoryDate()
                            qianzhengHistoryDateList.addAll(data)
                            getHistoryQianzhengList()
                        }
                    }
                })
    }

    /**
     * Used only by the qianzheng current tab. On success it writes the counts and then starts the
     * creator and not-done requests; a null reply starts neither.
     */
    private fun getQianzhengStat() {
        unsubscribe(qianzhengStatSubscription)
        qianzhengStatSubscription = ApiManager.getInstance().getKanbanQianzhengStat(projectId,
            object : SingleDataCallback<Pojo>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(data: Pojo?) {
                    if (data != null) {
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
                    if (data == null || data.isEmpty()) {
                        binding.scoreLayout.badWorkLayout.visibility = View.GONE
                        return
                    }
                    binding.scoreLayout.badWorkLayout.visibility = View.VISIBLE
                    binding.scoreLayout.badWorkList.removeAllViews()
                    for ((index, work) in data.withIndex()) {
                        addWorkItem(binding.scoreLayout.badWorkList, work, index)
                    }
                }
            })
    }

    /**
     * Month ribao ranges (1). Because month is the starting tab, a non-empty reply sets the
     * current range and loads its detail, and an empty reply shows the ribao empty view at once.
     */
    private fun getRibaoHistoryMonthDate() {
        unsubscribe(ribaoHistoryMonthDateSubscription)
        ribaoHistoryMonthDateSubscription =
            ApiManager.getInstance().getRibaoHistoryDate(projectId, 1,
                object : ListDataCallback<HistoryDate>() {
                    override fun onSuccess(data: MutableList<HistoryDate>?) {
                        if (data != null && data.isNotEmpty()) {
                            ribaoHistoryDate = data[0]
                            updateRibaoHistoryDate()
                            ribaoHistoryMonthDateList.addAll(data)
                            getHistoryRibaoList()
                        } else {
                            binding.ribaoLayout.emptyView.visibility = View.VISIBLE
                        }
                    }
                })
    }

    /**
     * Week ribao ranges (0) are only stored, for onRibaoDateTypeZeroClick to use later.
     */
    private fun getRibaoHistoryWeekDate() {
        unsubscribe(ribaoHistoryWeekDateSubscription)
        ribaoHistoryWeekDateSubscription = ApiManager.getInstance().getRibaoHistoryDate(
            projectId, 0, object : ListDataCallback<HistoryDate>() {
                override fun onSuccess(data: MutableList<HistoryDate>?) {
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
                    if (data == null || data.isEmpty()) {
                        binding.todoLayout.emptyView.visibility = View.VISIBLE
                        binding.todoLayout.userLayout.visibility = View.GONE
                        return
                    }
                    binding.todoLayout.emptyView.visibility = View.GONE
                    binding.todoLayout.userLayout.visibility = View.VISIBLE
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

    private fun onAllType2Click(view: View) {
        stat?.let {
            if (it.alltype2 > 0) {
                Utils.openDeviationList(this, 2, true, projectId)
            } else {
                showToast("当前暂无偏差")

            }
        }
    }

    /**
     * Bound to the labor current-deviation text. It opens the kind-3 list only when stat is loaded
     * and its current count is positive; a loaded zero count shows a toast.
     */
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
        // The month tab maps to overlay type 6 and the week tab to 7. With no current range the
        // overlay is not opened.
        historyDateType = if (jinduDateType == 1) 6 else 7
        if (jinduHistoryDate == null) {
            showToast("暂无往期数据")

        } else {
            showHistoryDateView()
        }
    }

    private fun onTodoTabYesterdayClick(view: View) {
        if (todoDateType != 0) {
            todoDateType = 0
            binding.todoLayout.todoYesterdayTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.todoLayout.todoYesterdayTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.todoLayout.todoMonthTab.setBackgroundResource(0)
            binding.todoLayout.todoMonthTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.todoLayout.todoAllTab.setBackgroundResource(0)
            binding.todoLayout.todoAllTab.setTextColor(Color.parseColor("#7C7C7C"))

            binding.todoLayout.todoAllView.visibility = View.GONE
            binding.todoLayout.todoYesterdayView.visibility = View.VISIBLE
            binding.todoLayout.todoHistoryDate.visibility = View.GONE
            binding.todoLayout.todoDownload.visibility = View.GONE

            binding.todoLayout.todoDate.text = yesterday

            resetArrowOrientation(binding.todoLayout.todoListArrow)

            getTodoStat()
        }
    }

    private fun onTodoTabMonthClick(view: View) {
        if (todoDateType != 1) {
            todoDateType = 1
            binding.todoLayout.todoYesterdayTab.setBackgroundResource(0)
            binding.todoLayout.todoYesterdayTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.todoLayout.todoMonthTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.todoLayout.todoMonthTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.todoLayout.todoAllTab.setBackgroundResource(0)
            binding.todoLayout.todoAllTab.setTextColor(Color.parseColor("#7C7C7C"))

            binding.todoLayout.todoAllView.visibility = View.GONE
            binding.todoLayout.todoYesterdayView.visibility = View.GONE
            binding.todoLayout.todoHistoryDate.visibility = View.VISIBLE
            binding.todoLayout.todoDownload.visibility = View.VISIBLE

            resetArrowOrientation(binding.todoLayout.todoListArrow)
            if (todoHistoryDateList.isNotEmpty()) {
                todoHistoryDate = todoHistoryDateList[0]
                updateTodoHistoryDate()
                getHistoryTodoList()
            } else {
                binding.todoLayout.emptyView.visibility = View.VISIBLE
                binding.todoLayout.userLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The all tab shows the all-time view and dateOfAll, hides the history date and download, and
     * reloads stats with type 2.
     */
    private fun onTodoTabAllClick(view: View) {
        if (todoDateType != 2) {
            todoDateType = 2
            binding.todoLayout.todoYesterdayTab.setBackgroundResource(0)
            binding.todoLayout.todoYesterdayTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.todoLayout.todoMonthTab.setBackgroundResource(0)
            binding.todoLayout.todoMonthTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.todoLayout.todoAllTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.todoLayout.todoAllTab.setTextColor(Color.parseColor("#1E1F20"))

            binding.todoLayout.todoAllView.visibility = View.VISIBLE
            binding.todoLayout.todoYesterdayView.visibility = View.GONE
            binding.todoLayout.todoHistoryDate.visibility = View.GONE
            binding.todoLayout.todoDownload.visibility = View.GONE

            binding.todoLayout.todoDate.text = dateOfAll

            resetArrowOrientation(binding.todoLayout.todoListArrow)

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

    /**
     * Reads the field once into a local, so the null check and the use see the same value. The
     * server's string is shown as a toast; this method writes no file itself.
     */
    private fun onTodoDownloadClick(view: View) {
        val todoHistoryDate = this.todoHistoryDate
        if (todoHistoryDate == null) {
            showToast("暂无下载数据")

        } else {
            ApiManager.getInstance().downloadTodoList(todoHistoryDate.stattodolistid, object : ResponseCallback<ResponseInfac<String>>() {

                override fun onSuccess(data: String) {
                    showToast(data)
                }

                override fun onError(msg: String) {
                    super.onError(msg)
                    showToast(msg)
                }
            })
        }
    }

    private fun onTodoUsersToggleClick(view: View) {
        // Whether the list is expanded is read only from how many users are shown. With more than
        // maxShowCount shown, it collapses to the first maxShowCount; otherwise every user is
        // shown and the arrow points up. With six or fewer users, each click takes the expand
        // branch.
        if (todoShowUsers.size > maxShowCount) {
            todoShowUsers.clear()
            todoShowUsers.addAll(todoUsers.subList(0, maxShowCount))
            binding.todoLayout.todoListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.todoLayout.userLayout)
        } else {
            todoShowUsers.clear()
            todoShowUsers.addAll(todoUsers)
            binding.todoLayout.todoListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateTodoUserView()
    }

    /**
     * Any click on the overlay root closes it, including clicks that land inside it and are not
     * consumed by a child.
     */
    private fun onCloseOverlayClick(view: View) {
        binding.scoreLayout.root.visibility = View.GONE
    }
    private fun onYonggongHistoryClick(view: View) {
        // Overlay type 0 lists the yonggong ranges.
        historyDateType = 0
        if (yonggongHistoryDate == null) {
            showToast("暂无往期数据")

        } else {
            showHistoryDateView()
        }
    }

    /**
     * Switching to the history tab shows the date row and resets both arrows. It then loads the
     * first stored range, or, if none arrived, zeroes the counts, blanks the date and hides both
     * lists.
     */
    private fun onYonggongTabClick(view: View) {
        if (yonggongDateType != 0) {
            yonggongDateType = 0
            binding.yonggongLayout.yonggongHistoryTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.yonggongLayout.yonggongHistoryTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.yonggongLayout.yonggongCurrentTab.setBackgroundResource(0)
            binding.yonggongLayout.yonggongCurrentTab.setTextColor(Color.parseColor("#7C7C7C"))

            binding.yonggongLayout.yonggongHistoryDateLayout.visibility = View.VISIBLE

            resetArrowOrientation(binding.yonggongLayout.yonggongListArrow)
            resetArrowOrientation(binding.yonggongLayout.yonggongNotDoneListArrow)

            if (lingxingYonggongHistoryDateList.isNotEmpty()) {
                yonggongHistoryDate = lingxingYonggongHistoryDateList[0]
                updateYonggongHistoryDate()
                getHistoryLingxingYonggongList()
            } else {
                // no stat: every count is shown as 0
                updateYonggongStat(null, true)
                updateYonggongHistoryDate()
                binding.yonggongLayout.noFinishLayout.visibility = View.GONE
                binding.yonggongLayout.userLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Switching to the month tab points jinduHistoryDate at the first month range and reloads it.
     * With no month ranges, it clears the range and every stored overdue list, so the stat item
     * clicks find nothing.
     */
    private fun onJinduTabMonthClick(view: View) {
        if (jinduDateType != 1) {
            jinduDateType = 1
            binding.jinduLayout.jinduMonthTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.jinduLayout.jinduMonthTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.jinduLayout.jinduWeekTab.setBackgroundResource(0)
            binding.jinduLayout.jinduWeekTab.setTextColor(Color.parseColor("#7C7C7C"))

            resetArrowOrientation(binding.jinduLayout.jinduUserArrow)
            resetArrowOrientation(binding.jinduLayout.jinduDoneArrow)
            resetArrowOrientation(binding.jinduLayout.jinduRunningArrow)

            if (jinduHistoryMonthDateList.isNotEmpty()) {
                jinduHistoryDate = jinduHistoryMonthDateList[0]
                updateJinduHistoryDate()
                getHistoryJinduList()
            } else {
                jinduHistoryDate = null

                jinduAnShiWanChengStats = null
                jinduYuQiWeiWanChengStats = null
                jinduYuQiWeiWanChengTasks = null

                jinduYuQiWeiZhiXingStats = null
                jinduYuQiWeiZhiXingTasks = null

                updateJinduHistoryDate()
                binding.jinduLayout.userLayout.visibility = View.GONE
                binding.jinduLayout.runningTaskLayout.visibility = View.GONE
                binding.jinduLayout.doneTaskLayout.visibility = View.GONE
            }
        }
    }

    // 用工 当期数据 选项卡
    private fun onYonggongCurrentClick(view: View) {
        // The filter is cleared on every click, even on the tab that is already active, so detail
        // screens opened afterwards get no filter list. The rest runs only on an actual tab
        // change.
        yonggongFilterList = null
        if (yonggongDateType != 1) {
            yonggongDateType = 1
            binding.yonggongLayout.yonggongHistoryTab.setBackgroundResource(0)
            binding.yonggongLayout.yonggongHistoryTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.yonggongLayout.yonggongCurrentTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.yonggongLayout.yonggongCurrentTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.yonggongLayout.yonggongHistoryDateLayout.visibility = View.GONE
            resetArrowOrientation(binding.yonggongLayout.yonggongListArrow)
            resetArrowOrientation(binding.yonggongLayout.yonggongNotDoneListArrow)
            updateYonggongHistoryDate()
            getLingxingYonggongStat()
        }
    }

    // 用户完成量点击事件
    private fun onYonggongUsersToggle(view: View) {
        // Acts as a show-more toggle keyed on how many entries are displayed. With maxShowCount 6
        // and 12 users, 6 shown becomes 12 with the up arrow, and a second click cuts back to 6
        // with the down arrow. With 6 or fewer users, every click shows them all.
        if (yonggongShowUsers.size > maxShowCount) {
            yonggongShowUsers.apply {
                clear()
                addAll(yonggongUsers.subList(0, maxShowCount))
            }
            binding.yonggongLayout.yonggongListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.yonggongLayout.userLayout)
        } else {
            yonggongShowUsers.apply {
                clear()
                addAll(yonggongUsers)
            }
            binding.yonggongLayout.yonggongListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateYonggongUserView()
    }

    // 未完成列表点击事件
    private fun onYonggongNoFinishToggle(view: View) {
        // Same toggle rule as the user list: more than maxShowCount shown collapses to the first
        // six and scrolls back to the plate, anything else expands to the full list.
        if (yonggongShowNoFinishs.size > maxShowCount) {
            yonggongShowNoFinishs.apply {
                clear()
                addAll(yonggongNoFinishs.subList(0, maxShowCount))
            }
            binding.yonggongLayout.yonggongNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.yonggongLayout.noFinishLayout)
        } else {
            yonggongShowNoFinishs.apply {
                clear()
                addAll(yonggongNoFinishs)
            }
            binding.yonggongLayout.yonggongNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateYonggongNoFinishView()
    }

    // 机械件 往期数据 点击事件
    private fun onJixieHistoryClick(view: View) {
        // Overlay type 1 lists the jixie ranges.
        historyDateType = 1
        if (jixieHistoryDate == null) {
            showToast("暂无往期数据")
        } else {
            showHistoryDateView()
        }
    }

    // 机械件 往期数据 选项卡
    private fun onJixieHistoryTabClick(view: View) {
        // Switching to the jixie history tab shows the date row and loads the first stored range.
        // With none stored, it zeroes the counts and hides both lists.
        if (jixieDateType != 0) {
            jixieDateType = 0
            binding.jixieLayout.jixieHistoryTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.jixieLayout.jixieHistoryTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.jixieLayout.jixieCurrentTab.setBackgroundResource(0)
            binding.jixieLayout.jixieCurrentTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.jixieLayout.jixieHistoryDateLayout.visibility = View.VISIBLE

            resetArrowOrientation(binding.jixieLayout.jixieListArrow)
            resetArrowOrientation(binding.jixieLayout.jixieNotDoneListArrow)

            if (jixieHistoryDateList.isNotEmpty()) {
                jixieHistoryDate = jixieHistoryDateList[0]
                updateJixieHistoryDate()
                // 获取机械件往期数据
                getHistoryLingxingJixieList()
            } else {
                updateJixieStat(null, true)
                updateJixieHistoryDate()
                binding.jixieLayout.userLayout.visibility = View.GONE
                binding.jixieLayout.noFinishLayout.visibility = View.GONE
            }
        }
    }

    // 机械件 当前数据 选项卡
    private fun onJixieCurrentTabClick(view: View) {
        // As on the yonggong current tab, the filter is cleared on every click, and the tab
        // change, date text update and stat reload run only when the tab actually changes.
        jixieFilterList = null
        if (jixieDateType != 1) {
            jixieDateType = 1
            binding.jixieLayout.jixieHistoryTab.setBackgroundResource(0)
            binding.jixieLayout.jixieHistoryTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.jixieLayout.jixieCurrentTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.jixieLayout.jixieCurrentTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.jixieLayout.jixieHistoryDateLayout.visibility = View.GONE

            resetArrowOrientation(binding.jixieLayout.jixieListArrow)
            resetArrowOrientation(binding.jixieLayout.jixieNotDoneListArrow)
            updateJixieHistoryDate()
            getLingxingJixieStat()
        }
    }

    // 用户完成量点击事件
    private fun onJixieUsersToggle(view: View) {
        // Full list versus first six, decided by the shown size. subList(0, maxShowCount) stays in
        // range because the shown list is only larger than six when the full list is too.
        if (jixieShowUsers.size > maxShowCount) {
            jixieShowUsers.apply {
                clear()
                addAll(jixieUsers.subList(0, maxShowCount))
            }
            binding.jixieLayout.jixieListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.jixieLayout.userLayout)
        } else {
            jixieShowUsers.apply {
                clear()
                addAll(jixieUsers)
            }
            binding.jixieLayout.jixieListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateJixieUserView()
    }

    // 未完成列表点击事件
    private fun onJixieNoFinishToggle(view: View) {
        // The same toggle for the jixie not-done list. Collapsing also scrolls so the list top
        // sits below the plate header.
        if (jixieShowNoFinishs.size > maxShowCount) {
            jixieShowNoFinishs.apply {
                clear()
                addAll(jixieNoFinishs.subList(0, maxShowCount))
            }
            binding.jixieLayout.jixieNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.jixieLayout.noFinishLayout)
        } else {
            jixieShowNoFinishs.apply {
                clear()
                addAll(jixieNoFinishs)
            }
            binding.jixieLayout.jixieNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateJixieNoFinishView()
    }

    // 签证 往期数据 点击事件
    private fun onQianzhengHistoryClick(view: View) {
        // Overlay type 2 lists the qianzheng ranges.
        historyDateType = 2
        if (qianzhengHistoryDate == null) {
            showToast("暂无往期数据")
        } else {
            showHistoryDateView()
        }
    }

    // 签证 往期数据 选项卡
    private fun onQianzhengHistoryTabClick(view: View) {
        // Switching to the qianzheng history tab shows the date row and loads the first stored
        // range, or resets the counts and hides both lists when there is none.
        if (qianzhengDateType != 0) {
            qianzhengDateType = 0
            binding.qianzhengLayout.qianzhengHistoryTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.qianzhengLayout.qianzhengHistoryTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.qianzhengLayout.qianzhengCurrentTab.setBackgroundResource(0)
            binding.qianzhengLayout.qianzhengCurrentTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.qianzhengLayout.qianzhengHistoryDateLayout.visibility = View.VISIBLE

            resetArrowOrientation(binding.qianzhengLayout.qianzhengListArrow)
            resetArrowOrientation(binding.qianzhengLayout.qianzhengNotDoneListArrow)

            if (qianzhengHistoryDateList.isNotEmpty()) {
                qianzhengHistoryDate = qianzhengHistoryDateList[0]
                updateQianzhengHistoryDate()
                // 获取签证往期数据
                getHistoryQianzhengList()
            } else {
                updateQianzhengStat(null, true)
                updateQianzhengHistoryDate()
                binding.qianzhengLayout.userLayout.visibility = View.GONE
                binding.qianzhengLayout.noFinishLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The week counterpart of onJinduTabMonthClick: the first week range becomes current, or the
     * range and stored overdue lists are cleared when no week ranges arrived.
     */
    private fun onJinduDateTypeZeroClick(v: View) {
        if (jinduDateType != 0) {
            jinduDateType = 0
            binding.jinduLayout.jinduMonthTab.setBackgroundResource(0)
            binding.jinduLayout.jinduMonthTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.jinduLayout.jinduWeekTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.jinduLayout.jinduWeekTab.setTextColor(Color.parseColor("#1E1F20"))

            resetArrowOrientation(binding.jinduLayout.jinduUserArrow)
            resetArrowOrientation(binding.jinduLayout.jinduDoneArrow)
            resetArrowOrientation(binding.jinduLayout.jinduRunningArrow)

            if (jinduHistoryWeekDateList.isNotEmpty()) {
                jinduHistoryDate = jinduHistoryWeekDateList[0]
                updateJinduHistoryDate()
                getHistoryJinduList()
            } else {
                jinduHistoryDate = null
                jinduAnShiWanChengStats = null
                jinduYuQiWeiWanChengStats = null
                jinduYuQiWeiWanChengTasks = null
                jinduYuQiWeiZhiXingStats = null
                jinduYuQiWeiZhiXingTasks = null

                updateJinduHistoryDate()

                binding.jinduLayout.userLayout.visibility = View.GONE
                binding.jinduLayout.runningTaskLayout.visibility = View.GONE
                binding.jinduLayout.doneTaskLayout.visibility = View.GONE
            }
        }
    }

    private fun onQianzhengDateTypeOneClick(v: View) {
        // Cleared on every click, as on the other current tabs.
        qianzhengFilterList = null
        if (qianzhengDateType != 1) {
            qianzhengDateType = 1
            binding.qianzhengLayout.qianzhengHistoryTab.setBackgroundResource(0)
            binding.qianzhengLayout.qianzhengHistoryTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.qianzhengLayout.qianzhengCurrentTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.qianzhengLayout.qianzhengCurrentTab.setTextColor(Color.parseColor("#1E1F20"))
            // The history date row only belongs to tab 0, so it is hidden here.
            binding.qianzhengLayout.qianzhengHistoryDateLayout.visibility = View.GONE

            resetArrowOrientation(binding.qianzhengLayout.qianzhengListArrow)
            resetArrowOrientation(binding.qianzhengLayout.qianzhengNotDoneListArrow)

            updateQianzhengHistoryDate()
            getQianzhengStat()
        }
    }
    /**
     * The same shown-size toggle as the other plates, applied to qianzheng users.
     */
    private fun onQianzhengUsersToggleClick(v: View){
        if (qianzhengShowUsers.size > maxShowCount) {
            qianzhengShowUsers.clear()
            qianzhengShowUsers.addAll(qianzhengUsers.subList(0, maxShowCount))
            binding.qianzhengLayout.qianzhengListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.qianzhengLayout.userLayout)
        } else {
            qianzhengShowUsers.clear()
            qianzhengShowUsers.addAll(qianzhengUsers)
            binding.qianzhengLayout.qianzhengListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateQianzhengUserView()
    }
    private fun onQianzhengNoFinishToggleClick(v: View){
        // 折叠时滚动至版块顶部
        if (qianzhengShowNoFinishs.size > maxShowCount) {
            qianzhengShowNoFinishs.clear()
            qianzhengShowNoFinishs.addAll(qianzhengNoFinishs.subList(0, maxShowCount))
            binding.qianzhengLayout.qianzhengNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.qianzhengLayout.noFinishLayout)
        } else {
            qianzhengShowNoFinishs.clear()
            qianzhengShowNoFinishs.addAll(qianzhengNoFinishs)
            binding.qianzhengLayout.qianzhengNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateQianzhengNoFinishView()
    }

    private fun onRibaoHistoryClick(v: View){
        // The month tab maps to overlay type 3 and the week tab to 4; both end in the shared
        // ribaoHistoryDate.
        historyDateType = if (ribaoDateType == 1) 3 else 4
        if (ribaoHistoryDate == null) {
            showToast("暂无往期数据")
        } else {
            showHistoryDateView()
        }
    }

    /**
     * Switching to the month tab loads the first month range. With none, it clears the range and
     * shows only the empty view.
     */
    private fun onRibaoDateTypeOneClick(v: View){
        if (ribaoDateType != 1) {
            ribaoDateType = 1
            binding.ribaoLayout.ribaoMonthTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.ribaoLayout.ribaoMonthTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.ribaoLayout.ribaoWeekTab.setBackgroundResource(0)
            binding.ribaoLayout.ribaoWeekTab.setTextColor(Color.parseColor("#7C7C7C"))

            resetArrowOrientation(binding.ribaoLayout.ribaoListArrow)
            resetArrowOrientation(binding.ribaoLayout.ribaoNotDoneListArrow)

            if (ribaoHistoryMonthDateList.isNotEmpty()) {
                ribaoHistoryDate = ribaoHistoryMonthDateList[0]
                updateRibaoHistoryDate()
                getHistoryRibaoList()
            } else {
                ribaoHistoryDate = null
                updateRibaoHistoryDate()
                binding.ribaoLayout.userLayout.visibility = View.GONE
                binding.ribaoLayout.noFinishLayout.visibility = View.GONE
                binding.ribaoLayout.emptyView.visibility = View.VISIBLE
            }
        }
    }
    /**
     * The week counterpart of onRibaoDateTypeOneClick, using ribaoHistoryWeekDateList.
     */
    private fun onRibaoDateTypeZeroClick(v: View){
        if (ribaoDateType != 0) {
            ribaoDateType = 0
            binding.ribaoLayout.ribaoMonthTab.setBackgroundResource(0)
            binding.ribaoLayout.ribaoMonthTab.setTextColor(Color.parseColor("#7C7C7C"))
            binding.ribaoLayout.ribaoWeekTab.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.ribaoLayout.ribaoWeekTab.setTextColor(Color.parseColor("#1E1F20"))

            resetArrowOrientation(binding.ribaoLayout.ribaoListArrow)
            resetArrowOrientation(binding.ribaoLayout.ribaoNotDoneListArrow)

            if (ribaoHistoryWeekDateList.isNotEmpty()) {
                ribaoHistoryDate = ribaoHistoryWeekDateList[0]
                updateRibaoHistoryDate()
                getHistoryRibaoList()
            } else {
                ribaoHistoryDate = null
                updateRibaoHistoryDate()
                binding.ribaoLayout.userLayout.visibility = View.GONE
                binding.ribaoLayout.noFinishLayout.visibility = View.GONE
                binding.ribaoLayout.emptyView.visibility = View.VISIBLE
            }
        }
    }
    private fun onRibaoUsersToggleClick(v: View){
        // 折叠时滚动至版块顶部
        if (ribaoShowUsers.size > maxShowCount) {
            ribaoShowUsers.clear()
            ribaoShowUsers.addAll(ribaoUsers.subList(0, maxShowCount))
            binding.ribaoLayout.ribaoListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.ribaoLayout.userLayout)
        } else {
            ribaoShowUsers.clear()
            ribaoShowUsers.addAll(ribaoUsers)
            binding.ribaoLayout.ribaoListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateRibaoUserView()
    }
    /**
     * The same toggle for the ribao problem list; the count label keeps showing the full size
     * either way.
     */
    private fun onRibaoNoFinishToggleClick(v: View){
        if (ribaoShowNoFinishs.size > maxShowCount) {
            ribaoShowNoFinishs.clear()
            ribaoShowNoFinishs.addAll(ribaoNoFinishs.subList(0, maxShowCount))
            binding.ribaoLayout.ribaoNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.ribaoLayout.noFinishLayout)
        } else {
            ribaoShowNoFinishs.clear()
            ribaoShowNoFinishs.addAll(ribaoNoFinishs)
            binding.ribaoLayout.ribaoNotDoneListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateRibaoNoFinishView()
    }
    private fun onCloudHistoryClick(v: View){
        // Overlay type 5 lists the cloud ranges.
        historyDateType = 5
        if (cloudHistoryDate == null) {
            showToast("暂无往期数据")
        } else {
            showHistoryDateView()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showHistoryDateView() {
        adapterData.clear()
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
        // the range from AppConfig.startDate to now.
        if (cloudDateType == 0) {
            if (cloudHistoryDate == null) {
                binding.cloudLayout.cloudDateText.text = ""
            } else {
                binding.cloudLayout.cloudDateText.text = DateUtils.formatDate(cloudHistoryDate!!.startdate, "yyyy.MM.dd") + " - " +
                        DateUtils.formatDate(cloudHistoryDate!!.enddate, "yyyy.MM.dd")
            }
        } else {
            binding.cloudLayout.cloudDateText.text = DateUtils.formatDate(AppConfig.startDate, "yyyy.MM.dd") + " - 至今"
        }
    }

    /**
     * Back to the cloud history tab: shows the date row and reloads the first stored range. With
     * no ranges, it zeroes the counts and hides the users.
     */
    private fun onCloudDateZeroClick(view: View) {
        if (cloudDateType != 0) {
            cloudDateType = 0
            // 修改按钮状态
            binding.cloudLayout.cloudTabDay.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.cloudLayout.cloudTabDay.setTextColor(Color.parseColor("#1E1F20"))
            binding.cloudLayout.cloudTabWeek.setBackgroundResource(0)
            binding.cloudLayout.cloudTabWeek.setTextColor(Color.parseColor("#7C7C7C"))
            binding.cloudLayout.cloudDateLayout.visibility = View.VISIBLE
            // 设置箭头方向
            resetArrowOrientation(binding.cloudLayout.cloudListArrow)

            // 设置最新日期
            if (cloudHistoryDateList.isNotEmpty()) {
                cloudHistoryDate = cloudHistoryDateList[0]
                updateCloudHistoryDate()
                // 请求数据
                getHistoryCloudList()
            } else {
                updateCloudStat(null, true)
                updateCloudHistoryDate()
                binding.cloudLayout.cloudUserLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The cloud all-time tab hides the date row, shows the range from the project start, and loads
     * totals through getCloudStat, which then loads creators.
     */
    private fun onCloudDateOneClick(view: View) {
        if (cloudDateType != 1) {
            cloudDateType = 1
            // 修改按钮状态
            binding.cloudLayout.cloudTabDay.setBackgroundResource(0)
            binding.cloudLayout.cloudTabDay.setTextColor(Color.parseColor("#7C7C7C"))
            binding.cloudLayout.cloudTabWeek.setBackgroundResource(R.drawable.bg_kanban_jindu_2)
            binding.cloudLayout.cloudTabWeek.setTextColor(Color.parseColor("#1E1F20"))
            binding.cloudLayout.cloudDateLayout.visibility = View.GONE
            // 设置箭头方向
            resetArrowOrientation(binding.cloudLayout.cloudListArrow)

            updateCloudHistoryDate()

            getCloudStat()
        }
    }


    private fun onCloudUserToggle(view: View) {
        // A shown list longer than maxShowCount collapses, anything else expands. The shown list
        // is always filled from cloudUsers, so cloudUsers is at least as long and subList(0,
        // maxShowCount) stays in range.
        if (cloudShowUsers.size > maxShowCount) {
            cloudShowUsers.clear()
            cloudShowUsers.addAll(cloudUsers.subList(0, maxShowCount))
            binding.cloudLayout.cloudListArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.cloudLayout.cloudUserLayout)
        } else {
            cloudShowUsers.clear()
            cloudShowUsers.addAll(cloudUsers)
            binding.cloudLayout.cloudListArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateCloudUserView()
    }

    private fun onHistoryDateSelected(historyDate: HistoryDate) {
        // Closes the overlay first. A reload happens only when the picked entry's report id
        // differs from the current one, so picking the current range again sends no request. Types
        // 3 and 4, and 6 and 7, each share one current field.
        binding.historyListView.visibility = View.GONE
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

    /**
     * Jindu overdue-user toggle; the same shown-size rule as the other plates.
     */
    private fun onJinduUserToggle(view: View) {
        if (jinduShowUsers.size > maxShowCount) {
            jinduShowUsers.clear()
            jinduShowUsers.addAll(jinduUsers.subList(0, maxShowCount))
            binding.jinduLayout.jinduUserArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.jinduLayout.userLayout)
        } else {
            jinduShowUsers.clear()
            jinduShowUsers.addAll(jinduUsers)
            binding.jinduLayout.jinduUserArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateJinduUserView()
    }

    /**
     * The same toggle for running tasks. The count label in updateJinduRunningTaskView uses the
     * full list, so it does not change.
     */
    private fun onJinduRunningToggle(view: View) {
        if (jinduShowRuningTasks.size > maxShowCount) {
            jinduShowRuningTasks.clear()
            jinduShowRuningTasks.addAll(jinduRuningTasks.subList(0, maxShowCount))
            binding.jinduLayout.jinduRunningArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.jinduLayout.runningTaskLayout)
        } else {
            jinduShowRuningTasks.clear()
            jinduShowRuningTasks.addAll(jinduRuningTasks)
            binding.jinduLayout.jinduRunningArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateJinduRunningTaskView()
    }

    /**
     * The same toggle for done tasks.
     */
    private fun onJinduDoneToggle(view: View) {
        if (jinduShowDoneTasks.size > maxShowCount) {
            jinduShowDoneTasks.clear()
            jinduShowDoneTasks.addAll(jinduDoneTasks.subList(0, maxShowCount))
            binding.jinduLayout.jinduDoneArrow.setImageResource(R.drawable.ic_kanban_arrow_down)
            scrollToPlateTopIfNeed(binding.jinduLayout.doneTaskLayout)
        } else {
            jinduShowDoneTasks.clear()
            jinduShowDoneTasks.addAll(jinduDoneTasks)
            binding.jinduLayout.jinduDoneArrow.setImageResource(R.drawable.ic_kanban_arrow_up)
        }
        updateJinduDoneTaskView()
    }

    /**
     * Bound to the attendance current-deviation text. It opens the list only when stat is loaded
     * and currenttype1 is positive; a loaded zero count shows a toast.
     */
    private fun onStatClick(view: View) {
        stat?.apply {
            if (currenttype1 > 0) {
                Utils.openDeviationList(this@KanbanActivity, projectId = this@KanbanActivity.projectId)
            } else {
                showToast("当前暂无偏差")
            }
        }
    }

    /**
     * Called on every tab switch. A tab switch loads fresh data that starts collapsed, and the
     * arrow is set to match.
     */
    private fun resetArrowOrientation(arrow: ImageView) {
        arrow.setImageResource(R.drawable.ic_kanban_arrow_down)
    }

    /**
     * After a list collapses, its top may have moved above the screen. The view's window y is
     * compared with the plate header height, and the scroll moves up by the difference. With a
     * header of 120 px and the view at -300 px, the offset is 420, so scrollY 2000 becomes 1580
     * and the list starts just below the header.
     */
    private fun scrollToPlateTopIfNeed(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val y = location[1]
        if (y < binding!!.plateHeader.height) {
            val scrollOffset = binding!!.plateHeader.height - y
            binding!!.scrollView.scrollTo(0, binding!!.scrollView.scrollY - scrollOffset)
        }
    }

    //region 云盘统计
    @SuppressLint("SetTextI18n")
    private fun updateCloudStat(cloud: Pojo? = null, error: Boolean = false) {
        binding.cloudLayout.cloudDiskCount.text = "${if (error || cloud == null) 0 else cloud.clouddiskcount}个"

        binding.cloudLayout.fileCount.text = "${if (error || cloud == null) 0 else cloud.filecount}个"

        binding.cloudLayout.visaCount.text = "${if (error || cloud == null) 0 else cloud.visacount}个"
    }
    //endregion

    //region 云盘用户
    @SuppressLint("InflateParams")
    private fun updateCloudUserView() {
        // The "more" button depends on the full list, while the rows come from the shown list. The
        // container is emptied first, so repeated calls never duplicate rows.
        if (cloudUsers.size > maxShowCount) {
            binding.cloudLayout.cloudUserMore.visibility = View.VISIBLE
        } else {
            binding.cloudLayout.cloudUserMore.visibility = View.GONE
        }

        binding.cloudLayout.cloudUserList.removeAllViews()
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

            binding.cloudLayout.cloudUserList.addView(itemView)
        }
    }
    //endregion

    //region 进度统计
    @SuppressLint("SetTextI18n")
    private fun updateJinduStat(stat: Stat? = null, error: Boolean = false) {
        val swcRate = if (error || stat == null || stat.allcount == 0) 0
            else (stat.state3.toFloat() * 100f / stat.allcount.toFloat()).roundToInt()

        binding.jinduLayout.anShiWanChengRate.text = "任务按时完成率：$swcRate%"

        binding.jinduLayout.allCount.text = "任务总数：${if (error || stat == null) 0 else stat.allcount}个"

        binding.jinduLayout.overdueNoFinishCount.text = "逾期未完成任务：${if (error || stat == null) 0 else stat.overduenofinishcount}个"

        binding.jinduLayout.overdueCount.text = "逾期总任务数：${if (error || stat == null) 0 else stat.overduecount}个"

        binding.jinduLayout.overdueNoStartCount.text = "逾期未执行任务：${if (error || stat == null) 0 else stat.overduenostartcount}个"

        binding.jinduLayout.noStartCount.text = "未执行总任务数：${if (error || stat == null) 0 else stat.nostartcount}个"

        // 逾期的两项不做数据判断，直接打开详情
        binding.jinduLayout.anShiWanChengLayout.setOnClickListener {
            // Only this item checks its list before opening, and it reads the field at click time.
            // It therefore reflects the most recent detail, not the one current when the listener
            // was attached.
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

        binding.jinduLayout.yuQiWeiWanChengLayout.setOnClickListener {
            Utils.openStatDetail(
                context = context,
                type = 1,
                stat = stat,
                yuQiWeiWanChengTasks = jinduYuQiWeiWanChengTasks,
                yuQiWeiWanChengStats = jinduYuQiWeiWanChengStats,
                projectId = projectId
            )
        }

        binding.jinduLayout.yuQiWeiZhiXingLayout.setOnClickListener {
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
        // Draws one row per shown overdue user, with the overdue not-started and not-finished
        // counts and a ratio.
        if (jinduUsers.size > maxShowCount) {
            binding.jinduLayout.userMore.visibility = View.VISIBLE
        } else {
            binding.jinduLayout.userMore.visibility = View.GONE
        }

        binding.jinduLayout.userList.removeAllViews()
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

            // A row with both overdue counts at 0 only shows a toast. Otherwise the stored overdue
            // task lists are filtered by this row's respuserid, and both results go to the next
            // screen with the name and counts.
            itemView.setOnClickListener {
                if (u.overduenostartcount <= 0 && u.overduenofinishcount <= 0) {
                    showToast("暂无数据")
                } else {
                    val yqwcTasks = ArrayList<Task>()
                    val zxwcTasks = ArrayList<Task>()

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

            binding.jinduLayout.userList.addView(itemView)
        }
    }
    //endregion

    //region 进度历史时间
    @SuppressLint("SetTextI18n")
    private fun updateJinduHistoryDate() {
        // Reads the field into a local, so the null check and the formatting use the same value.
        // With no range the text is blank.
        val date = jinduHistoryDate
        if (date == null) {
            binding.jinduLayout.historyDate.text = ""
        } else {
            binding.jinduLayout.historyDate.text = "${DateUtils.formatDate(date.startdate, "yyyy.MM.dd")} - ${DateUtils.formatDate(date.enddate, "yyyy.MM.dd")}"
        }
    }
    //endregion

    //region 进度未完成的任务
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateJinduRunningTaskView() {
        // Draws the shown running tasks. Each row opens the task detail by taskid. The count label
        // uses the full list size, not the number of rows shown.
        if (jinduRuningTasks.size > maxShowCount) {
            binding.jinduLayout.runningTaskMore.visibility = View.VISIBLE
        } else {
            binding.jinduLayout.runningTaskMore.visibility = View.GONE
        }
        binding.jinduLayout.runningTaskList.removeAllViews()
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
                // For example, plan 60 and gongzhang 45 give 15%, while plan 40 and gongzhang 55
                // give -15, which is shown as 0%.
                val p = if (s < 0) 0 else s
                percent.text = "$p%"
            }

            itemView.setOnClickListener {
                Utils.openTaskDetail(this, t.taskid)
            }

            binding.jinduLayout.runningTaskList.addView(itemView)
        }

        binding.jinduLayout.runningTaskCount.text = "数量：${jinduRuningTasks.size}"
    }
    //endregion

    //region 进度已完成的任务
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateJinduDoneTaskView() {
        // The same layout for done tasks, without a percent column; each row opens its task
        // detail.
        if (jinduDoneTasks.size > maxShowCount) {
            binding.jinduLayout.doneTaskMore.visibility = View.VISIBLE
        } else {
            binding.jinduLayout.doneTaskMore.visibility = View.GONE
        }
        binding.jinduLayout.doneTaskList.removeAllViews()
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

            binding.jinduLayout.doneTaskList.addView(itemView)
        }
        binding.jinduLayout.doneTaskCount.text = "数量：${jinduDoneTasks.size}"
    }
    //endregion

    @SuppressLint("SetTextI18n")
    private fun updateJixieHistoryDate(){
        // The history tab shows the current range, or blank text when there is none. The current
        // tab shows the range from the project start to now.
        if (jixieDateType == 0) {
            if (jixieHistoryDate == null) {
                binding.jixieLayout.historyDate.text = ""
            } else {
                val start = DateUtils.formatDate(jixieHistoryDate!!.startdate, "yyyy.MM.dd")
                val end = DateUtils.formatDate(jixieHistoryDate!!.enddate, "yyyy.MM.dd")
                binding.jixieLayout.historyDate.text = "$start - $end"
            }
        } else {
            val end = DateUtils.formatDate(AppConfig.startDate, "yyyy.MM.dd")
            binding.jixieLayout.historyDate.text = "${end} - 至今"
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateJixieNoFinishView(){
        if (jixieNoFinishs.size > maxShowCount) {
            binding.jixieLayout.noFinishMore.visibility = View.VISIBLE
        } else {
            binding.jixieLayout.noFinishMore.visibility = View.GONE
        }
        binding.jixieLayout.noFinishContainer.removeAllViews()
        for (data in jixieShowNoFinishs) {
            val mView = LayoutInflater.from(this).inflate(R.layout.item_kanban_yonggong_no_finish, null)
            val ivAvatar = mView.findViewById<ImageView>(R.id.avatar)
            val tvName = mView.findViewById<TextView>(R.id.name)
            val tvTitle = mView.findViewById<TextView>(R.id.title)
            val tvState = mView.findViewById<TextView>(R.id.state)
            tvName.text = data.resusername
            tvTitle.text = "${data.title}"
            Utils.loadAvatar(mView.context, ivAvatar, data.resuseravatar)
            when (data.state){
                -2 -> tvState.text = "已结束"
                -1 -> tvState.text = "驳回"
                0 -> tvState.text = "审核中"
                1 -> tvState.text = "已审核"
                2 -> tvState.text = "待结算"
                3 -> tvState.text = "已结算"
            }
            mView.setOnClickListener {
                Utils.openAddLingxingJixie(this, data.oddmachineid, projectId = projectId)
            }
            binding.jixieLayout.noFinishContainer.addView(mView)
        }
        binding.jixieLayout.noFinishCount.text = "数量：${jixieNoFinishs.size}"
    }

    @SuppressLint("SetTextI18n")
    private fun updateJixieStat(jixieStat: Pojo? = null, isClear: Boolean = false){
        binding.jixieLayout.state0Count.text = "${if(isClear || jixieStat == null) 0 else jixieStat.state0}个"
        binding.jixieLayout.state1Count.text = "${if(isClear || jixieStat == null) 0 else jixieStat.state1}个"
        binding.jixieLayout.state2Count.text = "${if(isClear || jixieStat == null) 0 else jixieStat.state2}个"
        // Only isClear is tested here; a null jixieStat still reaches 0 through ?. and ?: 0.
        binding.jixieLayout.jianshedanweiCount.text = "${if(isClear) 0 else jixieStat?.jianshedanwei?.allcount ?: 0}个"
        binding.jixieLayout.jianshedanweiMoney.text = "${"￥${if(isClear) 0 else DateUtils.formatMoney(jixieStat?.jianshedanwei?.allmoney?:0.0)}"}"
        binding.jixieLayout.fenbaofangCount.text = "${if(isClear) 0 else jixieStat?.fenbaofang?.allcount ?: 0}个"
        binding.jixieLayout.fenbaofangMoney.text = "${"￥${if(isClear) 0 else DateUtils.formatMoney(jixieStat?.fenbaofang?.allmoney?:0.0)}"}"
        binding.jixieLayout.xiangmubuCount.text = "${if(isClear) 0 else jixieStat?.xiangmubu?.allcount ?: 0}个"
        binding.jixieLayout.xiangmubuMoney.text = "${"￥${if(isClear) 0 else DateUtils.formatMoney(jixieStat?.xiangmubu?.allmoney?:0.0)}"}"
        binding.jixieLayout.zhibiao0Count.text = "${if(isClear) 0 else jixieStat?.zhibiao0?.allcount ?: 0}个"
        binding.jixieLayout.zhibiao0Money.text = "${"￥${if(isClear) 0 else DateUtils.formatMoney(jixieStat?.zhibiao0?.allmoney?:0.0)}"}"

        binding.jixieLayout.zhibiao1Count.text = "${if(isClear) 0 else jixieStat?.zhibiao1?.allcount ?: 0}个"
        binding.jixieLayout.zhibiao1Money.text = "${"￥${if(isClear) 0 else DateUtils.formatMoney(jixieStat?.zhibiao1?.allmoney?:0.0)}"}"

        // Items with a positive count open the equipment list with jixieFilterList, which is null
        // on the current tab. The fenbaofang item is the only one routed to openJixieListByStat.
        binding.jixieLayout.state0Layout.setOnClickListener {
            if ((jixieStat?.state0 ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 0, 0, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.jixieLayout.state1Layout.setOnClickListener {
            if ((jixieStat?.state1 ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 0, 1, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.jixieLayout.state2Layout.setOnClickListener {
            if ((jixieStat?.state2 ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 0, 2, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.jixieLayout.jianshedanweiLayout.setOnClickListener {
            if ((jixieStat?.jianshedanwei?.allcount ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 1, title = "建设单位", filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.jixieLayout.fenbaofangLayout.setOnClickListener {
            if ((jixieStat?.fenbaofang?.allcount ?: 0) > 0) {
                Utils.openJixieListByStat(context, 1, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.jixieLayout.xiangmubuLayout.setOnClickListener {
            if ((jixieStat?.xiangmubu?.allcount ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 1, title = "项目部", filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.jixieLayout.zhibiao0Layout.setOnClickListener {
            if ((jixieStat?.zhibiao0?.allcount ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 3, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.jixieLayout.zhibiao1Layout.setOnClickListener {
            if ((jixieStat?.zhibiao1?.allcount ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 4, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
    }

  @SuppressLint("InflateParams")
  private fun updateJixieUserView() {
    // "more" shows only when there are more users than maxShowCount.
    if (jixieUsers.size > maxShowCount) {
      binding.jixieLayout.userMore.visibility = View.VISIBLE
    } else {
      binding.jixieLayout.userMore.visibility = View.GONE
    }
    binding.jixieLayout.userContainer.removeAllViews()
    // Each row shows count, state3 and amount. A click opens the type 2 list for that user with
    // the current filter; a user with allcount 0 gets a toast.
    jixieShowUsers.forEach { user ->
      val yonggong =
          LayoutInflater.from(this).inflate(R.layout.item_kanban_yonggong_user, null)
      val avatar = yonggong.findViewById<ImageView>(R.id.avatar)
      val name = yonggong.findViewById<TextView>(R.id.name)
      val count1 = yonggong.findViewById<TextView>(R.id.count_1)
      val count2 = yonggong.findViewById<TextView>(R.id.count_2)
      val money = yonggong.findViewById<TextView>(R.id.money)
      name.text = user.resusername
      count1.text = user.allcount.toString()
      count2.text = user.state3.toString()
      Utils.loadAvatar(yonggong.context, avatar, user.resuseravatar)
      money.text = DateUtils.formatMoney(user.allmoney)
      yonggong.setOnClickListener {
        if (user.allcount > 0) {
          Utils.openEquipmentKanbanList(
              this,
              2,
              userId = user.userid,
              userName = user.resusername,
              filterList = jixieFilterList,
              projectId = projectId,
          )
        } else {
          showToast("暂无统计信息")
        }
      }
      binding.jixieLayout.userContainer.addView(yonggong)
    }
  }

  @SuppressLint("InflateParams", "SetTextI18n")
  private fun updateKaoqinMonth(list: List<KaoqinMonth>) {
    binding.kaoqinMonthContainer.removeAllViews()
    if (list.isEmpty()) return
    list.forEach { month ->
      val view = LayoutInflater.from(this).inflate(R.layout.item_kaoqin_export, null)
      val date = view.findViewById<TextView>(R.id.date)
      val download = view.findViewById<TextView>(R.id.download)
      date.text = month.startdate + " - " + month.enddate
      download.setOnClickListener {
        ApiManager.getInstance()
            .exportKaoqin(projectId, month.startdate, month.enddate, ExportCallback(this))
      }
      binding.kaoqinMonthContainer.addView(view)
    }
    binding.kaoqinExportView.visibility = View.VISIBLE
  }

  @SuppressLint("SetTextI18n", "RtlHardcoded")
  private fun updateKeyTaskView(task: Task) {
    binding.currentTaskView.taskTitle.text = "#${task.taskid} ${task.title}"
    binding.currentTaskView.startDate.text = DateUtils.formatDate(task.startdate, "yyyy.MM.dd")
    binding.currentTaskView.endDate.text = DateUtils.formatDate(task.enddate, "yyyy.MM.dd")
    binding.currentTaskView.userName.text = task.resusername
    Utils.loadAvatar(context, binding.currentTaskView.avatar, task.resuseravatar)
    Utils.setStateBackground(task, binding.currentTaskView.stateLine)

    val percent1 = Utils.getTaskProgress(task)
    // gongzhangpercent is capped at 100, so 130 is shown and drawn as 100%.
    val percent2 = task.gongzhangpercent.coerceAtMost(100)
    binding.currentTaskView.planPercent.text = "$percent1%"
    binding.currentTaskView.gongzhangPercent.text = "$percent2%"

    // 进度条
    if (percent2 > percent1) {
      binding.currentTaskView.progress1.setBackgroundResource(R.drawable.bg_blue_5)
      binding.currentTaskView.progress2.setBackgroundResource(R.drawable.bg_green_5)
      updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress1, percent2)
      updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress2, percent1)
    } else {
      binding.currentTaskView.progress1.setBackgroundResource(R.drawable.bg_green_5)
      binding.currentTaskView.progress2.setBackgroundResource(R.drawable.bg_blue_5)
      updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress1, percent1)
      updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress2, percent2)
    }

    // 看板图
    val parentWidth = binding.currentTaskView.progressView.width
    val startTime = DateUtils.parseDate(task.startdate, "yyyy.MM.dd").time
    val endTime = DateUtils.parseDate(task.enddate, "yyyy.MM.dd").time
    val realStartTime = DateUtils.parseDate(task.realstartdate, "yyyy.MM.dd").time
    if (task.realstartdate.isNullOrEmpty()) {
      binding.currentTaskView.realStartPoint.visibility = View.GONE
      binding.currentTaskView.realStartLayout.visibility = View.INVISIBLE
      val currTime = DateUtils.today("yyyy.MM.dd").time
      // With no real start and today past the end, the overdue tag appears and progress2 is
      // redrawn full width with the red background.
      if (currTime > endTime) {
        // 任务逾期
        binding.currentTaskView.overdueTag.visibility = View.VISIBLE
        binding.currentTaskView.progress2.setBackgroundResource(R.drawable.bg_red_5)
        updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress2, 100)
      }
    } else {
      binding.currentTaskView.realStartPoint.visibility = View.VISIBLE
      binding.currentTaskView.realStartLayout.visibility = View.VISIBLE
      binding.currentTaskView.realStartDate.text = DateUtils.formatDate(task.realstartdate, "yyyy.MM.dd")
      val point = px(4).toInt()
      val left = px(5).toInt()
      val p1 = binding.currentTaskView.realStartPoint.layoutParams as FrameLayout.LayoutParams
      val p2 = binding.currentTaskView.realStartLayout.layoutParams as FrameLayout.LayoutParams
      val p3 = binding.currentTaskView.realStartContent.layoutParams as LinearLayout.LayoutParams
      // A real start on or before the planned start puts the marker at the left inset with the
      // left arrow.
      if (realStartTime <= startTime) {
        // 开始时间正序
        p1.leftMargin = left
        p2.leftMargin = left
        binding.currentTaskView.leftArrow.visibility = View.VISIBLE
        binding.currentTaskView.rightArrow.visibility = View.GONE
      } else if (realStartTime >= endTime) {
        // 开始时间逆序
        p1.leftMargin = parentWidth - point - left
        p2.gravity = Gravity.RIGHT
        p2.rightMargin = left
        p3.gravity = Gravity.RIGHT
        binding.currentTaskView.leftArrow.visibility = View.GONE
        binding.currentTaskView.rightArrow.visibility = View.VISIBLE
        binding.currentTaskView.progress2.setBackgroundResource(R.drawable.bg_red_5)
        updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress2, 100)
      } else {
        // The marker position is the elapsed fraction of the planned span across the width minus
        // both insets. With width 400, left 10 and a start 3 days into a 10-day task, 380 * 0.3 +
        // 10 gives 124.
        val maxWidth = parentWidth - left * 2
        val maxTime = endTime - startTime
        val quckTime = realStartTime - startTime
        val margin = (maxWidth * (1f * quckTime / maxTime)).toInt() + left
        p1.leftMargin = margin
        // From the midpoint on, the label is right-aligned so that it ends at the marker's right
        // edge (rightMargin = width - margin - point); before the midpoint it starts at the
        // marker.
        if (realStartTime >= startTime + maxTime / 2) {
          p2.gravity = Gravity.RIGHT
          p2.rightMargin = parentWidth - margin - point
          p3.gravity = Gravity.RIGHT
          binding.currentTaskView.leftArrow.visibility = View.GONE
          binding.currentTaskView.rightArrow.visibility = View.VISIBLE
        } else {
          p2.gravity = Gravity.LEFT
          p2.leftMargin = margin
          p3.gravity = Gravity.LEFT
          binding.currentTaskView.leftArrow.visibility = View.VISIBLE
          binding.currentTaskView.rightArrow.visibility = View.GONE
        }
      }
      // The modified params are assigned back, so each view is laid out again with its new margins
      // and gravity.
      binding.currentTaskView.realStartPoint.layoutParams = p1
      binding.currentTaskView.realStartLayout.layoutParams = p2
      binding.currentTaskView.realStartContent.layoutParams = p3
    }

    // 控制显示进度条
    if (percent1 > 0) updateProgressView(binding.currentTaskView.planProgressView, binding.currentTaskView.planProgress, percent1)
    if (percent2 > 0) updateProgressView(binding.currentTaskView.gongzhangProgressView, binding.currentTaskView.gongzhangProgress, percent2)
    binding.currentTaskView.taskLayout.setOnClickListener { Utils.openTaskDetail(context, task.taskid) }

    getKeyTaskList(task.taskid)
  }

  /**
   * Sets child's width to percent of parent's current width, so 35% of 400 gives 140. The child
   * must sit in a FrameLayout, or the cast fails.
   */
  private fun updateProgressView(parent: View, child: View, percent: Int) {
    val parentWidth = parent.width
    val width = (percent * 1f / 100 * parentWidth).toInt()
    val p = child.layoutParams as FrameLayout.LayoutParams
    p.width = width
    child.layoutParams = p
  }

    @SuppressLint("SetTextI18n")
    private fun updateQianzhengHistoryDate() {
        if (qianzhengDateType == 0) {
            if (qianzhengHistoryDate == null) {
                binding.qianzhengLayout.historyDate.text = ""
            } else {
                binding.qianzhengLayout.historyDate.text = "${DateUtils.formatDate(qianzhengHistoryDate!!.startdate, "yyyy.MM.dd")} - ${DateUtils.formatDate(qianzhengHistoryDate!!.enddate, "yyyy.MM.dd")}"
            }
        } else {
            binding.qianzhengLayout.historyDate.text = "${DateUtils.formatDate(AppConfig.startDate, "yyyy.MM.dd")} - 至今"
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateQianzhengNoFinishView() {
        if (qianzhengNoFinishs.size > maxShowCount) {
            binding.qianzhengLayout.noFinishMore.visibility = View.VISIBLE
        } else {
            binding.qianzhengLayout.noFinishMore.visibility = View.GONE
        }

        binding.qianzhengLayout.noFinishContainer.removeAllViews()
        for (qianzhengNoFinish in qianzhengShowNoFinishs) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_kanban_qianzheng_no_finish, null)
            val avatar: ImageView = itemView.findViewById(R.id.avatar)
            val name: TextView = itemView.findViewById(R.id.name)
            val title: TextView = itemView.findViewById(R.id.title)
            val state: TextView = itemView.findViewById(R.id.state)

            name.text = qianzhengNoFinish.resusername
            title.text = qianzhengNoFinish.title.toString()
            Utils.loadAvatar(itemView.context, avatar, qianzhengNoFinish.resuseravatar)
            var stateStr = ""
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
            binding.qianzhengLayout.noFinishContainer.addView(itemView)
        }
        binding.qianzhengLayout.noFinishCount.text = "数量：${qianzhengNoFinishs.size}"
    }

    @SuppressLint("SetTextI18n")
    private fun updateQianzhengStat(pojo: Pojo? = null, reset: Boolean = false) {
        binding.qianzhengLayout.doingCount.text = "${if (reset || pojo == null) 0 else pojo.doingcount}个"
        binding.qianzhengLayout.sucCount.text = "${if (reset || pojo == null) 0 else pojo.succount}个"
        binding.qianzhengLayout.failCount.text = "${if (reset || pojo == null) 0 else pojo.failcount}个"
        binding.qianzhengLayout.sucMoney.text = "￥${if (reset) 0 else DateUtils.formatMoney(pojo?.sucmoney ?: 0.toDouble())}"
        binding.qianzhengLayout.doingLayout.setOnClickListener {
            if ((pojo?.doingcount ?: 0) > 0) {
                Utils.openTaskList(context, 0, -1, filterList = qianzhengFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.qianzhengLayout.sucLayout.setOnClickListener {
            if ((pojo?.succount ?: 0) > 0) {
                Utils.openTaskList(context, 0, 4, filterList = qianzhengFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.qianzhengLayout.failLayout.setOnClickListener {
            if ((pojo?.failcount ?: 0) > 0) {
                Utils.openTaskList(context, 0, 5, filterList = qianzhengFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.qianzhengLayout.moneyLayout.setOnClickListener {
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
            binding.qianzhengLayout.userMore.visibility = View.VISIBLE
        } else {
            binding.qianzhengLayout.userMore.visibility = View.GONE
        }

        binding.qianzhengLayout.userContainer.removeAllViews()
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
                userMoney = "******"
            }
            money.text = userMoney

            itemView.setOnClickListener {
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
            binding.qianzhengLayout.userContainer.addView(itemView)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun updateRibaoHistoryDate() {
        if (ribaoHistoryDate == null) {
            binding.ribaoLayout.historyDate.text = ""
        } else {
            binding.ribaoLayout.historyDate.text = "${DateUtils.formatDate(ribaoHistoryDate!!.startdate, "yyyy.MM.dd")} - ${DateUtils.formatDate(ribaoHistoryDate!!.enddate, "yyyy.MM.dd")}"
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateRibaoNoFinishView() {
        if (ribaoNoFinishs.size > maxShowCount) {
            binding.ribaoLayout.noFinishMore.visibility = View.VISIBLE
        } else {
            binding.ribaoLayout.noFinishMore.visibility = View.GONE
        }

        binding.ribaoLayout.noFinishContainer.removeAllViews()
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
            binding.ribaoLayout.noFinishContainer.addView(itemView)
        }
        binding.ribaoLayout.noFinishCount.text = "数量：${ribaoNoFinishs.size}"
    }

    @SuppressLint("InflateParams")
    private fun updateRibaoUserView() {
        if (ribaoUsers.size > maxShowCount) {
            binding.ribaoLayout.userMore.visibility = View.VISIBLE
        } else {
            binding.ribaoLayout.userMore.visibility = View.GONE
        }

        binding.ribaoLayout.userContainer.removeAllViews()
        for (user in ribaoShowUsers) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_kanban_ribao_user, null)
            val avatar: ImageView = itemView.findViewById(R.id.avatar)
            val name: TextView = itemView.findViewById(R.id.name)
            val count1: TextView = itemView.findViewById(R.id.count_1)

            name.text = user.nickname
            count1.text = user.reportcount.toString()
            Utils.loadAvatar(itemView.context, avatar, user.avatar)
            binding.ribaoLayout.userContainer.addView(itemView)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTodoHistoryDate() {
        if (todoHistoryDate == null) {
            binding.todoLayout.dateRange.text = ""
        } else {
            val startDate = DateUtils.formatDate(todoHistoryDate?.startdate, "yyyy.MM.dd")
            val endDate = DateUtils.formatDate(todoHistoryDate?.enddate, "yyyy.MM.dd")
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
            count3.text = (if (i != 0) (user.finishcount.toFloat() / i * 100).roundToInt() else 0).toString() + "%"
            count4.text = user.score.toString()
            Utils.loadAvatar(this, avatar, user.avatar)

            view.setOnClickListener {
                if (todoDateType == 1) {
                    binding.scoreLayout.root.visibility = View.VISIBLE
                    binding.scoreLayout.nickname.text = user.nickname
                    binding.scoreLayout.score.text = user.score.toString()

                    if (user.score >= 95) {
                        binding.scoreLayout.score.setTextColor(Color.parseColor("#77C285"))
                    } else if (user.score >= 85) {
                        binding.scoreLayout.score.setTextColor(Color.parseColor("#6286ED"))
                    } else {
                        binding.scoreLayout.score.setTextColor(Color.parseColor("#E56862"))
                    }

                    // The score requests take yyyy-MM-dd dates, not the yyyy.MM.dd used for
                    // display.
                    val startDate = DateUtils.formatDate(todoHistoryDate?.startdate, "yyyy-MM-dd")
                    val endDate = DateUtils.formatDate(todoHistoryDate?.enddate, "yyyy-MM-dd")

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
        // type shows an open range from AppConfig.startDate up to now.
        if (yonggongDateType == 0) {
            if (yonggongHistoryDate == null) {
                binding.yonggongLayout.dateRange.text = ""
            } else {
                val startDate = DateUtils.formatDate(yonggongHistoryDate?.startdate, "yyyy.MM.dd")
                val endDate = DateUtils.formatDate(yonggongHistoryDate?.enddate, "yyyy.MM.dd")
                binding.yonggongLayout.dateRange.text = "$startDate - $endDate"
            }
        } else {
            val startDate = DateUtils.formatDate(AppConfig.startDate, "yyyy.MM.dd")
            binding.yonggongLayout.dateRange.text = "$startDate - 至今"
        }
    }
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateYonggongNoFinishView() {
        val size = yonggongNoFinishs.size
        if (size > maxShowCount) {
            binding.yonggongLayout.noFinishMore.visibility = View.VISIBLE
        } else {
            binding.yonggongLayout.noFinishMore.visibility = View.GONE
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

        binding.yonggongLayout.noFinishCount.text = "数量：${yonggongNoFinishs.size}"
    }
    @SuppressLint("SetTextI18n")
    private fun updateYonggongStat(pojo: Pojo? = null, reset: Boolean = false) {
        binding.yonggongLayout.state0Count.text = "${if (reset || pojo == null) 0 else pojo.state0}个"
        binding.yonggongLayout.state1Count.text = "${if (reset || pojo == null) 0 else pojo.state1}个"
        binding.yonggongLayout.state2Count.text = "${if (reset || pojo == null) 0 else pojo.state2}个"

        binding.yonggongLayout.jianshedanweiCount.text = "${if (reset || pojo == null) 0 else pojo.jianshedanwei?.allcount ?: 0}个"
        binding.yonggongLayout.jianshedanweiMoney.text = "￥${if (reset) 0 else DateUtils.formatMoney(pojo?.jianshedanwei?.allmoney ?: 0.0)}"

        binding.yonggongLayout.fenbaofangCount.text = "${if (reset || pojo == null) 0 else pojo.fenbaofang?.allcount ?: 0}个"
        binding.yonggongLayout.fenbaofangMoney.text = "￥${if (reset) 0 else DateUtils.formatMoney(pojo?.fenbaofang?.allmoney ?: 0.0)}"

        binding.yonggongLayout.xiangmubuCount.text = "${if (reset || pojo == null) 0 else pojo.xiangmubu?.allcount ?: 0}个"
        binding.yonggongLayout.xiangmubuMoney.text = "￥${if (reset) 0 else DateUtils.formatMoney(pojo?.xiangmubu?.allmoney ?: 0.0)}"

        binding.yonggongLayout.zhibiao0Count.text = "${if (reset || pojo == null) 0 else pojo.zhibiao0?.allcount ?: 0}个"
        binding.yonggongLayout.zhibiao0Money.text = "￥${if (reset) 0 else DateUtils.formatMoney(pojo?.zhibiao0?.allmoney ?: 0.0)}"

        binding.yonggongLayout.zhibiao1Count.text = "${if (reset || pojo == null) 0 else pojo.zhibiao1?.allcount ?: 0}个"
        binding.yonggongLayout.zhibiao1Money.text = "￥${if (reset) 0 else DateUtils.formatMoney(pojo?.zhibiao1?.allmoney ?: 0.0)}"

        binding.yonggongLayout.state0Layout.setOnClickListener {
            if ((pojo?.state0 ?: 0) > 0) {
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

    @SuppressLint("InflateParams")
    private fun updateYonggongUserView(){
        binding.yonggongLayout.userMore.visibility = if (yonggongUsers.size > maxShowCount) View.VISIBLE else View.GONE
        binding.yonggongLayout.userContainer.removeAllViews()
        yonggongShowUsers.forEach {
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_kanban_yonggong_user, null)
            val avatarView: ImageView = itemView.findViewById(R.id.avatar)
            val nameView: TextView = itemView.findViewById(R.id.name)
            val yonggongView: TextView = itemView.findViewById(R.id.count_1)
            val jiexieView: TextView = itemView.findViewById(R.id.count_2)
            val moneyView: TextView = itemView.findViewById(R.id.money)
            nameView.text = it.resusername

            yonggongView.text  = it.allcount.toString()
            jiexieView.text  = it.state3.toString()
            Utils.loadAvatar(itemView.context, avatarView, it.resuseravatar)
            moneyView.text = DateUtils.formatMoney(it.allmoney)

            itemView.setOnClickListener { view ->
                if(it.allcount > 0) {
                    Utils.openYonggongList(this, 2, userId = it.userid, userName = it.resusername,yonggongList = yonggongFilterList,projectId = projectId)
                }else{
                    showToast("暂无统计信息")
                }
            }
            binding.yonggongLayout.userContainer.addView(itemView)
        }
    }
}
