package com.nortetec.redhat.ui

import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.network.UploadImageCallback

// 上传图片回调
// onSettled is the caller's upload-state check (checkUploadState, checkType1UploadState ...), so one
// class serves every screen that uploads ImagePojo lists.
class ImageUploadCallback(val pojo: ImagePojo, private val onSettled: () -> Unit) : UploadImageCallback() {

    /**
     * Marked done even on failure so the submission still goes ahead. With no url, the image is
     * left out of previewimages.
     */
    override fun onFailed(message: String?) {
        pojo.isUpload = true
        onSettled()
    }

    override fun onSuccess(url: String?) {
        // Only a non-null url marks the image as uploaded. A null url leaves isUpload false, so
        // the submission waits.
        url?.let {
            pojo.url = it
            pojo.isUpload = true
            onSettled()
        }
    }
}
