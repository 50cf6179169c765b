package com.amap.api.navi;

/** Stand-in for AMap's navigation page callback (the page is never shown here, so nothing calls it). */
public interface INaviInfoCallback {
}
