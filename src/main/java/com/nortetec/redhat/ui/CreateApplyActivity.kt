package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.CreateApplyBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.apply.ApplyMultiItemEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.widget.DeleteConfirmDialog
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.CustomApply
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SimpleDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.CompressImage
import com.nortetec.redhat.util.Utils
import listener.PermissionCallback
import utils.DateUtils
import utils.FilePathUtils

class CreateApplyActivity : BaseActivity() {

    private var attachmentView: ApplyAttachmentEdit? = null
    private var type = 0
    private var cid = 0
    private var aid = 0
    private var todoId = 0
    private var permissionType = 0
    private var projectId = 0
    private var title: String? = ""
    lateinit var data: Apply
    private var user: User? = null
    private var userIds: String = ""
    private var userNames: String = ""
    private lateinit var binding: CreateApplyBinding
    private var multiItemEdit: ApplyMultiItemEdit? = null
    private var payMoney: ApplyNormalEdit? = null
    private lateinit var compresser: CompressImage

    private var customs: MutableList<CustomApply> = ArrayList()
    private var fileList: MutableList<Attachment> = ArrayList()
    private var imageList: MutableList<ImagePojo> = ArrayList()
    private var submitFiles: MutableList<Attachment> = ArrayList()

    private lateinit var context: CreateApplyActivity

    /**
     * currentallmoney is the old total plus this application, e.g. 3000 + 2000 = 5000. payrate is
     * only recomputed when contractmoney is above zero, which keeps the division from running on
     * zero.
     */
    fun autoCalcMoney() {
        data.currentallmoney =
            data.oldallmoney + data.applymoney
        currentMoney?.setContent(data.currentallmoney.toString())
        if (data.contractmoney > 0) {
            data.payrate = DateUtils.formatDecimal(
                data.currentallmoney / data.contractmoney * 100
            )
            currentPercent?.content = data.payrate
        }
    }

    //** 申请单附件或图片上传状态改变时，判断所有的附件或图片是否已上传完成 */
    fun checkUploadState() {
        // Saving waits until every image and every file reports isUpload. This runs again on each
        // upload state change, so the last upload to finish is the one that triggers saveApply.
        var allUploadSuccess = true
        for (image in imageList) {
            if (!image.isUpload) {
                allUploadSuccess = false
                break
            }
        }
        if (allUploadSuccess) {
            for (file in fileList) {
                if (!file.isUpload) {
                    allUploadSuccess = false
                    break
                }
            }
        }
        //所有附件或照片上传成功
        if (allUploadSuccess) {
            // The list is rebuilt from scratch on each call, so repeated calls never add the same
            // attachment twice.
            submitFiles.clear()
            if (fileList.isNotEmpty()) {
                for (file in fileList) {
                    // Entries without a fileurl are left out of the submission.
                    if (file.fileurl.isNullOrEmpty()) {
                        continue
                    }
                    submitFiles.add(file)
                }
            }
            if (imageList.isNotEmpty()) {
                for (image in imageList) {
                    if (image.url.isNullOrEmpty()) {
                        continue
                    }
                    val file = Attachment()
                    // Images are sent as type 0, while files picked in the launcher are type 1.
                    file.type = 0
                    file.fileurl = image.url
                    submitFiles.add(file)
                }
            }
            saveApply()
        }
    }

    // 删除申请单
    private fun deleteApplyIfNeed() {
        val dialog = DeleteConfirmDialog.Builder(this)
        dialog.setMessage("确定要删除该申请单吗？")
        dialog.setPositiveButton { d, _ ->
            d.dismiss()
            // The delete request uses the loaded record's projectid, not the pid extra. The delete
            // button is made visible only when aid > 0.
            ApiManager.getInstance().deleteApply(data.projectid, aid, object :
                    SimpleDataCallback {
                    override fun onStart() {
                        showLoading()
                    }

                    override fun onFailed(message: String?) {
                        hideLoading()
                        showToast(message)
                    }

                    override fun onSuccess() {
                        hideLoading()
                        // The screen closes only after a successful delete; on failure it stays
                        // open and shows the message.
                        finish()
                    }
                }
            )
        }
        val alert = dialog.create()
        alert.show()
    }

    private fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus and its window token may be null when no view has focus, so both are
        // checked before hiding.
        if (inputManager.isActive && currentFocus != null && currentFocus!!.windowToken != null) {
            inputManager.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    private fun init() {
        // Missing extras default to 0, and an aid of 0 means a new application.
        title = intent.getStringExtra("title")
        aid = intent.getIntExtra("aid", 0)
        cid = intent.getIntExtra("cid", 0)
        type = intent.getIntExtra("type", 0)
        todoId  = intent.getIntExtra("todoId", 0)
        projectId = intent.getIntExtra("pid", 0)

        user = DatabaseHelper.getInstance().getLoginUser()

        compresser = CompressImage(this, imageList)
        compresser.setOnCompressCompletedListener(object : CompressImage.OnCompressCompletedListener {
            override fun onStart() {
                showLoading()
            }
            @SuppressLint("NotifyDataSetChanged")
            override fun onCompleted() {
                hideLoading()
                updateImages()
            }
        })
        binding.submitButton.setOnClickListener {
            // saveType records which button started the save: 1 for submit, 0 for save.
            saveType = 1
            saveApplyIfNeed()
        }
        binding.saveButton.setOnClickListener {
            saveType = 0
            saveApplyIfNeed()
        }
        binding.deleteButton.setOnClickListener {
            deleteApplyIfNeed()
        }
        // With aid > 0, an existing application is loaded from the server. Otherwise a new Apply
        // is created and the custom field template for cid is fetched. data is assigned only here
        // or when the detail loads, and any read before that throws.
        if (aid > 0) {
            binding.deleteButton.visibility = View.VISIBLE
            loadDetail()
        } else {
            data = Apply()
            loadCustomApply()
        }
    }

    private var currentMoney: ApplyNormalEdit? = null
    private var currentPercent: ApplyNormalEdit? = null

    private fun launchAlbumActivity() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        launcher.launch(intent)
    }

