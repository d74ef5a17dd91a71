/*
 * Shows the detail of one cloud post, identified by the project id and cid in the launching
 * intent, together with its comments, attachments, images and any visa or task cards attached to
 * the comments. Two requests run from init: the post detail and the list of visa types. Each time
 * either arrives, updateDetail throws away the previous views and rebuilds the whole screen from
 * the shared `cloud` and `qianzhengTypes` state. A popup behind the "more" button opens visa, task
 * or comment creation. Owner-only delete buttons go through confirmation dialogs; after a deletion
 * the screen posts a SystemEvent with code 28, and it reloads itself whenever it receives that
 * code.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.binding.ActivityCloudDetailBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.widget.DeleteCloudCommentDialog
import com.nortetec.redhat.base.widget.DeleteCloudDialog
import com.nortetec.redhat.data.Cloud
import com.nortetec.redhat.data.CloudFile
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.VoicePlayer
import com.nortetec.redhat.widget.TaskProgressBar
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader
import com.nortetec.redhat.util.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

class CloudDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityCloudDetailBinding

    /**
     * Created in initPopupWindow and reconfigured with a fresh content view on every
     * showPopupWindown call.
     */
    private lateinit var popupWindow: PopupWindow
    /**
     * Created in init and released in onDestroy; updateDetail hands it to Utils.bindVoiceView for
     * the post's audio.
     */
    private lateinit var player: VoicePlayer

    /**
     * Stays null until the first successful detail response, and until then updateDetail and
     * showPopupWindown do nothing. Each later successful load replaces it.
     */
    private var cloud: Cloud? = null
    /**
     * Side of each square cell in the three-column image grid of the main post. For example, with
     * a screen width of 1080 and px(76).toInt() equal to 228, each cell is (1080 - 228) / 3 = 284.
     */
    private val columnWidth: Int = (ScreenUtils.getScreenWidth() - px(76).toInt()) / 3
    /**
     * Cell side for comment image grids; the larger subtraction makes these cells smaller than the
     * main post's cells.
     */
    private val columnWidthSmall: Int = (ScreenUtils.getScreenWidth() - px(144).toInt()) / 3

    /**
     * Popup width for layout_cloud_popup. layout_cloud_popup_2 uses the fixed popupWidth2 instead.
     */
    private val popupWidth: Int = ScreenUtils.getScreenWidth() - px(96).toInt()
    private val popupWidth2: Int = px(180).toInt()
    /**
     * Each X offset is the matching popup width plus px(10), so the negative offset passed to
     * showAsDropDown places the whole popup to the left of the anchor with that gap.
     */
    private val popupOffsetX: Int = popupWidth + px(10).toInt()
    private val popupOffsetX2: Int = popupWidth2 + px(10).toInt()
    /**
     * Used negated, so the popup is raised by this amount relative to the usual drop-down
     * position.
     */
    private val popupOffsetY: Int = px(29).toInt()

    /**
     * All four ids come from intent extras in init and stay 0 when an extra is missing.
     */
    private var cid: Int = 0
    private var todoId: Int = 0
    private var qianZhengId: Int = 0
    private var projectId: Int = 0

    private var user: User? = null
    /**
     * Handle of the visa-type request, cancelled before a new request and in onDestroy.
     */
    private var typeSubscription: Subscription? = null

    /**
     * Filled by loadQianzhengType and searched by getType. Items are appended and never cleared,
     * which relies on init making the only call.
     */
    private val qianzhengTypes: MutableList<Filter> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCloudDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration pairs with the unregister call in onDestroy, so onEvent only runs while the
        // activity exists.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // player is assigned in init during onCreate, so this release assumes onCreate completed.
        player.release()
        unsubscribe(typeSubscription)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            // Code 28 is the same code this screen posts after deleting a post or comment.
            // Receiving it refetches the detail, which then redraws the screen.
            28 -> {
                loadDetail()
            }

        }
    }

    private fun init() {
        // The screen needs these extras before any request goes out, because loadDetail sends
        // projectId and cid.
        cid = intent.getIntExtra("cid", 0)
        todoId = intent.getIntExtra("todoId", 0)
        qianZhengId = intent.getIntExtra("qianZhengId", 0)
        projectId = intent.getIntExtra("pid", 0)
        // The current user is read once. Ownership checks, popup layout choice, project label and
        // flag editing all compare against this snapshot.
        user = DatabaseHelper.getInstance().currentUser
        // Must run before any attachment row is drawn, since those rows call fileView.showMenu and
        // previewFile.
        binding.fileView.init(permissionManager)
        player = VoicePlayer()
        initPopupWindow()
        // Types load in parallel with the detail. The detail is redrawn once the types arrive, so
        // visa cards pick them up.
        loadQianzhengType()
        loadDetail()
    }

    @SuppressLint("InflateParams")
    private fun initPopupWindow() {
        // The popup is built once here without content. The width and content view are set each
        // time it is shown, because the layout depends on the loaded post.
        popupWindow = PopupWindow(this)
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = false
        // A focusable popup takes input focus while it is shown.
        popupWindow.isFocusable = true
    }

    private fun loadDetail() {
        ApiManager.getInstance()
            .getCloudDetail(projectId, cid, object : SingleDataCallback<Cloud>() {
                override fun onSuccess(result: Cloud?) {
                    hideLoading()
                    // A null result only hides the loading indicator and keeps whatever was drawn
                    // before.
                    result?.let { data ->
                        cloud = data
                        updateDetail()
                    }
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                    // Any failed load closes the screen, including a refresh triggered by event
                    // 28.
                    finish()
                }

                override fun onStart() {
                    showLoading()
                }
            })
    }

    private fun loadQianzhengType() {
        // Cancels a pending type request before starting another, so only one is tracked in
        // typeSubscription.
        unsubscribe(typeSubscription)
        typeSubscription = ApiManager.getInstance().getQianzhengTypeList(object : ListDataCallback<Filter>() {
            override fun onSuccess(list: List<Filter>?) {
                list?.let { data ->
                    if (data.isNotEmpty()) {
                        qianzhengTypes.addAll(data)
                        // This redraw lets visa cards already drawn before the types arrived show
                        // their type names. While cloud is still null it does nothing, and the
                        // later detail load draws the names directly.
                        updateDetail()
                    }
                }
            }
        })
    }


    @SuppressLint("InflateParams")
    private fun showPopupWindown(view: View) {
        // The button acts as a toggle: a second tap while the popup is open only closes it.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
            return
        }
        cloud?.let { data ->
            var popupOffsetX = this.popupOffsetX
            var popupWith = popupWidth
            var contentView = LayoutInflater.from(this)
                .inflate(R.layout.layout_cloud_popup, null)
            // The narrow layout is chosen when the user's iscompanyproject is 1, or when it is 0
            // and the post's is 1. Otherwise, including when user is null, the wide layout is
            // used. For example, a user with 0 viewing a post with 0 gets layout_cloud_popup at
            // popupWidth.
            if (user?.iscompanyproject == 1 || (user?.iscompanyproject == 0 && data.iscompanyproject == 1)) {
                popupOffsetX = popupOffsetX2
                popupWith = popupWidth2
                contentView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_cloud_popup_2, null)
            }
            // Only the visa entry is looked up with a null-tolerant call, so it may be absent from
            // a layout. The task and comment entries must exist in both layouts, or the non-null
            // calls below will throw.
            val qianzhengMenu = contentView.findViewById<View>(R.id.menu_qianzheng)
            val taskMenu = contentView.findViewById<View>(R.id.menu_task)
            val commentMenu = contentView.findViewById<View>(R.id.menu_comment)
            qianzhengMenu?.setOnClickListener {
                hidePopupWindown()
                // The ids are read from `cloud` at click time, falling back to 0, rather than from
                // the `data` captured when the popup opened.
                Utils.openQianzheng(
                    this,
                    clouddiskid = cloud?.clouddiskid ?: 0,
                    projectId = cloud?.projectid ?: 0
                )
            }
            taskMenu.setOnClickListener {
                hidePopupWindown()
                Utils.openAddTask(
                    this,
                    clouddiskid = cloud?.clouddiskid ?: 0,
                    projectId = cloud?.projectid ?: 0
                )
            }
            commentMenu.setOnClickListener {
                hidePopupWindown()
                Utils.openCloudComment(this, cloud?.clouddiskid ?: 0, cloud?.projectid ?: 0)
            }
            popupWindow.width = popupWith
            popupWindow.contentView = contentView
            popupWindow.animationStyle = R.style.PopupAnimation
            // The anchor is the tapped "more" view. With the negative offsets the popup ends
            // px(10) left of the anchor and sits higher by popupOffsetY.
            popupWindow.showAsDropDown(view, -popupOffsetX, -popupOffsetY)
        }
    }

    private fun hidePopupWindown() {
        // The guard keeps menu clicks from dismissing a popup that is already closed.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateDetail() {
        cloud?.let { data ->
            binding.detailContainer.removeAllViews()
            val cloudView = LayoutInflater.from(this).inflate(R.layout.item_cloud_detail, null)
            val cloudBox = cloudView.findViewById<LinearLayout>(R.id.cloud_box)
            // The top post gets its own padding, and its divider is hidden because nothing follows
            // it inside detailContainer.
            cloudBox.setPadding(px(14).toInt(), px(20).toInt(), px(14).toInt(), 0)
            cloudView.findViewById<View>(R.id.space_line).visibility = View.INVISIBLE
            val avatarView = cloudView.findViewById<ImageView>(R.id.avatar)
            val name = cloudView.findViewById<TextView>(R.id.name)
            val date = cloudView.findViewById<TextView>(R.id.date)
            val more = cloudView.findViewById<ImageView>(R.id.more)
            val projectName = cloudView.findViewById<TextView>(R.id.project_info)
            // The job title is appended in full-width brackets only when present, so nickname "A"
            // with title "B" shows "A（B）", and with no title just "A".
            name.text =
                "${data.nickname}${if (data.jobtitle.isNullOrEmpty()) "" else "（${data.jobtitle}）"}"
            ImageLoader.display(this, data.avatar, avatarView, R.drawable.ic_default_avatar)
            // When the user's iscompanyproject is 0, company posts get the fixed label and other
            // posts show no label. When user is null or the flag is not 0, posts with
            // iscompanyproject 0 show their project name and all others show no label.
            if (user != null && user!!.iscompanyproject == 0) {
                if (data.iscompanyproject == 0) {
                    projectName.visibility = View.GONE
                } else {
                    projectName.visibility = View.VISIBLE
                    projectName.text = "公司"
                }
            } else {
                if (data.iscompanyproject == 0) {
                    projectName.visibility = View.VISIBLE
                    projectName.text = data.projectname ?: ""
                } else {
                    projectName.visibility = View.GONE
                }
            }
            if (!data.content.isNullOrEmpty()) {
                val title = cloudView.findViewById<TextView>(R.id.title)
                title.visibility = View.VISIBLE
                title.text = data.content
            }
            if (!data.audiofile.isNullOrEmpty()) {
                // audiofile is non-empty here, so the non-null assertion holds.
                // Utils.bindVoiceView wires it to the shared player.
                Utils.bindVoiceView(this, player, data.audiofile!!, data.audiolength, cloudView)
            }
            if (!data.previewimages.isNullOrEmpty()) {
                cloudView.findViewById<View>(R.id.images_view).visibility = View.VISIBLE
                // Main-post images use the larger grid cells.
                updateImagesView(data.previewimages!!, cloudView, columnWidth)
            }
            if (!data.clouddiskfiles.isNullOrEmpty()) {
                cloudView.findViewById<LinearLayout>(R.id.attachment_view).apply {
                    visibility = View.VISIBLE
                    updateAttachmentView(data.clouddiskfiles!!, this)
                }
                // Only the first attachment's tags decide whether the flag panel appears and what
                // it shows.
                val file = data.clouddiskfiles!![0]
                if (!file.tags.isNullOrEmpty()) {
                    val flagView = cloudView.findViewById<View>(R.id.flag_view)
                    // Only clouddiskid is passed, so ccid stays at its default of 0 for the main
                    // post.
                    updateFlagView(flagView, file, data.clouddiskid)
                }
            }
            if (!data.reminduser.isNullOrEmpty()) {
                val atUser = cloudView.findViewById<TextView>(R.id.at_user)
                atUser.visibility = View.VISIBLE
                Utils.showAtUsers(atUser, data.reminduser!!)
            }
            val seeUser = cloudView.findViewById<TextView>(R.id.see_user)
            // The string "-1" marks a post visible to everyone and takes precedence over the
            // canviewuser list. If it is not "-1" and that list is empty, see_user keeps its
            // layout default.
            if (data.canviewuserids == "-1") {
                seeUser.visibility = View.VISIBLE
                seeUser.text = "谁可看：公开"
            } else {
                if (!data.canviewuser.isNullOrEmpty()) {
                    seeUser.visibility = View.VISIBLE
                    val size = data.canviewuser!!.size
                    val userBuilder = StringBuilder().append("谁可看：")
                    // Nicknames are joined with full-width commas. A missing nickname is skipped
                    // but its separator is still added, so users A, (no name), C give "A，，C".
                    data.canviewuser!!.forEachIndexed { index, bean ->
                        if (!bean.nickname.isNullOrEmpty()) {
                            userBuilder.append(bean.nickname)
                        }
                        if (index != size - 1) {
                            userBuilder.append("，")
                        }
                    }
                    seeUser.text = userBuilder.toString()
                }
            }
            // The main post shows the full date with time, while comments use the shorter slash
            // format.
            date.text = DateUtils.formatDate(data.createdate, "yyyy年MM月dd日 HH:mm")
            more.setOnClickListener { showPopupWindown(it) }
            if (!data.clouddiskcomments.isNullOrEmpty()) {
                val commentView = cloudView.findViewById<LinearLayout>(R.id.comment_view)
                commentView.visibility = View.VISIBLE
                // The comment block gets its background only when at least one comment exists.
                commentView.setBackgroundResource(R.drawable.bg_cloud_detail_comment)
                val commentViewList = cloudView.findViewById<LinearLayout>(R.id.comment_list_view)
                // Each comment gets a freshly inflated row. Its optional parts (text, visa card,
                // task card, images, files, owner actions) are switched on only when the matching
                // field has data.
                data.clouddiskcomments!!.forEachIndexed { index, comment ->
                    val commentItemView = LayoutInflater.from(this)
                        .inflate(R.layout.item_cloud_detail_comment, null)
                    val commentAvatar = commentItemView.findViewById<ImageView>(R.id.avatar)
                    val commentName = commentItemView.findViewById<TextView>(R.id.name)
                    val commentDate = commentItemView.findViewById<TextView>(R.id.date)
                    val title = commentItemView.findViewById<TextView>(R.id.title)
                    val attachmentView =
                        commentItemView.findViewById<View>(R.id.image_attachment_view)
                    ImageLoader.display(
                        this,
                        comment.avatar,
                        commentAvatar,
                        R.drawable.ic_default_avatar
                    )
                    commentName.text =
                        "${comment.nickname}${if (comment.jobtitle.isNullOrEmpty()) "" else "（${comment.jobtitle}）"}"
                    commentDate.text = DateUtils.formatDate(comment.createdate, "yyyy/MM/dd HH:mm")
                    val titleBuilder = StringBuilder()
                    if (!comment.content.isNullOrEmpty()) {
                        titleBuilder.append(comment.content)
                    }
                    // Mentions are appended straight after the content with no separator, so
                    // content "ok" with users A and B becomes "ok@A@B". The title stays hidden
                    // only when both parts are empty.
                    if (!comment.reminduser.isNullOrEmpty()) {
                        comment.reminduser!!.forEach {
                            titleBuilder.append("@").append(it.nickname)
                        }
                    }
                    if (titleBuilder.isNotEmpty()) {
                        title.visibility = View.VISIBLE
                        title.text = titleBuilder.toString()
                    }
                    // Visa and task cards share the Task type but go through different binders,
                    // and a comment can show both.
                    if (comment.visatask != null) {
                        commentItemView.findViewById<View>(R.id.qianzheng_view).apply {
                            visibility = View.VISIBLE
                            updateQianzhengView(this, comment.visatask!!)
                        }
                    }
                    if (comment.task != null) {
                        commentItemView.findViewById<View>(R.id.task_view).apply {
                            visibility = View.VISIBLE
                            updateTaskView(this, comment.task!!)
                        }
                    }
                    // image_attachment_view is a shared wrapper, made visible when a comment has
                    // images, files or both.
                    if (!comment.previewimages.isNullOrEmpty()) {
                        attachmentView.visibility = View.VISIBLE
                        commentItemView.findViewById<View>(R.id.images_view).visibility =
                            View.VISIBLE
                        // Comment images use the smaller grid cells because comment rows are
                        // narrower.
                        updateImagesView(comment.previewimages!!, commentItemView, columnWidthSmall)
                    }
                    if (!comment.clouddiskcommentfiles.isNullOrEmpty()) {
                        attachmentView.visibility = View.VISIBLE
                        commentItemView.findViewById<LinearLayout>(R.id.attachment_view).apply {
                            visibility = View.VISIBLE
                            updateAttachmentView(comment.clouddiskcommentfiles!!, this)
                        }
                        // As with the main post, only the first file's tags drive the flag panel.
                        val file = comment.clouddiskcommentfiles!![0]
                        if (!file.tags.isNullOrEmpty()) {
                            val flagView = commentItemView.findViewById<View>(R.id.flag_view)
                            // Only ccid is passed, so clouddiskid stays at its default of 0 for
                            // comment flags.
                            updateFlagView(
                                flagView,
                                file,
                                ccid = comment.clouddiskcommentid
                            )
                        }
                    }
                    // The last comment hides its divider so the list ends without a trailing line.
                    if (index == data.clouddiskcomments!!.size - 1) {
                        commentItemView.findViewById<View>(R.id.space_line).visibility =
                            View.INVISIBLE
                    }
                    // Edit and delete appear only on the current user's own comments that carry no
                    // visa or task card and that Utils.isWithinLastTenMinutes accepts for
                    // createdate. The check runs only when the screen is drawn.
                    if (user != null && comment.userid == user!!.userid) {
                        if (comment.visatask == null && comment.task == null &&
                            Utils.isWithinLastTenMinutes(comment.createdate)) {
                            val delete = commentItemView.findViewById<ImageView>(R.id.comment_delete)
                            delete.visibility = View.VISIBLE
                            delete.setOnClickListener {
                                val builder = DeleteCloudCommentDialog.Builder(this)
                                builder.setOnConfirmListener { dialog, _ ->
                                    dialog.dismiss()
                                    // The dialog is dismissed before the request, and the
                                    // request's own loading indicator takes over.
                                    deleteCloudComment(comment.clouddiskcommentid)
                                }
                                builder.create().show()
                            }
                            val edit = commentItemView.findViewById<ImageView>(R.id.comment_edit)
                            edit.visibility = View.VISIBLE
                            edit.setOnClickListener {
                                // Editing reuses the comment screen, passing ccid and the
                                // comment's own project id.
                                Utils.openCloudComment(
                                    this,
                                    data.clouddiskid,
                                    ccid = comment.clouddiskcommentid,
                                    projectId = comment.projectid
                                )
                            }
                        }
                    }
                    commentViewList.addView(commentItemView)
                }
            }
            // The post owner's controls need only ownership and the ten-minute check. Unlike
            // comments, attached content does not hide them.
            if (user != null && data.userid == user!!.userid && Utils.isWithinLastTenMinutes(data.createdate)) {
                val delete = cloudView.findViewById<ImageView>(R.id.delete)
                delete.visibility = View.VISIBLE
                delete.setOnClickListener {
                    val builder = DeleteCloudDialog.Builder(this)
                    builder.setOnConfirmListener { dialog, _ ->
                        dialog.dismiss()
                        // The id passed comes from the loaded post, which may differ from the cid
                        // field read from the intent.
                        deleteCloud(data.clouddiskid)
                    }
                    builder.create().show()
                }
                val edit = cloudView.findViewById<ImageView>(R.id.edit)
                edit.visibility = View.VISIBLE
                edit.setOnClickListener {
                    Utils.openAddCloud(this, clouddiskid = data.clouddiskid, projectId = data.projectid)
                }
            }
            // The card is attached only after every child is bound, so the container never shows a
            // half-filled card.
            binding.detailContainer.addView(cloudView)
        }
    }

    /**
     * Fills the flag panel for one attachment. Main posts pass clouddiskid and comments pass ccid,
     * so the id that is not passed stays 0 when Utils.openCloudFileFlag is called.
     */
    private fun updateFlagView(
        flagView: View,
        file: CloudFile,
        clouddiskid: Int? = 0,
        ccid: Int? = 0
    ) {
        flagView.visibility = View.VISIBLE
        val flagInfo = flagView.findViewById<TextView>(R.id.flag_info)
        val flagBuilder = StringBuilder()
            .append("标签类型：").append(file.tags)
        // The child tag name is joined with a hyphen when present, so tags "X" with child "Y" show
        // "X-Y".
        if (!file.filetagchildname.isNullOrEmpty()) {
            flagBuilder.append("-").append(file.filetagchildname)
        }
        // Each custodian field goes through Utils.toDisplayText, so empty values get that helper's
        // display text instead of a blank.
        flagBuilder.append("\n")
            .append("原件保管人：").append(Utils.toDisplayText(file.orifilesavetruename))
            .append("\n")
            .append("原件存放编号：").append(Utils.toDisplayText(file.orifilesavenum))
            .append("\n")
            .append("备注：").append(Utils.toDisplayText(file.orifilesaveremark))
        flagInfo.text = flagBuilder.toString()
        // The panel is editable only when the current user's role equals 50. Other users see the
        // text without a click handler.
        if (user != null && user!!.role == 50) {
            flagView.setOnClickListener {
                // projectId is the activity's intent value, not the file's or the post's.
                Utils.openCloudFileFlag(this, clouddiskid, ccid, projectId, file)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun updateImagesView(pics: String, itemView: View, columnWidth: Int) {
        // The comma-separated URL list decides the layout: one entry gives a single large image,
        // and more entries fill a three-column grid.
        val urls = pics.split(",").toMutableList()
        if (urls.size == 1) {
            val oneImageView = itemView.findViewById<ImageView>(R.id.one_image)
            val oneImageAiView = itemView.findViewById<ImageView>(R.id.ai_image)
            oneImageView.visibility = View.VISIBLE
            oneImageAiView.visibility = View.VISIBLE
            // The single-image path uses one_image and ai_image from the item's layout. The grid
            // path inflates a new cell per URL instead.
            ImageLoader.display(this, urls[0], oneImageView)
            oneImageView.setOnClickListener {
                Utils.showPicture(this, urls[0])
            }
            oneImageAiView.setOnClickListener {
                // The AI button on each image sends that image's URL to the shared aiDialogView.
                binding.aiDialogView.showDialog(urls[0])
            }
        } else {
            val multipleImageView = itemView.findViewById<GridLayout>(R.id.multiple_image)
            multipleImageView.visibility = View.VISIBLE
            multipleImageView.columnCount = 3
            // Rows are the ceiling of size / 3. For example, 7 URLs give 7 / 3 + 1 = 3 rows, and 6
            // give exactly 2.
            multipleImageView.rowCount =
                if (urls.size % 3 == 0) urls.size / 3 else urls.size / 3 + 1
            urls.forEachIndexed { index, url ->
                val imageView = LayoutInflater.from(this)
                    .inflate(R.layout.item_cloud_image_2, null)
                val img = imageView.findViewById<ImageView>(R.id.image)
                // The cast requires the image's parent in item_cloud_image_2 to be a FrameLayout.
                val layoutParams = img.layoutParams as FrameLayout.LayoutParams
                layoutParams.apply {
                    width = columnWidth
                    height = columnWidth
                }
                // Every third cell (index 2, 5, 8 and so on) drops its right margin, so the row
                // fits within the columnWidth calculation.
                if (((index + 1) % 3) == 0) {
                    layoutParams.rightMargin = 0
                }
                ImageLoader.display(this, url, img)
                img.setOnClickListener {
                    // Opens the picture viewer on the full list at the tapped index, so the user
                    // can page through all images.
                    Utils.showPictureWithPage(this, urls, index)
                }
                val aiView = imageView.findViewById<ImageView>(R.id.ai_image)
                aiView.setOnClickListener {
                    binding.aiDialogView.showDialog(url)
                }
                multipleImageView.addView(imageView)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateQianzhengView(itemView: View, data: Task) {
        val header = itemView.findViewById<View>(R.id.header)
        val qianzhengId = itemView.findViewById<TextView>(R.id.qianzheng_id)
        val qianzhengChangeDate = itemView.findViewById<TextView>(R.id.qianzheng_time)
        val qianzhengTitle = itemView.findViewById<TextView>(R.id.qianzheng_title)
        val qianzhengState = itemView.findViewById<TextView>(R.id.qianzheng_state)
        val qianzhengType = itemView.findViewById<TextView>(R.id.type)
        val qianzhengPerson = itemView.findViewById<TextView>(R.id.qianzheng_name)
        val qianzhengAvatar = itemView.findViewById<ImageView>(R.id.qianzheng_avatar)
        val qianzhengMoney1 = itemView.findViewById<TextView>(R.id.money_1)
        val qianzhengMoney2 = itemView.findViewById<TextView>(R.id.money_2)
        qianzhengId.text = "#${data.taskid}"
        qianzhengChangeDate.text = DateUtils.formatDate(data.createdate, "yyyy.MM.dd")
        qianzhengTitle.text = data.title
        // The type name comes from qianzhengTypes and is empty until those types have loaded.
        qianzhengType.text = "类型：${getType(data.visatype)}"
        qianzhengPerson.text = data.resusername
        Utils.loadAvatar(this, qianzhengAvatar, data.resuseravatar)
        // Zero or negative amounts show the pending placeholder instead of a formatted number, so
        // 0.0 and -5.0 both display as pending.
        qianzhengMoney1.text =
            "申报金额：${if (data.applymoney > 0.0) DateUtils.formatMoney(data.applymoney) else "待定"}"
        qianzhengMoney2.text =
            "批复金额：${if (data.confirmmoney > 0.0) DateUtils.formatMoney(data.confirmmoney) else "待定"}"
        // State 0 or below is preparation (green). State 1 is split by visaofflinestate into
        // rejected (red) and completed or under review (yellow). State 3 is handled below. Other
        // positive states leave the status text and header as the layout defines them.
        if (data.state > 0) {
            if (data.state == 1) {
                if ("被驳回" == data.visaofflinestate) {
                    qianzhengState.text = "被驳回"
                    header.setBackgroundResource(R.drawable.bg_qian_zheng_header_red)

                } else if ("审核完成" == data.visaofflinestate) {
                    qianzhengState.text = "审核完成"
                    header.setBackgroundResource(R.drawable.bg_qian_zheng_header_yellow)
                } else {
                    qianzhengState.text = "审核中"
                    header.setBackgroundResource(R.drawable.bg_qian_zheng_header_yellow)
                }
            } else if (data.state == 3) {
                // For state 3, isapplytovisa values 2 and 3 take precedence and are purple.
                // Otherwise visaofflinestate picks between the red confirmation label and blue
                // success.
                if (data.isapplytovisa == 2) {
                    qianzhengState.text = "非索赔变更"
                    header.setBackgroundResource(R.drawable.bg_qian_zheng_header_purple)
                } else if (data.isapplytovisa == 3) {
                    qianzhengState.text = "无变更"
                    header.setBackgroundResource(R.drawable.bg_qian_zheng_header_purple)
                } else {
                    if ("确认单" == data.visaofflinestate) {
                        qianzhengState.text = "确认单"
                        header.setBackgroundResource(R.drawable.bg_qian_zheng_header_red)
                    } else {
                        qianzhengState.text = "索赔成功"
                        header.setBackgroundResource(R.drawable.bg_qian_zheng_header_blue)
                    }
                }
            }
        } else {
            qianzhengState.text = "申请准备"
            header.setBackgroundResource(R.drawable.bg_qian_zheng_header_green)
        }
        itemView.setOnClickListener {
            Utils.openQianzheng(
                this,
                taskId = data.taskid,
                state = data.state,
                isResponsible = user != null && data.respuserid == user!!.userid,
                todoId = if (qianZhengId == data.taskid) todoId else 0,
                projectId = data.projectid
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTaskView(itemView: View, task: Task) {
        val titleView = itemView.findViewById<TextView>(R.id.task_title)
        val planStart = itemView.findViewById<TextView>(R.id.task_plan_start)
        val planEnd = itemView.findViewById<TextView>(R.id.task_plan_end)
        val gongqi = itemView.findViewById<TextView>(R.id.task_gongqi)
        val renshu = itemView.findViewById<TextView>(R.id.task_renshu)
        val level = itemView.findViewById<TextView>(R.id.task_level)
        val bar = itemView.findViewById<TaskProgressBar>(R.id.task_progress_bar)
        val avatarView = itemView.findViewById<ImageView>(R.id.task_avatar)
        val nickNameView = itemView.findViewById<TextView>(R.id.task_nick_name)
        val flagView = itemView.findViewById<ImageView>(R.id.task_flag)
        val stateView = itemView.findViewById<View>(R.id.task_state)
        val btn = itemView.findViewById<View>(R.id.btn_view)
        val chakan = itemView.findViewById<TextView>(R.id.chakan_kaoqin)
        val taskRecord = itemView.findViewById<TextView>(R.id.task_record)
        // Title format is "#<taskid> <title>", for example "#12 Wiring".
        titleView.text = "#" + task.taskid + " " + task.title
        planStart.text = "计划开始：" + DateUtils.formatDate(task.startdate, "MM/dd")
        planEnd.text = "计划结束：" + DateUtils.formatDate(task.enddate, "MM/dd")
        // The day count comes from Utils.getTaskDays rather than from the two plan dates shown
        // above it.
        gongqi.text = "工期：" + Utils.getTaskDays(task) + "天"
        renshu.text = "人数：" + task.planworkercount + "人"
        nickNameView.text = task.resusername
        bar.updateProgress(task)
        Utils.setStateBackground(task, stateView)
        val levelInt = task.level
        Utils.setLevelText(levelInt, level)
        Utils.loadAvatar(this, avatarView, task.resuseravatar)
        Utils.setTaskFlag(task, flagView)

        // The button row is shown only for tasks with state above 0.
        if (task.state > 0) {
            btn.visibility = View.VISIBLE
        } else {
            btn.visibility = View.GONE
        }
        // Utils.updateAttendanceView sets up the attendance label for this user and task before
        // the click handler is attached.
        Utils.updateAttendanceView(user, task, chakan)
        chakan.setOnClickListener {
            Utils.handleAttendanceClick(
                this,
                task,
                chakan,
                user
            )
        }
        // The record button passes the task's own project id, while a tap elsewhere on the card
        // opens the task detail by id alone.
        taskRecord.setOnClickListener { Utils.openTaskRecord(this, task.taskid, projectId = task.projectid) }
        itemView.setOnClickListener { Utils.openTaskDetail(this, task.taskid) }
    }

    /**
     * Appends one row per file to the given container, without clearing it first. Callers pass a
     * freshly inflated view each time, so rows are not duplicated.
     */
    private fun updateAttachmentView(
        data: List<CloudFile>,
        attachmentView: LinearLayout
    ) {
        data.forEach {
            val attachmentItem =
                LayoutInflater.from(this).inflate(R.layout.item_cloud_attachment, null)
            val attachName = attachmentItem.findViewById<TextView>(R.id.attachment_name)
            val size = attachmentItem.findViewById<TextView>(R.id.size)
            attachName.text = it.filename
            // The size is wrapped in full-width brackets after the name, using
            // DateUtils.formatFileSize.
            size.text = "（${DateUtils.formatFileSize(it.filesize)}）"
            // Download opens fileView's menu with the whole file object, while the AI and preview
            // buttons pass only its URL.
            attachmentItem.findViewById<ImageView>(R.id.download)
                .setOnClickListener { _ ->
                    binding.fileView.showMenu(it)
                }
            attachmentItem.findViewById<ImageView>(R.id.ai_file)
                .setOnClickListener { _ ->
                    binding.aiDialogView.showDialog(it.fileurl)
                }
            attachmentItem.findViewById<ImageView>(R.id.preview_file)
                .setOnClickListener { _ ->
                    binding.fileView.previewFile(it.fileurl)
                }
            attachmentView.addView(attachmentItem)
        }
    }

    /**
     * A linear search returns the name of the first type whose id equals visatype, or an empty
     * string when nothing matches or no types are loaded.
     */
    private fun getType(visatype: Int): String {
        if (qianzhengTypes.isNotEmpty()) {
            for (filter in qianzhengTypes) {
                if (filter.id == visatype) {
                    return filter.name
                }
            }
        }
        return ""
    }

    /**
     * The parameter shadows the cid field, so the id deleted is the one passed in from the loaded
     * post.
     */
    private fun deleteCloud(cid: Int) {
        ApiManager.getInstance().deleteCloud(cid, object : SingleDataCallback<String>() {
            override fun onSuccess(result: String?) {
                hideLoading()
                showToast("删除成功")
                // The event is posted before finish so that other registered screens can refresh.
                // This screen closes instead of reloading.
                EventBus.getDefault().post(SystemEvent(28))
                finish()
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
     * After success the screen stays open and reloads the detail so the deleted comment
     * disappears.
     */
    private fun deleteCloudComment(ccid: Int) {
        ApiManager.getInstance()
            .deleteCloudComment(ccid, object : SingleDataCallback<String>() {
                override fun onSuccess(result: String?) {
                    hideLoading()
                    showToast("删除成功")
                    loadDetail()
                    // The same code 28 notifies other registered screens; this activity is also
                    // registered and handles code 28 by calling loadDetail.
                    EventBus.getDefault().post(SystemEvent(28))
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

    override fun onResume() {
        super.onResume()
        // The status bar mode is applied on every resume, not just once in onCreate.
        Utils.setLightStatusBarMode(this)
    }
}
