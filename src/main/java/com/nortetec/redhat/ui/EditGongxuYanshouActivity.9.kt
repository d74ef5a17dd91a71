package com.nortetec.redhat.ui

import android.view.View
import app.ui.binding.EditGongxuYanshouBinding
import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.apply.ApplyAttachmentListener
import com.nortetec.redhat.apply.ApplyAttachmentShow
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.GongxuYanshou

class EditGongxuYanshouActivity : BaseActivity() {
    private lateinit var binding: EditGongxuYanshouBinding
    private lateinit var context: EditGongxuYanshouActivity
    private lateinit var data: GongxuYanshou
    private var fileType = 0
    private var imageType = 0
    private var permissionType = 0
    private var type3Data: GongxuYanshou? = null

    private val buweiImageList: MutableList<ImagePojo> = arrayListOf()
    private val jianchaImageList: MutableList<ImagePojo> = arrayListOf()
    private val zhiliangZhenggaiImageList: MutableList<ImagePojo> = arrayListOf()
    private val anquanZhenggaiImageList: MutableList<ImagePojo> = arrayListOf()
    private val chengpinZhenggaiImageList: MutableList<ImagePojo> = arrayListOf()
    private val zhuanjianJianchaImageList: MutableList<ImagePojo> = arrayListOf()

    /**
     * Checks run in order and stop at the first failure, showing that one toast; the keyboard, the
     * loading indicator and the upload are reached only when every check for the current type
     * passes. A type outside 0..3 skips validation and starts no upload.
     */
    private fun saveHetongJiesuanIfNeed() {
        when (data.type) {
            0 -> { // 验收计划
                if (data.title.isNullOrEmpty()) {
                    showToast("请输入验收标题")
                    return
                }
                if (data.part.isNullOrEmpty()) {
                    showToast("请输入验收部位")
                    return
                }
                if (data.content.isNullOrEmpty()) {
                    showToast("请输入验收内容")
                    return
                }
                // Each responsible user id must be positive; zero or negative means none was
                // chosen.
                if (data.type1respuserid <= 0) {
                    showToast("请选择自检责任人")
                    return
                }
                if (data.type3respuserid <= 0) {
                    showToast("请选择专检责任人")
                    return
                }
                if (data.type3zhiliangrespuserid <= 0) {
                    showToast("请选择质量检查责任人")
                    return
                }
                if (data.type3anquanrespuserid <= 0) {
                    showToast("请选择安全措施及文明施工检查责任人")
                    return
                }
                if (data.type3wuzirespuserid <= 0) {
                    showToast("请选择成品保护设施检查责任人")
                    return
                }
                if (data.inspectdate.isNullOrEmpty()) {
                    showToast("请选择专检计划时间")
                    return
                }
            }
            1 -> { // 自检
                if (data.companyname.isNullOrEmpty()) {
                    showToast("请输入班组/单位名称")
                    return
                }
                if (buweiImageList.isEmpty()) {
                    showToast("请上传重点部位检查或试验过程照片")
                    return
                }
                if (data.inspectdate.isNullOrEmpty()) {
                    showToast("请选择检查时间")
                    return
                }
            }
            2 -> { // 同意接收
                if (data.companyname.isNullOrEmpty()) {
                    showToast("请输入班组/单位名称")
                    return
                }
                if (jianchaImageList.isEmpty()) {
                    showToast("请上传检查过程照片")
                    return
                }
                if (data.inspectdate.isNullOrEmpty()) {
                    showToast("请选择同意接收时间")
                    return
                }
            }
            3 -> { // 专检
                // If type3Data is null, the isok checks below are all skipped, but the inspectdate
                // check still fails.
                if (type3Data?.islag == 1) {
                    if (type3Data?.lagdays!! <= 0) {
                        showToast("请输入正确的滞后天数")
                        return
                    }
                }
                // A value of 0 means the item did not pass, so a rectification is required. It
                // needs content text or at least one image (otherwise "请完善整改内容"), then a
                // responsible user other than 0 and a non-empty start date.
                if (type3Data?.zhuanjian_zhiliangjianchaisok == 0) {
                    if (!(type3Data?.zhuanjian_zhiliangjianchamodifycontent.isNullOrEmpty() && zhiliangZhenggaiImageList.isEmpty())) {
                        if (type3Data?.zhuanjian_zhiliangjianchamodifyrespuserid == 0) {
                            showToast("请选择整改责任人")
                            return
                        }
                        if (type3Data?.zhuanjian_zhiliangjianchamodifystartdate.isNullOrEmpty()) {
                            showToast("请选择整改时限")
                            return
                        }
                    } else {
                        showToast("请完善整改内容")
                        return
                    }
                }
                if (type3Data?.zhuanjian_anquansheshiisok == 0) {
                    if (!(type3Data?.zhuanjian_anquansheshimodifycontent.isNullOrEmpty() && anquanZhenggaiImageList.isEmpty())) {
                        if (type3Data?.zhuanjian_anquansheshimodifyrespuserid == 0) {
                            showToast("请选择整改责任人")
                            return
                        }
                        if (type3Data?.zhuanjian_anquansheshimodifystartdate.isNullOrEmpty()) {
                            showToast("请选择整改时限")
                            return
                        }
                    } else {
                        showToast("请完善整改内容")
                        return
                    }
                }
                if (type3Data?.zhuanjian_chengpinbaohuisok == 0) {
                    if (!(type3Data?.zhuanjian_chengpinbaohumodifycontent.isNullOrEmpty() && chengpinZhenggaiImageList.isEmpty())) {
                        if (type3Data?.zhuanjian_chengpinbaohumodifyrespuserid == 0) {
                            showToast("请选择整改责任人")
                            return
                        }
                        if (type3Data?.zhuanjian_chengpinbaohumodifystartdate.isNullOrEmpty()) {
                            showToast("请选择整改时限")
                            return
                        }
                    } else {
                        showToast("请完善整改内容")
                        return
                    }
                }
                if (zhuanjianJianchaImageList.isEmpty()) {
                    showToast("请上传检查或试验过程照片")
                    return
                }
                if (type3Data?.inspectdate.isNullOrEmpty()) {
                    showToast("请选择检查时间")
                    return
                }
            }
        }
        hideKeyboard()
        showLoading()
        // Validation has already matched the type, so each branch here uploads only the data
        // checked above.
        when (data.type) {
            0 -> {
                uploadAttachmentIfNeed()
            }
            1 -> { // 保存自检
                uploadType1IfNeed()
            }
            2 -> { // 保存同意接收
                uploadType2IfNeed()
            }
            3 -> { // 专检
                uploadType3IfNeed()
            }
        }
    }

