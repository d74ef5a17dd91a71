package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/** Deletes one of the user's own records on a task; on success the records are reloaded. */
class CommentDeleteCallback(private val activity: TaskDetailActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("删除成功")
        activity.loadComment()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
