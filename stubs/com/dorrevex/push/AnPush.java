/*
 * Stand-in for the push SDK's facade (com.dorrevex.push.AnPush), one per application context (its
 * instance is also the monitor the MiPush registration waits on). Registration runs through
 * PushManager and the present RegistrationTask as device type "android-arrownock"; the tags the app
 * registers with go to the server as the alias, comma-joined. enable() and disable() start and stop
 * the push connection of PushService. setSecureConnection is kept but the connection stays plain
 * (see PushService).
 */
package com.dorrevex.push;

import android.content.Context;
import android.text.TextUtils;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.internals.PushCommand;
import com.dorrevex.internals.PushManager;

import java.util.List;

public final class AnPush {
    private static AnPush instance;

    private final Context context;
    private final PushManager manager;
    private String appKey;
    private boolean secureConnection;

    private AnPush(Context context) {
        this.context = context;
        this.manager = new PushManager(context);
    }

    public static synchronized AnPush getInstance(Context context) throws ArrownockException {
        if (context == null)
            throw new ArrownockException("Context is null.", 2000);
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app)
            instance = new AnPush(app);
        return instance;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSecureConnection(boolean secure) {
        this.secureConnection = secure;
    }

    public String getSenderId() {
        return manager.getPreference("com.dorrevex.push.GCM_SENDER_ID");
    }

    /** Turns push on: the service connects once the device has an id. */
    public void enable() {
        manager.setPreference("enabled", "true");
        PushService.send(context, PushCommand.CONNECT);
    }

    /** Turns push off: the service unsubscribes, disconnects and stops. */
    public void disable() {
        manager.setPreference("enabled", "false");
        PushService.send(context, PushCommand.DISCONNECT);
    }

    public void register(List<String> tags, final IAnPushRegistrationCallback callback) {
        manager.register(appKey, TextUtils.join(",", tags), new IAnPushRegistrationCallback() {
            public void onSuccess(String anId) {
                if ("true".equals(manager.getPreference("enabled")))
                    PushService.send(context, PushCommand.CONNECT);
                if (callback != null)
                    callback.onSuccess(anId);
            }

            public void onError(ArrownockException exception) {
                if (callback != null)
                    callback.onError(exception);
            }
        }, false, "android-arrownock", null);
    }

    /** The id the push server issued to this device, null before the first registration. */
    public String getAnID() {
        return manager.getPreferenceOrDefault("ANID", null);
    }
}
