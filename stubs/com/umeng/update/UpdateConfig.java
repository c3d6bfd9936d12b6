/*
 * Stand-in for the Umeng update SDK's settings (com.umeng.update.UpdateConfig): in debug the
 * update agent logs each check.
 */
package com.umeng.update;

public class UpdateConfig {
    static boolean debug;

    public static void setDebug(boolean debug) {
        UpdateConfig.debug = debug;
    }
}
