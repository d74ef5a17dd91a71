package com.nortetec.redhat.base.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

/**
 * Asks before deleting: the message, cancel and a delete button. Cancel closes it; delete calls
 * the positive listener, which closes it itself.
 */
class DeleteConfirmDialog {

    class Builder(private val context: Context) {
        private var message: String? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        fun setMessage(message: String): Builder = apply { this.message = message }

        fun setPositiveButton(listener: DialogInterface.OnClickListener): Builder =
            apply { positiveListener = listener }

        fun create(): Dialog = deleteDialog(context, message, positiveListener)
    }
}

/** The delete confirmation the delete dialogs share. */
internal fun deleteDialog(context: Context, message: String?, listener: DialogInterface.OnClickListener?): Dialog =
    AlertDialog.Builder(context)
        .setMessage(message)
        .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
        .setPositiveButton("删除", listener ?: DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        .create()
