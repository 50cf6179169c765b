// Stand-in for the Aliyun push SDK's com.alibaba.sdk.android.push.MessageReceiver: the app declares a
// subclass in its manifest; a pushed message arrives as a broadcast with ACTION_MESSAGE and the extras
// below, and is handed to onMessage.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.alibaba.push2.action.MESSAGE_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only messages reach a callback here; Aliyun's receiver also reports notifications and
        // their opening.
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, new CPushMessage(intent.getStringExtra("msgId"),
                    intent.getStringExtra("title"), intent.getStringExtra("content")));
        }
    }

    protected abstract void onMessage(Context context, CPushMessage message);
}
