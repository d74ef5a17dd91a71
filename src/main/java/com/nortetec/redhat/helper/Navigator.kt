package com.nortetec.redhat.helper

import android.content.Context
import android.content.Intent
import android.view.View
import com.nortetec.redhat.ui.ApplyActivity
import com.nortetec.redhat.ui.BanzuDakaActivity
import com.nortetec.redhat.ui.FileCenterActivity
import com.nortetec.redhat.ui.KaoqinTongjiActivity
import com.nortetec.redhat.ui.MemberManageActivity
import com.nortetec.redhat.ui.MyTaskActivity
import com.nortetec.redhat.ui.SelectUserProActivity
import com.nortetec.redhat.ui.SettingActivity
import com.nortetec.redhat.ui.ZhouBaoActivity
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils

/**
 * The ways out of the team and company management tabs (their shortcut buttons), and the user
 * picker of the apply forms. The screens take the project from PreferencesHelper.
 */
object Navigator {

    /** The spacer at the top of the tab as tall as the status bar. */
    fun applyStatusBarPadding(view: View) {
        Utils.setViewHeight(view)
    }

    /** 成员: the members of the team. */
    fun openMember(context: Context) {
        context.startActivity(Intent(context, MemberManageActivity::class.java))
    }

    /** 设置 */
    fun openSetting(context: Context) {
        context.startActivity(Intent(context, SettingActivity::class.java))
    }

    /** 公告: no notice screen exists in the app. */
    fun openNotice(context: Context) {
        DateUtils.showToast(context, "暂未开放")
    }

    /** 考勤 (打卡 for machine operators): the team check-in. */
    fun openClockIn(context: Context) {
        context.startActivity(Intent(context, BanzuDakaActivity::class.java))
    }

    /** 任务: my tasks. */
    fun openTask(context: Context) {
        context.startActivity(Intent(context, MyTaskActivity::class.java))
    }

    /** 云盘: the project's cloud. */
    fun openCloudDisk(context: Context, projectId: Int) {
        Utils.openCloud(context, projectId)
    }

    /** 文件: the file tags. */
    fun openFile(context: Context) {
        context.startActivity(Intent(context, FileCenterActivity::class.java))
    }

    /** 审批: the kinds of application. */
    fun openApply(context: Context) {
        context.startActivity(Intent(context, ApplyActivity::class.java))
    }

    /** 统计: the attendance statistics. */
    fun openStatistics(context: Context) {
        context.startActivity(Intent(context, KaoqinTongjiActivity::class.java))
    }

    /** 周报: the weekly reports. */
    fun openWeekly(context: Context) {
        context.startActivity(Intent(context, ZhouBaoActivity::class.java))
    }

    /**
     * The multi-user picker of an apply form's user field: [ids] the users already chosen (comma
     * separated), [type] and [choiceType] the list it shows and how it picks. The choice comes back
     * as SystemEvent 30.
     */
    @JvmStatic
    fun openSelectUser(context: Context, type: Int, choiceType: Int, title: String?, ids: String?) {
        val intent = Intent(context, SelectUserProActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("choiceType", choiceType)
        intent.putExtra("title", title)
        intent.putExtra("ids", ids)
        context.startActivity(intent)
    }
}
