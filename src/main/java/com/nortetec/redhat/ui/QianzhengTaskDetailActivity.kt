/*
 * Drives a screen that shows one task, chosen by the "id", "type" and "pid" intent extras, and
 * lets the user change its level and state and post comments with images or videos. onCreate
 * inflates the binding, registers for EventBus events and calls init, which wires every listener,
 * reads the extras and loads the comment list. onResume then refetches the task on each return to
 * the foreground, and updateDetail renders it into one of four sections picked by taskType.
 * Comments with media go through a batch upload in which each finished upload calls
 * checkUploadState, and only the last one posts the comment. The two Subscription fields hold the
 * in-flight detail and comment requests; each is cancelled before it is reissued and again in
 * onDestroy.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nortetec.redhat.R
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskComment
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.network.UploadImageCallback
import com.nortetec.redhat.util.Utils

import app.adapter.ImageAdapter
import app.ui.binding.QianzhengTaskDetailBinding
import com.nortetec.redhat.listener.DialogClickListener

import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Subscription

import kotlin.math.abs

/**
 * Keeps the loaded task, the current user and the pending comment media as mutable state shared by
 * the click handlers and the network callbacks, all on the activity instance.
 */
class QianzhengTaskDetailActivity : BaseActivity() {

    private lateinit var binding: QianzhengTaskDetailBinding

    /**
     * Read from the "id" extra in init; it stays 0 when the extra is missing, and every API call
     * here uses it as the task key.
     */
    private var taskId = 0
    /**
     * Picks which section updateDetail shows (1 to 4) and whether the level and state pickers stay
     * open after the parent task has left state 0.
     */
    private var taskType = 0
    private var projectId = 0
    /**
     * Loaded once in init and may be null; ownership checks such as the delete icon and the
     * isResponsible flag treat null as "not the owner".
     */
    private var user: User? = null

    /**
     * Holds the pending detail request so that loadDetail can cancel an older one before it starts
     * another.
     */
    private var subscription: Subscription? = null
    private var commentSubscription: Subscription? = null

    /**
     * The same list instance is filled by mediaMenu, shown by imageAdapter and walked by the
     * upload flow, so it must never be replaced, only cleared.
     */
    private val imageList = arrayListOf<ImagePojo>()
    private lateinit var imageAdapter: ImageAdapter

    /**
     * Null until the first successful loadDetail; handlers either check for it or, as updateState
     * and updateLevel do, assume it is already set.
     */
    private var task: Task? = null
    /**
     * Set only by the type 2 child-list callback to its first entry, and cleared by onEvent when
     * that child is reported under event type 1.
     */
    private var childTask: Task? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = QianzhengTaskDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registration comes before init and is undone in onDestroy; without it onEvent would
        // never receive SystemEvent posts.
        EventBus.getDefault().register(this)

