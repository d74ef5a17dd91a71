/*
 * Shows a task's day-by-day attendance grid and lets the team leader check in and record which
 * members worked, and for how many hours, on a chosen day. Each onResume starts a chain of
 * requests: loadDetail fetches the task and then calls loadTongji, which builds a grid aligned to
 * whole weeks and picks currentTongji. loadMyDakaInfo then fetches the leader's own record for
 * that day, and loadTongjiDetail fetches the day's members. Those members are drawn read-only by
 * updateChakanMembers or as an editable list by updateMembers. Tapping a grid cell restarts the
 * chain at loadMyDakaInfo, and currentTongji, myDakaInfo, members and selectMembers carry each
 * step's result to the next.
 */
package com.nortetec.redhat.ui

import app.adapter.TongjiAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.makeramen.roundedimageview.RoundedImageView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.ui.DakaImageActivity
import com.nortetec.redhat.data.BanzuDaka
import com.nortetec.redhat.data.Member
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskDaka
import com.nortetec.redhat.data.TaskKaoqinTongji
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityLingxingYonggongKaoqinBinding
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader
import com.nortetec.redhat.util.ScreenUtils
import java.util.Calendar
import kotlin.math.ceil
import rx.Subscription

/**
 * Desc: 零星用工考勤
 */
class LingxingYonggongKaoqinActivity : BaseActivity() {
    
    private lateinit var binding: ActivityLingxingYonggongKaoqinBinding
    /**
     * Holds this activity so that callbacks and click listeners can pass it to inflaters, loaders
     * and intents.
     */
    private lateinit var context: LingxingYonggongKaoqinActivity
    
    /**
     * Read from the "id" extra and sent with every request on this screen.
     */
    private var taskId = 0
    private lateinit var task: Task
    /**
     * Stays 0 until loadDetail copies it from the task; all later requests send it.
     */
    private var projectId = 0
    /**
     * Only the stats-list request is tracked, so it can be cancelled when loadTongji reloads and
     * in onDestroy.
     */
    private var subscription: Subscription? = null
    private lateinit var adapter: TongjiAdapter
    /**
     * Backing list of the grid adapter, holding the real day entries plus the blank entries that
     * pad out the first and last weeks.
     */
    private val tongjiList = mutableListOf<TaskKaoqinTongji>()
    /**
     * The selected day. Its startdate, formatted as yyyyMMdd, is the date sent by the per-day
     * requests, and its shenheState decides how updateMembers draws the list.
     */
    private var currentTongji: TaskKaoqinTongji? = null
    /**
     * Every member returned for the selected day, replaced on each loadTongjiDetail response.
     */
    private val members: MutableList<Member> = mutableListOf()
    /**
     * The members actually drawn in the current list; confirm submits the ones whose isSelect is
     * true.
     */
    private var selectMembers: MutableList<Member> = mutableListOf()
    
    /**
     * The leader's own check-in record for the selected day, null when the server returns none;
     * the daka buttons and the default hours of members without a record read from it.
     */
    private var myDakaInfo: TaskDaka? = null
    private var user: User? = null
    /**
     * Running count of ticked members shown in workerCount; updateMembers resets it and the select
     * toggles move it up or down.
     */
    private var workderCount = 0
    /**
     * The day to highlight when loadTongji rebuilds the grid; it comes from the "date" extra and
     * is overwritten in yyyy-MM-dd form by grid taps.
     */
    private var sDate: String? = ""
    var todoId: Int = 0
    
