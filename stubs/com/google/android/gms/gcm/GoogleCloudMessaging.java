/*
 * Stand-in for the Google Cloud Messaging client (com.google.android.gms.gcm.GoogleCloudMessaging).
 * No Google service exists here: the client issues registration ids itself. register gives the
 * app an id for its sender ids, the same one until unregister drops it; no message is ever
 * delivered through it.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    private final Context context;
    private String senders;
    private String registrationId;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new GoogleCloudMessaging(application);
        }
        return instance;
    }

    public synchronized String register(String... senderIds) throws IOException {
        String requested = TextUtils.join(",", senderIds);
        if (registrationId == null || !requested.equals(senders)) {
            senders = requested;
            registrationId = context.getPackageName() + ":" + UUID.randomUUID();
        }
        return registrationId;
    }

    public synchronized void unregister() throws IOException {
        senders = null;
        registrationId = null;
    }
}
