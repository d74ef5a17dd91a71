package com.nortetec.redhat.listener

import com.nortetec.redhat.data.Task

// Confirmation from a task dialog; t is the task the dialog acted on (null when it failed).
fun interface DialogClickListener {
    fun onClick(t: Task?)
}