    /**
     * Only wires up views; the first data request starts from onResume, which runs after this.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLingxingYonggongKaoqinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        
        init()
    }
    
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun init() {
        sDate = intent.getStringExtra("date")
        taskId = intent.getIntExtra("id", 0)
        todoId = intent.getIntExtra("todoId", 0)
        user = DatabaseHelper.getInstance().currentUser
        // The adapter shares tongjiList by reference, so loadTongji changes the list in place and
        // then only notifies.
        adapter = TongjiAdapter(this, tongjiList);
        adapter.setOnItemClickedListener {
            // isToday works as the grid's selection flag, so it is cleared on every cell before
            // the tapped one is marked.
            for (tongji in tongjiList) {
                tongji.isToday = false
            }
            currentTongji = it
            currentTongji?.isToday = currentTongji != null
            // Copies the server's issign into the local shenheState so that updateMembers starts
            // from the saved review state for this day; confirm may later set it to 0 locally.
            currentTongji?.shenheState = it.issign
            adapter.notifyDataSetChanged()
            // Saved as yyyy-MM-dd so that, after the next onResume reload, loadTongji turns it
            // into yyyy.MM.dd and reselects this same day.
            sDate = DateUtils.formatServerDate(currentTongji?.startdate, "yyyy-MM-dd")
            loadMyDakaInfo()
        }
        binding.calendarList.adapter = adapter;
        // Seven columns, one per weekday; loadTongji pads the list so that every row starts on a
        // Sunday.
        binding.calendarList.layoutManager = GridLayoutManager(this, 7)
        
        // This handler and the next read task.projectid, which exists only after loadDetail has
        // assigned task.
        binding.startDaka.setOnClickListener {
            if (myDakaInfo?.startimg.isNullOrEmpty()) { // 没有照片是进场打卡
                Utils.openDakaActivity(
                    this,
                    taskId,
                    dakaType = 4,
                    projectId = task.projectid
                );
            } else { //补打卡
                // Reaching this branch means startimg is non-empty, so myDakaInfo is non-null and
                // the !! can only throw if usersignid itself is null.
                Utils.openDakaActivity(
                    this,
                    taskId,
                    myDakaInfo?.usersignid!!,
                    2,
                    4,
                    projectId = task.projectid
                )
            }
        }
        
        binding.endDaka.setOnClickListener {
            // A leave check-in needs an entry time first. A null myDakaInfo also gives a null
            // startdate, so both branches below can rely on myDakaInfo being non-null.
            if (myDakaInfo?.startdate.isNullOrEmpty()) {
                showToast("请先完成进场打卡")
            } else {
                if (myDakaInfo?.endimg.isNullOrEmpty()) {//没有照片就打卡离场
                    Utils.openDakaActivity(
                        this,
                        taskId,
                        myDakaInfo?.usersignid!!,
                        1,
                        4,
                        projectId = task.projectid
                    );
                } else {//有照片就补打卡
                    Utils.openDakaActivity(
                        this,
                        taskId,
                        myDakaInfo?.usersignid!!,
                        3,
                        4,
                        projectId = task.projectid
                    );
                }
            }
        }
        
        binding.confirm.setOnClickListener {
            // The button text serves as the mode switch: updateMembers sets "确认" when shenheState
            // is 0 and "打卡修正" for any other value.
            if (binding.confirm.text == "打卡修正") {
                // Only local state changes here. With shenheState at 0, updateMembers redraws
                // every member with the + / − and select controls and turns the button back to
                // "确认"; nothing is sent to the server.
                currentTongji?.shenheState = 0
                updateMembers()
            } else {
                val workers: MutableList<BanzuDaka> = mutableListOf()
                // Only drawn members can be sent, and only the ticked ones, each with its
                // workcount hours as adjusted by + / −.
                for (member in selectMembers) {
                    if (member.isSelect) {
                        workers.add(BanzuDaka(member.userid, member.workcount))
                    }
                }
                if (workers.isEmpty()) {
                    showToast("请选择出勤工人")
                    return@setOnClickListener
                }
                // The day goes to the server as the integer of its eight-digit yyyyMMdd string.
                val sdate = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")
                ApiManager.getInstance()
                    .banzuCheckIn(
                        projectId,
                        taskId, sdate.toInt(), workers, BanzuCheckInCallback(this)
                    )
            }
        }
    }
    
    /**
     * First step of the load chain. On success it stores the task, fills the header and starts
     * loadTongji; on failure it closes the screen.
     */
    fun loadDetail() {
        ApiManager.getInstance().getTaskDetail(taskId, object : SingleDataCallback<Task?>() {
            override fun onSuccess(data: Task?) {
                hideLoading()
                if (data != null) {
                    task = data
                    // Must be set before loadTongji, because every later request sends projectId.
                    projectId = task.projectid
                    updateDetail()
                    loadTongji()
                }
            }
            
            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                // Without the task there is no projectId for the later requests, so the activity
                // finishes.
                finish()
            }
            
            override fun onStart() {
                showLoading()
            }
        })
    }
    
    /**
     * Fetches the leader's own check-in for currentTongji's day, chooses which sections to show,
     * and always continues with loadTongjiDetail so the member list follows the same day.
     */
    private fun loadMyDakaInfo() {
        val sdate = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")
        ApiManager.getInstance().getMyDakaInfo(
            projectId,
            taskId,
            sdate.toInt(),
            object : SingleDataCallback<TaskDaka?>() {
                override fun onSuccess(data: TaskDaka?) {
                    hideLoading()
                    myDakaInfo = data
                    
                    // All four sections are hidden first so that nothing from the previously
                    // selected day remains; updateBanzuzhangInfo and the member builders show the
                    // relevant ones again.
                    binding.banzuzhangLayout.visibility = View.GONE
                    binding.membersLayout.visibility = View.GONE
                    binding.chakanLayout.visibility = View.GONE
                    binding.emptyView.visibility = View.GONE
                    
                    // The leader section appears when a record exists or when
                    // Utils.isStartDateRecent accepts the day; in both branches the member list is
                    // still loaded.
                    if (data != null || Utils.isStartDateRecent(
                            currentTongji?.startdate ?: ""
                        )
                    ) {//有打卡信息时显示班组长打卡
                        binding.banzuzhangLayout.visibility = View.VISIBLE
                        updateBanzuzhangInfo()
                        loadTongjiDetail()
                    } else {
                        loadTongjiDetail()
                    }
                }
                
                override fun onStart() {
                    showLoading()
                }
                
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
    }
    
    /**
     * Rebuilds the grid from the server's daily stats, restores or picks the selected day, and
     * then starts loadMyDakaInfo for it.
     */
    private fun loadTongji() {
        // Cancels any earlier stats request so that two overlapping reloads, such as quick
        // onResume calls, do not both fill tongjiList.
        unsubscribe(subscription)
        subscription = ApiManager.getInstance().getTaskKaoqinTongji(projectId, taskId,
            object : ListDataCallback<TaskKaoqinTongji?>() {
                override fun onFailed(message: String?) {
                    showToast(message)
                }
                
                @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
                override fun onSuccess(data: MutableList<TaskKaoqinTongji?>?) {
                    tongjiList.clear()
                    // With an empty result the grid is cleared. loadMyDakaInfo still runs if a
                    // day was selected before.
                    if (data.isNullOrEmpty()) {
                    
                    } else {
                        // After the reversal, data[0] is flagged as the start and the last entry
                        // as the end. The padding below treats data[0] as the earliest day and the
                        // last entry as the latest.
                        data.reverse()
                        data[0]?.isStart = true
                        data[data.size - 1]?.isEnd = true
                        
                        // Grid dates are compared as yyyy.MM.dd, so an sDate in yyyy-MM-dd form
                        // has its dashes replaced to match.
                        var today = DateUtils.formatCurrentDate("yyyy.MM.dd")
                        if (!sDate.isNullOrEmpty()) {
                            today = sDate!!.replace("-", ".")
                        }
                        for (tongji in data) {
                            // Only real entries get isShowHours; the padding entries created below
                            // keep their defaults.
                            tongji?.isShowHours = true
                            if (today == DateUtils.formatServerDate(
                                    tongji?.startdate,
                                    "yyyy.MM.dd"
                                )
                            ) {
                                tongji?.isToday = true
                            }
                        }
                        
                        // When neither today nor sDate is in the range, the last real day is
                        // selected instead.
                        if (data.none { it?.isToday == true }) {//都没找到 那把最后一个设置成今天
                            data[data.size - 1]?.isToday = true
                        }
                        
                        tongjiList.addAll(data as Collection<TaskKaoqinTongji>)
                        
                        //补齐第一周前面的日期
                        run {
                            val firstSdate = DateUtils.formatServerDate(
                                data[0]?.startdate,
                                "yyyy.MM.dd"
                            )
                            val firstDate = firstSdate.split(".")
                            val calendar = Calendar.getInstance()
                            calendar.set(
                                firstDate[0].toInt(),
                                firstDate[1].toInt() - 1,
                                firstDate[2].toInt()
                            )
                            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. If the first day
                            // is a Wednesday (4), num is 3, and Tuesday, Monday and Sunday are
                            // each inserted at index 0, which keeps the list in ascending order
                            // and starts the row on Sunday.
                            var num = calendar[Calendar.DAY_OF_WEEK] - 1
                            for (i in 0 until num) {
                                calendar.add(Calendar.DAY_OF_MONTH, -1)
                                val tongji = TaskKaoqinTongji()
                                // Padding dates are written as year-month-day with an unpadded
                                // month and day and a 00:00:00 time; the month gets +1 because
                                // Calendar months start at 0.
                                tongji.startdate =
                                    "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH] + 1}-${
                                        calendar[Calendar.DAY_OF_MONTH]
                                    } 00:00:00"
                                
                                tongjiList.add(0, tongji)
                            }
                        }
                        
                        //补齐最后一周后面的日期
                        run {
                            val lastSdate = DateUtils.formatServerDate(
                                data[data.size - 1]?.startdate,
                                "yyyy.MM.dd"
                            )
                            val lastDate = lastSdate.split(".")
                            val calendar1 = Calendar.getInstance()
                            calendar1.set(
                                lastDate[0].toInt(),
                                lastDate[1].toInt() - 1,
                                lastDate[2].toInt()
                            )
                            // If the last day is a Thursday (5), num is 2, and Friday and Saturday
                            // are appended; a Saturday gives 0, so no padding is added.
                            var num = 7 - calendar1[Calendar.DAY_OF_WEEK]
                            for (i in 0 until num) {
                                calendar1.add(Calendar.DAY_OF_MONTH, 1)
                                val tongji = TaskKaoqinTongji()
                                tongji.startdate =
                                    "${calendar1[Calendar.YEAR]}-${calendar1[Calendar.MONTH] + 1}-${
                                        calendar1[Calendar.DAY_OF_MONTH]
                                    } 00:00:00"
                                
                                tongjiList.add(tongji)
                            }
                        }
                        // First load: the entry flagged isToday becomes the selection, and if
                        // several are flagged the last one in the list wins. Its issign is copied
                        // into shenheState.
                        if (currentTongji == null) {
                            for (tongji in tongjiList) {
                                if (tongji.isToday) {
                                    currentTongji = tongji
                                    tongji.shenheState = tongji.issign
                                }
                            }
                        } else {
                            // On a reload with an existing selection, the fresh entry with the
                            // same yyyyMMdd replaces the old object and every other cell loses
                            // isToday. If no entry matches, currentTongji keeps the old object and
                            // no cell is highlighted.
                            for (tongji in tongjiList) {
                                if (DateUtils.formatServerDate(
                                        tongji.startdate,
                                        "yyyyMMdd"
                                    ) == DateUtils.formatServerDate(
                                        currentTongji?.startdate,
                                        "yyyyMMdd"
                                    )
                                ) {
                                    tongji.isToday = true
                                    currentTongji = tongji
                                    currentTongji!!.shenheState = tongji.issign
                                } else {
                                    tongji.isToday = false
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                    
                    if (currentTongji != null) {
                        loadMyDakaInfo()
                    }
                }
            })
    }
    
    /**
     * Fetches the members for currentTongji's day and hands them to the read-only builder or the
     * editable builder.
     */
    private fun loadTongjiDetail() {
        val sdate = DateUtils.formatServerDate(currentTongji?.startdate, "yyyyMMdd")
        ApiManager.getInstance()
            .getBanzuMemberByDate(projectId, taskId, sdate.toInt(), object :
                ListDataCallback<Member?>() {
                override fun onStart() {
                    showLoading()
                }
                
                @SuppressLint("SetTextI18n", "InflateParams")
                override fun onSuccess(data: MutableList<Member?>?) {
                    hideLoading()
                    members.clear()
                    // With no members, the list stays empty and no section is shown, because
                    // loadMyDakaInfo already hid the member, chakan and empty views.
                    if (data.isNullOrEmpty()) {
                    
                    } else {
                        members.addAll(data as Collection<Member>)
                        // Uses the same test that updateBanzuzhangInfo uses to hide the daka
                        // buttons, so the member list is read-only exactly when the leader cannot
                        // check in.
                        if (currentTongji?.issign == 2 ||
                            !Utils.isStartDateRecent(
                                currentTongji?.startdate ?: ""
                            )
                        ) {//只查看打卡成员
                            updateChakanMembers()
                        } else {//可编辑的成员打卡列表
                            updateMembers()
                        }
                    }
                }
                
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
    }
    
    /**
     * type is 0 for entry photos and 1 for leave photos, as passed by updateBanzuzhangInfo. A day
     * with issign 2 gets only the picture viewer; otherwise DakaImageActivity also receives the
     * type and the record's usersignid.
     */
    private fun toShowImageActivity(images: ArrayList<String>, position: Int, type: Int) {
        if (currentTongji?.issign == 2) {
            Utils.showPictureWithPage(this, images, position)
        } else {
            val intent = Intent(context, DakaImageActivity::class.java)
            intent.putExtra("images", images)
            intent.putExtra("position", position)
            intent.putExtra("type", type)
            intent.putExtra("id", myDakaInfo?.usersignid)
            startActivity(intent)
        }
    }
    
    @SuppressLint("InflateParams")
    private fun updateBanzuzhangInfo() {
        // Runs after loadMyDakaInfo has stored myDakaInfo. It fills the leader row and draws up to
        // three thumbnails each for the entry and leave photos.
        binding.startTime.text = DateUtils.formatServerDate(myDakaInfo?.startdate, "HH:mm")
        binding.endTime.text = DateUtils.formatServerDate(myDakaInfo?.enddate, "HH:mm")
        
        // Without a record yet, the row shows the logged-in user from DatabaseHelper instead.
        if (myDakaInfo == null) {
            binding.nickname.text = user?.nickname
            Utils.loadAvatar(context, binding.avatar, user?.avatar)
        } else {
            binding.nickname.text = myDakaInfo?.nickname
            Utils.loadAvatar(context, binding.avatar, myDakaInfo?.avatar)
        }
        
        if (currentTongji?.issign == 2 ||
            !Utils.isStartDateRecent(currentTongji?.startdate ?: "")
        ) {
            binding.endDaka.visibility = View.GONE
            binding.startDaka.visibility = View.GONE
        } else {
            binding.endDaka.visibility = View.VISIBLE
            binding.startDaka.visibility = View.VISIBLE
        }
        
        // This runs on every change of day, so the old thumbnails are removed before new ones are
        // added.
        binding.startImages.removeAllViews()
        if (myDakaInfo?.startimg.isNullOrEmpty()) {
            // The label and icon follow the same startimg test as the startDaka click handler, so
            // the text matches the kind of check-in the button opens.
            binding.startDaka.text = "拍照打卡"
            binding.startDaka.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_add_image_2, 0, 0, 0
            )
        } else {
            binding.startDaka.text = "添加照片"
            binding.startDaka.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_add_image, 0, 0, 0
            )
            // startimg holds comma-separated image addresses. Only indexes 0–2 get thumbnails, but
            // the full list goes to the viewer, so tapping the second thumbnail of five photos
            // opens the viewer at position 1 with all five available.
            val images = myDakaInfo?.startimg!!.split(",")
            for ((index, image) in images.withIndex()) {
                if (index <= 2) {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_daka_image, null)
                    val avatar = view.findViewById<RoundedImageView>(R.id.avatar)
                    ImageLoader.loadImage(context, image, avatar)
                    // Addresses containing "outrange" get a red border 1 dp wide.
                    if (image.contains("outrange")) {
                        avatar.setBorderColor(Color.parseColor("#E56862"));
                        avatar.borderWidth = ScreenUtils.dp2px(1f)
                    }
                    binding.startImages.addView(view)
                    view.setOnClickListener {
                        toShowImageActivity(ArrayList(images), index, 0)
                    }
                }
            }
        }
        
        // Same steps as for the entry photos, but built from endimg and opened with type 1.
        binding.endImages.removeAllViews()
        if (myDakaInfo?.endimg.isNullOrEmpty()) {
            binding.endDaka.text = "拍照打卡"
            binding.endDaka.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_add_image_2, 0, 0, 0
            )
        } else {
            binding.endDaka.text = "添加照片"
            binding.endDaka.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_add_image, 0, 0, 0
            )
            val images = myDakaInfo?.endimg!!.split(",")
            for ((index, image) in images.withIndex()) {
                if (index <= 2) {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_daka_image, null)
                    val avatar = view.findViewById<RoundedImageView>(R.id.avatar)
                    ImageLoader.loadImage(context, image, avatar)
                    if (image.contains("outrange")) {
                        avatar.setBorderColor(Color.parseColor("#E56862"));
                        avatar.borderWidth = ScreenUtils.dp2px(1f)
                    }
                    binding.endImages.addView(view)
                    view.setOnClickListener {
                        toShowImageActivity(ArrayList(images), index, 1)
                    }
                }
            }
        }
    }
    
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateChakanMembers() {
        selectMembers.clear()
        for (member in members) {
            if (member.usersign != null) {
                // isSelect is set to true even though no toggle is shown, so every listed member
                // counts as present.
                member.isSelect = true
                selectMembers.add(member)
            }
        }
        // The empty view appears only when the members exist but none of them has a record.
        if (selectMembers.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.chakanLayout.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.chakanLayout.visibility = View.VISIBLE
            binding.chakanMembers.removeAllViews()
            for (member in selectMembers) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.item_banzu_chakan_daka, null)
                val name = view.findViewById<TextView>(R.id.name)
                val avatar = view.findViewById<ImageView>(R.id.avatar)
                val inTime = view.findViewById<TextView>(R.id.jinchang_time)
                val outTime = view.findViewById<TextView>(R.id.chuchang_time)
                val seeImages = view.findViewById<View>(R.id.see_image)
                val hours1 = view.findViewById<TextView>(R.id.hours_1)
                val hours2 = view.findViewById<TextView>(R.id.hours_2)
                
                name.text = member.nickname
                if (member.usersign?.startdate.isNullOrEmpty()) {
                    inTime.text = "进场：-"
                    inTime.setTextColor(Color.parseColor("#8F92A1"))
                } else {
                    inTime.text =
                        "进场：" + DateUtils.formatServerDate(member.usersign?.startdate, "HH:mm")
                    inTime.setTextColor(Color.parseColor("#77C285"))
                }
                if (member.usersign?.enddate.isNullOrEmpty()) {
                    outTime.text = "离场：-"
                    outTime.setTextColor(Color.parseColor("#8F92A1"))
                } else {
                    outTime.text =
                        "离场：" + DateUtils.formatServerDate(member.usersign?.enddate, "HH:mm")
                    outTime.setTextColor(Color.parseColor("#77C285"))
                }
                
                Utils.loadAvatar(this, avatar, member.avatar)
                // The !! holds because only members with usersign were added to selectMembers.
                hours1.text = DateUtils.formatHours(member.usersign!!.workhours) + " 小时"
                hours2.text =
                    DateUtils.formatHours(member.usersign!!.gongzhangworkerhours) + " 小时"
                // The second figure turns red when workhours exceeds gongzhangworkerhours, for
                // example 9 against 8.
                if (member.usersign!!.workhours > member.usersign!!.gongzhangworkerhours) {
                    hours2.setTextColor(Color.parseColor("#E56862"))
                }
                
                seeImages.setOnClickListener {
                    if (member.usersign == null) {
                        showToast("暂无打卡图片")
                    } else {
                        if (member.usersign!!.startimg.isNullOrEmpty() && member.usersign!!.endimg.isNullOrEmpty()) {
                            showToast("暂无打卡图片")
                            return@setOnClickListener
                        }
                        val images = ArrayList<String>()
                        // Entry photos come first and leave photos after them, so the viewer pages
                        // through entry photos before leave photos.
                        member.usersign!!.startimg?.split(",")?.let {
                            images.addAll(it)
                        }
                        member.usersign!!.endimg?.split(",")?.let {
                            images.addAll(it)
                        }
                        Utils.showPictureWithPage(this, images)
                    }
                }
                // The photo button gets a red background when any entry or leave address contains
                // "outrange".
                if (member.usersign != null) {
                    if (member.usersign!!.startimg?.contains("outrange") == true ||
                        member.usersign!!.endimg?.contains("outrange") == true
                    ) {
                        seeImages.setBackgroundResource(R.drawable.bg_red_2)
                    }
                }
                binding.chakanMembers.addView(view)
            }
            binding.chakanCount.text = "总出勤" + selectMembers.size + "人"
        }
    }
    
    @SuppressLint("SetTextI18n")
    private fun updateDetail() {
        binding.title.text = "#${task.taskid} ${task.title}"
        binding.progressBar.updateProgress(task)
        binding.dateRange.text =
            "${DateUtils.formatServerDate(task.startdate, "MM月dd日")} - ${
                DateUtils.formatServerDate(task.enddate, "MM月dd日")
            }"
        
        if (task.parenttask == null) {
            binding.parentTask.visibility = View.GONE
            binding.parentTaskLabel.visibility = View.GONE
        } else {
            binding.parentTask.visibility = View.VISIBLE
            binding.parentTaskLabel.visibility = View.VISIBLE
            binding.parentTask.text = task.parenttask?.title
        }
        
        if (task.oddemployid != 0) {//零星用工
            binding.titleBar.setTitle("零星用工打卡")
            binding.imagesLabel.text = "零星用工照片"
        } else {//班组
            binding.titleBar.setTitle("班组打卡")
            binding.imagesLabel.text = "出勤照片"
        }
    }
    
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateMembers() {
        workderCount = 0
        selectMembers.clear()
        
        //审核状态为1时只列出打过卡的成员，否则列出全部成员
        if (currentTongji?.shenheState == 1) {
            for (member in members) {
                if (member.usersign != null) {
                    member.isSelect = true
                    selectMembers.add(member)
                }
            }
        } else {
            // In editable mode, members without a record are listed too. Only those with a record
            // are pre-ticked and counted, so workderCount starts at the number of checked-in
            // members.
            for (member in members) {
                if (member.usersign != null) {
                    member.isSelect = true
                    workderCount++
                }
                selectMembers.add(member)
            }
        }
        
        binding.memberList.removeAllViews()
        binding.membersLayout.visibility = View.VISIBLE
        for (member in selectMembers) {
            if (member.usersign == null) {//没打过卡
                // A member without a record defaults to the leader's span rounded up to whole
                // hours, or to 0.0 if the leader lacks an entry or leave time. For example, 08:00
                // to 17:20 is 33,600,000 ms, which is 9.33 hours, giving 10.0.
                if (myDakaInfo?.startdate.isNullOrEmpty() || myDakaInfo?.enddate.isNullOrEmpty()) {
                    member.workcount = 0.0
                } else {
                    val endDate =
                        DateUtils.parseServerDate(myDakaInfo?.enddate, "yyyy-MM-dd HH:mm:ss")
                    val startDate =
                        DateUtils.parseServerDate(myDakaInfo?.startdate, "yyyy-MM-dd HH:mm:ss")
                    member.workcount =
                        ceil((endDate.time - startDate.time) * 1.0 / 1000 / 3600)
                }
            } else {//打过卡
                // Members with a record start from the hours stored by the server.
                member.workcount = member.usersign!!.workhours
            }
            
            val view = LayoutInflater.from(this).inflate(R.layout.item_banzu_daka, null)
            val name = view.findViewById<TextView>(R.id.name)
            val avatar = view.findViewById<ImageView>(R.id.avatar)
            val inTime = view.findViewById<TextView>(R.id.jinchang_time)
            val outTime = view.findViewById<TextView>(R.id.chuchang_time)
            val seeImages = view.findViewById<View>(R.id.see_image)
            val gongRi = view.findViewById<TextView>(R.id.gongri)
            val jia = view.findViewById<ImageView>(R.id.jia)
            val jian = view.findViewById<ImageView>(R.id.jian)
            val selectView = view.findViewById<ImageView>(R.id.select)
            
            name.text = member.nickname
            if (member.usersign?.startdate.isNullOrEmpty()) {
                inTime.text = "进场：-"
                inTime.setTextColor(Color.parseColor("#8F92A1"))
            } else {
                inTime.text =
                    "进场：" + DateUtils.formatServerDate(member.usersign?.startdate, "HH:mm")
                inTime.setTextColor(Color.parseColor("#77C285"))
            }
            if (member.usersign?.enddate.isNullOrEmpty()) {
                outTime.text = "离场：-"
                outTime.setTextColor(Color.parseColor("#8F92A1"))
            } else {
                outTime.text =
                    "离场：" + DateUtils.formatServerDate(member.usersign?.enddate, "HH:mm")
                outTime.setTextColor(Color.parseColor("#77C285"))
            }
            
            Utils.loadAvatar(this, avatar, member.avatar)
            
            // With shenheState 1, the + / − and select controls are hidden and only the hours are
            // shown.
            if (currentTongji?.shenheState == 1) {
                jia.visibility = View.INVISIBLE
                jian.visibility = View.INVISIBLE
                selectView.visibility = View.INVISIBLE
                gongRi.text = DateUtils.formatHours(member.workcount) + " 小时"
            } else {
                jia.visibility = View.VISIBLE
                jian.visibility = View.VISIBLE
                selectView.visibility = View.VISIBLE
                
                // At draw time the icons reflect whether a record exists, not isSelect; the select
                // toggle below switches them by isSelect.
                jia.setImageResource(if (member.usersign == null) R.drawable.ic_banzu_daka_jia_no else R.drawable.ic_banzu_daka_jia)
                jian.setImageResource(if (member.usersign == null) R.drawable.ic_banzu_daka_jian_no else R.drawable.ic_banzu_daka_jian)
                selectView.setImageResource(if (member.usersign == null) R.drawable.ic_banzu_daka_no_select else R.drawable.ic_banzu_daka_select)
                
                gongRi.text = DateUtils.formatHours(member.workcount) + " 小时"
            }
            
            // + works only on ticked members and adds 0.5 with no upper limit.
            jia.setOnClickListener {
                if (member.isSelect) {
                    member.workcount += 0.5
                    gongRi.text = DateUtils.formatHours(member.workcount) + " 小时"
                }
            }
            jian.setOnClickListener {
                if (member.isSelect) {
                    // − has a floor of 0.5. From 1.0 it goes to 0.5, from 0.5 it drops to 0 and is
                    // reset to 0.5, and a member starting at 0.0 jumps to 0.5 on the first press.
                    member.workcount -= 0.5
                    if (member.workcount <= 0.5) {
                        member.workcount = 0.5
                    }
                    gongRi.text = DateUtils.formatHours(member.workcount) + " 小时"
                }
            }
            
            selectView.setOnClickListener {
                // Toggling updates the three icons and the running count, and the count text is
                // rewritten at once.
                member.isSelect = !member.isSelect
                selectView.setImageResource(if (member.isSelect) R.drawable.ic_banzu_daka_select else R.drawable.ic_banzu_daka_no_select)
                jia.setImageResource(if (member.isSelect) R.drawable.ic_banzu_daka_jia else R.drawable.ic_banzu_daka_jia_no)
                jian.setImageResource(if (member.isSelect) R.drawable.ic_banzu_daka_jian else R.drawable.ic_banzu_daka_jian_no)
                if (member.isSelect) workderCount++ else workderCount--
                binding.workerCount.text = "总出勤" + workderCount + "人"
            }
            
            seeImages.setOnClickListener {
                if (member.usersign == null) {
                    showToast("暂无打卡图片")
                } else {
                    if (member.usersign!!.startimg.isNullOrEmpty() && member.usersign!!.endimg.isNullOrEmpty()) {
                        showToast("暂无打卡图片")
                        return@setOnClickListener
                    }
                    val images = ArrayList<String>()
                    member.usersign!!.startimg?.split(",")?.let {
                        images.addAll(it)
                    }
                    member.usersign!!.endimg?.split(",")?.let {
                        images.addAll(it)
                    }
                    Utils.showPictureWithPage(this, images)
                }
            }
            
            if (member.usersign != null) {
                if (member.usersign!!.startimg?.contains("outrange") == true ||
                    member.usersign!!.endimg?.contains("outrange") == true
                ) {
                    seeImages.setBackgroundResource(R.drawable.bg_red_2)
                }
            }
            
            binding.memberList.addView(view)
        }
        
        // These values drive confirm's branch. With shenheState 0 the button reads "确认" and shows
        // the live workderCount; any other value shows "打卡修正" and the number of drawn members.
        if (currentTongji?.shenheState == 0) {
            binding.confirm.text = "确认"
            binding.workerCount.text = "总出勤" + workderCount + "人"
        } else {
            binding.confirm.text = "打卡修正"
            binding.workerCount.text = "总出勤" + selectMembers.size + "人"
        }
    }
    
    override fun onDestroy() {
        // Only the stats-list request is cancelled; the other requests are not stored in fields.
        unsubscribe(subscription)
        super.onDestroy()
    }
    
    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
        // Re-runs the whole load chain each time the activity comes to the foreground, for example
        // after returning from the screen opened by Utils.openDakaActivity.
        loadDetail()
    }
}
