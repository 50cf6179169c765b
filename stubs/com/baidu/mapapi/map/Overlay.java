// Stand-in for the Baidu Map SDK's Overlay.
package com.baidu.mapapi.map;

public class Overlay {
    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
