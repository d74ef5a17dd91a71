/*
 * Shows one task's details, taken from the "id" extra, and lets the user change its level and
 * state, post comments with image or video attachments, link and unlink related tasks, submit a
 * delay reason, and open the edit, child-task, delete and delay actions. Each onResume runs
 * loadDetail, which fetches the task into the task field. It then renders the task with
 * updateDetail and starts the attachment, related-task and comment loads. Most click handlers read
 * task, so they rely on that first load having finished. updateDetail derives the editable and
 * canChangeStatePartial flags, which decide which menus and overlay layers the handlers open. The
 * four load requests keep their Subscription, so a reload cancels the previous request and
 * onDestroy cancels all of them.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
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
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.RelateTask
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskComment
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils

import app.adapter.ImageAdapter
import app.adapter.RelateTaskAdapter2

import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader

import app.ui.binding.TaskDetailBinding

import rx.Subscription

class TaskDetailActivity : BaseActivity() {

    /**
     * Set to this in onCreate and used where a Context is needed inside anonymous callbacks.
     */
    private lateinit var context: TaskDetailActivity

    /**
     * Read from the "id" extra in init and stays 0 if the extra is absent; every API call on this
     * screen is keyed by it.
     */
    private var taskId = 0
    /**
     * Holds the taskrelevanceid of the related task whose more menu was opened last;
     * deleteRelateTask sends this value.
     */
    private var relateTaskId = 0
    /**
     * Relation kind sent to addRelateTask. It is set to 2 before picking from the back-task list
     * and to 1 before picking from the front-task list.
     */
    private var relateTaskType = 2
    /**
     * Assigned only in loadDetail's success path; any handler that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var task: Task
    lateinit var binding: TaskDetailBinding

    /**
     * Recomputed by updateDetail from the current user's relation to the task. It gates the level
     * and state menus and the more buttons on related-task rows.
     */
    private var editable = false//是否可编辑
    /**
     * Set when the user is in the task's assistant list while the state is 0 or 1. It lets a
     * non-editor change the state, and it is cleared after a successful change to a state above 1.
     */
    private var canChangeStatePartial = false//阶段性提交成果

    /**
     * Holds the attachment-list request; the next three hold the detail, comment and related-task
     * requests, and each is cancelled before being replaced.
     */
    private var subscription: Subscription? = null
    private var detailSubscription: Subscription? = null
    private var commentSubscription: Subscription? = null
    private var relateSubscription: Subscription? = null
    private var relateTaskView: View? = null

    private lateinit var imageAdapter: ImageAdapter
    /**
     * Pending comment attachments, shared by the media menu, the thumbnail adapter and the upload
     * flow; cleared after a comment is posted.
     */
    private val imageList: MutableList<ImagePojo> = mutableListOf()
    lateinit var relateTaskAdapter: RelateTaskAdapter2
    /**
     * Candidate tasks for the select-task list; the adapter holds this same list instance.
     */
    val relateTaskList = mutableListOf<Task>()
    /**
     * Current user from the local database; when it is null, every user-id comparison below is
     * false.
     */
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        init()
    }

    /**
     * Cancels only the stored load subscriptions; update, add and delete calls are not tracked
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
        unsubscribe(detailSubscription)
        unsubscribe(relateSubscription)
        unsubscribe(commentSubscription)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun init() {

        Utils.setViewHeight(binding.statusBarHeight)

        //拦截点击事件
        binding.allPeopleList.setOnClickListener { }
        binding.relateTaskMenu.setOnClickListener { }
        binding.relateTypeMenu.setOnClickListener { }

        binding.back.setOnClickListener {
            hideKeyboard()
            finish()
        }

        // Text-only comments are posted at once. With attachments, every item is uploaded first,
        // and checkUploadState posts the comment once the last upload reports back.
        binding.sendComment.setOnClickListener {
            val content = binding.commentInput.text.toString().trim()
            if (content.isEmpty() && imageList.isEmpty()) {
                showToast("请输入记录内容")
                return@setOnClickListener
            }

            if (imageList.isEmpty()) {
                addComment(content)
            } else {
                showLoading()
                // Resetting the flags first stops true values left from an earlier send from
                // letting checkUploadState post before this round's uploads finish.
                for (image in imageList) {
                    image.isUpload = false
                }
                for (image in imageList) {
                    uploadImage(image)
                }
            }
        }

        binding.addMedia.setOnClickListener {
            hideKeyboard()
            binding.mediaMenu.showMenu()
        }

        // Each overlay layer closes when its backdrop is tapped. The empty listeners on the menu
        // views above consume taps inside the menus so they do not reach these.
        binding.relateTaskMenuLayer.setOnClickListener {
            it.visibility = View.GONE
        }
        binding.relateTypeLayer.setOnClickListener {
            it.visibility = View.GONE
        }
        binding.selectTaskLayer.setOnClickListener {
            it.visibility = View.GONE
        }

        binding.levelLayer.setOnClickListener {
            it.visibility = View.GONE
        }

        binding.stateLayer.setOnClickListener {
            it.visibility = View.GONE
        }

        binding.moreMenuLayer.setOnClickListener {
            it.visibility = View.GONE
        }

        // Removes the relation chosen through a related-task row's more button, using the
        // relateTaskId stored there.
        binding.deleteRelateTask.setOnClickListener {
            binding.relateTaskMenuLayer.visibility = View.GONE
            ApiManager.getInstance().deleteRelateTask(relateTaskId, DeleteRelateTaskCallback(this))
        }

        // Front and back picks differ in the candidate list fetched and in relateTaskType, which
        // the adapter's click handler later sends with the chosen task.
        binding.addBackTask.setOnClickListener {
            relateTaskType = 2
            ApiManager.getInstance().getCanBackTask(taskId, CanBackTaskCallback(this))
        }

        binding.addFrontTask.setOnClickListener {
            relateTaskType = 1
            ApiManager.getInstance().getFrontTask(taskId, FrontTaskCallback(this))
        }

        binding.addRelateTask.setOnClickListener {
            binding.relateTypeLayer.visibility = View.VISIBLE
        }

        // Only editors can open the level menu; for anyone else the tap does nothing.
        binding.levelLayout.setOnClickListener {
            if (editable) {
                binding.levelLayer.visibility = View.VISIBLE
            }
        }

        // The options map to levels 0 to 3. updateLevel sends the value and redraws the icon only
        // after the server accepts it.
        binding.levelOption0.setOnClickListener {
            binding.levelLayer.visibility = View.GONE
            updateLevel(0)
        }
        binding.levelOption1.setOnClickListener {
            binding.levelLayer.visibility = View.GONE
            updateLevel(1)
        }
        binding.levelOption2.setOnClickListener {
            binding.levelLayer.visibility = View.GONE
            updateLevel(2)
        }
        binding.levelOption3.setOnClickListener {
            binding.levelLayer.visibility = View.GONE
            updateLevel(3)
        }

        // Editors see whatever options the layout and earlier taps left visible. An assistant with
        // partial rights sees a reduced set: in state 0 only option 1, and in state 1 options 0
        // and 2.
        binding.stateLayout.setOnClickListener {
            if (editable) {
                binding.stateLayer.visibility = View.VISIBLE
            } else {
                if (canChangeStatePartial) {
                    binding.stateLayer.visibility = View.VISIBLE
                    if (task.state == 0) {
                        binding.stateOption0.visibility = View.GONE
                        binding.stateOption2.visibility = View.GONE
                        binding.stateOption3.visibility = View.GONE
                        binding.stateOptionMinus1.visibility = View.GONE
                        binding.stateOptionMinus2.visibility = View.GONE
                        binding.stateOption1.visibility = View.VISIBLE
                    } else if (task.state == 1) {
                        binding.stateOption1.visibility = View.GONE
                        binding.stateOption3.visibility = View.GONE
                        binding.stateOptionMinus1.visibility = View.GONE
                        binding.stateOptionMinus2.visibility = View.GONE
                        binding.stateOption0.visibility = View.VISIBLE
                        binding.stateOption2.visibility = View.VISIBLE
                    }
                }
            }

            // This check runs last and overrides the visibility chosen above for option 2, for
            // editors too.
            if (Utils.isRespUserAssigned(task)) {
                binding.stateOption2.visibility = View.GONE
            } else {
                binding.stateOption2.visibility = View.VISIBLE
            }
        }

        // Each option closes the menu and sends its state; updateState ignores a tap on the
        // current state.
        binding.stateOption0.setOnClickListener {
            binding.stateLayer.visibility = View.GONE
            updateState(0)
        }
        binding.stateOption1.setOnClickListener {
            binding.stateLayer.visibility = View.GONE
            updateState(1)
        }
        binding.stateOption2.setOnClickListener {
            binding.stateLayer.visibility = View.GONE
            updateState(2)
        }
        binding.stateOption3.setOnClickListener {
            binding.stateLayer.visibility = View.GONE
            updateState(3)
        }
        binding.stateOptionMinus1.setOnClickListener {
            binding.stateLayer.visibility = View.GONE
            updateState(-1)
        }
        binding.stateOptionMinus2.setOnClickListener {
            binding.stateLayer.visibility = View.GONE
            updateState(-2)
        }

        binding.more.setOnClickListener {
            binding.moreMenuLayer.visibility = View.VISIBLE
        }
        // The edited task shows up when this screen resumes, because onResume calls loadDetail.
        binding.editTask.setOnClickListener {
            binding.moreMenuLayer.visibility = View.GONE
            if (task.linetype == 7) {
                val intent = Intent(this, ModifyZhouqiTaskActivity::class.java)
                intent.putExtra("id", taskId)
                startActivity(intent)
            } else {
                Utils.openModifyTask(this, taskId)
            }
        }
        binding.addChildTask.setOnClickListener {
            binding.moreMenuLayer.visibility = View.GONE
            // The child task starts with this task's plan dates and project.
            Utils.openAddTask(
                this,
                parentTaskId = taskId,
                startDate = task.startdate,
                endDate = task.enddate,
                projectId = task.projectid
            )
        }
        binding.deleteTask.setOnClickListener {
            binding.moreMenuLayer.visibility = View.GONE
            // A task with a nonzero oddemployid can only be deleted while its state is 0 or below;
            // other tasks skip this check.
            if (task.oddemployid != 0) {
                if (task.state > 0) {
                    showToast("零星用工任务开始后不可删除")
                    return@setOnClickListener
                }
            }
            // deleteTask takes a list, which here holds only this task.
            val taskIds: MutableList<Int> = mutableListOf()
            taskIds.add(taskId)
            ApiManager.getInstance().deleteTask(taskIds, DeleteTaskCallback(this))
        }
        binding.delayTask.setOnClickListener {
            binding.moreMenuLayer.visibility = View.GONE
            // The delay screen receives the taskid and the current end date. Changes made there
            // appear after onResume reloads the detail.
            val intent = Intent(this, TaskDelayActivity::class.java)
            intent.putExtra("id", task.taskid)
            intent.putExtra("endDate", task.enddate)
            startActivity(intent)
        }

        binding.allPeopleLayer.setOnClickListener {
            it.visibility = View.GONE
        }

        binding.submitDelayReason.setOnClickListener {
            updateDelayReason()
        }

        // Read after the listeners are registered; those listeners only use taskId when clicked,
        // by which time it is set.
        taskId = intent.getIntExtra("id", 0)
        user = DatabaseHelper.getInstance().currentUser

        // The media menu gets the same imageList instance that the adapter and the upload flow
        // use. After a menu item is picked, the thumbnail row is shown only if the list holds
        // something.
        binding.mediaMenu.init(imageList, permissionManager)
        binding.mediaMenu.setOnMenuItemClickedListener {
            if (imageList.isNotEmpty()) {
                binding.imageRecyclerView.visibility = View.VISIBLE
                imageAdapter.notifyDataSetChanged()
            }
        }

        // Created after the menu listener that uses it. This works because that listener cannot
        // run until init returns.
        imageAdapter = ImageAdapter(this, imageList)
        binding.imageRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.imageRecyclerView.adapter = imageAdapter

        relateTaskAdapter = RelateTaskAdapter2(this, relateTaskList)
        // Picking a candidate closes both pickers and links it to this task with the relation kind
        // stored in relateTaskType.
        relateTaskAdapter.setOnItemClickedListener {
            binding.selectTaskLayer.visibility = View.GONE
            binding.relateTypeLayer.visibility = View.GONE
            ApiManager.getInstance().addRelateTask(
                taskId,
                task.projectid,
                it.taskid,
                relateTaskType,
                AddRelateTaskCallback(this)
            )
        }
        binding.selectTaskList.layoutManager = LinearLayoutManager(this)
        binding.selectTaskList.adapter = relateTaskAdapter

    }

    /**
     * Runs after each upload finishes and once for each attachment without a local path, and does
     * nothing until every item is flagged uploaded. It then joins the non-empty urls with commas
     * and posts the comment; for example, urls "a", "" and "b" give "a,b". If no item got a url,
     * it hides the loading state and shows a failure toast instead.
     */
    fun checkUploadState() {
        var saved = true
        for (i in imageList) {
            if (!i.isUpload) {
                saved = false
                break
            }
        }
        if (saved) {
            val urlBuilder = StringBuffer()
            for (i in imageList) {
                if (!TextUtils.isEmpty(i.url)) {
                    urlBuilder.append(i.url)
                    urlBuilder.append(",")
                }
            }
            // Drops the trailing comma that the loop leaves.
            if (urlBuilder.isNotEmpty()) {
                urlBuilder.deleteCharAt(urlBuilder.length - 1)
            }

            if (urlBuilder.isNotEmpty()) {
                val content = binding.commentInput.text.toString().trim()
                val url = urlBuilder.toString()
                addComment(content, url)
            } else {
                hideLoading()
                showToast("添加失败")
            }
        }
    }

    /**
     * images is a comma-joined url list and is empty for text-only comments. On success, the input
     * and pending images are cleared. If the server returned the comment, the whole list is
     * reloaded from the server rather than appended locally.
     */
    private fun addComment(content: String, images: String = "") {
        hideKeyboard()
        ApiManager.getInstance().addTaskComment(taskId, task.projectid, content, images,
            object : SingleDataCallback<TaskComment>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: TaskComment?) {
                    hideLoading()
                    clearCommentData(true)
                    showToast("添加成功")
                    data?.let {
                        binding.commentTitle.visibility = View.VISIBLE
                        binding.commentContainer.visibility = View.VISIBLE
                        loadComment()
                    }
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clearCommentData(clearContent: Boolean = false) {
        imageList.clear()
        imageAdapter.notifyDataSetChanged()
        binding.imageRecyclerView.visibility = View.GONE
        hideKeyboard()

        if (clearContent) {
            binding.commentInput.setText("")
        }
    }

    /**
     * An empty reason is rejected before any request is made. The local task copy takes the new
     * reason only when the server returns data.
     */
    private fun updateDelayReason() {
        val reason = binding.delayReasonInput.text.toString().trim()

        if (reason.isEmpty()) {
            showToast("原因不能为空")
            return
        }

        hideKeyboard()
        ApiManager.getInstance().updateTaskDelayReason(taskId, task.projectid, reason,
            object : SingleDataCallback<Task>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: Task?) {
                    hideLoading()
                    showToast("提交成功")
                    data?.let {
                        task.delayreason = reason
                    }
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })

    }

    private fun hideKeyboard() {
        DateUtils.hideSoftInput(this, binding.commentInput)
    }

    /**
     * Cancels any pending detail request before starting another. A null task or a failure shows a
     * toast and closes the screen. On success the task is stored and rendered, and then the
     * attachment, related-task and comment loads start; these need task to be set.
     */
    private fun loadDetail() {
        unsubscribe(detailSubscription)
        detailSubscription = ApiManager.getInstance().getTaskDetail(taskId,
            object : SingleDataCallback<Task>() {
                override fun onSuccess(data: Task?) {
                    if (data == null) {
                        showToast("获取数据失败")
                        finish()
                    } else {
                        task = data
                        updateDetail()
                        loadAttachment()
                        loadRelateTask()
                        loadComment()
                    }
                }

                override fun onFailed(message: String?) {
                    showToast(message)
                    finish()
                }
            })
    }

    /**
     * Recomputes permissions from task and user, then sets every section's visibility and text. It
     * runs on each detail load and again when a state change is refused.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateDetail() {
        //判断权限
        editable =
            task.respuserid == user?.userid || Utils.hasRole(user?.role) || task.linetype == 3 && task.userid == user?.userid
        // This loop only ever sets the flag to true, and an assistant qualifies only while the
        // state is 0 or 1.
        task.assilist?.let {
            for (i in 0 until it.size) {
                val assi = it[i]
                if (user != null && assi.userid == user!!.userid) {
                    if (task.state == 0 || task.state == 1) {
                        canChangeStatePartial = true
                        break
                    }
                }
            }
        }

        if (editable) {
            binding.more.visibility = View.VISIBLE
            binding.levelEditIndicator.visibility = View.VISIBLE
            binding.stateEditIndicator.visibility = View.VISIBLE
            if (task.linetype == 7) {
                //周期任务
                binding.editableSection.visibility = View.GONE
            }
            // Once the task is past its deadline, editors get an editable reason box with a submit
            // button.
            if (Utils.isPastDeadline(task)) {
                //过了截止日期
                binding.submitDelayReason.visibility = View.VISIBLE
                binding.delayReasonLayout.visibility = View.VISIBLE
                binding.delayReasonInput.setText(task.delayreason)
                binding.delayReasonInput.isEnabled = true
            }

            // Child tasks can be added only when linetype is not 7, oddemployid and oddmachineid
            // are 0, and the parent is absent or has visapreparationtype 0. The state must also be
            // 0, or 1 with existing children.
            if (task.linetype != 7 && task.oddemployid == 0 && task.oddmachineid == 0 && (task.parenttask == null || task.parenttask?.visapreparationtype == 0)) {
                if (task.state == 0 || task.haschildren == 1 && task.state == 1) {
                    binding.addChildTask.visibility = View.VISIBLE
                }
            }

            //仅负责人在任务状态为1时可延期
            if (!(user != null && task.respuserid == user!!.userid && task.state == 1)) {
                binding.delayTask.visibility = View.GONE
            }
        } else {
            binding.levelEditIndicator.visibility = View.GONE
            binding.stateEditIndicator.visibility = View.GONE
            binding.editableSection.visibility = View.GONE
            // Non-editors see the reason read-only, and only when one has been entered.
            if (Utils.isPastDeadline(task) && !task.delayreason.isNullOrEmpty()) {
                binding.submitDelayReason.visibility = View.GONE
                binding.delayReasonLayout.visibility = View.VISIBLE
                binding.delayReasonInput.setText(task.delayreason)
                binding.delayReasonInput.isEnabled = false
            }

            // Assistants with partial rights get the state indicator. In state 1 the more menu is
            // shown with delete, edit and add-child hidden; in any other state the more button is
            // hidden.
            if (canChangeStatePartial) {
                binding.stateEditIndicator.visibility = View.VISIBLE
                if (task.state == 1) {
                    binding.more.visibility = View.VISIBLE
                    binding.deleteTask.visibility = View.GONE
                    binding.editTask.visibility = View.GONE
                    binding.addChildTask.visibility = View.GONE
                } else {
                    binding.more.visibility = View.GONE
                }
            } else {
                binding.more.visibility = View.GONE
            }
        }

        // For a user whose iscompanyproject is 0, only company-project tasks show the project row,
        // with a fixed label. For other users, only non-company tasks show the row, with their
        // project name.
        if (user?.iscompanyproject == 0) {
            if (task.iscompanyproject == 0) {
                binding.projectLayout.visibility = View.GONE
            } else {
                binding.projectLayout.visibility = View.VISIBLE
                binding.projectName.text = "公司"
            }
        } else {
            if (task.iscompanyproject == 0) {
                binding.projectLayout.visibility = View.VISIBLE
                binding.projectName.text = task.projectname ?: ""
            } else {
                binding.projectLayout.visibility = View.GONE
            }
        }

        binding.taskTitle.text = task.title
        binding.creatorName.text = task.nickname
        Utils.loadAvatar(this, binding.creatorAvatar, task.avatar)

        // The row is shown if either real date exists; a missing side is still passed to
        // formatServerDate.
        if (!TextUtils.isEmpty(task.realstartdate) || !TextUtils.isEmpty(task.realenddate)) {
            binding.realDateLayout.visibility = View.VISIBLE
            binding.realDateText.text =
                "${DateUtils.formatServerDate(task.realstartdate, "MM.dd")} - ${
                    DateUtils.formatServerDate(
                        task.realenddate,
                        "MM.dd"
                    )
                }"
        } else {
            binding.realDateLayout.visibility = View.GONE
        }

        // Builds "start - end" in MM.dd form. With no start date the text begins with " - ", and
        // with neither date it is empty.
        var taskDate = ""
        if (!TextUtils.isEmpty(task.startdate)) {
            taskDate = DateUtils.formatServerDate(task.startdate, "MM.dd")
        }
        if (!TextUtils.isEmpty(task.enddate)) {
            taskDate += " - ${DateUtils.formatServerDate(task.enddate, "MM.dd")}"
        }
        binding.planDateText.text = taskDate

        binding.planWorkerCount.text = task.planworkercount.toString()

        if (task.respuser == null) {
            binding.managerAvatar.visibility = View.GONE
            binding.managerName.text = "无"
        } else {
            binding.managerAvatar.visibility = View.VISIBLE
            Utils.loadAvatar(this, binding.managerAvatar, task.respuser?.avatar)
            binding.managerName.text = task.respuser?.nickname
        }

        // If there is no assistant list at all, this block is skipped and the views keep their
        // previous state.
        task.assilist?.let { assilist ->
            if (assilist.isEmpty()) {
                binding.assistantAvatars.visibility = View.GONE
                binding.assistantCount.visibility = View.VISIBLE
                binding.assistantCount.text = "无"
            } else {
                binding.assistantAvatars.removeAllViews()
                binding.assistantAvatars.visibility = View.VISIBLE
                // At most three avatars are drawn; for example, five assistants give three avatars
                // and "+2".
                for (i in 0 until 3.coerceAtMost(assilist.size)) {
                    val user = assilist[i]
                    val userView =
                        LayoutInflater.from(this).inflate(R.layout.item_do_people, null)
                    val name = userView.findViewById<TextView>(R.id.name)
                    val avatar = userView.findViewById<ImageView>(R.id.avatar)
                    Utils.loadAvatar(this, avatar, user.avatar)

                    // A name is printed, in bold, only beside the first avatar, and only when
                    // there are three or fewer assistants.
                    if (i == 0 && assilist.size <= 3) {
                        name.visibility = View.VISIBLE
                        name.text = user.nickname
                        name.typeface = Typeface.DEFAULT_BOLD
                    }

                    binding.assistantAvatars.addView(userView)
                }

                if (assilist.size > 3) {
                    binding.assistantCount.visibility = View.VISIBLE
                    binding.assistantCount.text = "+${assilist.size - 3}"
                } else {
                    binding.assistantCount.visibility = View.GONE
                }

                //多人任务点击显示全部人员
                if (assilist.size > 1) {
                    // Clears the full list each time it opens, so repeated taps do not duplicate
                    // rows.
                    binding.assistantLayout.setOnClickListener {
                        binding.allPeopleList.removeAllViews()
                        binding.allPeopleLayer.visibility = View.VISIBLE
                        for (user in assilist) {
                            val userView =
                                LayoutInflater.from(this).inflate(R.layout.item_do_people, null)
                            val name = userView.findViewById<TextView>(R.id.name)
                            val avatar = userView.findViewById<ImageView>(R.id.avatar)
                            Utils.loadAvatar(this, avatar, user.avatar)
                            name.visibility = View.VISIBLE
                            name.text = user.nickname
                            binding.allPeopleList.addView(userView)
                        }
                    }
                }
            }
        }

        //任务等级
        Utils.setLevelIcon(task.level, binding.levelIcon, binding.levelText)

        //任务状态
        Utils.setStateText(task.state, binding.stateText)

        //任务进度
        binding.progressBar.updateProgress(task)

        binding.descText.text = Utils.toDisplayText(task.desc)
    }

    /**
     * Rebuilds the attachment rows from scratch on each success, and a null or empty list hides
     * the section. The icon comes from fileext, and any unlisted extension gets the generic file
     * icon.
     */
    private fun loadAttachment() {
        unsubscribe(subscription)
        subscription = ApiManager.getInstance().getAttachmentList(taskId,
            object : ListDataCallback<Attachment>() {
                @SuppressLint("InflateParams")
                override fun onSuccess(data: MutableList<Attachment>?) {
                    binding.attachmentContainer.removeAllViews()
                    if (data.isNullOrEmpty()) {
                        binding.attachmentLayout.visibility = View.GONE
                    } else {
                        binding.attachmentLayout.visibility = View.VISIBLE
                        for (i in data) {
                            val view = LayoutInflater.from(context)
                                .inflate(R.layout.item_attachment, null)
                            val icon = view.findViewById<ImageView>(R.id.icon)
                            val name = view.findViewById<TextView>(R.id.name)
                            val size = view.findViewById<TextView>(R.id.size)
                            val open = view.findViewById<ImageView>(R.id.open)
                            when (i.fileext) {
                                "doc", "docx" -> icon.setImageResource(R.drawable.ic_file_word)
                                "xls", "xlsx" -> icon.setImageResource(R.drawable.ic_file_excel)
                                "ppt", "pptx" -> icon.setImageResource(R.drawable.ic_file_ppt)
                                "pdf" -> icon.setImageResource(R.drawable.ic_file_pdf)
                                "png", "jpg", "jpeg", "gif" -> icon.setImageResource(R.drawable.ic_file_image)
                                else -> icon.setImageResource(R.drawable.ic_file_file)
                            }
                            name.text = i.name
                            size.text = i.remark
                            open.setOnClickListener {
                                openAttachment(it, i)
                            }

                            binding.attachmentContainer.addView(view)
                        }
                    }
                }
            })
    }

    private fun openAttachment(view: View, attachment: Attachment) {
        val url = attachment.url
        Utils.openDocumentFile(context, url!!)
    }

    /**
     * On success, the new level is applied locally and sent through Utils.postTaskEvents, but only
     * when the server returns data.
     */
    private fun updateLevel(level: Int) {
        ApiManager.getInstance().updateTaskLevel(taskId, task.projectid, level,
            object : SingleDataCallback<Task>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: Task?) {
                    hideLoading()
                    showToast("操作成功")
                    data?.let {
                        task.level = level
                        Utils.setLevelIcon(level, binding.levelIcon, binding.levelText)
                        Utils.postTaskEvents(task)
                    }
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

            })
    }

    /**
     * Re-sending the current state is skipped. On success, the local state, its label and the
     * partial-rights flag follow the new value. On failure, Utils.confirmTaskStateChange receives
     * the message, and its onFailed callback redraws the screen from task.
     */
    private fun updateState(state: Int) {
        if (state == task.state) return
        ApiManager.getInstance().updateTaskState(taskId, task.projectid, state,
            object : SingleDataCallback<Task>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: Task?) {
                    hideLoading()
                    showToast("操作成功")
                    data?.let {
                        task.state = state
                        Utils.setStateText(state, binding.stateText)
                        Utils.postTaskEvents(task)

                        // Partial rights cover only states 0 and 1, so moving past 1 removes them
                        // along with the indicator.
                        if (canChangeStatePartial) {
                            if (task.state > 1) {
                                canChangeStatePartial = false
                                binding.stateEditIndicator.visibility = View.GONE
                            }
                        }
                    }
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    Utils.confirmTaskStateChange(context, message, state, task, object :
                        Utils.StateChangeFailedCallback {
                        override fun onFailed() {
                            updateDetail()
                        }
                    })
                }

            })
    }

    /**
     * Clears and rebuilds the comment list on each success, adding comments in the order the
     * server returns them.
     */
    fun loadComment() {
        unsubscribe(commentSubscription)
        commentSubscription = ApiManager.getInstance().getTaskComment(taskId,
            object : ListDataCallback<TaskComment>() {
                @SuppressLint("InflateParams")
                override fun onSuccess(data: MutableList<TaskComment>?) {
                    binding.commentContainer.removeAllViews()
                    if (data.isNullOrEmpty()) {
                        binding.commentTitle.visibility = View.GONE
                        binding.commentContainer.visibility = View.GONE
                    } else {
                        binding.commentTitle.visibility = View.VISIBLE
                        binding.commentContainer.visibility = View.VISIBLE
                        for (comment in data) {
                            addCommentView(comment)
                        }
                    }
                }
            })
    }

    /**
     * Inflates one comment row and appends it to commentContainer; the mark icon shows only when
     * ismark is 1.
     */
    @SuppressLint("InflateParams")
    private fun addCommentView(comment: TaskComment) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_task_comment, null)
        val avatar = view.findViewById<ImageView>(R.id.avatar)
        val name = view.findViewById<TextView>(R.id.name)
        val time = view.findViewById<TextView>(R.id.time)
        val yijian = view.findViewById<ImageView>(R.id.yijian)
        val content = view.findViewById<TextView>(R.id.content)
        val gridLayout = view.findViewById<GridLayout>(R.id.grid_layout)
        val deleteComment = view.findViewById<ImageView>(R.id.delete_comment)
        Utils.loadAvatar(this, avatar, comment.avatar)
        name.text = comment.nickname
        time.text = DateUtils.formatCommentDate(comment.createdate)
        yijian.visibility = if (comment.ismark == 1) View.VISIBLE else View.GONE

        //非当前用户或者系统添加的记录不可删除
        deleteComment.visibility =
            if (user != null && comment.userid == user!!.userid && comment.issystem != 1) View.VISIBLE else View.GONE

        if (TextUtils.isEmpty(comment.content)) {
            content.visibility = View.GONE
        } else {
            content.text = comment.content
            content.visibility = View.VISIBLE
        }

        // attachment is a comma-separated url list, the same format that checkUploadState sends.
        if (!TextUtils.isEmpty(comment.attachment)) {
            val images = comment.attachment?.split(",")
            if (images != null) {
                gridLayout.columnCount = 3
                // Uses three columns, with rows rounded up: 3 urls need 1 row and 4 need 2.
                gridLayout.rowCount =
                    if (images.size % 3 == 0) images.size / 3 else images.size / 3 + 1
                for (imageUrl in images) {
                    val imageView =
                        LayoutInflater.from(this).inflate(R.layout.item_task_comment_image, null)
                    val image = imageView.findViewById<ImageView>(R.id.image)
                    val videoPlay = imageView.findViewById<ImageView>(R.id.video_play)
                    // The tile type comes from the lowercased url suffix. Images and mp4 files
                    // load a preview, mp4 also shows a play mark, and office, pdf and other files
                    // get a fixed icon.
                    val lowerUrl = imageUrl.lowercase()
                    if (lowerUrl.endsWith(".mp4")) {
                        videoPlay.visibility = View.VISIBLE
                    } else {
                        videoPlay.visibility = View.GONE
                    }
                    if (lowerUrl.endsWith(".png") || lowerUrl.endsWith(".jpg") || lowerUrl.endsWith(
                            ".jpeg"
                        ) || lowerUrl.endsWith(".gif") || lowerUrl.endsWith(".mp4")
                    ) {
                        ImageLoader.loadImage(this, imageUrl, image)
                    } else if (lowerUrl.endsWith(".doc") || lowerUrl.endsWith(".docx")) {
                        image.setImageResource(R.drawable.ic_file_big_word)
                    } else if (lowerUrl.endsWith(".ppt") || lowerUrl.endsWith(".pptx")) {
                        image.setImageResource(R.drawable.ic_file_big_ppt)
                    } else if (lowerUrl.endsWith(".xls") || lowerUrl.endsWith(".xlsx")) {
                        image.setImageResource(R.drawable.ic_file_big_excel)
                    } else if (lowerUrl.endsWith(".pdf")) {
                        image.setImageResource(R.drawable.ic_file_big_pdf)
                    } else {
                        image.setImageResource(R.drawable.ic_file_big_file)
                    }
                    // Every tile, image or not, opens its url through Utils.openDocumentFile.
                    image.setOnClickListener {
                        Utils.openDocumentFile(context, imageUrl)
                    }

                    gridLayout.addView(imageView)
                }
            }
        }

        deleteComment.setOnClickListener {
            ApiManager.getInstance().deleteTaskComment(comment.commentid, CommentDeleteCallback(this))
        }
        binding.commentContainer.addView(view)
    }

    /**
     * Follows the same rebuild pattern as the comments: clear the container, then hide the section
     * for an empty result or add one row per relation.
     */
    fun loadRelateTask() {
        unsubscribe(relateSubscription)
        relateSubscription =
            ApiManager.getInstance().getRelateTask(taskId, object : ListDataCallback<RelateTask>() {
                override fun onSuccess(data: MutableList<RelateTask>?) {
                    binding.relateTaskContainer.removeAllViews()
                    if (data.isNullOrEmpty()) {
                        binding.relateTaskLayout.visibility = View.GONE
                    } else {
                        binding.relateTaskLayout.visibility = View.VISIBLE
                        for (i in data) {
                            addRelateTaskView(i)
                        }
                    }
                }
            })
    }

    /**
     * The task parameter here is a RelateTask and shadows the field, while taskId still refers to
     * this screen's task. Row data comes from reltaskinfo.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun addRelateTaskView(task: RelateTask) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_task_detail_task, null)
        val stateColor = view.findViewById<View>(R.id.task_state_color)
        val state = view.findViewById<TextView>(R.id.task_state)
        val title = view.findViewById<TextView>(R.id.task_title)
        val people = view.findViewById<TextView>(R.id.task_info)
        val levelIcon = view.findViewById<ImageView>(R.id.task_level_icon)
        val levelText = view.findViewById<TextView>(R.id.task_level_text)
        val date = view.findViewById<TextView>(R.id.task_date)
        val planWorkerCount = view.findViewById<TextView>(R.id.task_people_count)
        val type = view.findViewById<TextView>(R.id.task_type)
        val more = view.findViewById<ImageView>(R.id.task_more)

        // The more button, and with it deletion of the relation, is offered only to editors.
        more.visibility = if (editable) View.VISIBLE else View.GONE

        title.text = "#${task.reltaskinfo?.taskid} ${task.reltaskinfo?.title}"
        people.text =
            task.reltaskinfo?.respuser?.nickname + " | 工期：${Utils.getTaskDays(task.reltaskinfo)}天 | "

        date.text = "${
            DateUtils.formatServerDate(
                task.reltaskinfo?.startdate,
                "MM/dd"
            )
        } - ${DateUtils.formatServerDate(task.reltaskinfo?.enddate, "MM/dd")}"

        planWorkerCount.text = "${task.reltaskinfo?.planworkercount}人"

        task.reltaskinfo?.apply {
            Utils.setLevelIcon(level, levelIcon, levelText)
            Utils.setStateBackground(this, stateColor)
            Utils.setStateText(this.state, state)
        }

        // The row gets the front-task label when this task is the relation's taskid, and the
        // back-task label when it is reletaskid; otherwise the layout's text stays.
        if (taskId == task.taskid) {
            type.text = "紧前任务"
        } else if (taskId == task.reletaskid) {
            type.text = "紧后任务"
        }

        // Remembers which relation the menu acts on, so deleteRelateTask knows what to remove.
        more.setOnClickListener {
            relateTaskView = view
            relateTaskId = task.taskrelevanceid
            binding.relateTaskMenuLayer.visibility = View.VISIBLE
        }

        view.setOnClickListener {
            //打开关联任务详情
            Utils.openTaskDetail(it.context, task.reltaskinfo?.taskid ?: 0)
        }

        binding.relateTaskContainer.addView(view)
    }

    /**
     * Items without a local path count as uploaded at once. Type 0 goes through uploadImage and
     * any other type through uploadVideo, and each callback reruns checkUploadState.
     */
    private fun uploadImage(pojo: ImagePojo) {
        val localPath = pojo.localPath
        if (TextUtils.isEmpty(localPath)) {
            pojo.isUpload = true
            checkUploadState()
        } else {
            if (pojo.type == 0) {
                ApiManager.getInstance().uploadImage(localPath, ImageUploadCallback(pojo) { checkUploadState() })
            } else {
                ApiManager.getInstance().uploadVideo(localPath, ImageUploadCallback(pojo) { checkUploadState() })
            }
        }
    }

    /**
     * Reloading on every resume refreshes the screen when the edit, delay and child-task screens
     * return.
     */
    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
        loadDetail()
    }

}
