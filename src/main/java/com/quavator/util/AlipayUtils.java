/*
 * Runs payV2 on a pool thread, since it blocks until the payment finishes, then posts the answer
 * back to the UI thread with zero delay.
 */
package com.quavator.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.quavator.fycommon.R;
import com.quavator.fycommon.base.SuperActivity;

import org.json.JSONObject;

import java.util.Map;

/**
 * Alipay payment: the signed order string goes to Alipay off the main thread (the screen's waiting
 * dialog shows meanwhile), and Alipay's answer
 * ({resultStatus, result, memo}; "9000" is paid) reaches the screen as
 * onResponse(R.id.alipay_order_pay, json) on the main thread.
 */
public class AlipayUtils {

    public static void payMoney(final Activity activity, final String orderInfo, final SuperActivity.MyCallback cback) {
        // onRequest runs first, on the caller's thread, so the waiting state shows before the pool
        // thread starts.
        cback.onRequest();
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                // true asks the SDK to show its own loading view during the payment.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // The answer map becomes one JSON object, so the callback receives a single
                // string.
                final String json = new JSONObject(result).toString();
                GlobalThreadManager.runInUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cback.onResponse(R.id.alipay_order_pay, json);
                    }
                }, 0);
            }
        });
    }
}
