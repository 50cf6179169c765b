/*
 * Base notice that carries only an integer type, read from incoming push content so the type can
 * be checked before the full payload is parsed. The predicates group the codes: isOrderNotice
 * accepts 101 to 109 and 142, isMsgNotice accepts only 121, and isDriverUpdateNotice accepts only
 * 131. Subclasses add a typed body for each group.
 */
package com.quavator.driver.model.msg;

import java.io.Serializable;

public class NoticeModel implements Serializable {

    public static final String MODEL_KEY = "noticeModel";
    public static final String MSG_KEY = "message";

    //抢单提醒
    public static final int TYPE_ORDER_ROB = 101;
    //订单派单通知
    public static final int TYPE_ORDER_MAN = 102;
    //订单后台通知
    public static final int TYPE_ORDER_SYSTEM = 103;
    //抢单被抢通知
    public static final int TYPE_ORDER_ROBBED = 104;
    //取消单通知
    public static final int TYPE_ORDER_CANCEL = 105;
    //已支付订单通知
    public static final int TYPE_ORDER_PAYED = 106;
    //我取消订单通知
    public static final int TYPE_ORDER_MY_CANCEL = 107;
    //抢单成功通知
    public static final int TYPE_ROB_SUCCESS = 108;
    //抢班失败通知
    public static final int TYPE_ROB_FAILURE = 109;
    //文字消息
    public static final int TYPE_MESSAGE = 121;
    //车主信息变更
    public static final int TYPE_DRIVER_UPDATE = 131;
    //后台行程结束改价
    public static final int TYPE_END_CHANGE = 142;
    //IM消息
    public static final int TYPE_IM = 501;


    /**
     * Neither 4 nor 5 is matched by any of the predicates below.
     */
    public static final int TYPE_AD = 4;
    public static final int TYPE_LINK = 5;

    /**
     * Stays 0 when the JSON content has no type field, so none of the three predicates match.
     */
    private int type;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOrderNotice() {
        return type == TYPE_ORDER_ROB
                || type == TYPE_ORDER_MAN
                || type == TYPE_ORDER_SYSTEM
                || type == TYPE_ORDER_ROBBED
                || type == TYPE_ORDER_CANCEL
                || type == TYPE_ORDER_PAYED
                || type == TYPE_ORDER_MY_CANCEL
                || type == TYPE_ROB_SUCCESS
                || type == TYPE_ROB_FAILURE
                || type == TYPE_END_CHANGE;
    }

    public boolean isMsgNotice() {
        return type == TYPE_MESSAGE;
    }

    public boolean isDriverUpdateNotice() {
        return type == TYPE_DRIVER_UPDATE;
    }

    @Override
    public String toString() {
        // For type 105 this reads as MessageModel{type=105}.
        return "MessageModel{" +
                "type=" + type +
                '}';
    }


}
