/*
 * Fixed integer codes for the terminal a request came from: public-account and mini-program
 * channels, back-office entry, QR-code sharing, scheduled and instant bookings, and the Android
 * and iOS apps.
 */
package com.quavator.driver.util;

/**
 * 来源终端类型
 */
public class TerminalConfig {
    public static final int WECHAT_PUB_ACCOUNT = 1;  //微信公众号
    public static final int WECHAT_MINI_APP = 51;  //微信小程序
    public static final int WEB_MANAGE = 31;  //后台录入
    public static final int SHARE_QR_CODE = 41;  //分享二维码
    public static final int CTRIP_TIMING = 62;  //携程预约用车
    public static final int CTRIP_INSTANT = 61;  //携程即时用车
    public static final int ANDROID_DRIVER = 15;
    public static final int ANDROID_PASSENGER = 21;
    public static final int ANDROID_BUSINESS = 71;
    public static final int IOS_PASSENGER = 22;
}
