/*
 * Answers connectivity questions from the active network's NetworkInfo. A missing
 * ConnectivityManager or no active network counts as offline.
 */
package com.quavator.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** 是否有可用网络 */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** 当前网络是否为移动数据 */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // The type is tested only once the network is connected. A mobile network that is still
        // connecting returns false, and so do Wi-Fi and every other type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
