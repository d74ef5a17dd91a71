/*
 * Activity that loads per-period figures and per-day month data for the current project from
 * ApiManager and shows them as a line chart with clickable period columns, a detail panel and a
 * seven-column month grid. Every load callback refills a shared list (tongjiList, tongjiCalendar
 * or userList and userOriginalList) and then rebuilds its views through updateTongji,
 * updateCalendar or selectUserAdapter. Which endpoint is called depends on the shared state:
 * tongjiType for the period, year and month for the grid, filterType and selectMember for the
 * member filter, and user.isgroupheader for the Xiaozu or Banzu variant. onCreate must create
 * binding before init runs, because init and every callback write to binding's views.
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

import app.adapter.GongchouCalendarAdapter
import app.adapter.SelectUserAdapter

import com.github.mikephil.charting.formatter.ValueFormatter

import java.util.Calendar

import app.ui.binding.ActivityGongchouTongjiBinding

import com.nortetec.redhat.helper.UiHelper

import com.nortetec.redhat.util.DateUtils

import rx.Subscription

/**
 * Each period tab, month arrow and member choice only changes state fields and then repeats the
 * matching loads, so the screen always reflects the current tongjiType, year, month and filter.
 */
class GongchouTongjiActivity : BaseActivity() {
    companion object {
        private const val LEADER_TYPE = 1 //带队
    }

    private lateinit var binding: ActivityGongchouTongjiBinding

    private lateinit var adapter: GongchouCalendarAdapter

    private lateinit var selectUserAdapter: SelectUserAdapter
    /**
     * Filled from today's date in init and not read anywhere else in this class.
     */
    private var day = 0
    /**
     * Calendar month from 1 to 12, not the 0-based Calendar.MONTH value; updateCalendar subtracts
     * 1 before passing it to Calendar.
     */
    private var month = 0

    private var year = 0
    private var projectId = 0

    /**
     * The date column whose point marker is visible. The click handler uses it to hide the old
     * marker before showing the new one.
     */
    private var currentDateView: View? = null
    /**
     * The entry shown by updateTongjiDetail. It is changed either by matching today in
     * updateTongji or by a column click.
     */
    private var currentTongjiData: GongchouTongji? = null
    /**
     * Kept only so that unsubscribe can be called on the previous request before a new one is
     * made, and again in onDestroy.
     */
    private var banzuGongchouSubscription: Subscription? = null
    private var xiaozuGongchouSubscription: Subscription? = null

    //0-日 1-周 2-月
    private var tongjiType = 1
    /**
     * 0 loads figures for the whole group; 1 loads figures for selectMember. It is set to 1 only
     * in the same branch that sets selectMember, so selectMember is non-null whenever filterType
     * is 1.
     */
    private var filterType = 0

