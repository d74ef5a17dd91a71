// Stand-in for org.android.agoo.mezu.MeizuRegister, Umeng's Meizu push channel (com.umeng.umsdk:meizu-umengaccs and the vendor's
// own SDK; not on Maven Central). Written for this project: there is no vendor push service here.
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "Meizu push channel: push service not available here");
    }
}
