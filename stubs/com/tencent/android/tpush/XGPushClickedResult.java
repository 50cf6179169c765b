/*
 * Only the action type and custom content are kept; the XG SDK's class also carries message id,
 * title and content.
 */
package com.tencent.android.tpush;

import java.io.Serializable;

/** Stand-in for Tencent XG push: a shown notification the user opened (0) or cleared (2). */
public class XGPushClickedResult implements Serializable {
    private final long actionType;
    private final String customContent;

    public XGPushClickedResult(long actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult{actionType=" + actionType + ", customContent=" + customContent + "}";
    }
}
