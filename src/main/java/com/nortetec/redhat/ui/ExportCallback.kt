/*
 * Handles an export request's lifecycle on the activity in the same way: loading is shown on
 * start, and a failure or a null or empty result hides it and toasts; any other string is handed
 * to downloadFile with loading left visible.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

class ExportCallback(private val activity: KanbanActivity) : SingleDataCallback<String>() {
    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }

    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(t: String?) {
        if (t.isNullOrEmpty()) {
            activity.hideLoading()
            activity.showToast("导出失败,请稍后重试")
            return
        }
        activity.downloadFile(t)
    }

}
