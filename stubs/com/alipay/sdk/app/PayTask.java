// Stand-in for the Alipay SDK's PayTask: no Alipay here, so every payment answers unpaid
// ("6001", cancelled) unless a test's own call sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayTask {
    /** The resultStatus the next payments answer; only a test's own call changes it. */
    public static String answer = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once without any screen, while Alipay's payV2 shows the payment flow and blocks.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new LinkedHashMap<>();
        result.put("resultStatus", answer);
        result.put("result", "9000".equals(answer) ? orderInfo : "");
        result.put("memo", "9000".equals(answer) ? "" : "用户中途取消");
        return result;
    }
}
