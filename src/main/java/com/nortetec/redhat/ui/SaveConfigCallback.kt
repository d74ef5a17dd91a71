package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/** Saves who handles each step of a contract settlement; on success the screen closes. */
class SaveConfigCallback(private val activity: HetongJiesuanConfigActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("保存成功")
        activity.finish()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
