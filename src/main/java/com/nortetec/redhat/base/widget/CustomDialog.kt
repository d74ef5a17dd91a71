/*
 * Collects settings in a Builder and turns them into a platform AlertDialog only when create runs,
 * so setter order does not matter and one Builder can create several dialogs. The message goes
 * into its own TextView rather than setMessage, which is what lets setGravity and the 15sp size
 * apply to it.
 */
package com.nortetec.redhat.base.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

/**
 * A title, a message and two buttons. A button without a listener just closes the dialog.
 */
class CustomDialog {

    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        /**
         * Used when setNegativeText or setPositiveText is not called.
         */
        private var negativeText: String = "取消"
        private var positiveText: String = "确定"
        /**
         * One flag drives both back-button cancel and outside-touch cancel in create.
         */
        private var cancelable = true
        private var gravity = Gravity.CENTER
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        /**
         * Each setter returns the same Builder, so calls can be chained.
         */
        fun setTitle(title: String): Builder = apply { this.title = title }

        fun setMessage(message: String): Builder = apply { this.message = message }

        fun setNegativeText(text: String): Builder = apply { negativeText = text }

        fun setPositiveText(text: String): Builder = apply { positiveText = text }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        /** Alignment of the message text, a [Gravity] value. */
        fun setGravity(gravity: Int): Builder = apply { this.gravity = gravity }

        /**
         * A listener set here replaces the default one, which only dismisses.
         */
        fun setNegativeListener(listener: DialogInterface.OnClickListener): Builder =
            apply { negativeListener = listener }

        fun setPositiveListener(listener: DialogInterface.OnClickListener): Builder =
            apply { positiveListener = listener }

        fun create(): Dialog {
            // 20dp in pixels, truncated to Int: at density 2.75 that is 55 px left and right, and
            // half of it, 27 px, above the message.
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
            ).toInt()
            val messageView = TextView(context).apply {
                text = message
                // this@Builder is needed because inside apply the bare name gravity is the
                // TextView's own property, not the Builder's field.
                gravity = this@Builder.gravity
                // Given in sp, so the size follows the user's font scale.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setPadding(padding, padding / 2, padding, 0)
            }
            val dialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setView(messageView)
                .setNegativeButton(negativeText, negativeListener ?: DialogInterface.OnClickListener { d, _ -> d.dismiss() })
                .setPositiveButton(positiveText, positiveListener ?: DialogInterface.OnClickListener { d, _ -> d.dismiss() })
                .create()
            // Both calls read the same flag, so a non-cancelable dialog ignores back presses and
            // outside touches alike.
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            return dialog
        }
    }
}
