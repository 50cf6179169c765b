package com.amap.api.maps.model;

import android.graphics.Typeface;

/** Stand-in for AMap's TextOptions: a text label on the map. */
public class TextOptions {
    String text;
    LatLng position;
    int fontSize, fontColor, backgroundColor, alignX, alignY;
    float zIndex;
    Typeface typeface;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions align(int x, int y) {
        alignX = x;
        alignY = y;
        return this;
    }

    public TextOptions fontSize(int size) {
        fontSize = size;
        return this;
    }

    public TextOptions fontColor(int color) {
        fontColor = color;
        return this;
    }

    public TextOptions backgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public TextOptions typeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
