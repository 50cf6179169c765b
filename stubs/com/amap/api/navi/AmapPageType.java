package com.amap.api.navi;

/** Stand-in for AMap's navigation page type. */
public enum AmapPageType {
    ROUTE, NAVI
}
