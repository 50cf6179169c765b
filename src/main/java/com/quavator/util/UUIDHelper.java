/*
 * Joins the Android id with the board, brand, device, manufacturer and model, then turns that text
 * into a name-based (MD5) UUID. The same inputs always give the same string.
 */
package com.quavator.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * A device id that stays the same across runs: a name-based UUID of the Android id and the build.
 */
public class UUIDHelper {

    public static String create(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL;
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }
}
