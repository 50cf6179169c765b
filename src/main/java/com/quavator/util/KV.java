/*
 * Keeps one process-wide SharedPreferences file and wraps its typed reads and writes in static
 * methods. init must run first, since every other method uses the static instance, which stays
 * null until then. The put, remove and clear methods only return a pending Editor, so nothing is
 * stored until the caller calls apply() or commit() on it.
 */
package com.quavator.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class KV {
    /**
     * Set once by init and shared by every method; later init calls with a different file name are
     * ignored.
     */
    private static SharedPreferences sPreferences = null;

    public static final class KEYS {
        public static final String TOKEN = "token";
        public static final String USER_INFO = "user_info";
        public static final String USER_DETAIL = "user_detail";
        //web地址相关参数
        public static final String WEB_URLS = "web_urls";
        //协议状态
        public static final String PROTOCOL_STATUS = "protocol_status";
    }

    /**
     * Synchronized so two first calls cannot both create the instance; the first fileName wins for
     * the life of the process.
     */
    public static synchronized void init(Context context, String fileName) {
        if (sPreferences == null)
            sPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return sPreferences.contains(key);
    }

    // String
    public static Editor putString(String key, String value) {
        return sPreferences.edit().putString(key, value);
    }


    public static String getString(String key) {
        // A missing key gives null here, while getInt, getLong and getFloat give 0 and getBoolean
        // gives false.
        return sPreferences.getString(key, null);
    }

    // Integer
    public static Editor putInt(String key, int value) {
        Editor editor = sPreferences.edit();
        editor.putInt(key, value);
        return editor;
    }

    public static int getInt(String key) {
        return sPreferences.getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return sPreferences.getInt(key, defaultValue);
    }

    // Long
    public static Editor putLong(String key, long value) {
        return sPreferences.edit().putLong(key, value);
    }

    public static long getLong(String key) {
        return sPreferences.getLong(key, 0);
    }

    public static long getLong(String key, long defaultValue) {
        return sPreferences.getLong(key, defaultValue);
    }

    // Float
    public static Editor putFloat(String key, float value) {
        return sPreferences.edit().putFloat(key, value);
    }

    public static float getFloat(String key) {
        return sPreferences.getFloat(key, 0);
    }

    public static float getFloat(String key, float defaultValue) {
        return sPreferences.getFloat(key, defaultValue);
    }

    // Boolean
    public static Editor putBoolean(String key, boolean value) {
        return sPreferences.edit().putBoolean(key, value);
    }

    public static boolean getBoolean(String key) {
        return sPreferences.getBoolean(key, false);
    }


    public static Editor remove(String key) {
        return sPreferences.edit().remove(key);
    }

    public static Editor clear() {
        return sPreferences.edit().clear();
    }
}
