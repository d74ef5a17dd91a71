/*
 * Handles the attendance submit from BanzuShenheKaoqinActivity: it shows loading, toasts any
 * failure and, on success, reloads the screen through loadDetail so the new review state appears.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

class ShenheCallback(private val activity: BanzuShenheKaoqinActivity) : SingleDataCallback<String>() {
    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }

    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(t: String?) {
        activity.hideLoading()
        activity.loadDetail()
    }
}
