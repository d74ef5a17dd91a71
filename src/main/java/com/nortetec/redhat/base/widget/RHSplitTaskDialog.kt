package com.nortetec.redhat.base.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

/**
 * Offers the two ways to split a task: choice 0 splits it by hand (手动拆解), 1 lets the server
 * propose the parts (智能拆解). The listener gets the dialog and the choice.
 */
class RHSplitTaskDialog {

    class Builder(private val context: Context) {
        private var splitListener: ((DialogInterface, Int) -> Unit)? = null

        fun setOnSplitClickListener(listener: (dialog: DialogInterface, choice: Int) -> Unit): Builder =
            apply { splitListener = listener }

        fun create(): Dialog =
            AlertDialog.Builder(context)
                .setTitle("拆解任务")
                .setItems(arrayOf("手动拆解", "智能拆解")) { dialog, which ->
                    val listener = splitListener
                    if (listener == null) dialog.dismiss() else listener(dialog, which)
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .create()
    }
}
