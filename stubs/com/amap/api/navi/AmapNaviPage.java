package com.amap.api.navi;

import android.content.Context;

/**
 * Stand-in for AMap's ready-made navigation page: no page exists here; it keeps the last request.
 */
public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
    }

    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
