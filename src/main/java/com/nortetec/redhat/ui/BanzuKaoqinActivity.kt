/*
 * Shows one task and a calendar of its day entries, and lets the user pick a day to view or submit
 * which members worked and for how many hours. Every onResume runs loadDetail, which fetches the
 * task. loadTongji then fetches the day entries, pads them to whole weeks for the seven-column
 * grid and chooses currentTongji. loadTongjiDetail fetches that day's members and shows one of
 * three panels. updateMembers builds the member rows and sets the confirm button, whose click
 * either reopens editing or sends the selected members through ApiManager with CheckInCallback,
 * which restarts the chain on success.
 */
package com.nortetec.redhat.ui

import app.adapter.KaoqinTongjiAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.BanzuDaka
import com.nortetec.redhat.data.Member
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskKaoqinTongji
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import app.config.AppConfig
import app.ui.binding.ActivityBanzuKaoqinBinding
import com.nortetec.redhat.helper.UiHelper
import com.nortetec.redhat.util.DateUtils
import rx.Subscription
import java.util.ArrayList
import java.util.Calendar

class BanzuKaoqinActivity : BaseActivity() {
    private lateinit var binding: ActivityBanzuKaoqinBinding
    private var projectId = 0
    private var taskId = 0
    private lateinit var task: Task
    private var user: User? = null
    /**
     * The day entry selected in the grid. It supplies the date for every member and check-in
     * request, and its shenheState decides whether rows are editable.
     */
    private var currentTongji: TaskKaoqinTongji? = null
    /**
     * Date passed in the intent, expected with dashes. loadTongji turns it into dotted form to
     * find the day to flag, and a grid click overwrites it.
     */
    private var sDate: String? = ""
    private lateinit var adapter: KaoqinTongjiAdapter
    private val tongjiList = ArrayList<TaskKaoqinTongji>()
    private var subscription: Subscription? = null
    private val members = ArrayList<Member>()
    /**
     * The members currently rendered as rows. In editable mode it holds every member of the day,
     * so its size is not the attendance count.
     */
    private var selectMembers = ArrayList<Member>()
    /**
     * Number of selected rows in editable mode. updateMembers resets it, and each select toggle
     * moves it by one.
     */
    private var workderCount = 0

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun init() {
        sDate = intent.getStringExtra("date")
        taskId = intent.getIntExtra("id", 0)
        projectId = PreferencesHelper.getInstance().projectId
        user = DatabaseHelper.getInstance().currentUser
        adapter = KaoqinTongjiAdapter(this, tongjiList)
        // Only one entry may carry isToday, so all are cleared before the clicked one is flagged.
        // Copying issign into shenheState discards any earlier switch into editing, so reselecting
        // a day shows its server state again.
        adapter.setOnItemClickedListener {
            for (tongji in tongjiList) {
                tongji.isToday = false
            }
            currentTongji = it
            if (currentTongji != null) {
                currentTongji!!.isToday = true
                currentTongji!!.shenheState = currentTongji!!.issign
            }
            adapter.notifyDataSetChanged()
            // Stored in the dashed form the intent uses, so the dash-to-dot conversion in
            // loadTongji still matches it.
            sDate = DateUtils.formatServerDate(currentTongji?.startdate, "yyyy-MM-dd")
            loadTongjiDetail()
        }
        binding.tongjiRecycler.setAdapter(adapter)
        // Seven columns, one per weekday, which is why loadTongji pads the list to whole weeks.
        binding.tongjiRecycler.setLayoutManager(GridLayoutManager(this, 7))
        binding.confirmButton.setOnClickListener {
            // updateMembers sets the correction label whenever the day is not in editable state.
            // Switching shenheState to 0 and rebuilding makes the rows editable without a server
            // call.
            if (binding.confirmButton.text == "打卡修正") {
                currentTongji?.shenheState = 0
                updateMembers()
            } else {
                // Only rows still selected are sent, each with the hours adjusted through its plus
                // and minus buttons.
                val selectMembers = ArrayList<BanzuDaka>()
                for (member in this.selectMembers) {
                    if (member.isSelect) {
                        selectMembers.add(BanzuDaka(member.userid, member.workcount))
                    }
                }
                if (selectMembers.isEmpty()) {
                    showToast("请选择出勤工人")
                    return@setOnClickListener
                }
                // The request takes the day as an integer whose digits follow yyyyMMdd.
                val date = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd").toInt()
                ApiManager.getInstance().banzuCheckIn(projectId, taskId, date, selectMembers, CheckInCallback(this))
            }
        }
    }

