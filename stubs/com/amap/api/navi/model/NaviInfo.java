package com.amap.api.navi.model;

/** Stand-in for AMap navigation's NaviInfo (a value the navigation engine reports; none is reported here). */
public class NaviInfo {
}
