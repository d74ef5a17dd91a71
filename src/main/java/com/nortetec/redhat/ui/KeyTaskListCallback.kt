/*
 * Fills the previous and next task labels in the activity's current-task view from a task list.
 * The entry whose taskid equals taskId is the centre, and an end of the list shows a placeholder.
 * A null or empty list, or no match, leaves both labels unchanged.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.network.ListDataCallback

class KeyTaskListCallback(private val taskId: Int, private val activity: KanbanActivity) :
    ListDataCallback<Task>() {
    // shows the tasks before and after the matching task
    @SuppressLint("SetTextI18n")
    override fun onSuccess(list: MutableList<Task>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        var index = 0
        for (item in list) {
            if (item.taskid != taskId) {
                index++
                continue
            }
            // A match at position 0 has no predecessor; with three tasks, previous shows the
            // placeholder and next shows list[1].
            if (index == 0) {
                activity.binding.currentTaskView.previousTask.setText("无")
                if (list.size == 1) {
                    activity.binding.currentTaskView.nextTask.setText("无")
                } else {
                    val next = list[1]
                    activity.binding.currentTaskView.nextTask.setText("#${next.taskid} ${next.title}")
                }
            } else if(index == list.size - 1){
                activity.binding.currentTaskView.nextTask.setText("无")
                if (list.size == 1) {
                    activity.binding.currentTaskView.previousTask.setText("无")
                } else {
                    val last = list[index - 1]
                    activity.binding.currentTaskView.previousTask.setText("#${last.taskid} ${last.title}")
                }
            } else {
                val last = list[index - 1]
                val next = list[index + 1]
                activity.binding.currentTaskView.previousTask.setText("#${last.taskid} ${last.title}")
                activity.binding.currentTaskView.nextTask.setText("#${next.taskid} ${next.title}")
            }
            // The loop keeps going after a match, so if taskId occurs more than once, each match
            // rewrites the labels and the last one stays.
            index++
        }

    }

}
