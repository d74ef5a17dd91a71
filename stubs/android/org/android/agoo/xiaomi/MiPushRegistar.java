// Stand-in for org.android.agoo.xiaomi.MiPushRegistar, Umeng's Xiaomi push channel (com.umeng.umsdk:xiaomi-umengaccs and the vendor's
// own SDK; not on Maven Central). Written for this project: there is no vendor push service here.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
        Log.i("MiPushRegistar", "Xiaomi push channel: push service not available here");
    }
}
