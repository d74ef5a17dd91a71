// Stand-in for org.android.agoo.honor.HonorRegister, Umeng's Honor push channel (com.umeng.umsdk:honor-umengaccs and the vendor's
// own SDK; not on Maven Central). Written for this project: there is no vendor push service here.
package org.android.agoo.honor;

import android.content.Context;
import android.util.Log;

public class HonorRegister {
    public static void register(Context context) {
        Log.i("HonorRegister", "Honor push channel: push service not available here");
    }
}
