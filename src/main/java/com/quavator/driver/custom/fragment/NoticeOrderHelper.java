/*
 * Keeps one lazily inflated notice view, attached to the activity's content view while an order is
 * shown and detached when hidden. mOrder holds the shown order, and isShowing is judged by whether
 * the view has a parent. A later showOrderNotice reuses the view, replaces its text and queues a
 * spoken notice. Closing by button or by a matching result goes through hide, which detaches the
 * view and reports to NoticeManager; onDestroy only detaches, without that report.
 */
package com.quavator.driver.custom.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavator.driver.custom.R;
import com.quavator.driver.custom.manager.NoticeManager;
import com.quavator.driver.custom.model.OrderModel;
import com.quavator.driver.custom.model.OrderModelDetail;
import com.quavator.driver.custom.model.msg.NoticeModel;
import com.quavator.driver.custom.model.msg.NoticeOrderModel;
import com.quavator.driver.custom.util.spech.BaiduSpeechHelper;
import com.quavator.util.LetToastUtil;

/**
 * 新订单通知条: shown over the native screen for one order at a time (read aloud as an order
 * notice). It closes on its close button or when the grab result for its order arrives (104 taken
 * by another driver, 108 grabbed, 109 failed); closing tells {@link NoticeManager#onHide()} so that
 * the next order follows after the interval.
 */
public class NoticeOrderHelper {

    private final Activity mActivity;
    private View mNoticeV;
    private TextView mNoticeTitleTv;
    private TextView mOrderPointTv;
    private OrderModel mOrder;

    public NoticeOrderHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean isShowing() {
        return mNoticeV != null && mNoticeV.getParent() != null;
    }

    public void showOrderNotice(OrderModel order) {
        // Dropped without effect when the order is null or the activity is finishing or destroyed,
        // so nothing is inflated or spoken then.
        if (order == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (mNoticeV == null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            // Inflated with the content view as parent only for layout params and not attached
            // here; attaching happens below, and only when the view has no parent.
            mNoticeV = LayoutInflater.from(mActivity).inflate(R.layout.view_order_notice, content, false);
            mNoticeTitleTv = mNoticeV.findViewById(R.id.notice_title_tv);
            mOrderPointTv = mNoticeV.findViewById(R.id.order_point_tv);
            mNoticeV.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
        mOrder = order;
        mNoticeTitleTv.setText(order.getTypeName() + "新订单");
        mOrderPointTv.setText(order.getStartPoint() + " → " + order.getEndPoint());
        // If a notice is already showing, the view stays attached and only its text changes, so a
        // new order replaces the old one in place.
        if (mNoticeV.getParent() == null) {
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mNoticeV);
        }
        BaiduSpeechHelper.getInstance(mActivity).addSpeak(BaiduSpeechHelper.TYPE_ORDER_NOTICE,
                "新订单，从" + order.getStartPoint() + "到" + order.getEndPoint());
    }

    public void onNoticeResult(NoticeOrderModel model) {
        String msg;
        if (model.getType() == NoticeModel.TYPE_ORDER_ROBBED) {
            msg = "订单已被其他司机抢走";
        } else if (model.getType() == NoticeModel.TYPE_ROB_SUCCESS) {
            msg = "抢单成功";
        } else if (model.getType() == NoticeModel.TYPE_ROB_FAILURE) {
            msg = "抢单失败";
        } else {
            return;
        }
        LetToastUtil.showLongToast(mActivity, msg);
        OrderModelDetail body = model.getBody();
        // A result with no body closes whatever notice is showing, and a result with a body closes
        // only the notice for that order id. The toast is shown in either case.
        if (isShowing() && (body == null || body.getId() == mOrder.getId())) {
            hide();
        }
    }

    private void hide() {
        removeView();
        NoticeManager.getInstance().onHide();
    }

    private void removeView() {
        if (isShowing()) {
            ((ViewGroup) mNoticeV.getParent()).removeView(mNoticeV);
        }
        // Cleared on every removal, including onDestroy, so no result can match an order after its
        // view is gone.
        mOrder = null;
    }

    public void onDestroy() {
        removeView();
    }
}
