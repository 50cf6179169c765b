/*
 * Collects driver-side settings: service type codes taken from OrdersTypeEnum, timing and distance
 * thresholds, and prompt texts.
 */
package com.quavator.driver.util;

import com.quavator.fycommon.enums.OrdersTypeEnum;

public class DriverConfig {

    /**
     * These are read from enum fields when the class initialises, so they are not compile-time
     * constants and cannot serve as switch case labels.
     */
    public static final int SERVICE_OUT = OrdersTypeEnum.OUTSIDE_CHARTERED.value;
    public static final int SERVICE_INT = OrdersTypeEnum.INSIDE.value;
    public static final int SERVICE_TAXI = OrdersTypeEnum.TAXI.value;
    public static final int SERVICE_BUSINESS = OrdersTypeEnum.BUSINESS.value;
    public static final int SERVICE_TRAVEL = OrdersTypeEnum.TRAVEL.value;

    /***
     * 订单准备阶段时长
     */
    public static final long ORDER_READY_TIME= 20*60*1000;

    public static final int ARRIVE_START_DIS=200;
    public static final int ARRIVE_END_DIS=200;

    //提示语言
    public static final String SPEAK_NEW_ROB="您有新的订单!";
    public static final String SPEAK_DISPATCH="平台已为您指派订单!";
    public static final String SPEAK_READY_GO="已到达约定地点，请等待乘客上车";
    public static final String SPEAK_ONCAR="接到乘客，风韵出行邀您共创无烟行驶!";
    public static final String SPEAK_ARRIVE="到达目的地，请提醒乘客带好随身物品";
    public static final String SPEAK_PAYED="已收到乘客付款!";


    public static final int PRICE_FINAL=1;

    public static final int UP_TRACK_TIME = 20;


}
