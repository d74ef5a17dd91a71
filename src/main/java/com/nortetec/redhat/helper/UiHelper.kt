package com.nortetec.redhat.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskKaoqinTongji
import com.nortetec.redhat.util.Utils

/**
 * View helpers of the attendance, pay and weekly-report screens. Each does what Utils does for the
 * other screens, so each is Utils' own.
 */
object UiHelper {

    /** What every screen does on resume: the light status bar over its title bar. */
    fun onPageResume(activity: Activity) {
        Utils.setLightStatusBarMode(activity)
    }

    fun loadAvatar(context: Context, view: ImageView, url: String?) {
        Utils.loadAvatar(context, view, url)
    }

    /** The spacer at the top of a tab page as tall as the status bar. */
    fun fitStatusBar(view: View) {
        Utils.setViewHeight(view)
    }

    /** The task's level as its name in its colour. */
    fun setLevel(level: Int, view: TextView) {
        Utils.setLevelText(level, view)
    }

    /** The task's state mark in the state's colour. */
    fun setTaskState(task: Task, view: View) {
        Utils.setStateBackground(task, view)
    }

    fun getStateColor(state: Int): String = Utils.getStateColor(state)

    /** The planned duration in days. */
    fun getTaskDays(task: Task): Int = Utils.getTaskDays(task)

    /** Two digits for a month or day: 5 gives "05". */
    fun padZero(number: Int): String = Utils.padTwoDigits(number)

    /** The period's place in Chinese numerals, [index] counted from 0 (第一周 for 0). */
    fun toOrdinalText(index: Int): String = Utils.toChineseNumeral(index + 1)

    /** A tab badge's count; a capped badge ("99+") counts as the number it shows. */
    fun parseCount(text: String): Int = Utils.parseIntOrDefault(text.removeSuffix("+"))

    /** The team leader may clock the team in on the record's day: the day has come. */
    fun canCheckIn(info: TaskKaoqinTongji?): Boolean = info != null && Utils.isSignInDue(info)

    /** The record's day is over, so a day without check-ins shows as "nobody clocked in". */
    fun checkTongji(info: TaskKaoqinTongji?): Boolean = Utils.isSignOutDue(info)
}
