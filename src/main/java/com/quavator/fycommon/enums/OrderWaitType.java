/*
 * Countdown modes with codes 1 to 3 and an alias each. instanceOf starts from INSTANT_WAIT and
 * keeps it for any code other than 2 or 3.
 */
package com.quavator.fycommon.enums;

public enum OrderWaitType {

	INSTANT_WAIT(1, "立即读秒"),
	SUBSCRIBE_WAIT(2, "预约读秒"),
	NO_WAIT(3, "不读秒");
	
	private int value;
	
	private String alias;

	OrderWaitType(int value, String alias) {
		this.value = value;
		this.alias = alias;
	}

	public int getValue(){
		return value;
	}

	public String getAlias() { return alias;}

	public static OrderWaitType instanceOf(int value){
		OrderWaitType waitType = INSTANT_WAIT;
		switch (value){
			case 1:
				waitType = INSTANT_WAIT;
				break;
			case 2:
				waitType = SUBSCRIBE_WAIT;
				break;
			case 3:
				waitType = NO_WAIT;
				break;
		}
		return waitType;
	}

}
