/*
 * Builds a plain Dialog from the CustomDialogBinding layout, not an AlertDialog, so the layout's
 * own cancel and confirm views take the clicks. Values are read when create runs; setters called
 * afterwards do not change a dialog already made.
 */
package com.nortetec.redhat.base.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.ui.binding.CustomDialogBinding

/**
 * The app's confirm dialog (layout_rh_custom_dialog): a title, a message, cancel and confirm. Cancel
 * closes it; confirm calls the positive listener with BUTTON_POSITIVE, which closes it itself.
 */
class RHCustomDialog {

    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: String): Builder = apply { this.title = title }

        fun setMessage(message: String): Builder = apply { this.message = message }

        fun setPositiveButton(listener: DialogInterface.OnClickListener): Builder =
            apply { positiveListener = listener }

        fun create(): Dialog {
            val dialog = Dialog(context)
            // The title feature must be requested before setContentView, or the platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val binding = CustomDialogBinding.inflate(LayoutInflater.from(context))
            dialog.setContentView(binding.root)
            binding.title.text = title
            // Hidden for a null or empty title, so no blank row stays above the message.
            binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.message.text = message
            binding.cancel.setOnClickListener { dialog.dismiss() }
            // Without a listener, confirm only closes; with one, the listener gets the dialog and
            // BUTTON_POSITIVE and decides itself whether to dismiss.
            binding.confirm.setOnClickListener {
                // Copied to a local so the null check and the call see the same value.
                val listener = positiveListener
                if (listener == null) {
                    dialog.dismiss()
                } else {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
            }
            return dialog
        }
    }
}
