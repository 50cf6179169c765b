/*
 * Thin wrappers over android.util.Log. printJson writes the title and the raw JSON text on one
 * debug line without reformatting it.
 */
package com.quavator.util;

import android.util.Log;

/**
 * The app's log: android Log with a null message allowed (callers pass e.getMessage()).
 */
public class Dlog {
    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before Log sees it.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printJson(String tag, String json, String title) {
        Log.d(tag, title + " " + json);
    }
}
