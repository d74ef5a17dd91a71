/*
 * Shows one task's attendance for the foreman: a calendar strip of attendance days, the foreman's
 * own check-in photos, and either an editable review list or a read-only worker list for the
 * selected day. loadDetail (run on every onResume) fetches the task and calls loadTongji, which
 * builds the 7-column calendar and picks a selected day in currentTongji. loadMyDakaInfo then
 * renders that day and, depending on shenheState, chains into loadTongjiDetail or
 * showGongrenDakaInfo, both of which refill the shared dakaList. The confirm button either
 * switches the review into edit mode or submits the adjusted hours held in dakaList.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.TongjiAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.BanzuDaka
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskDaka
import com.nortetec.redhat.data.TaskKaoqinTongji
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityLingxingYonggongShenheKaoqinBinding
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader
import com.nortetec.redhat.util.ScreenUtils
import rx.Subscription
import java.util.Calendar

/**
 * Screen state lives in fields shared by all the async callbacks; the callbacks run in the order
 * loadDetail, loadTongji, loadMyDakaInfo, then one of loadTongjiDetail or showGongrenDakaInfo.
 */
class LingxingYonggongShenheKaoqinActivity : BaseActivity() {
    private lateinit var binding: ActivityLingxingYonggongShenheKaoqinBinding
    /**
     * Set to this in onCreate before init runs, and used as the Context for inflating views and
     * loading images.
     */
    private lateinit var context: LingxingYonggongShenheKaoqinActivity
    private lateinit var adapter: TongjiAdapter
    /**
     * Holds only the calendar request from loadTongji, so a reload cancels the previous one and
     * onDestroy cancels it too.
     */
    private var subscription: Subscription? = null
    /**
     * Records for the selected day; loadTongjiDetail and showGongrenDakaInfo clear and refill it,
     * the row builders read it, and the confirm button submits the hours stored on these same
     * objects.
     */
    private val dakaList: MutableList<TaskDaka> = ArrayList()
    /**
     * Backing list of the calendar adapter: the server's days plus blank padding days, so it can
     * be longer than the server list.
     */
    private val tongjiList: MutableList<TaskKaoqinTongji> = ArrayList()
    private lateinit var task: Task
    /**
     * Stays 0 until getTaskDetail succeeds; every later request sends it, so those requests must
     * wait for loadDetail.
     */
    private var projectId = 0
    private var taskId = 0
    internal var todoId = 0
    private var user: User? = null
    /**
     * The selected calendar day. It survives reloads because loadTongji re-matches it by date
     * against the fresh list.
     */
    private var currentTongji: TaskKaoqinTongji? = null

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun init() {
        // Missing extras default to 0, and that 0 is then used as the task id in every request.
        taskId = intent.getIntExtra("id", 0)
        todoId = intent.getIntExtra("todoId", 0)
        user = DatabaseHelper.getInstance().currentUser
        adapter = TongjiAdapter(this, tongjiList)
        // Tapping a day moves the single isToday highlight to it, makes it the selection, copies
        // its issign into shenheState, and reloads that day's details.
        adapter.setOnItemClickedListener { tongji: TaskKaoqinTongji? ->
            for (item in tongjiList) {
                item.isToday = false
            }
            currentTongji = tongji
            tongji?.isToday = true
            currentTongji?.shenheState = tongji!!.issign //实时更新考勤状态
            adapter.notifyDataSetChanged()
            loadMyDakaInfo()
        }
        // Seven columns give one calendar row per week, which is why loadTongji pads the list to
        // whole weeks.
        binding.tongjiRecycler.setAdapter(adapter)
        binding.tongjiRecycler.setLayoutManager(GridLayoutManager(this, 7))
        binding.remind.setOnClickListener { v: View? ->
            ApiManager.getInstance().tixingBanzuzhangDaka(taskId, TixingBanzuzhangCallback(this))
        }
        binding.confirm.setOnClickListener { v: View? ->
            if (binding.confirm.text == "重新审核") {
                // Setting shenheState to 1 before updateMembers makes the rebuilt rows show their
                // plus and minus buttons.
                currentTongji?.shenheState = 1
                binding.confirm.setText("确认")
                updateMembers()
            } else {
                // The day is sent as an eight-digit year-month-day integer, built by formatting
                // the selected day's date and parsing it.
                val rq = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")
                val date_id = rq.toInt()
                // Only user id and the foreman-adjusted hours are sent; those hours reflect any
                // plus/minus taps, because the row listeners mutate these same TaskDaka objects.
                val list: MutableList<BanzuDaka> = ArrayList()
                for (taskDaka in dakaList) {
                    list.add(BanzuDaka(taskDaka.userid, taskDaka.gongzhangworkerhours))
                }
                ApiManager.getInstance().gongzhangShenheKaoqin(projectId, taskId, date_id, list, GongzhangShenheCallback(this))
            }
        }
    }

