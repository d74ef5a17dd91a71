package com.nortetec.redhat.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.permission.PermissionManager
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.data.User
import com.nortetec.redhat.util.Utils

/**
 * Permission callback for the Excel download. On failure it tells the user that read/write
 * permission is missing.
 */
class DownloadGongxuExcelListener(private val id: Int, private val activity: EditGongxuYanshouActivity) :
    PermissionManager.RequestPermissionCallback {
    override fun fail() {
        activity.showShortToast("下载失败，没有读写权限")
    }

    override fun onResult(allGrant: Boolean) {
    }
}

class EditGongxuYanshouActivity : BaseActivity() {

    private lateinit var data: GongxuYanshou
    private var gid = 0
    private var user: User? = null

    // 判断当前用户是否可编辑
    private fun canEdit(): Boolean {
        if (data.state == -1) {
            return false
        }
        if (data.state == 3) {
            return false
        }
        if (data.type == 0) {
            return gid <= 0 || (user != null && user!!.userid == data.type3respuserid)
        } else {
            return !(user == null || user!!.userid != data.respuserid)
        }
    }

    private val fileList: MutableList<Attachment> = ArrayList()
    private val imageList: MutableList<ImagePojo> = ArrayList()
    private val submitFiles: MutableList<Attachment> = ArrayList()

    private val buweiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitBuweiFiles: MutableList<Attachment> = ArrayList()
    private val jianchaImageList: MutableList<ImagePojo> = ArrayList()
    private val submitJianchaFiles: MutableList<Attachment> = ArrayList()
    private val zhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhenggaiFiles: MutableList<Attachment> = ArrayList()
    private val zhiliangZhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhiliangZhenggaiFiles: MutableList<Attachment> = ArrayList()
    private val anquanZhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitAnquanZhenggaiFiles: MutableList<Attachment> = ArrayList()
    private val chengpinZhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitChengpinZhenggaiFiles: MutableList<Attachment> = ArrayList()
    private val zhuanjianJianchaImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhuanjianJianchaFiles: MutableList<Attachment> = ArrayList()
    private val zhuanJianFileList: MutableList<Attachment> = ArrayList()
    private val zhuanJianImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhuanjianFiles: MutableList<Attachment> = ArrayList()

