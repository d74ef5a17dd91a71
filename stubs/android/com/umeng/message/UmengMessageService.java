// Stand-in for com.umeng.message.UmengMessageService of Umeng U-Push 6.4+ (com.umeng.umsdk:push; Maven Central serves
// only 6.0.1), the base of the app's push service. Written for this project. The push SDK starts the service with
// each pushed message in the Intent; here nothing pushes, but a message started at the service is delivered the same way.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    /** One pushed message: its JSON in the Intent's "body" extra. */
    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
