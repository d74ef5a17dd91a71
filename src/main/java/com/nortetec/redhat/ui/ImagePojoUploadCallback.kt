/*
 * Records an upload result on the ImagePojo and calls EditWuziActivity.checkUploadState. A null
 * URL on success changes nothing, while a failure still marks the image done.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.network.UploadImageCallback

class ImagePojoUploadCallback(val pojo: ImagePojo, val activity: EditWuziActivity) : UploadImageCallback() {

    override fun onSuccess(url: String?) {
        url?.let {
            pojo.url = it
            pojo.isUpload = true
            activity.checkUploadState()
        }
        

    }

    override fun onFailed(message: String?) {
        pojo.isUpload = true
        activity.checkUploadState()
    }
}
