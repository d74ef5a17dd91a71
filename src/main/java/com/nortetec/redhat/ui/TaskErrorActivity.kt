/*
 * Shows one message about a task (a reminder, warning, alarm or review) and lets the user comment
 * on it, approve or reject it, or request a delay. On creation, init wires the buttons, reads the
 * intent extras and calls loadDetail. When loadDetail succeeds it fills message, type, taskId and
 * projectId, which later calls depend on, and then renders through updateDetail and loadComment. A
 * comment with attachments first uploads every entry of imageList; each upload callback calls
 * checkUploadState, which posts the comment once all entries are marked uploaded. The comment list
 * is rebuilt by inflating one view per comment into commentContainer.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageAdapter
import app.ui.binding.ActivityTaskErrorBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Message
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskComment
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader
import java.util.Calendar
import rx.Subscription

class TaskErrorActivity : BaseActivity() {
    private lateinit var binding: ActivityTaskErrorBinding
    private lateinit var imageAdapter: ImageAdapter
    /**
     * Attachments picked for the next comment, shared with the image menu and the adapter; each
     * carries an isUpload flag and a url filled in by upload callbacks.
     */
    private val imageList = ArrayList<ImagePojo>()
    /**
     * Kept so that loadComment can cancel a pending comment request before starting another, and
     * so that onDestroy can cancel it on exit.
     */
    private var commentSubscription: Subscription? = null

    /**
     * Stays 0 until loadDetail succeeds, which is why taskDetailButton checks taskId > 0.
     */
    private var taskId = 0
    /**
     * Starts from the intent (default 1) and is overwritten with message.type once the details
     * load; updateDetail branches on it.
     */
    private var type = 1
    var todoId = 0
    private var projectId = 0
    private var messageId = 0
    private var user: User? = null
    /**
     * Assigned only in loadDetail's onSuccess; the approve and reject handlers read it, so using
     * them before the details arrive throws an uninitialized-property error.
     */
    internal lateinit var message: Message

    /**
     * Sends the attachments as one comma-joined URL string, empty for a text-only comment. On
     * success the picked images and the input text are cleared, and the list reloads only if the
     * server returned a comment. On failure the input is kept so the user can retry.
     */
    private fun addComment(content: String, images: String = "") {
        hideKeyboard()
        ApiManager.getInstance().addTaskComment2(messageId, taskId, projectId, content, images,
            object : SingleDataCallback<TaskComment>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onSuccess(t: TaskComment?) {
                    hideLoading()
                    clearCommentData(true)
                    showToast("添加成功")
                    if (t != null) {
                        loadComment()
                    }
                }
            })
    }

    /**
     * Builds one comment row and appends it to commentContainer; loadComment clears the container
     * first, so each reload starts from an empty list.
     */
    @SuppressLint("InflateParams")
    private fun addCommentView(comment: TaskComment) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.item_task_comment, null)
        val avatarView = view.findViewById<ImageView>(R.id.avatar)
        val usernameView = view.findViewById<TextView>(R.id.name)
        val timeView = view.findViewById<TextView>(R.id.time)
        val yijianView = view.findViewById<ImageView>(R.id.yijian)
        val contentView = view.findViewById<TextView>(R.id.content)
        val gridLayout = view.findViewById<GridLayout>(R.id.grid_layout)
        val deleteButton = view.findViewById<ImageView>(R.id.delete_comment)

        Utils.loadAvatar(this, avatarView, comment.avatar)
        usernameView.text = comment.nickname
        timeView.text = DateUtils.formatTime(comment.createdate)
        yijianView.visibility = if (comment.ismark == 1) View.VISIBLE else View.GONE
        // Only the current user's own comments that are not system entries (issystem != 1) get a
        // delete icon.
        deleteButton.visibility = if (user?.userid == comment.userid && comment.issystem != 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (TextUtils.isEmpty(comment.content)) {
            contentView.visibility = View.GONE
        } else {
            contentView.text = comment.content
            contentView.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(comment.attachment)) {
            // The attachment field is a comma-separated URL list, and each entry gets one grid
            // cell.
            val images = comment.attachment?.split(",")?.toMutableList()
            images?.let { list ->
                gridLayout.columnCount = 3
                // The row count is size / 3 rounded up: 7 attachments give 7/3 = 2 with remainder
                // 1, so 3 rows; 6 give exactly 2.
                gridLayout.rowCount = if (list.size % 3 == 0) list.size/3 else (list.size/3 + 1)
                list.forEach { image ->
                    val imageView = LayoutInflater.from(this).inflate(R.layout.item_task_comment_image, null)
                    val pictureView = imageView.findViewById<ImageView>(R.id.image)
                    val playView = imageView.findViewById<ImageView>(R.id.video_play)
                    // Entries whose lowercased URL ends in "mp4" count as videos, showing a play
                    // overlay and opening the video player on tap; every other entry opens the
                    // picture viewer.
                    playView.visibility = if (image.lowercase().endsWith("mp4")) View.VISIBLE else View.GONE
                    ImageLoader.loadImage(this, image, pictureView)
                    pictureView.setOnClickListener {
                        if (image.lowercase().endsWith("mp4")) {
                            //视频
                            Utils.playVideo(this, image)
                        } else {
                            //图片
                            Utils.showPicture(this, image)
                        }
                    }
                    gridLayout.addView(imageView)
                }
            }
        }
        deleteButton.setOnClickListener {
            // The result of the delete request is handled by DeleteCommentCallback, which receives
            // this activity.
            ApiManager.getInstance().deleteTaskComment(comment.commentid, DeleteCommentCallback(this))
        }
        binding.commentContainer.addView(view)
    }

    /**
     * Does nothing until every entry of imageList has isUpload set. It then joins the non-empty
     * urls with commas and drops the trailing comma, so urls "a", "" and "b" give "a,b", and posts
     * that with the current input text. If no entry produced a url, it hides the loading indicator
     * that submit showed and reports failure.
     */
    internal fun checkUploadState() {
        // all() on an empty list is true, so an empty imageList goes straight to the failure
        // branch.
        val uploadFinished = imageList.all { it.isUpload }
        if (uploadFinished) {
            val buffer = StringBuffer()
            imageList.forEach {
                if (!TextUtils.isEmpty(it.url)) {
                    buffer.append(it.url)
                    buffer.append(",")
                }
            }
            if (buffer.isNotEmpty()) {
                buffer.deleteCharAt(buffer.length - 1)
                val content = binding.commentInput.text.toString().trim()
                addComment(content, buffer.toString())
            } else {
                hideLoading()
                showToast("添加失败")
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clearCommentData(clearContent: Boolean = false) {
        imageList.clear()
        imageAdapter.notifyDataSetChanged()
        binding.imageRecycler.visibility = View.GONE
        hideKeyboard()
        if (clearContent) {
            binding.commentInput.setText("")
        }
    }

    private fun hideKeyboard() {
        DateUtils.hideSoftInput(this, binding.commentInput)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun init() {
        Utils.setViewHeight(binding.statusBarHeight)
        binding.backButton.setOnClickListener {
            hideKeyboard()
            finish()
        }
        // A text-only comment posts immediately. With images, every flag is reset first so that
        // entries left over from an earlier attempt upload again; then each entry is uploaded, and
        // the last callback to finish lets checkUploadState post.
        binding.submitButton.setOnClickListener {
            val content = binding.commentInput.text.toString().trim()
            if (content.isEmpty() && imageList.isEmpty()) {
                showToast("请输入处理意见")
                return@setOnClickListener
            }
            if (imageList.isEmpty()) {
                addComment(content)
            } else {
                showLoading()
                imageList.forEach { it.isUpload = false }
                imageList.forEach { uploadImage(it) }
            }
        }
        binding.menuButton.setOnClickListener {
            hideKeyboard()
            binding.imageMenu.showMenu()
        }
        binding.approveButton.setOnClickListener {
            // checkTask receives 1 to approve and -1 to reject, the same values updateTaskCheck
            // reads from message.ischeck.
            ApiManager.getInstance().checkTask(message.msgid, 1, ApproveTaskCallback(this))
        }
        binding.rejectButton.setOnClickListener {
            ApiManager.getInstance().checkTask(message.msgid, -1, RejectTaskCallback(this))
        }
        binding.delayReasonSubmitButton.setOnClickListener {
            val reason = binding.delayReasonInput.text.toString().trim()
            if (reason.isEmpty()) {
                showToast("原因不能为空")
                return@setOnClickListener
            }
            hideKeyboard()
            updateDelayReason(reason)
        }
        binding.selectDateButton.setOnClickListener {
            hideKeyboard()
            showSelectDateView()
        }
        binding.applyDelayButton.setOnClickListener {
            val countText = binding.workerCountInput.text.toString().trim()
            val dateText = binding.delayDateText.text.toString()
            // If the date text still holds its placeholder, no date was picked; showSelectDateView
            // replaces it with a yyyy-MM-dd string.
            if (dateText == "请选择延期日期") {
                showToast("延期日期不能为空")
                return@setOnClickListener
            }
            // An empty count sends 0. A result of -1 from parseIntOrDefault is rejected as
            // invalid, so a typed "-1" is rejected too.
            val count = if (countText.isNotEmpty()) Utils.parseIntOrDefault(countText) else 0
            if (count == -1) {
                showToast("请填写正确的人数")
                return@setOnClickListener
            }
            hideKeyboard()
            ApiManager.getInstance().applyDelay(messageId, taskId, count, dateText, ApplyDelayCallback(this))
        }
        binding.taskDetailButton.setOnClickListener {
            if (taskId > 0) {
                Utils.openTaskDetail(this, taskId)
            }
        }
        // The intent extras are read before loadDetail, which needs messageId.
        type = intent.getIntExtra("type", 1)
        todoId = intent.getIntExtra("todoId", 0)
        messageId = intent.getIntExtra("id", 0)
        user = DatabaseHelper.getInstance().currentUser
        // The menu is given imageList itself; after a menu pick, the listener below shows the
        // recycler and refreshes the adapter whenever the list is non-empty.
        binding.imageMenu.init(imageList, permissionManager)
        binding.imageMenu.setOnMenuItemClickedListener {
            if (imageList.isNotEmpty()) {
                binding.imageRecycler.visibility = View.VISIBLE
                imageAdapter.notifyDataSetChanged()
            }
        }
        // The adapter shares imageList, so notifyDataSetChanged after a change to the list is
        // enough to redraw it.
        imageAdapter = ImageAdapter(this, imageList)
        binding.imageRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.imageRecycler.setAdapter(imageAdapter)
        loadDetail()
    }

    /**
     * Cancels any comment request still in flight so that only the newest response rebuilds the
     * list. It then replaces all comment views; an empty or null list hides the comment section.
     */
    internal fun loadComment() {
        unsubscribe(commentSubscription)
        commentSubscription = ApiManager.getInstance().getTaskComment(taskId,
            object : ListDataCallback<TaskComment>() {
                @SuppressLint("InflateParams")
                override fun onSuccess(list: List<TaskComment>?) {
                    binding.commentContainer.removeAllViews()
                    if (!list.isNullOrEmpty()) {
                        binding.commentLayout.visibility = View.VISIBLE
                        binding.commentContainer.visibility = View.VISIBLE
                        list.forEach {
                            addCommentView(it)
                        }
                    } else {
                        binding.commentLayout.visibility = View.GONE
                        binding.commentContainer.visibility = View.GONE
                    }
                }
            })
    }

    private fun loadDetail() {
        // onFailed closes the activity, since nothing here works without message.
        ApiManager.getInstance().getMessageDetail(messageId, object : SingleDataCallback<Message>() {
            override fun onStart() {
                showLoading()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                finish()
            }

            override fun onSuccess(t: Message?) {
                hideLoading()
                // A successful response with a null body throws here.
                message = t!!
                // The type from the intent is replaced by the message's own type.
                type = message.type
                taskId = message.taskid
                projectId = message.projectid
                updateDetail()
                loadComment()
            }
        })
    }

    /**
     * Fetched only for open warnings and alarms. It shows the delay section, prefilled with any
     * saved reason, when Utils.isPastDeadline reports the task overdue, and shows the worker-count
     * section, with the planned headcount, when the task's state is 1.
     */
    private fun loadTaskDetal() {
        ApiManager.getInstance().getTaskDetail(taskId, object : SingleDataCallback<Task>() {
            override fun onStart() {
                showLoading()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(t: Task?) {
                hideLoading()
                t?.let {
                    val delay = Utils.isPastDeadline(it)
                    if (delay) {
                        //超期
                        binding.delayLayout.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(it.delayreason)) {
                            binding.delayReasonInput.setText(it.delayreason)
                        }
                    }
                    if (it.state == 1) {
                        binding.workerCountLayout.visibility = View.VISIBLE
                        binding.workerHint.text = "是否增加人手（现有${it.planworkercount}人）"
                    }
                }
            }
        })
    }

    private fun showSelectDateView() {
        val calendar = Calendar.getInstance()
        // The picker's month is zero-based, hence the +1, and both month and day are zero-padded,
        // so month index 0 and day 7 give the suffix "-01-07".
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            var sMonth = (month+1).toString()
            sMonth = if (month+1 < 10) "0$sMonth" else  sMonth
            var sDay = dayOfMonth.toString()
            sDay = if (dayOfMonth < 10) "0$sDay" else sDay
            val s = "$year-$sMonth-$sDay"
            binding.delayDateText.text = s
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Saves the overdue reason against taskId and projectId; the returned Task is not used.
     */
    private fun updateDelayReason(reason: String) {
        ApiManager.getInstance().updateTaskDelayReason(taskId, projectId, reason,
            object : SingleDataCallback<Task>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onSuccess(t: Task?) {
                    hideLoading()
                    showToast("保存成功")
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun updateDetail() {
        binding.refText.text = "#${message.refid} ${message.taskname}"
        binding.titleText.text = message.title
        // Type 1 only sets the label. Types 2 and 3 (warning and alarm) depend on msgevent. Type 4
        // is a review, and its pending state shows the approve and reject buttons.
        when (type) {
            1 -> {
                //提醒
                binding.typeText.text = "提醒消息"
            }
            2, 3 -> {
                //警告、警报
                binding.typeText.text = if (type == 2) "预警消息" else "警报消息"
                binding.resultLayout.visibility = View.GONE
                binding.resultText.visibility = View.GONE
                // Open events (state 0, or state 100 with applytype 3 on reftype 1 or 2) load the
                // task for the delay and staffing options, except warnings whose reftype is 3.
                // Events in state 1, 101 or 102 on reftype 1 or 2 instead show the submitted
                // solution, and states 101 and 102 also show the approval result.
                message.msgevent?.let { event ->
                    if (event.state == 0 ||
                        (event.state == 100 &&
                                (event.reftype == 1 || event.reftype == 2) &&
                                event.applytype == 3)) {
                        if (type == 3 || (type == 2
                                    && event.reftype != 3)) {
                            loadTaskDetal()
                        }
                    } else if ((event.state == 1
                                || event.state == 101
                                || event.state == 102
                                )
                        && (event.reftype == 1 || event.reftype == 2)) {
                        binding.solutionLayout.visibility = View.VISIBLE
                        binding.solutionTitle.text = if (type == 2) "预警解决方案" else "警报解决方案"
                        // applytype 1 is a request for more workers and 2 a deadline extension;
                        // any other value leaves applyText unchanged.
                        if (event.applytype == 1) {
                            binding.applyText.text = "已申请增加人手到${event.workercount}人"
                        } else if (event.applytype == 2) {
                            binding.applyText.text = "已申请任务顺延至 ${DateUtils.formatDate(event.delydate, "yyyy年MM月dd日")}"
                        }
                        if (event.state == 101
                            || event.state == 102) {
                            //已审核
                            binding.approvalResultText.visibility = View.VISIBLE
                            // State 101 is shown as approved; 102, the only other value that
                            // reaches here, as rejected.
                            binding.approvalResultText.text = "申请审核结果为：${if (event.state == 101) "同意" else "否决"}"
                        }
                    }
                }
            }
            4 -> {
                //审核
                binding.typeText.text = "审核消息"
                // The same mapping as updateTaskCheck; an ischeck value other than -1, 0 or 1
                // leaves both views as laid out.
                when (message.ischeck) {
                    -1 -> {
                        //拒绝
                        binding.resultLayout.visibility = View.GONE
                        binding.resultText.visibility = View.VISIBLE
                        binding.resultText.text = "结果为：否决"
                    }
                    0 -> {
                        //待审核
                        binding.resultLayout.visibility = View.VISIBLE
                        binding.resultText.visibility = View.GONE
                    }
                    1 -> {
                        //同意
                        binding.resultLayout.visibility = View.GONE
                        binding.resultText.visibility = View.VISIBLE
                        binding.resultText.text = "结果为：同意"
                    }
                }
            }
        }
    }

    /**
     * Internal, so other classes in the module can call it to refresh the review result after
     * message.ischeck changes: -1 shows rejected, 0 shows the approve and reject buttons, and 1
     * shows approved.
     */
    internal fun updateTaskCheck() {
        when (message.ischeck) {
            -1 -> {
                //拒绝
                binding.resultLayout.visibility = View.GONE
                binding.resultText.visibility = View.VISIBLE
                binding.resultText.text = "结果为：否决"
            }
            0 -> {
                //待审核
                binding.resultLayout.visibility = View.VISIBLE
                binding.resultText.visibility = View.GONE
            }
            1 -> {
                //同意
                binding.resultLayout.visibility = View.GONE
                binding.resultText.visibility = View.VISIBLE
                binding.resultText.text = "结果为：同意"
            }
        }
    }

    /**
     * An entry without a local path counts as uploaded with no url and is checked at once.
     * Otherwise type 0 goes to the image upload and any other type to the video upload, and the
     * callback calls checkUploadState.
     */
    private fun uploadImage(image: ImagePojo) {
        val path = image.localPath
        if (TextUtils.isEmpty(path)) {
            image.isUpload = true
            checkUploadState()
        } else {
            if (image.type == 0) {
                ApiManager.getInstance().uploadImage(path, ImageUploadCallback(image) { checkUploadState() })
            } else {
                ApiManager.getInstance().uploadVideo(path, ImageUploadCallback(image) { checkUploadState() })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init, which reads binding views immediately.
        binding = ActivityTaskErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending comment request so that its callback does not rebuild views of a
        // destroyed activity.
        unsubscribe(commentSubscription)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the status bar keeps light mode after returning from other
        // screens.
        Utils.setLightStatusBarMode(this)
    }
}
