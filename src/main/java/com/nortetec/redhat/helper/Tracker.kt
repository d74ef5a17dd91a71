package com.nortetec.redhat.helper

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.nortetec.redhat.util.Utils

/**
 * The cloud image search's and manager picker's helpers: the same as Utils' for every screen. Page
 * statistics need no call here: PushHelper sets umeng's page collection to AUTO, so MobclickAgent
 * records every activity's resume and pause itself.
 */
object Tracker {

    /** What every screen does on resume: the light status bar over its title bar. */
    fun onPageResume(activity: Activity) {
        Utils.setLightStatusBarMode(activity)
    }

    fun loadAvatar(context: Context, view: ImageView, url: String?) {
        Utils.loadAvatar(context, view, url)
    }
}
