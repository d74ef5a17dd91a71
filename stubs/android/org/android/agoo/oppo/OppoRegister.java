// Stand-in for org.android.agoo.oppo.OppoRegister, Umeng's OPPO push channel (com.umeng.umsdk:oppo-umengaccs and the vendor's
// own SDK; not on Maven Central). Written for this project: there is no vendor push service here.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel: push service not available here");
    }
}
