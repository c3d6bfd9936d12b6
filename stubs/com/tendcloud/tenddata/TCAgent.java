/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent), which no package
 * registry serves. It keeps the page and event reports in memory; nothing is sent anywhere.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {
    public static boolean LOG_ON;
    static final List<String> REPORTS = new ArrayList<>();

    public static void init(Context context, String appKey, String channel) {
        REPORTS.add("init:" + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onPageStart(Context context, String page) {
        REPORTS.add("start:" + page);
    }

    public static void onPageEnd(Context context, String page) {
        REPORTS.add("end:" + page);
    }

    public static void onEvent(Context context, String event) {
        REPORTS.add("event:" + event);
    }
}
