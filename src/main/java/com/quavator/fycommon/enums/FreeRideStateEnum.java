/*
 * Ride states with codes 1 to 4, each with a label. instanceOf maps any other code, for example 0
 * or 5, to WAIT, the same result as code 1.
 */
package com.quavator.fycommon.enums;

/**
 * 顺风车状态
 */
public enum FreeRideStateEnum {

    WAIT(1, "已发布"), BEGIN(2, "进行中"), CANCEL(3, "已取消"), END(4, "已结束");

    private final int value;
    private final String valueName;

    private FreeRideStateEnum(int value, String valueName) {
        this.value = value;
        this.valueName = valueName;
    }

    public String getValueName() {
        return valueName;
    }

    public int getValue() {
        return value;
    }

    public static FreeRideStateEnum instanceOf(int state) {
        FreeRideStateEnum be;
        switch (state) {
            case 1:
                be = WAIT;
                break;
            case 2:
                be = BEGIN;
                break;
            case 3:
                be = CANCEL;
                break;
            case 4:
                be = END;
                break;
            default:
                be = WAIT;
                break;
        }
        return be;
    }

    /**
     * An overload that compares codes. It is chosen only when the argument's static type is this
     * enum, and null throws.
     */
    public boolean equals(FreeRideStateEnum state) {
        return value == state.getValue();
    }
}
