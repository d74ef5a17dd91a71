/*
 * Builds the busy dialog entirely in code, with no layout file: a dark vertical panel holding the
 * system spinner above one line of text. After construction, setText is the call that changes what
 * it shows.
 */
package com.nortetec.redhat.base.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The non-cancelable "busy" dialog of [BaseActivity.showLoading] and [BaseFragment.showLoading]:
 * a spinner with an optional line of text under it.
 */
internal class LoadingDialog(context: Context) : Dialog(context) {

    private val textView: TextView

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Padding is 20dp turned into pixels by the screen density, so at density 2.0 it is 40 px
        // around the panel and 20 px between the spinner and the text.
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        textView = TextView(context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(0, padding / 2, 0, 0)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            // 0xCC000000 is black at alpha 0xCC (204 of 255, about 80%); toInt keeps the same ARGB
            // bits as a negative Int.
            setBackgroundColor(0xCC000000.toInt())
            addView(ProgressBar(context))
            addView(textView)
        }
        setContentView(content)
        // A transparent window background lets only the dark panel show, not the default dialog
        // frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither back nor an outside touch closes it, so closing is left to code such as
        // hideLoading.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setText(text: String?) {
        textView.text = text
        // GONE rather than INVISIBLE, so a null or empty text takes no room and the spinner stays
        // centred.
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
