package com.amap.api.maps.model;

/** Stand-in for AMap's CustomMapStyleOptions: keeps the chosen style. */
public class CustomMapStyleOptions {
    private boolean enable;
    private String styleId, styleDataPath, styleExtraPath;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleId(String styleId) {
        this.styleId = styleId;
        return this;
    }

    public CustomMapStyleOptions setStyleDataPath(String path) {
        this.styleDataPath = path;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraPath(String path) {
        this.styleExtraPath = path;
        return this;
    }
}
