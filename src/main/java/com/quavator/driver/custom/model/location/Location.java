/*
 * Mutable latitude and longitude pair; a new instance sits at 0, 0 until both setters are called.
 */
package com.quavator.driver.custom.model.location;

import java.io.Serializable;

/**
 * 司机位置
 */
public class Location implements Serializable {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
