/*
 * Reports the submit request's progress to AddDaijiejueActivity: loading while it runs, then a
 * toast on failure, or on success a toast, a SystemEvent(18) posted on the default EventBus, and
 * finish.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus

class AddDaijiejueSubmitCallback(private val activity: AddDaijiejueActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("提交成功")
        EventBus.getDefault().post(SystemEvent(18))
        activity.finish()
    }
}
