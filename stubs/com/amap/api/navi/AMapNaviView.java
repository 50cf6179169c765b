package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

/**
 * Stand-in for AMap's navigation view: a plain view that draws nothing. Its settings menu is pressed
 * with {@link #clickSettingMenu()} (only when the options enable it).
 */
public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMap.OnMapTouchListener touchListener;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These lifecycle calls do nothing here, unlike AMap's navigation view, which must receive
     * them to create, resume, pause and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setOnMapTouchListener(AMap.OnMapTouchListener listener) {
        touchListener = listener;
    }

    /**
     * Does nothing here, unlike AMap's view, which returns the map to following the car.
     */
    public void recoverLockMode() {
    }

    /** The settings button of the navigation view. */
    public void clickSettingMenu() {
        if (listener != null && options.isSettingMenuEnabled()) listener.onNaviSetting();
    }
}
