package com.pellevel.youxiclient.util.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.pellevel.youxiclient.util.okhttp.builder.GetBuilder;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry of the app's HTTP layer: holds the one OkHttpClient every request goes through
 * (HttpUtils too) and hands out the request builders. Results reach the callbacks on the main thread.
 */
public class OkHttpUtils {

    private static volatile OkHttpClient client;

    /**
     * Sets the client all requests use (e.g. one with an interceptor in front); a default client is
     * made on first use when none is set.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** Runs the task on the main thread, as the callbacks touch views. */
    public static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
