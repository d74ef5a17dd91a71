/*
 * Reports one CloudFile upload to CloudCommentActivity: failure or a non-null URL marks the file
 * settled, success also stores the URL, and both call checkUploadState.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.data.CloudFile
import com.nortetec.redhat.network.UploadImageCallback

// 上传文件回调
class UploadFileCallback(val file: CloudFile, val activity: CloudCommentActivity) :
    UploadImageCallback() {

    override fun onFailed(message: String?) {
        file.isUpload = true
        activity.checkUploadState()
    }

    override fun onSuccess(url: String?) {
        url?.let {
            file.fileurl = it
            file.isUpload = true
            activity.checkUploadState()
        }
    }
}
