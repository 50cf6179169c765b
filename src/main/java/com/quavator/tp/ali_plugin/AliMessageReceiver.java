/*
 * Turns each pushed message into an AliMessageEvent and posts it on the default EventBus.
 */
package com.quavator.tp.ali_plugin;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the Aliyun push messages (declared in the manifest) and hands them to the app on EventBus.
 */
public class AliMessageReceiver extends MessageReceiver {
    @Override
    protected void onMessage(Context context, CPushMessage message) {
        // Only the message content is forwarded; the message's title and other fields are dropped.
        EventBus.getDefault().post(new AliMessageEvent("onMessage", message.getContent()));
    }
}
