/*
 * Shows a task's comment list and lets the user post a new comment with text and optional images
 * or videos. Sending with attachments first sets every ImagePojo's upload flag to false, then
 * starts one upload per item, and each upload callback calls checkUploadState. Only when every
 * item reports done are the collected URLs joined with commas and passed to addComment. A
 * successful post clears the inputs and calls loadComment, which rebuilds every comment row from
 * scratch. imageList is the one list shared by the media menu, the image adapter and the upload
 * flow.
 */
package com.nortetec.redhat.ui

import app.adapter.ImageAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortetec.redhat.R
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.TaskComment
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.TaskRecordBinding
import org.greenrobot.eventbus.EventBus
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader
import java.util.Locale

class TaskRecordActivity : BaseActivity() {

    private lateinit var binding: TaskRecordBinding
    private lateinit var imageAdapter: ImageAdapter

    /**
     * All three IDs are read from the launching intent's extras in init and stay 0 when an extra
     * is absent.
     */
    private var taskId = 0
    private var todoId = 0
    private var projectId = 0

    private var user: User? = null

    /**
     * The same list instance is handed to the media menu and to ImageAdapter, so it is changed in
     * place and never reassigned.
     */
    private val imageList: MutableList<ImagePojo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun init() {
        binding.sendComment.setOnClickListener {
            val content = binding.editComment.text.toString().trim()
            // Sending is refused only when there is neither text nor attachment, so an
            // attachment-only comment with empty content is allowed.
            if (content.isEmpty() && imageList.isEmpty()) {
                showToast("请输入记录内容")
                return@setOnClickListener
            }

            if (imageList.isEmpty()) {
                addComment(content)
            } else {
                showLoading()
                // Every flag is reset before any upload starts, so an early callback cannot find a
                // stale true flag on a later item and post too soon.
                for (pojo in imageList) {
                    pojo.isUpload = false
                }
                for (pojo in imageList) {
                    uploadImage(pojo)
                }
            }
        }
        binding.addImage.setOnClickListener {
            hideKeyboard()
            binding.mediaMenu.showMenu()
        }

        taskId = intent.getIntExtra("id", 0)
        todoId = intent.getIntExtra("todoId", 0)
        projectId = intent.getIntExtra("pid", 0)

        user = DatabaseHelper.getInstance().currentUser
        binding.mediaMenu.init(imageList, permissionManager)
        // The menu was given imageList above, so this listener only reveals the strip and
        // refreshes the adapter once the list has items.
        binding.mediaMenu.setOnMenuItemClickedListener {
            if (imageList.isNotEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                imageAdapter.notifyDataSetChanged()
            }
        }
        // The listener above uses imageAdapter, which is only assigned here; this works because
        // the listener runs on a later menu click, after init has finished.
        imageAdapter = ImageAdapter(this, imageList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = imageAdapter

        loadComment()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun uploadImage(image: ImagePojo) {
        val localPath = image.localPath
        // An item with no local file counts as done at once, with no URL, so it does not hold up
        // the rest of the batch.
        if (TextUtils.isEmpty(localPath)) {
            image.isUpload = true
            checkUploadState()
            return
        }

        // Type 0 goes to the image upload call; any other type goes to the video upload call.
        if (image.type == 0) {
            ApiManager.getInstance().uploadImage(localPath, ImageUploadCallback(image) { checkUploadState() })
        } else {
            ApiManager.getInstance().uploadVideo(localPath, ImageUploadCallback(image) { checkUploadState() })
        }
    }

    /**
     * Runs after each upload ends and does nothing until every flag is true, so only the last
     * callback of a batch posts the comment. Failed items are flagged done too, so the post goes
     * ahead with the URLs that did arrive.
     */
    fun checkUploadState() {
        var allUpload = true
        for (pojo in imageList) {
            if (!pojo.isUpload) {
                allUpload = false
                break
            }
        }

        if (allUpload) {
            val urls = StringBuffer()
            for (pojo in imageList) {
                if (!TextUtils.isEmpty(pojo.url)) {
                    urls.append(pojo.url).append(",")
                }
            }
            // Example: URLs a and b build "a,b," and the trailing comma is dropped, giving "a,b".
            // If no item has a URL the buffer is empty and no comment is sent.
            if (urls.isNotEmpty()) {
                urls.deleteCharAt(urls.length - 1)
                // The text is read from the field now, when the last upload ends, not when Send
                // was pressed.
                addComment(binding.editComment.text.toString().trim(), urls.toString())
            } else {
                hideLoading()
                showToast("添加失败")
            }
        }
    }

    /**
     * url defaults to empty for text-only comments. onStart shows the loader again, and it is
     * already showing when the call comes after uploads.
     */
    private fun addComment(content: String, url: String = "") {
        hideKeyboard()
        ApiManager.getInstance().addTaskComment(taskId, projectId, content,
            url, object : SingleDataCallback<TaskComment>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onSuccess(data: TaskComment?) {
                    hideLoading()
                    clearCommentData(true)
                    showToast("添加成功")
                    if (todoId > 0) {
                        EventBus.getDefault().post(SystemEvent(33, todoId))
                    }

                    // The list is reloaded only when the server returns the new comment.
                    if (data != null) {
                        loadComment()
                    }
                }
            })
    }

    private fun hideKeyboard() {
        DateUtils.hideSoftInput(this, binding.editComment)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clearCommentData(clearContentText: Boolean = false) {
        imageList.clear()
        imageAdapter.notifyDataSetChanged()
        binding.recyclerView.visibility = View.GONE
        hideKeyboard()

        if (clearContentText) {
            binding.editComment.setText("")
        }
    }

    fun loadComment() {
        ApiManager.getInstance().getTaskComment(taskId, object : ListDataCallback<TaskComment>() {
            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onStart() {
                showLoading()
            }

            @SuppressLint("InflateParams")
            override fun onSuccess(t: List<TaskComment>?) {
                hideLoading()
                // Old rows are removed first so that repeated reloads do not duplicate comments; a
                // null or empty result hides the whole section.
                binding.commentList.removeAllViews()
                if (!t.isNullOrEmpty()) {
                    binding.commentView.visibility = View.VISIBLE
                    for (comment in t) {
                        addCommentView(comment)
                    }
                } else {
                    binding.commentView.visibility = View.GONE
                }
            }
        })
    }

    @SuppressLint("InflateParams")
    private fun addCommentView(comment: TaskComment) {
        val inflater = LayoutInflater.from(this)
        val root = inflater.inflate(R.layout.item_task_comment, null)
        val avatar = root.findViewById<ImageView>(R.id.avatar)
        val name = root.findViewById<TextView>(R.id.name)
        val time = root.findViewById<TextView>(R.id.time)
        val yijian = root.findViewById<ImageView>(R.id.yijian)
        val content = root.findViewById<TextView>(R.id.content)
        val gridLayout = root.findViewById<GridLayout>(R.id.grid_layout)
        val deleteComment = root.findViewById<ImageView>(R.id.delete_comment)

        Utils.loadAvatar(this, avatar, comment.avatar)
        name.text = comment.nickname
        time.text = DateUtils.formatDate(comment.createdate)
        yijian.visibility = if (comment.ismark == 1) View.VISIBLE else View.GONE
        // The delete icon shows only on the current user's own comments that are not system
        // comments; with no stored user it stays hidden.
        deleteComment.visibility = if(user != null && comment.userid == user!!.userid && comment.issystem != 1) View.VISIBLE else View.GONE
        if (TextUtils.isEmpty(comment.content)) {
            content.visibility = View.GONE
        } else {
            content.text = comment.content
            content.visibility = View.VISIBLE
        }

        val pic = comment.attachment
        if (pic != null && !TextUtils.isEmpty(pic)) {
            // attachment is a comma-separated URL list, the same format checkUploadState builds.
            val picList = pic.split(",").toTypedArray()

            // 设置GridLayout的列数和行数
            val columns = 3
            gridLayout.columnCount = columns
            // Rows round up: 7 URLs in 3 columns give 7/3 = 2, plus 1, so 3 rows; 6 URLs give
            // exactly 2.
            gridLayout.rowCount = if (picList.size % columns == 0) picList.size / columns else picList.size / columns + 1

            for (imgUrl in picList) {
                val itemRoot = LayoutInflater.from(this).inflate(R.layout.item_task_comment_image, null)
                val image = itemRoot.findViewById<ImageView>(R.id.image)
                val videoPlay = itemRoot.findViewById<ImageView>(R.id.video_play)
                // A URL ending in mp4, in any case, counts as a video: it shows the play overlay
                // and opens the player on tap; any other URL opens the picture viewer.
                if (imgUrl.lowercase(Locale.ROOT).endsWith("mp4")) {
                    videoPlay.visibility = View.VISIBLE
                } else {
                    videoPlay.visibility = View.GONE
                }
                ImageLoader.loadImage(this, imgUrl, image)
                image.setOnClickListener {
                    if (imgUrl.lowercase(Locale.ROOT).endsWith("mp4")) {
                        Utils.playVideo(this, imgUrl)
                    } else {
                        Utils.showPicture(this, imgUrl)
                    }
                }
                gridLayout.addView(itemRoot)
            }
        }

        deleteComment.setOnClickListener {
            ApiManager.getInstance().deleteTaskComment(comment.commentid, DeleteCommentCallback(this))
        }

        binding.commentList.addView(root)
    }
}
