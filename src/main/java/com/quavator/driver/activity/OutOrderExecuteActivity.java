/*
 * The screen keeps one current order, mItemModel, and this is the journey's own instance, so state
 * changes made here are also seen through JourneyManager. Each slide of the button posts the step
 * that follows the order's current state. The reply's state is copied in and pushed to
 * JourneyManager; then either the card is redrawn or the journey is recomputed and its next order
 * is shown. Every order shown first refreshes from the detail request, which redraws the card, the
 * markers and a driving route from the last known position to the target. Location updates from
 * the map keep mLatLng and MobileInfoManager current.
 */
package com.quavator.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.quavator.driver.R;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.custom.http.Callback;
import com.quavator.driver.custom.http.JsonParser;
import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.driver.custom.http.RequestFactory;
import com.quavator.driver.custom.model.JsonHolder;
import com.quavator.driver.custom.util.amap.overlay.DrivingRouteOverlay;
import com.quavator.driver.custom.view.SliderRelativeLayoutButton;
import com.quavator.driver.manager.JourneyManager;
import com.quavator.driver.manager.MobileInfoManager;
import com.quavator.driver.model.OrderJourneyModel;
import com.quavator.driver.model.OrderModel;
import com.quavator.driver.util.DriverConfig;
import com.quavator.driver.util.GdNavHelper;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.ui.LoadingView;
import com.quavator.util.DateUtil;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;

import okhttp3.Request;

/**
 * 行程执行: 按行程 (JourneyManager) 的顺序逐个执行订单, 每个订单的各步同城内订单执行页
 * (接乘客, 到达上车点, 乘客已上车, 乘客已到达). 一个订单接上车 (接人阶段) 或送达后, 重新算路并转到
 * 行程的下一个订单; 行程完成即关闭. 关闭时结果带 "data": 最后执行的订单号. 右上角打开排序页.
 */
