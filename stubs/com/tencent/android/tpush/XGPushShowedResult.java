/*
 * Unlike the XG SDK, no getters are offered; fields are package-private.
 */
package com.tencent.android.tpush;

import java.io.Serializable;

/** Stand-in for Tencent XG push: a notification the push service has shown. */
public class XGPushShowedResult implements Serializable {
    final int notifactionId;
    final String title;
    final String content;
    final String customContent;

    public XGPushShowedResult(int notifactionId, String title, String content, String customContent) {
        this.notifactionId = notifactionId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult{id=" + notifactionId + ", title=" + title + ", content=" + content + "}";
    }
}
