package com.nortetec.redhat.base.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.widget.EditText
import android.widget.Toast
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.data.Task
import org.greenrobot.eventbus.EventBus

/**
 * Rectification feedback (整改反馈) on a finished task: the text entered becomes the task's remark
 * and is posted as SystemEvent(45, task), on which MainActivity adds it to the task as a comment.
 */
class RHZhengGaiFanKuiDialog {

    class Builder(private val context: Context) {
        private var task: Task? = null

        fun setTask(task: Task): Builder = apply { this.task = task }

        fun create(): Dialog {
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
            ).toInt()
            val input = EditText(context).apply {
                hint = "请输入整改反馈"
                minLines = 3
                setPadding(padding, padding / 2, padding, padding / 2)
            }
            val dialog = AlertDialog.Builder(context)
                .setTitle("整改反馈")
                .setView(input)
                .setNegativeButton("取消") { d, _ -> d.dismiss() }
                .setPositiveButton("提交", null)
                .create()
            // The positive button is wired after show so that an empty entry keeps the dialog open.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    val content = input.text.toString().trim()
                    val task = task
                    if (content.isEmpty()) {
                        Toast.makeText(context, "请输入整改反馈", Toast.LENGTH_SHORT).show()
                    } else if (task != null) {
                        task.remark = content
                        EventBus.getDefault().post(SystemEvent(45, task))
                        dialog.dismiss()
                    }
                }
            }
            return dialog
        }
    }
}