        init()
    }

    /**
     * Because the detail is refetched here rather than in onCreate, changes made on screens opened
     * from this one, such as the modify screen, show up on return.
     */
    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
        loadDetail()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels any pending detail and comment requests so their callbacks do not touch views
        // after the activity is gone.
        unsubscribe(subscription)
        unsubscribe(commentSubscription)

        EventBus.getDefault().unregister(this)
    }

    private fun init() {
        binding.titleBar.setOnBackClickedListener {
            hidekeyboard()
            finish()
        }

        // Does nothing until a task with a parent task has loaded. isResponsible is true only when
        // a user is logged in and that user is the parent task's respuser.
        binding.titleBar.setOnActionClickedListener {
            task?.parenttask?.let { parenttask ->
                Utils.openQianzheng(
                    this@QianzhengTaskDetailActivity,
                    taskId = parenttask.taskid,
                    projectId = task?.projectid ?: 0,
                    state = parenttask.state,
                    isResponsible = user != null && (parenttask.respuserid == user!!.userid)
                )
            }
        }

        // 添加评论
        binding.sendComment.setOnClickListener {
            // The text is trimmed, so input made only of whitespace counts as empty.
            val comment = binding.editComment.getText().toString().trim()
            // A comment may hold only media and no text; it is refused only when both the text and
            // imageList are empty.
            if (comment.isEmpty() && imageList.isEmpty()) {
                showToast("请输入记录内容")
                return@setOnClickListener
            }

            if (imageList.isEmpty()) {
                addComment(comment)
            } else {
                showLoading()
                // All flags are reset before any upload starts, so that an upload finishing
                // quickly cannot find the other items still flagged from an earlier send and post
                // the comment too early.
                imageList.forEach {
                    it.isUpload = false
                }
                // Each upload reports back through checkUploadState, so the comment goes out once,
                // when the last item finishes, whatever order they finish in.
                imageList.forEach {
                    uploadImage(it)
                }
            }
        }

        binding.addImage.setOnClickListener {
            hidekeyboard()
            binding.mediaMenu.showMenu()
        }

        binding.addTaskComment.setOnClickListener {
            binding.addCommentView.visibility = View.VISIBLE
            DateUtils.showKeyboard(this, binding.editComment)
        }

        // Tapping the composer backdrop discards both the picked media and the typed text before
        // hiding it.
        binding.addCommentView.setOnClickListener {
            clearCommentData(true)
            it.visibility = View.GONE
        }

        binding.levelView.setOnClickListener {
            it.visibility = View.GONE
        }
        binding.stateView.setOnClickListener {
            it.visibility = View.GONE
        }

        // The level picker opens only once a task with a parent has loaded. If the parent's state
        // is not 0 it stays closed unless taskType is 2 or 3; for example, taskType 1 with parent
        // state 2 gives no picker.
        binding.levelPanel.setOnClickListener {
            if (task == null || task!!.parenttask == null) {
                return@setOnClickListener
            }
            if (task!!.parenttask!!.state != 0 && taskType != 2 && taskType != 3) {
                return@setOnClickListener
            }
            binding.levelView.visibility = View.VISIBLE
        }
        // The four level buttons send levels 0 to 3 in order; the label is updated only after the
        // server accepts the change.
        binding.level1.setOnClickListener {
            binding.levelView.visibility = View.GONE
            updateLevel(0)
        }
        binding.level2.setOnClickListener {
            binding.levelView.visibility = View.GONE
            updateLevel(1)
        }
        binding.level3.setOnClickListener {
            binding.levelView.visibility = View.GONE
            updateLevel(2)
        }
        binding.level4.setOnClickListener {
            binding.levelView.visibility = View.GONE
            updateLevel(3)
        }

        // Same gating as the level panel, and the set of state options shown is decided again on
        // every open.
        binding.statePanel.setOnClickListener {
            if (task == null || task!!.parenttask == null ) {
                return@setOnClickListener
            }
            if (task!!.parenttask!!.state != 0 && taskType != 2 && taskType != 3) {
                return@setOnClickListener
            }
            binding.stateView.visibility = View.VISIBLE

            // When visapreparationtype is positive, the options that send states 1, 3 and -2 are
            // hidden, leaving 0, 2 and -1.
            if (task!!.visapreparationtype > 0) {
                binding.state2.visibility = View.GONE
                binding.state4.visibility = View.GONE
                binding.state6.visibility = View.GONE
            } else {
                binding.state2.visibility = View.VISIBLE
                binding.state4.visibility = View.VISIBLE
                binding.state6.visibility = View.VISIBLE
            }
        }
        // Button to value mapping: state1→0, state2→1, state3→2, state4→3, state5→-1, state6→-2.
        binding.state1.setOnClickListener {
            binding.stateView.visibility = View.GONE
            updateState(0)
        }
        binding.state2.setOnClickListener {
            binding.stateView.visibility = View.GONE
            updateState(1)
        }
        binding.state3.setOnClickListener {
            binding.stateView.visibility = View.GONE
            updateState(2)
        }
        binding.state4.setOnClickListener {
            binding.stateView.visibility = View.GONE
            updateState(3)
        }
        binding.state5.setOnClickListener {
            binding.stateView.visibility = View.GONE
            updateState(-1)
        }
        binding.state6.setOnClickListener {
            binding.stateView.visibility = View.GONE
            updateState(-2)
        }

        binding.taskModify.setOnClickListener {
            Utils.openModifyTask(this, taskId, taskType, projectId)
        }

        // The listener reads childTask only at click time, so it can be set before any detail has
        // loaded; with no child it opens task id 0.
        coverXianchangFankui()

        // A missing extra gives 0 for each of the three values.
        taskId = intent.getIntExtra("id", 0)
        taskType = intent.getIntExtra("type", 0)
        projectId = intent.getIntExtra("pid", 0)
        user = DatabaseHelper.getInstance().currentUser

        // mediaMenu adds picked items straight into imageList, so after a pick the listener only
        // has to show the strip and refresh the adapter.
        binding.mediaMenu.init(imageList, permissionManager)
        binding.mediaMenu.setOnMenuItemClickedListener {
            if (imageList.isNotEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                imageAdapter.notifyDataSetChanged()
            }
        }

        // imageAdapter is lateinit; it is assigned here, before any click can reach
        // clearCommentData or the media listener that use it.
        imageAdapter = ImageAdapter(this, imageList)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.recyclerView.adapter = imageAdapter

        // Loaded once here; later reloads happen after a comment is added successfully.
        loadComment()
    }

    private fun coverXianchangFankui() {
        binding.biangengTaskView.setOnClickListener {
            Utils.openTaskDetail(this, childTask?.taskid ?: 0)
        }
    }

    /**
     * Runs after updateState fails and passes the server message and the requested state to a
     * confirmation dialog. When the dialog returns a non-null task, the same label update and
     * events as a normal success follow. Relies on task already being loaded, which updateState
     * also assumes.
     */
    private fun showForceUpdateStateIfNeed(message: String?, state: Int) {
        Utils.confirmTaskStateChange(this, message, state, task!!, object : DialogClickListener {
            override fun onClick(t: Task?) {
                if (t != null) {
                    Utils.setStateText(state, binding.stateText)
                    EventBus.getDefault().post(SystemEvent(11))
                    EventBus.getDefault().post(SystemEvent(13))
                }
            }
        })
    }

    /**
     * Cancels any earlier comment request and then rebuilds the whole list on success, so the same
     * comment never appears twice after repeated loads. An empty or null result hides the comment
     * section.
     */
    fun loadComment() {
        unsubscribe(commentSubscription)
        commentSubscription = ApiManager.getInstance().getTaskComment(taskId, object :
            ListDataCallback<TaskComment>() {
            @SuppressLint("InflateParams")
            override fun onSuccess(data: MutableList<TaskComment>?) {
                binding.commentList.removeAllViews()
                if (data.isNullOrEmpty()) {
                    binding.commentView.visibility = View.GONE
                } else {
                    binding.commentView.visibility = View.VISIBLE
                    data.forEach {
                        addCommentView(it)
                    }
                }
            }
        })
    }

    @SuppressLint("InflateParams")
    private fun addCommentView(comment: TaskComment) {
        // Inflated with no parent because the view is attached later, in order, to commentList.
        val itemView = LayoutInflater.from(this).inflate(R.layout.item_task_comment, null)
        val avatar = itemView.findViewById<ImageView>(R.id.avatar)
        val name = itemView.findViewById<TextView>(R.id.name)
        val time = itemView.findViewById<TextView>(R.id.time)
        val yijian = itemView.findViewById<ImageView>(R.id.yijian)
        val content = itemView.findViewById<TextView>(R.id.content)
        val gridLayout = itemView.findViewById<GridLayout>(R.id.grid_layout)
        val deleteComment = itemView.findViewById<ImageView>(R.id.delete_comment)

        Utils.loadAvatar(this, avatar, comment.avatar)
        name.text = comment.nickname
        time.text = DateUtils.formatDate(comment.createdate)
        // The mark icon appears only when ismark equals 1.
        yijian.visibility = if (comment.ismark == 1) View.VISIBLE else View.GONE
        // Delete is offered only on the current user's own comments, and never on comments flagged
        // issystem == 1.
        deleteComment.visibility = if (user != null && comment.userid == user!!.userid && comment.issystem != 1) View.VISIBLE else View.GONE
        if (TextUtils.isEmpty(comment.content)) {
            content.visibility = View.GONE
        } else {
            content.text = comment.content
            content.visibility = View.VISIBLE
        }
        // attachment holds comma-separated URLs, laid out three per row.
        if (!TextUtils.isEmpty(comment.attachment)) {
            comment.attachment?.split(",")?.let { attachement ->
                gridLayout.columnCount = 3
                // Row count is the ceiling of size / 3; for example, 4 URLs give 1 + 1 = 2 rows
                // and 6 URLs give exactly 2.
                gridLayout.rowCount = if (attachement.size % 3 == 0) attachement.size / 3 else attachement.size / 3 + 1
                attachement.forEach { image ->
                    val imageView = LayoutInflater.from(this).inflate(R.layout.item_task_comment_image, null)
                    val img = imageView.findViewById<ImageView>(R.id.image)
                    val videoPlay = imageView.findViewById<ImageView>(R.id.video_play)
                    // Any URL ending in "mp4", in any letter case, counts as a video. It gets a
                    // play overlay and, when tapped, opens the video player instead of the picture
                    // viewer.
                    if (image.lowercase().endsWith("mp4")) {
                        videoPlay.visibility = View.VISIBLE
                    } else {
                        videoPlay.visibility = View.GONE
                    }
                    ImageLoader.loadInto(this, image, img)
                    img.setOnClickListener {
                        if (image.lowercase().endsWith("mp4")) {
                            Utils.playVideo(activity = this, videoUrl = image)
                        } else {
                            Utils.showPicture(activity = this, imageUrl = image)
                        }
                    }
                    gridLayout.addView(imageView)
                }
            }
        }
        deleteComment.setOnClickListener {
            // The result of the delete is handled by DeleteCommentCallback, which is given this
            // activity.
            ApiManager.getInstance().deleteTaskComment(comment.commentid, DeleteCommentCallback(this))
        }
        binding.commentList.addView(itemView)
    }

    /**
     * Acts only on event type 1 and only when taskType is 2. If the event's Int payload matches
     * the shown child task, the child is dropped and the empty-child state is shown.
     */
    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            1 -> {
                if (taskType == 2) {
                    val taskId = event.data as Int
                    if (childTask != null && taskId == childTask!!.taskid) {
                        childTask = null
                        binding.biangengTaskState.visibility = View.VISIBLE
                        binding.biangengTaskView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * onStart shows the loader and both outcomes hide it. A null result keeps the previous task
     * and view, while a failure shows the message and closes the screen.
     */
    private fun loadDetail() {
        unsubscribe(subscription)
        subscription = ApiManager.getInstance().getTaskDetail(taskId, object : SingleDataCallback<Task>() {
            override fun onSuccess(data: Task?) {
                hideLoading()
                if (data != null) {
                    task = data
                    updateDetail()
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                finish()
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateDetail() {
        task?.let {
            // The real date row appears if either date is present; if only one is present, the
            // other half is formatted from an empty value.
            if (TextUtils.isEmpty(it.realstartdate) && TextUtils.isEmpty(it.realenddate)) {
                binding.realDateView.visibility = View.GONE
            } else {
                binding.realDateView.visibility = View.VISIBLE
                binding.realDate.text = DateUtils.formatServerDate(it.realstartdate, "MM.dd") + " - " + DateUtils.formatServerDate(it.realenddate, "MM.dd")
            }

            // The plan date builds up in steps: start only gives "MM.dd", end only gives " -
            // MM.dd", and both give "MM.dd - MM.dd".
            var planDate = ""
            if (!TextUtils.isEmpty(it.startdate)) {
                planDate = DateUtils.formatServerDate(it.startdate, "MM.dd")
            }
            if (!TextUtils.isEmpty(it.enddate)) {
                planDate = "$planDate - ${DateUtils.formatServerDate(it.enddate, "MM.dd")}"
            }
            binding.planDate.text = planDate

            // With no responsible user the avatar is hidden and a fixed placeholder name is shown.
            if (it.respuser == null) {
                binding.managerAvatar.visibility = View.GONE
                binding.managerName.text = "无"
            } else {
                binding.managerAvatar.visibility = View.VISIBLE
                Utils.loadAvatar(this, binding.managerAvatar, it.respuser?.avatar)
                binding.managerName.text = it.respuser?.nickname
            }

            Utils.setLevelIcon(it.level, binding.levelIcon, binding.levelText)
            // For types 1 and 4 the arrow is hidden once the parent state is above 0, matching the
            // picker lock; nothing here makes it visible again.
            if ((it.parenttask?.state ?: 0) > 0 && (taskType == 1 || taskType == 4)) {
                binding.levelArrow.visibility = View.INVISIBLE
            }

            Utils.setStateText(it.state, binding.stateText)
            if ((it.parenttask?.state ?: 0) > 0 && (taskType == 1 || taskType == 4)) {
                binding.stateArrow.visibility = View.INVISIBLE
            }

            binding.desc.text = Utils.toDisplayText(it.desc)

            // Each branch sets the title and makes its own section visible; any other taskType
            // shows none of them.
            when (taskType) {
                1 -> {
                    binding.titleBar.setTitle("依据收集")
                    binding.biangengTongzhiLayout.visibility = View.VISIBLE
                    binding.sender.text = Utils.toDisplayText(it.visasendname)
                    binding.fawenDate.text = if (it.visasenddate.isNullOrEmpty()) "无" else DateUtils.formatServerDate(it.visasenddate, "yyyy.MM.dd")
                    binding.receiver.text = Utils.toDisplayText(it.visareceivename)
                    binding.qianshouDate.text = if (it.visareceivedate.isNullOrEmpty()) "无" else DateUtils.formatServerDate(it.visareceivedate, "yyyy.MM.dd")
                    binding.biangengTongzhiContent.text = it.visatxt
                    binding.biangengTongzhiList.removeAllViews()
                    // When the section has neither text nor images, a placeholder view replaces
                    // it.
                    if (TextUtils.isEmpty(it.visatxt) && TextUtils.isEmpty(it.visaimgs)) {
                        binding.biangengTongzhi.visibility = View.GONE
                        binding.biangengTongzhiWu.visibility = View.VISIBLE
                    } else {
                        binding.biangengTongzhi.visibility = View.VISIBLE
                        binding.biangengTongzhiWu.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(it.visaimgs)) {
                        it.visaimgs?.split(",")?.let { images ->
                            binding.biangengTongzhiList.columnCount = 3
                            // Same ceiling-of-thirds row count as the comment attachments.
                            binding.biangengTongzhiList.rowCount = if (images.size % 3 == 0) images.size / 3 else images.size / 3 + 1
                            images.forEach { image ->
                                val itemView = LayoutInflater.from(this).inflate(R.layout.item_task_comment_image, null)
                                val img = itemView.findViewById<ImageView>(R.id.image)
                                Utils.loadImage(this, image, img)
                                img.setOnClickListener {
                                    Utils.showPicture(this, image)
                                }
                                binding.biangengTongzhiList.addView(itemView)
                            }
                        }
                    }
                }
                2 -> {
                    binding.titleBar.setTitle("现场反馈")
                    binding.xianchangFankuiLayout.visibility = View.VISIBLE
                    // Only when visaischange is 1 are the count and images shown and the child
                    // task list fetched.
                    if (it.visaischange == 1) {
                        binding.biangengState.text = "是"
                        binding.biangengView.visibility = View.VISIBLE
                        binding.biangengCount.setText(it.visafinishcount)
                        updateQianzhengImage(it.visaimgs)
                        // The child list request is not kept in a Subscription field. On success
                        // the first child becomes childTask and its title reads "#<taskid>
                        // <title>"; an empty list shows the empty-child state.
                        ApiManager.getInstance().getTaskChildList(projectId, taskId, object : ListDataCallback<Task>() {
                            override fun onSuccess(task: MutableList<Task>?) {
                                hideLoading()
                                if (task.isNullOrEmpty()) {
                                    binding.biangengTaskState.visibility = View.VISIBLE
                                    binding.biangengTaskView.visibility = View.GONE
                                } else {
                                    binding.biangengTaskState.visibility = View.GONE
                                    binding.biangengTaskView.visibility = View.VISIBLE
                                    childTask = task[0]
                                    binding.biangengTaskTitle.text = "#${childTask!!.taskid} ${childTask!!.title}"
                                }
                            }

                            override fun onFailed(message: String?) {
                                hideLoading()
                                showToast(message)
                            }

                            override fun onStart() {
                                showLoading()
                            }
                        })
                    } else {
                        binding.biangengState.text = "否"
                        binding.biangengView.visibility = View.GONE
                    }
                    if (it.isaddshigongcuoshi == 1) {
                        binding.shigongState.text = "是"
                        binding.shigongView.visibility = View.VISIBLE
                        binding.shigongCuoshiList.removeAllViews()
                        // shigongcuoshitxt is split on "@", and each entry becomes a row whose
                        // delete icon is hidden, so the list is read-only here.
                        if (!TextUtils.isEmpty(it.shigongcuoshitxt)) {
                            it.shigongcuoshitxt?.split("@")?.forEach { item ->
                                val itemView = LayoutInflater.from(this).inflate(R.layout.item_shigong_list, null)
                                val shigongName = itemView.findViewById<TextView>(R.id.shigong_name)
                                val shigongDelete = itemView.findViewById<ImageView>(R.id.shigong_delete)
                                shigongName.text = item
                                shigongDelete.visibility = View.GONE
                                binding.shigongCuoshiList.addView(itemView)
                            }
                        }
                    } else {
                        binding.shigongState.text = "否"
                        binding.shigongView.visibility = View.GONE
                    }
                    if (it.isimpactguanjiangongqi == 1) {
                        binding.guanjianState.text = "是"
                        binding.guanjianView.visibility = View.VISIBLE
                        // A positive day count picks the first wording and zero or a negative
                        // count the second, and abs shows the size; for example, -3 gives the
                        // second wording with "3".
                        binding.guanjianDays.text =
                            "对关键路径工期${if (it.guanjiangongqidays > 0) "延误" else "提前"} ${abs(it.guanjiangongqidays)} 天"
                    } else {
                        binding.guanjianState.text = "否"
                        binding.guanjianView.visibility = View.GONE
                    }
                    if (it.isimpactchildtasks == 1) {
                        binding.childTaskState.text = "是"
                        binding.childTaskView.visibility = View.VISIBLE
                        binding.childTaskDays.text =
                            "对子任务工期${if (it.impactchildtaskdays > 0) "延误" else "提前"} ${abs(it.impactchildtaskdays)} 天"
                    } else {
                        binding.childTaskState.text = "否"
                        binding.childTaskView.visibility = View.GONE
                    }
                }
                3 -> {
                    binding.titleBar.setTitle("技术评估")
                    binding.biangengPingguLayout.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(it.visatxt)) {
                        binding.biangengPingguContent.text = "无"
                    } else {
                        binding.biangengPingguContent.text = it.visatxt
                    }
                }
                4 -> {
                    binding.titleBar.setTitle("索赔办理")
                    binding.jiesuanBaogaoLayout.visibility = View.VISIBLE
                    // isapplytovisa below 1 shows the "no" view. Exactly 1 shows the amount, text
                    // and images, and any higher value shows the remark instead.
                    if (it.isapplytovisa < 1) {
                        binding.jiesuanBaogaoNoView.visibility = View.VISIBLE
                        binding.jiesuanBaogaoYesView.visibility = View.GONE
                    } else {
                        binding.jiesuanBaogaoNoView.visibility = View.GONE
                        binding.jiesuanBaogaoYesView.visibility = View.VISIBLE
                        if (it.isapplytovisa == 1) {
                            binding.jiesuanQianzhengView.visibility = View.VISIBLE
                            binding.jiesuanNotQianzhengView.visibility = View.GONE
                            binding.jiesuanState.text = "是"
                            binding.shenbaoMoney.text = DateUtils.formatMoney(it.applymoney)
                            binding.shenbaoDetailContent.text = it.visatxt
                            binding.shenbaoDetailList.removeAllViews()
                            if (!TextUtils.isEmpty(it.visaimgs)) {
                                it.visaimgs?.split(",")?.let { images ->
                                    binding.shenbaoDetailList.columnCount = 3
                                    // Same ceiling-of-thirds row count as the other image grids.
                                    binding.shenbaoDetailList.rowCount = if (images.size % 3 == 0) images.size / 3 else images.size / 3 + 1
                                    images.forEach { image ->
                                        val itemView = LayoutInflater.from(this).inflate(R.layout.item_task_comment_image, null)
                                        val img = itemView.findViewById<ImageView>(R.id.image)
                                        Utils.loadImage(this, image, img)
                                        img.setOnClickListener {
                                            Utils.showPicture(this, image)
                                        }
                                        binding.shenbaoDetailList.addView(itemView)
                                    }
                                }
                            }
                        } else {
                            binding.jiesuanQianzhengView.visibility = View.GONE
                            binding.jiesuanNotQianzhengView.visibility = View.VISIBLE
                            binding.jiesuanState.text = "否"
                            binding.tiaozhengRemark.text = Utils.toDisplayText(it.remark)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun updateQianzhengImage(images: String?) {
        if (!TextUtils.isEmpty(images)) {
            binding.biangengImages.removeAllViews()
            images?.split(",")?.let { urls ->
                binding.biangengImages.columnCount = 3
                // Same ceiling-of-thirds row count; for example, 7 URLs give 3 rows.
                binding.biangengImages.rowCount = if (urls.size % 3 == 0) urls.size / 3 else urls.size / 3 + 1
                urls.forEach { url ->
                    val itemView = LayoutInflater.from(this).inflate(R.layout.item_task_comment_image, null)
                    val img = itemView.findViewById<ImageView>(R.id.image)
                    Utils.loadImage(this, url, img)
                    img.setOnClickListener {
                        Utils.showPicture(this, url)
                    }
                    binding.biangengImages.addView(itemView)
                }
            }
        }
    }

    /**
     * Expects task to be loaded. On success the label shows the requested state and events 11 and
     * 13 are posted; on failure the server message goes to the confirmation dialog instead of a
     * toast.
     */
    private fun updateState(state: Int) {
        ApiManager.getInstance().updateTaskState(taskId, task!!.projectid, state, object : SingleDataCallback<Task>() {
            override fun onSuccess(data: Task?) {
                hideLoading()
                if (data != null) {
                    Utils.setStateText(state, binding.stateText)
                    EventBus.getDefault().post(SystemEvent(11))
                    EventBus.getDefault().post(SystemEvent(13))
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showForceUpdateStateIfNeed(message, state)
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    /**
     * Expects task to be loaded. On success only the level icon and text change and no events are
     * posted; on failure the message is shown as a toast.
     */
    private fun updateLevel(level: Int) {
        ApiManager.getInstance().updateTaskLevel(taskId, task!!.projectid, level, object : SingleDataCallback<Task>() {
            override fun onSuccess(data: Task?) {
                hideLoading()
                if (data != null) {
                    Utils.setLevelIcon(level, binding.levelIcon, binding.levelText)
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    /**
     * images defaults to empty for text-only comments, and projectid falls back to 0 while task is
     * not loaded. On success the composer is cleared and closed, and the list reloads only when
     * the server returns a comment.
     */
    private fun addComment(content: String, images: String = "") {
        hidekeyboard()
        ApiManager.getInstance().addTaskComment(taskId, task?.projectid ?: 0, content, images, object : SingleDataCallback<TaskComment>() {
            override fun onSuccess(data: TaskComment?) {
                hideLoading()
                clearCommentData(true)
                binding.addCommentView.visibility = View.GONE
                showToast("添加成功")
                if (data != null) {
                    loadComment()
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    /**
     * Called after each upload finishes and does nothing until every item is flagged. It then
     * joins the non-empty URLs with commas and drops the trailing comma; for example, URLs a, ""
     * and b give "a,b". If no item got a URL, the send is reported as failed.
     */
    fun checkUploadState() {
        if (imageList.all { it.isUpload }) {
            val images = StringBuffer()
            imageList.forEach {
                if (!TextUtils.isEmpty(it.url)) {
                    images.append(it.url)
                    images.append(",")
                }
            }
            if (images.isNotEmpty()) {
                images.deleteCharAt(images.length - 1)
                // The comment text is read again at this point, so edits made during the upload
                // are what gets sent.
                addComment(binding.editComment.getText().toString().trim(), images.toString())
            } else {
                hideLoading()
                showToast("添加失败")
            }
        }
    }

    /**
     * An item with no local path counts as done with no URL. type 0 goes through image upload and
     * any other type through video upload, which calls checkUploadState through its lambda.
     */
    private fun uploadImage(image: ImagePojo) {
        val path = image.localPath
        if (TextUtils.isEmpty(path)) {
            image.isUpload = true
            checkUploadState()
        } else {
            if (image.type == 0) {
                ApiManager.getInstance().uploadImage(path, object : UploadImageCallback() {
                    override fun onSuccess(url: String?) {
                        if (url != null) {
                            image.url = url
                            image.isUpload = true
                            checkUploadState()
                        }
                    }

                    // A failed image upload still counts as finished, so the batch can complete
                    // and the comment is sent without that item's URL.
                    override fun onFailed(message: String?) {
                        image.isUpload = true
                        checkUploadState()
                    }
                })
            } else {
                ApiManager.getInstance().uploadVideo(path, ImageUploadCallback(image) { checkUploadState() })
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clearCommentData(clearContent: Boolean = false) {
        imageList.clear()
        imageAdapter.notifyDataSetChanged()
        binding.recyclerView.visibility = View.GONE
        hidekeyboard()
        if (clearContent) {
            binding.editComment.setText("")
        }
    }

    /**
     * Hides the keyboard using the comment field; it is called before leaving, opening the media
     * menu and sending.
     */
    private fun hidekeyboard() {
        DateUtils.hideKeyboard(this, binding.editComment)
    }
}
