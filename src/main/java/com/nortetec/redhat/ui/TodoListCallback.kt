package com.nortetec.redhat.ui

import com.nortetec.redhat.network.ResponseCallback
import com.nortetec.redhat.network.ResponseInfac

/** Exports the company dashboard's todo list; the server's answer or error is shown as a toast. */
class TodoListCallback(private val activity: KanbanActivity) : ResponseCallback<ResponseInfac<String>>() {
    override fun onSuccess(data: String) {
        activity.showToast(data)
    }

    override fun onError(msg: String) {
        super.onError(msg)
        activity.showToast(msg)
    }
}