    /**
     * One entry per period column in the chart, in server order; the list index becomes the x
     * value.
     */
    private val tongjiList = mutableListOf<GongchouTongji>()
    /**
     * Per-day data for the shown month. It goes to the calendar adapter together with tongjiTimes.
     */
    private val tongjiCalendar = mutableListOf<GongchouTongji>()
    /**
     * Grid cells built by updateCalendar, covering whole Sunday-to-Saturday weeks.
     */
    private val tongjiTimes = mutableListOf<CalendarData>()
    /**
     * Full member list, including the "全部" entry, as last loaded. It is never filtered; userList
     * is rebuilt from it.
     */
    private val userOriginalList = mutableListOf<Member>()
    /**
     * The list the picker actually shows. It is the search-filtered copy of userOriginalList.
     */
    private val userList = mutableListOf<Member>()
    private var user: User? = null
    private var selectMember: Member? = null

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun init() {
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId

        // If the date text cannot be split and parsed, the exception is only printed, and the
        // fields not yet assigned keep 0.
        try {
            val date = DateUtils.getCurrentDateText("yyyy-MM-dd")
            val arr = date.split("-")
            year = arr[0].toInt()
            month = arr[1].toInt()
            day = arr[2].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adapter = GongchouCalendarAdapter(this, tongjiTimes, tongjiCalendar)
        binding.calendarRecyclerView.setAdapter(adapter)
        binding.calendarRecyclerView.setLayoutManager(GridLayoutManager(this, 7))
        selectUserAdapter = SelectUserAdapter(this, userList)
        // Picking a member hides the list and resets the search text. The entry named "全部" goes
        // back to the group-wide loads. Any other member becomes selectMember before the member
        // loads run, because both of those loads dereference it with !!.
        selectUserAdapter.setOnItemClickedListener { member ->
            hidekeyboard()
            binding.editManager.setText("")
            binding.userListLayout.visibility = View.GONE
            binding.selectedManagerText.text = member.nickname
            // The choice is made by nickname, so any member whose nickname is "全部" would also be
            // treated as the group-wide entry.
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
        binding.userRecyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.userRecyclerView.setAdapter(selectUserAdapter)
        // All three tabs follow the same pattern. In group mode only loadData reruns, because the
        // group calendar depends on year and month, not tongjiType. In member mode both member
        // loads rerun.
        binding.dayTab.setOnClickListener {
            binding.dayTab.setBackgroundResource(R.drawable.bg_current_task_time)
            binding.dayTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.weekTab.setBackgroundResource(0)
            binding.weekTab.setTextColor(Color.parseColor("#8F92A1"))
            binding.monthTab.setBackgroundResource(0)
            binding.monthTab.setTextColor(Color.parseColor("#8F92A1"))
            tongjiType = 0
            if (filterType == 0) {
                loadData()
            } else {
                loadSomebodyTongji()
                loadSomebodyCalendar()
            }
        }
        binding.weekTab.setOnClickListener {
            binding.dayTab.setBackgroundResource(0)
            binding.dayTab.setTextColor(Color.parseColor("#8F92A1"))
            binding.weekTab.setBackgroundResource(R.drawable.bg_current_task_time)
            binding.weekTab.setTextColor(Color.parseColor("#1E1F20"))
            binding.monthTab.setBackgroundResource(0)
            binding.monthTab.setTextColor(Color.parseColor("#8F92A1"))
            tongjiType = 1
            if (filterType == 0) {
                loadData()
            } else {
                loadSomebodyTongji()
                loadSomebodyCalendar()
            }
        }
        binding.monthTab.setOnClickListener {
            binding.dayTab.setBackgroundResource(0)
            binding.dayTab.setTextColor(Color.parseColor("#8F92A1"))
            binding.weekTab.setBackgroundResource(0)
            binding.weekTab.setTextColor(Color.parseColor("#8F92A1"))
            binding.monthTab.setBackgroundResource(R.drawable.bg_current_task_time)
            binding.monthTab.setTextColor(Color.parseColor("#1E1F20"))
            tongjiType = 2
            if (filterType == 0) {
                loadData()
            } else {
                loadSomebodyTongji()
                loadSomebodyCalendar()
            }
        }
        // The month arrows wrap the year. For example, year 2023 and month 1 become year 2022 and
        // month 12. Only the calendar is reloaded, because the chart columns do not depend on year
        // or month.
        binding.prevMonthButton.setOnClickListener {
            if (month == 1) {
                year--
                month = 12
            } else {
                month--
            }
            if (filterType == 0) {
                loadTongji()
            } else {
                loadSomebodyCalendar()
            }
        }
        binding.nextMonthButton.setOnClickListener {
            if (month == 12) {
                year++
                month = 1
            } else {
                month++
            }
            if (filterType == 0) {
                loadTongji()
            } else {
                loadSomebodyCalendar()
            }
        }
        binding.userListLayout.setOnClickListener {
            hidekeyboard()
            it.visibility = View.GONE
        }
        // The first press has no list yet, so loadMember fetches one and shows the overlay in its
        // success callback. Later presses reuse userOriginalList without a network call.
        binding.selectManagerButton.setOnClickListener {
            if (userOriginalList.isEmpty()) {
                loadMember()
            } else {
                binding.userListLayout.setVisibility(View.VISIBLE)
                userList.clear()
                userList.addAll(userOriginalList)
                selectUserAdapter.notifyDataSetChanged()
            }
        }
        binding.editManager.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Case-insensitive substring match on nickname or phone number. For example, typing
            // "13" keeps every member whose phonenum contains "13". An empty text restores the
            // full list, including the "全部" entry.
            override fun afterTextChanged(s: Editable?) {
                userList.clear()
                val text = s.toString()
                if (text.isEmpty()) {
                    userList.addAll(userOriginalList)
                } else {
                    userList.addAll(userOriginalList.filter { m: Member ->
                        m.nickname?.contains(text, true) == true || m.phonenum?.contains(text, true) == true
                    })
                }
                selectUserAdapter.notifyDataSetChanged()
            }
        })
        // Touch, zoom and drag are all turned off, so the chart is display-only. Selection happens
        // through the date columns under it instead.
        binding.lineChart.getDescription().setText("")
        binding.lineChart.setNoDataText("暂无数据")
        binding.lineChart.setDrawBorders(false)
        binding.lineChart.getLegend().setEnabled(false)
        binding.lineChart.setTouchEnabled(false)
        binding.lineChart.setScaleEnabled(false)
        binding.lineChart.setDragEnabled(false)
        binding.lineChart.setScaleXEnabled(false)
        binding.lineChart.setScaleYEnabled(false)
        binding.lineChart.setDoubleTapToZoomEnabled(false)
        binding.lineChart.setHighlightPerDragEnabled(false)
        binding.lineChart.setDragDecelerationEnabled(false)
        val x: XAxis = binding.lineChart.getXAxis()
        x.setPosition(XAxis.XAxisPosition.BOTTOM)
        x.setTextSize(12f)
        x.setTextColor(Color.parseColor("#8F92A1"))
        x.setDrawGridLines(false)
        // X labels are blanked because each point already has a date column in dateLayout, placed
        // in the same order.
        x.setValueFormatter(EmptyLabelFormatter())
        val y: YAxis = binding.lineChart.getAxisLeft()
        y.setEnabled(false)
        // The hidden y axes keep a floor of 0, so lines and fills start from zero instead of from
        // the smallest value.
        y.setAxisMinimum(0f)
        val yr: YAxis = binding.lineChart.getAxisRight()
        yr.setEnabled(false)
        yr.setAxisMinimum(0f)
        // Both the period figures and the calendar are loaded at startup in group mode.
        loadData()
        loadTongji()
    }

