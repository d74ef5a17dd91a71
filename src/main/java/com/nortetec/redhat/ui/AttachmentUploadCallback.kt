package com.nortetec.redhat.ui

import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.network.UploadImageCallback

/**
 * A null url leaves isUpload false and the check is not triggered. onSettled is the caller's
 * upload-state check.
 */
class AttachmentUploadCallback(val attachment: Attachment, private val onSettled: () -> Unit) : UploadImageCallback() {
    override fun onSuccess(url: String?) {
        url?.let {
            attachment.fileurl = it
            attachment.isUpload = true
            onSettled()
        }
        

    }

    /**
     * Failure also marks it done, so the check can complete.
     */
    override fun onFailed(message: String?) {
        attachment.isUpload = true
        onSettled()
    }
}
