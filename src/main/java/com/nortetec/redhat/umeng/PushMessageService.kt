package com.nortetec.redhat.umeng

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.umeng.message.UmengMessageService
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Receives the umeng push messages (PushHelper.configurePush): each is shown as a notification
 * that opens the app, and SystemEvent 5 tells MainActivity to reload its unread-message count.
 */
class PushMessageService : UmengMessageService() {

    override fun onMessage(context: Context, intent: Intent) {
        // The message is umeng's JSON: {"msg_id": .., "body": {"title": .., "text": .., ..}, ..}
        val body = JSONObject(intent.getStringExtra(MESSAGE_BODY) ?: "{}").optJSONObject("body") ?: JSONObject()
        val title = body.optString("title", context.getString(R.string.app_name))
        val text = body.optString("text")

        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // A tap opens the app at its launcher screen.
        val open = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
            .build()
        // Every message gets its own notification (PushHelper sets no limit on how many show).
        manager.notify(System.currentTimeMillis().toInt(), notification)

        EventBus.getDefault().post(SystemEvent(5))
    }

    companion object {
        /** The Intent extra holding the message (the push SDK's AgooConstants.MESSAGE_BODY). */
        private const val MESSAGE_BODY = "body"
        private const val CHANNEL_ID = "push"
    }
}
