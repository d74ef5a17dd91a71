package com.nortetec.redhat.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Screen size and dp conversion. Without a context it reads the system display metrics, so it
 * can be used in field initialisers.
 */
object ScreenUtils {

    private val metrics get() = Resources.getSystem().displayMetrics

    /** dp to pixels. */
    @JvmStatic
    fun dp2px(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    fun dpToPx(dp: Float): Float = dp2px(dp)

    fun dp(dp: Float): Float = dp2px(dp)

    /** Screen width in pixels. */
    fun getScreenWidth(): Int = metrics.widthPixels

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenWidth(): Int = getScreenWidth()

    fun width(): Int = getScreenWidth()

    /** Screen height in pixels. */
    fun getScreenHeight(): Int = metrics.heightPixels

    fun screenHeight(): Int = getScreenHeight()
}
