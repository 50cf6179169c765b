/*
 * Notice whose type comes from NoticeModel and whose body carries the order it concerns;
 * NoticeOrderHelper matches that body's id against the shown order.
 */
package com.quavator.driver.custom.model.msg;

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
