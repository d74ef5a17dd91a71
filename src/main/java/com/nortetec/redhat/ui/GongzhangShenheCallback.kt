package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus

/**
 * The foreman's review of the day's hours. On success the detail is reloaded, so the review state
 * and button text follow, and the todo that opened the screen, if any, is finished.
 */
class GongzhangShenheCallback(private val activity: LingxingYonggongShenheKaoqinActivity) :
    SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("审核成功")
        activity.loadDetail()
        if (activity.todoId > 0) {
            EventBus.getDefault().post(SystemEvent(33, activity.todoId))
        }
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
