/*
 * Wraps one location client. Listeners are added or removed, an option is set, and the client is
 * started or stopped. Start and stop first check whether the client is running, so calling either
 * one twice does no more than calling it once.
 */
package com.quavator.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: one Baidu location client with its option and listeners.
 */
public class LocationService {
    private final LocationClient client;
    private LocationClientOption mOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener is refused and reported as false instead of being passed on.
        if (listener == null) return false;
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) client.unRegisterLocationListener(listener);
    }

    /** A new option applies from the next start. */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) return false;
        // The client is stopped before the option changes. After this call the caller must call
        // start again to get fixes.
        if (client.isStarted()) client.stop();
        client.setLocOption(option);
        return true;
    }

    /** High accuracy, Baidu coordinates, a fix every 3 s. */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached. Later calls return the same object, so a change a caller makes to
        // it shows up in every later call.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setCoorType(Utils.CoorType_BD09LL);
            mOption.setScanSpan(3000);
        }
        return mOption;
    }

    public void start() {
        if (!client.isStarted()) client.start();
    }

    public void stop() {
        if (client.isStarted()) client.stop();
    }
}