public class OutOrderExecuteActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    /**
     * Request code for the sort page; onActivityResult acts only on results that carry this code.
     */
    public static final int REQUEST_SORT = 1101;

    TextView mActionCenter;
    EditText mAddressSearchEt;
    RelativeLayout mClearBtn;
    TextView mNavigationBtn;
    RelativeLayout mMapFrame;
    MapView mMapView;
    ImageButton mViewOnOffBtn;
    ImageButton mToTelBtn;
    ImageButton mLocationMyBtn;
    ImageButton mLocationToBtn;
    TextView mNoteTv;
    TextView mTimeContentTv;
    TextView mLocationContentTv;
    TextView mPersonContentTv;
    TextView mPhoneContentTv;
    RelativeLayout mOrderInfoV;
    TextView mDriverMoneyTv;
    View mAddressListV;
    ListView mAddressList;
    RelativeLayout mBeforeGetOnV;
    SliderRelativeLayoutButton mSliderProgressBtn;
    TextView mOrderIdTv;
    LoadingView mLoadingV;
    TextView mActionRight;

    private Unbinder unbinder;
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * The journey whose orders are executed, taken from JourneyManager or else from the intent; it
     * can stay null, and then showOrder keeps the given order object.
     */
    private OrderJourneyModel journeyModel;
    /**
     * 正在执行的订单 (行程内的那一份, 状态随各步更新)
     */
    private OrderModel mItemModel;
    /**
     * Last known driver position: null until a fix arrives or MobileInfoManager has one; route
     * search, the arrival distance check and the camera buttons all depend on it.
     */
    private LatLng mLatLng;

    public static Intent getIntent(Context context, OrderJourneyModel journeyModel, OrderModel orderModel) {
        Intent intent = getIntent(context, orderModel);
        intent.putExtra("journeyModel", journeyModel);
        return intent;
    }

    public static Intent getIntent(Context context, OrderModel orderModel) {
        Intent intent = new Intent(context, OutOrderExecuteActivity.class);
        intent.putExtra("orderModel", orderModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_order_execute);
        // The view fields, mMapView among them, are null until this binding runs, so it must come
        // before mMapView.onCreate and initMap.
        unbinder = new OutOrderExecuteActivity_ViewBinding(this);
        mMapView.onCreate(savedInstanceState);
        initMap();
        // A finished slide sends a step only once an order is set; each failure path later calls
        // resetSlider to bring the slider back.
        mSliderProgressBtn.setNextListener(new SliderRelativeLayoutButton.SliderStateNextListener() {
            @Override
            public void onRequestToNext() {
                if (mItemModel != null) {
                    requestNextState();
                }
            }
        });
        // The manager's journey is preferred so this screen and JourneyManager hold the same order
        // objects; the intent's journey is only a fallback.
        journeyModel = JourneyManager.getInstance().getJourneyModel();
        if (journeyModel == null) {
            journeyModel = (OrderJourneyModel) getIntent().getSerializableExtra("journeyModel");
        }
        // An order is required; without one the screen closes before any request is made.
        OrderModel order = (OrderModel) getIntent().getSerializableExtra("orderModel");
        if (order == null) {
            LetToastUtil.showLongToast(this, "数据有误");
            finish();
            return;
        }
        showOrder(order);
    }

    /**
     * 执行行程内的订单 (选择页给的是 OrderMapModel 副本, 按id取行程内的那一份)
     */
    private void showOrder(OrderModel order) {
        // Falls back to the given object when there is no journey or no order with the same id;
        // the loop does not stop early, so with duplicate ids the last match wins.
        mItemModel = order;
        if (journeyModel != null && journeyModel.getOrders() != null) {
            for (OrderModel o : journeyModel.getOrders()) {
                if (o.getId() == order.getId()) {
                    mItemModel = o;
                }
            }
        }
        // The result is rewritten for every order shown, so the caller always gets the id, as a
        // string, of the last order executed here.
        Intent data = new Intent();
        data.putExtra("data", String.valueOf(mItemModel.getId()));
        setResult(Activity.RESULT_OK, data);
        // Card, markers and route are drawn only when the detail reply arrives.
        requestOrderDetail();
    }

    private void initMap() {
        aMap = mMapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates every 2 × 1000 = 2000 ms.
        myLocationStyle.interval(2 * 1000);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Fixes can still arrive after the activity is destroyed; they are dropped then.
                if (location == null || isDestroyed()) {
                    return;
                }
                mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // The position is shared through MobileInfoManager, whose stored value seeds the
                // camera in initMap.
                MobileInfoManager.getInstance().setLatLng(mLatLng);
            }
        });
        // Until the first fix the shared position is used; if there is none, the camera stays
        // where it is and no route can be searched yet.
        mLatLng = MobileInfoManager.getInstance().getLatLng();
        if (mLatLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 16));
        }
    }

    /**
     * Runs asynchronously on the shared OkHttp client; the callback is built with parser() to turn
     * the body into JsonHolder<OrderModel>.
     */
    private void call(Request request, Callback<JsonHolder<OrderModel>> callback) {
        OKHttpClientHelper.getOkHttpClient().newCall(request).enqueue(callback);
    }

    private JsonParser<JsonHolder<OrderModel>> parser() {
        // Moshi needs the parameterized type built explicitly here, because the generic argument
        // of JsonHolder<OrderModel> is erased at runtime.
        JsonAdapter<JsonHolder<OrderModel>> adapter = OKHttpClientHelper.getInstance().getMOSHI()
                .adapter(Types.newParameterizedType(JsonHolder.class, OrderModel.class));
        return new JsonParser<>(adapter);
    }

    /**
     * 获取订单详情, 同步行程内订单
     */
    private void requestOrderDetail() {
        // Offline, nothing is fetched; the loading view is only hidden by a successful reply.
        if (!isConnected()) {
            return;
        }
        call(RequestFactory.OutOrder.getDOrderDetail(mItemModel.getId()), new Callback<JsonHolder<OrderModel>>(parser()) {
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(JsonHolder<OrderModel> jsonHolder) {
                if (jsonHolder == null || isDestroyed()) {
                    return;
                }
                if (jsonHolder.isSuccess() && jsonHolder.getResult() != null) {
                    mLoadingV.setVisibility(View.GONE);
                    // The fresh detail goes into the existing object through reset instead of
                    // replacing mItemModel, so the journey's list still refers to this same
                    // object.
                    mItemModel.reset(jsonHolder.getResult());
                    JourneyManager.getInstance().updateOneOrderState(mItemModel);
                    updateOrderView();
                } else {
                    LetToastUtil.showToast(OutOrderExecuteActivity.this, jsonHolder.getMessage());
                }
            }
        });
    }

    private void updateOrderView() {
        // isToEnd decides the phase: before boarding the title and search box point at the start,
        // after it at the end.
        mActionCenter.setText(mItemModel.isToEnd() ? "送乘客" : "接乘客");
        mOrderIdTv.setText(String.valueOf(mItemModel.getId()));
        mTimeContentTv.setText(DateUtil.getDateString(mItemModel.getGoDate()));
        mLocationContentTv.setText(mItemModel.getStartPoint());
        // Example: contacts "A" and 3 people shows "A 3人"; with empty contacts only "3人" is shown.
        mPersonContentTv.setText(StringUtils.isEmpty(mItemModel.getContacts()) ? mItemModel.getEmpNumber() + "人"
                : mItemModel.getContacts() + " " + mItemModel.getEmpNumber() + "人");
        mPhoneContentTv.setText(mItemModel.getTailNumber() == null ? "" : "尾号" + mItemModel.getTailNumber());
        mNoteTv.setText(mItemModel.getRequirement());
        mDriverMoneyTv.setText(StringUtils.getMoneyStr(mItemModel.getDriverMoney()) + "元");
        mAddressSearchEt.setText(mItemModel.isToEnd() ? mItemModel.getEndPoint() : mItemModel.getStartPoint());
        // The address box only shows the target here and cannot be edited.
        mAddressSearchEt.setEnabled(false);
        resetSlider();
        //上下车点和路线
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(new LatLng(mItemModel.getStartLat(), mItemModel.getStartLng()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_get_up)).zIndex(20));
        aMap.addMarker(new MarkerOptions().position(new LatLng(mItemModel.getEndLat(), mItemModel.getEndLng()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_get_off)).zIndex(20));
        // Without a position no route is searched; a route appears only when this method runs
        // again after a fix.
        if (mLatLng != null) {
            searchRoutePlan(mLatLng, getTargetLatLng());
        }
    }

    /**
     * 前往的地点: 上车前是上车点, 上车后是目的地
     */
    private LatLng getTargetLatLng() {
        if (mItemModel.isToEnd()) {
            return new LatLng(mItemModel.getEndLat(), mItemModel.getEndLng());
        }
        return new LatLng(mItemModel.getStartLat(), mItemModel.getStartLng());
    }

    /**
     * 滑块文字按订单当前状态
     */
    private void resetSlider() {
        // Any state other than these four leaves the slider text as it was.
        int state = mItemModel.getState();
        if (state == OrdersStateEnum.MATCH.getValue()) {
            mSliderProgressBtn.resetState("接乘客");
        } else if (state == OrdersStateEnum.COME.getValue()) {
            mSliderProgressBtn.resetState("到达上车点");
        } else if (state == OrdersStateEnum.READY_GO.getValue()) {
            mSliderProgressBtn.resetState("乘客已上车");
        } else if (state == OrdersStateEnum.ONCAR.getValue()) {
            mSliderProgressBtn.resetState("乘客已到达");
        }
        // The call button is shown only before the passenger is on board.
        mToTelBtn.setVisibility(mItemModel.isToEnd() ? View.GONE : View.VISIBLE);
    }

    /**
     * 订单的下一步
     */
    private void requestNextState() {
        // Offline, the slid button is put back instead of sending a step.
        if (!isConnected()) {
            resetSlider();
            return;
        }
        long id = mItemModel.getId();
        int state = mItemModel.getState();
        // Each state sends the request for its next step; the new state comes from the reply, not
        // from this code.
        if (state == OrdersStateEnum.MATCH.getValue()) {
            requestStep(RequestFactory.OutOrder.postTakePassenger(id));
        } else if (state == OrdersStateEnum.COME.getValue()) {
            LatLng start = new LatLng(mItemModel.getStartLat(), mItemModel.getStartLng());
            // Example: when the driver is closer to the start than DriverConfig.ARRIVE_START_DIS,
            // the step is sent at once with 0; when farther away or with no position, the driver
            // confirms first and 1 is sent.
            if (mLatLng != null && AMapUtils.calculateLineDistance(mLatLng, start) < DriverConfig.ARRIVE_START_DIS) {
                requestStep(RequestFactory.OutOrder.postReadyGo(0, id));
            } else {
                LetToastUtil.showAlert(this, "确认已到达指定上车点?", new Runnable() {
                    @Override
                    public void run() {
                        // The id is read when the dialog is confirmed, not when it was opened.
                        requestStep(RequestFactory.OutOrder.postReadyGo(1, mItemModel.getId()));
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling the dialog puts the slider back.
                        resetSlider();
                    }
                });
            }
        } else if (state == OrdersStateEnum.READY_GO.getValue()) {
            requestStep(RequestFactory.OutOrder.postDepart(id));
        } else if (state == OrdersStateEnum.ONCAR.getValue()) {
            requestStep(RequestFactory.OutOrder.postArrive(id));
        }
    }

    private void requestStep(Request request) {
        // The waiting view is hidden again on the failure path and on every reply path.
        showWaiting();
        call(request, new Callback<JsonHolder<OrderModel>>(parser()) {
            @Override
            public void onFailure(IOException e) {
                hideWaiting();
                resetSlider();
            }

            @Override
            public void onResponse(JsonHolder<OrderModel> jsonHolder) {
                hideWaiting();
                if (jsonHolder != null && jsonHolder.isSuccess() && jsonHolder.getResult() != null) {
                    // Only the state is taken from the reply; other fields stay as they were until
                    // the next detail request.
                    mItemModel.setState(jsonHolder.getResult().getState());
                    JourneyManager.getInstance().updateOneOrderState(mItemModel);
                    //接上车或送达后, 行程转到下一个订单
                    if (mItemModel.isToEnd() && JourneyManager.getInstance().getState() == JourneyManager.STATE_START
                            || mItemModel.isFinished()) {
                        toNextOrder();
                    } else {
                        updateOrderView();
                    }
                } else {
                    // A rejected step puts the slider back and reads the detail again, so the card
                    // matches the server's state.
                    resetSlider();
                    requestOrderDetail();
                    if (jsonHolder != null) {
                        LetToastUtil.showLongToast(OutOrderExecuteActivity.this, jsonHolder.getMessage());
                    }
                }
            }
        }.setNoShowMsg(true));
    }

    /**
     * 重新计算行程, 执行下一个订单; 没有下一个订单时行程完成
     */
    private void toNextOrder() {
        showWaiting();
        // The listener is registered before reset is called, so the route result is not missed
        // even if it is delivered at once.
        JourneyManager.getInstance().setJourneyManagerListener(new JourneyManager.JourneyManagerListener() {
            @Override
            public void onGetRoutSuccess() {
                // Cleared on success so that later journey recalculations no longer reach this
                // screen.
                JourneyManager.getInstance().setJourneyManagerListener(null);
                hideWaiting();
                // Once the route is recomputed, getNextOrder gives the order to run next; null
                // means none is left.
                OrderModel next = JourneyManager.getInstance().getNextOrder();
                if (next == null) {
                    LetToastUtil.showLongToast(OutOrderExecuteActivity.this, "行程已完成");
                    finish();
                } else {
                    showOrder(next);
                }
            }

            @Override
            public void onGetRoutFailed() {
                // On failure the screen stays on the current order, which already has its updated
                // state.
                hideWaiting();
            }
        });
        JourneyManager.getInstance().reset(journeyModel);
    }

    private void searchRoutePlan(LatLng from, LatLng to) {
        try {
            // One RouteSearch is created lazily and reused; its constructor can throw
            // AMapException, which is caught together with the query.
            if (routeSearch == null) {
                routeSearch = new RouteSearch(this);
                routeSearch.setRouteSearchListener(this);
            }
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(from.latitude, from.longitude),
                    new LatLonPoint(to.latitude, to.longitude));
            // Only a driving route is requested; the answer comes back asynchronously in
            // onDriveRouteSearched.
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""));
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The reply is asynchronous; a failed or empty result, or a destroyed activity, draws
        // nothing.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null
                && result.getPaths().size() > 0 && !isDestroyed()) {
            // Only the first path is drawn, with node icons hidden and a multi-coloured line, and
            // the camera is then fitted to the whole route.
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(this, aMap, result.getPaths().get(0),
                    result.getStartPos(), result.getTargetPos(), null);
            overlay.setNodeIconVisibility(false);
            overlay.setIsColorfulline(true);
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * Only driving routes are requested, so the bus, walk and ride callbacks have nothing to do.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    public void onViewClicked(View view) {
        // Until an order is set, every button on the screen does nothing.
        if (mItemModel == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.address_et:
                // The address list opens only when the box holds text.
                if (!TextUtils.isEmpty(mAddressSearchEt.getText())) {
                    mAddressListV.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.clear_btn:
                mAddressSearchEt.setText("");
                break;
            case R.id.navigation_btn:
                // Navigation always goes to the current target; with no position, the start is
                // passed as null.
                Poi end = new Poi(mAddressSearchEt.getText().toString(), getTargetLatLng(), "");
                GdNavHelper.getInstance().navPoint(mLatLng == null ? null : new Poi("", mLatLng, ""), end, this, null);
                break;
            case R.id.view_on_off_btn:
                mOrderInfoV.setVisibility(mOrderInfoV.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.to_tel_btn:
                // The passenger's virtual number is preferred and the mobile number is the
                // fallback; nothing is dialled when both are empty.
                String phone = TextUtils.isEmpty(mItemModel.getPassengerVirtualPhone()) ? mItemModel.getMobilePhone()
                        : mItemModel.getPassengerVirtualPhone();
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; no call is
                    // placed until the user starts it.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
                }
                break;
            case R.id.location_my_btn:
                if (mLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 16));
                }
                break;
            case R.id.location_to_btn:
                if (mLatLng != null) {
                    // Example: a 1000 px wide map frame gives 200 px padding around the box that
                    // holds both the driver and the target.
                    LatLngBounds bounds = new LatLngBounds.Builder().include(mLatLng).include(getTargetLatLng()).build();
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, mMapFrame.getWidth() / 5));
                }
                break;
            case R.id.action_right:
                // The sort page's answer arrives in onActivityResult under REQUEST_SORT.
                startActivityForResult(OrdersListSortActivity.getIntent(this, journeyModel), REQUEST_SORT);
                break;
        }
    }

    /**
     * 客服电话
     */
    public void onMServiceVClicked() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-12345")));
    }

    /**
     * 排序页返回: 带订单即执行该订单, 否则 (自动排序) 执行行程的下一个订单
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SORT && resultCode == Activity.RESULT_OK) {
            // data can be null; an order found in it is matched to the journey's own copy by id in
            // showOrder.
            OrderModel order = data == null ? null : (OrderModel) data.getSerializableExtra("orderModel");
            if (order == null) {
                // Without an order in the result, the journey's next order is used; if that is
                // null too, the current order stays on screen.
                order = JourneyManager.getInstance().getNextOrder();
            }
            if (order != null) {
                showOrder(order);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must receive the activity's resume, pause and destroy calls to start and
        // release its rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Bindings are released only after the map view is destroyed.
        unbinder.unbind();
    }
}
