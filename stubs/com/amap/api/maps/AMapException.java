package com.amap.api.maps;

/** Stand-in for AMap's map SDK exception (checked), thrown e.g. by AMapNavi.getInstance. */
public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
