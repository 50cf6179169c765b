/*
 * Starts the push channel in two steps: the factory is set up with the application context, then
 * the push service registers with the app key and secret. Registration answers asynchronously, and
 * both outcomes are only logged; neither retries nor tells the caller.
 */
package com.quavator.tp.ali_plugin;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quavator.util.Dlog;

/**
 * Aliyun push channel of the app. init starts the channel; messages arrive at AliMessageReceiver,
 * which posts them on EventBus as AliMessageEvent.
 */
public class AliPlugin {
    public static final String TAG = "AliPlugin";

    public static void init(Context context, String appKey, String appSecret) {
        // The factory must be set up before getCloudPushService is asked for the service.
        PushServiceFactory.init(context.getApplicationContext());
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context.getApplicationContext(), appKey, appSecret, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device id is read only on success, once registration has finished.
                Dlog.d(TAG, "push channel registered, deviceId: " + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Dlog.e(TAG, "push channel failed: " + errorCode + " " + errorMessage);
            }
        });
    }
}
