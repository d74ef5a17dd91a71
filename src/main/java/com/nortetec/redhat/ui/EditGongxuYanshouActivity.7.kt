package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import callback.PermissionCallback
import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.data.User
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.CompressImage
import com.nortetec.redhat.util.Utils
import app.ui.binding.EditGongxuYanshouBinding
import utils.DateUtils
import utils.FilePathUtils

class EditGongxuYanshouActivity : BaseActivity() {

    private lateinit var binding: EditGongxuYanshouBinding

    lateinit var context: EditGongxuYanshouActivity

    private var user: User? = null

    /**
     * Assigned only when loadDetail succeeds with a non-null result.
     */
    private lateinit var data: GongxuYanshou

    private var gid: Int = 0

    var permissionType: Int = 0

    var imageType: Int = 0

    private var fileType: Int = 0

    private val fileList: MutableList<Attachment> = ArrayList()

    private val imageList: MutableList<ImagePojo> = ArrayList()

    private val buweiImageList: MutableList<ImagePojo> = ArrayList()

    private val jianchaImageList: MutableList<ImagePojo> = ArrayList()

    private val zhenggaiImageList: MutableList<ImagePojo> = ArrayList()

    private val zhiliangZhenggaiImageList: MutableList<ImagePojo> = ArrayList()

    private val anquanZhenggaiImageList: MutableList<ImagePojo> = ArrayList()

    private val chengpinZhenggaiImageList: MutableList<ImagePojo> = ArrayList()

    private val zhuanjianJianchaImageList: MutableList<ImagePojo> = ArrayList()

    private val zhuanJianFileList: MutableList<Attachment> = ArrayList()

    private val zhuanJianImageList: MutableList<ImagePojo> = ArrayList()

    private var editZhuanjianAttachment: ApplyAttachmentEdit? = null

    private lateinit var compresser: CompressImage

    /**
     * 启动相册Activity
     */
    private fun launchAlbumActivity() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        // Lets the picker return several images through clipData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        launcher.launch(intent)
    }

    /**
     * 启动文件Activity
     */
    private fun launchFileActivity() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        // Restricts results to content that can be opened as a stream, which the contentResolver
        // query below relies on.
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        launcher.launch(intent)
    }

    @SuppressLint("Range")
    private fun onLauncherResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                if (permissionType == 0) {
                    val list = when (imageType) {
                        1 -> {
                            buweiImageList
                        }
                        2 -> {
                            jianchaImageList
                        }
                        3 -> {
                            zhenggaiImageList
                        }
                        4 -> {
                            zhiliangZhenggaiImageList
                        }
                        5 -> {
                            anquanZhenggaiImageList
                        }
                        6 -> {
                            chengpinZhenggaiImageList
                        }
                        7 -> {
                            zhuanjianJianchaImageList
                        }
                        8 -> {
                            zhuanJianImageList
                        }
                        else -> {
                            imageList
                        }
                    }
                    // A multi-select result arrives in clipData, and a single pick arrives in
                    // data.data.
                    if (data.clipData != null) { // 选择多张
                        data.clipData?.let { clip ->
                            var count = clip.itemCount
                            if (count > 0) {
                                // Caps each image list at 9 entries. With 7 already in the list
                                // and 4 picked, count becomes 2 and only the first two picks are
                                // added. With 9 or more already present, nothing is added and
                                // compress is not called.
                                if (list.size + count > 9) {
                                    count = 9 - list.size
                                }
                                if (count > 0) {
                                    for (i in 0 until count) {
                                        ImagePojo().apply {
                                            uri = clip.getItemAt(i).uri
                                            list.add(this)
                                        }
                                    }
                                    compresser.compress(list)
                                }
                            }
                        }
                    } else { // 选择单张
                        data.data?.let {
                            ImagePojo().apply {
                                uri = it
                                list.add(list.size - 1, this)
                            }
                            compresser.compress(list)
                        }
                    }
                } else {
                    val list = when (fileType) {
                        1 -> {
                            zhuanJianFileList
                        }
                        else -> {
                            fileList
                        }
                    }
                    data.data?.let {
                        val attachment = Attachment()
                        // Any exception during the lookup is swallowed. The attachment is still
                        // added below with whichever fields were set before the failure.
                        try {
                            attachment.type = 1
                            val cursor = contentResolver.query(it, null, null, null, null)
                            // A null or empty cursor leaves filename and filesize unset.
                            if (cursor != null && cursor.moveToFirst()) {
                                val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                                val fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                                attachment.filename = displayName
                                attachment.filesize = fileSize
                            }
                            cursor?.close()
                            attachment.localPath = FilePathUtils.getPath(context, it)
                            if (attachment.localPath != null) {
                                // Takes the text after the last dot, so "/a/doc.pdf" gives "pdf".
                                // With no dot, lastIndexOf returns -1 and the whole path is kept.
                                val start: Int = attachment.localPath!!.lastIndexOf(".") + 1
                                attachment.fileext = attachment.localPath!!.substring(start)
                            }
                            if (fileType == 1) {
                                // Uploader details are filled in only for fileType 1. userid falls
                                // back to 0 when no user is set.
                                attachment.userid = user?.userid ?: 0
                                attachment.nickname = user?.nickname
                                attachment.avatar = user?.avatar
                                attachment.createdate = DateUtils.format("yyyy.MM.dd")
                            }
                        } catch (e: Exception) {
                            // ignore
                        }
                        list.add(attachment)
                        // Only fileTypes 0 and 1 refresh a view. Any other value still adds to
                        // fileList without a refresh.
                        if (fileType == 0) {
                            binding.attachmentEdit.updateFiles(context, list)
                        } else if (fileType == 1) {
                            editZhuanjianAttachment?.updateFiles(context, list)
                        }
                    }
                }
            }
        }
    }

    /**
     * 申请动用图片所需要的权限
     */
    fun requestPermissionIfNeed() {
        // On grant, permissionType decides which picker opens. Denial leaves the screen unchanged.
        Utils.requestPermission(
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

                override fun onDenied() {
                    // ignore
                }
            },
        )
    }

    /**
     * Registered as a property initializer so that registration happens before the activity is
     * started, as registerForActivityResult requires.
     */
    @SuppressLint("Range")
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLauncherResult(result)
    }

    private fun loadDetail() {
        ApiManager.getInstance().getGongxuYanshouDetail(gid, object : SingleDataCallback<GongxuYanshou> {
            override fun onSuccess(data: GongxuYanshou?) {
                hideLoading()
                // A null result hides the loading state but leaves data unassigned and skips
                // updateDetail.
                if (null != data) {
                    this@EditGongxuYanshouActivity.data = data
                    updateDetail()
                }
            }

            // A failed load shows the message and closes the screen.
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

}
