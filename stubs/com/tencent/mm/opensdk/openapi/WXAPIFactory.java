// Stand-in for the WeChat open SDK's WXAPIFactory: no WeChat here, so a request is kept and never
// paid (no payment result comes back to the app).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    /** The requests sent to WeChat, oldest first. */
    public static final List<BaseReq> sent = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always returns true and does not keep the id, whereas the WeChat SDK registers
                // the app id with WeChat.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return true;
            }
        };
    }
}
