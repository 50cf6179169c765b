// Stand-in for the Baidu Map SDK's GeoCoder: no geocoding service here, so a reverse lookup answers
// (on the main thread, as the SDK does) with empty address parts.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener l = listener;
        if (l == null) return false;
        new Handler(Looper.getMainLooper()).post(() -> l.onGetReverseGeoCodeResult(new ReverseGeoCodeResult()));
        return true;
    }
}
