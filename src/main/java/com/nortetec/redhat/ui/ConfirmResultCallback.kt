package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus

/**
 * Confirms (or witnesses) an inspection result. On success, like a save, SystemEvent(40) reloads
 * the inspection list, the todo that opened the screen, if any, is finished and the screen closes.
 */
class ConfirmResultCallback(private val activity: EditGongxuYanshouActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("确认成功")
        EventBus.getDefault().post(SystemEvent(40))
        if (activity.todoId > 0) {
            EventBus.getDefault().post(SystemEvent(33, activity.todoId))
        }
        activity.finish()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
