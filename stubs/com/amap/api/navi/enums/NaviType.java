package com.amap.api.navi.enums;

/** Stand-in for AMap navigation's NaviType. */
public class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;
}
