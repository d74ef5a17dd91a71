package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HistoryDateAdapter
import app.config.AppConfig
import app.ui.binding.ActivityKanbanBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import util.DateUtils
import com.nortetec.redhat.util.Utils
import java.util.Calendar
import t9.Subscription

class KanbanActivity : BaseActivity() {

    private lateinit var context: KanbanActivity
    private var user: User? = null
    private var stat: Stat? = null
    lateinit var binding: ActivityKanbanBinding
    private var projectId = 0
    private var yujingSubscription: Subscription? = null
    private val adapterData: MutableList<HistoryDate> = ArrayList()
    private var keyTaskId = 0
    private var dateOfAll: String = ""
    private var yesterday: String = ""
    private lateinit var historyDateAdapter: HistoryDateAdapter
    private fun getYujing() {
        // Releases the previous subscription before replacing it, so the field only ever holds the
        // latest request.
        unsubscribe(yujingSubscription)
        yujingSubscription = ApiManager.getInstance().getKanbanYujing(projectId, object : SingleDataCallback<Stat?>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(data: Stat?) {
                // A null result leaves both stat and the views as they were.
                if (data != null) {
                    stat = data
                    binding.yujingLayout.attendanceDeviationText.text = "出勤偏差：" + data.currenttype1 + "个"
                    binding.yujingLayout.attendanceTotalText.text = "总偏差：" + data.alltype1 + "个"
                    binding.yujingLayout.progressDeviationText.text = "进度偏差：" + data.currenttype2 + "个"
                    binding.yujingLayout.progressTotalText.text = "总偏差：" + data.alltype2 + "个"
                    binding.yujingLayout.laborDeviationText.text = "劳动力偏差：" + data.currenttype3 + "个"
                    binding.yujingLayout.laborTotalText.text = "总偏差：" + data.alltype3 + "个"
                    // Badges are capped at two digits, so 150 shows "99". A badge is only made
                    // visible here when its count is positive.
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
        // A missing "pid" extra falls back to 0, which is then used in every request below.
        projectId = intent.getIntExtra("pid", 0)
        user = DatabaseHelper.getInstance().currentUser
        if (user != null) {
            // The "#id name" title is only set for users whose iscompanyproject is 1.
            if (user!!.iscompanyproject == 1) {
                val name = intent.getStringExtra("name")
                binding.toolbar.setTitle("#$projectId $name")
            }
        }

        binding.projectInfoLayout.dateRangeText.text = DateUtils.format(AppConfig.getStartDate(), "yyyy.MM.dd") + " - " + DateUtils.format(AppConfig.getEndDate(), "yyyy.MM.dd")
        val startTime = DateUtils.parse(AppConfig.getStartDate(), "yyyy.MM.dd").time
        val endTime = DateUtils.parse(AppConfig.getEndDate(), "yyyy.MM.dd").time
        // Whole days between start and end, using integer division that drops any remainder; a gap
        // of 864,000,000 ms gives 10.
        val total = (endTime - startTime) / (24 * 60 * 60 * 1000)
        binding.projectInfoLayout.totalDaysText.text = "总工期：" + total + "天"
        val nowTime = DateUtils.today("yyyy.MM.dd").time //当天0时
        // nowTime is midnight today, so on the end day itself and after it the remaining count
        // shows 0 instead of going negative.
        if (nowTime >= endTime) {
            binding.projectInfoLayout.remainingProgress.progress = 0
            binding.projectInfoLayout.remainingDaysText.text = "0"
        } else {
            val day = (endTime - nowTime) / (24 * 60 * 60 * 1000)
            binding.projectInfoLayout.remainingDaysText.text = day.toString()
            // Share of the schedule still left, as 0-100; with total 200 and day 50 this is (100 /
            // 200 * 50) = 25.
            binding.projectInfoLayout.remainingProgress.progress  = ((100.0f / total * day).toInt())
        }
        dateOfAll = DateUtils.format(AppConfig.getStartDate(), "yyyy.MM.dd") + " - 至今"
        val cal = Calendar.getInstance()
        // Moving the Calendar back one day rolls over month and year. Calendar.MONTH is
        // zero-based, hence the +1 below.
        cal.add(Calendar.DATE, -1)
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        val date = cal[Calendar.DATE]
        // Built by hand in the same yyyy.MM.dd shape as the other dates, with two-digit month and
        // day.
        yesterday = "" + year + "." + Utils.padTwoDigits(month) + "." + Utils.padTwoDigits(date)
        binding.ribaoLayout.dateText.text = yesterday
        binding.tipView.setOnClickListener { view: View -> view.visibility = View.GONE }
        // keyTaskId is read when the button is clicked, not when the listener is set, so the value
        // at click time is sent.
        binding.projectInfoLayout.keyTaskButton.setOnClickListener { v: View? ->
            val intent = Intent(context, KeyTaskActivity::class.java)
            intent.putExtra("pid", projectId)
            intent.putExtra("keyTaskId", keyTaskId)
            startActivity(intent)
        }
        binding.todoStatLayout.todoLabel.setOnClickListener { view: View -> startPing(view) }
        binding.todoStatLayout.todoCount.setOnClickListener { view: View -> startPing(view) }
        binding.todoStatLayout.doneLabel.setOnClickListener { view: View -> startPing(view) }
        binding.todoStatLayout.doneCount.setOnClickListener { view: View -> startPing(view) }
        binding.todoStatLayout.overdueLabel.setOnClickListener { view: View -> startPing(view) }
        binding.todoStatLayout.overdueCount.setOnClickListener { view: View -> startPing(view) }
        binding.yujingLayout.attendanceButton.setOnClickListener {
            // stat stays null until getYujing succeeds, so taps before then do nothing. The
            // buttons check the current counts and the total texts check the alltype counts,
            // passing true.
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
        binding.lingxingYonggongLayout.titleView.setOnClickListener { view: View -> startLingxingYongGong(view) }
        binding.lingxingYonggongLayout.chartView.setOnClickListener { view: View -> startLingxingYongGong(view) }
        binding.lingxingYonggongLayout.summaryView.setOnClickListener { view: View -> startLingxingYongGong(view) }
        binding.lingxingYonggongLayout.detailView.setOnClickListener { view: View -> startLingxingYongGong(view) }
        binding.lingxingYonggongLayout.moreButton.setOnClickListener { view: View -> startLingxingYongGong(view) }
        binding.lingxingJixieLayout.titleView.setOnClickListener { view: View -> startLingxingJiXie(view) }
        binding.lingxingJixieLayout.chartView.setOnClickListener { view: View -> startLingxingJiXie(view) }
        binding.lingxingJixieLayout.summaryView.setOnClickListener { view: View -> startLingxingJiXie(view) }
        binding.lingxingJixieLayout.detailView.setOnClickListener { view: View -> startLingxingJiXie(view) }
        binding.lingxingJixieLayout.moreButton.setOnClickListener { view: View -> startLingxingJiXie(view) }
        binding.qianzhengLayout.titleView.setOnClickListener { view: View -> startQianZheng(view) }
        binding.qianzhengLayout.chartView.setOnClickListener { view: View -> startQianZheng(view) }
        binding.qianzhengLayout.summaryView.setOnClickListener { view: View -> startQianZheng(view) }
        binding.qianzhengLayout.moreButton.setOnClickListener { view: View -> startQianZheng(view) }
        historyDateAdapter = HistoryDateAdapter(this, adapterData)
        // Only the first row of data is read: index 1 picks the branch, 2 the deviation type, 3
        // the value passed as projectId, and a 4 of 2 passes false for the third argument. A null
        // data list or any other index-1 value does nothing.
        historyDateAdapter.setOnItemClickedListener { (day, month, data, year) ->
            if (data == null) {
                return@setOnItemClickedListener
            }
            val from = data[0][3].toInt()
            when (data[0][1].toInt()) {
                0, 1 -> {
                    val i1 = data[0][2].toInt()
                    val i2 = data[0][4].toInt()
                    Utils.openDeviationList(this@KanbanActivity, i1, i2 != 2, from)
                }

                2, 5 -> {
                    val i3 = data[0][2].toInt()
                    val i4 = data[0][4].toInt()
                    Utils.openDeviationList(this@KanbanActivity, i3, i4 != 2, from)
                }

                4 -> {
                    val i5 = data[0][2].toInt()
                    val i6 = data[0][4].toInt()
                    Utils.openDeviationList(this@KanbanActivity, i5, i6 != 2, from)
                }

                6 -> {
                    val i7 = data[0][2].toInt()
                    val i8 = data[0][4].toInt()

                    // For index-1 value 6 the type is not passed through: a positive index-2 value
                    // opens type 1, and zero or negative opens type 3.
                    if (i7 > 0) {
                        Utils.openDeviationList(this@KanbanActivity, 1, i8 != 2, from)
                    } else {
                        Utils.openDeviationList(this@KanbanActivity, 3, i8 != 2, from)
                    }
                }
            }
        }
        // The adapter and its listener are in place before any of the loads below start.
        binding.historyDateList.adapter = historyDateAdapter
        binding.historyDateList.layoutManager = LinearLayoutManager(this@KanbanActivity)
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
}
