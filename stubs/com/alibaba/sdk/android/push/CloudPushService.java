// Stand-in for the Aliyun push SDK's com.alibaba.sdk.android.push.CloudPushService: registration
// answers at once with a device id; no push server is reached (messages arrive as broadcasts to the
// app's MessageReceiver, see there).
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    private String deviceId;

    public void register(Context context, String appKey, String appSecret, CommonCallback callback) {
        if (appKey == null || appKey.isEmpty()) {
            callback.onFailed("10001", "appKey is empty");
            return;
        }
        // Every device gets the same id here, while Aliyun's SDK gives each device its own.
        deviceId = "device-" + context.getPackageName();
        callback.onSuccess(deviceId);
    }

    /** Null until register succeeded. */
    public String getDeviceId() {
        return deviceId;
    }
}
