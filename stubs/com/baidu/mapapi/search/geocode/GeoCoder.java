// Stand-in for the Baidu Map SDK's GeoCoder: no geocoding service here, so no answer is given.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        return false;
    }
}
