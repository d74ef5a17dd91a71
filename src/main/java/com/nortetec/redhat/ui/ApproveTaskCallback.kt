package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus

/**
 * Agrees to the request in the message on screen; on success the message shows the result
 * (ischeck 1) and the todo that opened it, if any, is finished.
 */
class ApproveTaskCallback(private val activity: TaskErrorActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("审核成功")
        activity.message.ischeck = 1
        activity.updateTaskCheck()
        if (activity.todoId > 0) {
            EventBus.getDefault().post(SystemEvent(33, activity.todoId))
        }
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
