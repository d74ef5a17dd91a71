package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/**
 * The server makes the inspection's Excel file and answers its address, which is then downloaded.
 * A null or empty address ends loading with a failure toast.
 */
class ExcelDownloadCallback(private val activity: EditGongxuYanshouActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        if (data.isNullOrEmpty()) {
            activity.showToast("下载失败")
            return
        }
        activity.downloadFile(data)
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
