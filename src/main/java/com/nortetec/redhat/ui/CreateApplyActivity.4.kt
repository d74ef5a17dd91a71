package com.nortetec.redhat.ui

import app.config.AppConfig
import app.ui.binding.CreateApplyBinding
import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.apply.ApplyAttachmentListener
import com.nortetec.redhat.apply.ApplyCopyEdit
import com.nortetec.redhat.apply.ApplyCustomEdit
import com.nortetec.redhat.apply.ApplyDate3Edit
import com.nortetec.redhat.apply.ApplyDateEdit
import com.nortetec.redhat.apply.ApplyMultiLineEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.apply.ApplySelectOrEdit
import com.nortetec.redhat.apply.ApplyUserEdit
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.CustomApply
import com.nortetec.redhat.data.User
import com.nortetec.redhat.util.Utils
import format.DateUtils

class CreateApplyActivity : BaseActivity() {

    private lateinit var context: CreateApplyActivity
    private lateinit var binding: CreateApplyBinding
    private lateinit var attachmentView: ApplyAttachmentEdit

    private var type = 0
    private var user: User? = null

    private var title: String? = ""

    @JvmField
    var apply: Apply? = null
    private var permissionType = 0
    lateinit var data: Apply
    private var userIds: String = ""
    private var userNames: String = ""

    private var customs: MutableList<CustomApply> =
        ArrayList()
    private var imageList: MutableList<ImagePojo> =
        ArrayList()
    private var fileList: MutableList<Attachment> =
        ArrayList()

    private fun updateDetail() {
        // A null or empty title falls back to the workflow config name.
        val titlex =
            if (title.isNullOrEmpty()) {
                data.workflowconfigname
            } else {
                title
            }
        binding.titleBar.setTitle(titlex)
        binding.container.addView(ApplyNormalEdit(this, "项目名称", AppConfig.getUserId()))
        binding.container.addView(ApplyUserEdit(this, user?.avatar, user?.nickname))
        binding.container.addView(ApplyNormalEdit(this, "申请人电话", user?.phonenum))
        // Only userIds is updated from the copy picker. userNames keeps its initial value.
        binding.container.addView(
            ApplyCopyEdit(
                this,
                userIds, userNames
            ) { userIds = it })
        // A type outside 1 to 21 adds no type-specific fields, and only the common and custom ones
        // are shown.
        when (type) {
            1 -> updateType1()
            2 -> updateType2()
            3 -> updateType3()
            4 -> updateType4()
            5 -> updateType5()
            6 -> updateType6()
            7 -> updateType7()
            8 -> updateType8()
            9 -> updateType9()
            10 -> updateType10()
            11 -> updateType11()
            12 -> updateType12()
            13 -> updateType13()
            14 -> updateType14()
            15 -> updateType15()
            16 -> updateType16()
            17 -> updateType17()
            18 -> updateType18()
            19 -> updateType19()
            20 -> updateType20()
            21 -> updateType21()
        }
        if (customs.isNotEmpty()) {
            for (custom in customs) {
                when (custom.datatype) {
                    // Datatypes 1 and 3 use mode 0, and 2 and 5 use mode 2. Any other datatype
                    // gets no view, so its defaultvalue is left as loaded.
                    1, 3 -> binding.container.addView(
                        ApplyCustomEdit(
                            this, custom.fieldname, custom.defaultvalue, 0
                        ) { custom.defaultvalue = it })

                    2 -> binding.container.addView(ApplyCustomEdit(
                        this,
                        custom.fieldname,
                        custom.defaultvalue,
                        2
                    ) { custom.defaultvalue = it })

                    // Only the end value of this range picker is kept. Dots become dashes and
                    // ":00" is appended, so a value shaped "yyyy.MM.dd HH:mm" is stored as
                    // "yyyy-MM-dd HH:mm:00". The start value is dropped.
                    4 -> binding.container.addView(ApplyDate3Edit(
                        this,
                        custom.fieldname,
                        custom.defaultvalue
                    ) { _, endDate ->
                        custom.defaultvalue = endDate.replace(".", "-") + ":00"
                    })

                    5 -> binding.container.addView(ApplyCustomEdit(
                        this,
                        custom.fieldname,
                        custom.defaultvalue,
                        2
                    ) { custom.defaultvalue = it })
                }
            }
        }

        binding.container.addView(ApplyMultiLineEdit(this, "备注", data.remark, "请输入备注") {
            data.remark = it
        })

        // The listener reads attachmentView, which is assigned here before the view is added, so
        // no callback can run while it is uninitialized.
        attachmentView = ApplyAttachmentEdit(
            this,
            object : ApplyAttachmentListener {
                // Removing by position shifts later indices, so the list is re-rendered right away
                // to keep the view's positions in step.
                override fun onImageRemoved(position: Int) {
                    imageList.removeAt(position)
                    attachmentView.updateImages(context, imageList)
                }

                override fun onAddImageClick() {
                    // Images are capped at 9. Files have no cap here.
                    if (imageList.size >= 9) {
                        showToast("最多添加9张图片")
                    } else {
                        // The picker kind, 0 for image and 1 for file, is recorded before the
                        // permission request so whatever runs afterwards sees this choice.
                        permissionType = 0
                        hideKeyboard()
                        requestPermissionIfNeed()
                    }
                }

                override fun onFileRemoved(position: Int) {
                    fileList.removeAt(position)
                    attachmentView.updateFiles(context, fileList)
                }

                override fun onAddFileClick() {
                    permissionType = 1
                    hideKeyboard()
                    requestPermissionIfNeed()
                }
            }
        )
        binding.container.addView(attachmentView)
        val workflowfilelist = data.workflowfilelist
        // Saved attachments are appended to imageList and fileList without clearing them. Running
        // this method twice would duplicate entries.
        if (workflowfilelist != null && workflowfilelist.isNotEmpty()) {
            var a: Attachment
            for (workflowfile in workflowfilelist) {
                a = workflowfile
                // type 0 marks an image, everything else is a file
                if (a.type == 0) {
                    // Already-uploaded images are wrapped with isCompress set, and only their url
                    // is carried over.
                    val imagePojo = ImagePojo()
                    imagePojo.url = a.fileurl
                    imagePojo.isCompress = true
                    imageList.add(imagePojo)
                } else {
                    fileList.add(a)
                }
            }
            // The attachment view is refreshed only for a kind that received entries.
            if (fileList.isNotEmpty()) {
                attachmentView.updateFiles(this, fileList)
            }
            if (imageList.isNotEmpty()) {
                attachmentView.updateImages(this, imageList)
            }
        }
    }

