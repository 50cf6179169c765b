package com.amap.api.maps.model;

/** Stand-in for AMap's Text overlay. */
public class Text {
    private final String text;
    private final LatLng position;

    public Text(TextOptions options) {
        text = options.text;
        position = options.position;
    }

    public String getText() {
        return text;
    }

    public LatLng getPosition() {
        return position;
    }
}
