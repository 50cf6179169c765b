/*
 * Maps address category codes 138 to 141 to constants. instanceOf returns TYPE_LOCATIONS for any
 * other code, for example 0.
 */
package com.quavator.fycommon.enums;

public enum AddressType{
    TYPE_HOME(138), TYPE_COMPANY(139), TYPE_HISTORY(140), TYPE_LOCATIONS(141);

    public Integer value;
    private AddressType(Integer value) {
        this.value = value;
    }
    public Integer getValue() {
        return value;
    }
    /**
     * setValue changes the code on the shared constant, but instanceOf matches fixed literals, so
     * lookups are unaffected.
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    public static AddressType instanceOf(int value){
        AddressType state = AddressType.TYPE_LOCATIONS;
        switch (value){
            case 138:
                state = TYPE_HOME;
                break;
            case 139:
                state = TYPE_COMPANY;
                break;
            case 140:
                state = TYPE_HISTORY;
                break;
            case 141:
                state = TYPE_LOCATIONS;
                break;
        }
        return state;
    }
}
