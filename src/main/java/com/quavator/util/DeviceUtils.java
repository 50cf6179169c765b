/*
 * Reads the screen width and height in pixels from the system resources once, when the class
 * loads; nothing here updates them.
 */
package com.quavator.util;

import android.content.res.Resources;

/**
 * Screen size in px, set once from the system display metrics.
 */
public class DeviceUtils {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
