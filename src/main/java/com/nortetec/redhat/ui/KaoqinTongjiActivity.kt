/*
 * Shows attendance statistics for a project as a line chart with one column per period, a row of
 * period buttons, and a month calendar grid. init wires every button and the member picker, then
 * starts two loads. loadData, loadMember and loadTongji choose the Xiaozu or Banzu endpoints by
 * user.isgroupheader, or the per-member endpoints when a single member is picked. Each network
 * callback refills tongjiList or tongjiCalendar and then calls updateTongji or updateCalendar to
 * rebuild the views from those lists. Shared state steers the requests: year and month drive
 * calendar requests, tongjiType drives period requests, and filterType with selectMember picks
 * group-wide or single-member data.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.GongchouTongji
import com.nortetec.redhat.data.Member
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import app.adapter.CalendarAdapter
import app.adapter.SelectUserAdapter
import app.ui.binding.KaoqinTongjiBinding
import com.nortetec.redhat.util.DateUtils
import java.util.Calendar

class KaoqinTongjiActivity : BaseActivity() {

    /**
     * Assigned in onCreate before init runs, because init and every loader read views through it.
     */
    private lateinit var binding: KaoqinTongjiBinding

    /**
     * Built with tongjiTimes and tongjiCalendar. updateCalendar refills those same lists and then
     * notifies this adapter instead of handing it new lists.
     */
    private lateinit var adapter: CalendarAdapter
    /**
     * Read from DatabaseHelper in init. While it is null, loadData, loadMember and loadTongji do
     * nothing.
     */
    private var user: User? = null
    /**
     * Sent with every request this screen makes.
     */
    private var projectId: Int = 0
    /**
     * Together with month, it selects the calendar month being requested and drawn. Both start
     * from today's date.
     */
    private var year: Int = 0
    /**
     * One-based month, 1..12. The previous and next buttons wrap it across year boundaries.
     */
    private var month: Int = 0
    private var day: Int = 0
    /**
     * Period granularity for the statistics request and the labels: 0 day, 1 week, 2 month. It
     * starts at 1, so the first load asks for week periods.
     */
    private var tongjiType = 1

    /**
     * One record per period. It feeds the chart, the number row and the date row in updateTongji.
     */
    private val tongjiList = arrayListOf<GongchouTongji>()
    /**
     * Per-day records for the displayed month, replaced by every calendar load. On failure it is
     * emptied so no stale month stays shown.
     */
    private val tongjiCalendar = arrayListOf<GongchouTongji>()
    /**
     * Cells of the calendar grid built by updateCalendar. It holds whole Sunday-first weeks,
     * padded with days from the neighbouring months.
     */
    private val tongjiTimes = arrayListOf<CalendarData>()

    /**
     * The period whose counts appear in the detail fields. It is set by today's match in
     * updateTongji or by tapping a date column.
     */
    private var currentTongjiData: GongchouTongji? = null
    /**
     * Date column currently showing its point marker. Tapping another column hides the marker here
     * before moving the selection.
     */
    private var currentDateView: View? = null

    private lateinit var selectUserAdapter: SelectUserAdapter
    /**
     * Complete picker list as loaded, with the "全部" entry first. It is kept so the search box can
     * always filter from the full set.
     */
    private val userOriginalList = arrayListOf<Member>()
    /**
     * Filtered copy actually shown by selectUserAdapter. It is rebuilt from userOriginalList on
     * every search change or picker reopen.
     */
    private val userList = arrayListOf<Member>()

    //筛选类型 0-全部 1-小组/班组下的人员
    private var filterType = 0
    /**
     * Member picked in the user picker. loadSomebodyTongji and loadSomebodyCalendar dereference it
     * with !!, so it must be set before filterType becomes 1.
     */
    private var selectMember: Member? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KaoqinTongjiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView so that every binding view it configures is already attached.
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    /**
     * Used wherever a month or day number goes into a date string or the month header.
     */
    private fun addZeroIfNeed(number: Int): String {
        return Utils.padTwoDigits(number)
    }

    /**
     * Hides the soft keyboard opened by the member search field.
     */
    private fun hidekeyboard() {
        DateUtils.hideKeyboard(this, binding.editManager)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun init() {
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId

        // If today's date cannot be split and parsed, year, month and day stay 0 and the first
        // calendar request uses those values.
        try {
            val date = DateUtils.getCurrentDateText("yyyy-MM-dd").split("-")
            year = date[0].toInt()
            month = date[1].toInt()
            day = date[2].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        user?.let {
            // Machine operators see a different label in both shift text views.
            if (it.ismachineoperator == 1) {
                binding.shiftLabel1.text = "台班"
                binding.shiftLabel2.text = "台班"
            }
        }

        adapter = CalendarAdapter(this, tongjiTimes, tongjiCalendar)
        binding.dateRecycler.adapter = adapter
        // Seven columns, so each row of tongjiTimes is one Sunday-to-Saturday week.
        binding.dateRecycler.layoutManager = GridLayoutManager(this, 7)

        selectUserAdapter = SelectUserAdapter(this, userList)
        // Picking a member clears the search text, closes the picker and shows the name. The "全部"
        // entry switches back to group mode and reloads both group views. Any other member is
        // stored in selectMember first, because the per-member loaders need it.
        selectUserAdapter.setOnItemClickedListener { member ->
            hidekeyboard()
            binding.editManager.setText("")
            binding.userPickerLayout.visibility = View.GONE
            binding.selectedUserName.text = member.nickname

            if (member.nickname == "全部") {
                filterType = 0
                loadData()
                loadTongji()
            } else {
                filterType = 1
                selectMember = member
                loadSomebodyTongji()
                loadSomebodyCalendar()
            }
        }
        binding.userRecycler.layoutManager = LinearLayoutManager(this)
        binding.userRecycler.adapter = selectUserAdapter

        // Each period button highlights itself, dims the other two and sets tongjiType. It then
        // reloads period data. In member mode it also reloads that member's calendar, while in
        // group mode the calendar is left as is.
        binding.btnDay.setOnClickListener {
            binding.btnDay.setBackgroundResource(R.drawable.bg_current_task_time)
            binding.btnDay.setTextColor(Color.parseColor("#1E1F20"))
            binding.btnWeek.setBackgroundResource(0)
            binding.btnWeek.setTextColor(Color.parseColor("#8F92A1"))
            binding.btnMonth.setBackgroundResource(0)
            binding.btnMonth.setTextColor(Color.parseColor("#8F92A1"))
            tongjiType = 0

            if (filterType == 0) {
                loadData()
            } else {
                loadSomebodyTongji()
                loadSomebodyCalendar()
            }
        }
        binding.btnWeek.setOnClickListener {
            binding.btnDay.setBackgroundResource(0)
            binding.btnDay.setTextColor(Color.parseColor("#8F92A1"))
            binding.btnWeek.setBackgroundResource(R.drawable.bg_current_task_time)
            binding.btnWeek.setTextColor(Color.parseColor("#1E1F20"))
            binding.btnMonth.setBackgroundResource(0)
            binding.btnMonth.setTextColor(Color.parseColor("#8F92A1"))
            tongjiType = 1

            if (filterType == 0) {
                loadData()
            } else {
                loadSomebodyTongji()
                loadSomebodyCalendar()
            }
        }
        binding.btnMonth.setOnClickListener {
            binding.btnDay.setBackgroundResource(0)
            binding.btnDay.setTextColor(Color.parseColor("#8F92A1"))
            binding.btnWeek.setBackgroundResource(0)
            binding.btnWeek.setTextColor(Color.parseColor("#8F92A1"))
            binding.btnMonth.setBackgroundResource(R.drawable.bg_current_task_time)
            binding.btnMonth.setTextColor(Color.parseColor("#1E1F20"))
            tongjiType = 2

            if (filterType == 0) {
                loadData()
            } else {
                loadSomebodyTongji()
                loadSomebodyCalendar()
            }
        }
        // Steps one month back, wrapping January to December of the previous year, e.g. 2024-01
        // becomes 2023-12. Only the calendar reloads, since period statistics do not use year or
        // month.
        binding.btnPrevMonth.setOnClickListener {
            if (month == 1) {
                year -= 1
                month = 12
            } else {
                month -= 1
            }

            if (filterType == 0) {
                loadTongji()
            } else {
                loadSomebodyCalendar()
            }
        }
        // Steps one month forward, wrapping December to January of the next year, e.g. 2023-12
        // becomes 2024-01. Only the calendar reloads.
        binding.btnNextMonth.setOnClickListener {
            if (month == 12) {
                year += 1
                month = 1
            } else {
                month += 1
            }

            if (filterType == 0) {
                loadTongji()
            } else {
                loadSomebodyCalendar()
            }
        }

        // Tapping the picker overlay closes it without changing the selection.
        binding.userPickerLayout.setOnClickListener {
            hidekeyboard()
            it.visibility = View.GONE
        }
        // The first tap fetches the member list, and the fetch callback opens the picker. Later
        // taps reuse the cached list and reset the visible list to all entries.
        binding.btnUserFilter.setOnClickListener {
            if (userOriginalList.isEmpty()) {
                loadMember()
            } else {
                binding.userPickerLayout.visibility = View.VISIBLE
                userList.clear()
                userList.addAll(userOriginalList)
                selectUserAdapter.notifyDataSetChanged()
            }
        }

        binding.editManager.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Filtering is case-insensitive and matches either nickname or phonenum. An empty key
            // restores the full list, and the "全部" entry survives a search only when its nickname
            // contains the key.
            override fun afterTextChanged(s: Editable?) {
                userList.clear()
                val key = s.toString()
                if (key.isEmpty()) {
                    userList.addAll(userOriginalList)
                } else {
                    userList.addAll(userOriginalList.filter {
                        it.nickname?.contains(key, true) == true || it.phonenum?.contains(key, true) == true
                    })
                }
                selectUserAdapter.notifyDataSetChanged()
            }
        })

        // The chart is display-only, with every touch, drag and zoom gesture turned off.
        binding.chart.description.text = ""
        binding.chart.setNoDataText("暂无数据")
        binding.chart.setDrawBorders(false)
        binding.chart.legend.isEnabled = false
        binding.chart.setTouchEnabled(false)
        binding.chart.setScaleEnabled(false)
        binding.chart.isDragEnabled = false
        binding.chart.isScaleXEnabled = false
        binding.chart.isScaleYEnabled = false
        binding.chart.isDoubleTapToZoomEnabled = false
        binding.chart.isHighlightPerDragEnabled = false
        binding.chart.setDragDecelerationEnabled(false)

        val xAxis = binding.chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        xAxis.textColor = Color.parseColor("#8F92A1")
        xAxis.setDrawGridLines(false)
        // X-axis tick labels are blanked; dateLayout shows the period labels instead.
        xAxis.valueFormatter = EmptyAxisFormatter()

        val leftAxis: YAxis = binding.chart.axisLeft
        leftAxis.isEnabled = false
        // Both Y axes are hidden but floored at 0, so the filled curve starts from a zero
        // baseline.
        leftAxis.axisMinimum = 0f

        val rightAxis: YAxis = binding.chart.axisRight
        rightAxis.isEnabled = false
        rightAxis.axisMinimum = 0f


        // The initial load is in group mode: period statistics for tongjiType and the calendar for
        // the current month.
        loadData()
        loadTongji()
    }

    /**
     * Group-level period statistics for the Banzu endpoint. Success replaces tongjiList, treating
     * null as empty, and redraws. Failure only hides the loading indicator, so the previous chart
     * stays.
     */
    private fun loadBanzuGongchouList() {
        val listener = object : ListDataCallback<GongchouTongji>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(list: MutableList<GongchouTongji>?) {
                hideLoading()
                tongjiList.clear()
                if (!list.isNullOrEmpty()) {
                    tongjiList.addAll(list)
                }
                updateTongji()
            }

            override fun onFailed(error: String?) {
                hideLoading()
            }
        }
        ApiManager.getInstance().getBanzuKaoqinTongji(projectId, tongjiType, listener)
    }

    /**
     * Builds the picker list as "全部" first, then each member followed straight away by its
     * childlist, e.g. [A{a1,a2}, B] becomes [全部, A, a1, a2, B]. The picker opens only when this
     * load succeeds.
     */
    private fun loadBanzuMember() {
        val listener = object : ListDataCallback<Member>() {
            override fun onStart() {
                showLoading()
            }

            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun onSuccess(list: MutableList<Member>?) {
                hideLoading()
                binding.userPickerLayout.visibility = View.VISIBLE
                userOriginalList.clear()
                userList.clear()

                val member: Member = Member()
                member.nickname = "全部"
                userList.add(member)
                userOriginalList.add(member)

                if (!list.isNullOrEmpty()) {
                    list.forEach {
                        userList.add(it)
                        userOriginalList.add(it)

                        val childList: MutableList<Member>? = it.childlist
                        if (!childList.isNullOrEmpty()) {
                            childList.forEach {
                                userList.add(it)
                                userOriginalList.add(it)
                            }
                        }
                    }
                }
                selectUserAdapter.notifyDataSetChanged()
            }

            override fun onFailed(error: String?) {
                hideLoading()
                showToast(error)
            }
        }
        ApiManager.getInstance().getBanzuMemberList(projectId, listener)
    }

    /**
     * Banzu calendar records for year and month. Failure clears the list and redraws, so the grid
     * shows no records from a previous month.
     */
    private fun loadBanzuTongjiList() {
        val listener = object : ListDataCallback<GongchouTongji>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(list: MutableList<GongchouTongji>?) {
                hideLoading()
                tongjiCalendar.clear()
                if (!list.isNullOrEmpty()) {
                    tongjiCalendar.addAll(list)
                }
                updateCalendar()
            }

            override fun onFailed(error: String?) {
                hideLoading()
                showToast(error)
                tongjiCalendar.clear()
                updateCalendar()
            }
        }
        ApiManager.getInstance().getBanzuKaoqinCalendar(projectId, year, month, listener)
    }

    /**
     * Group leaders (isgroupheader 1) use the Xiaozu endpoint; everyone else uses the Banzu one.
     */
    private fun loadData() {
        user?.let {
            if (it.isgroupheader == 1) {//小组长
                loadXiaozuGongchouList()
            } else {//班组长
                loadBanzuGongchouList()
            }
        }
    }

    /**
     * Chooses the member list source by the same isgroupheader rule as loadData.
     */
    private fun loadMember() {
        user?.let {
            if (it.isgroupheader == 1) {//小组长
                loadXiaozuMember()
            } else {//班组长
                loadBanzuMember()
            }
        }
    }

    /**
     * Calendar records for the picked member in year and month. It throws if selectMember is null,
     * so callers reach it only after a member is chosen.
     */
    private fun loadSomebodyCalendar() {
        val listener = object : ListDataCallback<GongchouTongji>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(list: MutableList<GongchouTongji>?) {
                hideLoading()
                tongjiCalendar.clear()
                if (!list.isNullOrEmpty()) {
                    tongjiCalendar.addAll(list)
                }
                updateCalendar()
            }

            override fun onFailed(error: String?) {
                hideLoading()
                showToast(error)
                tongjiCalendar.clear()
                updateCalendar()
            }
        }
        ApiManager.getInstance().getKaoqinCalendar(projectId, year, month, selectMember!!.userid, listener)
    }

    /**
     * Period statistics for the picked member at the current tongjiType. Like the group loaders, a
     * failure leaves the chart unchanged.
     */
    private fun loadSomebodyTongji() {
        val listener = object : ListDataCallback<GongchouTongji>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(list: MutableList<GongchouTongji>?) {
                hideLoading()
                tongjiList.clear()
                if (!list.isNullOrEmpty()) {
                    tongjiList.addAll(list)
                }
                updateTongji()
            }

            override fun onFailed(error: String?) {
                hideLoading()
            }
        }
        ApiManager.getInstance().getKaoqinTongji(projectId, tongjiType, selectMember!!.userid, listener)
    }

    /**
     * Chooses the calendar source by the same isgroupheader rule as loadData.
     */
    private fun loadTongji() {
        user?.let {
            if (it.isgroupheader == 1) {//小组长
                loadXiaozuTongjiList()
            } else {//班组长
                loadBanzuTongjiList()
            }
        }
    }

    /**
     * Xiaozu counterpart of loadBanzuGongchouList, with the same success and failure handling.
     */
    private fun loadXiaozuGongchouList() {
        val listener = object : ListDataCallback<GongchouTongji>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(list: MutableList<GongchouTongji>?) {
                hideLoading()
                tongjiList.clear()
                if (!list.isNullOrEmpty()) {
                    tongjiList.addAll(list)
                }
                updateTongji()
            }

            override fun onFailed(error: String?) {
                hideLoading()
            }
        }
        ApiManager.getInstance().getXiaozuKaoqingTongji(projectId, tongjiType, listener)
    }

    /**
     * Unlike loadBanzuMember, returned members are added flat. Any childlist entries are not
     * expanded.
     */
    private fun loadXiaozuMember() {
        val listener = object : ListDataCallback<Member>() {
            override fun onStart() {
                showLoading()
            }

            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun onSuccess(list: MutableList<Member>?) {
                hideLoading()
                binding.userPickerLayout.visibility = View.VISIBLE
                userOriginalList.clear()
                userList.clear()

                val member: Member = Member()
                member.nickname = "全部"
                userList.add(member)
                userOriginalList.add(member)

                if (!list.isNullOrEmpty()) {
                    userOriginalList.addAll(list)
                    userList.addAll(list)
                }
                selectUserAdapter.notifyDataSetChanged()
            }

            override fun onFailed(error: String?) {
                hideLoading()
                showToast(error)
            }
        }
        ApiManager.getInstance().getXiaozuMemberList(projectId, listener)
    }

    /**
     * Xiaozu counterpart of loadBanzuTongjiList, clearing the calendar on failure as well.
     */
    private fun loadXiaozuTongjiList() {
        val listener = object : ListDataCallback<GongchouTongji>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(list: MutableList<GongchouTongji>?) {
                hideLoading()
                tongjiCalendar.clear()
                if (!list.isNullOrEmpty()) {
                    tongjiCalendar.addAll(list)
                }
                updateCalendar()
            }

            override fun onFailed(error: String?) {
                hideLoading()
                showToast(error)
                tongjiCalendar.clear()
                updateCalendar()
            }
        }
        ApiManager.getInstance().getXiaozuKaoqinCalendar(projectId, year, month, listener)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun updateCalendar() {
        tongjiTimes.clear()
        binding.monthText.text = "${year}-${addZeroIfNeed(month)}"

        //计算当月日期
        val calendar = Calendar.getInstance()
        // Day 1 keeps the calendar inside the shown month (a later day may roll over)
        calendar.set(year, month - 1, 1)
        // The loop adds one cell for every day of the displayed month, from the actual first day
        // to the actual last day.
        val minimumDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        val maximumDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val monthString = addZeroIfNeed(month)
        for (i in minimumDay..maximumDay) {
            val item = CalendarData()
            item.year = year
            item.month = month
            item.day = i
            item.date = "${year}-${monthString}-${addZeroIfNeed(i)}"
            tongjiTimes.add(item)
        }

        //计算上月末尾的日期
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so first counts the cells needed before
        // day 1 in a Sunday-first row. For May 2024, the 1st is a Wednesday (4), so first is 3.
        val first = calendar.get(Calendar.DAY_OF_WEEK) - 1
        // Each step moves one day back and inserts at index 0, so the padding ends up in date
        // order. For May 2024 this yields Apr 28, 29, 30 before May 1.
        for (i in 0 until first) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val item = CalendarData()
            item.year = calendar.get(Calendar.YEAR)
            item.month = calendar.get(Calendar.MONTH) + 1
            item.day = calendar.get(Calendar.DAY_OF_MONTH)
            item.date =
                "${item.year}-${addZeroIfNeed(item.month)}-${addZeroIfNeed(item.day)}"
            tongjiTimes.add(0, item)
        }

        //计算下月开头的日期
        calendar.set(year, month - 1, 1)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        // Fills the rest of the final week. For May 2024, the 31st is a Friday (6), so one cell,
        // June 1, is appended, giving 3 + 31 + 1 = 35 cells, or five rows.
        val last = 7 - calendar.get(Calendar.DAY_OF_WEEK)
        for (i in 0 until last) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val item = CalendarData()
            item.year = calendar.get(Calendar.YEAR)
            item.month = calendar.get(Calendar.MONTH) + 1
            item.day = calendar.get(Calendar.DAY_OF_MONTH)
            item.date =
                "${item.year}-${addZeroIfNeed(item.month)}-${addZeroIfNeed(item.day)}"
            tongjiTimes.add(item)
        }

        // The adapter is given the shown month before the refresh.
        adapter.setMonth(month)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "InflateParams")
    private fun updateTongji() {
        // An empty list returns before any view is touched, so the previous chart, rows and labels
        // stay visible.
        if (tongjiList.isEmpty()) return

        var dateUnit = ""
        // Both rows are cleared because the loop below adds one view per record to each of them.
        binding.leftDataLayout.removeAllViews()
        binding.dateLayout.removeAllViews()

        // Sets the labels and the unit used in each column's ordinal text. A tongjiType outside
        // 0..2 leaves dateUnit empty.
        when (tongjiType) {
            0 -> {
                binding.attendanceLabel.text = "本日出勤"
                binding.workLabel.text = "本日共计工作"
                dateUnit = "日"
            }

            1 -> {
                binding.attendanceLabel.text = "本周出勤"
                binding.workLabel.text = "本周共计工作"
                dateUnit = "周"
            }

            2 -> {
                binding.attendanceLabel.text = "本月出勤"
                binding.workLabel.text = "本月共计工作"
                dateUnit = "月"
            }
        }

        // Group mode names the current user, with a suffix that depends on isgroupheader. Member
        // mode shows the picked member's nickname.
        if (filterType == 0) {
            user?.let {
                val label: String
                if (it.isgroupheader == 1) {
                    label = "${it.nickname}（全小组）"
                } else {
                    label = "${it.nickname}（全班组）"
                }
                binding.currentUserName.text = label
            }
        } else {
            binding.currentUserName.text = selectMember?.nickname
        }

        try {
            val chartList = arrayListOf<Entry>()
            for (i in tongjiList.indices) {
                val item = tongjiList[i]

                // Record i becomes chart point (i, workercount), so chart x positions follow list
                // order.
                chartList.add(Entry(i.toFloat(), item.workercount.toFloat()))

                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Equal weight gives every column in leftDataLayout and dateLayout the same share
                // of the width.
                params.weight = 1f
                val itemData = LayoutInflater.from(this).inflate(R.layout.item_kaoqin_tongji_data, null)
                val data1 = itemData.findViewById<TextView>(R.id.data_1)
                data1.text = DateUtils.formatNumber(item.workercount)
                binding.leftDataLayout.addView(itemData, params)

                val itemDate = LayoutInflater.from(this).inflate(R.layout.item_tongji_date, null)
                val date1 = itemDate.findViewById<TextView>(R.id.date_1)
                val date2 = itemDate.findViewById<TextView>(R.id.date_2)
                val datePoint = itemDate.findViewById<View>(R.id.date_point)
                // Day periods show only the start date; weeks and months show "start - end", both
                // as MM.dd.
                if (tongjiType == 0) {
                    date1.text = DateUtils.formatDate(item.startdate, "MM.dd")
                } else {
                    date1.text =
                        "${DateUtils.formatDate(item.startdate, "MM.dd")} - ${DateUtils.formatDate(item.enddate, "MM.dd")}"
                }
                // Ordinal label: the one-based index i + 1 converted by Utils.toChineseNumeral,
                // followed by the period unit.
                date2.text = "第${Utils.toChineseNumeral(i + 1)}$dateUnit"

                //默认选中当日/当周/当月
                val start = DateUtils.formatDate(item.startdate, "yyyyMMdd")
                val end = DateUtils.formatDate(item.enddate, "yyyyMMdd")
                val current = DateUtils.getCurrentDateText("yyyyMMdd")
                if (tongjiType == 0) {
                    if (current == start) {
                        currentDateView = itemDate
                        currentTongjiData = item
                        datePoint.visibility = View.VISIBLE
                    }
                } else if (tongjiType == 1) {
                    if (current in start..end) {
                        currentDateView = itemDate
                        currentTongjiData = item
                        datePoint.visibility = View.VISIBLE
                    }
                } else if (tongjiType == 2) {
                    if (current >= start && current < end) {
                        currentDateView = itemDate
                        currentTongjiData = item
                        datePoint.visibility = View.VISIBLE
                    }
                }

                // Called on every iteration, so the detail fields show whichever record was
                // selected at that point. If no record matches today, currentTongjiData keeps its
                // earlier value.
                updateTongjiDetail()

                // Tapping a column that is not already selected moves the point marker to it and
                // shows its counts. Tapping the selected column does nothing.
                itemDate.setOnClickListener { view ->
                    if (view != currentDateView) {
                        view.findViewById<View>(R.id.date_point).visibility = View.VISIBLE
                        currentDateView?.findViewById<View>(R.id.date_point)?.visibility =
                            View.INVISIBLE

                        currentDateView = view
                        currentTongjiData = item
                        updateTongjiDetail()
                    }
                }
                binding.dateLayout.addView(itemDate, params)
            }

            // A single smooth cubic line, filled with the gongsi_plan drawable, with no value
            // labels. invalidate forces the chart to redraw with the new data.
            val chartSet = LineDataSet(chartList, "")
            chartSet.color = Color.parseColor("#77C285")
            chartSet.setCircleColor(Color.parseColor("#77C285"))
            chartSet.setDrawCircles(true)
            chartSet.setDrawValues(false)
            chartSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            chartSet.fillColor = Color.parseColor("#77C285")
            chartSet.setDrawFilled(true)
            chartSet.fillDrawable = ResourcesCompat.getDrawable(resources, R.drawable.gongsi_plan, null)
            val chartData = LineData(chartSet)
            binding.chart.setData(chartData)
            binding.chart.invalidate()



        }catch (e :Exception){
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTongjiDetail() {
        currentTongjiData?.let {
            binding.detailWorkerCount.text = DateUtils.formatNumber(it.workercount)
            binding.detailUserCount.text = DateUtils.formatNumber(it.usercount)
        }
    }
}
