package com.amap.api.navi.enums;

/** Stand-in for AMap navigation's online car-hailing mode. */
public enum AMapNaviOnlineCarHailingType {
    NONE, PICKUP, TRANSPORT
}
