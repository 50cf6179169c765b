/*
 * Order types with numeric codes and display names.
 */
package com.quavator.fycommon.enums;

public enum OrdersTypeEnum {

    /**
     * 城际出行
     */
    OUTSIDE_CHARTERED(2001, "城际出行"),
    /**
     * 城内包车
     */
    INSIDE(2005, "城内出行"),
    /**
     * 机场接送
     */
    AIRPORT(2031, "机场接送"),
    /**
     * 包车接送机
     */
    TRANSFER(2401, "接送机"),
    /**
     * 顺风车
     */
    FREE_RIDE(2101,"顺风车"),
    OPTIMIZATION(2021,"星途专车"),
    /**
     * 出租车、旅游出行、尊享包车 (codes free in both enums)
     */
    TAXI(2003, "出租车"),
    TRAVEL(2004, "旅游出行"),
    BUSINESS(2007, "尊享包车");

    public final int value;
    /**
     * Display name field, separate from Enum.name(), which returns the constant's identifier.
     */
    public final String name;

    private OrdersTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue(){
        return value;
    }
    public String getName(){return name;}

    /**
     * Only five codes are mapped. Every other code, including TAXI, TRAVEL and BUSINESS's own
     * 2003, 2004 and 2007, falls to the default, so instanceOf(2003) gives OUTSIDE_CHARTERED.
     */
    public static OrdersTypeEnum instanceOf(int value){
        OrdersTypeEnum m;

        switch(value) {
            case 2005:
                m = INSIDE;
                break;
            case 2021:
                m = OPTIMIZATION;
                break;
            case 2031:
                m = AIRPORT;
                break;
            case 2401:
                m = TRANSFER;
                break;
            case 2101:
                m = FREE_RIDE;
                break;
            default:
                m = OUTSIDE_CHARTERED;
                break;
        }

        return m;
    }
}
