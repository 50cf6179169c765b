// Stand-in for the Umeng analytics SDK's com.umeng.commonsdk.UMConfigure.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static String sAppKey;

    /**
     * Empty in this stub, whereas Umeng's setLogEnabled switches the SDK's log output on or off.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
        sAppKey = appKey;
    }

    /** The key preInit was given, null before it. */
    public static String getAppKey() {
        return sAppKey;
    }
}