    /**
     * Called from onResume, so the task and calendar are refetched each time the screen returns to
     * the foreground.
     */
    internal fun loadDetail() {
        ApiManager.getInstance().getTaskDetail(taskId, object : SingleDataCallback<Task?>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(t: Task?) {
                hideLoading()
                if (t != null) {
                    // task and projectId must be set before loadTongji, since updateDetail reads
                    // task and all later requests send projectId.
                    task = t
                    projectId = t.projectid
                    updateDetail()
                    loadTongji()
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                // Without the task there is nothing to show, so a failed fetch closes the screen.
                finish()
            }
        })
    }

    /**
     * Renders the foreman's own check-in for the selected day, then decides which of the empty,
     * overdue, review or worker sections is visible and starts the next request.
     */
    private fun loadMyDakaInfo() {
        val rq = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")
        val date_id = rq.toInt()
        ApiManager.getInstance().getBanzuzhangDakaInfo(projectId, taskId, date_id, object : SingleDataCallback<TaskDaka?>() {
            override fun onStart() {
                showLoading()
            }

            @SuppressLint("InflateParams")
            override fun onSuccess(t: TaskDaka?) {
                hideLoading()
                // A null record hides the foreman's block, but the section logic below still runs.
                if (t == null) {
                    binding.myDakaLayout.visibility = View.GONE
                } else {
                    binding.myDakaLayout.visibility = View.VISIBLE
                    binding.nickname.text = t.nickname
                    Utils.loadAvatar(context, binding.avatar, t.avatar)
                    binding.startTime.text = DateUtils.formatServerDate(t.startdate, "HH:mm")
                    binding.endTime.text = DateUtils.formatServerDate(t.enddate, "HH:mm")
                    // Views are cleared first because this runs again on every day change and
                    // would otherwise stack old thumbnails.
                    binding.startImages.removeAllViews()

                    //开始打卡
                    if (!t.startimg.isNullOrEmpty()) {
                        // startimg is a comma-separated list of image addresses; each piece
                        // becomes one thumbnail.
                        val list1 = t.startimg!!.split(",").toMutableList()
                        for ((index, item) in list1.withIndex()) {
                            // At most three thumbnails are shown (indices 0, 1, 2); a fourth image
                            // or more is still reachable through the viewer.
                            if (index > 2) {
                                break
                            }

                            val view = LayoutInflater.from(context).inflate(R.layout.item_daka_image, null)
                            val imageView = view.findViewById<RoundedImageView>(R.id.avatar)
                            ImageLoader.loadImage(context, item, imageView)
                            // Any image address containing "outrange" gets a 1 dp colored border
                            // on its thumbnail.
                            if (item.contains("outrange")) {
                                imageView.setBorderColor(Color.parseColor("#E56862"))
                                imageView.setBorderWidth(ScreenUtils.dpToPx(1f))
                            }
                            binding.startImages.addView(view)
                            // Opens the viewer on the full list, not only the shown thumbnails,
                            // starting at the tapped image.
                            view.setOnClickListener {
                                Utils.showPictureWithPage(context, list1, index)
                            }
                        }
                    }
                    //结束打卡
                    binding.endImages.removeAllViews()
                    if (!t.endimg.isNullOrEmpty()) {
                        val list1 = t.endimg!!.split(",").toMutableList()
                        for ((index, item) in list1.withIndex()) {
                            if (index > 2) {
                                break
                            }

                            val view = LayoutInflater.from(context).inflate(R.layout.item_daka_image, null)
                            val imageView = view.findViewById<RoundedImageView>(R.id.avatar)
                            ImageLoader.loadImage(context, item, imageView)
                            if (item.contains("outrange")) {
                                imageView.setBorderColor(Color.parseColor("#E56862"))
                                imageView.setBorderWidth(ScreenUtils.dpToPx(1f))
                            }
                            binding.endImages.addView(view)
                            view.setOnClickListener {
                                Utils.showPictureWithPage(context, list1, index)
                            }
                        }
                    }
                }
                // Hidden here and shown again only by updateLingxingView, so a day with no worker
                // records leaves this section hidden.
                binding.lingxingLayout.visibility = View.GONE
                // shenheState 0 shows either the overdue or the empty section, chosen by
                // Utils.isSignOutDue; any other value or no selection hides both.
                if (currentTongji != null && currentTongji!!.shenheState == 0) {
                    if (Utils.isSignOutDue(currentTongji)) {
                        binding.emptyLayout.visibility = View.GONE
                        binding.dueLayout.visibility = View.VISIBLE
                    } else {
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.dueLayout.visibility = View.GONE
                    }
                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.dueLayout.visibility = View.GONE
                }
                // The elvis operator binds tighter than the comparison, so a null selection counts
                // as 0 and takes the worker-record branch.
                if (currentTongji?.shenheState ?: 0 > 0) {
                    binding.shenheLayout.visibility = View.VISIBLE
                    loadTongjiDetail()
                } else {
                    binding.shenheLayout.visibility = View.GONE
                    showGongrenDakaInfo()
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * Builds the calendar: marks the first and last days, flags today (or else the last day), pads
     * the list to whole weeks, restores the selection, then loads that day's details.
     */
    private fun loadTongji() {
        // Cancels any calendar request still running, so an older response cannot refill
        // tongjiList after a newer one.
        unsubscribe(subscription)
        subscription = ApiManager.getInstance().getTaskKaoqinTongji(projectId, taskId, object : ListDataCallback<TaskKaoqinTongji>() {
            @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
            override fun onSuccess(list: MutableList<TaskKaoqinTongji>?) {
                tongjiList.clear()
                if (list != null && list.isNotEmpty()) {
                    // Reverses the server's order; after that, index 0 is flagged isStart and the
                    // last item isEnd, and the padding below is measured from them, so the
                    // reversed list is taken to run oldest first.
                    list.reverse()
                    list[0].isStart = true
                    list[list.size - 1].isEnd = true
                    val now = DateUtils.formatCurrentDate("yyyy.MM.dd")
                    for (tongji in list) {
                        tongji.isShowHours = true
                        if (now == DateUtils.formatServerDate(tongji.startdate, "yyyy.MM.dd")) {
                            tongji.isToday = true
                        }
                    }
                    // If no day matches the current date, the last day gets the highlight, so
                    // exactly one fallback selection always exists for a non-empty list.
                    var hasToday = false
                    for (tongji in list) {
                        if (tongji.isToday) {
                            hasToday = true
                            break
                        }
                    }
                    if (!hasToday) { //若没有本日，则补到最后一天
                        list[list.size - 1].isToday = true
                    }
                    tongjiList.addAll(list)

                    //增加开头的空位
                    val rq = DateUtils.formatServerDate(list[0].startdate, "yyyy.MM.dd")
                    val rqItem = rq.split(".").toTypedArray()
                    val year = rqItem[0].toInt()
                    val month = rqItem[1].toInt()
                    val day = rqItem[2].toInt()
                    val calendar1 = Calendar.getInstance()
                    // Sets year, month and day on a Calendar that still carries the current time
                    // of day; Calendar months are zero-based, hence month - 1.
                    calendar1[year, month - 1] = day
                    // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so this is the number of days
                    // since Sunday. For a first day on a Wednesday (4) it is 3, and Tuesday,
                    // Monday and Sunday are inserted.
                    val dayOfWeek = calendar1[Calendar.DAY_OF_WEEK] - 1
                    for (i in 0 until dayOfWeek) {
                        calendar1.add(Calendar.DAY_OF_MONTH, -1)
                        val y = TaskKaoqinTongji()
                        // Placeholders carry only a date string in the form year-month-day
                        // 00:00:00 without leading zeros; each goes to index 0 so the earliest
                        // ends up first.
                        y.startdate = calendar1[Calendar.YEAR].toString() + "-" + (calendar1[Calendar.MONTH] + 1) + "-" + calendar1[Calendar.DAY_OF_MONTH] + " 00:00:00"
                        tongjiList.add(0, y)
                    }

                    //增加结束的空位
                    val rq2 = DateUtils.formatServerDate(list[list.size - 1].startdate, "yyyy.MM.dd")
                    val rqItem2 = rq2.split(".").toTypedArray()
                    val year2 = rqItem2[0].toInt()
                    val month2 = rqItem2[1].toInt()
                    val day2 = rqItem2[2].toInt()
                    val calendar2 = Calendar.getInstance()
                    calendar2[year2, month2 - 1] = day2
                    // Trailing padding uses the raw DAY_OF_WEEK: a last day on a Thursday (5) adds
                    // 7 - 5 = 2 blanks, Friday and Saturday, and a Saturday adds none.
                    val dayOfWeek2 = calendar2[Calendar.DAY_OF_WEEK]
                    for (i in 0 until 7 - dayOfWeek2) {
                        calendar2.add(Calendar.DAY_OF_MONTH, 1)
                        val y = TaskKaoqinTongji()
                        y.startdate = calendar2[Calendar.YEAR].toString() + "-" + (calendar2[Calendar.MONTH] + 1) + "-" + calendar2[Calendar.DAY_OF_MONTH] + " 00:00:00"
                        tongjiList.add(y)
                    }
                    // On the first load the highlighted day becomes the selection; the loop does
                    // not stop, so if several items were flagged the last one wins.
                    if (null == currentTongji) {
                        for (tongji in tongjiList) {
                            if (tongji.isToday) {
                                currentTongji = tongji
                                currentTongji!!.shenheState = tongji.issign //实时更新考勤状态
                            }
                        }
                    } else {
                        // On later loads (for example after onResume) the old selection is matched
                        // to the new object by yyyyMMdd, and the highlight moves to it so only
                        // that day stays flagged.
                        for (tongji in tongjiList) {
                            if (DateUtils.formatServerDate(tongji.startdate, "yyyyMMdd") == DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")) {
                                tongji.isToday = true
                                currentTongji = tongji
                                currentTongji?.shenheState = tongji.issign //实时更新考勤状态
                            } else {
                                tongji.isToday = false
                            }
                        }
                    }
                }
                // The adapter is refreshed even for an empty response, which leaves an empty
                // calendar since tongjiList was cleared.
                adapter.notifyDataSetChanged()
                // With no days there is no selection, so no day details are requested.
                if (currentTongji != null) {
                    loadMyDakaInfo()
                }
            }
        })
    }

    /**
     * Loads every member's record for the selected day into dakaList and sets up the review
     * section and the confirm button.
     */
    private fun loadTongjiDetail() {
        val rq = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")
        val date_id = rq.toInt()
        ApiManager.getInstance().getSomedayCheckInList(projectId, taskId, date_id, object : ListDataCallback<TaskDaka>() {
            override fun onStart() {
                showLoading()
            }

            @SuppressLint("SetTextI18n", "InflateParams")
            override fun onSuccess(list: MutableList<TaskDaka>?) {
                hideLoading()
                dakaList.clear()
                if (list != null && list.isNotEmpty()) {
                    dakaList.addAll(list)
                    binding.memberLayout.visibility = View.VISIBLE
                    updateMembers()
                } else {
                    // An empty result clears the old rows, since updateMembers is not called in
                    // that case.
                    binding.members.removeAllViews()
                    binding.memberLayout.visibility = View.GONE
                }

                //更新按钮状态
                if (dakaList.isEmpty()) {
                    if (Utils.isSignOutDue(currentTongji)) {
                        binding.emptyLayout.visibility = View.GONE
                        binding.dueLayout.visibility = View.VISIBLE
                    } else {
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.dueLayout.visibility = View.GONE
                    }
                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.dueLayout.visibility = View.GONE
                }
                // shenheState 1 leaves the button in submit mode; any other value makes it offer a
                // re-review, which the click handler in init uses to choose its action.
                if (currentTongji != null && currentTongji!!.shenheState == 1) {
                    binding.confirm.setText("确认")
                    binding.shenheTotal.text = "总出勤" + dakaList.size + "人"
                } else {
                    binding.confirm.setText("重新审核")
                    binding.shenheTotal.text = "总出勤" + dakaList.size + "人"
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * Loads the workers' records when the day is not in review and shows them read-only.
     */
    private fun showGongrenDakaInfo() {
        val selectDate = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")
        val date_id = selectDate.toInt()
        ApiManager.getInstance().getGongrenDakaRecord(projectId, taskId, date_id, object : ListDataCallback<TaskDaka>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(list: MutableList<TaskDaka>?) {
                hideLoading()
                dakaList.clear()
                // An empty result leaves dakaList empty and keeps lingxingLayout hidden as
                // loadMyDakaInfo left it.
                if (list != null && list.isNotEmpty()) {
                    dakaList.addAll(list)
                    binding.emptyLayout.visibility = View.GONE
                    updateLingxingView()
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateDetail() {
        // Title reads as "#", the task id, a space, then the title.
        binding.taskTitle.text = '#'.toString() + task.taskid + ' '.toString() + task.title
        binding.progress.updateProgress(task)
        binding.taskDate.text = DateUtils.formatServerDate(task.startdate, "MM月dd日") + " - " + DateUtils.formatServerDate(task.enddate, "MM月dd日")
        // The parent-task rows are shown only when the task has a parent task.
        if (task.parenttask == null) {
            binding.parentTask.visibility = View.GONE
            binding.parentTaskLayout.visibility = View.GONE
        } else {
            binding.parentTask.visibility = View.VISIBLE
            binding.parentTaskLayout.visibility = View.VISIBLE
            binding.parentTask.text = task.parenttask?.title
        }

        //零星用工显示零星用工照片，否则显示出勤照片
        if (task.oddemployid != 0) {
            binding.photoTitle.text = "零星用工照片"
        } else {
            binding.photoTitle.text = "出勤照片"
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateLingxingView() {
        binding.lingxingLayout.visibility = View.VISIBLE
        binding.lingxingMembers.removeAllViews()
        for (daka in dakaList) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_banzu_chakan_daka, null)
            val name = view.findViewById<TextView>(R.id.name)
            val avatar = view.findViewById<ImageView>(R.id.avatar)
            val startTime = view.findViewById<TextView>(R.id.jinchang_time)
            val endTime = view.findViewById<TextView>(R.id.chuchang_time)
            val see = view.findViewById<View>(R.id.see_image)
            val hours1 = view.findViewById<TextView>(R.id.hours_1)
            val hours2 = view.findViewById<TextView>(R.id.hours_2)
            name.text = daka.nickname
            // A missing time shows a dash in the first color; a present time shows HH:mm in the
            // second color.
            if (daka.startdate.isNullOrEmpty()) {
                startTime.text = "进场：-"
                startTime.setTextColor(Color.parseColor("#8F92A1"))
            } else {
                startTime.text = "进场：" + DateUtils.formatServerDate(daka.startdate, "HH:mm")
                startTime.setTextColor(Color.parseColor("#77C285"))
            }
            if (daka.enddate.isNullOrEmpty()) {
                endTime.text = "离场：-"
                endTime.setTextColor(Color.parseColor("#8F92A1"))
            } else {
                endTime.text = "离场：" + DateUtils.formatServerDate(daka.enddate, "HH:mm")
                endTime.setTextColor(Color.parseColor("#77C285"))
            }
            Utils.loadAvatar(this, avatar, daka.avatar)
            // hours_1 shows the worked hours and hours_2 the foreman-confirmed hours, both through
            // DateUtils.formatNumber.
            hours1.text = DateUtils.formatNumber(daka.workhours) + " 小时"
            hours2.text = DateUtils.formatNumber(daka.gongzhangworkerhours) + " 小时"

            //出勤时间大于工长确认时间时标红
            if (daka.workhours > daka.gongzhangworkerhours) {
                hours2.setTextColor(Color.parseColor("#E56862"))
            }
            // The viewer gets start images then end images in one list, split on commas.
            see.setOnClickListener { v: View? ->
                if (daka.startimg.isNullOrEmpty() && daka.endimg.isNullOrEmpty()) {
                    showToast("暂无打卡图片")
                    return@setOnClickListener
                }
                val list: MutableList<String> = ArrayList()
                if (null != daka.startimg) {
                    list.addAll(daka.startimg!!.split(","))
                }
                if (null != daka.endimg) {
                    list.addAll(daka.endimg!!.split(","))
                }
                Utils.showPictureWithPage(this, list)
            }
            // The button gets the bg_red_2 background when either image list contains "outrange";
            // start images are checked first.
            if (null != daka.startimg && daka.startimg!!.contains("outrange")) {
                see.setBackgroundResource(R.drawable.bg_red_2)
            } else if (null != daka.endimg && daka.endimg!!.contains("outrange")) {
                see.setBackgroundResource(R.drawable.bg_red_2)
            }
            binding.lingxingMembers.addView(view)
        }
        binding.lingxingTotal.text = "总出勤" + dakaList.size + "人"
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun updateMembers() {
        binding.members.removeAllViews()
        for (daka in dakaList) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_banzu_shenhe_daka, null)
            val name = view.findViewById<TextView>(R.id.name)
            val avatar = view.findViewById<ImageView>(R.id.avatar)
            val startTime = view.findViewById<TextView>(R.id.jinchang_time)
            val endTime = view.findViewById<TextView>(R.id.chuchang_time)
            val see = view.findViewById<View>(R.id.see_image)
            val hours1 = view.findViewById<TextView>(R.id.hours_1)
            val hours2 = view.findViewById<TextView>(R.id.hours_2)
            val jia = view.findViewById<ImageView>(R.id.jia)
            val jian = view.findViewById<ImageView>(R.id.jian)

            // Example: workhours 8, confirmed hours 0 and issign 1 give confirmed hours 8. With
            // issign 2 the stored value is kept, even 0.
            if (daka.issign != 2 && daka.gongzhangworkerhours <= 0) { //issign不为2且工长工时未设置过时，以出勤工时为准
                daka.gongzhangworkerhours = daka.workhours
            }
            name.text = daka.nickname
            if (daka.startdate.isNullOrEmpty()) {
                startTime.text = "进场：-"
                startTime.setTextColor(Color.parseColor("#8F92A1"))
            } else {
                startTime.text = "进场：" + DateUtils.formatServerDate(daka.startdate, "HH:mm")
                startTime.setTextColor(Color.parseColor("#77C285"))
            }
            if (daka.enddate.isNullOrEmpty()) {
                endTime.text = "离场：-"
                endTime.setTextColor(Color.parseColor("#8F92A1"))
            } else {
                endTime.text = "离场：" + DateUtils.formatServerDate(daka.enddate, "HH:mm")
                endTime.setTextColor(Color.parseColor("#77C285"))
            }
            Utils.loadAvatar(context, avatar, daka.avatar)
            hours1.text = DateUtils.formatNumber(daka.workhours) + " 小时"
            hours2.text = DateUtils.formatNumber(daka.gongzhangworkerhours) + " 小时"
            // The second color marks confirmed hours at or above worked hours; the first marks
            // hours below them.
            if (daka.gongzhangworkerhours >= daka.workhours) {
                hours2.setTextColor(Color.parseColor("#6286ED"))
            } else {
                hours2.setTextColor(Color.parseColor("#E56862"))
            }
            // INVISIBLE rather than GONE keeps the row layout the same whether or not editing is
            // allowed.
            if (currentTongji?.shenheState == 1) {
                jia.visibility = View.VISIBLE
                jian.visibility = View.VISIBLE
            } else {
                jia.visibility = View.INVISIBLE
                jian.visibility = View.INVISIBLE
            }
            // Each tap adds 0.5 hours. Example: with 8 worked hours, 7.5 becomes 8.0 and switches
            // to the second color; the color changes only when the value reaches worked hours.
            jia.setOnClickListener { view1: View? ->
                daka.gongzhangworkerhours = daka.gongzhangworkerhours + 0.5
                hours2.text = DateUtils.formatNumber(daka.gongzhangworkerhours) + " 小时"
                if (daka.gongzhangworkerhours >= daka.workhours) {
                    hours2.setTextColor(Color.parseColor("#6286ED"))
                }
            }
            // Each tap removes 0.5 hours, clamped at 0. Example: 8.0 becomes 7.5 and, with 8
            // worked hours, switches to the first color.
            jian.setOnClickListener { view1: View? ->
                daka.gongzhangworkerhours = daka.gongzhangworkerhours - 0.5
                if (daka.gongzhangworkerhours < 0) {
                    daka.gongzhangworkerhours = 0.0
                }
                hours2.text = DateUtils.formatNumber(daka.gongzhangworkerhours) + " 小时"
                if (daka.gongzhangworkerhours < daka.workhours) {
                    hours2.setTextColor(Color.parseColor("#E56862"))
                }
            }
            // Same viewer logic as the read-only rows: start images, then end images, or a toast
            // when both are empty.
            see.setOnClickListener { v: View? ->
                if (daka.startimg.isNullOrEmpty() && daka.endimg.isNullOrEmpty()) {
                    showToast("暂无打卡图片")
                    return@setOnClickListener
                }
                val list: MutableList<String> = ArrayList()
                if (null != daka.startimg) {
                    list.addAll(daka.startimg!!.split(","))
                }
                if (null != daka.endimg) {
                    list.addAll(daka.endimg!!.split(","))
                }
                Utils.showPictureWithPage(this@LingxingYonggongShenheKaoqinActivity, list)
            }
            if (null != daka.startimg && daka.startimg!!.contains("outrange")) {
                see.setBackgroundResource(R.drawable.bg_red_2)
            } else if (null != daka.endimg && daka.endimg!!.contains("outrange")) {
                see.setBackgroundResource(R.drawable.bg_red_2)
            }
            binding.members.addView(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, which sets listeners on its views.
        binding = ActivityLingxingYonggongShenheKaoqinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // context must be set before any callback that inflates views or loads images through it
        // runs.
        context = this
        init()
    }

    override fun onDestroy() {
        // Only the calendar request is cancelled here; the other requests are not stored.
        unsubscribe(subscription)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
        // Reloading here refreshes the task, the calendar and the selected day each time the
        // screen is shown, keeping currentTongji across reloads.
        loadDetail()
    }
}