    private fun launchFileActivity() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        launcher.launch(intent)
    }

    private fun loadCustomApply() {
        ApiManager.getInstance().getCustomApply(projectId, cid, object :
                ListDataCallback<CustomApply> {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                    // Without the field template the form cannot be built, so a failure closes the
                    // screen.
                    finish()
                }

                override fun onSuccess(list: List<CustomApply>?) {
                    hideLoading()
                    list?.let {
                        if (list.isNotEmpty()) {
                            customs.addAll(list)
                        }
                    }
                    updateDetail()
                }
            }
        )
    }

    private fun loadDetail() {
        ApiManager.getInstance().getApplyDetail(projectId, aid, object :
                SingleDataCallback<Apply> {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                    finish()
                }

                override fun onSuccess(t: Apply?) {
                    hideLoading()
                    // A null result only hides the loading indicator and leaves the form unfilled.
                    if (t != null) {
                        data = t
                        // The loaded record's type and workflowconfigid replace the values passed
                        // in the intent.
                        type = t.type
                        cid = t.workflowconfigid
                        if (!t.canviewlist.isNullOrEmpty()) {
                            val ids = StringBuilder()
                            val names = StringBuilder()
                            val size = t.canviewlist!!.size
                            // IDs are joined with an ASCII comma and names with a full-width
                            // comma, e.g. users 3 and 8 give "3,8".
                            for ((i, user) in t.canviewlist!!.withIndex()) {
                                ids.append(user.userid)
                                names.append(user.nickname)
                                if (i != size - 1) {
                                    ids.append(",")
                                    names.append("，")
                                }
                            }
                            userIds = ids.toString()
                            userNames = names.toString()

                        }
                        if (!t.jsonresult.isNullOrEmpty()) {
                            val gson = Gson()
                            // jsonresult holds the saved custom fields as a JSON array of
                            // CustomApply.
                            val list: List<CustomApply> = gson.fromJson(t.jsonresult, object : TypeToken<List<CustomApply>>() {}.type)
                            customs.addAll(list)
                        }
                        updateDetail()
                    }
                }
            }
        )
    }

    var apply: Apply? = null

    private var saveType = 0
    var lastMoney: ApplyNormalEdit? = null
    private var money: ApplyNormalEdit? = null

    private fun requestPermissionIfNeed() {
        Utils.requestPermission(this, permissionManager, object : PermissionCallback {
            override fun onGranted() {
                // permissionType chooses the album (0) or the file picker (anything else), and the
                // result callback reads it again to decide how to handle the returned data.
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

    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * activity starts, as registerForActivityResult requires.
     */
    @SuppressLint("Range")
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                if (permissionType == 0) { //添加照片
                    // A multiple pick arrives in clipData; a single pick has no clipData and comes
                    // through data.data instead.
                    data.clipData?.let {
                        val count = it.itemCount
                        if (count > 0) {
                            val max = 9
                            var size = count
                            // At most 9 images are kept. With 7 already in imageList and 4 picked,
                            // size becomes 2, and only the first two picked items are added.
                            if (imageList.size + count > max) {
                                size = max - imageList.size
                            }
                            if (size > 0) {
                                for (i in 0 until size) {
                                    val attachment = ImagePojo()
                                    attachment.uri = it.getItemAt(i).uri
                                    imageList.add(attachment)
                                }
                                compresser.compress()
                            }
                        }
                    } ?: run {
                        data.data?.let {
                            val attachment = ImagePojo()
                            attachment.uri = it
                            // This inserts before the current last entry of imageList rather than
                            // appending, so the new image lands second to last.
                            imageList.add(imageList.size - 1, attachment)
                            compresser.compress()
                        }
                    }
                } else { //添加附件
                    data.data?.let {
                        val attachment = Attachment()
                        attachment.type = 1
                        // Any failure while reading name, size or path is ignored, and the
                        // attachment is still added with whatever fields were already filled.
                        try {
                            val cursor = contentResolver.query(it, null, null, null, null)
                            try {
                                if (cursor != null && cursor.moveToFirst()) {
                                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                    val indexSize = cursor.getColumnIndex(OpenableColumns.SIZE)
                                    attachment.filename = cursor.getString(index)
                                    attachment.filesize = cursor.getLong(indexSize)
                                }
                            } finally {
                                cursor?.close()
                            }
                            attachment.localPath = FilePathUtils.getPath(context, it)
                            attachment.localPath?.let { path ->
                                attachment.fileext = path.substring(path.lastIndexOf(".") + 1)
                            }
                        } catch (e: Exception) {
                        }
                        fileList.add(attachment)
                        updateFiles()
                    }
                }
            }
        }
    }
}
