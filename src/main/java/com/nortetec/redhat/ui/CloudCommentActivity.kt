/*
 * Lets the user create or edit a comment on a cloud-disk file, with text, up to nine images,
 * attached files, attachment tag details and users to remind. Picked images go into imageList
 * ahead of a trailing add-button entry and are compressed by CompressImage, which shares the list;
 * picked files go into files. Saving resets every upload flag and uploads each item. Each item's
 * callback then calls checkUploadState, which calls addComment once nothing is pending; addComment
 * updates when ccid > 0 and adds otherwise. In edit mode loadDetail fills the lists from the
 * server, tag details return from FlagActivity, and remind users arrive as EventBus event 30.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager

import com.nortetec.redhat.R
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CloudComment
import com.nortetec.redhat.data.CloudFile
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.CompressImage
import com.nortetec.redhat.util.CompressImage.OnCompressCompletedListener
import com.nortetec.redhat.util.Utils

import app.adapter.CloudImageAdapter

import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.FilePathUtils

import com.nortetec.redhat.base.permission.PermissionCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.ui.binding.ActivityCloudCommentBinding

// 新增和编辑云盘文件评论
class CloudCommentActivity : BaseActivity() {

    private lateinit var binding: ActivityCloudCommentBinding
    private var cid = 0 // 云盘文件id
    private var ccid = 0  // 云盘文件评论id
    private var projectId = 0
    private lateinit var context: CloudCommentActivity
    private lateinit var adapter: CloudImageAdapter
    private lateinit var compresser: CompressImage
    private val imageList = ArrayList<ImagePojo>() //图片列表，包括添加图片
    private val files = ArrayList<CloudFile>()
    private lateinit var comment: CloudComment
    private var oneLevel: String? = "其它类别" // 附件标签信息
    private var twoLevel: String? = ""
    private var name: String? = ""
    private var number: String? = ""
    private var remark: String? = ""
    private var hetongNumber: String? = ""
    private var hetongName: String? = ""
    private var hetongMoney: String? = ""
    private var permissionType = 0 // 权限类型，0：读图片，1：读文件

    //************************System Picker************************
    @SuppressLint("Range")
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // Handle the Intent
        if (result.resultCode == Activity.RESULT_OK) { // 表示用户选择完图片进行返回
            // Handle the Intent
            val intent = result.data
            if (intent != null) {
                if (permissionType == 0) { // 读取图片
                    val clipData = intent.clipData
                    if (clipData != null) {
                        var itemCount = clipData.itemCount
                        if (itemCount > 0) {
                            // 10 counts the add-button entry, leaving room for 9 images: with 7
                            // images plus the button (size 8), picking 5 gives 13 > 10, so only 10
                            // - 8 = 2 are taken.
                            if (imageList.size + itemCount > 10) { // 超过限制9个图片后，只能添加剩余的个数
                                itemCount = 10 - imageList.size
                            }
                            if (itemCount > 0) {
                                for(i in 0 until itemCount) {
                                    val imagePojo = ImagePojo()
                                    imagePojo.uri = clipData.getItemAt(i).uri
                                    // Inserting at size - 1 keeps the add-button entry last.
                                    imageList.add(imageList.size - 1, imagePojo)
                                }
                                compresser.compress()
                            }
                        }
                    } else {
                        // A single pick arrives in intent.data instead of clipData.
                        val uri = intent.data
                        if (uri != null) {
                            //图片压缩
                            val imagePojo = ImagePojo()
                            imagePojo.uri = uri
                            imageList.add(imageList.size - 1, imagePojo)
                            compresser.compress()
                        }
                    }
                } else {  // 读取文件
                    val uri = intent.data
                    if (uri != null) {
                        val file = CloudFile()
                        try {
                            // The display name and byte size come from the provider's
                            // OpenableColumns, not from the path.
                            var cursor = contentResolver.query(uri, null, null, null, null)
                            cursor?.use {
                                if (it.moveToFirst()) {
                                    val displayName =
                                        it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                    val size = it.getLong(it.getColumnIndex(OpenableColumns.SIZE))
                                    file.filename = displayName
                                    file.filesize = size
                                }
                            }
                            cursor?.close()
                            // 根据uri获取到真实路径
                            val localPath = FilePathUtils.getPath(context, uri)
                            file.localPath = localPath

                            if (localPath != null) {
                                // Takes the text after the name's last dot, e.g. "/sdcard/a.pdf"
                                // gives "pdf". A name without a dot gives none.
                                val suffix = localPath.substringAfterLast('/').substringAfterLast('.', "")
                                file.fileext = suffix
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showToast("文件读取失败")
                            return@registerForActivityResult
                        }
                        files.add(file)
                        updateAttachment()
                    }
                }
            }
        }
    }

    /**
     * Runs after every upload settles, including failed ones, because the callbacks set isUpload
     * either way; only the call that finds no pending image or file proceeds to addComment.
     */
    internal fun checkUploadState() {
        var isAllUploaded = true
        for (imagePojo in imageList) {
            if (!imagePojo.isUpload) {
                isAllUploaded = false
                break
            }
        }
        for (cloudFile in files) {
            if (!cloudFile.isUpload) {
                isAllUploaded = false
                break
            }
        }
        if (isAllUploaded) {
            // More than one entry means at least one real image besides the add button.
            if (imageList.size > 1) { // 表示有图片
                val buffer = StringBuffer()
                for (imagePojo in imageList) {
                    val url = imagePojo.url
                    // Only type-0 entries with a URL are joined, so the add-button entry (type -1)
                    // is left out.
                    if (!TextUtils.isEmpty(url) && imagePojo.type == 0) {
                        buffer.append(url)
                        buffer.append(",")
                    }
                }
                if (buffer.isNotEmpty()) {
                    // Drops the trailing comma, e.g. "u1,u2," becomes "u1,u2"; if no URL was
                    // collected, previewimages keeps its earlier value.
                    buffer.deleteCharAt(buffer.length - 1)
                    comment.previewimages = buffer.toString()
                }
            }
            addComment()
        }
    }

    private fun addComment() {
        val size = imageList.size
        // Only the add button remains, so any images the comment had before are cleared.
        if (size == 1) {
            comment.previewimages = ""
        }
        val body = HashMap<String, Any>()
        body["clouddiskcomment"] = comment

        // 只提交已上传的附件，标签信息写入第一个附件
        val cloudFiles = files.filter { !it.fileurl.isNullOrEmpty() }
        if (cloudFiles.isNotEmpty()) {
            // Tag details are stored only on the first uploaded file; updateDetail reads them back
            // from the first file.
            val file = cloudFiles[0]
            file.tags = oneLevel
            file.filetagchildname = twoLevel ?: ""
            file.orifilesavetruename = name
            file.orifilesavenum = number
            file.orifilesaveremark = remark
            // Contract fields are sent only for this category; for any other category they are
            // blanked and the amount set to 0.0.
            if (oneLevel == "合约资料") {
                file.contractname = hetongName
                file.contractnum = hetongNumber
                file.contractmoney = Utils.parseDoubleSafe(hetongMoney ?: "")
            } else {
                file.contractname = ""
                file.contractnum = ""
                file.contractmoney = 0.0
            }
            body["clouddiskfiles"] = cloudFiles
        }

        // A positive ccid means an existing comment is being edited.
        if (ccid > 0) {
            ApiManager.getInstance().updateCloudComment(body, object : SingleDataCallback<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()
                    showToast("保存成功")
                    // Both success paths post event 28 and close the screen.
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
        } else {
            ApiManager.getInstance().addCloudComment(body, object : SingleDataCallback<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()
                    showToast("发布成功")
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
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Request 0 is the FlagActivity launch from the tag row; absent extras come back as
            // null.
            if (requestCode == 0) {
                oneLevel = data?.getStringExtra("one")
                twoLevel = data?.getStringExtra("two")
                name = data?.getStringExtra("name")
                number = data?.getStringExtra("number")
                remark = data?.getStringExtra("remark")
                hetongName = data?.getStringExtra("hetongName")
                hetongNumber = data?.getStringExtra("hetongNumber")
                hetongMoney = data?.getStringExtra("hetongMoney")
                updateFlagInfo()
            }
        }

        //当从系统设置跳转回来时
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 2000 is handled as a return from system settings: if all-files access is now
            // granted, the picker chosen by permissionType is opened.
            if (requestCode == 2000) { //系统设置返回
                //检查管理文件权限状态
                if (Environment.isExternalStorageManager()) { //已授权
                    if (permissionType == 0) {
                        launchAlbumActivity()
                    } else {
                        launchFileActivity()
                    }
                }
            }
        }
    }

    //启动系统文件选择器
    private fun launchFileActivity() {
        val intent = Intent(
            Intent.ACTION_GET_CONTENT
        )

        // CATEGORY_OPENABLE restricts results to URIs that can be opened, which the
        // OpenableColumns query in the launcher relies on.
        intent.type = "*/*" // 传入*/* 可以进入文档系统，选择任意类型文件

        intent.addCategory(Intent.CATEGORY_OPENABLE)

        launcher.launch(intent)
    }

    //启动系统相册
    private fun launchAlbumActivity() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        //允许选择多张图片
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        // With multiple selection the result may come as clipData, which the launcher handles
        // alongside intent.data.
        launcher.launch(intent)
    }

    private fun init() {
        // A ccid of 0 (extra absent) means a new comment.
        cid = intent.getIntExtra("cid", 0)
        ccid = intent.getIntExtra("ccid", 0)
        projectId = intent.getIntExtra("pid", 0)

        // *******************一、利用RecyclerView添加图片列表******************* //
        val pojo = ImagePojo()
        // This button entry is added first so that later inserts at size - 1 keep it at the end.
        pojo.type = -1 // 添加按钮
        imageList.add(pojo)
        adapter = CloudImageAdapter(this, imageList)
        adapter.setOnItemClickedListener { item: ImagePojo? ->
            permissionType = 0
            hideKeyboard()
            requestPermissionIfNeed()
        }
        binding.imageRecyclerView.adapter = adapter
        binding.imageRecyclerView.layoutManager = GridLayoutManager(this, 3)

        // 图片压缩
        compresser = CompressImage(this, imageList)
        compresser.setOnCompressCompletedListener(object : OnCompressCompletedListener {
            override fun onStart() {
                showLoading()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onCompleted() {
                hideLoading()

                // 如果图片个数超过9，移除最后一个加号
                if (imageList.size > 9) { // 超过9
                    imageList.removeAt(imageList.size - 1)
                }
                adapter.notifyDataSetChanged()
            }
        })

        // 添加附件
        binding.addFile.setOnClickListener { view ->
            permissionType = 1
            hideKeyboard()
            requestPermissionIfNeed()
        }

        // 添加提醒谁看
        binding.remindLayout.setOnClickListener { view ->
            Utils.showUserSelector(this, ApiType.CloudContacts, comment.reminduserids, title = "提醒谁看")
        }

        // 点击后隐藏
        binding.hintView.setOnClickListener { view ->
            view.visibility = View.GONE
        }

        // 保存
        binding.titleBar.setOnActionClickedListener {
            val content = binding.contentInput.text.toString().trim()
            // Saving needs text, an image beyond the add button, or a file.
            if (content.isNotEmpty() || imageList.size != 1 || files.isNotEmpty()) {
                hideKeyboard()
                showLoading()
                // When editing, the content is written even if empty, so the text can be cleared.
                if (content.isNotEmpty() || ccid > 0) {
                    comment.content = content
                }
                if (imageList.size > 1 || files.isNotEmpty()) {
                    // Flags are reset before any upload starts; otherwise a flag left true by an
                    // earlier save could let checkUploadState post before every item is uploaded.
                    imageList.forEach { it.isUpload = false }
                    files.forEach { it.isUpload = false }
                    for (imagePojo in imageList) {
                        uploadImage(imagePojo)
                    }
                    for (attachment in files) {
                        uploadFile(attachment)
                    }
                } else {
                    // Nothing to upload, so the comment is sent straight away.
                    addComment()
                }
            } else {
                showToast("评论内容不能为空")
            }
        }

        // 选择标签
        binding.flagLayout.setOnClickListener(
            View.OnClickListener { view: View? ->
                val intent = Intent(this, FlagActivity::class.java)
                intent.putExtra("one", oneLevel)
                intent.putExtra("two", twoLevel)
                intent.putExtra("name", name)
                intent.putExtra("number", number)
                intent.putExtra("remark", remark)
                intent.putExtra("pid", projectId)
                intent.putExtra("hetongName", hetongName)
                intent.putExtra("hetongNumber", hetongNumber)
                intent.putExtra("hetongMoney", hetongMoney)
                // The result comes back in onActivityResult under request 0.
                startActivityForResult(intent, 0)
            })

        // **********************二、判断是否是编辑模式************************ //
        if (ccid > 0) {
            binding.titleBar.setAction(R.drawable.ic_cloud_save)
            loadDetail()
        } else {// 新增
            comment = CloudComment()
            comment.projectid = projectId
            comment.clouddiskid = cid.toLong()
            comment.reminduserids = ""
        }
    }

    private fun hideKeyboard() {
        DateUtils.hideKeyboard(this, binding.contentInput)
    }

    private fun requestPermissionIfNeed() {
        Utils.requestStoragePermission(this, permissionManager, object : PermissionCallback {
            override fun onGranted() {
                // permissionType, set by the click that asked, decides which picker opens;
                // onDenied does nothing.
                if (permissionType == 0) {
                    launchAlbumActivity()
                } else {
                    launchFileActivity()
                }
            }

            override fun onDenied() {
            }
        })
    }

    // 上传文件
    private fun uploadFile(file: CloudFile) {
        val localPath = file.localPath
        // Files loaded from the server already have a fileurl, and entries without a local path
        // have nothing to send; both are marked done at once.
        if (TextUtils.isEmpty(localPath) || !file.fileurl.isNullOrEmpty()) {
            file.isUpload = true
            checkUploadState()
        } else {
            ApiManager.getInstance().uploadFile(localPath, UploadFileCallback(file, this))
        }
    }

    private fun uploadImage(image: ImagePojo) {
        val localPath = image.localPath
        // Images restored by updateDetail carry their URL and are skipped here the same way.
        if (TextUtils.isEmpty(localPath) || !image.url.isNullOrEmpty()) {
            image.isUpload = true
            checkUploadState()
        } else {
            ApiManager.getInstance().uploadImage(localPath, ImageUploadCallback(image) { checkUploadState() })
        }
    }

    // 填充附件列表
    @SuppressLint("InflateParams")
    private fun updateAttachment() {
        // All rows are rebuilt on each change, so the index i captured by each delete button
        // matches the list until the next rebuild.
        binding.attachmentContainer.removeAllViews()
        for ((i, file) in files.withIndex()) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_add_cloud_attachment, null)
            val attachmentNameView = view.findViewById<TextView>(R.id.attachment_name)
            val deleteView = view.findViewById<ImageView>(R.id.delete)
            attachmentNameView.text = file.filename
            deleteView.setOnClickListener {
                files.removeAt(i)
                updateAttachment()
            }
            binding.attachmentContainer.addView(view)
        }

        // 有附件显示
        if (files.isEmpty()) {
            // With no files left the tag row is hidden and the tag fields are cleared, so a later
            // attachment starts with no tag.
            binding.flagLayout.visibility = View.GONE
            oneLevel = ""
            twoLevel = ""
            name = ""
            number = ""
            remark = ""
        } else {
            binding.flagLayout.visibility = View.VISIBLE
            updateFlagInfo()
        }
    }

    private fun updateFlagInfo() {
        // An empty category shows the "none" text; otherwise the category, an optional
        // "-subcategory", keeper, storage number and remark appear on separate lines.
        if (oneLevel.isNullOrEmpty()) {
            binding.flagInfo.text = "附件标签信息：无"
        } else {
            val builder = StringBuilder()
            builder.append("标签类型：").append(oneLevel)
            if (!twoLevel.isNullOrEmpty()) {
                builder.append("-").append(twoLevel)
            }
            builder.append("\n").append("原件保管人：").append(name)
                .append("\n").append("原件存放编号：").append(number)
                .append("\n").append("备注：").append(remark)
            binding.flagInfo.text = builder.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCloudCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registration comes before init so that remind-user events reach onEvent while the screen
        // is open.
        EventBus.getDefault().register(this)
        // context is passed to FilePathUtils.getPath when a file is picked.
        context = this
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            // Event 30 carries the SelectUser chosen in the remind-user selector.
            30 -> {
                val bean = event.data as SelectUser
                comment.reminduserids = bean.userId
                binding.remindUsers.text = bean.name
                // 选提醒人时
                if (bean.userId == "-1") { // 不选提醒人
                    comment.reminduserids = ""
                    binding.remindUsers.visibility = View.GONE
                    binding.atIcon.setImageResource(R.drawable.ic_cloud_at)
                    binding.atText.setTextColor(Color.parseColor("#1E1F20"))
                } else { // 已提醒人
                    binding.remindUsers.visibility = View.VISIBLE
                    binding.atIcon.setImageResource(R.drawable.ic_cloud_at_light)
                    binding.atText.setTextColor(Color.parseColor("#77C285"))
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateDetail() {
        binding.contentInput.setText(comment.content)
        val imagesStr = comment.previewimages
        if (!imagesStr.isNullOrEmpty()) { // 已经上传成功
            // Each URL becomes an entry with url set, so uploadImage skips it when saving.
            val images = imagesStr.split(",")
            for (i in images.indices) {
                val pojo = ImagePojo()
                pojo.url = images[i]
                pojo.isCompress = true // 已经上传
                imageList.add(imageList.size - 1, pojo)
            }
            // 如果图片个数超过9，移除最后一个加号
            if (imageList.size > 9) { // 超过9
                imageList.removeAt(imageList.size - 1)
            }
            adapter.notifyDataSetChanged()
        }

        // 解析文件列表
        val cloudDiskFiles = comment.clouddiskfiles
        if (!cloudDiskFiles.isNullOrEmpty()) {
            files.addAll(cloudDiskFiles)
            val cloudFile = files[0]
            // Tag details are read from the first file, where addComment writes them.
            oneLevel = cloudFile.tags ?: ""
            twoLevel = cloudFile.filetagchildname ?: ""
            name = cloudFile.orifilesavetruename ?: ""
            number = cloudFile.orifilesavenum ?: ""
            remark = cloudFile.orifilesaveremark ?: ""
            hetongName = cloudFile.contractname
            hetongNumber = cloudFile.contractnum
            // The amount becomes text such as "0.0", which is sent back to FlagActivity.
            hetongMoney = cloudFile.contractmoney.toString()
            updateAttachment()
        }

        // 提醒谁看列表
        val reminduser = comment.reminduser
        if (!reminduser.isNullOrEmpty()) {
            val builder = java.lang.StringBuilder()
            for (selectUser in reminduser) {
                builder.append(selectUser.nickname)
                // Names are joined with a full-width comma; the trailing one is removed after the
                // loop.
                builder.append("，")
            }
            if (builder.isNotEmpty()) {
                // 必须放到循环外面
                builder.deleteCharAt(builder.length - 1)
                binding.remindUsers.text = builder.toString()
                binding.remindUsers.visibility = View.VISIBLE
                binding.atIcon.setImageResource(R.drawable.ic_cloud_at_light)
                binding.atText.setTextColor(Color.parseColor("#77C285"))
            }
        }
    }

    // 加载评论信息
    private fun loadDetail() {
        ApiManager.getInstance().getCloudCommentDetail(
            projectId,
            ccid,
            object : SingleDataCallback<CloudComment?>() {
                override fun onSuccess(data: CloudComment?) {
                    hideLoading()
                    // A null detail closes the screen, as does a failed request after its toast.
                    data?.let {
                        comment = it
                        updateDetail()
                    } ?: finish()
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

    override fun onResume() {
        super.onResume()
        // Re-applied on each resume, so the light status bar holds after returning from pickers or
        // FlagActivity.
        Utils.setLightStatusBarMode(this)
    }
}
