/*
 * Registers a Flutter MethodChannel under LOG_CHANNEL_NAME whose handler pulls tag and msg from
 * each call's arguments and acknowledges it.
 */
package com.quavator.driver.utils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class LogUtil {
    /**
     * Must equal the channel name used on the Dart side, or its calls never reach this handler.
     */
    public static final String LOG_CHANNEL_NAME = "com.quavator.driver.flutter.io/log";

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    /**
     * 注册日志通道，读取参数 tag、msg
     * */
    public static void registerLogger(BinaryMessenger messenger) {
        // Reads tag and msg for any method name.
        new MethodChannel(messenger, LOG_CHANNEL_NAME).setMethodCallHandler((call, result) -> {
            String tag = call.argument("tag");
            String msg = call.argument("msg");
            // Replies with a null success to every call, so the Dart-side future completes
            // normally.
            result.success(null);
        });
    }
}
