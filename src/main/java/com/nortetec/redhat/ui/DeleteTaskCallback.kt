package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus

/**
 * Deletes the task on screen. On success SystemEvent(1, taskId) tells screens that link to it that
 * it is gone, SystemEvent(13) reloads the task lists, and the screen closes.
 */
class DeleteTaskCallback(private val activity: TaskDetailActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("删除成功")
        EventBus.getDefault().post(SystemEvent(1, activity.taskId))
        EventBus.getDefault().post(SystemEvent(13))
        activity.finish()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
