/*
 * Edits one materials record: it loads an existing record by id, lets the user add or remove
 * pictures in three groups and files in a fourth list, and saves through a chain of upload stages.
 * Every pick goes through a storage-permission request and one shared result launcher. The fields
 * imageType and permissionType tell the launcher's result where the pick belongs, so they are set
 * before requestPermissionIfNeed. Picked pictures are compressed, and the compressor's completion
 * refreshes the group named by imageType. On save, each stage moves on only once every item in its
 * lists is marked uploaded. The joined urls and submitFiles then form the add or update request.
 */
package com.nortetec.redhat.ui

import android.content.ClipData
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.ActivityEditWuziBinding
import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.apply.ApplyAttachmentListener
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.Wuzi
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.network.UploadImageCallback
import com.nortetec.redhat.util.CompressImage
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.FilePathUtils
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * 物资: a materials record of project "pid": new ("mid" 0) or that record. Its name and remark,
 * two groups of photos (type 2 and type 6) and attachments (pictures and files). Saving uploads
 * the type 2 photos, then the type 6 photos, then the attachments (each step goes on from its
 * check, run by the upload callbacks once every item of its list is done), then saves the record.
 * A todo it came from ("todoId") is reported done with SystemEvent(33), a day event ("eventId")
 * with SystemEvent(42).
 */
class EditWuziActivity : BaseActivity() {

    private lateinit var binding: ActivityEditWuziBinding
    private lateinit var compresser: CompressImage
    /**
     * Filled from "pid"; if it is still 0, showDetail takes the loaded record's projectid.
     */
    private var projectId = 0
    /**
     * Above 0 this is an edit: it triggers loadDetail, adds "materialid" to the params and sends
     * updateWuzi instead of addWuzi.
     */
    private var materialId = 0
    private var todoId = 0
    private var eventId = 0

    /**
     * imageListOf and editOf map a type to these lists and their views: 2 and 6 to the photo
     * groups, any other number to the attachment pictures.
     */
    private val type2ImageList = ArrayList<ImagePojo>()
    private val type6ImageList = ArrayList<ImagePojo>()
    private val imageList = ArrayList<ImagePojo>()
    private val fileList = ArrayList<Attachment>()

    /** The group a pick goes to: 2, 6, or 0 for the attachments. */
    private var imageType = 0

    /** What is being picked: 0 pictures, 1 a file. */
    private var permissionType = 0

    /**
     * Set by the stage checks to the joined urls of each group just before the next stage starts,
     * then sent as type2images and type6images.
     */
    private var type2Images = ""
    private var type6Images = ""
    /**
     * Cleared and rebuilt each time checkUploadState passes, so saving again does not send entries
     * twice.
     */
    private val submitFiles = ArrayList<Attachment>()

    /**
     * Registered as a field initializer, because a launcher must be registered before the activity
     * starts. Cancelled picks and results without data are ignored.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val intent = result.data
        if (result.resultCode == RESULT_OK && intent != null) {
            if (permissionType == 0) {
                addPictures(intent)
            } else {
                // A file pick uses only the single data uri.
                intent.data?.let { addFile(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditWuziBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        projectId = intent.getIntExtra("pid", 0)
        materialId = intent.getIntExtra("mid", 0)
        todoId = intent.getIntExtra("todoId", 0)
        eventId = intent.getIntExtra("eventId", 0)
        compresser = CompressImage(this)
        compresser.setOnCompressCompletedListener(object : CompressImage.OnCompressCompletedListener {
            override fun onStart() {
                showLoading()
            }

            override fun onCompleted() {
                hideLoading()
                // addPictures has already added the new items to the list, so this refresh shows
                // them once compressed.
                updateImages(imageType)
            }
        })
        binding.type2Edit.setOnAttachmentChangedListener(PhotoListener(2))
        binding.type6Edit.setOnAttachmentChangedListener(PhotoListener(6))
        binding.attachmentEdit.setOnAttachmentChangedListener(object : ApplyAttachmentListener {
            override fun onAddImage() = pickPictures(0)

            override fun onRemoveImage(position: Int) {
                imageList.removeAt(position)
                updateImages(0)
            }

            override fun onAddFile() {
                // Only permissionType changes here; imageType keeps its last value, which a file
                // result never reads.
                permissionType = 1
                requestPermissionIfNeed()
            }

            override fun onRemoveFile(position: Int) {
                fileList.removeAt(position)
                binding.attachmentEdit.updateFiles(this@EditWuziActivity, fileList)
            }
        })
        binding.saveButton.setOnClickListener { save() }
        // A new record starts with an empty form.
        if (materialId > 0) {
            loadDetail()
        }
    }

    /** The listener of a photo group: pictures only. */
    private inner class PhotoListener(private val type: Int) : ApplyAttachmentListener {
        override fun onAddImage() = pickPictures(type)

        override fun onRemoveImage(position: Int) {
            // The position indexes the list in the order updateImages handed it to the view.
            imageListOf(type).removeAt(position)
            updateImages(type)
        }

        override fun onAddFile() {
            showToast("此处只能添加照片")
        }

        override fun onRemoveFile(position: Int) {}
    }