    private fun addZeroIfNeed(number: Int): String {
        return UiHelper.padZero(number)
    }

    private fun hidekeyboard() {
        DateUtils.hideKeyboard(this, binding.editManager)
    }

    // Leaves the x-axis labels blank
    class EmptyLabelFormatter : ValueFormatter() {
        /**
         * Returns an empty string for every axis value, so no x tick text is drawn.
         */
        override fun getFormattedValue(value: Float): String {
            return ""
        }
    }

    /**
     * All three dispatchers do nothing while user is null. A user whose isgroupheader equals
     * LEADER_TYPE gets the Xiaozu endpoints; any other value gets the Banzu ones.
     */
    private fun loadMember() {
        user?.let {
            when (it.isgroupheader) {
                LEADER_TYPE -> loadXiaozuMember()
                else -> loadBanzuMember()
            }
        }
    }

    private fun loadData() {
        user?.let {
            when (it.isgroupheader) {
                LEADER_TYPE -> loadXiaozuGongchouList()
                else -> loadBanzuGongchouList()
            }
        }
    }

    private fun loadTongji() {
        user?.let {
            when (it.isgroupheader) {
                LEADER_TYPE -> loadXiaozuTongjiList()
                else -> loadBanzuTongjiList()
            }
        }
    }

    private fun loadXiaozuGongchouList() {
        // The previous Subscription is handed to unsubscribe before the new one replaces it, so
        // only the latest request of this kind stays referenced.
        unsubscribe(xiaozuGongchouSubscription)
        xiaozuGongchouSubscription =
            ApiManager.getInstance().getXiaozuGongchouList(projectId, tongjiType, object : ListDataCallback<GongchouTongji>() {
                override fun onSuccess(result: List<GongchouTongji>?) {
                    // The list is cleared even when result is null. updateTongji then takes its
                    // empty-list branch and clears the chart and details.
                    tongjiList.clear()
                    result?.let {
                        tongjiList.addAll(it)
                    }
                    updateTongji()
                }
            })
    }

