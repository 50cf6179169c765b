/*
 * Replaces the parent's layout, its request section and its whole order card, and adds a state
 * line and a copy action for the order id; the step flow itself is the parent's. The card reads
 * most fields from mDetailModel but casts mItemModel to TransferOrder, so the screen expects the
 * TransferOrder that getIntent puts in the intent.
 */
package com.quavator.driver.custom.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.quavator.driver.custom.R;
import com.quavator.driver.custom.http.RequestFactory;
import com.quavator.driver.custom.model.TransferOrder;
import com.quavator.driver.custom.util.TerminalConfig;
import com.quavator.driver.custom.view.SliderRelativeLayoutButton;
import com.quavator.driver.util.CtripConfig;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.ui.LoadingView;
import com.quavator.util.DateUtil;
import com.quavator.util.LetToastUtil;

/**
 * 接送机订单执行页: 与城内订单同样的流程, 在接送机订单的请求上; 卡片另有来源、车型、航班、接送类型、终点与状态,
 * 点订单号复制它.
 */
public class TransferOrderExecuteActivity extends InsideOrderExecuteActivity {

    TextView mActionCenter, mNavigationBtn, mSourceTypeTv, mCarTypeTv, mNoteTv, mTimeContentTv, mTimeDelayTv,
            mLocationContentTv, mEndPointContentTv, mPersonContentTv, mDriverMoneyTv, mOrderIdTv, mFlightLabelTv,
            mUseCarTypeTv, mFlightNoTv, mOrderStateTv;
    ViewGroup mNavV;
    EditText mAddressSearchEt;
    RelativeLayout mClearBtn, mMapFrame, mOrderInfoV, mBeforeGetOnV;
    MapView mMapView;
    ImageButton mViewOnOffBtn, mToTelBtn, mLocationMyBtn, mLocationToBtn;
    View mAddressListV;
    ListView mAddressList;
    SliderRelativeLayoutButton mSliderProgressBtn;
    LoadingView mLoadingV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class's view fields stay null until this binding runs after the parent's onCreate.
        new TransferOrderExecuteActivity_ViewBinding(this);
    }

    public static Intent getIntent(Context context, TransferOrder item) {
        Intent intent = new Intent(context, TransferOrderExecuteActivity.class);
        intent.putExtra("orderModel", item);
        return intent;
    }

    @Override
    int layoutId() {
        return R.layout.activity_transfer_order_execute;
    }

    @Override
    RequestFactory.OrderSection orderRequests() {
        return RequestFactory.TransferOrder;
    }

    @Override
    void initOrderInfoCard() {
        // The parent's card code is not called; every field is set here.
        mOrderIdTv.setText(mItemModel.getId() + "");
        mTimeContentTv.setText(DateUtil.getDateString(mDetailModel.getGoDate()));
        // Example: a delay of 25 shows 航班延误25分钟; 0 or less leaves the line empty.
        int delay = ((TransferOrder) mItemModel).getDelayTime();
        mTimeDelayTv.setText(delay > 0 ? "航班延误" + delay + "分钟" : "");
        mLocationContentTv.setText(mDetailModel.getStartPoint());
        mEndPointContentTv.setText(mDetailModel.getEndPoint());
        // The passenger count is hidden on this card.
        mPersonContentTv.setVisibility(View.GONE);
        int terminal = mDetailModel.getTerminal();
        // Two terminal constants get a source label; any other terminal leaves the label empty.
        mSourceTypeTv.setText(terminal == TerminalConfig.CTRIP_INSTANT ? "携程即时用车"
                : terminal == TerminalConfig.CTRIP_TIMING ? "携程预约用车" : "");
        mCarTypeTv.setText(mDetailModel.getCarTypeStr());
        // A train trip changes both the label and the suffix of the service type.
        boolean train = mDetailModel.getUseType() == CtripConfig.UseType.TRAIN;
        mFlightLabelTv.setText(train ? "列车车次" : "航班号");
        mFlightNoTv.setText(mDetailModel.getFlightNo());
        // Example: PatternType.SEND on a train trip gives 送站; any other pattern on a flight gives
        // 接机.
        mUseCarTypeTv.setText((mDetailModel.getPatternType() == CtripConfig.PatternType.SEND ? "送" : "接") + (train ? "站" : "机"));
    }

    @Override
    void updateOrderViewState(OrdersStateEnum orderState) {
        // The parent's state handling runs first, then the state name is written to this layout's
        // own state line.
        super.updateOrderViewState(orderState);
        mOrderStateTv.setText(orderState.getDriverValueName());
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.order_id_v) { //复制订单号
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("orderId", String.valueOf(mItemModel.getId())));
            LetToastUtil.showToast(this, "订单号已复制");
        } else {
            // Every other click goes to the parent's handling.
            onClick(view);
        }
    }
}
