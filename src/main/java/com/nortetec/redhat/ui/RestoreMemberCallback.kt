package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/** Takes a removed member back into the project; on success the member list is reloaded. */
class RestoreMemberCallback(private val activity: MemberManageActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("恢复成功")
        activity.loadData()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
