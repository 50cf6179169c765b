/*
 * Order kinds, each tied to a numeric code returned by getValue.
 */
package com.quavator.driver.enums;

public enum OrdersTypeEnum {
	/**
	 * The codes 2001, 2002, 2005 and 2006 have gaps, so they cannot be worked out from the
	 * ordinal.
	 */
	OUTSIDE_CHARTERED(2001),
	OUTSIDE_CARPOOLING(2002),
	INSIDE(2005),
	EXPRESS(2006);
	private final int value;
    private OrdersTypeEnum(int value) {
        this.value = value;
    }
    public int getValue() {
    	return value;
    }
}
