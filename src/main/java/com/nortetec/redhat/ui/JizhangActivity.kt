/*
 * Shows a month calendar of pay records for the project id stored in preferences, and lets the
 * user enter a wage for the selected day. init reads today into year, month and selectDate, builds
 * the grid with updateCalendar and fetches the month's records with loadJizhangList, which fills
 * the totals and picks todayJizhang for selectDate. A submit goes through jizhang to addJizhang
 * when todayJizhang is null, or to modifyJizhang otherwise, and both reload the list on success.
 * Month changes go through toShangMonth or toXiaMonth, which rebuild and reload; their callers
 * null todayJizhang first so the old month's record is not modified.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.JizhangCalendarAdapter
import com.nortetec.redhat.listener.OnItemClickedListener
import app.ui.binding.ActivityJizhangBinding
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.Jizhang
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import rx.Subscription
import java.util.Calendar

/**
 * 工时信息
 */
class JizhangActivity : BaseActivity() {
    private lateinit var binding: ActivityJizhangBinding
    /**
     * Holds only the latest list request from loadJizhangList; add and modify requests are not
     * kept, so onDestroy unsubscribes just this one.
     */
    private var subscription: Subscription? = null
    /**
     * Shared by reference with the adapter, so updateCalendar clears and refills it in place
     * instead of assigning a new list.
     */
    private val calendars = mutableListOf<CalendarData>()
    private val jizhangList = mutableListOf<Jizhang>()
    private lateinit var adapter: JizhangCalendarAdapter
    /**
     * The shown year and month, with month 1-based (1 to 12); if today's date text cannot be
     * parsed in init, both stay 0.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    private var type = 0
    /**
     * Selected day as yyyy-MM-dd; updateCalendar compares only its day part, while loadJizhangList
     * compares the whole string with each formatted workdate.
     */
    private var selectDate = ""
    private var projectId = 0
    /**
     * The record for selectDate, or null; jizhang uses it to choose between creating a record and
     * modifying this one by its userfinanceid.
     */
    private var todayJizhang: Jizhang? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJizhangBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    /**
     * Creates a record for selectDate; the reload on success lets loadJizhangList set todayJizhang
     * to the new record, so the next submit modifies it instead of adding another.
     */
    private fun addJizhang(unitPrice: Float, finishCount: Float = 0f) {
        ApiManager.getInstance().jizhang(
            projectId,
            type,
            finishCount,
            unitPrice,
            selectDate,
            object :
                SingleDataCallback<String>() {
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(t: String?) {
                    hideLoading()
                    showToast("记账成功")
                    loadJizhangList()
                }
            })
    }

    private fun addZeroIfNeed(number: Int): String {
        return Utils.padTwoDigits(number)
    }

