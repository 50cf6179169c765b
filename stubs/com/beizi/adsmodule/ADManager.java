// Stand-in for the Beizi ads helper module's com.beizi.adsmodule.ADManager (SDK start-up).
package com.beizi.adsmodule;

import android.content.Context;

public class ADManager {
    /** Whether the splash ad offered its card form to the next screen. */
    public static boolean mIsSupportClickEye = false;

    private static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    /** The app id the SDK was started with, null before init. */
    public static String getAppId() {
        return sAppId;
    }
}
