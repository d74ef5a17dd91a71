package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus

/**
 * Saves the changes to an existing visa task. On success SystemEvent(11) reloads the visa lists,
 * SystemEvent(13) the task lists, and the screen closes; on failure it stays open with the entries.
 */
class CreateQianzhengModifyCallback(private val activity: CreateQianzheng) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("修改成功")
        EventBus.getDefault().post(SystemEvent(11))
        EventBus.getDefault().post(SystemEvent(13))
        activity.finish()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
