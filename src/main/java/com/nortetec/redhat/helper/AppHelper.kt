package com.nortetec.redhat.helper

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.nortetec.redhat.util.Utils

/** The user pickers' and tendering screens' helpers: the same as Utils' for every screen. */
object AppHelper {

    /** What every screen does on resume: the light status bar over its title bar. */
    fun onPageResume(activity: Activity) {
        Utils.setLightStatusBarMode(activity)
    }

    fun loadAvatar(context: Context, view: ImageView, url: String?) {
        Utils.loadAvatar(context, view, url)
    }
}
