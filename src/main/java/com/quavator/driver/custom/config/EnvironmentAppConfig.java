/*
 * Keeps the server root, the service keys and the terminal code as final fields of one lazily
 * created instance. A separate static factory builds the log service setup.
 */
package com.quavator.driver.custom.config;

import android.content.Context;

import com.quavator.tp.ali_log.AliLogConfig;

/**
 * 运行环境配置: the server the app talks to and the keys of the services it starts. One instance;
 * {@link #isOut} chooses the "out" build's keys.
 */
public class EnvironmentAppConfig {

    /** 是否为外部(out)版本 */
    public static boolean isOut = false;

    private static EnvironmentAppConfig sInstance;

    /** 接口根地址 */
    public final String baseUrl = "http://driver.example:80/fy-driver/";
    /**
     * The key fields read isOut when the instance is built, so isOut must be set before the first
     * getInstance; changing it later does not alter them.
     */
    public final String aliAppKey = isOut ? "YOUR_OUT_ALI_APP_KEY" : "YOUR_ALI_APP_KEY";
    public final String aliSecretKey = isOut ? "YOUR_OUT_ALI_SECRET_KEY" : "YOUR_ALI_SECRET_KEY";
    public final String buglyAppId = isOut ? "YOUR_OUT_BUGLY_APP_ID" : "YOUR_BUGLY_APP_ID";
    /** 终端类型: 安卓司机端 */
    public final int terminal = 15;

    /**
     * synchronized so two concurrent first calls cannot create two instances.
     */
    public static synchronized EnvironmentAppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new EnvironmentAppConfig();
        }
        return sInstance;
    }

    /** 阿里云日志服务的配置 */
    public static AliLogConfig getAliLogConfig(Context context) {
        // Unlike the instance fields, this reads isOut again on every call.
        return new AliLogConfig(context, "cn-hangzhou.log.aliyuncs.com", "fy-driver",
                isOut ? "driver-out-log" : "driver-log");
    }
}
