package com.nortetec.redhat.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import app.ui.binding.CreateApplyBinding
import com.nortetec.redhat.apply.ApplyDate2Edit
import com.nortetec.redhat.apply.ApplyDateEdit
import com.nortetec.redhat.apply.ApplyMultiLineEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.apply.ApplySelectOrEdit
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.util.Utils
import format.MoneyFormatter

class CreateApplyActivity : BaseActivity() {

    private lateinit var binding: CreateApplyBinding
    private var context: CreateApplyActivity? = null


    lateinit var data: Apply

    private var permissionType: Int = 0

    /**
     * Fields are added to binding.container in the order written here, so this is the order they
     * appear on screen. Each callback writes the edited value straight into data.
     */
    private fun updateType7() {
        binding.container.addView(
            ApplyNormalEdit(
                this, "印章名称", data.stampname, "请填写名称", 0
            ) { data.stampname = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "借出人", data.outusername, "请填写姓名", 0
            ) { data.outusername = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "借出人电话", data.outtel, "请填写电话", 0
            ) { data.outtel = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "借用人/单位", data.needusername, "请填写人/单位", 0
            ) { data.needusername = it })

        binding.container.addView(
            ApplyMultiLineEdit(
                this, "借出事由", data.applyreason, "请输入理由"
            ) {
                data.applyreason = it
            })

        binding.container.addView(
            ApplyDateEdit(
                this, "借出/归还时间", data.startdate, data.enddate, "借出时间", "归还时间"
            ) { t, t2 ->
                data.startdate = t
                data.enddate = t2
            })
    }

    private fun updateType8() {
        binding.container.addView(
            ApplyNormalEdit(
                this, "报销人", data.outusername, "请填写姓名", 0
            ) { data.outusername = it })

        binding.container.addView(
            ApplyMultiLineEdit(
                this, "报销事由", data.applyreason, "请输入理由"
            ) {
                data.applyreason = it
            })

        binding.container.addView(
            ApplyNormalEdit(
                this, "引用单号", data.quotenum, "请填写单号", 0
            ) { data.quotenum = it })

        binding.container.addView(
            ApplySelectOrEdit(
                this, "报销类型", data.applytype, "请填写类型", 2
            ) { data.applytype = it })

        // The amount is shown through MoneyFormatter, and the edited text is parsed back into
        // applymoney with Utils.parseDoubleSafe.
        binding.container.addView(
            ApplyNormalEdit(
                this, "报销金额（¥）", MoneyFormatter.formatMoney(data.applymoney), "请填写金额", 2
            ) { data.applymoney = Utils.parseDoubleSafe(it) })

        binding.container.addView(
            ApplyNormalEdit(
                this, "收款账户信息", data.bankname, "请填写收款账户信息", 0
            ) { data.bankname = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "收款账户", data.banknum, "请填写收款账户", 0
            ) { data.banknum = it })
    }

    private fun updateType9() {
        binding.container.addView(
            ApplyNormalEdit(
                this, "借款人姓名", data.outusername, "请填写姓名", 0
            ) { data.outusername = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "身份证号码", data.outpasscard, "请填写身份证号", 0
            ) { data.outpasscard = it })

        binding.container.addView(
            ApplyMultiLineEdit(
                this, "借款事由", data.applyreason, "请输入理由"
            ) {
                data.applyreason = it
            })

        binding.container.addView(
            ApplyNormalEdit(
                this, "借款金额（¥）", MoneyFormatter.formatMoney(data.applymoney), "请填写金额", 2
            ) { data.applymoney = Utils.parseDoubleSafe(it) })

        // This editor is given only data.enddate, yet its callback writes both startdate and
        // enddate.
        binding.container.addView(
            ApplyDate2Edit(
                this, "还款日期", data.enddate
            ) { t1, t2 ->
                data.startdate = t1
                data.enddate = t2
            })

        binding.container.addView(
            ApplyNormalEdit(
                this, "收款账户信息", data.bankname, "请填写收款账户信息", 0
            ) { data.bankname = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "收款账户", data.banknum, "请填写收款账户", 0
            ) { data.banknum = it })
    }

    /**
     * 开始上传文件
     */
    private fun uploadFile(file: Attachment) {
        val localPath = file.localPath
        // An attachment with no local path has nothing to send, so it is marked uploaded at once
        // and checkUploadState() still runs. Otherwise the callback is given the attachment so the
        // result can be recorded on it.
        if (TextUtils.isEmpty(localPath)) {
            file.upload = true
            checkUploadState()
        } else {
            ApiManager.getInstance()
                .uploadFile(localPath, UploadFileCallback(file, this@CreateApplyActivity))
        }
    }

    /**
     * 开始上传图片
     */
    private fun uploadImage(image: ImagePojo) {
        val localPath = image.localPath
        // Same rule as uploadFile: an image without a local path counts as uploaded straight away.
        if (TextUtils.isEmpty(localPath)) {
            image.isUpload = true
            checkUploadState()
        } else {
            ApiManager.getInstance()
                .uploadImage(localPath, UploadImageCallback(image, this@CreateApplyActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateApplyBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        context = this
        init()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only at creation.
        Utils.setLightStatusBarMode(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only request 2000 is handled, and only on Android 11 and later, where all-files
            // access is read from Environment.isExternalStorageManager(); if access is still not
            // granted, nothing is launched.
            if (requestCode == 2000) {
                if (Environment.isExternalStorageManager()) {
                    // permissionType decides which picker to open once access is granted: 0 opens
                    // the album, any other value opens the file picker.
                    if (permissionType == 0) {
                        launchAlbumActivity()
                    } else {
                        launchFileActivity()
                    }
                }
            }
        }
    }
}
