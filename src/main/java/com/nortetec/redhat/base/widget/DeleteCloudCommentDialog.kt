package com.nortetec.redhat.base.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

/** Asks before deleting a comment on a cloud post; the confirm listener closes it itself. */
class DeleteCloudCommentDialog {

    class Builder(private val context: Context) {
        private var confirmListener: DialogInterface.OnClickListener? = null

        fun setOnConfirmListener(listener: DialogInterface.OnClickListener): Builder =
            apply { confirmListener = listener }

        fun create(): Dialog = deleteDialog(context, "确定要删除该评论吗？", confirmListener)
    }
}
