/*
 * Shared constants: coordinate-type strings for Baidu map requests, plus EARTH_WEIGHT, a public,
 * non-final five-value float array whose entries any caller can change.
 */
package com.quavator.service;

public class Utils {
    /**
     * 百度经纬度坐标系
     */
    public final static String CoorType_BD09LL = "bd09ll";
    /**
     * 百度墨卡托坐标系
     */
    public final static String CoorType_BD09MC = "bd09";
    /**
     * 国测局坐标系
     */
    public final static String CoorType_GCJ02 = "gcj02";

    public static float[] EARTH_WEIGHT = new float[]{0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

}
