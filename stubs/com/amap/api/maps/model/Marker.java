package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/** Stand-in for AMap's Marker: a point with an icon on the map. */
public class Marker {
    private final AMap map;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private boolean visible = true;
    private Object object;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
    }

    /**
     * Only stored; AMap also moves the marker.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only stored; AMap also hides or shows the marker.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
