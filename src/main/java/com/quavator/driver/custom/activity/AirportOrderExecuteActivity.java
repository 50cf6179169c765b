/*
 * Adds only what differs from InsideOrderExecuteActivity: its own view binding, the title, the
 * request section and the note text. All the steps of the flow run in the parent.
 */
package com.quavator.driver.custom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.quavator.driver.custom.http.RequestFactory;
import com.quavator.driver.custom.model.AirportOrder;
import com.quavator.driver.custom.view.SliderRelativeLayoutButton;
import com.quavator.fycommon.enums.OrdersTypeEnum;
import com.quavator.ui.LoadingView;

/**
 * 机场订单执行页: 与城内订单同样的流程 (详情、地图与路线、导航、滑块各步、电话、卡片、通知), 在机场订单的请求上;
 * 用城内的布局, 卡片的备注栏写航班号.
 */
public class AirportOrderExecuteActivity extends InsideOrderExecuteActivity {

    TextView mActionCenter, mNavigationBtn, mNoteTv, mTimeContentTv, mLocationContentTv, mPersonContentTv,
            mPhoneContentTv, mDriverMoneyTv, mOrderIdTv;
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
        // This class's view fields are filled only by this binding, so setting mActionCenter must
        // come after it.
        new AirportOrderExecuteActivity_ViewBinding(this);
        mActionCenter.setText(OrdersTypeEnum.AIRPORT.getName());
    }

    public static Intent getIntent(Context context, AirportOrder item) {
        Intent intent = new Intent(context, AirportOrderExecuteActivity.class);
        intent.putExtra("orderModel", item);
        return intent;
    }

    @Override
    RequestFactory.OrderSection orderRequests() {
        return RequestFactory.AirportOrder;
    }

    @Override
    void initOrderInfoCard() {
        super.initOrderInfoCard();
        // Runs after the parent has filled the card, so only the note is replaced, with the string
        // from getFilghtNoStr.
        mNoteTv.setText(mDetailModel.getFilghtNoStr());
    }

    /**
     * Every click goes to the parent's onClick.
     */
    void onViewClicked(View view) {
        onClick(view);
    }
}
