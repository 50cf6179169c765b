package com.amap.api.location;

import android.content.Context;

/** Stand-in for AMap's location client: keeps the privacy-compliance answers the app gives. */
public class AMapLocationClient {
    private static boolean privacyAgreed, privacyShown, privacyContained;

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
        privacyShown = shown;
        privacyContained = contained;
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }
}
