package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.data.TaskComment
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus

/**
 * Adds the rectification feedback (SystemEvent 45) to its task as a record. On success
 * SystemEvent(13) reloads the task lists, whose rows show the latest record.
 */
class AddTaskCommentCallback : SingleDataCallback<TaskComment>() {
    override fun onSuccess(data: TaskComment?) {
        EventBus.getDefault().post(SystemEvent(13))
    }
}
