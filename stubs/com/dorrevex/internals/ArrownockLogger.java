/*
 * Stand-in for the push SDK's logger: writes to the platform log.
 */
package com.dorrevex.internals;

import android.util.Log;

public final class ArrownockLogger {
    private static final ArrownockLogger INSTANCE = new ArrownockLogger();

    public static ArrownockLogger getInstance() {
        return INSTANCE;
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
