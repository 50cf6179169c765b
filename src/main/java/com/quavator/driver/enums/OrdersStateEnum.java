/*
 * Fixed order states, each tied to a numeric code that getValue returns, such as PAY giving 2105.
 */
package com.quavator.driver.enums;

public enum OrdersStateEnum {
	/**
	 * Codes run from 2101 to 2106 for the normal steps, and the cancel states sit apart at 2197 to
	 * 2199. Because of this, the code is not the ordinal: RESERVE has ordinal 0 but value 2101. No
	 * lookup from an int back to a constant is defined here.
	 */
	RESERVE(2101),
	MATCH(2102),
	ONCAR(2103),
	ARRIVE(2104),
	PAY(2105),
	RATED(2106),
	DRIVER_CANCEL(2197),
	REGISTERUSER_CANCEL(2198),
	MANAGER_CANCEL(2199);
	
	private final int value;
    private OrdersStateEnum(int value) {
        this.value = value;
    }
    public int getValue() {
    	return value;
    }
}
