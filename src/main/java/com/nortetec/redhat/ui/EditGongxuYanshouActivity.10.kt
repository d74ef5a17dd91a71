package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetec.redhat.R
import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.apply.ApplyAttachmentShow
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.Disagree
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.data.User
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.util.Utils
import app.ui.binding.EditGongxuYanshouBinding

class EditGongxuYanshouActivity : BaseActivity() {

    private lateinit var binding: EditGongxuYanshouBinding
    private lateinit var data: GongxuYanshou
    private var gid = 0
    private var todoType = 0
    private var user: User? = null

    private val names = arrayListOf("自检", "互检/交接检", "专检")
    private val fileList = mutableListOf<Attachment>()
    private val imageList = mutableListOf<ImagePojo>()
    private val submitFiles = mutableListOf<Attachment>()

    private val buweiImageList = mutableListOf<ImagePojo>()
    private val submitBuweiFiles = mutableListOf<Attachment>()

    private val jianchaImageList = mutableListOf<ImagePojo>()
    private val submitJianchaFiles = mutableListOf<Attachment>()

    private val zhenggaiImageList = mutableListOf<ImagePojo>()
    private val submitZhenggaiFiles = mutableListOf<Attachment>()

    private fun updateDetail() {
        if (data.type == 0) {
            // gid above 0 means an existing record, whose creator comes from data; otherwise the
            // current user is shown as creator.
            if (gid > 0) {
                binding.titleBar.setTitle("工序验收及移交")
                updateApplicantComponent("创建人", data.respnickname, data.respavatar)
            } else {
                binding.titleBar.setTitle("创建工序验收及移交")
                updateApplicantComponent("创建人", user?.nickname, user?.avatar)
            }
        } else {
            // Types 1 to 3 pick their title from names by index type - 1, so type 1 is "自检" and
            // type 3 is "专检"; any other nonzero type is out of range here.
            binding.titleBar.setTitle(names[data.type - 1])
            updateApplicantComponent(name = data.respnickname, avatar = data.respavatar)
        }
        when (data.type) {
            0 -> initType0()
            1 -> initType1()
            2 -> initType2()
            3 -> initType3()
        }
        // The remark row is hidden only for an uneditable type 1 record whose state is not 3; in
        // every other case it is shown, read-only when canEdit() is false.
        if (data.type == 1 && data.state != 3 && !canEdit()) {
            binding.remarkInput.visibility = View.GONE
        } else {
            binding.remarkInput.setEnable(canEdit())
            binding.remarkInput.setContent(if (canEdit()) {
                data.remark
            } else {
                Utils.formatRemark(data.remark)
            })
            // Edits are written straight back into data.remark, so the later submit picks them up.
            binding.remarkInput.setOnContentChangedListener {
                data.remark = it
            }
        }
        updateAttachment(canEdit(), binding.editAttachment, binding.showAttachment, 0, 0, fileList, imageList, data.processinspectionfilelist)
        if (canEdit()) {
            binding.submitButton.visibility = View.VISIBLE
            if (data.type == 3) {
                binding.submitButton.text = "保存"
            }
        }
        // The Excel download is offered only for type 2 records in state 3.
        if (data.type == 2 && data.state == 3) {
            binding.downloadButton.visibility = View.VISIBLE
            binding.downloadButton.setOnClickListener {
                downloadExcel(data.processinspectionid)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun updateDisagreeList(json: String, container: LinearLayout) {
        // Old rows are removed first so repeated calls do not stack duplicates.
        container.removeAllViews()
        val list = Gson().fromJson<List<Disagree>>(json, object : TypeToken<List<Disagree>>() {}.type)
        list.forEach { disagree ->
            val disagreeItem = LayoutInflater.from(this).inflate(R.layout.item_disagree, null)
            disagreeItem.findViewById<TextView>(R.id.date).text = disagree.date
            container.addView(disagreeItem)
        }
    }

    // Images are stored as a comma separated list of urls
    private fun updateOnlyImageAttachment(canEdit: Boolean, editAttachment: ApplyAttachmentEdit,
            showAttachment: ApplyAttachmentShow, type: Int, imageList: MutableList<ImagePojo>, imagesString: String?) {
        if (canEdit) {
            editAttachment.visibility = View.VISIBLE
            editAttachment.setOnAttachmentChangedListener(ImageAttachmentChangedListener(imageList, this, type, editAttachment))
            if (!imagesString.isNullOrEmpty()) {
                // Parsed urls are appended; entries already in imageList are kept.
                imagesString.split(",").forEach { url ->
                    val pojo = ImagePojo()
                    pojo.url = url
                    pojo.isCompress = true
                    imageList.add(pojo)
                }
                if (imageList.isNotEmpty()) {
                    editAttachment.updateImages(this, imageList)
                }
            }
        } else if (!imagesString.isNullOrEmpty()) {
            showAttachment.visibility = View.VISIBLE
            val list = mutableListOf<Attachment>()
            imagesString.split(",").forEach { url ->
                val attachment = Attachment()
                attachment.type = 0
                attachment.fileurl = url
                list.add(attachment)
            }
            showAttachment.updateAttachment(list)
        }
    }

    private fun updateType3OkButton(okButton: TextView, state: Int, userId: Int, zhuanjianId: Int, type: Int) {
        // With no logged-in user, every row counts as someone else's.
        val notMe = user == null || userId != user?.userid
        val notConfirm = if (state == 1) {
            if (type == 4) "已见证" else "已确认"
        } else {
            if (notMe) {
                if (type == 4) "待见证" else "待确认"
            } else if (todoType <= 0) {
                if (type == 4) "见证" else "确认"
            } else if (todoType == type) {
                if (type == 4) "见证" else "确认"
            } else {
                if (type == 4) "待见证" else "待确认"
            }
        }
        // Only the two action labels get the green style and a click handler.
        if (notConfirm == "确认" || notConfirm == "见证") {
            okButton.setTextColor(Color.parseColor("#FFFFFF"))
            okButton.setBackgroundResource(R.drawable.bg_green_4)
            okButton.setOnClickListener {
                // Maps the todo type to the result code expected by the server
                val resultValue = when (type) {
                    803 -> 1
                    804 -> 2
                    805 -> 3
                    806 -> 4
                    else -> 0
                }
                ApiManager.getInstance().confirmGongxuYanshouResult(zhuanjianId, resultValue, ConfirmResultCallback(this))
            }
        } else {
            okButton.setTextColor(Color.parseColor("#8F92A1"))
            okButton.setBackgroundResource(R.drawable.bg_4)
        }
        okButton.text = notConfirm
    }

    private fun uploadAttachmentIfNeed() {
        // With nothing to upload, the save runs at once with an empty submitFiles.
        if (imageList.isEmpty() && fileList.isEmpty()) {
            submitFiles.clear()
            saveHetongJiesuan()
            return
        }
        // All image and file uploads are started together and may finish in any order; each
        // finished item goes through checkUploadState.
        imageList.forEach { image ->
            uploadImage(image)
        }
        fileList.forEach { file ->
            uploadFile(file)
        }
    }

    private fun uploadFile(file: Attachment) {
        // An item with no local path is marked uploaded at once and sends no request.
        val path = file.localPath
        if (TextUtils.isEmpty(path)) {
            file.isUpload = true
            checkUploadState()
            return
        }
        ApiManager.getInstance().uploadFile(path, FileUploadCallback(file, this))
    }

    private fun uploadImage(image: ImagePojo) {
        val path = image.localPath
        if (TextUtils.isEmpty(path)) {
            image.isUpload = true
            checkUploadState()
            return
        }
        ApiManager.getInstance().uploadImage(path, ImageUploadCallback(image, this))
    }

    private fun uploadType1IfNeed() {
        // Type 1 uploads the buwei images first; with none, it moves straight on to the general
        // attachments.
        if (buweiImageList.isNotEmpty()) {
            buweiImageList.forEach { image ->
                uploadType1Image(image)
            }
        } else {
            submitBuweiFiles.clear()
            uploadAttachmentIfNeed()
        }
    }

    private fun uploadType1Image(image: ImagePojo) {
        val path = image.localPath
        if (TextUtils.isEmpty(path)) {
            image.isUpload = true
            checkType1UploadState()
            return
        }
        ApiManager.getInstance().uploadImage(path, Type1ImageUploadCallback(image, this))
    }

    private fun uploadType2IfNeed() {
        // Type 2 starts the jiancha and zhenggai images in one batch; only when both lists are
        // empty does it clear both submit lists and go on to the general attachments.
        if (jianchaImageList.isNotEmpty() || zhenggaiImageList.isNotEmpty()) {
            jianchaImageList.forEach { image ->
                uploadType2Image(image)
            }
            zhenggaiImageList.forEach { image ->
                uploadType2Image(image)
            }
        } else {
            submitJianchaFiles.clear()
            submitZhenggaiFiles.clear()
            uploadAttachmentIfNeed()
        }
    }

    private fun uploadType2Image(image: ImagePojo) {
        val path = image.localPath
        if (TextUtils.isEmpty(path)) {
            image.isUpload = true
            checkType2UploadState()
            return
        }
        ApiManager.getInstance().uploadImage(path, Type2ImageUploadCallback(image, this))
    }

    private fun uploadType3File(file: Attachment) {
        val path = file.localPath
        if (TextUtils.isEmpty(path)) {
            file.isUpload = true
            checkType3UploadState()
            return
        }
        ApiManager.getInstance().uploadFile(path, Type3FileUploadCallback(file, this))
    }

}