    private fun imageListOf(type: Int): ArrayList<ImagePojo> = when (type) {
        2 -> type2ImageList
        6 -> type6ImageList
        else -> imageList
    }

    private fun editOf(type: Int): ApplyAttachmentEdit = when (type) {
        2 -> binding.type2Edit
        6 -> binding.type6Edit
        else -> binding.attachmentEdit
    }

    private fun updateImages(type: Int) {
        editOf(type).updateImages(this, imageListOf(type))
    }

    private fun pickPictures(type: Int) {
        // The limit of 9 is checked per group before picking, and addPictures also trims larger
        // picks.
        if (imageListOf(type).size >= 9) {
            showToast("最多添加9张图片")
            return
        }
        imageType = type
        permissionType = 0
        requestPermissionIfNeed()
    }

    private fun requestPermissionIfNeed() {
        DateUtils.hideKeyboard(this, binding.titleInput)
        // A denial does nothing; the user has to tap add again.
        Utils.requestStoragePermission(this, permissionManager, object : PermissionCallback {
            override fun onGranted() {
                if (permissionType == 0) {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    // With several pictures chosen, they come back in clipData instead of data.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    launcher.launch(intent)
                } else {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "*/*"
                    launcher.launch(intent)
                }
            }

            override fun onDenied() {}
        })
    }

    /** The picked pictures (one in data, several in clipData) join the group, up to 9 in all. */
    private fun addPictures(intent: Intent) {
        val list = imageListOf(imageType)
        val clipData: ClipData? = intent.clipData
        val uris = ArrayList<Uri>()
        if (clipData == null) {
            intent.data?.let { uris.add(it) }
        } else {
            for (i in 0 until clipData.itemCount) {
                uris.add(clipData.getItemAt(i).uri)
            }
        }
        // Only as many as fit are kept: for example, with 7 already in the group and 4 picked,
        // just the first 2 are added.
        uris.take(9 - list.size).forEach {
            val pojo = ImagePojo()
            pojo.uri = it
            list.add(pojo)
        }
        compresser.compress(list)
    }

