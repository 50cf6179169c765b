/*
 * Driver registration states with codes 0, 1, 2 and 4, each with a label. instanceOf falls back to
 * NORMAL for unknown codes, so 3 maps to NORMAL.
 */
package com.quavator.fycommon.enums;

/**
 * 报名状态
 */
public enum FreeRideDriverStateEnum {

    NORMAL(0, "正常"), SUBMIT(1, "待审核"), OFF(2, "审核未通过"), STOP(4, "停运");

    private final int value;
    private final String valueName;

    private FreeRideDriverStateEnum(int value, String valueName) {
        this.value = value;
        this.valueName = valueName;
    }

    public String getValueName() {
        return valueName;
    }

    public int getValue() {
        return value;
    }

    public static FreeRideDriverStateEnum instanceOf(int state) {
        FreeRideDriverStateEnum be;
        switch (state) {
            case 0:
                be = NORMAL;
                break;
            case 1:
                be = SUBMIT;
                break;
            case 2:
                be = OFF;
                break;
            case 4:
                be = STOP;
                break;
            default:
                be = NORMAL;
                break;
        }
        return be;
    }

    /**
     * This overloads rather than overrides Object.equals and compares codes. It is picked only
     * when the argument's static type is this enum, and a null argument throws
     * NullPointerException.
     */
    public boolean equals(FreeRideDriverStateEnum state) {
        return value == state.getValue();
    }
}
