package com.amap.api.maps;

/** Stand-in for AMap's UiSettings: keeps the flags. */
public class UiSettings {
    /**
     * Only stored; AMap shows or hides them.
     */
    private boolean zoomControls = true, compass, scaleControls;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }
}
