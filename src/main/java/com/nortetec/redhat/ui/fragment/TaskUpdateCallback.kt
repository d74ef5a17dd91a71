/*
 * A dialog listener that posts SystemEvent 13 on click, so MyTaskStateFragment reloads page one;
 * it ignores the clicked task.
 */
package com.nortetec.redhat.ui.fragment

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.data.Task

import org.greenrobot.eventbus.EventBus

import com.nortetec.redhat.listener.DialogClickListener

internal class TaskUpdateCallback : DialogClickListener {
    override fun onClick(t: Task?) {
        EventBus.getDefault().post(SystemEvent(13))
    }
}
