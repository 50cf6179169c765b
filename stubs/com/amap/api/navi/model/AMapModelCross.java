package com.amap.api.navi.model;

/** Stand-in for AMap navigation's AMapModelCross (a value the navigation engine reports; none is reported here). */
public class AMapModelCross {
}
