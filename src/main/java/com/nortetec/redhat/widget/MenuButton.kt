package com.nortetec.redhat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A shortcut button of the management tabs: its title (android:text) and a red point in the top
 * right corner that tells there is something new behind it.
 */
class MenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val pointRadius = 4 * resources.displayMetrics.density
    private var redPoint = false

    var title: CharSequence?
        get() = text
        set(value) {
            text = value
        }

    init {
        gravity = Gravity.CENTER
        isClickable = true
    }

    fun showRedPoint() {
        redPoint = true
        invalidate()
    }

    fun hideRedPoint() {
        redPoint = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (redPoint) {
            canvas.drawCircle(width - pointRadius * 2, pointRadius * 2, pointRadius, pointPaint)
        }
    }
}
