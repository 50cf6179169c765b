package com.amap.api.navi.model;

/** Stand-in for AMap navigation's AimLessModeCongestionInfo (a value the navigation engine reports; none is reported here). */
public class AimLessModeCongestionInfo {
}
