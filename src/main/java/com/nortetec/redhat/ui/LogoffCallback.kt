package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.AccountEvent
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus

/**
 * Closes the account. On success AccountEvent(2), the event that sends the user back to sign in,
 * is posted and the screen closes.
 */
class LogoffCallback(private val activity: LogoffActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("注销成功")
        EventBus.getDefault().post(AccountEvent(2))
        activity.finish()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
