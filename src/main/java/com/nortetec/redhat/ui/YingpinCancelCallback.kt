package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/** Withdraws one of the user's job applications; on success the list is loaded again from page 1. */
class YingpinCancelCallback(private val activity: MyYingpinActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("取消成功")
        activity.loadData(true)
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
