package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/**
 * Removes the link picked in the related-task menu; on success the related-task list is reloaded,
 * which also hides the section once no link is left.
 */
class DeleteRelateTaskCallback(private val activity: TaskDetailActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("删除成功")
        activity.loadRelateTask()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
