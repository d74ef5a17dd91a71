package com.nortetec.redhat.ui

import com.nortetec.redhat.network.ApiManager
import permission.PermissionCallback

/**
 * Starts the Excel download for id only after permission is granted; denial does nothing.
 */
class DownloadGongxuExcelListener(private val id: Int, private val activity: EditGongxuYanshouActivity) : PermissionCallback {

    override fun onGranted() {
        ApiManager.getInstance().downloadGongxuExcel(id, ExcelDownloadCallback(activity))
    }

    override fun onDenied() {

    }

}
