/*
 * Posts event 13 when its dialog is clicked, making task list fragments reload.
 */
package com.nortetec.redhat.ui.fragment

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.listener.DialogClickListener
import org.greenrobot.eventbus.EventBus

class PostUpdateCallback : DialogClickListener {
    override fun onClick(t: Task?) {
        EventBus.getDefault().post(SystemEvent(13))
    }
}
