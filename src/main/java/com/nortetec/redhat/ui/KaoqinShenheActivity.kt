/*
 * Shows an attendance review screen with a month calendar grid on top and, below it, the check-in
 * rows for one selected date, each with approve and modify actions. init reads the current user
 * and project, sets today as the selected date and wires the month arrows, the modify panel and
 * the grid. It then fetches the month and the day. The user's isgroupheader flag picks which
 * server calls loadCalendar and loadMember use. Their results go through ListDataCallback objects
 * into updateCalendar and updateMember, which rebuild the grid list and the member views. The no
 * button and the submit button share modifyUserId, and ModifyKaoqinCallback reloads both views
 * after a change.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.ui.ShowPictureWithPageActivity
import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.GongchouTongji
import com.nortetec.redhat.data.TaskDaka
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback

import app.adapter.CalendarAdapter

import java.util.ArrayList
import java.util.Calendar

import com.nortetec.redhat.util.DateUtils

import app.ui.binding.KaoqinShenheBinding

import com.nortetec.redhat.helper.UiHelper

class KaoqinShenheActivity : BaseActivity() {

    /**
     * Calendar month being shown. month is 1-based (January is 1), so it is passed to Calendar as
     * month - 1, and the arrow handlers wrap it between 1 and 12.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    private lateinit var adapter: CalendarAdapter

    /**
     * Per-day records returned by the server for the shown month; its size and its summed
     * workercount feed the month summary.
     */
    private val tongjiCalendar = mutableListOf<GongchouTongji>()
    /**
     * Grid cells built by updateCalendar, including padding days from the neighbouring months. The
     * adapter was created with this list, so it is refilled in place and never reassigned.
     */
    private val tongjiTimes = mutableListOf<CalendarData>()
    private lateinit var binding: KaoqinShenheBinding
    private var projectId: Int = 0
    /**
     * Date in yyyy-MM-dd form whose check-ins are listed. It starts as today and changes when a
     * grid cell is tapped. updateMember splits it on dashes, so it must keep three parts.
     */
    private var selectDate = ""
    /**
     * Usersignid of the row whose no button was tapped last; submit sends it with the new work
     * amount.
     */
    private var modifyUserId: Int = 0
    /**
     * While this is null, loadCalendar and loadMember do nothing.
     */
    private var user: User? = null

    private fun addZeroIfNeed(number: Int): String {
        return UiHelper.padZero(number)
    }

    private fun hidekeyboard() {
        DateUtils.hideKeyboard(this, binding.workInput)
    }

    /**
     * Needs binding to be inflated first, because every listener and the grid are attached through
     * it. If parsing today's date throws, the exception is only printed.
     */
    private fun init() {
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId
        try {
            val currentDate = DateUtils.getCurrentDateText("yyyy-MM-dd")
            selectDate = currentDate
            val date = selectDate.split("-")
            year = date[0].toInt()
            month = date[1].toInt()
            day = date[2].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adapter = CalendarAdapter(this, tongjiTimes, tongjiCalendar)
        // A tapped cell may be a padding day of the previous or next month; its date is still used
        // as is to load that day's members.
        adapter.setOnItemClickedListener { item ->
            selectDate = item.date
            loadMember()
        }
        binding.calendarList.adapter = adapter
        // Seven columns give one row per week, matching the Sunday-to-Saturday padding built in
        // updateCalendar.
        binding.calendarList.layoutManager = GridLayoutManager(this, 7)

        // Example: from January 2024 this goes to December 2023. Only the calendar reloads; the
        // member list keeps the selected date.
        binding.prevMonth.setOnClickListener {
            if (month == 1) {
                year--
                month = 12
            } else {
                month--
            }
            loadCalendar()
        }

        binding.nextMonth.setOnClickListener {
            if (month == 12) {
                year++
                month = 1
            } else {
                month++
            }
            loadCalendar()
        }

        // Tapping the modify panel closes it and the keyboard without sending anything.
        binding.modifyLayout.setOnClickListener {
            hidekeyboard()
            it.visibility = View.GONE
        }

        // This button is reached through the panel opened by a row's no button, which sets
        // modifyUserId first. The input and the panel are cleared before the request starts, so
        // after a failed request the value must be typed again.
        binding.submit.setOnClickListener { v ->
            val value = binding.workInput.text.toString().trim()
            if (value.isEmpty()) {
                showToast("请输入实际出工量")
                return@setOnClickListener
            }
            // Zero is accepted; negative values and text that is not a number are refused.
            val workcount = value.toFloatOrNull()
            if (workcount == null || workcount < 0f) {
                showToast("请输入正确的实际出工量")
                return@setOnClickListener
            }
            hidekeyboard()
            binding.workInput.setText("")
            binding.modifyLayout.visibility = View.GONE
            // On success the callback reloads both the calendar and the member list.
            ApiManager.getInstance().modifyKaoqin(projectId, modifyUserId, value.toFloat(), ModifyKaoqinCallback(this))
        }
        loadCalendar()
        loadMember()
    }

    /**
     * On failure only the loading indicator is hidden. The message is not shown, and the previous
     * month's data stays in tongjiCalendar.
     */
    private fun loadBanzuCalendar() {
        ApiManager.getInstance()
            .getBanzuKaoqinShenhe(projectId, year, month, object : ListDataCallback<GongchouTongji>() {
                override fun onSuccess(result: List<GongchouTongji>?) {
                    hideLoading()
                    // A null or empty result still clears the list, so the grid shows the month
                    // with no records.
                    tongjiCalendar.clear()
                    if (result != null && result.isNotEmpty()) {
                        tongjiCalendar.addAll(result)
                    }
                    updateCalendar()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                }

                override fun onStart() {
                    showLoading()
                }

            })
    }

    /**
     * On success the result goes to updateMember; a null result there produces no rows.
     */
    private fun loadBanzuMember() {
        ApiManager.getInstance()
            .getBanzuKaoqinShenheMember(projectId, selectDate, object : ListDataCallback<TaskDaka>() {
                override fun onSuccess(result: List<TaskDaka>?) {
                    hideLoading()
                    updateMember(result)
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                }

                override fun onStart() {
                    showLoading()
                }

            })
    }

    /**
     * Internal so ModifyKaoqinCallback can refresh after a change. Users with isgroupheader 1 use
     * the Xiaozu endpoints; all others use the Banzu ones.
     */
    internal fun loadCalendar() {
        user?.let {
            if (it.isgroupheader == 1) {
                loadXiaozuCalendar()
            } else {
                loadBanzuCalendar()
            }
        }
    }

    /**
     * Makes the same isgroupheader choice as loadCalendar, with selectDate as the day.
     */
    internal fun loadMember() {
        user?.let {
            if (it.isgroupheader == 1) {
                loadXiaozuMember()
            } else {
                loadBanzuMember()
            }
        }
    }

    /**
     * Same flow as loadBanzuCalendar, using the other endpoint.
     */
    private fun loadXiaozuCalendar() {
        ApiManager.getInstance()
            .getXiaozuKaoqinShenhe(projectId, year, month, object : ListDataCallback<GongchouTongji>() {
                override fun onSuccess(result: List<GongchouTongji>?) {
                    hideLoading()
                    tongjiCalendar.clear()
                    if (result != null && result.isNotEmpty()) {
                        tongjiCalendar.addAll(result)
                    }
                    updateCalendar()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                }

                override fun onStart() {
                    showLoading()
                }

            })
    }

    /**
     * Same flow as loadBanzuMember, using the other endpoint.
     */
    private fun loadXiaozuMember() {
        ApiManager.getInstance()
            .getXiaozuKaoqinShenheMember(projectId, selectDate, object : ListDataCallback<TaskDaka>() {
                override fun onSuccess(result: List<TaskDaka>?) {
                    hideLoading()
                    updateMember(result)
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                }

                override fun onStart() {
                    showLoading()
                }

            })
    }

    /**
     * Rebuilds tongjiTimes from year and month. It adds every day of the month, then leading days
     * of the previous month and trailing days of the next, so the list fills whole Sunday-first
     * weeks. Example for March 2024: March 1 is a Friday, so 6 - 1 = 5 days (Feb 25 to 29) are
     * prepended. March 31 is a Sunday, so 7 - 1 = 6 days (Apr 1 to 6) are appended, giving 42
     * cells in 6 rows.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun updateCalendar() {
        tongjiTimes.clear()
        binding.monthText.text = "${year}" + "年" + month + "月"
        var totalUser = 0.0f
        tongjiCalendar.forEach { totalUser += it.workercount }
        binding.monthSummary.text = "${month}月共出勤${tongjiCalendar.size}天，已贡献${DateUtils.formatNumber(totalUser)}工日"
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, 1)
        val firstDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val mMonth = addZeroIfNeed(month)
        for (i in firstDay..lastDay) {
            val calendarData = CalendarData()
            calendarData.year = year
            calendarData.month = month
            calendarData.day = i
            calendarData.date = year.toString() + "-" + mMonth + "-" + addZeroIfNeed(i)
            tongjiTimes.add(calendarData)
        }
        // Pad the grid with days of the previous and next month so it fills whole weeks
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        // Number of weekdays before the 1st, counted from Sunday; 0 when the month starts on a
        // Sunday.
        val day = calendar[Calendar.DAY_OF_WEEK] - Calendar.SUNDAY
        for (i in 0 until day) {
            calendar.add(Calendar.DATE, -1)
            val calendarData = CalendarData()
            calendarData.year = calendar[Calendar.YEAR]
            calendarData.month = calendar[Calendar.MONTH] + 1
            calendarData.day = calendar[Calendar.DATE]
            calendarData.date =
                calendarData.year.toString() + "-" + addZeroIfNeed(calendarData.month) + "-" + addZeroIfNeed(
                    calendarData.day
                )
            // Each step moves one day further back and inserts at the front, so the earliest
            // padding day ends up first.
            tongjiTimes.add(0, calendarData)
        }
        // The calendar was moved into the previous month above, so it is reset to this month
        // before jumping to its last day.
        calendar.set(year, month - 1, 1)
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        // 0 when the month ends on a Saturday, so nothing is appended.
        val nextDay = Calendar.SATURDAY - calendar[Calendar.DAY_OF_WEEK]
        for (i in 0 until nextDay) {
            calendar.add(Calendar.DATE, 1)
            val calendarData = CalendarData()
            calendarData.year = calendar[Calendar.YEAR]
            calendarData.month = calendar[Calendar.MONTH] + 1
            calendarData.day = calendar[Calendar.DATE]
            calendarData.date =
                calendarData.year.toString() + "-" + addZeroIfNeed(calendarData.month) + "-" + addZeroIfNeed(
                    calendarData.day
                )
            tongjiTimes.add(calendarData)
        }
        adapter.setMonth(month)
        // Full refresh, because tongjiTimes was cleared and rebuilt.
        adapter.notifyDataSetChanged()
    }

    /**
     * Replaces all rows in memberContainer with one inflated row per member and recomputes the day
     * summary. A row with isgroupheader 1 shows the group info line and adds each child to both
     * totals, on top of the header's own workercount. Example: two plain rows with 1 and 0.5, plus
     * a header with 0 and three children of 1 each, give 6 people and 4.5.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    private fun updateMember(memebers: List<TaskDaka>?) {
        binding.memberContainer.removeAllViews()
        var totalUser = 0
        var totalDay = 0f
        memebers?.forEach { member ->
            totalUser++
            totalDay += member.workercount
            val view = LayoutInflater.from(this).inflate(R.layout.item_kaoqin_shenhe_member, null)
            val avatar = view.findViewById<ImageView>(R.id.avatar)
            val groupText = view.findViewById<TextView>(R.id.group_text)
            val name = view.findViewById<TextView>(R.id.name)
            val rightView = view.findViewById<View>(R.id.right_view)
            val time = view.findViewById<TextView>(R.id.time)
            val count = view.findViewById<TextView>(R.id.count)
            val seeImage = view.findViewById<View>(R.id.see_image)
            val yes = view.findViewById<ImageView>(R.id.yes)
            val no = view.findViewById<ImageView>(R.id.no)
            val groupInfo = view.findViewById<TextView>(R.id.group_info)
            name.text = member.nickname
            UiHelper.loadAvatar(this, avatar, member.avatar)
            // Approve is offered only for state 0. AgreeKaoqinCallback hides this icon after a
            // successful approval without reloading the list.
            yes.visibility = if (member.state == 0) View.VISIBLE else View.INVISIBLE
            if (member.isgroupheader == 1) {
                groupText.visibility = View.VISIBLE
                rightView.visibility = View.GONE
                groupInfo.visibility = View.VISIBLE
                var teamnum = 0
                var personCount = 0f
                member.childlist?.forEach { child ->
                    teamnum++
                    personCount += child.workercount
                    totalUser++
                    totalDay += child.workercount
                }
                groupInfo.text = "组内共${teamnum}人打卡，共计${DateUtils.formatNumber(personCount)}工日"
            } else {
                groupText.visibility = View.GONE
                rightView.visibility = View.VISIBLE
                groupInfo.visibility = View.GONE
                time.text =
                    DateUtils.formatDate(member.startdate, "HH:mm") + "-" + DateUtils.formatDate(member.enddate, "HH:mm")
                // Opens the picture viewer with whichever of the start and end images are
                // non-empty, in that order; nothing happens when both are empty.
                seeImage.setOnClickListener {
                    val images = mutableListOf<String>()
                    if (!TextUtils.isEmpty(member.startimg)) {
                        images.add(member.startimg!!)
                    }
                    if (!TextUtils.isEmpty(member.endimg)) {
                        images.add(member.endimg!!)
                    }
                    if (images.isNotEmpty()) {
                        val intent = Intent(this, ShowPictureWithPageActivity::class.java)
                        intent.putStringArrayListExtra("images", ArrayList(images))
                        startActivity(intent)
                    }
                }
                count.text = DateUtils.formatNumber(member.workercount) + "工日"
            }
            // Approve and modify listeners are set on header rows too, each using that row's
            // usersignid.
            yes.setOnClickListener {
                ApiManager.getInstance()
                    .agreeKaoqin(
                        projectId,
                        member.usersignid,
                        AgreeKaoqinCallback(
                            this,
                            yes
                        )
                    )
            }
            no.setOnClickListener {
                // Stored for the submit button, since the panel itself keeps no link to the row.
                modifyUserId = member.usersignid
                binding.modifyLayout.visibility = View.VISIBLE
            }
            binding.memberContainer.addView(view)
        }
        // Relies on selectDate having the yyyy-MM-dd shape set by init or by a grid cell.
        val date = selectDate.split("-")
        binding.dateText.text = date[1] + "月" + date[2] + "日"
        binding.memberSummary.text = "共计" + totalUser + "人打卡，出工量为" + DateUtils.formatNumber(totalDay) + "工日"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before init runs, because init reads it throughout.
        binding = KaoqinShenheBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        UiHelper.onPageResume(this)
    }

}
