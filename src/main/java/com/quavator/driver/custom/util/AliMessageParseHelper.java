/*
 * Turns a push message event into an order notice with two Gson passes over the same content. The
 * first pass reads it into the base notice model to get its type. Only for order notice types does
 * the second pass read it into the order notice model with its body. Syntax errors are logged and
 * yield null rather than throwing.
 */
package com.quavator.driver.custom.util;

import com.quavator.driver.custom.model.msg.NoticeModel;
import com.quavator.driver.custom.model.msg.NoticeOrderModel;
import com.quavator.tp.ali_plugin.AliMessageEvent;
import com.quavator.util.Dlog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 消息解析助手
 */

public class AliMessageParseHelper {
    public static final String TAG="AliMessageParseHelper";

    /**
     * 获取订单通知事件
     */
    public static NoticeOrderModel getOrderNoticeEvent(AliMessageEvent aliMsg)
    {
        // Handles only onMessage events with non-empty content, and getMethod() must not return
        // null. Every other case returns null, and so do bad JSON and non-order types.
        if (aliMsg.getMethod().equals("onMessage") ) {
            if( aliMsg.getContent()!=null && aliMsg.getContent().length()>0) {
                Gson gson = new Gson();
                NoticeModel noticeModel = null;
                try {
                    // The first pass reads only type to decide which model to parse into.
                    noticeModel = gson.fromJson(aliMsg.getContent(), NoticeModel.class);
                } catch (JsonSyntaxException e) {
                    // Only JsonSyntaxException is caught here; the event is dropped with a log
                    // line.
                    Dlog.e("JsonSyntaxException", "---msg:" + e.getMessage());
                }
                // A null here covers both a caught parse error and content that Gson reads as
                // null, such as a literal null.
                if (noticeModel == null) {
                    return null;
                }
                noticeModel.getType();
                if (noticeModel.isOrderNotice()) {
                    try {
                        // The second pass reads the same JSON again to fill the order body.
                        return gson.fromJson(aliMsg.getContent(), NoticeOrderModel.class);
                    } catch (JsonSyntaxException e) {
                        Dlog.e("JsonSyntaxException", "---msg:" + e.getMessage());
                    }
                }
            }
        }
        return null;
    }



}
