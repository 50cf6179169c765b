/*
 * Order states keyed by numeric codes from 2000 to 2301, each with a display label. instanceOf
 * maps a code back to its constant and returns RESERVE for any unlisted code, such as 2200.
 */
package com.quavator.fycommon.enums;

public enum OrdersStateEnum {

	/**
	 * ONCAR (2103) and CONFIRM_INCAR (2300) share a label but are separate states with separate
	 * codes.
	 */
	AUDITING(2000, "审核中"), AUDIT_NO_PASS(2002, "审核未通过"), PREPAY(2100,
			"预付款"), RESERVE(2101, "预定"), MATCH(2102, "已安排司机"), ONCAR(2103, "乘客已上车"), ARRIVE(
			2104, "已到达"), PAY(2105, "已支付"), RATED(2106,"已评价"), COME(2121, "司机来接"), READY_GO(2130,
			"等待乘客上车"), ADVANCES(2140, "平台垫付"), SYSTEM_CANCEL(2196, "系统取消"), DRIVER_CANCEL(
			2197, "司机取消"), REGISTERUSER_CANCEL(2198, "乘客取消"), MANAGER_CANCEL(2199,
			"后台取消"),ORDER_NOPAY(2201,"待支付"),CONFIRM_INCAR(2300,
			"乘客已上车"), CONFIRM_ARRIVE(2301, "乘客已到达");

	private final int value;
	private final String valueName;

	private OrdersStateEnum(int value, String valueName) {
		this.value = value;
		this.valueName = valueName;
	}

    /**
     * Driver-facing label in which only MATCH is renamed. For code 2102 this returns 已接单, while
     * getValueName returns 已安排司机.
     */
    public String getDriverValueName() {
        String name = valueName;
        if(value == MATCH.value){
            name = "已接单";
        }
        return name;
    }

    public String getValueName() {
		return valueName;
	}

	public int getValue() {
		return value;
	}

	public static OrdersStateEnum instanceOf(int state) {
		OrdersStateEnum be;
		switch (state) {
			case 2000:
				be = AUDITING;
				break;
			case 2100:
				be = PREPAY;
				break;
			case 2101:
				be = RESERVE;
				break;
			case 2002:
				be = AUDIT_NO_PASS;
				break;
			case 2102:
				be = MATCH;
				break;
			case 2103:
				be = ONCAR;
				break;
			case 2104:
				be = ARRIVE;
				break;
			case 2105:
				be = PAY;
				break;
			case 2106:
				be = RATED;
				break;
			case 2121:
				be = COME;
				break;
			case 2130:
				be = READY_GO;
				break;
			case 2300:
				be = CONFIRM_INCAR;
				break;
			case 2301:
				be = CONFIRM_ARRIVE;
				break;
			case 2140:
				be = ADVANCES;
				break;
			case 2196:
				be = SYSTEM_CANCEL;
				break;
			case 2197:
				be = DRIVER_CANCEL;
				break;
			case 2198:
				be = REGISTERUSER_CANCEL;
				break;
			case 2199:
				be = MANAGER_CANCEL;
				break;
			case 2201:
				be = ORDER_NOPAY;
				break;
			default:
				be = RESERVE;
				break;
		}
		return be;
	}

	/**
	 * Compares codes as an overload of Object.equals, so a null argument throws.
	 */
	public boolean equals(OrdersStateEnum state) {
		return value == state.getValue();
	}

}
