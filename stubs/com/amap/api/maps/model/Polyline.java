package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AMap's Polyline: a line through points on the map. */
public class Polyline {
    private final AMap map;
    private final List<LatLng> points;
    private final int color;

    /**
     * Only the points and colour are carried over from the options; the width is dropped, unlike
     * AMap's Polyline, which keeps it and reports it through getWidth.
     */
    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
