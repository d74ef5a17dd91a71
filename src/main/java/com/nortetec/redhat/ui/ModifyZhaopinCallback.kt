package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/** Saves the changed job offer; on success the screen closes, on failure it keeps the entries. */
class ModifyZhaopinCallback(private val activity: ModifyZhaopinActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("修改成功")
        activity.finish()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
