/*
 * Shows one month as a seven-column calendar grid and, for one selected date, a list of members
 * who can be ticked and given a work count in half steps; the selection is then submitted to the
 * server. The intent extras set `type`, `taskId` and the starting date. When `type` is 0, the
 * members come from a team list (or a per-date team list, depending on `banzuDakaType`), and that
 * day's records are then merged into it before submitting through `banzuCheckIn`. Any other `type`
 * builds the list directly from that day's records and submits through `gongzhangShenheKaoqin`.
 * The adapter is constructed with `tongjiTimes` and `tongjiCalendar`, and the code refills those
 * same lists in place before calling `notifyDataSetChanged`. `Member` objects in `memebers` are
 * changed directly by the row buttons and read back on submit.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.BanzuDaka
import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.Member
import com.nortetec.redhat.data.GongchouTongji
import com.nortetec.redhat.data.TaskDaka
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.DateUtils
import app.ui.binding.ActivityBanzuDakaDetailBinding
import com.nortetec.redhat.helper.CommonHelper
import org.greenrobot.eventbus.EventBus
import app.adapter.CalendarAdapter
import java.util.Calendar

class BanzuDakaDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityBanzuDakaDetailBinding
    /**
     * Read once from the intent; 0 selects the check-in flow, and every other value selects the
     * second flow with its own loader and submit call.
     */
    private var type = 0
    private var taskId = 0
    /**
     * Kept in dash-separated form; it is split on "-" for display and compared by string equality
     * with cell dates built through `addZeroIfNeed`, so the extra must use the same zero padding
     * for a cell to be flagged.
     */
    var selectDate = ""
    /**
     * `year` and `month` (1..12) are the month the grid shows; the prev/next buttons change them,
     * and they can differ from the month in `selectDate`.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Number of selected members shown in `numTv`; it is recomputed after every list load and
     * adjusted by the select toggle only when `type` is 0.
     */
    private var chuqinCount = 0
    /**
     * Flattened list in which each fetched member is followed by its `childlist` entries; rows
     * mutate these objects and submit reads them.
     */
    private val memebers: MutableList<Member> = ArrayList()
    /**
     * `firstDay` and `lastDay` are overwritten by `updateCalendar` before `loadRangeDakaList` uses
     * them as the request range, so the initial 1 values are never sent.
     */
    private var firstDay = 1
    private var lastDay = 1
    /**
     * Server stats for the shown month; its size is used as the day count in the summary text.
     */
    private val tongjiCalendar: MutableList<GongchouTongji> = ArrayList()
    /**
     * Grid cells: the days of the shown month, plus padding days from the neighbouring months so
     * that the rows have seven cells each.
     */
    private val tongjiTimes: MutableList<CalendarData> = ArrayList()
    private lateinit var adapter: CalendarAdapter
    private var projectId = 0
    /**
     * Stays 0 until `loadBanzuDakaType` succeeds, so a date click before that takes the
     * `loadDakaInfo` path.
     */
    private var banzuDakaType = 0

    /**
     * Needs `binding` to be set first, and creates the adapter before `loadRangeDakaList`, because
     * `updateCalendar` calls `adapter.setMonth`.
     */
    private fun init() {
        type = intent.getIntExtra("type", 0)
        taskId = intent.getIntExtra("taskId", 0)
        // Throws if the "date" extra is missing; it also throws if the value does not have three
        // dash-separated integer parts.
        selectDate = intent.getStringExtra("date")!!
        projectId = PreferencesHelper.getInstance().projectId
        val list = selectDate.split("-").toTypedArray()
        year = list[0].toInt()
        month = list[1].toInt()
        day = list[2].toInt()
        updateSelectDate()
        updateChuqinCount()
        adapter = CalendarAdapter(this, tongjiTimes, tongjiCalendar)
        // A cell click changes only `selectDate` and the header; it does not rebuild the grid, so
        // the `isSelected` flags in `tongjiTimes` keep their values from the last rebuild. It then
        // reloads members for the new date by the same rules as the first load.
        adapter.setOnItemClickedListener { item ->
            selectDate = item.date
            updateSelectDate()
            if (type == 0) {
                if (banzuDakaType == 0) {
                    // 不分班组
                    loadDakaInfo()
                } else {
                    // 按班组分组
                    val dateStr = selectDate.replace("-", "")
                    loadBanzuMemberByDate(dateStr)
                }
            } else {
                loadDakaInfoByGongzhang()
            }
        }
        binding!!.calendarView.adapter = adapter
        binding!!.calendarView.layoutManager = GridLayoutManager(this, 7)
        // Moving back from January wraps to December of the previous year; `selectDate` is left
        // unchanged, so the members shown still belong to the old date.
        binding!!.prevBtn.setOnClickListener {
            if (month == 1) {
                year--
                month = 12
            } else {
                month--
            }
            loadRangeDakaList()
        }
        binding!!.nextBtn.setOnClickListener {
            if (month == 12) {
                year++
                month = 1
            } else {
                month++
            }
            loadRangeDakaList()
        }
        // Checks `chuqinCount` first and then the built list, because with a non-zero `type` the
        // count equals the list size even when nothing is ticked.
        binding!!.submitBtn.setOnClickListener {
            if (chuqinCount == 0) {
                showToast("请选择出勤人员")
                return@setOnClickListener
            }
            val todayQiandaos: MutableList<BanzuDaka> = ArrayList()
            for (member in memebers) {
                // An entry is built for every member but kept only when ticked, and it carries the
                // member's current half-step work count.
                val qiando = BanzuDaka(
                    member.userid, member.workcount
                )
                if (member.isSelect) {
                    todayQiandaos.add(qiando)
                }
            }

            if (todayQiandaos.isEmpty()) {
                showToast("请选择出勤人员")
                return@setOnClickListener
            }

            // The selected date is sent as the Int formed by its digits with the dashes removed.
            val date = selectDate.replace("-", "").toInt()
            // The check-in success path reloads the month stats and posts `SystemEvent(19, map)`
            // with the date and `taskId`; the other success path only shows a toast.
            if (type == 0) {
                ApiManager.getInstance()
                    .banzuCheckIn(
                        projectId,
                        taskId,
                        date,
                        todayQiandaos,
                        object : SingleDataCallback<String?>() {
                            override fun onFailed(message: String?) {
                                hideLoading()
                                showToast(message)
                            }

                            override fun onStart() {
                                showLoading()
                            }

                            override fun onSuccess(data: String?) {
                                hideLoading()
                                showToast("打卡完成")
                                loadRangeDakaList()
                                val map: MutableMap<String, Any?> =
                                    HashMap()
                                map["date"] = selectDate
                                map["taskId"] = taskId
                                EventBus.getDefault().post(
                                    SystemEvent(19, map)
                                )
                            }
                        })
            } else {
                ApiManager.getInstance()
                    .gongzhangShenheKaoqin(
                        projectId,
                        taskId,
                        date,
                        todayQiandaos,
                        object : SingleDataCallback<String?>() {
                            override fun onFailed(message: String?) {
                                hideLoading()
                                showToast(message)
                            }

                            override fun onStart() {
                                showLoading()
                            }

                            override fun onSuccess(data: String?) {
                                hideLoading()
                                showToast("审核完成")
                            }
                        })
            }
        }
        // The month stats request runs alongside the member requests below, and each one calls
        // `showLoading` and `hideLoading` on its own.
        loadRangeDakaList()

        // For `type` 0 the grouping mode is fetched first, and the members load inside its
        // callback.
        if (type == 0) {
            binding!!.toolbar.setTitle("班组打卡")
            // 先获取打卡方式
            loadBanzuDakaType()
        } else {
            binding!!.toolbar.setTitle("审核考勤")
            loadDakaInfoByGongzhang()
        }
    }

    /**
     * A non-null result is stored and picks the member source; a null result loads nothing. On
     * failure, the code falls back to `loadBanzuMember` and leaves `banzuDakaType` unchanged.
     */
    private fun loadBanzuDakaType() {
        ApiManager.getInstance().getBanzuDakaType(projectId,object: SingleDataCallback<Int?>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: Int?) {
                data?.let {
                    banzuDakaType = it
                    if(banzuDakaType == 0){
                        // 不分班组
                        loadBanzuMember()
                    }else{
                        // 按日期获取带班组的成员
                        val dateStr = selectDate.replace("-", "")
                        loadBanzuMemberByDate(dateStr)
                    }
                }
            }
            override fun onFailed(message: String?) {
                // 获取打卡方式失败时按不分班组加载
                loadBanzuMember()
            }
        })
    }

    /**
     * Rebuilds `memebers` by flattening one level: each member is followed by its direct children,
     * and the children's own child lists are not walked. It then calls `loadDakaInfo` to merge the
     * day's records; on failure the old list stays as it was.
     */
    private fun loadBanzuMember() {
        ApiManager.getInstance().getBanzuDakaMemberList(projectId,object: ListDataCallback<Member>() {
            override fun onStart() {
                showLoading()
            }

            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun onSuccess(data: List<Member>?) {
                hideLoading()
                memebers.clear()
                if (data != null && data.isNotEmpty()) {
                    for (member in data) {
                        memebers.add(member)
                        if (member.childlist != null && member.childlist!!.isNotEmpty()) {
                            for (child in member.childlist!!) {
                                memebers.add(child)
                            }
                        }
                    }
                }

                loadDakaInfo()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * Uses the same flattening and merge as `loadBanzuMember`, but takes the list from the
     * per-date request; `date` must be digits only, or `toInt` throws.
     */
    private fun loadBanzuMemberByDate(date: String) {
        ApiManager.getInstance().getBanzuMemberByDate(projectId,taskId,date.toInt(),object: ListDataCallback<Member>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: List<Member>?) {
                hideLoading()
                memebers.clear()
                if (data != null && data.isNotEmpty()) {
                    for (member in data) {
                        memebers.add(member)
                        if (member.childlist != null && member.childlist!!.isNotEmpty()) {
                            for (child in member.childlist!!) {
                                memebers.add(child)
                            }
                        }
                    }
                }

                loadDakaInfo()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * Merges the selected day's records into the current list. When the list is empty, no request
     * is made, the count drops to 0 and every row is removed.
     */
    private fun loadDakaInfo() {
        if (memebers.isEmpty()) {
            chuqinCount = 0
            updateChuqinCount()
            updateMember()
            return
        }

        val date = selectDate.replace("-", "").toInt()
        ApiManager.getInstance().getSomedayCheckInList(
            projectId, taskId, date,
            object : ListDataCallback<TaskDaka>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: List<TaskDaka>?) {
                    hideLoading()
                    chuqinCount = 0
                    //先重置成员状态
                    for (member in memebers) {
                        member.workcount = 1.0
                        member.isSelect = false
                    }
                    if (data != null && !data.isEmpty()) {
                        for (daka in data) {
                            var hasItem = false
                            // Matches on `userid` and stops at the first hit; a record with no
                            // match is appended as a new ticked member. Example: list A, B and
                            // records B 1.5, C 0.5 give A unticked at 1.0, B ticked at 1.5 and C
                            // appended ticked at 0.5, so the count is 2.
                            for (member in memebers) {
                                if (member.userid == daka.userid) {
                                    hasItem = true
                                    member.workcount = daka.workercount.toDouble()
                                    member.isSelect = true
                                    break
                                }
                            }

                            if (!hasItem) {
                                val member = Member()
                                member.userid = daka.userid
                                member.workcount = daka.workercount.toDouble()
                                member.isSelect = true
                                member.avatar = daka.avatar
                                member.nickname = daka.nickname
                                memebers.add(member)
                            }
                        }
                    }

                    // The count comes from the flags rather than `data.size`, so repeated records
                    // for one `userid` are counted once.
                    for (member in memebers) {
                        if (member.isSelect) {
                            chuqinCount++
                        }
                    }

                    updateChuqinCount()
                    updateMember()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
    }

    /**
     * Replaces the whole list with the day's records. When `state` is 0, a record is unticked and
     * uses `workercount`; otherwise it is ticked and uses `gongzhangworkercount`. The count is set
     * to the list size, and toggles do not change it in this mode.
     */
    private fun loadDakaInfoByGongzhang() {
        val date = selectDate.replace("-", "").toInt()
        ApiManager.getInstance().getSomedayCheckInList(
            projectId,
            taskId,
            date,
            object : ListDataCallback<TaskDaka>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: List<TaskDaka>?) {
                    hideLoading()
                    memebers.clear()
                    if (data != null && !data.isEmpty()) {
                        for (daka in data) {
                            val member = Member()
                            member.userid = daka.userid
                            member.workcount = if ((daka.state == 0)) daka.workercount.toDouble() else daka.gongzhangworkercount.toDouble()
                            member.isSelect = daka.state != 0
                            member.avatar = daka.avatar
                            member.nickname = daka.nickname
                            memebers.add(member)
                        }
                    }
                    chuqinCount = memebers.size
                    updateChuqinCount()
                    updateMember()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
    }

    /**
     * Rebuilds the grid first so that `firstDay` and `lastDay` match the shown month; the month
     * and day in the range strings are not zero padded. A failure only hides the loading
     * indicator.
     */
    fun loadRangeDakaList() {
        updateCalendar()

        val start = year.toString() + "-" + month + "-" + firstDay
        val end = year.toString() + "-" + month + "-" + lastDay
        ApiManager.getInstance().getBanzuRangeDakaList(
            projectId,
            taskId,
            start,
            end,
            object : ListDataCallback<GongchouTongji>() {
                override fun onStart() {
                    showLoading()
                }

                @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
                override fun onSuccess(data: List<GongchouTongji>?) {
                    hideLoading()
                    tongjiCalendar.clear()
                    if (data != null && !data.isEmpty()) {
                        tongjiCalendar.addAll(data)
                    }

                    // The total adds up `workercount` across the entries. For example, three
                    // entries of 1, 0.5 and 1.5 show 3 days and a total of 3.
                    var tongjiGongri = 0f
                    run {
                        for (stat in tongjiCalendar) {
                            tongjiGongri += stat.workercount
                        }
                    }
                    binding!!.summaryTv.text = (month.toString() + "月共出勤" + tongjiCalendar.size + "天，已贡献" + formatNumber(
                        tongjiGongri.toDouble()
                    ) + "工日")

                    adapter.notifyDataSetChanged()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun updateCalendar() {
        tongjiTimes.clear()
        binding!!.dateTitle.text =
            year.toString() + "年" + month + "月"

        // 以当月1日定位，避免选中日超出目标月天数时滚到下个月
        val calendar = Calendar.getInstance()
        // `Calendar` months start at 0, hence `month - 1`.
        calendar.set(year, month - 1, 1)

        firstDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        val monthStr = addZeroIfNeed(month)
        for (i in firstDay..lastDay) {
            val datetime = CalendarData()
            datetime.year = year
            datetime.month = month
            datetime.day = i
            datetime.date = year.toString() + "-" + monthStr + "-" + addZeroIfNeed(i)
            // Only cells of the shown month can be flagged; padding cells never are.
            if (datetime.date == selectDate) {
                datetime.isSelected = true
            }

            tongjiTimes.add(datetime)
        }

        //添加上一个月的日期
        calendar[Calendar.DATE] = 1
        val week = calendar[Calendar.DAY_OF_WEEK] - 1
        for (i in 0 until week) {
            calendar.add(Calendar.DATE, -1)
            val datetime = CalendarData()
            datetime.year = calendar[Calendar.YEAR]
            datetime.month = calendar[Calendar.MONTH] + 1
            datetime.day = calendar[Calendar.DATE]
            datetime.date = (datetime.year.toString() + "-" + addZeroIfNeed(datetime.month) + "-"
                    + addZeroIfNeed(datetime.day))
            // Inserting at index 0 while walking backwards leaves the padding days in ascending
            // order.
            tongjiTimes.add(0, datetime)
        }

        //添加下一个月的日期
        calendar[year, month - 1] = 1
        calendar[Calendar.DATE] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        var nextRemaining = 7 - calendar[Calendar.DAY_OF_WEEK]
        for (i in 0 until nextRemaining) {
            calendar.add(Calendar.DATE, 1)
            val datetime = CalendarData()
            datetime.year = calendar[Calendar.YEAR]
            datetime.month = calendar[Calendar.MONTH] + 1
            datetime.day = calendar[Calendar.DATE]
            datetime.date = (datetime.year.toString() + "-" + addZeroIfNeed(datetime.month) + "-"
                    + addZeroIfNeed(datetime.day))
            tongjiTimes.add(datetime)
        }

        adapter.setMonth(month)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun updateChuqinCount() {
        binding!!.numTv.text = "总出勤" + chuqinCount + "人"
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun updateMember() {
        binding!!.tongjiContainer.removeAllViews()
        for (member in memebers) {
            val baseView =
                LayoutInflater.from(this).inflate(R.layout.item_banzu_daka, null)
            val avatar = baseView.findViewById<ImageView>(R.id.avatar)
            val name = baseView.findViewById<TextView>(R.id.name)
            val gongri = baseView.findViewById<TextView>(R.id.gongri)
            val jian = baseView.findViewById<ImageView>(R.id.jian)
            val jia = baseView.findViewById<ImageView>(R.id.jia)
            val select = baseView.findViewById<ImageView>(R.id.select)

            name.text = member.nickname
            gongri.text = formatNumber(member.workcount.toDouble()) + "工日"
            CommonHelper.loadAvatar(this, avatar, member.avatar)

            if (member.isSelect) {
                select.setImageResource(R.drawable.ic_banzu_daka_select)
                jia.setImageResource(R.drawable.ic_banzu_daka_jia)
                jian.setImageResource(R.drawable.ic_banzu_daka_jian)
            } else {
                select.setImageResource(R.drawable.ic_banzu_daka_no_select)
                jia.setImageResource(R.drawable.ic_banzu_daka_jia_no)
                jian.setImageResource(R.drawable.ic_banzu_daka_jian_no)
            }

            // The plus and minus buttons act only on ticked members, stepping by 0.5 within
            // 0.5..2. For example, 1.5 goes to 2.0 and then stays there; 1.0 goes to 0.5 and then
            // stays there.
            jia.setOnClickListener {
                if (member.isSelect) {
                    member.workcount = member.workcount + 0.5f
                    if (member.workcount > 2) {
                        member.workcount = 2.0
                    }

                    gongri.text = formatNumber(member.workcount.toDouble()) + "工日"
                }
            }

            jian.setOnClickListener {
                if (member.isSelect) {
                    member.workcount = member.workcount - 0.5f
                    if (member.workcount < 0.5f) {
                        member.workcount = 0.5
                    }

                    gongri.text = formatNumber(member.workcount.toDouble()) + "工日"
                }
            }

            // Toggling flips the flag and the icons but keeps the work count, and the count
            // changes only for `type` 0.
            select.setOnClickListener {
                member.isSelect = !member.isSelect
                if (member.isSelect) {
                    select.setImageResource(R.drawable.ic_banzu_daka_select)
                    jia.setImageResource(R.drawable.ic_banzu_daka_jia)
                    jian.setImageResource(R.drawable.ic_banzu_daka_jian)
                    if (type == 0) {
                        ++chuqinCount
                    }
                    updateChuqinCount()
                } else {
                    select.setImageResource(R.drawable.ic_banzu_daka_no_select)
                    jia.setImageResource(R.drawable.ic_banzu_daka_jia_no)
                    jian.setImageResource(R.drawable.ic_banzu_daka_jian_no)
                    if (type == 0) {
                        --chuqinCount
                    }
                    updateChuqinCount()
                }
            }

            binding!!.tongjiContainer.addView(baseView)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectDate() {
        val list = selectDate.split("-").toTypedArray()
        val monthStr = list[1]
        val dayStr = list[2]
        binding!!.banzuDate.text = monthStr + "月" + dayStr + "日"
    }

    private fun addZeroIfNeed(num: Int): String {
        return CommonHelper.padZero(num)
    }

    private fun formatNumber(num: Double): String {
        return DateUtils.formatNumber(num)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before `init`, because `init` reads views through it.
        binding = ActivityBanzuDakaDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        init()
    }

    override fun onResume() {
        super.onResume()
        CommonHelper.onPageResume(this)
    }
}
