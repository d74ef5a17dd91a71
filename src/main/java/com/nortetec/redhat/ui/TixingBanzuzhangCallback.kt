/*
 * Drives the loading indicator and toasts of LingxingYonggongShenheKaoqinActivity around one
 * reminder request: loading shows on start and hides on either outcome, then a success text or the
 * server's message appears.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/** Reminds the team leader to record the day's attendance. */
class TixingBanzuzhangCallback(private val activity: LingxingYonggongShenheKaoqinActivity) :
    SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("提醒成功")
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
