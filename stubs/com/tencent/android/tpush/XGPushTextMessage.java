/*
 * Unlike the XG SDK, content has no getter here.
 */
package com.tencent.android.tpush;

import java.io.Serializable;

/** Stand-in for Tencent XG push: a pass-through (text) message. */
public class XGPushTextMessage implements Serializable {
    private final String content;
    private final String customContent;

    public XGPushTextMessage(String content, String customContent) {
        this.content = content;
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage{content=" + content + ", customContent=" + customContent + "}";
    }
}
