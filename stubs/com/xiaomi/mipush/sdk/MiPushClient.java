/*
 * Stand-in for the Xiaomi push client (com.xiaomi.mipush.sdk.MiPushClient). No Xiaomi push service
 * exists here: registerPush keeps the app's registration request, and no registration id ever
 * arrives (the push side registers as android-arrownock instead).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    static String appId;
    static String appKey;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }
}
