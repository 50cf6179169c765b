package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's CoordinateConverter: converts Baidu (BD-09) coordinates to AMap's GCJ-02 with
 * the published BD-09 offset formula; other sources are taken as GCJ-02 already.
 */
public class CoordinateConverter {
    public enum CoordType {BAIDU, MAPBAR, GPS, MAPABC, SOSOMAP, ALIYUN, GOOGLE}

    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private CoordType from = CoordType.GPS;
    private LatLng source;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        source = latLng;
        return this;
    }

    public LatLng convert() {
        if (source == null) return null;
        // Non-Baidu sources come back unchanged here, while AMap's converter also shifts GPS
        // (WGS-84) points to GCJ-02.
        if (from != CoordType.BAIDU) return source;
        double x = source.longitude - 0.0065, y = source.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