    /**
     * 更新申请人
     */
    private fun updateApplicantComponent(title: String = "责任人", name: String, avatar: String) {
        binding.applicant.name = name
        binding.applicant.title = title
        binding.applicant.avatar = avatar
    }

    /**
     * 更新附件布局
     */
    private fun updateAttachment(
        canEdit: Boolean,
        edit: ApplyAttachmentEdit,
        showAttachment: ApplyAttachmentShow,
        type: Int,
        type2: Int,
        files: MutableList<Attachment>,
        images: MutableList<ImagePojo>,
        attachments: List<Attachment>?
    ) {
        if (canEdit) { // 可编辑
            edit.visibility = View.VISIBLE
            edit.setOnAttachmentChangedListener(object : ApplyAttachmentListener {
                override fun onAddFile() {
                    // The requested slot is kept in fields before asking for permission. These
                    // fields are the only record of which slot and which picker were requested:
                    // permissionType 1 for files, 0 for images.
                    fileType = type
                    permissionType = 1
                    // 隐藏键盘
                    hideKeyboard()
                    // 检查权限
                    requestPermissionIfNeed()
                }

                override fun onAddImage() {
                    // At most 9 images per slot. At 9, nothing is requested and only the toast is
                    // shown.
                    if (images.size >= 9) {
                        showToast("最多添加9张图片")
                    } else {
                        imageType = type2
                        permissionType = 0
                        // 隐藏键盘
                        hideKeyboard()
                        // 检查权限
                        requestPermissionIfNeed()
                    }
                }

                // position must be a valid index into files; the edit view is then redrawn from
                // the updated list.
                override fun onRemoveFile(position: Int) {
                    files.removeAt(position)
                    edit.updateFiles(context, files)
                }

                override fun onRemoveImage(position: Int) {
                    images.removeAt(position)
                    edit.updateImages(context, images)
                }
            })

            // Attachments are appended to the passed lists without clearing them first, so calling
            // this again with the same lists adds duplicates. Type 0 becomes an image entry built
            // from fileurl and marked isCompress; every other type is kept as a file.
            if (!attachments.isNullOrEmpty()) {
                for (item in attachments) {
                    if (item.type == 0) {
                        val pojo = ImagePojo()
                        pojo.url = item.fileurl
                        pojo.isCompress = true
                        images.add(pojo)
                    } else {
                        files.add(item)
                    }
                }

                // The edit view is refreshed only for lists that ended up non-empty.
                if (files.isNotEmpty()) {
                    edit.updateFiles(this, files)
                }

                if (images.isNotEmpty()) {
                    edit.updateImages(this, images)
                }
            }
        } else { // 不可编辑
            // In read-only mode the display view is made visible only when there is at least one
            // attachment. With none, its visibility is left unchanged.
            if (!attachments.isNullOrEmpty()) {
                showAttachment.visibility = View.VISIBLE
                showAttachment.updateAttachment(attachments)
            }
        }
    }

}
