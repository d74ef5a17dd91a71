// Stand-in for org.android.agoo.vivo.VivoRegister, Umeng's vivo push channel (com.umeng.umsdk:vivo-umengaccs and the vendor's
// own SDK; not on Maven Central). Written for this project: there is no vendor push service here.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel: push service not available here");
    }
}