    private fun hidekeyboard() {
        DateUtils.hideKeyboard(this, binding.priceInput)
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId
        // A parse failure is only logged; year, month and day then keep their previous values.
        try {
            val today = DateUtils.getCurrentDateText("yyyy-MM-dd")
            selectDate = today
            val dates = today.split("-")
            year = dates[0].toInt()
            month = dates[1].toInt()
            day = dates[2].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adapter = JizhangCalendarAdapter(this, calendars, jizhangList)
        adapter.setOnItemClickedListener(object : OnItemClickedListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClicked(
                data: Jizhang?,
                date: CalendarData
            ) {
                // Set before any navigation, so toShangMonth or toXiaMonth, called without
                // isResetDay, keep the clicked day selected in the month they move to.
                selectDate = date.date
                // A cell whose month differs from the shown month is a padding cell from a
                // neighbouring month, so clicking it changes month instead of selecting.
                val currentMonth = date.date.split("-")[1].toInt()
                if (currentMonth != month) {
                    todayJizhang = null
                    // Year wrap: while month 1 is shown, a month-12 cell belongs to the previous
                    // year, so it goes back, and any other month goes forward; month 12 is the
                    // mirror case.
                    if (month == 1) {
                        if (currentMonth == 12) {
                            toShangMonth()
                        } else {
                            toXiaMonth()
                        }
                    } else if (month == 12) {
                        if (currentMonth == 1) {
                            toXiaMonth()
                        } else {
                            toShangMonth()
                        }
                    } else {
                        if (currentMonth < month) {
                            toShangMonth()
                        } else {
                            toXiaMonth()
                        }
                    }
                } else {
                    // Same month: exactly one cell ends up selected, and the adapter's record for
                    // it, which may be null, becomes todayJizhang and fills the price input.
                    for (d in calendars) {
                        d.isSelected = false
                    }
                    date.isSelected = true
                    adapter.notifyDataSetChanged()
                    todayJizhang = data
                    updateJizhangType()
                }
            }
        })
        binding.calendarList.setAdapter(adapter)
        // Seven columns match updateCalendar, which pads the grid to whole Sunday-to-Saturday
        // weeks.
        binding.calendarList.setLayoutManager(GridLayoutManager(this, 7))
        binding.titleBar.setOnBackClickedListener{
            hidekeyboard()
            finish()
        }
        binding.previousMonth.setOnClickListener {
            todayJizhang = null
            toShangMonth(isResetDay = true)
        }
        binding.nextMonth.setOnClickListener {
            todayJizhang = null
            toXiaMonth(isResetDay = true)
        }
        binding.submitButton.setOnClickListener {
            val unitPrice = binding.priceInput.text.toString().trim()
            if (unitPrice.isEmpty()) {
                showToast("请输入工资")
                return@setOnClickListener
            }
            // toFloatOrNull returns null for text that is not a number, such as "1.2.3", so that
            // case is rejected together with zero and negative values.
            val price = unitPrice.toFloatOrNull()
            if (price == null || price <= 0) {
                showToast("工资必须大于0")
                return@setOnClickListener
            }
            hidekeyboard()
            jizhang(price)
        }
        updateCalendar()
        loadJizhangList()
    }

    private fun jizhang(unitPrice: Float, finishCount: Float = 0f) {
        if (todayJizhang == null) {
            addJizhang(unitPrice, finishCount)
        } else {
            modifyJizhang(unitPrice, finishCount)
        }
    }

    private fun loadJizhangList() {
        // On failure the list, count and total are reset to empty and zero, so the screen never
        // keeps the previous month's figures.
        subscription = ApiManager.getInstance().getJizhangList(
            projectId, year, month, object : ListDataCallback<Jizhang>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                    jizhangList.clear()
                    adapter.notifyDataSetChanged()
                    binding.totalAmount.setText(DateUtils.formatMoney(0.0))
                    binding.recordCount.setText("0")
                }

                override fun onStart() {
                    showLoading()
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(list: MutableList<Jizhang>?) {
                    hideLoading()
                    jizhangList.clear()
                    if (list != null && list.isNotEmpty()) {
                        jizhangList.addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                    // A type 0 record counts its unitprice once; any other type counts unitprice
                    // times finishcount. For example, 200 (type 0) plus 5 × 10 (type 1) gives 250.
                    var total = 0.0
                    for (item in jizhangList) {
                        total += (if (item.type == 0) {
                            item.unitprice
                        } else {
                            item.unitprice.times(item.finishcount)
                        })
                    }
                    binding.totalAmount.setText(DateUtils.formatMoney(total))
                    binding.recordCount.setText("${jizhangList.size}")
                    // Only the first record whose formatted workdate equals selectDate is used; if
                    // none matches, todayJizhang is left as it was.
                    for (item in jizhangList) {
                        val date = DateUtils.formatDate(item.workdate, "yyyy-MM-dd")
                        if (date == selectDate) {
                            todayJizhang = item
                            updateJizhangType()
                            break
                        }
                    }
                }
            }
        )
    }

    /**
     * Reached from jizhang only when todayJizhang is non-null, so its userfinanceid identifies the
     * record to change; type, count and price are sent as in addJizhang.
     */
    private fun modifyJizhang(unitPrice: Float, finishCount: Float = 0f) {
        ApiManager.getInstance().modifyJizhang(
            projectId,
            type,
            finishCount,
            unitPrice,
            todayJizhang?.userfinanceid ?: 0, object :
                SingleDataCallback<String>() {
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(t: String?) {
                    hideLoading()
                    showToast("记账成功")
                    loadJizhangList()
                }
            })
    }