    private fun loadBanzuGongchouList() {
        unsubscribe(banzuGongchouSubscription)
        banzuGongchouSubscription = ApiManager.getInstance()
            .getBanzuGongchouList(projectId, tongjiType, object : ListDataCallback<GongchouTongji>() {
                override fun onSuccess(result: List<GongchouTongji>?) {
                    tongjiList.clear()
                    result?.let {
                        tongjiList.addAll(it)
                    }
                    updateTongji()
                }
            })
    }

    /**
     * Unlike the list loaders, the calendar loaders keep no Subscription, so onDestroy does not
     * pass them to unsubscribe.
     */
    private fun loadXiaozuTongjiList() {
        ApiManager.getInstance()
            .getXiaozuGongchouCalendar(projectId, year, month, object : ListDataCallback<GongchouTongji>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(result: List<GongchouTongji>?) {
                    hideLoading()
                    tongjiCalendar.clear()
                    result?.let {
                        tongjiCalendar.addAll(it)
                    }
                    updateCalendar()
                }

                // On failure the calendar data is emptied but the grid is still rebuilt. That way
                // the header and days move to the new year and month even without server data.
                override fun onFailed(error: String?) {
                    hideLoading()
                    showToast(error)
                    tongjiCalendar.clear()
                    updateCalendar()
                }
            })
    }

    private fun loadBanzuTongjiList() {
        ApiManager.getInstance()
            .getBanzuGongchouCalendar(projectId, year, month, object : ListDataCallback<GongchouTongji>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(result: List<GongchouTongji>?) {
                    hideLoading()
                    tongjiCalendar.clear()
                    result?.let {
                        tongjiCalendar.addAll(it)
                    }
                    updateCalendar()
                }

                override fun onFailed(error: String?) {
                    hideLoading()
                    showToast(error)
                    tongjiCalendar.clear()
                    updateCalendar()
                }
            })
    }

    private fun loadBanzuMember() {
        ApiManager.getInstance().getBanzuMemberList(projectId, object : ListDataCallback<Member>() {
            override fun onStart() {
                showLoading()
            }

            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun onSuccess(result: List<Member>?) {
                hideLoading()
                binding.userListLayout.setVisibility(View.VISIBLE)
                userOriginalList.clear()
                userList.clear()
                // A new "全部" Member is placed first on every load. Only its nickname is set; the
                // selection handler recognizes it by that nickname.
                val all = Member()
                all.nickname = "全部"
                userList.add(all)
                userOriginalList.add(all)
                result?.let {
                    // The list is flattened one level, with each member followed by its childlist.
                    // For example, [A(children B, C), D] becomes 全部, A, B, C, D. Deeper children
                    // are not added.
                    for (e in result) {
                        userList.add(e)
                        userOriginalList.add(e)
                        e.childlist?.let {
                            for (c in it) {
                                userList.add(c)
                                userOriginalList.add(c)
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
        })
    }

    private fun loadXiaozuMember() {
        ApiManager.getInstance().getXiaozuMemberList(projectId, object : ListDataCallback<Member>() {
            override fun onStart() {
                showLoading()
            }

            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun onSuccess(result: List<Member>?) {
                hideLoading()
                binding.userListLayout.setVisibility(View.VISIBLE)
                userOriginalList.clear()
                userList.clear()
                val all = Member()
                all.nickname = "全部"
                userList.add(all)
                userOriginalList.add(all)
                // Unlike the Banzu version, childlist is not expanded here; the result is added as
                // it is.
                result?.let {
                    userOriginalList.addAll(it)
                    userList.addAll(it)
                }
                selectUserAdapter.notifyDataSetChanged()
            }

            override fun onFailed(error: String?) {
                hideLoading()
                showToast(error)
            }
        })
    }

    private fun loadSomebodyTongji() {
        // selectMember!! requires a prior choice from the picker; the selection handler makes that
        // choice before the first call.
        ApiManager.getInstance().getGongchouList(projectId, tongjiType, selectMember!!.userid, object : ListDataCallback<GongchouTongji>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(result: List<GongchouTongji>?) {
                hideLoading()
                tongjiList.clear()
                result?.let {
                    tongjiList.addAll(it)
                }
                updateTongji()
            }

            // On failure only the loading indicator is hidden. There is no toast, and tongjiList
            // and the chart keep their previous contents.
            override fun onFailed(error: String?) {
                hideLoading()
            }
        })
    }

    private fun loadSomebodyCalendar() {
        ApiManager.getInstance()
            .getGongchouCalendar(projectId, year, month, selectMember!!.userid, object : ListDataCallback<GongchouTongji>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(result: List<GongchouTongji>?) {
                    hideLoading()
                    tongjiCalendar.clear()
                    result?.let {
                        tongjiCalendar.addAll(it)
                    }
                    updateCalendar()
                }

                override fun onFailed(error: String?) {
                    hideLoading()
                    showToast(error)
                    tongjiCalendar.clear()
                    updateCalendar()
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun updateCalendar() {
        tongjiTimes.clear()
        binding.monthText.setText(year.toString() + "-" + addZeroIfNeed(month))
        val cal = Calendar.getInstance()
        // Sets year, 0-based month and day 1 in a single call.
        cal[year, month - 1] = 1
        val minDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
        val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        val m = addZeroIfNeed(month)
        // The month's own days come first, in order. For example, a 30-day month adds dates 1 to
        // 30 with zero-padded date strings.
        for (i in minDay..maxDay) {
            val calendarData = CalendarData()
            calendarData.year = year
            calendarData.month = month
            calendarData.day = i
            calendarData.date = year.toString() + "-" + m + "-" + addZeroIfNeed(i)
            tongjiTimes.add(calendarData)
        }
        cal[Calendar.DAY_OF_MONTH] = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
        // Counts the days before the 1st needed to reach a Sunday. For example, if the 1st is a
        // Wednesday, DAY_OF_WEEK is 4 and SUNDAY is 1, so preDays is 3.
        val preDays = cal[Calendar.DAY_OF_WEEK] - Calendar.SUNDAY
        for (i in 0 until preDays) {
            // Each step goes back one day and inserts at index 0, so the leading days still end up
            // in ascending order, such as 29, 30, 31 of the previous month. Calendar.add handles
            // the move across month and year.
            cal.add(Calendar.DATE, -1)
            val calendarData = CalendarData()
            calendarData.year = cal[Calendar.YEAR]
            calendarData.month = cal[Calendar.MONTH] + 1
            calendarData.day = cal[Calendar.DAY_OF_MONTH]
            calendarData.date =
                calendarData.year.toString() + "-" + addZeroIfNeed(calendarData.month) + "-" + addZeroIfNeed(calendarData.day)
            tongjiTimes.add(0, calendarData)
        }
        // cal was moved back into the previous month by the loop above, so it is reset to this
        // month before the last day is found.
        cal[year, month - 1] = 1
        cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Days needed after the last day to reach a Saturday. For example, if the last day is a
        // Friday (6), one day of the next month is added. A Saturday end adds none, so the cell
        // count is always a multiple of 7, matching the grid's span of 7.
        val nextDays = Calendar.SATURDAY - cal[Calendar.DAY_OF_WEEK]
        for (i in 0 until nextDays) {
            cal.add(Calendar.DATE, 1)
            val calendarData = CalendarData()
            calendarData.year = cal[Calendar.YEAR]
            calendarData.month = cal[Calendar.MONTH] + 1
            calendarData.day = cal[Calendar.DAY_OF_MONTH]
            calendarData.date =
                calendarData.year.toString() + "-" + addZeroIfNeed(calendarData.month) + "-" + addZeroIfNeed(calendarData.day)
            tongjiTimes.add(calendarData)
        }
        adapter.setMonth(month)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "InflateParams")
    private fun updateTongji() {
        // The columns are cleared and the name follows the selection in any case. When the list is
        // empty, the chart and details are cleared too; the labels keep what the previous load drew.
        binding.dataLayout.removeAllViews()
        binding.dateLayout.removeAllViews()
        if (filterType == 0) {
            user?.let {
                val name = it.nickname
                val label = name + (if (it.isgroupheader == 1) "（全小组）" else "（全班组）")
                binding.nameText.text = label
            }
        } else {
            binding.nameText.text = selectMember?.nickname
        }
        // Each pass of the loop adds one data column and one date column with equal weight, so the
        // columns share the width evenly. Their order follows tongjiList, the same as the chart x
        // values.
        if (tongjiList.isNotEmpty()) {
            val text: String
            // For any tongjiType other than 0, 1 or 2, the labels keep their old text and the
            // period suffix is empty.
            when (tongjiType) {
                0 -> {
                    text = "日"
                    binding.workerCountLabel.text = "本日已出勤"
                    binding.finishCountLabel.text = "本日已完成工作量"
                    binding.moneyLabel.text = "本日预计工酬"
                }

                1 -> {
                    text = "周"
                    binding.workerCountLabel.text = "本周已出勤"
                    binding.finishCountLabel.text = "本周已完成工作量"
                    binding.moneyLabel.text = "本周预计工酬"
                }

                2 -> {
                    text = "月"
                    binding.workerCountLabel.text = "本月已出勤"
                    binding.finishCountLabel.text = "本月已完成工作量"
                    binding.moneyLabel.text = "本月预计工酬"
                }

                else -> {
                    text = ""
                }
            }
            try {
                val workChart: MutableList<Entry> = ArrayList()
                val finishChart: MutableList<Entry> = ArrayList()
                for ((index, tongji) in tongjiList.withIndex()) {
                    // The chart plots workhours and finishcount, while the data column shows
                    // workercount and finishcount.
                    workChart.add(Entry(index.toFloat(), tongji.workhours))
                    finishChart.add(Entry(index.toFloat(), tongji.finishcount))
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.weight = 1f
                    val data = LayoutInflater.from(this).inflate(R.layout.item_tongji_data, null)
                    val dataFirst = data.findViewById<TextView>(R.id.data_1)
                    val dataSecond = data.findViewById<TextView>(R.id.data_2)
                    dataFirst.text = DateUtils.formatNumber(tongji.workercount)
                    dataSecond.text = DateUtils.formatNumber(tongji.finishcount)
                    binding.dataLayout.addView(data, layoutParams)
                    val date = LayoutInflater.from(this).inflate(R.layout.item_tongji_date, null)
                    val dateFirst = date.findViewById<TextView>(R.id.date_1)
                    val dateSecond = date.findViewById<TextView>(R.id.date_2)
                    val point = date.findViewById<View>(R.id.date_point)
                    // The day view shows only the start date; week and month views show the range
                    // from start to end.
                    if (tongjiType == 0) {
                        dateFirst.text = DateUtils.formatDate(tongji.startdate, "MM.dd")
                    } else {
                        dateFirst.text =
                            DateUtils.formatDate(tongji.startdate, "MM.dd") + " - " + DateUtils.formatDate(tongji.enddate, "MM.dd")
                    }
                    // The ordinal comes from the 0-based list index.
                    dateSecond.text = "第" + UiHelper.toOrdinalText(index) + text
                    val startDate = DateUtils.formatDate(tongji.startdate, "yyyyMMdd")
                    val endDate = DateUtils.formatDate(tongji.enddate, "yyyyMMdd")
                    val today = DateUtils.getCurrentDateText("yyyyMMdd")
                    // The yyyyMMdd strings have a fixed width, so string order equals date order.
                    // Because && binds tighter than ||, this reads as: day mode with today equal
                    // to start, or week mode with today between start and end, both ends included.
                    if (tongjiType == 0 && today == startDate || tongjiType == 1 && today in startDate..endDate) {
                        currentDateView = date
                        currentTongjiData = tongji
                        point.visibility = View.VISIBLE
                    } else if (tongjiType == 2) {
                        // The month view includes the start date but excludes the end date. For
                        // example, start 20240101, end 20240201 and today 20240201 gives no match.
                        if (today.compareTo(startDate) >= 0 && today.compareTo(endDate) < 0) {
                            currentDateView = date
                            currentTongjiData = tongji
                            point.visibility = View.VISIBLE
                        }
                    }
                    // Runs once per column. The details end up showing currentTongjiData after the
                    // last column: the entry matching today, or else the entry kept from the
                    // previous load, because neither field is reset when the list is not empty.
                    updateTongjiDetail()
                    // Moves the point marker from the previous current column to the clicked one
                    // and shows that entry's figures. Clicking the column that is already current
                    // does nothing.
                    date.setOnClickListener { v ->
                        if (v != currentDateView) {
                            v.findViewById<View>(R.id.date_point).visibility = View.VISIBLE
                            currentDateView?.findViewById<View>(R.id.date_point)?.visibility = View.INVISIBLE
                            currentDateView = v
                            currentTongjiData = tongji
                            updateTongjiDetail()
                        }
                    }
                    binding.dateLayout.addView(date, layoutParams)
                }
                // Both series are drawn as cubic curves with point circles and drawable fills, and
                // their values are not written on the chart. They go into a single LineData so
                // they share the same axes.
                val workSet = LineDataSet(workChart, "")
                workSet.setColor(Color.parseColor("#77C285"))
                workSet.setCircleColor(Color.parseColor("#77C285"))
                workSet.setDrawCircles(true)
                workSet.setDrawValues(false)
                workSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                workSet.setFillColor(Color.parseColor("#77C285"))
                workSet.setDrawFilled(true)
                workSet.setFillDrawable(ResourcesCompat.getDrawable(resources, R.drawable.gongsi_plan, null))
                val finishSet = LineDataSet(finishChart, "")
                finishSet.setColor(Color.parseColor("#E56862"))
                finishSet.setCircleColor(Color.parseColor("#E56862"))
                finishSet.setDrawCircles(true)
                finishSet.setDrawValues(false)
                finishSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                finishSet.setFillColor(Color.parseColor("#E56862"))
                finishSet.setDrawFilled(true)
                finishSet.setFillDrawable(ResourcesCompat.getDrawable(resources, R.drawable.gongsi_real, null))
                val lineData = LineData(workSet, finishSet)
                binding.lineChart.setData(lineData)
                binding.lineChart.invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // An empty result clears the chart and the selection, and blanks the three values. The
            // labels keep the text from the last non-empty load.
            binding.lineChart.clear()
            currentDateView = null
            currentTongjiData = null
            binding.workerCountText.text = ""
            binding.finishCountText.text = ""
            binding.moneyText.text = ""
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTongjiDetail() {
        // Nothing changes while no entry is current, so the value texts keep their previous
        // contents.
        currentTongjiData?.let {
            binding.workerCountText.text = DateUtils.formatNumber(it.workercount)
            binding.finishCountText.text = DateUtils.formatNumber(it.finishcount)
            binding.moneyText.text = "￥" + DateUtils.formatNumber(it.allmoney)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGongchouTongjiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        UiHelper.onPageResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the two tracked list requests are passed to unsubscribe here. The calendar, member
        // and single-member loads keep no Subscription.
        unsubscribe(banzuGongchouSubscription)
        unsubscribe(xiaozuGongchouSubscription)
    }
}
