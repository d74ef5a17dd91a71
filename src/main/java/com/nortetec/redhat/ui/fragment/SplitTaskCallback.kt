/*
 * Handles the AI split request for one task: it shows a loading message when the request starts,
 * and opens the split screen in mode 1 with the returned subtasks. It calls showAIError on the
 * fragment when the list is null or empty, or when the request fails.
 */
package com.nortetec.redhat.ui.fragment

import com.nortetec.redhat.data.MiniTask
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils

internal class SplitTaskCallback(val fragment: MyTaskStateFragment, val task: Task, val miniTask: MiniTask) : ListDataCallback<MiniTask>() {
    override fun onStart() {
        fragment.showLoading("任务拆解中...")
    }

    override fun onSuccess(t: MutableList<MiniTask>?) {
        fragment.hideLoading()
        if (t?.isNotEmpty() == true) {
            Utils.openSplitTask(fragment.requireContext(), task.taskid, 1, t as ArrayList<MiniTask>, miniTask, task.projectid)
        } else {
            fragment.showAIError(task)
        }
    }

    override fun onFailed(message: String?) {
        fragment.hideLoading()
        fragment.showAIError(task)
    }
}
