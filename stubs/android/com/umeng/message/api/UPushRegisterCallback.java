// Stand-in for com.umeng.message.api.UPushRegisterCallback of Umeng U-Push 6.4+ (com.umeng.umsdk:push; Maven Central
// serves only 6.0.1, which lacks this API). Written for this project.
package com.umeng.message.api;

/** Result of PushAgent.register: the device token, or an error code and description. */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
