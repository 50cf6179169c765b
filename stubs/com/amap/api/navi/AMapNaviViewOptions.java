package com.amap.api.navi;

/** Stand-in for AMap navigation's view options. */
public class AMapNaviViewOptions {
    private boolean screenAlwaysBright = true;
    private Boolean settingMenuEnabled = false;

    public void setScreenAlwaysBright(boolean bright) {
        screenAlwaysBright = bright;
    }

    public void setSettingMenuEnabled(Boolean enabled) {
        settingMenuEnabled = enabled;
    }

    public boolean isSettingMenuEnabled() {
        return Boolean.TRUE.equals(settingMenuEnabled);
    }
}
