package com.amap.api.maps.model;

/** Stand-in for AMap's MyLocationStyle. */
public class MyLocationStyle {
    private long interval = 1000;
    private int type;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }
}
