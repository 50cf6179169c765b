/*
 * Two order modes, each with a numeric code and a label. value is public and is also returned by
 * getValue.
 */
package com.quavator.fycommon.enums;

/**
 * 订单模式：
 */
public enum OrderModeEnum {

    /** 合乘 */
     CARPOOLING(1, "合乘"),
     /** 包车 */
     CHARTERED(2, "包车");

     public final int value;
    public final String name;

    private OrderModeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue(){
        return value;
    }
}