    private fun updateFiles() {
        attachmentView.updateFiles(this, fileList)
    }

    private fun updateImages() {
        attachmentView.updateImages(this, imageList)
    }

    private fun updateType1() {
        binding.container.addView(
            ApplyDateEdit(
                this,
                "请假时间", data.startdate, data.enddate
            ) { startDate, endDate ->
                data.startdate = startDate
                data.enddate = endDate
            })
        // A day count that cannot be parsed goes through parseFloatSafe rather than throwing.
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "请假天数", DateUtils.g(data.applytimeint) , "请输入天数", 2
            ) { data.applytimeint = Utils.parseFloatSafe(it) })
        binding.container.addView(
            ApplySelectOrEdit(
                this,
                "请假类别", data.applytype, "请输入类别", 0
            ) {
                data.applytype = it
            }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "请假事由", data.applyreason, "请输入理由"
            ) { data.applyreason = it })
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "工作交接人", data.transferusername, "请输入交接人姓名", 0
            ) { data.transferusername = it })
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "交接人电话", data.transfertel, "请输入交接人电话", 0
            ) { data.transfertel = it })
    }


    private fun updateType10() {
        binding.container.addView(
            ApplyNormalEdit(
                this, "还款人姓名", data.outusername, "请填写姓名", 0
            ) { data.outusername = it })
        binding.container.addView(ApplyNormalEdit(
            this, "身份证号码", data.outpasscard, "请填写身份证号", 0
        ) { data.outpasscard = it })
        binding.container.addView(
            ApplyNormalEdit(
                this, "引用借款单号", data.quotenum, "请输入单号", 0
            ) { data.quotenum = it })
         // The amount is stored through parseFloatSafe and shown through DateUtils.f.
         binding.container.addView(
            ApplyNormalEdit(
                this, "还款金额（¥）", DateUtils.f(data.applymoney), "请填写金额", 2
            ) { data.applymoney = Utils.parseFloatSafe(it) })
    }

}