    private fun addFile(uri: Uri) {
        val file = Attachment()
        file.type = 1
        // The query may return null or no row; the name and size then keep their defaults.
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            file.filename = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            file.filesize = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
        }
        cursor?.close()
        file.localPath = FilePathUtils.getPath(this, uri)
        // The extension comes from the path's last segment: "/sdcard/a/report.pdf" gives "pdf",
        // and a name without a dot gives "". A null path leaves fileext unset.
        file.localPath?.let { file.fileext = it.substringAfterLast('/').substringAfterLast('.', "") }
        fileList.add(file)
        binding.attachmentEdit.updateFiles(this, fileList)
    }

    private fun loadDetail() {
        ApiManager.getInstance().getWuziDetail(materialId, object : SingleDataCallback<Wuzi>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: Wuzi?) {
                hideLoading()
                data?.let { showDetail(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                // Closing here keeps an empty form from being saved over the existing record.
                finish()
            }
        })
    }

    private fun showDetail(data: Wuzi) {
        // A "pid" passed in the intent wins over the record's own project.
        if (projectId == 0) {
            projectId = data.projectid
        }
        binding.titleInput.setText(data.title)
        binding.remarkInput.setText(data.remark)
        addUploaded(type2ImageList, data.type2images)
        addUploaded(type6ImageList, data.type6images)
        // Pictures are kept among the attachments as type 0, files as any other type.
        data.filelist?.forEach {
            if (it.type == 0) {
                val pojo = ImagePojo()
                // Loaded pictures get a url and no local path, so uploadImages counts them as
                // already uploaded.
                pojo.url = it.fileurl
                pojo.isCompress = true
                imageList.add(pojo)
            } else {
                fileList.add(it)
            }
        }
        updateImages(2)
        updateImages(6)
        updateImages(0)
        binding.attachmentEdit.updateFiles(this, fileList)
    }

    /** Uploaded pictures ("url,url"): no local path, so a save keeps them as they are. */
    private fun addUploaded(list: ArrayList<ImagePojo>, urls: String?) {
        // Empty pieces are dropped: "a,,b" gives a and b, and null adds nothing.
        urls?.split(",")?.filter { it.isNotEmpty() }?.forEach {
            val pojo = ImagePojo()
            pojo.url = it
            pojo.isCompress = true
            list.add(pojo)
        }
    }

    private fun save() {
        // Only the trimmed name is required; every other field may be empty.
        if (binding.titleInput.text.toString().trim().isEmpty()) {
            showToast("请输入物资名称")
            return
        }
        DateUtils.hideKeyboard(this, binding.titleInput)
        // This loading state is hidden by saveWuzi's callback once the whole chain reaches the
        // request.
        showLoading()
        uploadImages(type2ImageList, { Type2ImageUploadCallback(it, this) }) { checkType2UploadState() }
    }

    /**
     * Starts the uploads of the pictures that have a local file; the others count as uploaded.
     * With nothing to upload the check runs once here, otherwise the callbacks run it.
     */
    private fun uploadImages(list: List<ImagePojo>, callback: (ImagePojo) -> UploadImageCallback, check: () -> Unit) {
        val pending = list.filter { !TextUtils.isEmpty(it.localPath) }
        // Every item is marked before any upload starts, so a callback that returns quickly
        // already sees the others' flags.
        list.forEach { it.isUpload = TextUtils.isEmpty(it.localPath) }
        if (pending.isEmpty()) {
            // With nothing pending, the next stage would otherwise never start, so the check runs
            // here.
            check()
        } else {
            pending.forEach { ApiManager.getInstance().uploadImage(it.localPath, callback(it)) }
        }
    }

    /** The urls of the list's uploaded pictures, "url,url". */
    private fun joinUrls(list: List<ImagePojo>): String =
        list.mapNotNull { it.url }.filter { it.isNotEmpty() }.joinToString(",")

    fun checkType2UploadState() {
        // Until every type 2 picture is marked, this returns and waits to be called again.
        if (type2ImageList.all { it.isUpload }) {
            type2Images = joinUrls(type2ImageList)
            uploadImages(type6ImageList, { Type6ImageUploadCallback(it, this) }) { checkType6UploadState() }
        }
    }

    fun checkType6UploadState() {
        if (type6ImageList.all { it.isUpload }) {
            type6Images = joinUrls(type6ImageList)
            // Attachment files and pictures form one stage, marked together before any upload
            // starts.
            val pendingFiles = fileList.filter { !TextUtils.isEmpty(it.localPath) }
            fileList.forEach { it.isUpload = TextUtils.isEmpty(it.localPath) }
            val pendingImages = imageList.filter { !TextUtils.isEmpty(it.localPath) }
            imageList.forEach { it.isUpload = TextUtils.isEmpty(it.localPath) }
            if (pendingFiles.isEmpty() && pendingImages.isEmpty()) {
                checkUploadState()
            } else {
                pendingImages.forEach { ApiManager.getInstance().uploadImage(it.localPath, ImagePojoUploadCallback(it, this)) }
                // File uploads get checkUploadState as a function, while picture uploads get the
                // activity.
                pendingFiles.forEach { ApiManager.getInstance().uploadFile(it.localPath, AttachmentUploadCallback(it) { checkUploadState() }) }
            }
        }
    }

    fun checkUploadState() {
        // Both attachment lists must be done before the record is built.
        if (imageList.all { it.isUpload } && fileList.all { it.isUpload }) {
            submitFiles.clear()
            // Files without a fileurl are left out. Pictures become Attachment type 0, the same
            // split showDetail reads back.
            fileList.filter { !it.fileurl.isNullOrEmpty() }.forEach { submitFiles.add(it) }
            imageList.filter { !it.url.isNullOrEmpty() }.forEach {
                val attachment = Attachment()
                attachment.type = 0
                attachment.fileurl = it.url
                submitFiles.add(attachment)
            }
            saveWuzi()
        }
    }

    private fun saveWuzi() {
        val params = HashMap<String, Any>()
        // "materialid" is sent only for updates.
        if (materialId > 0) {
            params["materialid"] = materialId
        }
        params["projectid"] = projectId
        params["title"] = binding.titleInput.text.toString().trim()
        params["remark"] = binding.remarkInput.text.toString().trim()
        params["type2images"] = type2Images
        params["type6images"] = type6Images
        params["filelist"] = submitFiles
        val callback = object : SingleDataCallback<String>() {
            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("保存成功")
                if (todoId > 0) {
                    EventBus.getDefault().post(SystemEvent(33, todoId))
                }
                if (eventId > 0) {
                    EventBus.getDefault().post(SystemEvent(42, eventId))
                }
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                // On failure the screen stays open with its entries, so the user can save again.
                showToast(message)
            }
        }
        if (materialId > 0) {
            ApiManager.getInstance().updateWuzi(params, callback)
        } else {
            ApiManager.getInstance().addWuzi(params, callback)
        }
    }
}
