/*
 * Reports check-in progress on BanzuKaoqinActivity. On success it posts SystemEvent(9) to the
 * default EventBus and reloads through loadDetail, and on failure it shows the message.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus

class CheckInCallback(private val activity: BanzuKaoqinActivity) :
    SingleDataCallback<String>() {

    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        EventBus.getDefault().post(SystemEvent(9))
        activity.loadDetail()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
