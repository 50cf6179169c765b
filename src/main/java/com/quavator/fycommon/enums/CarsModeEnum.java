/*
 * Two dispatch modes, codes 1 and 2, each with a display label. instanceOf maps unknown codes,
 * such as 3, to CARPOOLING.
 */
package com.quavator.fycommon.enums;

/**
 * 发车模式：
 */
public enum CarsModeEnum {

    /** 合乘 */
     CARPOOLING(1, "合乘"),
     /** 包车 */
     CHARTERED(2, "包车");

     public final int value;
    /**
     * Display label field, distinct from Enum.name(), which still returns the constant's
     * identifier such as CARPOOLING.
     */
    public final String name;

    private CarsModeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue(){
        return value;
    }


    public static CarsModeEnum instanceOf(int value){
        CarsModeEnum enums;

        switch(value) {
             case 1:
                enums = CARPOOLING;
                break;
            case 2:
                enums = CHARTERED;
                break;
            default:
                enums = CARPOOLING;
                break;
        }

        return enums;
    }
}
