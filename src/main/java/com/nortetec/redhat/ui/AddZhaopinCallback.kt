package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/** Publishes the job offer; on success the screen closes, on failure it keeps the entries. */
class AddZhaopinCallback(private val activity: FabuZhaopinActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("发布成功")
        activity.finish()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
