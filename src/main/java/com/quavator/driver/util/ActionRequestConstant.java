/*
 * Holds the request codes that activities pass to startActivityForResult and compare in their
 * result callbacks. The codes are grouped by purpose: picking points and contacts, billing and
 * payment, shifts, system settings screens, and tests.
 */
package com.quavator.driver.util;

/**
 * @Summary: startActivityForResult请求枚举类
 */

public class ActionRequestConstant {
    /**
     * action请求统一设置，方便管理
     */
    public static final int REQUEST_START_POINT = 101;//起点
    public static final int REQUEST_END_POINT = 102;//终点
    public static final int REQUEST_LEAVE_MESSAGE = 103;//留言
    public static final int REQUEST_CONTACT = 104;//联系人
    public static final int REQUEST_USER_INFO = 105;//个人信息
    public static final int REQUEST_BILLING = 106;//计费
    public static final int REQUEST_PAYED = 107;//支付完成
    public static final int REQUEST_TO_PAY = 108;//支付
    public static final int REQUEST_TO_SHIFT_D = 109;//新司导班
    /**
     * Every code here stays below 65536, the largest being 10005, which keeps them inside the
     * 16-bit range that support-library activities accept.
     */
    public static final int REQUEST_RECOMMEND_BOARD_ADDRESS_START = 10004;//推荐上车点
    public static final int REQUEST_RECOMMEND_BOARD_ADDRESS_ARRIVE = 10005;//推荐下车点
    public static final int REQUEST_SELECT_SHIFT = 295;//选择要开的班次
    /**
     * 0x120 is 288 in decimal, so it does not collide with the other codes here.
     */
    public static final int REQUEST_INSTALL_SETTINGS = 0x120;
    public static final int REQUEST_TO_ROB_SHIFT = 110;//抢班去动态班


    /**
     * 设置页
     */
    public static final int REQUEST_PERMISSION_SETTING = 1001;//appSetting
    public static final int LOCATION_SERVICE_SETTING = 1002;
    public static final int NOTIFICATION_SETTING = 1003;


    /**
     * 测试用
     */
    public static final int REQUEST_ACTION_A = 10001;
    public static final int REQUEST_ACTION_B = 10002;
    public static final int REQUEST_ACTION_C = 10003;


    public ActionRequestConstant() {
    }

}
