// Stand-in for com.umeng.message.api.UPushAliasCallback of Umeng U-Push 6.4+ (com.umeng.umsdk:push; Maven Central
// serves only 6.0.1, which lacks this API). Written for this project.
package com.umeng.message.api;

/** Result of PushAgent.addAlias / deleteAlias. */
public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
