/*
 * Integer codes that identify client terminals. Every value is a fixed literal except
 * ANDROID_DRIVER, which is read from EnvironmentAppConfig's terminal field when the class is first
 * initialized and stays fixed afterwards.
 */
package com.quavator.driver.custom.util;

import com.quavator.driver.custom.config.EnvironmentAppConfig;

public class TerminalConfig {

    /** 微信公众号 */
    public static final int WECHAT_PUB_ACCOUNT = 1;

    /** 安卓乘客端 */
    public static final int ANDROID_PASSENGER = 21;

    /** iOS乘客端 */
    public static final int IOS_PASSENGER = 22;

    /** WEB管理后台 */
    public static final int WEB_MANAGE = 31;

    /** 分享二维码 */
    public static final int SHARE_QR_CODE = 41;


    /** 微信小程序 */
    public static final int WECHAT_MINI_APP = 51;

    /** 携程即时  */
    public static final int CTRIP_INSTANT = 61;

    /** 携程预约  */
    public static final int CTRIP_TIMING = 62;

    /** 安卓商务端 */
    public static final int ANDROID_BUSINESS = 71;

    /** 安卓司机端 */
    public static final int ANDROID_DRIVER = EnvironmentAppConfig.getInstance().terminal;

}
