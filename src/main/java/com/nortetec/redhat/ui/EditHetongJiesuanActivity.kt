/*
 * Lets the user create or edit a contract settlement record and submit it to the server, with a
 * form section chosen by the record's type (0 to 3) plus shared remark and attachment areas.
 * `init` reads the intent extras, then either loads the record or builds a new type-0 one.
 * `updateDetail` then wires the views, and each field writes its edits straight back into `data`.
 * Picking images or files goes through one result launcher, so callers must set `permissionType`,
 * `imageType` or `fileType` before `requestPermissionIfNeed`. On a button press,
 * `saveHetongJiesuanIfNeed` validates the form. It then chains the section uploads, the general
 * uploads and finally `saveHetongJiesuan`, which posts the parameters and broadcasts EventBus
 * events.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.R
import com.nortetec.redhat.apply.ApplyAttachmentListener
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.HetongJiesuan
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.CompressImage
import com.nortetec.redhat.util.Utils
import app.config.AppConfig
import app.ui.binding.ActivityEditHetongJiesuanBinding
import com.nortetec.redhat.listener.FilterCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.FilePathUtils

class EditHetongJiesuanActivity : BaseActivity() {

    /**
     * Set in `onCreate` before anything else runs. Every method reaches its views through it, so
     * none of them may run before `onCreate`.
     */
    private lateinit var binding: ActivityEditHetongJiesuanBinding
    /**
     * Current user taken from `DatabaseHelper` in `init`. When it is null, `canEdit` is false and
     * every ownership check below fails.
     */
    private var user: User? = null
    private var whichButtonClicked = 0 // 点击的按钮，0：primaryButton，1：secondaryButton
    private var permissionType = 0 // 申请权限的类型，0：访问图片，1：读写文件
    /**
     * 0 sends picked images to `imageList` and the general attachment view; 1 sends them to
     * `jiliangImageList`. Both the launcher and the compression completion read it, so it must
     * still hold the same value when compression finishes.
     */
    private var imageType = 0
    private var fileType = 0 // 0：附件；1：计量资料；2：产值确认表；3：账账核对确认单

    /**
     * General attachments shown in `attachmentEdit`. `submitFiles` is rebuilt from them in
     * `checkUploadState`, keeping only entries that have a remote url, and is sent as
     * `contractsettlementfilelist`.
     */
    private val fileList: MutableList<Attachment> = mutableListOf()
    private val imageList: MutableList<ImagePojo> = mutableListOf()
    private val submitFiles: MutableList<Attachment> = mutableListOf()

    /**
     * Starts as a copy of `data.tasklist` and is then changed by `onEvent`. Its ids are sent
     * comma-joined when a type-1 record is saved.
     */
    private val taskList: MutableList<Task> = mutableListOf()

    /**
     * Type-1 section images and files. `submitJiliangFiles` is rebuilt in `checkType1UploadState`
     * and sent as `contractsettlementdocumentlist`.
     */
    private val jiliangFileList: MutableList<Attachment> = mutableListOf()
    private val jiliangImageList: MutableList<ImagePojo> = mutableListOf()
    private val submitJiliangFiles: MutableList<Attachment> = mutableListOf()

    /**
     * Type-2 section takes files only, so it has no image list.
     */
    private val chanzhiFileList: MutableList<Attachment> = mutableListOf()
    private val submitChanzhiFiles: MutableList<Attachment> = mutableListOf()

    /**
     * Type-3 section also takes files only.
     */
    private val zhangzhangFileList: MutableList<Attachment> = mutableListOf()
    private val submitZhangzhangFiles: MutableList<Attachment> = mutableListOf()

    /**
     * Title bar text for records whose type is not 0, indexed by type - 1. A type-2 record
     * therefore shows `names[1]`.
     */
    private val names = arrayListOf("合同执行情况", "产值计算", "账账核对", "挂账申请", "付款申请")

    /**
     * Assigned in `init` for a new record, or in `loadDetail` once the server answers.
     * `updateDetail`, which wires every view that reads it, runs only after that assignment.
     */
    private lateinit var data: HetongJiesuan
    /**
     * 0 means a new record, which is saved with `addHetongJiesuan`. A value above 0 loads the
     * record and saves it with `updateHetongJiesuan`, sending the id as `contractsettlementid`.
     */
    private var hid = 0
    private var projectId = 0
    /**
     * Both ids are used only after a successful save: each is posted in its own `SystemEvent` when
     * it is above 0.
     */
    private var eventId = 0
    private var todoId = 0

    private lateinit var compresser: CompressImage
    /**
     * Set to the activity in `onCreate`. Listener objects use it, because inside an anonymous
     * object `this` would be the listener itself.
     */
    private lateinit var context: EditHetongJiesuanActivity

    /**
     * One handler serves both pickers. It goes to the image branch when `permissionType` is 0 and
     * to the file branch otherwise, so the flag set before launch decides where the result lands.
     * Only `RESULT_OK` results with a non-null intent are handled.
     */
    @SuppressLint("Range")
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            intent?.let {
                if (permissionType == 0) {
                    // The target list is chosen by `imageType`, so it must not change between
                    // launching the picker and getting the result.
                    val data = if (imageType == 1) jiliangImageList else imageList
                    val clipData: ClipData? = intent.clipData
                    // A single pick arrives in `intent.data` with no `clipData`; a multi-select
                    // arrives in `clipData`.
                    if (clipData == null) {
                        val uri: Uri? = intent.data
                        if (uri != null) {
                            val pojo = ImagePojo()
                            pojo.uri = uri
                            data.add(pojo)

                            // 压缩图片
                            compresser.compress(data)
                        }
                    } else {
                        var count = clipData.itemCount
                        if (count > 0) {
                            // Keeps each list at 9 images at most. With 7 already held and 4
                            // picked, 7 + 4 = 11 > 9, so `count` becomes 2 and only the first two
                            // picks are kept.
                            if (data.size + count > 9) {
                                count = 9 - data.size
                            }
                            // When the list already holds 9, `count` becomes 0 and nothing is
                            // added or compressed.
                            if (count > 0) {
                                for (i in 0 until count) {
                                    val pojo = ImagePojo()
                                    pojo.uri = clipData.getItemAt(i).uri
                                    data.add(pojo)
                                }

                                // 压缩图片
                                compresser.compress(data)
                            }
                        }
                    }
                } else {
                    // The file target follows `fileType`, and any unknown value falls back to the
                    // general list.
                    val data = when (fileType) {
                        1 -> jiliangFileList
                        2 -> chanzhiFileList
                        3 -> zhangzhangFileList
                        else -> fileList
                    }
                    val uri: Uri? = intent.data
                    if (uri != null) {
                        val fileAttachment = Attachment()
                        // Any exception while reading metadata, resolving the path or stamping
                        // user data drops the whole pick with a toast, and nothing is added.
                        try {
                            fileAttachment.type = 1 // 1：文件，0：图片

                            // 使用contentResolver获取文件名和大小
                            val returnCursor: Cursor? =
                                contentResolver.query(uri, null, null, null, null)
                            // Name and size are filled in only when the provider returns a row;
                            // otherwise they keep the `Attachment` defaults.
                            if (returnCursor != null && returnCursor.moveToFirst()) {
                                val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                val sizeIndex: Int = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                                val fileName: String = returnCursor.getString(nameIndex)
                                val fileSize: Long = returnCursor.getLong(sizeIndex)

                                fileAttachment.filename = fileName
                                fileAttachment.filesize = fileSize
                            }
                            returnCursor?.close()

                            // 获取文件的本地路径
                            fileAttachment.localPath = FilePathUtils.getPath(context, uri)
                            val localPath = fileAttachment.localPath

                            // 根据本地路径获取文件扩展名
                            localPath?.let {
                                // Takes everything after the name's last ".", so "/x/report.pdf"
                                // gives "pdf". A name with no "." gives none.
                                fileAttachment.fileext = it.substringAfterLast('/').substringAfterLast('.', "")
                            }

                            // Only type-1 files carry the uploader's id, name and avatar. The
                            // type-1 `onRemoveFile` compares `userid` against the current user.
                            // `createdate` uses dots here and is converted to dashes in
                            // `saveHetongJiesuan`.
                            if (fileType == 1) {
                                fileAttachment.userid = user?.userid ?: 0
                                fileAttachment.nickname = user?.nickname
                                fileAttachment.avatar = user?.avatar
                                fileAttachment.createdate = DateUtils.getCurrentDate("yyyy.MM.dd")
                            }
                        } catch (ignored: Exception) {
                            showToast("文件读取失败")
                            return@registerForActivityResult
                        }

                        // Reached only when the try block finished. The matching section view is
                        // then redrawn from the whole list.
                        data.add(fileAttachment)

                        when (fileType) {
                            0 -> binding.attachmentEdit.updateFiles(context, data)
                            1 -> binding.type1Layout.jiliangAttachmentEdit.updateFiles(context, data)
                            2 -> binding.type2Layout.chanzhiAttachmentEdit.updateFiles(context, data)
                            3 -> binding.type3Layout.zhangzhangAttachmentEdit.updateFiles(context, data)
                        }
                    }
                }
            }
        }
    }

    /**
     * `context` is assigned before `init`, because the listeners created there read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditHetongJiesuanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)

        context = this
        init()
    }

    /**
     * Matches the registration in `onCreate`; without it the default bus would keep delivering to
     * the finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Keeps `taskList` in line with task changes made on other screens. Only event types 1, 13 and
     * 39 are handled; any other type is ignored.
     */
    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            1 -> {
                // Here the event data is a task id, and only the first task with that id is
                // removed. The loop stops right after `remove`, so it never keeps iterating the
                // list it just changed.
                val status = event.data as Int
                for (task in taskList) {
                    if (task.taskid == status) {
                        taskList.remove(task)
                        break
                    }
                }
                updateTaskView()
            }

            13 -> {
                val task = event.data as Task?
                task?.let {
                    // Replaces the task in place so order is kept. An id not in the list changes
                    // nothing, but the view is still redrawn.
                    val index = taskList.indexOfFirst { it.taskid == task.taskid }
                    if (index >= 0) {
                        taskList[index] = task
                    }
                    updateTaskView()
                }
            }

            39 -> {
                val task = event.data as Task?
                task?.let {
                    // Appended at the end without a duplicate check.
                    taskList.add(task)
                    updateTaskView()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    /**
     * Order matters: extras and user first, then the compressor and button listeners, and only
     * then the record is loaded or created. Each button listener reads `data` at click time, not
     * at wiring time.
     */
    private fun init() {
        hid = intent.getIntExtra("hid", 0)
        todoId = intent.getIntExtra("todoId", 0)
        projectId = intent.getIntExtra("pid", 0)
        eventId = intent.getIntExtra("eventId", 0)

        user = DatabaseHelper.getInstance().currentUser

        compresser = CompressImage(this)
        compresser.setOnCompressCompletedListener(object : CompressImage.OnCompressCompletedListener {
            override fun onStart() {
                showLoading()
            }

            override fun onCompleted() {
                hideLoading()
                when (imageType) {
                    0 -> binding.attachmentEdit.updateImages(context, imageList)
                    1 -> binding.type1Layout.jiliangAttachmentEdit.updateImages(context, jiliangImageList)
                }
            }
        })

        // Both buttons run the same validation and upload path. `whichButtonClicked` records which
        // one was pressed; it is read by the type-1 validation, the saved state and the success
        // toast.
        binding.primaryButton.setOnClickListener {
            whichButtonClicked = 0
            saveHetongJiesuanIfNeed()
        }
        binding.secondaryButton.setOnClickListener {
            whichButtonClicked = 1
            saveHetongJiesuanIfNeed()
        }

        // A new task is tied to this record through `data.contractsettlementid`, which is read
        // when the button is clicked.
        binding.type1Layout.addTaskButton.setOnClickListener {
            Utils.startTaskEditActivity(
                this,
                0,
                projectId = projectId,
                taskId = 0,
                contractSettlementId = data.contractsettlementid
            )
        }
        binding.type1Layout.downloadButton.setOnClickListener {
            Utils.requestStoragePermission(
                this,
                permissionManager,
                DownloadHetongJiesuanListener(this)
            )
        }

        binding.userIdView.setContent(AppConfig.userId)

        // A new record is type 0 and names the current user as responsible person, so `canEdit`
        // holds for the creator unless `state` is 3.
        if (hid > 0) {
            loadDetail()
        } else {
            data = HetongJiesuan()
            data.type = 0
            data.respuserid = user?.userid ?: 0
            updateDetail()
        }
    }

    /**
     * Builds the type-0 form. Each field is enabled only when `canEdit` holds and writes its value
     * back into `data` as it changes.
     */
    private fun initType0() {
        binding.type0Layout.root.visibility = View.VISIBLE
        binding.type0Layout.titleEdit.setEnable(canEdit())
        binding.type0Layout.titleEdit.setContent(data.title)
        binding.type0Layout.titleEdit.setOnContentChangedListener { content ->
            data.title = content
        }
        binding.type0Layout.payUserEdit.setEnable(canEdit())
        binding.type0Layout.payUserEdit.setContent(data.payusername)
        binding.type0Layout.payUserEdit.setOnContentChangedListener { content ->
            data.payusername = content
        }
        binding.type0Layout.quoteNumEdit.setEnable(canEdit())
        binding.type0Layout.quoteNumEdit.setContent(data.quotenum)
        binding.type0Layout.quoteNumEdit.setProjectId(projectId)
        binding.type0Layout.quoteNumEdit.setOnNumberChangedListener { number ->
            data.quotenum = number.contractnum
            // Choosing a contract of type 1 with `contractmoney` 5000.0 sets `data.contactmoney`
            // to 5000.0 and shows it formatted. Any other type resets the money to 0 and shows
            // "0".
            if (number.type == 1) {
                data.contactmoney = number.contractmoney
                binding.type0Layout.contractMoneyEdit.setContent(DateUtils.formatMoney(data.contactmoney))
            } else {
                data.contactmoney = 0.0
                binding.type0Layout.contractMoneyEdit.setContent("0")
            }
        }
        binding.type0Layout.contractMoneyEdit.setEnable(canEdit())
        binding.type0Layout.contractMoneyEdit.setContent(DateUtils.formatMoney(data.contactmoney))
        binding.type0Layout.contractMoneyEdit.setOnContentChangedListener { content ->
            val money = Utils.parseDoubleSafe(content)
            // A parse result of exactly -1.0 is stored as 0.0, while any other value is kept.
            // Validation in `saveHetongJiesuanIfNeed` then rejects anything <= 0.
            data.contactmoney = if (money == -1.0) 0.0 else money
        }
        binding.type0Layout.dateEdit.setEnable(canEdit())
        binding.type0Layout.dateEdit.updateDateText(data.startdate, data.enddate)
        binding.type0Layout.dateEdit.setOnDateChangedListener { startdate, enddate ->
            data.startdate = startdate
            data.enddate = enddate
        }
        binding.type0Layout.configSelect.setEnable(canEdit())
        binding.type0Layout.configSelect.setProjectId(projectId)
        binding.type0Layout.configSelect.setContent(data.contractsettlementconfigname)
        // Only the selected id is stored; `data.contractsettlementconfigname` is not updated.
        binding.type0Layout.configSelect.setOnManagerUserChangedListener(object : FilterCallback {
            override fun onSelected(filter: Filter) {
                data.contractsettlementconfigid = filter.id
            }
        })
    }

    /**
     * Builds the type-1 section: the task list and the measurement material. The add-task button
     * shows only when `canEdit` holds.
     */
    private fun initType1() {
        binding.type1Layout.root.visibility = View.VISIBLE
        binding.type1Layout.addTaskButton.visibility = if (canEdit()) View.VISIBLE else View.GONE
        // Tasks are appended, not replaced, so this must run once per screen.
        data.tasklist?.let {
            if (it.isNotEmpty()) {
                taskList.addAll(it)
            }
        }
        if (taskList.isNotEmpty()) {
            updateTaskView()
        }
        // Editing is allowed for an unfinished type-1 record even when the user is not
        // responsible, or whenever `canEdit` holds. Otherwise a non-empty list is shown read-only.
        if ((data.type == 1 && data.state != 3) || canEdit()) {
            binding.type1Layout.jiliangAttachmentEdit.visibility = View.VISIBLE
            binding.type1Layout.jiliangAttachmentEdit.setOnAttachmentChangedListener(object : ApplyAttachmentListener {
                override fun onRemoveImage(position: Int) {
                    jiliangImageList.removeAt(position)
                    binding.type1Layout.jiliangAttachmentEdit.updateImages(context, jiliangImageList)
                }

                override fun onAddImage() {
                    val size = jiliangImageList.size
                    // Same limit of 9 as the launcher's clamp, checked before the picker opens.
                    if (size >= 9) {
                        showToast("最多添加9张图片")
                    } else {
                        // Both flags must be set before `requestPermissionIfNeed`, because the
                        // picker result is routed by them.
                        imageType = 1
                        permissionType = 0
                        hideKeyboard()
                        requestPermissionIfNeed()
                    }
                }

                override fun onRemoveFile(position: Int) {
                    val file = jiliangFileList[position]
                    // `b` is true when the current user is the responsible person, who may remove
                    // any file. Others may remove only files whose `userid` matches their own.
                    val b = user != null && data.respuserid == user!!.userid
                    if (!b && (user == null || file.userid != user!!.userid)) {
                        showToast("您不能删除其他人上传的资料")
                    } else {
                        jiliangFileList.removeAt(position)
                        binding.type1Layout.jiliangAttachmentEdit.updateFiles(context, jiliangFileList)
                    }
                }

                override fun onAddFile() {
                    fileType = 1
                    permissionType = 1
                    hideKeyboard()
                    requestPermissionIfNeed()
                }
            })
            // Stored documents are split by `attachment.type`. Type 0 becomes an image entry
            // holding only the remote url and marked compressed; every other type goes to the file
            // list.
            data.contractsettlementdocumentlist?.let {
                for (attachment in it) {
                    if (attachment.type == 0) {
                        val pojo = ImagePojo()
                        pojo.url = attachment.fileurl
                        pojo.isCompress = true
                        jiliangImageList.add(pojo)
                    } else {
                        jiliangFileList.add(attachment)
                    }
                }
                if (jiliangFileList.isNotEmpty()) {
                    binding.type1Layout.jiliangAttachmentEdit.updateFiles(this, jiliangFileList)
                }
                if (jiliangImageList.isNotEmpty()) {
                    binding.type1Layout.jiliangAttachmentEdit.updateImages(this, jiliangImageList)
                }
            }
        } else {
            data.contractsettlementdocumentlist?.let {
                if (it.isNotEmpty()) {
                    binding.type1Layout.jiliangAttachmentShow.visibility = View.VISIBLE
                    binding.type1Layout.jiliangAttachmentShow.updateAttachment(data.contractsettlementdocumentlist)
                }
            }
        }
    }

    /**
     * Builds the type-2 section. The money field is editable and required only when `canEdit`
     * holds. Image callbacks are empty because this section takes only files.
     */
    private fun initType2() {
        binding.type2Layout.root.visibility = View.VISIBLE
        binding.type2Layout.chanzhiMoneyEdit.setEnable(canEdit())
        binding.type2Layout.chanzhiMoneyEdit.setRequired(canEdit())
        binding.type2Layout.chanzhiMoneyEdit.setContent(DateUtils.formatMoney(data.chanzhijisuan_money))
        binding.type2Layout.chanzhiMoneyEdit.setOnContentChangedListener { content ->
            val money = Utils.parseDoubleSafe(content)
            data.chanzhijisuan_money = if (money == -1.0) 0.0 else money
        }
        if (canEdit()) {
            binding.type2Layout.chanzhiAttachmentEdit.visibility = View.VISIBLE
            binding.type2Layout.chanzhiAttachmentEdit.setOnAttachmentChangedListener(object : ApplyAttachmentListener {
                override fun onRemoveImage(position: Int) {}

                override fun onAddImage() {}

                override fun onRemoveFile(position: Int) {
                    chanzhiFileList.removeAt(position)
                    binding.type2Layout.chanzhiAttachmentEdit.updateFiles(context, chanzhiFileList)
                }

                override fun onAddFile() {
                    fileType = 2
                    permissionType = 1
                    hideKeyboard()
                    requestPermissionIfNeed()
                }
            })
            // Every stored document goes into the file list here whatever its `type`, unlike the
            // split in `initType1`.
            data.contractsettlementdocumentlist?.let {
                for (attachment in it) {
                    chanzhiFileList.add(attachment)
                }
                if (chanzhiFileList.isNotEmpty()) {
                    binding.type2Layout.chanzhiAttachmentEdit.updateFiles(this, chanzhiFileList)
                }
            }
        } else {
            data.contractsettlementdocumentlist?.let {
                if (it.isNotEmpty()) {
                    binding.type2Layout.chanzhiAttachmentShow.visibility = View.VISIBLE
                    binding.type2Layout.chanzhiAttachmentShow.updateAttachment(data.contractsettlementdocumentlist)
                }
            }
        }
    }

    /**
     * Builds the type-3 section, with two required amounts and a file-only attachment area. It
     * follows the same edit and read-only split as `initType2`.
     */
    private fun initType3() {
        binding.type3Layout.root.visibility = View.VISIBLE
        binding.type3Layout.czMoneyEdit.setEnable(canEdit())
        binding.type3Layout.czMoneyEdit.setRequired(canEdit())
        binding.type3Layout.czMoneyEdit.setContent(DateUtils.formatMoney(data.zhangzhanghedui_czmoney))
        binding.type3Layout.czMoneyEdit.setOnContentChangedListener { content ->
            val money = Utils.parseDoubleSafe(content)
            data.zhangzhanghedui_czmoney = if (money == -1.0) 0.0 else money
        }
        binding.type3Layout.heduiMoneyEdit.setEnable(canEdit())
        binding.type3Layout.heduiMoneyEdit.setRequired(canEdit())
        binding.type3Layout.heduiMoneyEdit.setContent(DateUtils.formatMoney(data.zhangzhanghedui_heduimoney))
        binding.type3Layout.heduiMoneyEdit.setOnContentChangedListener { content ->
            val money = Utils.parseDoubleSafe(content)
            data.zhangzhanghedui_heduimoney = if (money == -1.0) 0.0 else money
        }
        if (canEdit()) {
            binding.type3Layout.zhangzhangAttachmentEdit.visibility = View.VISIBLE
            binding.type3Layout.zhangzhangAttachmentEdit.setOnAttachmentChangedListener(object : ApplyAttachmentListener {
                override fun onRemoveImage(position: Int) {}

                override fun onAddImage() {}

                override fun onRemoveFile(position: Int) {
                    zhangzhangFileList.removeAt(position)
                    binding.type3Layout.zhangzhangAttachmentEdit.updateFiles(context, zhangzhangFileList)
                }

                override fun onAddFile() {
                    fileType = 3
                    permissionType = 1
                    hideKeyboard()
                    requestPermissionIfNeed()
                }
            })
            data.contractsettlementdocumentlist?.let {
                for (attachment in it) {
                    zhangzhangFileList.add(attachment)
                }
                if (zhangzhangFileList.isNotEmpty()) {
                    binding.type3Layout.zhangzhangAttachmentEdit.updateFiles(this, zhangzhangFileList)
                }
            }
        } else {
            data.contractsettlementdocumentlist?.let {
                if (it.isNotEmpty()) {
                    binding.type3Layout.zhangzhangAttachmentShow.visibility = View.VISIBLE
                    binding.type3Layout.zhangzhangAttachmentShow.updateAttachment(data.contractsettlementdocumentlist)
                }
            }
        }
    }

    // 启动相册activity
    private fun launchAlbumActivity() {
        // Result handling depends on the caller having set `permissionType` to 0, which sends the
        // result through the launcher's image branch.
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true) // 开启多选
        launcher.launch(intent)
    }

    // 启动文件选择activity
    private fun launchFileActivity() {
        // The launcher reads only `intent.data` for files, so a single file is taken per pick.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*" // 设置选择文件类型，默认所有文件
        launcher.launch(intent)
    }

    // 加载合同结算与付款详情
    private fun loadDetail() {
        // A null record or a failed request closes the screen. A record that arrives is stored and
        // drives `updateDetail`.
        ApiManager.getInstance().getHetongJiesuanDetail(hid, object : SingleDataCallback<HetongJiesuan>() {

            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(`object`: HetongJiesuan?) {
                hideLoading()
                `object`?.let {
                    data = `object`
                    updateDetail()
                } ?: finish()
            }

            override fun onFailed(errMsg: String?) {
                hideLoading()
                showToast(errMsg)
                finish()
            }
        })
    }

    // 申请权限，通过后打开相册或文件选择
    private fun requestPermissionIfNeed() {
        // Once permission is granted, `permissionType` decides which picker opens. Denial does
        // nothing, and the flags stay as set until the next add.
        Utils.requestStoragePermission(
            this,
            permissionManager,
            object : PermissionCallback {
                override fun onGranted() {
                    if (permissionType == 0) {
                        launchAlbumActivity()
                    } else {
                        launchFileActivity()
                    }
                }

                override fun onDenied() {}
            }
        )
    }

    // 合同结算提交
    private fun saveHetongJiesuan() {
        // region 构造提交的参数
        val params = HashMap<String, Any>()
        params["projectid"] = projectId
        if (hid > 0) {
            params["contractsettlementid"] = hid
        }
        params["remark"] = data.remark ?: ""
        // An editable record sends the freshly rebuilt `submitFiles`. Otherwise the record's own
        // list is sent back, or `submitFiles` when that list is null.
        params["contractsettlementfilelist"] =
            if (canEdit()) submitFiles else data.contractsettlementfilelist ?: submitFiles
        when (data.type) {
            0 -> {
                params["title"] = data.title ?: ""
                params["payusername"] = data.payusername ?: ""
                params["quotenum"] = data.quotenum ?: ""
                params["contactmoney"] = data.contactmoney
                // Turns the "yyyy.MM.dd" form into "yyyy-MM-dd". A null date is sent as "".
                params["startdate"] = (data.startdate ?: "").replace(".", "-")
                params["enddate"] = (data.enddate ?: "").replace(".", "-")
                params["contractsettlementconfigid"] = data.contractsettlementconfigid
            }

            1 -> {
                // The secondary button always saves `state` 1. The primary button saves 1 when its
                // label was set to "保存" in `updateDetail` (the user is not responsible), and saves
                // 3 otherwise.
                if (whichButtonClicked == 1) {
                    params["state"] = 1
                } else {
                    params["state"] =
                        if (binding.primaryButton.text == "保存") 1 else 3
                }
                if (taskList.isNotEmpty()) {
                    val size = taskList.size
                    val builder = StringBuilder()
                    // Joins the ids in list order without a trailing comma, so tasks 5, 8 and 12
                    // give "5,8,12".
                    for (i in taskList.indices) {
                        val task = taskList[i]
                        builder.append(task.taskid)
                        if (i != size - 1) {
                            builder.append(",")
                        }
                    }
                    params["hetongzhixing_taskids"] = builder.toString()
                }
                // `submitJiliangFiles` holds the same objects as `jiliangFileList`, so this
                // rewrite of `createdate` also changes the entries shown on screen.
                if (submitJiliangFiles.isNotEmpty()) {
                    for (item in submitJiliangFiles) {
                        item.createdate?.let {
                            if (it.contains(".")) {
                                item.createdate = it.replace(".", "-")
                            }
                        }
                    }
                }
                params["contractsettlementdocumentlist"] = submitJiliangFiles
            }

            2 -> {
                params["chanzhijisuan_money"] = data.chanzhijisuan_money
                params["contractsettlementdocumentlist"] = submitChanzhiFiles
            }

            3 -> {
                params["zhangzhanghedui_czmoney"] = data.zhangzhanghedui_czmoney
                params["zhangzhanghedui_heduimoney"] = data.zhangzhanghedui_heduimoney
                params["contractsettlementdocumentlist"] = submitZhangzhangFiles
            }
        }
        // endregion

        // region 更新（编辑） / 新增（新建）
        if (hid > 0) {
            // 更新
            ApiManager.getInstance().updateHetongJiesuan(params, object : SingleDataCallback<String>() {

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(`object`: String?) {
                    hideLoading()
                    var text = binding.primaryButton.text
                    if (data.type == 1 && whichButtonClicked == 1) {
                        text = binding.secondaryButton.text
                    }
                    showToast("${text}成功")
                    EventBus.getDefault().post(SystemEvent(38))
                    if (todoId > 0) {
                        EventBus.getDefault().post(SystemEvent(33, todoId))
                    }
                    finish()
                }

                // The screen stays open for a retry. The upload flags were already reset, so a
                // retry uploads again every entry that has a local path.
                override fun onFailed(errMsg: String?) {
                    hideLoading()
                    showToast(errMsg)
                }
            })
        } else {
            // 新增
            ApiManager.getInstance().addHetongJiesuan(params, object : SingleDataCallback<String>() {

                override fun onStart() {
                    showLoading()
                }

                // Same pattern as the update success, but it posts event 42 with `eventId` instead
                // of 33.
                override fun onSuccess(`object`: String?) {
                    hideLoading()
                    showToast("${binding.primaryButton.text}成功")
                    EventBus.getDefault().post(SystemEvent(38))
                    if (eventId > 0) {
                        EventBus.getDefault().post(SystemEvent(42, eventId))
                    }
                    finish()
                }

                override fun onFailed(errMsg: String?) {
                    hideLoading()
                    showToast(errMsg)
                }
            })
        }
        // endregion
    }

    // 校验后上传附件并提交
    private fun saveHetongJiesuanIfNeed() {
        // Validates by type; the first failed check shows a toast and stops. If every check
        // passes, the keyboard is hidden, loading is shown and the upload chain for the type is
        // started. Only types 0 to 3 start an upload.
        when (data.type) {
            0 -> {
                if (data.title.isNullOrEmpty()) {
                    showToast("请输入标题")
                    return
                }
                if (data.payusername.isNullOrEmpty()) {
                    showToast("请输入申请付款对象")
                    return
                }
                if (data.quotenum.isNullOrEmpty()) {
                    showToast("请输入对应合同编号")
                    return
                }
                if (data.contactmoney <= 0) {
                    showToast("请输入正确的合同金额")
                    return
                }
                if (data.startdate.isNullOrEmpty()) {
                    showToast("请选择统计周期")
                    return
                }
                if (data.enddate.isNullOrEmpty()) {
                    showToast("请选择统计周期")
                    return
                }
                if (data.contractsettlementconfigid <= 0) {
                    showToast("请选择申请类别")
                    return
                }
            }

            1 -> {
                // Checked only on the primary button, for the responsible user, while `state` is 0
                // or 1. Every task must have `state` 3; with no tasks, at least one measurement
                // image or file is required. The secondary button skips these checks.
                if (whichButtonClicked == 0) {
                    // 状态为 0 或 1 且当前用户为责任人时校验任务和计量资料
                    val canEdit = (data.state == 0 || data.state == 1)
                            && user != null && data.respuserid == user!!.userid
                    if (canEdit) {
                        if (taskList.isNotEmpty()) {
                            for (task in taskList) {
                                if (task.state != 3) {
                                    showToast("所有任务完成后才能提交")
                                    return
                                }
                            }
                        } else {
                            if (jiliangFileList.isEmpty() && jiliangImageList.isEmpty()) {
                                showToast("请上传计量资料")
                                return
                            }
                        }
                    }
                }
            }

            2 -> {
                if (data.chanzhijisuan_money <= 0) {
                    showToast("请输入计算产值金额")
                    return
                }
                if (chanzhiFileList.isEmpty()) {
                    showToast("请上传产值确认表")
                    return
                }
            }

            3 -> {
                if (data.zhangzhanghedui_czmoney <= 0) {
                    showToast("请输入监理或建设单位核定产值金额")
                    return
                }
                if (data.zhangzhanghedui_heduimoney <= 0) {
                    showToast("请输入账账核对金额")
                    return
                }
                if (zhangzhangFileList.isEmpty()) {
                    showToast("请上传账账核对确认单")
                    return
                }
            }
        }

        hideKeyboard()
        showLoading()
        when (data.type) {
            0 -> uploadAttachmentIfNeed()
            1 -> uploadType1JiliangZiliaoIfNeed()
            2 -> uploadType2ChanzhiIfNeed()
            3 -> uploadType3QuerendanIfNeed()
        }
    }

    // 更新责任人组件
    private fun updateApplicantComponent(title: String? = "责任人", name: String?, avatar: String?) {
        binding.applicant.setName(name)
        binding.applicant.setTitle(title)
        binding.applicant.setAvatar(avatar)
    }

    // 更新合同结算与付款详情
    private fun updateDetail() {
        if (data.type == 0) {
            // 修改的标题
            if (hid > 0) {
                binding.titleBar.setTitle("结算与付款")
                updateApplicantComponent("申请人", data.respnickname, data.respavatar)
            } else {
                // 修改的标题
                binding.titleBar.setTitle("创建结算与付款")
                updateApplicantComponent("申请人", user?.nickname, user?.avatar)
            }
        } else {
            // For example, a type-3 record shows `names[2]` with the responsible person's name and
            // avatar.
            binding.titleBar.setTitle(names[data.type - 1])
            updateApplicantComponent(name = data.respnickname, avatar = data.respavatar)
        }

        when (data.type) {
            0 -> initType0()
            1 -> initType1()
            2 -> initType2()
            3 -> initType3()
        }

        // The remark is hidden only for an unfinished type-1 record the user cannot edit. It is
        // editable only when `canEdit` holds; otherwise it is shown through `Utils.toDisplayText`.
        if (data.type != 1 || data.state == 3 || canEdit()) {
            binding.remarkEdit.setEnable(canEdit())
            binding.remarkEdit.setContent(
                if (canEdit()) data.remark else Utils.toDisplayText(data.remark)
            )
            binding.remarkEdit.setOnContentChangedListener { text -> data.remark = text }
        } else {
            binding.remarkEdit.visibility = View.GONE
        }
        // The same rule decides the general attachments. An editable record gets the edit widget
        // filled from the stored list, split by type as in `initType1`; a read-only one gets the
        // display view when the list is not empty.
        if (data.type == 1 && data.state != 3 && !canEdit()) {
            binding.attachmentEdit.visibility = View.GONE
        } else {
            if (canEdit()) {
                binding.attachmentEdit.visibility = View.VISIBLE
                binding.attachmentEdit.setOnAttachmentChangedListener(object : ApplyAttachmentListener {
                    override fun onRemoveImage(position: Int) {
                        imageList.removeAt(position)
                        binding.attachmentEdit.updateImages(context, imageList)
                    }

                    override fun onAddImage() {
                        val size = imageList.size
                        if (size >= 9) {
                            showToast("最多添加9张图片")
                        } else {
                            imageType = 0
                            permissionType = 0
                            hideKeyboard()
                            requestPermissionIfNeed()
                        }
                    }

                    override fun onRemoveFile(position: Int) {
                        fileList.removeAt(position)
                        binding.attachmentEdit.updateFiles(context, fileList)
                    }

                    override fun onAddFile() {
                        fileType = 0
                        permissionType = 1
                        hideKeyboard()
                        requestPermissionIfNeed()
                    }
                })

                data.contractsettlementfilelist?.let {
                    for (attachment in it) {
                        if (attachment.type == 0) { // 0：图片，其他：文件
                            val pojo = ImagePojo()
                            pojo.url = attachment.fileurl
                            pojo.isCompress = true
                            imageList.add(pojo)
                        } else {
                            fileList.add(attachment)
                        }
                    }
                    if (fileList.isNotEmpty()) {
                        binding.attachmentEdit.updateFiles(this, fileList)
                    }
                    if (imageList.isNotEmpty()) {
                        binding.attachmentEdit.updateImages(this, imageList)
                    }
                }
            } else {
                data.contractsettlementfilelist?.let {
                    if (it.isNotEmpty()) {
                        binding.attachmentShow.visibility = View.VISIBLE
                        binding.attachmentShow.updateAttachment(data.contractsettlementfilelist)
                    }
                }
            }
        }
        // 计量资料未完成或当前用户可编辑时显示按钮
        val can = (data.state != 3 && data.type == 1) || canEdit()
        if (can) {
            binding.primaryButton.visibility = View.VISIBLE
            if (data.type == 1 && (user == null || data.respuserid != user!!.userid)) {
                binding.primaryButton.text = "保存"
            }
        }
        if (data.state != 3 && data.type == 1 && canEdit()) {
            binding.secondaryButton.visibility = View.VISIBLE
        }
    }

    @SuppressLint("InflateParams")
    private fun updateTaskView() {
        binding.type1Layout.taskContainer.removeAllViews()
        if (taskList.isNotEmpty()) {
            for (task in taskList) {
                val taskView = LayoutInflater.from(context).inflate(R.layout.item_qianzheng_task, null)
                Utils.bindTaskItem(taskView, task, user)
                binding.type1Layout.taskContainer.addView(taskView)
            }
        }
    }

    // 合同结算与付款附件上传
    private fun uploadAttachmentIfNeed() {
        if (imageList.isEmpty() && fileList.isEmpty()) {
            submitFiles.clear()
            saveHetongJiesuan()
        } else {
            for (pojo in imageList) {
                uploadImage(pojo)
            }
            for (attachment in fileList) {
                uploadFile(attachment)
            }
        }
    }

    // 上传文件
    private fun uploadFile(file: Attachment) {
        // An entry without a local path counts as uploaded and is submitted with whatever
        // `fileurl` it already has.
        val localPath: String? = file.localPath
        if (TextUtils.isEmpty(localPath)) {
            // 认为已经上传成功
            file.isUpload = true
            checkUploadState()
        } else {
            ApiManager.getInstance().uploadFile(localPath, AttachmentUploadCallback(file) { checkUploadState() })
        }
    }

    // 上传图片
    private fun uploadImage(image: ImagePojo) {
        val localPath = image.localPath
        if (TextUtils.isEmpty(localPath)) {
            // 认为已经上传成功
            image.isUpload = true
            checkUploadState()
        } else {
            ApiManager.getInstance().uploadImage(localPath, ImageUploadCallback(image) { checkUploadState() })
        }
    }

    /**
     * Proceeds only when every image and file has `isUpload` set. With two images and one file,
     * only the third completion gets past the check. The upload callbacks must therefore set that
     * flag on the object passed to them for the chain to go on. The flags are reset right away so
     * the next save starts clean, and only entries with a non-empty url are submitted.
     */
    fun checkUploadState() {
        if (imageList.all { it.isUpload } && fileList.all { it.isUpload }) {
            imageList.forEach { it.isUpload = false }
            fileList.forEach { it.isUpload = false }
            submitFiles.clear()
            if (fileList.isNotEmpty()) {
                for (file in fileList) {
                    if (!file.fileurl.isNullOrEmpty()) {
                        submitFiles.add(file)
                    }
                }
            }
            if (imageList.isNotEmpty()) {
                for (image in imageList) {
                    if (!image.url.isNullOrEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = image.url
                        submitFiles.add(attachment)
                    }
                }
            }
            saveHetongJiesuan()
        }
    }


    /**
     * Same rule as `uploadFile`, but completion is reported to the type-1 check.
     */
    private fun uploadType1File(file: Attachment) {
        val localPath: String? = file.localPath
        if (TextUtils.isEmpty(localPath)) {
            // 认为已经上传成功
            file.isUpload = true
            checkType1UploadState()
        } else {
            ApiManager.getInstance().uploadFile(localPath, AttachmentUploadCallback(file) { checkType1UploadState() })
        }
    }

    // 上传图片
    private fun uploadType1Image(image: ImagePojo) {
        val localPath = image.localPath
        if (TextUtils.isEmpty(localPath)) {
            // 认为已经上传成功
            image.isUpload = true
            checkType1UploadState()
        } else {
            ApiManager.getInstance().uploadImage(localPath, ImageUploadCallback(image) { checkType1UploadState() })
        }
    }

    /**
     * Same gate as `checkUploadState` for the measurement lists. When everything is done, it
     * starts the general attachment stage instead of saving.
     */
    fun checkType1UploadState() {
        if (jiliangImageList.all { it.isUpload } && jiliangFileList.all { it.isUpload }) {
            jiliangImageList.forEach { it.isUpload = false }
            jiliangFileList.forEach { it.isUpload = false }
            submitJiliangFiles.clear()
            if (jiliangFileList.isNotEmpty()) {
                for (file in jiliangFileList) {
                    if (!file.fileurl.isNullOrEmpty()) {
                        submitJiliangFiles.add(file)
                    }
                }
            }
            if (jiliangImageList.isNotEmpty()) {
                for (image in jiliangImageList) {
                    if (!image.url.isNullOrEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = image.url
                        submitJiliangFiles.add(attachment)
                    }
                }
            }
            uploadAttachmentIfNeed()
        }
    }

    /**
     * Entry point for type 1. With nothing to upload it clears the submit list and goes straight
     * to the general stage.
     */
    private fun uploadType1JiliangZiliaoIfNeed() {
        if (jiliangImageList.isEmpty() && jiliangFileList.isEmpty()) {
            submitJiliangFiles.clear()
            uploadAttachmentIfNeed()
        } else {
            for (pojo in jiliangImageList) {
                uploadType1Image(pojo)
            }
            for (attachment in jiliangFileList) {
                uploadType1File(attachment)
            }
        }
    }

    private fun uploadType2File(file: Attachment) {
        val localPath: String? = file.localPath
        if (TextUtils.isEmpty(localPath)) {
            // 认为已经上传成功
            file.isUpload = true
            checkType2UploadState()
        } else {
            ApiManager.getInstance().uploadFile(localPath, AttachmentUploadCallback(file) { checkType2UploadState() })
        }
    }

    /**
     * Files-only gate for type 2, which then hands off to the general stage.
     */
    fun checkType2UploadState() {
        if (chanzhiFileList.all { it.isUpload }) {
            chanzhiFileList.forEach { it.isUpload = false }
            submitChanzhiFiles.clear()
            if (chanzhiFileList.isNotEmpty()) {
                for (file in chanzhiFileList) {
                    if (!file.fileurl.isNullOrEmpty()) {
                        submitChanzhiFiles.add(file)
                    }
                }
            }
            uploadAttachmentIfNeed()
        }
    }

    /**
     * Type-2 entry point. An empty list cannot reach this after validation, but when it is empty
     * the general stage runs directly.
     */
    private fun uploadType2ChanzhiIfNeed() {
        if (chanzhiFileList.isNotEmpty()) {
            for (attachment in chanzhiFileList) {
                uploadType2File(attachment)
            }
        } else {
            submitChanzhiFiles.clear()
            uploadAttachmentIfNeed()
        }
    }

    private fun uploadType3File(file: Attachment) {
        val localPath: String? = file.localPath
        if (TextUtils.isEmpty(localPath)) {
            // 认为已经上传成功
            file.isUpload = true
            checkType3UploadState()
        } else {
            ApiManager.getInstance().uploadFile(localPath, AttachmentUploadCallback(file) { checkType3UploadState() })
        }
    }

    /**
     * Files-only gate for type 3, built the same way as `checkType2UploadState`.
     */
    fun checkType3UploadState() {
        if (zhangzhangFileList.all { it.isUpload }) {
            zhangzhangFileList.forEach { it.isUpload = false }
            submitZhangzhangFiles.clear()
            if (zhangzhangFileList.isNotEmpty()) {
                for (file in zhangzhangFileList) {
                    if (!file.fileurl.isNullOrEmpty()) {
                        submitZhangzhangFiles.add(file)
                    }
                }
            }
            uploadAttachmentIfNeed()
        }
    }

    /**
     * Type-3 entry point, mirroring `uploadType2ChanzhiIfNeed`.
     */
    private fun uploadType3QuerendanIfNeed() {
        if (zhangzhangFileList.isNotEmpty()) {
            for (attachment in zhangzhangFileList) {
                uploadType3File(attachment)
            }
        } else {
            submitZhangzhangFiles.clear()
            uploadAttachmentIfNeed()
        }
    }

    // 当前合同结算与付款是否可以编辑
    private fun canEdit(): Boolean {
        if (data.state == 3) {
            return false
        }
        return user != null && data.respuserid == user!!.userid
    }

    // 隐藏键盘
    private fun hideKeyboard() {
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        // Hides the keyboard only when an input method is active and a focused view still has a
        // window token.
        if (imm.isActive && view != null && view.windowToken != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    // 下载合同结算模板
    fun download() {
        // Downloads the template from a fixed address through `Utils.downloadToDocuments`.
        Utils.downloadToDocuments(
            this,
            "https://app.example/contractsettlementtemplate.xlsx"
        )
    }
}
