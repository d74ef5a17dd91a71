package com.nortetec.redhat.helper

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.nortetec.redhat.util.Utils

/** The team check-in calendar's helpers: the same as Utils' for every screen. */
object CommonHelper {

    /** What every screen does on resume: the light status bar over its title bar. */
    fun onPageResume(activity: Activity) {
        Utils.setLightStatusBarMode(activity)
    }

    fun loadAvatar(context: Context, view: ImageView, url: String?) {
        Utils.loadAvatar(context, view, url)
    }

    /** Two digits for a month or day: 5 gives "05". */
    fun padZero(number: Int): String = Utils.padTwoDigits(number)
}
