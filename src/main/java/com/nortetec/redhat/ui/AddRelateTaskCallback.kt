package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/**
 * Links the picked task to the one on screen; on success the related-task list is reloaded so the
 * new link shows.
 */
class AddRelateTaskCallback(private val activity: TaskDetailActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("关联成功")
        activity.loadRelateTask()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
