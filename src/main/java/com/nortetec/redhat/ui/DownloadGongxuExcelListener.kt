package com.nortetec.redhat.ui

import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.network.ApiManager

/**
 * Starts the Excel download for id only after permission is granted. On denial it tells the user
 * that read/write permission is missing.
 */
class DownloadGongxuExcelListener(private val id: Int, private val activity: EditGongxuYanshouActivity) : PermissionCallback {

    override fun onGranted() {
        ApiManager.getInstance().downloadGongxuExcel(id, ExcelDownloadCallback(activity))
    }

    override fun onDenied() {
        activity.showToast("下载失败，没有读写权限")
    }

}
