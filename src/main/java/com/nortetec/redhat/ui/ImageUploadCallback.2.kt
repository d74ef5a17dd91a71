/*
 * Marks the picture as finished uploading and asks the activity to recheck all uploads, either on
 * failure or on a non-null URL, which it stores.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.network.UploadImageCallback

class ImageUploadCallback(val pojo: ImagePojo, val activity: TaskErrorActivity) : UploadImageCallback() {
    override fun onFailed(message: String?) {
        pojo.isUpload = true
        activity.checkUploadState()
    }

    override fun onSuccess(url: String?) {
        url?.let {
            pojo.url = it
            pojo.isUpload = true
            activity.checkUploadState()
        }
    }
}
