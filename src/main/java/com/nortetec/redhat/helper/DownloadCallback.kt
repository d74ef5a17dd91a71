package com.nortetec.redhat.helper

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.nortetec.redhat.ui.MainActivity
import com.nortetec.redhat.util.DateUtils
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * The download of the new version's apk (MainActivity's update panel). The sizes go to
 * [totalLength] and [currentOffset] and to the panel's progress bar; once the file is complete it
 * is installed, after the settings screen that allows installing it when the app may not yet
 * (MainActivity installs it on its return, request 1000).
 * Not the ui package's DownloadCallback, which serves KanbanActivity's file downloads.
 */
class DownloadCallback(
    private val totalLength: Ref.LongRef,
    private val currentOffset: Ref.LongRef,
    private val activity: MainActivity,
    private val localPath: String
) : DownloadListener1() {

    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
    }

    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
        this.totalLength.element = totalLength
        this.currentOffset.element = currentOffset
        showProgress()
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        this.totalLength.element = totalLength
        this.currentOffset.element = currentOffset
        showProgress()
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
        if (activity.isFinishing) {
            return
        }
        if (cause != EndCause.COMPLETED) {
            activity.binding.downloadProgress.visibility = View.GONE
            activity.binding.updateApp.visibility = View.VISIBLE
            activity.showToast("下载失败")
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.packageManager.canRequestPackageInstalls()) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.packageName))
            activity.startActivityForResult(intent, 1000)
        } else {
            DateUtils.installApk(activity, File(localPath))
        }
    }

    private fun showProgress() {
        val total = totalLength.element
        if (total > 0) {
            activity.binding.downloadProgress.max = 100
            activity.binding.downloadProgress.progress = (currentOffset.element * 100 / total).toInt()
        }
    }
}
