// Stand-in for org.android.agoo.huawei.HuaWeiRegister, Umeng's Huawei push channel (com.umeng.umsdk:huawei-umengaccs and the vendor's
// own SDK; not on Maven Central). Written for this project: there is no vendor push service here.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Context context) {
        Log.i("HuaWeiRegister", "Huawei push channel: push service not available here");
    }
}
