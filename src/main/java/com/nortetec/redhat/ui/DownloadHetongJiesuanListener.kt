/*
 * Once permission is granted, tells the given EditHetongJiesuanActivity to run its download.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.base.permission.PermissionCallback

class DownloadHetongJiesuanListener(private val activity: EditHetongJiesuanActivity) : PermissionCallback {

    override fun onGranted() {
        activity.download()
    }

    override fun onDenied() {}

}
