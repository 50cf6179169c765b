/*
 * Filters repeated taps by keeping the last view hash or id, and the time of the last call, in
 * static fields.
 */
package com.quavator.util;

import android.view.View;

/**
 * 快速点击校验：同一 View 500ms 内、同一 id 1000ms 内的重复点击无效
 *
 */
public class OnClickCheck {
    static int viewid;
    static int hashcode;
    /**
     * Shared by both overloads, so a call to one resets the window that the other measures.
     */
    static long time;
    public static boolean onclick(View v) {
        if (hashcode == v.hashCode()) {
            if ((System.currentTimeMillis() - time) < 500) {
                // Every call, rejected ones too, restarts the window. Taps at 0, 300 and 700 give
                // true, false, false, because each gap is under 500.
                time = System.currentTimeMillis();
                return false;
            } else {
                time = System.currentTimeMillis();
                return true;
            }
        } else {
            hashcode = v.hashCode();
            time = System.currentTimeMillis();
            return true;
        }

    }
    public static boolean onclick(int vid) {
        if (viewid == vid) {
            if ((System.currentTimeMillis() - time) < 1000) {
                time = System.currentTimeMillis();
                return false;
            } else {
                time = System.currentTimeMillis();
                return true;
            }
        } else {
            viewid = vid;
            time = System.currentTimeMillis();
            return true;
        }

    }
}
