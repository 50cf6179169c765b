package com.tencent.android.tpush;

import java.io.Serializable;

/** Stand-in for Tencent XG push: the result of a registration, with the device token. */
public class XGPushRegisterResult implements Serializable {
    private final String account;
    private final String token;

    public XGPushRegisterResult(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult{account=" + account + ", token=" + token + "}";
    }
}
