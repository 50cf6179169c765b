/*
 * Works out whether any network is connected, keeps the answer in a static flag that isConnect
 * reads, and reports it through a static callback. checkConnect first stores the given callback,
 * so each broadcast handled by onReceive reuses the callback from the last call. An "ok" result is
 * delivered once and then clears the callback, while "ko" keeps it so the next connectivity
 * broadcast reports again. With no callback set, a text summary of the link states is printed
 * instead.
 */
package com.quavator.fycommon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.quavator.fycommon.R;
import com.quavator.fycommon.base.SuperActivity;

public class NetstateReceiver extends BroadcastReceiver {

    /** 判断网络是否可用 */
    private static boolean connected = false;

    private static SuperActivity.MyCallback cback;

    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Passing the stored callback keeps it unchanged, since checkConnect assigns it back to
        // the same field.
        checkConnect(context,cback);
    }

    /**
     * 判断网络
     */
    public static final boolean isConnect() {
        return connected;
    }

    /**
     * 判断网络
     */
    public static final void checkConnect(Context context,SuperActivity.MyCallback callback) {
        cback = callback;
        //判断网络是否可用
        String info = "null";
        // Before Lollipop only the Wi-Fi and mobile types are checked; either one being connected
        // sets the flag, and mobile never clears a true set by Wi-Fi.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifi != null && wifi.isConnected()) {
                connected = true;
                info = "WIFI已连接";
            } else {
                connected = false;
                info = "WIFI已断开";
            }
            if (mobile != null && mobile.isConnected()) {
                connected = true;
                info += ",移动数据已连接";
            } else {
                info += ",移动数据已断开";
            }
        }else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = cm.getAllNetworks();
            NetworkInfo netWorkInfo;
            info = "";
            connected = false;
            for (Network mNetwork : networks) {
                if (mNetwork == null) {
                    continue;
                }
                netWorkInfo = cm.getNetworkInfo(mNetwork);
                if (netWorkInfo == null || netWorkInfo.getState() == null) {
                    continue;
                }
                {
                    connected = connected || netWorkInfo.isConnected();
                    // Entries are joined with no separator, so the summary reads as one run-on
                    // string.
                    info += netWorkInfo.getTypeName() + " "
                            + "connect is " + netWorkInfo.isConnected();
                }
            }
        }
        if(cback != null) {
            synchronized (cback) {
                if(cback != null){
                    if(connected){
                        cback.onResponse(R.id.network, "ok");
                        // Clearing after "ok" means later broadcasts print the summary rather than
                        // calling back again.
                        cback = null;
                    }else{
                        cback.onResponse(R.id.network, "ko");
                    }
                }
            }
        }else{
            System.out.println(info);
        }

    }
}
