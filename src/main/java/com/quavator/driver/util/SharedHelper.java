/*
 * Stores and reads single strings by key. Each call first calls KV.init with the application
 * context and the "driver" store name, then does one read or write.
 */
package com.quavator.driver.util;

import android.content.Context;

import com.quavator.util.KV;

/**
 * The old app's saved values, kept in the app's key-value store ({@link KV}).
 */
public class SharedHelper {
    public static void save(Context context, String key, String value) {
        KV.init(context.getApplicationContext(), "driver");
        KV.putString(key, value).apply();
    }

    /** The saved value, null when none. */
    public static String read(Context context, String key) {
        KV.init(context.getApplicationContext(), "driver");
        return KV.getString(key);
    }
}
