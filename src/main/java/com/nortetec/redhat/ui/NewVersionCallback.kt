package com.nortetec.redhat.ui

import android.view.View
import com.nortetec.redhat.data.AppVersion
import com.nortetec.redhat.network.SingleDataCallback

/**
 * Shows the update panel when the server's version is newer than the installed one (versionName,
 * compared part by part: 1.10.0 is newer than 1.9.2). A forced update hides the close button, so
 * the panel's update button is the only way on. versionCode is not compared: the server answers
 * only a version name.
 */
class NewVersionCallback(
    private val versionName: String,
    private val activity: MainActivity,
    versionCode: Int
) : SingleDataCallback<AppVersion>() {

    override fun onSuccess(data: AppVersion?) {
        if (data == null || !isNewer(data.version, versionName)) {
            return
        }
        activity.appVersion = data
        activity.binding.currentVersion.text = "当前版本：V$versionName"
        activity.binding.newVersion.text = "V${data.version}"
        activity.binding.newVersionClose.visibility = if (data.force == 1) View.GONE else View.VISIBLE
        activity.binding.newVersionView.visibility = View.VISIBLE
    }

    private fun isNewer(server: String, local: String): Boolean {
        val a = server.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = local.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) {
                return x > y
            }
        }
        return false
    }
}
