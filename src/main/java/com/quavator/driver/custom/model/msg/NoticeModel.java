/*
 * Carries a notification's integer type code and sorts it into categories. The constants list the
 * known codes, one mutable field holds the current code, and the three boolean checks group it as
 * an order notice, a broadcast message or a driver update. The class implements Serializable, and
 * MODEL_KEY and MSG_KEY are string keys it exposes for carrying data.
 */
package com.quavator.driver.custom.model.msg;

import java.io.Serializable;

/**
 * 消息通知模型
 */
public class NoticeModel implements Serializable {

    public static final String MSG_KEY = "message";
    /** 数据载体的 key */
    public static final String MODEL_KEY = "noticeModel";

    /** 消息类型 -- 系统公告 */
    public static final int TYPE_AD                     = 4;
    /** 消息类型 -- 分享信息 */
    public static final int TYPE_LINK                   = 5;
    /** 消息类型 -- 即时聊天消息 */
    public static final int TYPE_IM                     = 501;
    /** 消息类型 -- 自由抢单 */
    public static final int TYPE_ORDER_ROB              = 101;
    /** 消息类型 -- 智能派单*/
    public static final int TYPE_ORDER_MAN              = 102;
    /** 消息类型 -- 系统派单 */
    public static final int TYPE_ORDER_SYSTEM           = 103;
    /** 消息类型 -- 抢单成功 */
    public static final int TYPE_ORDER_ROBBED           = 104;
    /** 消息类型 -- 订单取消 */
    public static final int TYPE_ORDER_CANCEL           = 105;
    /** 消息类型 -- 订单支付完成 */
    public static final int TYPE_ORDER_PAYED            = 106;
    /** 消息类型 -- 我要取消 */
    public static final int TYPE_ORDER_MY_CANCEL        = 107;
    /** 消息类型 -- 抢单成功 */
    public static final int TYPE_ROB_SUCCESS            = 108;
    /** 消息类型 -- 抢单失败 */
    public static final int TYPE_ROB_FAILURE            = 109;
    /** 消息类型 -- 乘客信息更新 */
    public static final int PASSENGER_INFO_UPDATE       = 111;
    /** 消息类型 -- 消息广播 */
    public static final int TYPE_MESSAGE                = 121;
    /** 消息类型 -- 车主信息更新 */
    public static final int TYPE_DRIVER_UPDATE          = 131;
    /** 消息类型 -- 用车结束通知 */
    public static final int TYPE_END_CHANGE             = 142;

    /** 消息类型 */
    private int type;

    /**
     * A new instance has type 0, which matches no constant, so all three checks return false until
     * setType is called.
     */
    public NoticeModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 是否是订单消息通知 */
    public boolean isOrderNotice(){
        // True for each code from 101 to 109, and for 111 and 142. For example, type 121 returns
        // false here and true in isMsgNotice. Codes 4, 5, 501 and 131 match none of the order
        // codes either.
        return type == TYPE_ORDER_ROB || type == TYPE_ORDER_MAN || type == TYPE_ORDER_SYSTEM
                || type == TYPE_ORDER_ROBBED || type == TYPE_ORDER_CANCEL || type == TYPE_ORDER_PAYED
                || type == TYPE_ORDER_MY_CANCEL || type == TYPE_ROB_SUCCESS || type == TYPE_ROB_FAILURE
                || type == PASSENGER_INFO_UPDATE || type == TYPE_END_CHANGE;
    }

    /** 是否是普通消息通知 */
    public boolean isMsgNotice() {
        return type == TYPE_MESSAGE;
    }

    /** 是否是车主信息更新 */
    public boolean isDriverUpdateNotice() {
        return type == NoticeModel.TYPE_DRIVER_UPDATE;
    }

    @Override
    public String toString() {
        // The label reads MessageModel rather than the class name, and only the type is included.
        return "MessageModel{" +
                "type=" + type +
                '}';
    }
}
