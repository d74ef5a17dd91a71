package com.nortetec.redhat.ui

import android.os.Bundle
import android.text.TextUtils
import app.ui.binding.EditGongxuYanshouBinding
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.util.Utils

// This file shows part of the EditGongxuYanshouActivity class: the type-3 upload
// check, the image upload helpers and the activity lifecycle callbacks.
// Members used here that the other parts declare:
//   fun checkType3UploadState()
//   private fun init()
//   private fun uploadAttachmentIfNeed()
//   private fun uploadType3File(file: Attachment)
class EditGongxuYanshouActivity : BaseActivity() {
    private lateinit var binding: EditGongxuYanshouBinding
    private lateinit var context: EditGongxuYanshouActivity

    private var type3Data: GongxuYanshou? = null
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

    private fun uploadType3IfNeed() {
        // A null type3Data makes each comparison with 0 false, so a null record never counts as a
        // refusal and its correction images are never uploaded.
        val isRefuse = (type3Data?.zhuanjian_zhiliangjianchaisok == 0 && zhiliangZhenggaiImageList.isNotEmpty())
                || (type3Data?.zhuanjian_anquansheshiisok == 0 && anquanZhenggaiImageList.isNotEmpty())
                || (type3Data?.zhuanjian_chengpinbaohuisok == 0 && chengpinZhenggaiImageList.isNotEmpty())
        // Every image and file in the branch below is uploaded asynchronously, and
        // checkType3UploadState is expected to continue the flow once they all finish.
        if (isRefuse
            || zhuanjianJianchaImageList.isNotEmpty()
            || zhuanJianFileList.isNotEmpty()
            || zhuanJianImageList.isNotEmpty()
        ) {
            // A section's correction images are sent only when its flag is 0, even if this branch
            // was entered because of another list.
            if (type3Data?.zhuanjian_zhiliangjianchaisok == 0) {
                zhiliangZhenggaiImageList.forEach {
                    uploadType3Image(it)
                }
            }
            if (type3Data?.zhuanjian_anquansheshiisok == 0) {
                anquanZhenggaiImageList.forEach {
                    uploadType3Image(it)
                }
            }
            if (type3Data?.zhuanjian_chengpinbaohuisok == 0) {
                chengpinZhenggaiImageList.forEach {
                    uploadType3Image(it)
                }
            }
            zhuanjianJianchaImageList.forEach {
                uploadType3Image(it)
            }
            zhuanJianImageList.forEach {
                uploadType3Image(it)
            }
            zhuanJianFileList.forEach {
                uploadType3File(it)
            }
        } else {
            // Nothing to upload: reset the submitted lists and continue with the attachments
            submitZhiliangZhenggaiFiles.clear()
            submitAnquanZhenggaiFiles.clear()
            submitChengpinZhenggaiFiles.clear()
            submitZhuanjianJianchaFiles.clear()
            submitZhuanjianFiles.clear()
            uploadAttachmentIfNeed()
        }
    }

    private fun uploadType3Image(pojo: ImagePojo) {
        val imagePath = pojo.localPath
        // This covers null or empty paths; the state check runs right away, so each image reports
        // progress whether or not it goes to the network.
        if (TextUtils.isEmpty(imagePath)) {
            // No local file, so treat the image as already uploaded
            pojo.isUpload = true
            checkType3UploadState()
        } else {
            // The callback receives the pojo so the upload result can be recorded on that same
            // image.
            ApiManager.getInstance().uploadImage(imagePath, ImageUploadCallback2(pojo, this))
        }
    }

    /**
     * Joins fileurl values with commas and no trailing comma, for example [a, b, c] gives "a,b,c",
     * and an empty list gives "".
     */
    private fun zipImageUrl(list: List<Attachment>): String {
        val sb = StringBuilder()
        val size = list.size
        var index = 0
        for (attachment in list) {
            sb.append(attachment.fileurl)
            if (index != size - 1) {
                sb.append(",")
            }
            index++
        }
        return sb.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditGongxuYanshouBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        // init() runs only after binding and context are assigned.
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}