    private fun refreshJizhang() {
        // Clears the input, because a month change may select a day without a record;
        // loadJizhangList refills it when a record matches selectDate.
        binding.priceInput.setText("")
        updateCalendar()
        loadJizhangList()
    }

    private fun toShangMonth(isResetDay: Boolean = false) {
        // Month 1 wraps to month 12 of the previous year; with isResetDay, selectDate becomes the
        // 1st of the new month, for example "<year-1>-12-01".
        if (month == 1) {
            year--
            month = 12
        } else {
            month--
        }
        if (isResetDay) {
            selectDate = "${year}-${addZeroIfNeed(month)}-01"
        }
        refreshJizhang()
    }

    private fun toXiaMonth(isResetDay: Boolean = false) {
        if (month == 12) {
            year++
            month = 1
        } else {
            month++
        }
        if (isResetDay) {
            selectDate = "${year}-${addZeroIfNeed(month)}-01"
        }
        refreshJizhang()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun updateCalendar() {
        calendars.clear()
        binding.monthText.setText("${month}月")
        binding.yearMonthText.setText("${year}年${month}月")
        val calendar = Calendar.getInstance()
        // first day of the month, so a later day cannot roll over into the next month
        calendar.set(year, month - 1, 1)
        val minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val monthStr = addZeroIfNeed(month)
        for (i in minDay..maxDay) {
            val data = CalendarData()
            data.year = year
            data.month = month
            data.day = i
            data.date = "${year}-${monthStr}-${addZeroIfNeed(i)}"
            // Only the day number is compared, so the cell with the same day as selectDate is
            // marked even when selectDate has just been set from a padding cell of another month.
            if (selectDate.isNotEmpty()) {
                val arr = selectDate.split("-")
                if (i == arr[2].toInt()) {
                    data.isSelected = true
                }
            }
            calendars.add(data)
        }
        calendar.set(
            Calendar.DAY_OF_MONTH,
            calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        )
        //当前月第一天星期几
        val weekCount = calendar[Calendar.DAY_OF_WEEK] - 1
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4) gets 3 leading cells.
        // Stepping back one day each time and inserting at index 0 keeps them in ascending order.
        for (i in 0 until weekCount) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val data = CalendarData()
            data.year = calendar[Calendar.YEAR]
            data.month = calendar[Calendar.MONTH] + 1
            data.day = calendar[Calendar.DAY_OF_MONTH]
            data.date =
                "${data.year}-${addZeroIfNeed(data.month)}-${addZeroIfNeed(data.day)}"
            calendars.add(0, data)
        }
        // The leading loop moved the calendar back, so it is reset to the shown month before the
        // last day is taken.
        calendar.set(year, month - 1, 1)
        //当前月最后一天
        calendar.set(
            Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        )
        // Saturday is 7, so a month ending on Thursday (5) gets 2 trailing cells and one ending on
        // Saturday gets none; the total cell count is then a multiple of 7.
        val lastDayWeekCount = 7 - calendar.get(Calendar.DAY_OF_WEEK)
        for (i in 0 until lastDayWeekCount) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val data = CalendarData()
            data.year = calendar[Calendar.YEAR]
            data.month = calendar[Calendar.MONTH] + 1
            data.day = calendar[Calendar.DAY_OF_MONTH]
            data.date =
                "${data.year}-${addZeroIfNeed(data.month)}-${addZeroIfNeed(data.day)}"
            calendars.add(data)
        }
        // The adapter receives the shown month, the same value the click handler compares against
        // to spot padding cells.
        adapter.setMonth(month)
        adapter.notifyDataSetChanged()
    }


    @SuppressLint("SetTextI18n")
    private fun updateJizhangType() {
        // Copied to a local so the null check smart-casts; todayJizhang is a mutable property and
        // cannot be smart-cast directly.
        val jizhang = todayJizhang
        if (jizhang != null) {
            binding.priceInput.setText(
                DateUtils.formatMoney(
                    jizhang.unitprice
                )
            )
        } else {
            binding.priceInput.setText("")
        }
    }

}
