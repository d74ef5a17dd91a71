/*
 * Reports how one image or video upload ended to TaskRecordActivity: a failure, or a success with
 * a non-null URL, marks the ImagePojo done (saving the URL on success) and asks the activity to
 * recheck the batch.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.network.UploadImageCallback

class ImageUploadCallback(private val pojo: ImagePojo,
                          private val activity: TaskRecordActivity) : UploadImageCallback() {

    override fun onFailed(message: String?) {
        pojo.isUpload = true
        activity.checkUploadState()
    }

    override fun onSuccess(url: String?) {
        if (url != null) {
            pojo.url = url
            pojo.isUpload = true
            activity.checkUploadState()
        }
    }
}
