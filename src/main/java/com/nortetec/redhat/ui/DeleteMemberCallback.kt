package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/** Removes a member from the project; on success the member list is reloaded. */
class DeleteMemberCallback(private val activity: MemberManageActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("删除成功")
        activity.loadData()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
