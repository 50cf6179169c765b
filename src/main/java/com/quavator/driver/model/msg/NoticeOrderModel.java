/*
 * Order notice: the inherited type plus an OrderModelDetail body, built by AliMessageParseHelper
 * once the type passes isOrderNotice.
 */
package com.quavator.driver.model.msg;

import com.quavator.driver.custom.model.OrderModelDetail;

import java.io.Serializable;

/**
 * 订单通知
 */
public class NoticeOrderModel extends NoticeModel implements Serializable {

    private OrderModelDetail body;

    public OrderModelDetail getBody() {
        return body;
    }

    public void setBody(OrderModelDetail body) {
        this.body = body;
    }
}
