/*
 * Reports the result of the remind request from BanzuShenheKaoqinActivity: it shows loading on
 * start, hides it at the end and toasts either success or the failure message.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

class ReminderCallback(private val activity: BanzuShenheKaoqinActivity) : SingleDataCallback<String>() {
    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }

    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(t: String?) {
        activity.hideLoading()
        activity.showToast("提醒成功")
    }
}
