/*
 * Carries an order detail as event data together with an int notice type and a notification id.
 * The constructor stores the type and hands the order to the base class through setObjData.
 */
package com.quavator.driver.custom.message;

import com.quavator.driver.custom.model.OrderModelDetail;
import com.quavator.driver.custom.model.msg.NoticeModel;
import com.quavator.fycommon.base.BaseEvent;

public class OrderNoticeEvent extends BaseEvent<OrderModelDetail> {
    /**
     * The constructor never sets notifactionId, so it stays 0 until setNotifactionId is called.
     */
    private int type,notifactionId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    public void setNotifactionId(int notifactionId) {
        this.notifactionId = notifactionId;
    }

    public OrderNoticeEvent(int type, OrderModelDetail item) {
        setType(type);
        setObjData(item);
    }

    // 105 and 107 are the cancel-type notice codes
    public boolean isCancelNotice(){
        // True only for these two NoticeModel types; every other type value, including 0, gives
        // false.
        return type == NoticeModel.TYPE_ORDER_CANCEL || type == NoticeModel.TYPE_ORDER_MY_CANCEL;
    }
}
