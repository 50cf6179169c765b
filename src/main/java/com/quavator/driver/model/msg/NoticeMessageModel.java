/*
 * Notice payload for text messages: the type inherited from NoticeModel plus a MessageModel body,
 * carried together as one serializable object.
 */
package com.quavator.driver.model.msg;

import com.quavator.driver.model.MessageModel;

import java.io.Serializable;

/**
 * 消息通知
 */
public class NoticeMessageModel extends NoticeModel implements Serializable {

    private MessageModel body;

    public MessageModel getBody() {
        return body;
    }

    public void setBody(MessageModel body) {
        this.body = body;
    }
}
