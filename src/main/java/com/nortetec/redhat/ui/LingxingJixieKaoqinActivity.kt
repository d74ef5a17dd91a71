/*
 * Shows one task's attendance as a week-aligned calendar grid and lets the user clock in and out
 * for the selected day. Each resume calls loadDetail; on success it chains updateDetail,
 * loadTongji and then loadJixieDakaTongji. That last call fills per-day clock-in records into the
 * cells and redraws the selected day's panel. tongjiList is shared in place with the adapter, and
 * currentTongji points at the selected cell. After a reload, currentTongji is re-pointed to the
 * new object for the same day. The panel is read-only, "not due" or editable; in the editable
 * panel, confirming submits the adjusted hours and reloads everything.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.makeramen.roundedimageview.RoundedImageView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.ui.DakaImageActivity
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskDaka
import com.nortetec.redhat.data.TaskKaoqinTongji
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils

import app.adapter.TongjiAdapter

import java.util.Calendar

import app.ui.binding.LingxingJixieKaoqinBinding

import org.greenrobot.eventbus.EventBus

import rx.Subscription

import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader
import com.nortetec.redhat.util.ScreenUtils

class LingxingJixieKaoqinActivity : BaseActivity() {

    private lateinit var binding: LingxingJixieKaoqinBinding
    private lateinit var task: Task
    /**
     * Read from the "id" extra, default 0, and used for both the task detail and the per-day
     * statistics requests.
     */
    private var taskId: Int = 0
    /**
     * Copied from the loaded task in loadDetail and stays 0 until that succeeds; both list
     * requests send it.
     */
    private var projectId: Int = 0
    private var todoId: Int = 0
    /**
     * A yyyy-MM-dd day, taken from the "date" extra or from the last tapped cell; loadTongji
     * highlights the cell on this day, or today when it is null or empty.
     */
    private var sDate: String? = ""
    /**
     * Backing list handed to the adapter, so it is cleared and refilled in place rather than
     * replaced; after a load it holds the real days plus blank padding cells.
     */
    private val tongjiList = mutableListOf<TaskKaoqinTongji>()
    private lateinit var adapter: TongjiAdapter
    /**
     * The selected cell; it is kept across reloads and matched to the new cell by day, so the
     * selection survives returning from the clock-in screen.
     */
    private var currentTongji: TaskKaoqinTongji? = null
    /**
     * Only the statistics request is tracked here; loadTongji cancels it before reissuing, and
     * onDestroy cancels it.
     */
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, which wires listeners on its views.
        binding = LingxingJixieKaoqinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
        // Loading here rather than in onCreate refreshes the grid and panel after returning from
        // the clock-in or photo screens.
        loadDetail()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun init() {
        sDate = intent.getStringExtra("date")
        taskId = intent.getIntExtra("id", 0)
        todoId = intent.getIntExtra("todoId", 0)
        adapter = TongjiAdapter(this, tongjiList)
        // Single selection: the isToday flag is cleared on every cell and set on the tapped one.
        // sDate is updated so a later reload keeps this day selected, and then its panel is
        // redrawn.
        adapter.setOnItemClickedListener {
            for (tongji in tongjiList) {
                tongji.isToday = false
            }
            currentTongji = it
            currentTongji?.isToday = true
            adapter.notifyDataSetChanged()
            sDate = DateUtils.formatServerDate(currentTongji?.startdate, "yyyy-MM-dd")
            updateJixieDakaInfo(currentTongji!!)
        }
        binding.recyclerView.adapter = adapter
        // Seven spans give one week per row; loadTongji pads the list so the first real day lands
        // in its weekday column.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 7)

        binding.jixieDakaView.startButton.setOnClickListener {
            // With no start photo yet, the screen is opened with dakaId 0 and 0, matching the
            // "拍照打卡" label set in updateJixieDakaInfo. Otherwise the existing dakaId is passed
            // with 2, matching the "添加照片" label.
            if (currentTongji?.startImage.isNullOrEmpty()) {
                Utils.openDakaActivity(this, task.taskid, 0, 0, 3,
                    null, task.projectid)
            } else {
                Utils.openDakaActivity(this, task.taskid, currentTongji?.dakaId ?: 0, 2, 3,
                    null, task.projectid)
            }
        }

        binding.jixieDakaView.endButton.setOnClickListener {
            // The end clock-in is refused until a start time exists. After that, it opens with 1
            // when there is no end photo and with 3 when there is.
            if (currentTongji?.dakaStartDate.isNullOrEmpty()) {
                showToast("请先完成开始作业打卡")
            } else {
                if (currentTongji?.endImage.isNullOrEmpty()) {
                    Utils.openDakaActivity(this, task.taskid, currentTongji?.dakaId ?: 0,
                        1, 3, null, task.projectid)
                } else {
                    Utils.openDakaActivity(this, task.taskid, currentTongji?.dakaId ?: 0, 3
                    , 3, null, task.projectid)
                }
            }
        }

        binding.jixieDakaView.addHoursButton.setOnClickListener {
            // Hours can only be adjusted after the end clock-in. The change is made only to the
            // local cell, e.g. 8.0 becomes 8.5, and nothing is sent until confirm.
            if (!currentTongji?.dakaEndDate.isNullOrEmpty()) {
                val tongji = currentTongji!!
                tongji.workhours += 0.5
                binding.jixieDakaView.workHoursText.text = DateUtils.formatHours(tongji.workhours) + " 小时"
            }
        }

        binding.jixieDakaView.subtractHoursButton.setOnClickListener {
            if (!currentTongji?.dakaEndDate.isNullOrEmpty()) {
                val tongji = currentTongji!!
                tongji.workhours -= 0.5
                // The value is clamped so it never drops below half an hour: at 0.5 a tap gives
                // 0.0, which is reset to 0.5.
                if (tongji.workhours <= 0) {
                    tongji.workhours = 0.5
                }
                binding.jixieDakaView.workHoursText.text = DateUtils.formatHours(tongji.workhours) + " 小时"
            }
        }

        binding.jixieDakaView.confirmButton.setOnClickListener {
            // Confirm does nothing until an end time exists; updateJixieDakaInfo also greys the
            // button in that state.
            if (!currentTongji?.dakaEndDate.isNullOrEmpty()) {
                // 提交打卡时长
                submitWorkHours()
            }
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateJixieDakaInfo(info: TaskKaoqinTongji) {
        if (info.issign == 1 || info.issign == 0 && !Utils.isSignInDue(info)) {
            binding.notDueView.visibility = View.GONE
            binding.jixieDakaChakanView.root.visibility = View.VISIBLE
            binding.jixieDakaView.root.visibility = View.GONE
            binding.jixieDakaChakanView.nameText.text = info.name
            binding.jixieDakaChakanView.startTimeText.text = DateUtils.formatServerDate(info.dakaStartDate, "HH:mm")
            binding.jixieDakaChakanView.endTimeText.text = DateUtils.formatServerDate(info.dakaEndDate, "HH:mm")
            binding.jixieDakaChakanView.workHoursText.text = DateUtils.formatHours(info.workhours) + " 小时"
            binding.jixieDakaChakanView.gongzhangHoursText.text = DateUtils.formatHours(info.gongzhangworkerhours) + " 小时"
            Utils.loadAvatar(
                this,
                binding.jixieDakaChakanView.avatar,
                info.avatar
            )
            // Worker hours above the foreman's hours are shown in red.
            if (info.workhours > info.gongzhangworkerhours) {
                binding.jixieDakaChakanView.gongzhangHoursText.setTextColor(Color.parseColor("#E56862"))
            }

            // 照片
            binding.jixieDakaChakanView.startImagesContainer.removeAllViews()
            if (!info.startImage.isNullOrEmpty()) {
                val photos = info.startImage!!.split(",").toMutableList()
                for ((index, photo) in photos.withIndex()) {
                    if (index <= 2) {
                        val itemView = LayoutInflater.from(this).inflate(R.layout.item_daka_image, null)
                        val avatarView = itemView.findViewById<RoundedImageView>(R.id.avatar)
                        ImageLoader.load(this, photo, avatarView)
                        // A photo whose path contains "outrange" gets a 1dp red border.
                        if (photo.contains("outrange")) {
                            avatarView.setBorderColor(Color.parseColor("#E56862"))
                            avatarView.setBorderWidth(ScreenUtils.dpToPx(1f))
                        }
                        binding.jixieDakaChakanView.startImagesContainer.addView(itemView)
                        itemView.setOnClickListener {
                            Utils.showPictureWithPage(this, photos, index)
                        }
                    }
                }
            }
            binding.jixieDakaChakanView.endImagesContainer.removeAllViews()
            if (!info.endImage.isNullOrEmpty()) {
                val photos = info.endImage!!.split(",").toMutableList()
                for ((index, photo) in photos.withIndex()) {
                    if (index <= 2) {
                        val itemView = LayoutInflater.from(this).inflate(R.layout.item_daka_image, null)
                        val avatarView = itemView.findViewById<RoundedImageView>(R.id.avatar)
                        ImageLoader.load(this, photo, avatarView)
                        if (photo.contains("outrange")) {
                            avatarView.setBorderColor(Color.parseColor("#E56862"))
                            avatarView.setBorderWidth(ScreenUtils.dpToPx(1f))
                        }
                        binding.jixieDakaChakanView.endImagesContainer.addView(itemView)
                        itemView.setOnClickListener {
                            Utils.showPictureWithPage(this, photos, index)
                        }
                    }
                }
            }
            // Returning here stops the editable panel setup below from running over the read-only
            // one.
            return
        } else {
            if (!Utils.isSignInDue(info)) {
                // 未到打卡日期
                binding.jixieDakaChakanView.root.visibility = View.GONE
                binding.jixieDakaView.root.visibility = View.GONE
                binding.notDueView.visibility = View.VISIBLE
                return
            }
        }
        // Reached only when the read-only condition failed and sign-in is due.
        binding.notDueView.visibility = View.GONE
        binding.jixieDakaChakanView.root.visibility = View.GONE
        binding.jixieDakaView.root.visibility = View.VISIBLE
        // 打卡
        binding.jixieDakaView.nameText.text = info.name
        binding.jixieDakaView.startTimeText.text = DateUtils.formatServerDate(info.dakaStartDate, "HH:mm")
        binding.jixieDakaView.endTimeText.text = DateUtils.formatServerDate(info.dakaEndDate, "HH:mm")
        Utils.loadAvatar(
            this,
            binding.jixieDakaView.avatar,
            info.avatar
        )

        binding.jixieDakaView.startImagesContainer.removeAllViews()
        // The label and icon switch between first photo and adding photos; the startButton
        // listener in init branches the same way on startImage.
        if (info.startImage.isNullOrEmpty()) {
            binding.jixieDakaView.startButton.text = "拍照打卡"
            binding.jixieDakaView.startButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_image_2, 0, 0, 0)
        } else {
            binding.jixieDakaView.startButton.text = "添加照片"
            binding.jixieDakaView.startButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_image, 0, 0, 0)
            val photos = info.startImage!!.split(",").toMutableList()
            for ((index, photo) in photos.withIndex()) {
                if (index <= 2) {
                    val itemView = LayoutInflater.from(this).inflate(R.layout.item_daka_image, null)
                    val avatarView = itemView.findViewById<RoundedImageView>(R.id.avatar)
                    ImageLoader.load(this, photo, avatarView)
                    if (photo.contains("outrange")) {
                        avatarView.setBorderColor(Color.parseColor("#E56862"))
                        avatarView.setBorderWidth(ScreenUtils.dpToPx(1f))
                    }
                    binding.jixieDakaView.startImagesContainer.addView(itemView)
                    itemView.setOnClickListener {
                        // Type 0 marks start photos and type 1 marks end photos; the current
                        // dakaId is read when the thumbnail is tapped, not when it is built.
                        val intent = Intent(this, DakaImageActivity::class.java)
                        intent.putExtra("images", photos as ArrayList<String>)
                        intent.putExtra("position", index)
                        intent.putExtra("type", 0)
                        intent.putExtra("id", currentTongji?.dakaId)
                        startActivity(intent)
                    }
                }
            }
        }

        binding.jixieDakaView.endImagesContainer.removeAllViews()
        if (info.endImage.isNullOrEmpty()) {
            binding.jixieDakaView.endButton.text = "拍照打卡"
            binding.jixieDakaView.endButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_image_2, 0, 0, 0)
        } else {
            binding.jixieDakaView.endButton.text = "添加照片"
            binding.jixieDakaView.endButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_image, 0, 0, 0)
            val photos = info.endImage!!.split(",").toMutableList()
            for ((index, photo) in photos.withIndex()) {
                if (index <= 2) {
                    val itemView = LayoutInflater.from(this).inflate(R.layout.item_daka_image, null)
                    val avatarView = itemView.findViewById<RoundedImageView>(R.id.avatar)
                    ImageLoader.load(this, photo, avatarView)
                    if (photo.contains("outrange")) {
                        avatarView.setBorderColor(Color.parseColor("#E56862"))
                        avatarView.setBorderWidth(ScreenUtils.dpToPx(1f))
                    }
                    binding.jixieDakaView.endImagesContainer.addView(itemView)
                    itemView.setOnClickListener {
                        val intent = Intent(this, DakaImageActivity::class.java)
                        intent.putExtra("images", photos as ArrayList<String>)
                        intent.putExtra("position", index)
                        intent.putExtra("type", 1)
                        intent.putExtra("id", currentTongji?.dakaId)
                        startActivity(intent)
                    }
                }
            }
        }
        // Shows the locally held hours, which the add and subtract buttons then change.
        binding.jixieDakaView.workHoursText.text = DateUtils.formatHours(info.workhours) + " 小时"

        // Without an end time, the confirm button is grey and its listener ignores taps. With an
        // end time, it turns green and reads "确认" for issign -1, or "打卡修正" for any other state.
        if (info.dakaEndDate.isNullOrEmpty()) {
            binding.jixieDakaView.confirmButton.text = "确认"
            binding.jixieDakaView.confirmButton.setBackgroundResource(R.drawable.bg_8)
            binding.jixieDakaView.confirmButton.setTextColor(Color.parseColor("#8F92A1"))
        } else {
            if (info.issign == -1) {
                binding.jixieDakaView.confirmButton.text = "确认"
                binding.jixieDakaView.confirmButton.setBackgroundResource(R.drawable.bg_green_8)
                binding.jixieDakaView.confirmButton.setTextColor(Color.WHITE)
            } else {
                binding.jixieDakaView.confirmButton.text = "打卡修正"
                binding.jixieDakaView.confirmButton.setBackgroundResource(R.drawable.bg_green_8)
                binding.jixieDakaView.confirmButton.setTextColor(Color.WHITE)
            }
        }
    }

    override fun onDestroy() {
        // Cancels the pending statistics request so its callback cannot touch the views after
        // destruction.
        unsubscribe(subscription)
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDetail() {
        // Gives "#<taskid> <title>", with the date range below it formatted as month and day.
        binding.taskTitle.text = "#${task.taskid}" + " ${task.title}"
        binding.progressBar.updateProgress(task)
        binding.dateRange.text = "${DateUtils.formatServerDate(task.startdate, "MM月dd日")} - " +
                "${DateUtils.formatServerDate(task.enddate, "MM月dd日")}"

        // The parent task label and name are shown only when the task has a parent.
        if (task.parenttask == null) {
            binding.parentTaskName.visibility = View.GONE
            binding.parentTaskLabel.visibility = View.GONE
        } else {
            binding.parentTaskName.visibility = View.VISIBLE
            binding.parentTaskLabel.visibility = View.VISIBLE
            binding.parentTaskName.text = task.parenttask?.title
        }
    }

    private fun loadDetail() {
        // A failure shows the message and closes the screen. A null success stops the chain, so
        // the statistics and records are not loaded.
        ApiManager.getInstance().getTaskDetail(taskId, object : SingleDataCallback<Task>() {
            override fun onStart() {
                showLoading()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                finish()
            }

            override fun onSuccess(t: Task?) {
                hideLoading()
                if (t == null) {
                    return
                }
                // task and projectId must be set before updateDetail and loadTongji, which both
                // read them.
                task = t
                projectId = task.projectid
                updateDetail()
                loadTongji()
            }
        })
    }

    private fun loadTongji() {
        // Cancels any earlier statistics request so an older response cannot refill the list after
        // a newer one.
        unsubscribe(subscription)
        subscription = ApiManager.getInstance().getTaskKaoqinTongji(
            projectId,
            taskId,
            object : ListDataCallback<TaskKaoqinTongji>() {
                @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
                override fun onSuccess(list: MutableList<TaskKaoqinTongji>?) {
                    // 清理一下列表
                    tongjiList.clear()
                    if (!list.isNullOrEmpty()) {
                        // After reversing, the first element is flagged isStart and the last
                        // isEnd; loadJixieDakaTongji reads these flags to build its date range.
                        list.reverse()
                        list[0].isStart = true
                        list[list.size - 1].isEnd = true
                        var date = DateUtils.formatNow("yyyy.MM.dd")
                        if (!sDate.isNullOrEmpty()) {
                            // sDate's yyyy-MM-dd form is turned into yyyy.MM.dd so it compares
                            // directly with each cell's formatted startdate.
                            date = sDate!!.replace("-", ".")
                        }
                        for (tongji in list) {
                            tongji.isShowHours = true
                            if (date == DateUtils.formatServerDate(tongji.startdate, "yyyy.MM.dd")) {
                                tongji.isToday = true
                            }
                        }
                        // When no real day matches the wanted date, the last real day is
                        // highlighted instead.
                        if (list.none { it.isToday }) {
                            list[list.size - 1].isToday = true
                        }

                        tongjiList.addAll(list)
                        // 补齐
                        val date1 = DateUtils.formatServerDate(list[0].startdate, "yyyy.MM.dd").split(".")
                        val instance = Calendar.getInstance()
                        // The month is reduced by one because Calendar months start at 0.
                        instance.set(date1[0].toInt(), date1[1].toInt() - 1, date1[2].toInt())
                        val firstWeek = instance.get(Calendar.DAY_OF_WEEK) - 1
                        for (i in 0 until firstWeek) {
                            instance.add(Calendar.DAY_OF_MONTH, -1)
                            val tongji = TaskKaoqinTongji()
                            tongji.startdate =
                                "${instance.get(Calendar.YEAR)}-${instance.get(Calendar.MONTH) + 1}-${
                                    instance.get(
                                        Calendar.DAY_OF_MONTH
                                    )
                                } 00:00:00"
                            // Padding cells carry only a startdate and are flagged neither isStart
                            // nor isEnd.
                            tongjiList.add(0, tongji)
                        }

                        val date2 = DateUtils.formatServerDate(list[list.size - 1].startdate, "yyyy.MM.dd").split(".")
                        val instance1 = Calendar.getInstance()
                        instance1.set(date2[0].toInt(), date2[1].toInt() - 1, date2[2].toInt())
                        // Trailing padding fills the last row up to Saturday: a last day on
                        // Saturday (7) adds none, and one on Sunday (1) adds 6.
                        val lastWeek = 7 - instance1.get(Calendar.DAY_OF_WEEK)
                        for (i in 0 until lastWeek) {
                            instance1.add(Calendar.DAY_OF_MONTH, 1)
                            val tongji = TaskKaoqinTongji()
                            tongji.startdate =
                                "${instance1.get(Calendar.YEAR)}-${instance1.get(Calendar.MONTH) + 1}-${
                                    instance1.get(
                                        Calendar.DAY_OF_MONTH
                                    )
                                } 00:00:00"
                            tongjiList.add(tongji)
                        }
                        // On the first load the highlighted cell becomes the selection, and its
                        // issign is copied into shenheState.
                        if (currentTongji == null) {
                            for (t in tongjiList) {
                                if (t.isToday) {
                                    currentTongji = t
                                    t.shenheState = t.issign
                                }
                            }
                        } else {
                            // On a reload the previous selection is found by day in the new list.
                            // It takes over the old shenheState and is the only cell left
                            // highlighted. If no day matches, currentTongji keeps the old object.
                            for (t in tongjiList) {
                                if (DateUtils.formatServerDate(t.startdate, "yyyyMMdd") ==
                                    DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")
                                ) {
                                    t.isToday = true
                                    t.shenheState = currentTongji?.shenheState!!
                                    currentTongji = t
                                } else {
                                    t.isToday = false
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                    // Always chained, so the clock-in records are merged into whatever list was
                    // just built.
                    loadJixieDakaTongji()
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadJixieDakaTongji() {
        // The range runs from the isStart cell's startdate to the isEnd cell's enddate, both
        // formatted as yyyy-MM-dd.
        var startDate = ""
        var endDate = ""
        for (t in tongjiList) {
            if (t.isStart) {
                startDate = DateUtils.formatServerDate(t.startdate, "yyyy-MM-dd")
            }
            if (t.isEnd) {
                endDate = DateUtils.formatServerDate(t.enddate, "yyyy-MM-dd")
            }
        }
        // This request is not stored in subscription, so loadTongji and onDestroy do not cancel
        // it.
        ApiManager.getInstance().getRangeDakaList(
            projectId,
            task.taskid,
            startDate,
            endDate,
            object : ListDataCallback<TaskDaka>() {
                override fun onStart() {
                    showLoading()
                }

                // A failure only redraws the grid; the selected day's panel is left unchanged.
                override fun onFailed(message: String?) {
                    hideLoading()
                    adapter.notifyDataSetChanged()
                }

                override fun onSuccess(list: MutableList<TaskDaka>?) {
                    hideLoading()
                    if (list != null) {
                        // Each record is copied into the first cell with the same start day, and
                        // break stops after that match. Records for days not in the grid are
                        // ignored.
                        for (daka in list) {
                            for (tongji in tongjiList) {
                                if (DateUtils.formatServerDate(daka.startdate, "yyyy-MM-dd") ==
                                    DateUtils.formatServerDate(tongji.startdate, "yyyy-MM-dd")) {
                                    tongji.startImage = daka.startimg
                                    tongji.endImage = daka.endimg
                                    tongji.issign = daka.state
                                    tongji.dakaStartDate = daka.startdate
                                    tongji.dakaEndDate = daka.enddate
                                    tongji.name = daka.nickname
                                    tongji.avatar = daka.avatar
                                    tongji.workhours = daka.workhours
                                    tongji.gongzhangworkerhours = daka.gongzhangworkerhours
                                    tongji.dakaId = daka.usersignid
                                    break
                                }
                            }
                        }
                        // 没打卡的。设置成默认的
                        for (tongji in tongjiList) {
                            // Cells without a record, padding cells included, are reset to issign
                            // -1 and zero hours. For a due day, updateJixieDakaInfo then shows the
                            // editable panel with a grey "确认" button. This reset runs only when
                            // the response list is not null.
                            if (tongji.dakaId <= 0) {
                                tongji.issign = -1
                                tongji.workhours = 0.0
                                tongji.workercount = 0.0
                                tongji.gongzhangworkerhours = 0.0
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                    // currentTongji points into tongjiList after the rebind in loadTongji, so it
                    // shows the merged record.
                    if (currentTongji != null) {
                        updateJixieDakaInfo(currentTongji!!)
                    }
                }
            })
    }

    private fun submitWorkHours() {
        val tongji = currentTongji!!
        // Sends the locally adjusted hours; zero or negative values are rejected here before any
        // request.
        val hours = tongji.workhours
        if (hours <= 0) {
            showToast("实际工作时长不能为零")
            return
        }
        ApiManager.getInstance().submitWorkHours(currentTongji!!.dakaId, hours, object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(t: String?) {
                hideLoading()
                showToast("提交成功")
                loadDetail()
                if (todoId > 0) {
                    EventBus.getDefault().post(SystemEvent(33, todoId))
                }
            }
        })
    }
}
