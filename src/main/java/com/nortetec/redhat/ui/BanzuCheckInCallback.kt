package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus

/**
 * Records the team's attendance for the chosen day. On success SystemEvent(9) tells the check-in
 * screens, the detail is reloaded and the todo that opened the screen, if any, is finished.
 */
class BanzuCheckInCallback(private val activity: LingxingYonggongKaoqinActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("提交成功")
        EventBus.getDefault().post(SystemEvent(9))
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
