package com.nortetec.redhat.ui

import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.network.UploadImageCallback

/**
 * A null url leaves isUpload false and the check is not triggered.
 */
class AttachmentUploadCallback(val attachment: Attachment, val activity: EditWuziActivity) : UploadImageCallback() {
    override fun onSuccess(url: String?) {
        url?.let {
            attachment.fileurl = it
            attachment.isUpload = true
            activity.checkUploadState()
        }
        

    }

    /**
     * Failure also marks it done, so the check can complete.
     */
    override fun onFailed(message: String?) {
        attachment.isUpload = true
        activity.checkUploadState()
    }
}
