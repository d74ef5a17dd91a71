package com.nortetec.redhat.ui

import android.view.View
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.network.ListDataCallback

/**
 * The tasks that may follow the one on screen (紧后任务); they are offered in the task picker, whose
 * pick is linked with relateTaskType 2.
 */
class CanBackTaskCallback(private val activity: TaskDetailActivity) : ListDataCallback<Task>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: MutableList<Task>?) {
        activity.hideLoading()
        if (data.isNullOrEmpty()) {
            activity.showToast("没有可关联的任务")
            return
        }
        // The picker lists these tasks; picking one links it (TaskDetailActivity's item listener).
        activity.relateTaskList.clear()
        activity.relateTaskList.addAll(data)
        activity.relateTaskAdapter.notifyDataSetChanged()
        activity.binding.selectTaskLayer.visibility = View.VISIBLE
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
