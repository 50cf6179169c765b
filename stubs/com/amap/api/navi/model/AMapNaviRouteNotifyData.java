package com.amap.api.navi.model;

/** Stand-in for AMap navigation's AMapNaviRouteNotifyData (a value the navigation engine reports; none is reported here). */
public class AMapNaviRouteNotifyData {
}
