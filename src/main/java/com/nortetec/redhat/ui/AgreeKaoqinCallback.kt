/*
 * Handles the reply to an approval request from KaoqinShenheActivity. A loading indicator shows
 * while the request runs. On success the row's approve icon is made invisible, so it no longer
 * takes taps. On failure the server's message is shown.
 */
package com.nortetec.redhat.ui

import android.view.View
import android.widget.ImageView

import com.nortetec.redhat.network.SingleDataCallback

class AgreeKaoqinCallback(activity: KaoqinShenheActivity, view: ImageView) : SingleDataCallback<String>() {

    private val activity = activity
    private val view = view

    override fun onSuccess(t: String?) {
        activity.hideLoading()
        activity.showToast("审核成功")
        view.visibility = View.INVISIBLE
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }

    override fun onStart() {
        activity.showLoading()
    }

}
