/*
 * Shows one task's attendance as a week-aligned calendar grid and lets the reviewer inspect and
 * adjust each member's hours for a chosen day. On every resume, loadDetail fetches the task and
 * fills the header. loadTongji then fetches the daily summaries, pads them to whole weeks and
 * picks a selected day, and loadTongjiDetail fetches that day's check-ins for updateMembers to
 * draw. The selected day lives in currentTongji, and a shenheState of 1 puts the member rows into
 * edit mode. The +/- buttons change the TaskDaka objects in dakaList, which the confirm action
 * reads when it submits.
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
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskDaka
import com.nortetec.redhat.data.TaskKaoqinTongji
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.helper.UiHelper
import app.config.AppConfig
import app.ui.binding.ActivityBinding
import java.util.Calendar
import com.nortetec.redhat.util.DateUtils
import rx.Subscription

class BanzuShenheKaoqinActivity : BaseActivity() {

    /**
     * Inflated in onCreate before init runs, because init reads it straight away.
     */
    private lateinit var binding: ActivityBinding
    private var taskId = 0
    private var projectId = 0
    private lateinit var adapter: KaoqinTongjiAdapter
    /**
     * Calendar cells in grid order, including padding days added to complete the first and last
     * weeks; the adapter shares this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val tongjiList: MutableList<TaskKaoqinTongji> = mutableListOf()
    /**
     * Check-ins for the selected day; the hour buttons edit these entries directly and the submit
     * builds its payload from them.
     */
    private val dakaList: MutableList<TaskDaka> = mutableListOf()
    /**
     * Selected day; the isToday flag on list items serves as the selection marker, so this field
     * and that flag are kept in step.
     */
    private var currentTongji: TaskKaoqinTongji? = null
    private lateinit var task: Task
    /**
     * Only the summary request is tracked here, so a reload can cancel an earlier one still in
     * flight.
     */
    private var subscription: Subscription? = null
    private var user: User? = null

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun init() {
        // Defaults to 0 when the launching intent carries no "id" extra.
        taskId = intent.getIntExtra("id", 0)
        projectId = PreferencesHelper.getInstance().projectId
        user = DatabaseHelper.getInstance().currentUser

        adapter = KaoqinTongjiAdapter(this, tongjiList)
        // Moving the selection clears the flag on every cell, flags the tapped one and copies its
        // issign into shenheState, then loads that day's check-ins.
        adapter.setOnItemClickedListener {
            tongjiList.forEach { item ->
                item.isToday = false
            }
            currentTongji = it
            currentTongji?.isToday = true
            currentTongji?.shenheState = it.issign
            adapter.notifyDataSetChanged()

            loadTongjiDetail();
        }
        binding.tongjiRecycler.setAdapter(adapter)
        // Seven columns give one week per row, which is why loadTongji pads the list to whole
        // weeks.
        binding.tongjiRecycler.setLayoutManager(GridLayoutManager(this, 7))

        binding.remindButton.setOnClickListener {
            ApiManager.getInstance().tixingBanzuzhangDaka(taskId, ReminderCallback(this))
        }

        binding.shenheButton.setOnClickListener {
            // The label doubles as the mode: with the re-review label the day is locked, so this
            // only sets shenheState to 1 and redraws the rows to show the +/- buttons, with no
            // request.
            if (binding.shenheButton.text == "重新审核") {

                currentTongji?.shenheState = 1
                binding.shenheButton.text = "确认"
                updateMembers()
            } else {

                // The day is sent as an integer of the form yyyyMMdd, so the eight-digit string is
                // parsed with toInt.
                val date = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd");

                val dateInt = date.toInt()
                val list: MutableList<BanzuDaka> = mutableListOf()
                // Each member contributes a user id and the adjusted hours, including any +/-
                // changes made in updateMembers.
                dakaList.forEach {
                    val daka = BanzuDaka(it.userid, it.gongzhangworkerhours)
                    list.add(daka)
                }
                ApiManager.getInstance().gongzhangShenheKaoqin(projectId, taskId, dateInt, list, ShenheCallback(this))
            }
        }
    }

    fun loadDetail() {
        ApiManager.getInstance().getTaskDetail(taskId, object : SingleDataCallback<Task>() {
            override fun onSuccess(task: Task?) {
                hideLoading()
                // A null task leaves the screen as it is and does not go on to the summary
                // request.
                if (task != null) {
                    this@BanzuShenheKaoqinActivity.task = task
                    updateDetail()

                    loadTongji()
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                // The screen cannot work without the task, so a failed load closes it.
                finish()
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    private fun loadTongji() {
        // Cancels any previous summary request so an older response cannot refill the list after
        // this one.
        unsubscribe(subscription)

        subscription = ApiManager.getInstance().getTaskKaoqinTongji(projectId, taskId, object : ListDataCallback<TaskKaoqinTongji>() {
            @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
            override fun onSuccess(list: MutableList<TaskKaoqinTongji>?) {
                tongjiList.clear()
                if (list != null && list.isNotEmpty()) {
                    // After reversal, the padding below treats index 0 as the first day and the
                    // last index as the final day.
                    list.reverse()
                    list[0].isStart = true
                    list[list.size - 1].isEnd = true
                    val today = DateUtils.formatNow("yyyy.MM.dd")
                    list.forEach {
                        it.workercount
                        it.isShowHours = true
                        val dateStr = DateUtils.formatServerDate(it.startdate, "yyyy.MM.dd")
                        if (today == dateStr) {
                            it.isToday = true
                        }
                    }
                    // When no day matches today's date, the final day becomes the selection
                    // instead.
                    var find = false
                    for (i in list.indices) {
                        if (list[i].isToday) {
                            find = true
                            break
                        }
                    }
                    if (!find) {
                        list[list.size - 1].isToday = true
                    }

                    tongjiList.addAll(list)

                    /**
                     * 拼凑开始周的日期
                     */
                    val startStr = DateUtils.formatServerDate(list[0].startdate, "yyyy.MM.dd")
                    val startDate = startStr.split(".")
                    val c = Calendar.getInstance()
                    c.set(startDate[0].toInt(), startDate[1].toInt() - 1, startDate[2].toInt())
                    // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so this counts the days back
                    // to the preceding Sunday; a Wednesday start (4) gives three blank cells for
                    // Tuesday, Monday and Sunday, each inserted at index 0 so they end up in date
                    // order.
                    val startWeek = c[Calendar.DAY_OF_WEEK] - 1
                    for (i in 0 until startWeek) {
                        c.add(Calendar.DATE, -1)
                        val tongji = TaskKaoqinTongji()
                        // Padding cells carry only a date, written without zero padding for month
                        // and day.
                        tongji.startdate = (c[Calendar.YEAR]).toString() + "-" + (c[Calendar.MONTH] + 1) + "-" + c[Calendar.DATE] + " 00:00:00"
                        tongjiList.add(0, tongji)
                    }

                    /**
                     * 拼凑结束周的日期
                     */
                    val endStr = DateUtils.formatServerDate(list[list.size - 1].startdate, "yyyy.MM.dd")
                    val endDate = endStr.split(".")
                    val c1 = Calendar.getInstance()
                    c1.set(endDate[0].toInt(), endDate[1].toInt() - 1, endDate[2].toInt())
                    // A Thursday end (5) appends two cells, Friday and Saturday, so the last row
                    // also ends on Saturday.
                    val endWeek = 7 - c1[Calendar.DAY_OF_WEEK]
                    for (i in 0 until endWeek) {
                        c1.add(Calendar.DATE, 1)
                        val tongji = TaskKaoqinTongji()
                        tongji.startdate = (c1[Calendar.YEAR]).toString() + "-" + (c1[Calendar.MONTH] + 1) + "-" + c1[Calendar.DATE] + " 00:00:00"
                        tongjiList.add(tongji)
                    }

                    // 选择今天
                    if (currentTongji == null) {
                        val iterator = tongjiList.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (item.isToday) {
                                currentTongji = item
                                currentTongji!!.shenheState = item.issign
                            }
                        }
                    } else {
                        // On a reload the previous selection is matched by date and currentTongji
                        // is re-pointed at the newly built object, so the same day stays selected
                        // after a resume or a submit.
                        val iterator = tongjiList.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            val dateStr = DateUtils.formatServerDate(item.startdate, "yyyyMMdd")
                            if (dateStr == DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")) {
                                item.isToday = true
                                currentTongji = item
                                currentTongji?.shenheState = item.issign
                            } else {
                                item.isToday = false
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged()

                // Runs even when the new list came back empty, as long as a day was already
                // selected.
                if (currentTongji != null) {
                    loadTongjiDetail()
                }
            }
        })
    }

    private fun loadTongjiDetail() {
        // The date is captured here so the response can be checked against the selection when it
        // arrives.
        val date = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd");
        ApiManager.getInstance().getSomedayCheckInList(projectId, taskId, date.toInt(), object : ListDataCallback<TaskDaka>() {
            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onStart() {
                showLoading()
            }

            @SuppressLint("SetTextI18n", "InflateParams")
            override fun onSuccess(list: MutableList<TaskDaka>?) {
                // A response for a day the user has since moved away from is dropped, so a slow
                // reply cannot overwrite the rows of the newer selection.
                if (DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd") != date) return
                hideLoading()
                dakaList.clear()
                if (list != null && list.isNotEmpty()) {
                    dakaList.addAll(list)

                    binding.memberLayout.visibility = View.VISIBLE

                    updateMembers()
                } else {
                    binding.memberContainer.removeAllViews()
                    binding.memberLayout.visibility = View.GONE
                }

                // With no check-ins, UiHelper.checkTongji on the selected day decides which of the
                // two empty-state layouts shows.
                if (dakaList.isEmpty()) {
                    if (UiHelper.checkTongji(currentTongji)) {
                        binding.emptyLayout.visibility = View.GONE
                        binding.noDakaLayout.visibility = View.VISIBLE
                    } else {
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.noDakaLayout.visibility = View.GONE
                    }
                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.noDakaLayout.visibility = View.GONE
                }

                // shenheState 1 puts the day in edit mode with the confirm label; any other value
                // shows the re-review label that the button click tests for.
                val isAll = currentTongji?.shenheState == 1
                if (isAll) {
                    binding.shenheButton.text = "确认"
                    binding.totalCount.setText("总出勤" + dakaList.size + "人")
                } else {
                    binding.shenheButton.text = "重新审核"
                    binding.totalCount.setText("总出勤" + dakaList.size + "人")
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateDetail() {
        binding.taskTitle.text = "#${task.taskid} ${task.title}"
        binding.progressBar.updateProgress(task)
        binding.taskDate.text = "${DateUtils.formatServerDate(task.startdate, "MM月dd日")} - ${DateUtils.formatServerDate(task.enddate, "MM月dd日")}"

        // The parent title and its layout are hidden together when the task has no parent.
        if (task.parenttask == null) {
            binding.parentTitle.visibility = View.GONE
            binding.parentLayout.visibility = View.GONE
        } else {
            binding.parentTitle.visibility = View.VISIBLE
            binding.parentLayout.visibility = View.VISIBLE
            binding.parentTitle.text = task.parenttask?.title
        }
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun updateMembers() {
        // Rows are rebuilt from scratch on each call, so the re-review path can reuse this to
        // reveal the +/- buttons.
        binding.memberContainer.removeAllViews()
        dakaList.forEach { daka ->
            val item = LayoutInflater.from(this).inflate(R.layout.item_banzu_shenhe_daka, null)
            val name = item.findViewById<TextView>(R.id.name)
            val jinchangTime = item.findViewById<TextView>(R.id.jinchang_time)
            val chuchangTime = item.findViewById<TextView>(R.id.chuchang_time)
            val avatar = item.findViewById<ImageView>(R.id.avatar)
            val hours1 = item.findViewById<TextView>(R.id.hours_1)
            val hours2 = item.findViewById<TextView>(R.id.hours_2)
            val jia = item.findViewById<ImageView>(R.id.jia)
            val jian = item.findViewById<ImageView>(R.id.jian)

            // Unset adjusted hours start at the recorded hours unless issign is 2: workhours 8
            // with adjusted hours 0 shows 8.
            if (daka.gongzhangworkerhours <= 0f && daka.issign != 2) {
                daka.gongzhangworkerhours = daka.workhours
            }
            name.text = daka.nickname
            UiHelper.loadAvatar(this, avatar, daka.avatar)
            hours1.text = "${DateUtils.formatHours(daka.workhours)} 小时"
            hours2.text = "${DateUtils.formatHours(daka.gongzhangworkerhours)} 小时"
            // dakaTimeMode 0 hides the entry and exit times.
            if (AppConfig.dakaTimeMode == 0) {
                jinchangTime.visibility = View.GONE
                chuchangTime.visibility = View.GONE
            } else {
                jinchangTime.visibility = View.VISIBLE
                chuchangTime.visibility = View.VISIBLE
                jinchangTime.text = "进场：" + DateUtils.formatServerDate(daka.startdate, "HH:mm")
                chuchangTime.text = "离场：" + DateUtils.formatServerDate(daka.enddate, "HH:mm")
            }

            // One color when the adjusted hours reach the recorded hours, the other when they fall
            // short.
            if (daka.gongzhangworkerhours >= daka.workhours) {
                hours2.setTextColor(Color.parseColor("#6286ED"))
            } else {
                hours2.setTextColor(Color.parseColor("#E56862"))
            }

            // Outside edit mode the +/- buttons are INVISIBLE rather than GONE, so they still take
            // up their space in the row.
            val isAll = currentTongji?.shenheState == 1
            if (isAll) {
                jia.visibility = View.VISIBLE
                jian.visibility = View.VISIBLE
            } else {
                jia.visibility = View.INVISIBLE
                jian.visibility = View.INVISIBLE
            }

            // Each tap adds half an hour; the color switches back only once the total reaches the
            // recorded hours, for example going from 7.5 to 8 when 8 are recorded.
            jia.setOnClickListener {
                daka.gongzhangworkerhours = daka.gongzhangworkerhours + 0.5f
                hours2.text = "${DateUtils.formatHours(daka.gongzhangworkerhours)} 小时"
                if (daka.gongzhangworkerhours >= daka.workhours) {
                    hours2.setTextColor(Color.parseColor("#6286ED"))
                }
            }

            // Each tap removes half an hour, with zero as the floor; going from 8 to 7.5 when 8
            // are recorded switches to the shortfall color.
            jian.setOnClickListener {
                daka.gongzhangworkerhours = daka.gongzhangworkerhours - 0.5f
                if (daka.gongzhangworkerhours < 0) {
                    daka.gongzhangworkerhours = 0.0
                }
                hours2.text = "${DateUtils.formatHours(daka.gongzhangworkerhours)} 小时"
                if (daka.gongzhangworkerhours < daka.workhours) {
                    hours2.setTextColor(Color.parseColor("#E56862"))
                }
            }

            binding.memberContainer.addView(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    override fun onDestroy() {
        // Cancels the pending summary request so its callback does not act on a destroyed screen.
        unsubscribe(subscription)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        UiHelper.onPageResume(this)

        // Reloads on every resume, which restarts the whole chain of task, summary and check-in
        // requests.
        loadDetail()
    }
}
