package com.nortetec.redhat.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.nortetec.redhat.ui.BanzuDakaDetailActivity
import com.nortetec.redhat.util.Utils

/** The team check-in screen's helpers: its task card and the way to the day's team check-in. */
object TaskHelper {

    /** What every screen does on resume: the light status bar over its title bar. */
    fun onPageResume(activity: Activity) {
        Utils.setLightStatusBarMode(activity)
    }

    fun loadAvatar(context: Context, view: ImageView, url: String?) {
        Utils.loadAvatar(context, view, url)
    }

    /** The task's level as its name in its colour. */
    fun setLevel(level: Int, view: TextView) {
        Utils.setLevelText(level, view)
    }

    /** The task's state as its name in its colour. */
    fun setState(state: Int, view: TextView) {
        Utils.setStateText(state, view)
    }

    /** Two digits for a month or day: 5 gives "05". */
    fun padZero(number: Int): String = Utils.padTwoDigits(number)

    /** The team check-in (type 0, 班组打卡) of [taskId] on [date] (yyyy-MM-dd). */
    fun openDaka(context: Context, date: String, taskId: Int) {
        val intent = Intent(context, BanzuDakaDetailActivity::class.java)
        intent.putExtra("date", date)
        intent.putExtra("taskId", taskId)
        intent.putExtra("type", 0)
        context.startActivity(intent)
    }
}
