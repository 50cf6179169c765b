/*
 * Every caller passes the same fixed key, -1, to OnClickCheck.onclick. All callers therefore share
 * one check, not one per view.
 */
package com.quavator.util;

/**
 * Tells a repeated tap: a click within a second of the one before does not count.
 */
public class NoDoubleClickListener {
    private static final int CLICK = -1;

    /** True when called again within a second; the check of {@link OnClickCheck}, inverted. */
    public static boolean isDoubleClick() {
        return !OnClickCheck.onclick(CLICK);
    }
}
