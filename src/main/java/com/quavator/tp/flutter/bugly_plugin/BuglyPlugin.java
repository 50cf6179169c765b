/*
 * Starts crash reporting with the app id and debug flag only when agree is true. With false the
 * call does nothing, so it can be made again after consent.
 */
package com.quavator.tp.flutter.bugly_plugin;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash reporting (Tencent Bugly) of the app. It starts only once the user has agreed to the
 * privacy policy.
 */
public class BuglyPlugin {
    public static void init(Context context, String appId, boolean isDebug, boolean agree) {
        if (agree) {
            CrashReport.initCrashReport(context.getApplicationContext(), appId, isDebug);
        }
    }
}
