// Stand-in for com.umeng.message.PushAgent of Umeng U-Push 6.4+ (com.umeng.umsdk:push; Maven Central serves only
// 6.0.1, which lacks this API). Written for this project. There is no push service here: registering and aliases
// report failure, nothing is fetched. The notification checks use the platform's own settings.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {

    static final String NOT_AVAILABLE = "push service not available here";

    private static PushAgent instance;

    private final Context context;
    private int displayNotificationNumber;
    private Class<?> pushIntentServiceClass;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    /** Takes the app key and message secret before UMConfigure.preInit; nothing is contacted. */
    public static void setup(Context context, String appKey, String messageSecret) {
        getInstance(context);
    }

    public void register(UPushRegisterCallback callback) {
        if (callback != null) callback.onFailure("-1", NOT_AVAILABLE);
    }

    /** Reports an app start to the push statistics; there are none here. */
    public void onAppStart() {
    }

    /** How many notifications are shown at once (0 = no limit). */
    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    /** The service that would receive the push messages. */
    public void setPushIntentServiceClass(Class<?> clazz) {
        this.pushIntentServiceClass = clazz;
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) callback.onMessage(false, NOT_AVAILABLE);
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) callback.onMessage(false, NOT_AVAILABLE);
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page of this app's notification settings. */
    public void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