    /**
     * Public because CheckInCallback calls it after a successful check-in. onResume calls it too,
     * so every return to the screen refetches the task and everything loaded after it.
     */
    fun loadDetail() {
        ApiManager.getInstance().getTaskDetail(taskId, object : SingleDataCallback<Task>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(t: Task?) {
                hideLoading()
                if (t != null) {
                    // The grid is loaded only once the task arrives. A null task leaves the screen
                    // unchanged.
                    task = t
                    updateDetail()
                    loadTongji()
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                // Without the task the screen has nothing to show, so a failed fetch closes it.
                finish()
            }
        })
    }

    private fun loadTongji() {
        // Cancels a grid request still in flight, so two overlapping loads, for example from
        // onResume and from a check-in reply, cannot both append to tongjiList.
        unsubscribe(subscription)
        subscription = ApiManager.getInstance().getTaskKaoqinTongji(projectId, taskId, object : ListDataCallback<TaskKaoqinTongji>() {
                override fun onSuccess(data: MutableList<TaskKaoqinTongji>?) {
                    // The grid is cleared and redrawn before the empty check, so an empty reply
                    // leaves an empty grid rather than the old days.
                    tongjiList.clear()
                    adapter.notifyDataSetChanged()
                    if (data == null || data.isEmpty()) return
                    // After reversing, data[0] is treated as the earliest day and the last element
                    // as the latest. The padding below relies on that order.
                    data.reverse()
                    data[0].isStart = true
                    data[data.size - 1].isEnd = true
                    // A date from the intent takes priority over the current date. A yyyy-MM-dd
                    // value becomes yyyy.MM.dd so it compares equal to the formatted startdate.
                    var today = DateUtils.formatCurrentDate("yyyy.MM.dd")
                    if (!sDate.isNullOrEmpty()) {
                        today = sDate!!.replace("-", ".")
                    }
                    for (tongji in data) {
                        val hours = tongji.workercount
                        tongji.setShowHours(true)
                        val sdate = DateUtils.formatServerDate(tongji.startdate, "yyyy.MM.dd")
                        if (today == sdate) {
                            tongji.isToday = true
                        }
                    }
                    // If no entry matches the wanted date, the latest day is flagged instead, so a
                    // non-empty list always has a flagged day.
                    val flag = data.none { it.isToday }
                    if (flag) {
                        data[data.size - 1].isToday = true
                    }
                    tongjiList.addAll(data)
                    // Pad the grid with empty days so the first and last weeks are complete
                    val startdate = DateUtils.formatServerDate(data[0].startdate, "yyyy.MM.dd")
                    val line = startdate.split(".")
                    val calendar = Calendar.getInstance()
                    calendar.set(line[0].toInt(), line[1].toInt() - 1, line[2].toInt())
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a first day on
                    // Wednesday (4) gives 3 padding days. Each one is inserted at index 0 while
                    // stepping back a day, so Sunday, Monday and Tuesday end up in date order and
                    // the first row starts on Sunday.
                    val week1 = calendar.get(Calendar.DAY_OF_WEEK) - 1
                    for (i in 0 until week1) {
                        calendar.add(Calendar.DATE, -1)
                        val kaoqinTongji = TaskKaoqinTongji()
                        kaoqinTongji.startdate = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)} 00:00:00"
                        tongjiList.add(0, kaoqinTongji)
                    }
                    val enddate = DateUtils.formatServerDate(data[data.size - 1].startdate, "yyyy.MM.dd")
                    val line2 = enddate.split(".")
                    val calendar2 = Calendar.getInstance()
                    calendar2.set(line2[0].toInt(), line2[1].toInt() - 1, line2[2].toInt())
                    // A last day on Thursday (5) gives 7 - 5 = 2 padding days, Friday and
                    // Saturday, appended so the last row ends on Saturday. Padding entries get
                    // only a startdate.
                    val week2 = 7 - calendar2.get(Calendar.DAY_OF_WEEK)
                    for (i in 0 until week2) {
                        calendar2.add(Calendar.DATE, 1)
                        val kaoqinTongji = TaskKaoqinTongji()
                        kaoqinTongji.startdate = "${calendar2.get(Calendar.YEAR)}-${calendar2.get(Calendar.MONTH) + 1}-${calendar2.get(Calendar.DAY_OF_MONTH)} 00:00:00"
                        tongjiList.add(kaoqinTongji)
                    }
                    // On the first load the flagged entry becomes the selection. If several are
                    // flagged, the last one wins.
                    if (currentTongji == null) {
                        for (tongji in tongjiList) {
                            if (tongji.isToday) {
                                currentTongji = tongji
                                currentTongji!!.shenheState = currentTongji!!.issign
                            }
                        }
                    } else {
                        // On a reload the previous selection is kept by matching its day, and
                        // currentTongji is swapped to the fresh object so issign and shenheState
                        // reflect the latest server data. If no day matches, every isToday is
                        // cleared and currentTongji keeps the old object.
                        for (tongji in tongjiList) {
                            if (
                                DateUtils.formatServerDate(tongji.startdate, "yyyyMMdd") == DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")
                            ) {
                                tongji.isToday = true
                                currentTongji = tongji
                                currentTongji!!.shenheState = currentTongji!!.issign
                            } else {
                                tongji.isToday = false
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                    // Member loading always follows the grid and uses whichever currentTongji was
                    // just chosen.
                    loadTongjiDetail()
                }
            })
    }

    /**
     * Picks one panel for the selected day. The empty panel shows when there are no members, or
     * when issign is 0 and UiHelper.canCheckIn rejects the day. The read-only panel shows when
     * issign is 2. Otherwise updateMembers builds the editable panel, and a null currentTongji
     * also lands there.
     */
    private fun loadTongjiDetail() {
        val date = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd").toInt()
        ApiManager.getInstance().getBanzuMemberByDate(projectId, taskId, date,
            object : ListDataCallback<Member>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: MutableList<Member>?) {
                    hideLoading()
                    // members is replaced on every successful reply, including an empty one.
                    members.clear()
                    if (data == null || data.isEmpty()) {
                        binding.dakaLayout.visibility = View.GONE
                        binding.chakanLayout.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                        return
                    }
                    members.addAll(data)
                    if (currentTongji != null && currentTongji!!.issign == 2) {
                        binding.dakaLayout.visibility = View.GONE
                        binding.chakanLayout.visibility = View.VISIBLE
                        binding.emptyLayout.visibility = View.GONE
                        updateChakanMembers()
                    } else if (currentTongji != null && currentTongji!!.issign == 0 && !UiHelper.canCheckIn(currentTongji)) {
                        binding.dakaLayout.visibility = View.GONE
                        binding.chakanLayout.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                    } else {
                        binding.dakaLayout.visibility = View.VISIBLE
                        binding.chakanLayout.visibility = View.GONE
                        binding.emptyLayout.visibility = View.GONE
                        updateMembers()
                    }
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateChakanMembers() {
        selectMembers.clear()
        for (member in members) {
            if (member.usersign != null) {
                member.isSelect = true
                selectMembers.add(member)
            }
        }
        binding.chakanMembers.removeAllViews()
        for (member in selectMembers) {
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_banzu_chakan_daka, null)
            val name = itemView.findViewById<TextView>(R.id.name)
            val avatar = itemView.findViewById<ImageView>(R.id.avatar)
            val hours1 = itemView.findViewById<TextView>(R.id.hours_1)
            val hours2 = itemView.findViewById<TextView>(R.id.hours_2)
            name.text = member.nickname
            UiHelper.loadAvatar(this, avatar, member.avatar)
            hours1.text = "${DateUtils.formatHours(member.usersign!!.workhours)} 小时"
            hours2.text = "${DateUtils.formatHours(member.usersign!!.gongzhangworkerhours)} 小时"
            if (member.usersign!!.workhours > member.usersign!!.gongzhangworkerhours) {
                hours2.setTextColor(Color.parseColor("#E56862"))
            }
            binding.chakanMembers.addView(itemView)
        }
        binding.chakanTotal.text = "总出勤${selectMembers.size}人"
    }

    @SuppressLint("SetTextI18n")
    private fun updateDetail() {
        binding.taskTitle.text = "#${task.taskid} ${task.title}"
        binding.progressBar.updateProgress(task)
        binding.taskDate.text = "${DateUtils.formatServerDate(task.startdate, "MM月dd日")} - ${DateUtils.formatServerDate(task.enddate, "MM月dd日")}"
        if (task.parenttask == null) {
            binding.parentTaskTitle.visibility = View.GONE
            binding.parentTaskLabel.visibility = View.GONE
        } else {
            binding.parentTaskTitle.visibility = View.VISIBLE
            binding.parentTaskLabel.visibility = View.VISIBLE
            binding.parentTaskTitle.text = task.parenttask?.title
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateMembers() {
        workderCount = 0
        selectMembers.clear()
        if (currentTongji != null && currentTongji!!.shenheState == 1) {
            for (member in members) {
                if (member.usersign != null) {
                    member.isSelect = true
                    selectMembers.add(member)
                }
            }
        } else {
            for (member in members) {
                if (member.usersign != null) {
                    member.isSelect = true
                    workderCount++
                }
                selectMembers.add(member)
            }
        }
        binding.dakaMembers.removeAllViews()
        for (member in selectMembers) {
            // Unsigned members start at 8 hours and signed ones at their recorded workhours. This
            // resets any adjustment made before the rows were rebuilt.
            var workCount = 8.0
            if (member.usersign != null) {
                workCount = member.usersign!!.workhours
            }
            member.workcount = workCount
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_banzu_daka, null)
            val name = itemView.findViewById<TextView>(R.id.name)
            val avatar = itemView.findViewById<ImageView>(R.id.avatar)
            val jinchang = itemView.findViewById<TextView>(R.id.jinchang_time)
            val chuchang = itemView.findViewById<TextView>(R.id.chuchang_time)
            val gongri = itemView.findViewById<TextView>(R.id.gongri)
            val jia = itemView.findViewById<ImageView>(R.id.jia)
            val jian = itemView.findViewById<ImageView>(R.id.jian)
            val select = itemView.findViewById<ImageView>(R.id.select)
            name.text = member.nickname
            // With dakaTimeMode 0 the entry and exit times are hidden. Otherwise a member with
            // both times is shown at full opacity, and a member missing either is dimmed.
            if (AppConfig.dakaTimeMode == 0) {
                jinchang.visibility = View.GONE
                chuchang.visibility = View.GONE
                name.setTextColor(Color.parseColor("#1E1F20"))
            } else {
                jinchang.visibility = View.VISIBLE
                chuchang.visibility = View.VISIBLE
                jinchang.text = if (member.startdate.isNullOrEmpty()) {
                    "进场：未进场"
                } else {
                    "进场：${DateUtils.formatServerDate(member.startdate, "HH:mm")}"
                }
                chuchang.text = if (member.enddate.isNullOrEmpty()) {
                    "离场：-"
                } else {
                    "离场：${DateUtils.formatServerDate(member.enddate, "HH:mm")}"
                }
                if (!member.startdate.isNullOrEmpty() && !member.enddate.isNullOrEmpty()) {
                    avatar.alpha = 1.0f
                    name.setTextColor(Color.parseColor("#1E1F20"))
                    jinchang.setTextColor(Color.parseColor("#77C285"))
                    chuchang.setTextColor(Color.parseColor("#77C285"))
                } else {
                    avatar.alpha = 0.3f
                    name.setTextColor(Color.parseColor("#8F92A1"))
                    jinchang.setTextColor(Color.parseColor("#8F92A1"))
                    chuchang.setTextColor(Color.parseColor("#8F92A1"))
                }
            }
            UiHelper.loadAvatar(this, avatar, member.avatar)
            if (currentTongji != null && currentTongji!!.shenheState == 1) {
                jia.visibility = View.INVISIBLE
                jian.visibility = View.INVISIBLE
                select.visibility = View.INVISIBLE
                gongri.text = "${DateUtils.formatHours(member.workcount)} 小时"
            } else {
                jia.visibility = View.VISIBLE
                jian.visibility = View.VISIBLE
                select.visibility = View.VISIBLE
                // Initial icons follow usersign, while later taps switch them by isSelect.
                jia.setImageResource(if (member.usersign == null) R.drawable.ic_banzu_daka_jia_no else R.drawable.ic_banzu_daka_jia)
                jian.setImageResource(if (member.usersign == null) R.drawable.ic_banzu_daka_jian_no else R.drawable.ic_banzu_daka_jian)
                select.setImageResource(if (member.usersign == null) R.drawable.ic_banzu_daka_no_select else R.drawable.ic_banzu_daka_select)
                gongri.text = "${DateUtils.formatHours(member.workcount)} 小时"
            }

            // Hours change only while the row is selected, in steps of 0.5.
            jia.setOnClickListener {
                if (member.isSelect) {
                    member.workcount += 0.5f
                    gongri.text = "${DateUtils.formatHours(member.workcount)} 小时"
                }
            }
            jian.setOnClickListener {
                if (member.isSelect) {
                    member.workcount -= 0.5f
                    // The minimum is 0.5 hours. From 1.0 one press gives 0.5, and a further press
                    // would give 0 but is clamped back to 0.5.
                    if (member.workcount <= 0.5) {
                        member.workcount = 0.5
                    }
                    gongri.text = "${DateUtils.formatHours(member.workcount)} 小时"
                }
            }

            select.setOnClickListener {
                // Toggling keeps workderCount in step with the selection and refreshes the total
                // at once.
                member.isSelect = !member.isSelect
                select.setImageResource(if (member.isSelect) R.drawable.ic_banzu_daka_select else R.drawable.ic_banzu_daka_no_select)
                jia.setImageResource(if (member.isSelect) R.drawable.ic_banzu_daka_jia else R.drawable.ic_banzu_daka_jia_no)
                jian.setImageResource(if (member.isSelect) R.drawable.ic_banzu_daka_jian else R.drawable.ic_banzu_daka_jian_no)
                if (member.isSelect) {
                    workderCount++
                } else {
                    workderCount--
                }
                binding.dakaTotal.text = "总出勤${workderCount}人"
            }
            binding.dakaMembers.addView(itemView)
        }
        // In editable state the total is workderCount, because selectMembers then holds all
        // members. Otherwise every listed row is a signed member, so the list size is the total
        // and the button offers correction.
        if (currentTongji != null && currentTongji!!.shenheState == 0) {
            binding.confirmButton.text = "确认"
            binding.dakaTotal.text = "总出勤${workderCount}人"
        } else {
            binding.confirmButton.text = "打卡修正"
            binding.dakaTotal.text = "总出勤${selectMembers.size}人"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBanzuKaoqinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onDestroy() {
        // Cancels the pending grid request so its callback stops updating this screen.
        unsubscribe(subscription)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        UiHelper.onPageResume(this)
        loadDetail()
    }
}