    // 检查是否全部上传完毕，完毕后整理提交的附件
    internal fun checkType1UploadState() {
        // An empty list counts as finished, so with no images this goes straight to building the
        // (empty) submit list and continuing.
        var isFinish = true
        for (file in buweiImageList) {
            if (!file.isUpload) {
                isFinish = false
                break
            }
        }

        if (isFinish) {
            submitBuweiFiles.clear()
            if (!buweiImageList.isNullOrEmpty()) {
                for (file in buweiImageList) {
                    val url = file.url
                    // Images whose url is null or empty are left out of the submit list, even
                    // though they count as uploaded.
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitBuweiFiles.add(attachment)
                    }
                }
            }
            uploadAttachmentIfNeed()
        }
    }

    // 检查是否全部上传完毕，完毕后整理提交的附件
    internal fun checkType2UploadState() {
        var isFinish = true
        for (file in jianchaImageList) {
            if (!file.isUpload) {
                isFinish = false
                break
            }
        }
        // Each later list is checked only while isFinish is still true. The first pending image
        // anywhere stops the scan.
        if (isFinish) {
            for (file in zhenggaiImageList) {
                if (!file.isUpload) {
                    isFinish = false
                    break
                }
            }
        }

        // Both lists must be fully uploaded before either submit list is rebuilt, so the two are
        // always built together from the same moment.
        if (isFinish) {
            submitJianchaFiles.clear()
            if (!jianchaImageList.isNullOrEmpty()) {
                for (file in jianchaImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitJianchaFiles.add(attachment)
                    }
                }
            }
            submitZhenggaiFiles.clear()
            if (!zhenggaiImageList.isNullOrEmpty()) {
                for (file in zhenggaiImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitZhenggaiFiles.add(attachment)
                    }
                }
            }
            uploadAttachmentIfNeed()
        }
    }

    // 检查是否全部上传完毕，完毕后整理提交的附件
    internal fun checkType3UploadState() {
        var isFinish = true
        for (file in zhiliangZhenggaiImageList) {
            if (!file.isUpload) {
                isFinish = false
                break
            }
        }
        if (isFinish) {
            for (file in anquanZhenggaiImageList) {
                if (!file.isUpload) {
                    isFinish = false
                    break
                }
            }
        }
        if (isFinish) {
            for (file in chengpinZhenggaiImageList) {
                if (!file.isUpload) {
                    isFinish = false
                    break
                }
            }
        }
        if (isFinish) {
            for (file in zhuanjianJianchaImageList) {
                if (!file.isUpload) {
                    isFinish = false
                    break
                }
            }
        }
        if (isFinish) {
            for (file in zhuanJianImageList) {
                if (!file.isUpload) {
                    isFinish = false
                    break
                }
            }
        }
        // Plain files are tracked through Attachment.isUpload, not ImagePojo, but they gate the
        // submit step the same way.
        if (isFinish) {
            for (attachment in zhuanJianFileList) {
                if (!attachment.isUpload) {
                    isFinish = false
                    break
                }
            }
        }

        // Runs only when all six lists are fully uploaded. Each submit list is rebuilt from
        // scratch, so calling this again after another upload does not add duplicates.
        if (isFinish) {
            submitZhiliangZhenggaiFiles.clear()
            if (!zhiliangZhenggaiImageList.isNullOrEmpty()) {
                for (file in zhiliangZhenggaiImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitZhiliangZhenggaiFiles.add(attachment)
                    }
                }
            }
            submitAnquanZhenggaiFiles.clear()
            if (!anquanZhenggaiImageList.isNullOrEmpty()) {
                for (file in anquanZhenggaiImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitAnquanZhenggaiFiles.add(attachment)
                    }
                }
            }
            submitChengpinZhenggaiFiles.clear()
            if (!chengpinZhenggaiImageList.isNullOrEmpty()) {
                for (file in chengpinZhenggaiImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitChengpinZhenggaiFiles.add(attachment)
                    }
                }
            }
            submitZhuanjianJianchaFiles.clear()
            if (!zhuanjianJianchaImageList.isNullOrEmpty()) {
                for (file in zhuanjianJianchaImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitZhuanjianJianchaFiles.add(attachment)
                    }
                }
            }
            // Cleared once here, then filled in two passes: existing attachments from
            // zhuanJianFileList first, then one new type 0 attachment per uploaded image. With 2
            // files and 3 images the list ends with 5 entries in that order.
            submitZhuanjianFiles.clear()
            if (!zhuanJianFileList.isNullOrEmpty()) {
                for (attachment in zhuanJianFileList) {
                    val url = attachment.fileurl
                    if (url != null && !url.isEmpty()) {
                        // The same Attachment object is added, so it keeps its own type and other
                        // fields. Only images are wrapped in a new type 0 Attachment.
                        submitZhuanjianFiles.add(attachment)
                    }
                }
            }
            if (!zhuanJianImageList.isNullOrEmpty()) {
                for (file in zhuanJianImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitZhuanjianFiles.add(attachment)
                    }
                }
            }
            uploadAttachmentIfNeed()
        }
    }

    // 检查是否全部文件都上传完毕，完毕后整理提交的附件并保存
    internal fun checkUploadState() {
        var isFinish = true
        for (file in imageList) {
            if (!file.isUpload) {
                isFinish = false
                break
            }
        }
        if (isFinish) {
            for (attachment in fileList) {
                if (!attachment.isUpload) {
                    isFinish = false
                    break
                }
            }
        }

        if (isFinish) {
            // Cleared before refilling, so repeated calls give one entry per file or image and
            // never accumulate. Files come first, then images.
            submitFiles.clear()
            if (!fileList.isNullOrEmpty()) {
                for (attachment in fileList) {
                    val url = attachment.fileurl
                    if (url != null && !url.isEmpty()) {
                        submitFiles.add(attachment)
                    }
                }
            }
            if (!imageList.isNullOrEmpty()) {
                for (file in imageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitFiles.add(attachment)
                    }
                }
            }
            // The save runs only after every image and file reports isUpload. Any pending item
            // leaves the submit list unchanged and skips the save.
            saveHetongJiesuan()
        }
    }

    private fun downloadExcel(id: Int) {
        // The download runs through the permission manager, so it proceeds only after storage
        // permission is handled.
        Utils.requestPermissionThen(this, permissionManager, DownloadGongxuExcelListener(id, this))
    }

    internal fun downloadFile(url: String) {
        Utils.downloadToDocuments(this, url)
    }

    internal fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus is null when no view has focus, and windowToken is null while the view is
        // not attached to a window. Either case leaves the keyboard alone.
        if (imm.isActive && this.currentFocus != null) {
            if (this.currentFocus!!.windowToken != null) {
                // HIDE_NOT_ALWAYS does not close a keyboard that was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    companion object {

        /**
         * islag 0 hides the edit field; any other value shows it.
         */
        private fun setType3Islag(data: GongxuYanshou, edit: ApplyNormalEdit, bool: Int) {
            data.islag = bool
            edit.visibility = if (bool == 0) View.GONE else View.VISIBLE
        }

        private fun setType3Lagdays(data: GongxuYanshou, lagdays: String) {
            // Non-numeric input falls back to the default of parseIntOrDefault instead of
            // throwing.
            data.lagdays = Utils.parseIntOrDefault(lagdays)
        }

        /**
         * A value of exactly 1 hides the layout; any other value, including 0, shows it.
         */
        private fun setZhiliangJianchaOk(data: GongxuYanshou, layout: LinearLayout, type3Ischeckok: Int) {
            data.zhuanjian_zhiliangjianchaisok = type3Ischeckok
            layout.visibility = if (type3Ischeckok == 1) View.GONE else View.VISIBLE
        }

        private fun setZhiliangModifyContent(data: GongxuYanshou, value: String) {
            data.zhuanjian_zhiliangjianchamodifycontent = value
        }

        private fun setZhiliangModifyDates(data: GongxuYanshou, startdate: String, enddate: String) {
            data.zhuanjian_zhiliangjianchamodifystartdate =startdate
            data.zhuanjian_zhiliangjianchamodifyenddate = enddate
        }

        /**
         * Same rule as the quality check: 1 hides the layout, anything else shows it.
         */
        private fun setAnquanOk(data: GongxuYanshou, layout: LinearLayout, type3Ischeckok: Int) {
            data.zhuanjian_anquansheshiisok = type3Ischeckok
            layout.visibility = if (type3Ischeckok == 1) View.GONE else View.VISIBLE
        }

        private fun setAnquanModifyContent(data: GongxuYanshou, value: String) {
            data.zhuanjian_anquansheshimodifycontent = value
        }

        private fun setAnquanModifyDates(data: GongxuYanshou, startdate: String, enddate: String) {
            data.zhuanjian_anquansheshimodifystartdate =startdate
            data.zhuanjian_anquansheshimodifyenddate = enddate
        }

        /**
         * Same rule: 1 hides the layout, anything else shows it.
         */
        private fun setChengpinOk(data: GongxuYanshou, layout: LinearLayout, type3Ischeckok: Int) {
            data.zhuanjian_chengpinbaohuisok = type3Ischeckok
            layout.visibility = if (type3Ischeckok == 1) View.GONE else View.VISIBLE
        }

        private fun setChengpinModifyContent(data: GongxuYanshou, value: String) {
            data.zhuanjian_chengpinbaohumodifycontent = value
        }

        private fun setChengpinModifyDates(data: GongxuYanshou, startdate: String, enddate: String) {
            data.zhuanjian_chengpinbaohumodifystartdate =startdate
            data.zhuanjian_chengpinbaohumodifyenddate = enddate
        }

        private fun setInspectDate(data: GongxuYanshou, startdate: String, enddate: String) {
            data.inspectdate = enddate
        }

        private fun downloadExcelClick(edit: EditGongxuYanshouActivity, data: GongxuYanshou, v: View) {
            edit.downloadExcel(data.processinspectionid)
        }

        private fun setRemark(data: GongxuYanshou, remark: String) {
            data.remark = remark
        }
    }
}
