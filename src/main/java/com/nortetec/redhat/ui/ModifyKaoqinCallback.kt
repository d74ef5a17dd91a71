/*
 * Handles the reply to a modify request sent from the submit button of KaoqinShenheActivity.
 * Loading shows while the request runs. Success reloads both the month calendar and the selected
 * day's members, so every total reflects the change.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint

import com.nortetec.redhat.network.SingleDataCallback

class ModifyKaoqinCallback(activity: KaoqinShenheActivity) : SingleDataCallback<String>() {

    private val activity = activity

    @SuppressLint("SetTextI18n")
    override fun onSuccess(t: String?) {
        activity.hideLoading()
        activity.showToast("修改成功")
        activity.loadCalendar()
        activity.loadMember()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }

    override fun onStart() {
        activity.showLoading()
    }

}
