package com.amap.api.navi;

/** Stand-in for AMap's navigation page travel type. */
public enum AmapNaviType {
    DRIVER, WALK, RIDE, MOTORCYCLE
}
