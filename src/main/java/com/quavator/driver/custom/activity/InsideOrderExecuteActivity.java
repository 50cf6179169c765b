/*
 * Runs a single order for a driver on an AMap map with built-in turn-by-turn navigation. It reads
 * the order from the launching intent, waits for permissions, then loads the order detail and
 * moves the order through its states as the driver pushes the slider. Each state change is posted
 * through OkHttp and parsed by Moshi into a JsonHolder. On success, mDetailModel and mItemModel
 * are updated together, along with the slider label, the navigation target, and the route and
 * camera on the map. Location updates, EventBus order notices and push messages feed the same path
 * by refreshing the detail or prompting the driver. The map view must be created in onCreate
 * before initData runs, because initMap, the markers and the route callbacks all share the one
 * aMap instance.
 */
package com.quavator.driver.custom.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.R;
import com.quavator.driver.base.GaodeNavBaseActivity;
import com.quavator.driver.custom.fragment.NavSettingDialog;
import com.quavator.driver.custom.fragment.NoticeOrderHelper;
import com.quavator.driver.custom.http.Callback;
import com.quavator.driver.custom.http.JsonParser;
import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.driver.custom.http.RequestFactory;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.driver.custom.manager.NoticeManager;
import com.quavator.driver.custom.message.OrderNoticeEvent;
import com.quavator.driver.custom.model.JsonHolder;
import com.quavator.driver.custom.model.OrderModel;
import com.quavator.driver.custom.model.OrderModelDetail;
import com.quavator.driver.custom.model.msg.NoticeModel;
import com.quavator.driver.custom.model.msg.NoticeOrderModel;
import com.quavator.driver.custom.util.AliMessageParseHelper;
import com.quavator.util.Dlog;
import com.quavator.driver.custom.util.amap.AmapStyleHelper;
import com.quavator.driver.custom.util.amap.overlay.DrivingRouteOverlay;
import com.quavator.driver.custom.util.spech.BaiduSpeechHelper;
import com.quavator.driver.custom.view.SliderRelativeLayoutButton;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.tp.ali_plugin.AliMessageEvent;
import com.quavator.ui.LoadingView;
import com.quavator.util.AnimationFactory;
import com.quavator.util.DateUtil;
import com.quavator.util.DensityUtils;
import com.quavator.util.LetToastUtil;
import com.quavator.util.PermissionUtil;
import com.quavator.util.StringUtils;
import com.google.gson.Gson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsideOrderExecuteActivity extends GaodeNavBaseActivity implements RouteSearch.OnRouteSearchListener, View.OnClickListener {

    /**
     * 各组件
     */
    private boolean startNotNeedTip, endNotNeedTip;
    private Toolbar mToolbar;
    private TextView mActionCenter;
    private RelativeLayout mMapFrame, mBeforeGetOnV, mOrderInfoV, mNavTitleV, mClearBtn, mAddressListV;

    private ImageButton mLocationMyBtn;
    private ImageButton mLocationToBtn;
    private ImageButton mViewOnOffBtn, mToTelBtn;
    private FrameLayout mServicePhoneBtn;
    private TextView mNavigationBtn, mOrderIdTv, mTimeContentTv, mPhoneContentTv, mLocationContentTv, mPersonContentTv,
            mNoteTv, mDriverMoneyTv;
    private EditText mAddressEt;
    private ListView mAddressList;
    private LinearLayout mBottomV;
    private SliderRelativeLayoutButton mSliderProgressBtn;
    private LoadingView mLoadingV;
    /**
     * 高德地图
     */
    private MapView mAmapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * 高德导航地图
     */
    private AMapNaviView mNaviView;
    private RouteSearch routeSearch;
    private DriveRouteResult mDriveRouteResult;
    /**
     * Kept so that later refreshes move the existing markers instead of adding new ones. Every
     * path that clears the map sets them back to null, so the next addStartAndEndMarker call
     * recreates them together with their text labels.
     */
    private Marker upMarker, offMarker;
    /**
     * 当前位置
     */
    private LatLng mLatLng;
    /**
     * 起点
     */
    private LatLng startPoint;
    /**
     * 终点
     */
    private LatLng endPoint;
    /**
     * nextGoLatLng is the point that navigation should head for in the current state. lastGoLatLng
     * is the point the running navigation was started for. updateNaviData compares the two to
     * decide whether to recalculate, and onNaviCancel resets lastGoLatLng to null.
     */
    private LatLng nextGoLatLng, lastGoLatLng;
    //----------------------------
    OrderModel mItemModel;
    /**
     * Set only from a successful detail response. While it is null, the slider triggers a new
     * detail request instead of a state change, and most map and navigation steps are skipped.
     */
    OrderModelDetail mDetailModel;

    /**
     * Becomes true only in onInitNaviSuccess. calculateDriveRoute refuses to run until then, so a
     * route request made too early shows a toast instead of reaching the navigation engine.
     */
    private boolean initNavSuccess;

    private BaseAdapter addressAdapter;
    /**
     * The same helper is handed to the shared NoticeManager here and again in every onResume, so
     * notices reach this screen whenever it is in front.
     */
    private NoticeOrderHelper noticeOrderHelper;

    /**
     * Must run after setContentView, because NoticeOrderHelper is built with this activity as its
     * context.
     */
    private void initNoticeOrderHelper() {
        noticeOrderHelper = new NoticeOrderHelper(this);
        NoticeManager.getInstance().setNoticeOrderHelper(noticeOrderHelper);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order model is read from the intent before anything else, because initData and every
        // request later use mItemModel.
        getIntentData();
        Dlog.d(TAG, "onCreate");
        setContentView(layoutId());
        initView();
        // The map view gets the saved state before initMap calls getMap, which only happens later,
        // inside initData.
        mAmapView.onCreate(savedInstanceState);
        //显示内置导航
        initNav(savedInstanceState);
        initListener();
        initNoticeOrderHelper();
        // Data loading waits until checkPermissions grants access, so a denied permission leaves
        // the screen without an order and the map uninitialised.
        delayLoad(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
            }
        });
    }

    /**
     * 初始化内置导航频道
     *
     * @param savedInstanceState
     */
    private void initNav(Bundle savedInstanceState) {
        // The navigation view fills the inherited mAMapNaviView field and routes its callbacks to
        // this activity. The setting menu is enabled so that its button reaches onNaviSetting and
        // opens the strategy dialog.
        mAMapNaviView = findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setScreenAlwaysBright(false);
        options.setSettingMenuEnabled(true);
        mAMapNaviView.setViewOptions(options);
        mAMapNaviView.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                //点击地图设置定时还原
                mHandler.removeCallbacks(recoverRun);
                // Each touch cancels the pending recoverRun and schedules it again 8000 ms later,
                // so recoverRun runs only once the driver has stopped touching the map for eight
                // seconds.
                mHandler.postDelayed(recoverRun, 8 * 1000);
            }
        });
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // This flag gates calculateDriveRoute. Until the engine reports success, no route is
        // calculated.
        initNavSuccess = true;
    }

    /**
     * 确认关闭导航
     *
     * @return
     */
    @Override
    public boolean onNaviBackClick() {
        // Stops the navigation and hides its view, then leaves navigation through onExitNavi.
        // Returning true tells the view that the back click has been handled.
        onNaviCancel();
        onExitNavi();
        return true;
    }

    @Override
    public void onNaviCancel() {
        // Hiding the view also makes updateNaviData treat navigation as closed. Clearing
        // lastGoLatLng means the next updateNaviData call with navigation needed starts a fresh
        // calculation instead of comparing against an old target.
        mAMapNavi.stopNavi();
        mAMapNaviView.setVisibility(View.GONE);
        lastGoLatLng = null;
    }

    /**
     * 算路成功回调
     *
     * @param ids 路径id数组
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // The waiting indicator shown in calculateDriveRoute is hidden here. The navigation view
        // is then revealed and real GPS guidance starts on the calculated route.
        hideWaiting();
        mAMapNaviView.setVisibility(View.VISIBLE);
        mAMapNavi.startNavi(NaviType.GPS);
    }

    /**
     * 计算两点之间的路线
     */
    private void calculateDriveRoute() {
        // Two preconditions: the engine has finished initialising, and the target is known. A
        // target with a zero latitude or longitude counts as missing, which includes an order that
        // has no coordinates.
        if (!initNavSuccess) {
            Dlog.e(TAG, "---导航尚未初始化");
            LetToastUtil.showLongToast(this, "导航尚未初始化");
            return;
        }
        if (nextGoLatLng == null || nextGoLatLng.latitude == 0 || nextGoLatLng.longitude == 0) {
            LetToastUtil.showLongToast(this, "导航目标为空");
            return;
        }
        // The target is recorded before calculating, so a later updateNaviData can tell whether
        // the destination has moved since navigation started.
        lastGoLatLng = nextGoLatLng;
        // On first use the strategy is built from the four final flags below: avoid congestion on,
        // the other three off. A choice made in the settings dialog replaces the whole array and
        // is kept for the rest of this screen.
        if (navSetting == null) {
            navSetting = new boolean[4];
            //躲避拥堵
            navSetting[0] = congestion;
            //躲避高速
            navSetting[1] = avoidHighSpeed;
            //避免收费
            navSetting[2] = cost;
            //高速优先
            navSetting[3] = highSpeed;
        }
        // If strategyConvert throws, strategy stays 0 and showWaiting is skipped. The route is
        // still requested with that default.
        int strategy = 0;
        try {
            //最后一个参数为true时代表多路径，否则代表单路径
            strategy = mAMapNavi.strategyConvert(navSetting[0], navSetting[1], navSetting[2], navSetting[3], false);
            showWaiting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //起点
        sList.clear();
        // The current fix is used as the start only when both coordinates are positive. Otherwise
        // the start list is left empty when the route is requested.
        if (mLatLng != null && mLatLng.latitude > 0 && mLatLng.longitude > 0) {
            NaviLatLng beginLatLng = new NaviLatLng(mLatLng.latitude, mLatLng.longitude);
            sList.add(beginLatLng);
        }

        //终点
        eList.clear();
        NaviLatLng endLatLng = new NaviLatLng(nextGoLatLng.latitude, nextGoLatLng.longitude);
        eList.add(endLatLng);

        //途经点
        if (mWayPointList != null) {
            // Waypoints are always cleared, so each calculation goes directly from the start to
            // the single end point.
            mWayPointList.clear();
        }

        //计算路线，方式为驾车
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }

    /**
     * The four strategy flags passed to strategyConvert, in this order: avoid congestion, avoid
     * highways, avoid tolls, prefer highways. The array stays null until the first route is
     * calculated or the dialog supplies one.
     */
    private boolean[] navSetting;

    /**
     * Applies the strategy array chosen in the dialog and recalculates at once, so the running
     * navigation switches to the new strategy.
     */
    private NavSettingDialog.NavSelectorListener navSelectorListener = new NavSettingDialog.NavSelectorListener() {
        @Override
        public void onNavSettingUpdate(boolean[] strategys) {
            navSetting = strategys;
            LetToastUtil.showLongToast(InsideOrderExecuteActivity.this, "重新计算导航路线");
            calculateDriveRoute();
        }
    };

    /**
     * 显示导航设置框
     */
    private NavSettingDialog navSettingDialog;

    /**
     * The dialog is created once and reused, and its listener is attached only at creation.
     */
    private void showSettingDialog() {
        if (navSettingDialog == null) {
            navSettingDialog = new NavSettingDialog(this);
            navSettingDialog.setListener(navSelectorListener);
        }
        navSettingDialog.show();
    }

    @Override
    public void onNaviSetting() {
        // Reached through the settings button of the navigation view, which initNav enables.
        super.onNaviSetting();
        showSettingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings screen the permissions are checked again, and the order
        // loads once they are granted.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            checkPermissions();
        }
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            switch (requestCode) {
                // Any OK result is passed on as OK before the switch. 106 reloads the detail and
                // 107 closes this screen. Other request codes do nothing more.
                case 106:
                    requestOrderDetail();
                    break;
                case 107:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Dlog.d(TAG, "onResume");
        if (mAmapView != null) {
            mAmapView.onResume();
            // Reapplies the route search and the delayed camera fit when the screen returns.
            // Before the detail has loaded, this only schedules the camera move.
            toResetMapStatus();
        }
        // Points the shared NoticeManager back at this screen's helper each time the screen comes
        // to the front.
        NoticeManager.getInstance().setNoticeOrderHelper(noticeOrderHelper);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAmapView != null)
            mAmapView.onPause();
        // Saves the mobile info each time the screen leaves the foreground. In this activity, its
        // location is updated by every location callback.
        MobileInfoManager.getInstance().saveMobileInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery and clears the shared NoticeManager. The pending camera reset is
        // then removed and its Runnable dropped, so no delayed call touches the map after it is
        // destroyed.
        unRegEvenBus();
        NoticeManager.getInstance().onDestroy();
        mHandler.removeCallbacks(resetMap);
        resetMap = null;
        if (mAmapView != null)
            mAmapView.onDestroy();
    }

    //----------------------------------------------消息监听-------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrder(OrderNoticeEvent orderNoticeEvent) {
        // Only notices for the order on screen are handled. A cancel notice shows the cancel
        // alert, and the detail is still reloaded for every matching notice, cancel or not.
        if (mItemModel != null && orderNoticeEvent != null && orderNoticeEvent.getObjData() != null) {
            if (mItemModel.getId() == orderNoticeEvent.getObjData().getId()) { //订单消息
                if (orderNoticeEvent.isCancelNotice()) { //取消回报
                    onOrderCancel(mItemModel);
                }
                requestOrderDetail();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliMessageEvent event) {
        // Parses the push message into a typed notice. A new-order notice goes to NoticeManager.
        // Grab results go to the helper. A destination change prompts the driver. Every other
        // parsed type reloads the detail, and a message that fails to parse is ignored.
        Dlog.printJson(TAG, event.getContent(), event.getMethod());
        NoticeOrderModel noticeOrderModel = AliMessageParseHelper.getOrderNoticeEvent(event);//解析
        if (noticeOrderModel != null) {
            if (noticeOrderModel.getType() == NoticeModel.TYPE_ORDER_ROB && noticeOrderModel.getBody() != null) {
                NoticeManager.getInstance().onNotice(noticeOrderModel.getBody());
            } else if (noticeOrderModel.getType() == NoticeModel.TYPE_ROB_SUCCESS ||
                    noticeOrderModel.getType() == NoticeModel.TYPE_ROB_FAILURE ||
                    noticeOrderModel.getType() == NoticeModel.TYPE_ORDER_ROBBED
            ) {
                if (noticeOrderHelper != null) {
                    noticeOrderHelper.onNoticeResult(noticeOrderModel);
                }
            } else if (noticeOrderModel.getType() == NoticeModel.TYPE_END_CHANGE && noticeOrderModel.getBody() != null) {
                // The spoken alert plays for any destination-change notice. The confirmation
                // dialog appears only when the notice is for the order on screen, and accepting it
                // reloads the detail. resetDetail then replaces endPoint, and updateNaviData sees
                // the new target and recalculates.
                OrderModelDetail detailModel = noticeOrderModel.getBody();
                BaiduSpeechHelper.getInstance(MyApp.mApp).speak("订单目的地已修改，请及时调整路线");
                if (detailModel != null && mDetailModel != null && mDetailModel.getId() == detailModel.getId()) {
                    LetToastUtil.showAlert(this, "目的地位置已改至" + detailModel.getEndPoint() + ",是否更新订单导航位置?", new Runnable() {
                        @Override
                        public void run() {
                            requestOrderDetail();
                        }
                    }, null);
                }
            } else {
                // Every other notice type, such as a state change pushed from the server, simply
                // refreshes the whole detail.
                requestOrderDetail();
            }
        }
    }

    /**
     * Guarded so that repeated initData calls, as on each new intent, register this activity only
     * once.
     */
    private void regEvenBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegEvenBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    //------------------------------------初始化数据----------------------------------------------------

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntentData();
        // The order before leaves no pick-up point, arrival prompts or markers to the new one.
        startPoint = null;
        endPoint = null;
        startNotNeedTip = false;
        endNotNeedTip = false;
        upMarker = null;
        offMarker = null;
        // Clearing the map removes the old markers, labels and route overlay. initData then reruns
        // initMap and loads the new order's detail.
        if (aMap != null) aMap.clear();
        initData();
    }

    private void getIntentData() {
        // The extra is written under the same key by the static getIntent below. A missing extra
        // leaves mItemModel null, and initData then closes the screen.
        mItemModel = (OrderModel) getIntent().getSerializableExtra("orderModel");
    }

    private void initData() {
        // EventBus is registered only once data loading starts, so no notices arrive while
        // permissions are still being asked for.
        regEvenBus();
        if (mItemModel == null) {
            LetToastUtil.showLongToast(this, "数据有误");
            finish();
            return;
        }
        //初始化地图
        initMap();
        //获取订单详情
        requestOrderDetail();
    }

    /**
     * Bound to the main looper, so the delayed camera reset and recoverRun both run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

    };
    /**
     * Fits the camera to the points that matter in the current state. For example, in COME with a
     * fix, a pick-up point and a destination, the list is [fix, start, end]. Removing end leaves
     * two points, so the camera animates to their bounds, padded by a fifth of the map frame
     * width. With only the fix, the camera zooms to level 16 on it. With no points, the camera
     * does not move.
     */
    private Runnable resetMap = new Runnable() {
        @Override
        public void run() {
            changeMapCenter();
            List<LatLng> latLngList = new ArrayList<>();
            if (mLatLng != null) {
                latLngList.add(mLatLng);
            }
            if (mDetailModel != null) {
                if (startPoint != null) {
                    latLngList.add(startPoint);
                }
                if (endPoint != null) {
                    latLngList.add(endPoint);
                }
                //等待上车,没有目的地点
                if (OrdersStateEnum.COME.getValue() == mDetailModel.getState()) {
                    // While heading to the pick-up, the destination is left out of the view.
                    // Removing a point that was never added changes nothing.
                    latLngList.remove(endPoint);
                } else if (OrdersStateEnum.ONCAR.getValue() == mDetailModel.getState()) { //已上车,无起点
                    if (mLatLng != null)
                        latLngList.remove(startPoint);

                }
            }
            // Two or more points form bounds. A single point cannot form useful bounds, so it is
            // centred at zoom 16 instead.
            if (latLngList.size() >= 2) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < latLngList.size(); i++) {
                    builder.include(latLngList.get(i));
                }
                LatLngBounds bounds = builder.build();
                changeMapCamera(bounds);
            } else if (latLngList.size() == 1) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngList.get(0), 16));
            }
        }
    };

    /**
     * 初始化地图
     */
    private void initMap() {
        // The map is fetched only once, but the location style, custom style and listener are
        // reapplied on every call, including after each new intent.
        if (aMap == null) {
            aMap = mAmapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The blue location dot refreshes every 2000 ms, and each refresh calls the listener
        // below.
        myLocationStyle.interval(2 * 1000);//多长时间刷新一次位置，单位 ms
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        AmapStyleHelper helper = AmapStyleHelper.getInstance(getApplicationContext());
        // The custom style is applied only when its offline style files are present. Otherwise the
        // default map style stays.
        if (helper.checkOfflineResources()) {
            String STYLE_ID_AFTERNOON = "a5ba61821c7d71bca6bca5c7a7115ae0";
            CustomMapStyleOptions options = new CustomMapStyleOptions()
                    .setEnable(true)
                    .setStyleId(STYLE_ID_AFTERNOON)
                    .setStyleDataPath(helper.getBASE_FILENAME())
                    .setStyleExtraPath(helper.getEXTRA_FILENAME());
            aMap.setCustomMapStyle(options);
        }

        // Each fix updates mLatLng and the shared MobileInfoManager even before the order has
        // loaded. The arrival prompts then fire at most once per order. For example, in COME a fix
        // 150 m from the pick-up speaks once and sets startNotNeedTip. A later fix at 120 m stays
        // silent, because onNewIntent is the only place the flag is reset.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location == null || isDestroyed()) {
                    return;
                }
                mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                MobileInfoManager.getInstance().setLatLng(mLatLng);

                if (mDetailModel == null) return;
                //若已达到指定地点,提示
                if (mDetailModel.getState() == OrdersStateEnum.COME.getValue() && startPoint != null && !startNotNeedTip) {
                    // The straight-line distance is in metres, so 200 means a 200 m radius around
                    // the point.
                    if (AMapUtils.calculateLineDistance(mLatLng, startPoint) < 200) {
                        startNotNeedTip = true; //不再检测
                        BaiduSpeechHelper.getInstance(InsideOrderExecuteActivity.this).addStateSpeak("即将到达乘客约定地点");
                    }
                }
                if (mDetailModel.getState() == OrdersStateEnum.ONCAR.getValue() && endPoint != null && !endNotNeedTip) {
                    if (AMapUtils.calculateLineDistance(mLatLng, endPoint) < 200) {
                        endNotNeedTip = true; //不再检测
                        BaiduSpeechHelper.getInstance(InsideOrderExecuteActivity.this).addStateSpeak("即将到达目的地");
                    }
                }
            }
        });
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);
        LatLng latLng = MobileInfoManager.getInstance().getLatLng();

        // The camera opens at the last known position, kept from earlier sessions, at zoom 16
        // before the first fix. Only a positive longitude counts as a position.
        if (latLng != null && latLng.longitude > 0) {
            mLatLng = latLng;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    /**
     * 获取订单详情
     */
    private void requestOrderDetail() {
        // With no connection it returns silently and shows no message, so the loading view stays
        // until a later refresh succeeds.
        if (!isConnected()) {
            return;
        }
        final long orderId = mItemModel.getId();
        Request request = orderRequests().getDOrderDetail(orderId);

        // Every request in this screen parses its body into JsonHolder<OrderModelDetail> through
        // the shared Moshi instance.
        Type type = Types.newParameterizedType(JsonHolder.class, OrderModelDetail.class);
        JsonAdapter<JsonHolder<OrderModelDetail>> jsonAdapter = OKHttpClientHelper.getInstance().getMOSHI().adapter(type);
        Callback<JsonHolder<OrderModelDetail>> callback = new Callback<JsonHolder<OrderModelDetail>>(new JsonParser<>(jsonAdapter)) {
            @Override
            public void onFailure(IOException e) {
                hideWaiting();
            }

            @Override
            public void onResponse(JsonHolder<OrderModelDetail> jsonHolder) {
                if (jsonHolder == null) {
                    Dlog.e("Callback", "---requestOrderDetail jsonHolder == null");
                    return;
                }
                Dlog.e("Callback", "---requestOrderDetail jsonHolder:" + new Gson().toJson(jsonHolder));
                // The loading view is hidden only on the first success. A zero id from the server
                // is replaced by the requested id, and resetDetail then overwrites the id with
                // mItemModel's id in any case.
                if (jsonHolder.isSuccess()) {
                    mLoadingV.setVisibility(View.GONE);
                    mDetailModel = jsonHolder.getResult();
                    if (mDetailModel != null && mDetailModel.getId() == 0) {
                        mDetailModel.setId(orderId);
                    }
                    resetDetail();
                } else {
                    LetToastUtil.showToast(InsideOrderExecuteActivity.this, jsonHolder.getMessage());
                }
            }
        };
        OKHttpClientHelper.getOkHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * Request code passed to the app settings screen. onActivityResult uses it to run
     * checkPermissions again on return.
     */
    public static final int REQUEST_PERMISSION_SETTING = 111; //授权设置的标示

    /**
     * Every entry must be granted before initData runs.
     */
    private String[] permissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * When all permissions are granted, the order loads at once. Below API 23, permissions are
     * granted at install, so the order loads even if the check fails. On API 23 and above, only
     * the missing ones are requested, and the result comes back in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        if (PermissionUtil.checkPermissions(this, permissions)) {
            initData();
        } else {
            List<String> needRequestPermissonList = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 23 && isNeedRequestPermissions(needRequestPermissonList, permissions)) {
                String[] requestPermissionsArr = new String[needRequestPermissonList.size()];
                requestPermissionsArr = needRequestPermissonList.toArray(requestPermissionsArr);
                requestPermissions(requestPermissionsArr, 0);
            } else if (Build.VERSION.SDK_INT < 23) {
                initData();
            }
        }
    }

    /**
     * Fills permissionsList with every entry not yet granted and reports whether any were found. A
     * null or empty input adds nothing and returns false.
     */
    private boolean isNeedRequestPermissions(List<String> permissionsList, String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                addPermission(permissionsList, permissions[i]);
            }
        }
        return permissionsList.size() > 0;
    }

    private void addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
        }
    }

    /**
     * Counts denied results and results for which no rationale may be shown. If all results are
     * granted, the order loads. If every result is denied and at least one has no rationale, the
     * driver is sent to the settings screen or the activity closes. For example, 3 requested and 3
     * denied, one of them marked "don't ask again", opens the dialog. 3 requested and 2 denied
     * asks again through checkPermissions.
     */
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;
        int errorCount = 0;
        int errorDontAlertCount = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                errorCount++;
                hasPermissionDismiss = true; //有权限没有通过
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                errorDontAlertCount++;
            }
        }
        if (!hasPermissionDismiss) { //权限都申请了
            initData();
        } else {
            // The positive button opens this app's settings with REQUEST_PERMISSION_SETTING.
            // Cancelling by button or by dismissal closes the screen, because the order cannot be
            // worked without the permissions.
            if ((permissions.length == errorCount) && errorDontAlertCount > 0) {//全部申请都被拒绝
                new AlertDialog
                        .Builder(this)
                        .setMessage("没有" + PermissionUtil.getPermissionsStr(permissions) + ",将导致部分功能无法正常使用，请到设置页面手动授权")
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //跳转到应用设置界面
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        })
                        .show();
            } else {
                // Some results were still granted, or a rationale may still be shown, so the
                // missing permissions are simply requested again.
                checkPermissions();
            }
        }
    }

    /**
     * 重置已加载信息
     */
    private void resetDetail() {
        if (mDetailModel != null) {
            // The id is forced to the launching order's id. requestOrderState relies on this to
            // accept its state update.
            mDetailModel.setId(mItemModel.getId());
            //更新订单已是取消
            if (mDetailModel.getState() == OrdersStateEnum.SYSTEM_CANCEL.getValue()||
                    mDetailModel.getState() == OrdersStateEnum.DRIVER_CANCEL.getValue()||
                    mDetailModel.getState() == OrdersStateEnum.REGISTERUSER_CANCEL.getValue()||
                    mDetailModel.getState() == OrdersStateEnum.MANAGER_CANCEL.getValue()) {
                // A cancelled order shows the cancel alert and stops here, so no markers, routes
                // or navigation are set up for it.
                onOrderCancel(mDetailModel);
                return;
            }
            // The pick-up point is taken only once per order. The destination is rebuilt on every
            // refresh, so a changed destination reaches the markers and navigation.
            if (startPoint == null && mDetailModel.haveStartLatLng()) {
                startPoint = new LatLng(mDetailModel.getStartLat(), mDetailModel.getStartLng());
            }
            if (mDetailModel.haveEndLatLng()) {
                endPoint = new LatLng(mDetailModel.getEndLat(), mDetailModel.getEndLng());
            }
            // Redraws markers, the info card, the slider and navigation first. The route search
            // and the delayed camera fit run after that.
            updateOrderData();

            toResetMapStatus();
            //设置司机金额
            setDriverPrice();
            //当状态至完成
            if (mDetailModel.isArriveState()) {
                // An order already in its arrived state shows the completion alert. Accepting the
                // alert closes the screen with RESULT_OK.
                alertFinish();
            }
        } else {
            // A successful response without a result counts as bad data. The screen closes when
            // the alert is accepted.
            LetToastUtil.showAlert(this, "数据异常", new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * 添加上下车点标识
     */
    private void addStartAndEndMarker() {
        //上车点
        if (mDetailModel.haveStartLatLng()) {
            // The stored pick-up point is preferred. The detail's coordinates are used only while
            // startPoint is still null.
            LatLng upPoint = startPoint;
            if (upPoint == null) {
                upPoint = new LatLng(mDetailModel.getStartLat(), mDetailModel.getStartLng());
            }
            int textSize = DensityUtils.dip2px(getBaseContext(), 12);
            TextOptions options = new TextOptions()
                    .align(4, 8)
                    .fontSize(textSize)
                    .typeface(Typeface.DEFAULT_BOLD)
                    .zIndex(20.0f)
                    .backgroundColor(Color.TRANSPARENT)
                    .fontColor(0xFF330000)
                    .text(mDetailModel.getStartPoint());

            // The text label is added only together with a new marker. An existing marker is just
            // moved and shown again, so repeated refreshes never stack duplicate labels. The 0.93
            // anchor places the bottom of the pin icon on the point.
            if (upMarker == null) {
                //创建一个图标
                BitmapDescriptor upBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_get_up));
                upMarker = aMap.addMarker(new MarkerOptions().position(upPoint)
                        .icon(upBitmapDescriptor)
                        .anchor(0.5f, 0.93f)
                        .zIndex(20.0f));
                options.position(upPoint);
                aMap.addText(options);
            } else {
                upMarker.setPosition(upPoint);
                upMarker.setVisible(true);
            }
        }
        //下车点
        if (mDetailModel.haveEndLatLng()) {
            // Same rule as the pick-up marker: the stored destination is used first, and a label
            // is added only when the marker is first created.
            LatLng offPoint = endPoint;
            if (offPoint == null) {
                offPoint = new LatLng(mDetailModel.getEndLat(), mDetailModel.getEndLng());
            }
            int textSize = DensityUtils.dip2px(getBaseContext(), 12);
            TextOptions options = new TextOptions()
                    .align(4, 8)
                    .fontSize(textSize)
                    .typeface(Typeface.DEFAULT_BOLD)
                    .zIndex(20.0f)
                    .backgroundColor(Color.TRANSPARENT)
                    .fontColor(0xFF330000)
                    .text(mDetailModel.getEndPoint());

            if (offMarker == null) {
                //创建一个图标
                BitmapDescriptor offBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_get_off));
                offMarker = aMap.addMarker(new MarkerOptions().position(offPoint)
                        .icon(offBitmapDescriptor)
                        .anchor(0.5f, 0.93f)
                        .zIndex(20.0f));
                options.position(offPoint);
                aMap.addText(options);
            } else {
                offMarker.setPosition(offPoint);
                offMarker.setVisible(true);
            }
        }
    }

    /**
     * 有订单信息时加载更新订单
     */
    private void updateOrderData() {
        // Markers and the info card are refreshed for every state. Only the known states then set
        // the slider label.
        addStartAndEndMarker();
        initOrderInfoCard();
        if (mDetailModel.getState() == OrdersStateEnum.MATCH.getValue() || mDetailModel.getState() == OrdersStateEnum.COME.getValue() || mDetailModel.getState() == OrdersStateEnum.READY_GO.getValue()) {
            updateOrderViewState(OrdersStateEnum.instanceOf(mDetailModel.getState()));
        } else if (mDetailModel.getState() == OrdersStateEnum.ONCAR.getValue()) { //已上车,无起点
            updateOrderViewState(OrdersStateEnum.ONCAR);
        } else if (mDetailModel.getState() == OrdersStateEnum.ARRIVE.getValue()) { //已到达
            updateOrderViewState(OrdersStateEnum.ARRIVE);
        } else if (mDetailModel.getState() == OrdersStateEnum.PAY.getValue() || mDetailModel.getState() == OrdersStateEnum.RATED.getValue()) { //待支付
            // An order awaiting payment or already rated needs nothing more from this screen, so
            // it closes and skips the route and navigation updates.
            finish();
            return;
        }
        // Any state that does not close the screen reaches the route search and navigation update,
        // including states matched by none of the branches above.
        filterSearchRoute(mDetailModel.getState());
        updateNaviData();
    }

    /**
     * 设置司机金额
     */
    private void setDriverPrice() {
        // A helpmate order whose driver money is still zero shows a note in smaller text instead
        // of an amount. Every other order shows the formatted amount in 30 sp.
        if (mDetailModel.isHelpmate() && mDetailModel.getDriverMoney() == 0) {
            mDriverMoneyTv.setTextSize(16);
            mDriverMoneyTv.setText("助老打车-到达后计算金额");
        } else {
            mDriverMoneyTv.setTextSize(30);
            mDriverMoneyTv.setText(StringUtils.getMoneyStr(mDetailModel.getDriverMoney()) + "元");
        }
    }

    /**
     * 更新导航数据
     */
    private void updateNaviData() {
        // Navigation is treated as open exactly when its view is visible.
        boolean naviOpened = mAMapNaviView.getVisibility() == View.VISIBLE;
        boolean needNavi = false;
        // In the three states before boarding, the target is the pick-up point. Navigation is
        // needed only in COME, so MATCH and READY_GO close any running navigation.
        if (mDetailModel.getState() == OrdersStateEnum.MATCH.getValue() || mDetailModel.getState() == OrdersStateEnum.COME.getValue() || mDetailModel.getState() == OrdersStateEnum.READY_GO.getValue()) {
            mAddressEt.setText(mDetailModel.getStartPoint());
            mAddressEt.setEnabled(false);
            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
            if (mDetailModel.getState() == OrdersStateEnum.COME.getValue()) { //等待上车
                needNavi = true;
            }
            nextGoLatLng = startPoint;
        } else if (mDetailModel.getState() == OrdersStateEnum.ONCAR.getValue()) { //已上车,无起点
            // Once the passenger is on board, the target is the destination if there is one.
            // Without a destination, the target is cleared and navigation stays off.
            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.TRANSPORT);
            if (mDetailModel.haveEndLatLng()) {
                mAddressEt.setText(mDetailModel.getEndPoint());
                nextGoLatLng = endPoint;
                needNavi = true;
                mAddressEt.setEnabled(false);
            } else {
                mAddressEt.setText("");
                nextGoLatLng = null;
                mAddressEt.setEnabled(false);
            }
        }
        // Needed and closed starts a route. Needed and open recalculates only when the target is a
        // different object with different coordinates. For example, a new destination from a
        // refreshed detail differs from lastGoLatLng and triggers a restart, while the same point
        // rebuilt with equal coordinates does not.
        if (!needNavi) {
            if (naviOpened) //关闭导航
                onNaviCancel();
        } else if (needNavi && !naviOpened) {
            calculateDriveRoute();
        } else if (needNavi && naviOpened) {
            if (nextGoLatLng != null && lastGoLatLng != null && (nextGoLatLng != lastGoLatLng &&
                    (nextGoLatLng.latitude != lastGoLatLng.latitude || nextGoLatLng.longitude != lastGoLatLng.longitude))
            ) {
                onNaviCancel();
                calculateDriveRoute();
            }
        }
    }

    /**
     * 初始化订单信息展示
     */
    void initOrderInfoCard() {
        // The order id comes from the launching model, and every other field from the loaded
        // detail. An empty tail number hides the phone row.
        mOrderIdTv.setText(mItemModel.getId() + "");
        mTimeContentTv.setText(DateUtil.getDateString(mDetailModel.getGoDate()));
        mLocationContentTv.setText(mDetailModel.getStartPoint());
        mPersonContentTv.setVisibility(View.GONE);
        if (StringUtils.isEmpty(mDetailModel.getTailNumber())) {
            mPhoneContentTv.setVisibility(View.GONE);
        } else {
            mPhoneContentTv.setText("尾号" + mDetailModel.getTailNumber());
        }
    }

    /**
     * 初始化滑块点击监听
     */
    private void initListener() {
        // A finished slide either advances the order state, or reloads the detail when none has
        // arrived yet.
        mSliderProgressBtn.setNextListener(new SliderRelativeLayoutButton.SliderStateNextListener() {
            @Override
            public void onRequestToNext() {
                if (mDetailModel != null) {
                    //调用接口
                    requestChangeOrderState();
                } else {
                    LetToastUtil.showLongToast(InsideOrderExecuteActivity.this, "正在重新获取订单信息");
                    requestOrderDetail();
                }
            }
        });

        mAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }

        });
        //监听点击事件
        initOnClickListener();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Only a successful search with at least one path redraws the map. A failed search leaves
        // the previous route on screen.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) { //算路成功
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    // Clearing the map removes the old overlay together with the markers and
                    // labels. The marker fields are set to null first so that addStartAndEndMarker
                    // draws fresh ones.
                    upMarker = null;
                    offMarker = null;
                    aMap.clear();
                    addStartAndEndMarker();
                    mDriveRouteResult = driveRouteResult;
                    // Only the first path of the result is drawn.
                    final DrivePath drivePath = mDriveRouteResult
                            .getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // The overlay runs from the search's start to its target, with node icons
                    // hidden and traffic colours on. Its removeFromMap call runs before addToMap,
                    // and zoomToSpan then fits the camera to the route.
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }

    /**
     * 状态上报
     *
     * @param state
     */
    private void reportState(int state) {
        // Speaks a prompt only for the three states the driver reaches by sliding. Other values
        // are silent.
        if (OrdersStateEnum.READY_GO.getValue() == state) {
            BaiduSpeechHelper.getInstance(this).addStateSpeak("已到达约定地点，请等待乘客上车");
        } else if (OrdersStateEnum.ONCAR.getValue() == state) {
            BaiduSpeechHelper.getInstance(this).addStateSpeak("接到乘客，星途约车邀您共创无烟行驶!");
        } else if (OrdersStateEnum.ARRIVE.getValue() == state) {
            BaiduSpeechHelper.getInstance(this).addStateSpeak("到达目的地，请提醒乘客带好随身物品");
        }
    }

    /**
     * 下一级状态请求失败,恢复状态
     */
    private void requestNextStateFailed() {
        // Resets the slider label to the state still held locally, so a failed or refused request
        // leaves the slider ready for another try.
        updateOrderViewState(OrdersStateEnum.instanceOf(mDetailModel.getState()));
    }

    /**
     * 已到达上车点
     */
    private void requestReadyGo(final int adjust) {
        // Without a connection, the slider is reset and nothing is sent.
        if (!isConnected()) {
            requestNextStateFailed();
            return;
        }
        showWaiting();
        // adjust is 0 when the location check found the driver within 200 m of the pick-up, and 1
        // when the driver confirmed the arrival in the dialog.
        final Request request = orderRequests().postReadyGo(adjust, mDetailModel.getId());
        Type type = Types.newParameterizedType(JsonHolder.class, OrderModelDetail.class);
        JsonAdapter<JsonHolder<OrderModelDetail>> jsonAdapter = OKHttpClientHelper.getInstance().getMOSHI().adapter(type);
        Callback callback = new Callback<JsonHolder<OrderModelDetail>>(new JsonParser<>(jsonAdapter)) {
            @Override
            public void onFailure(IOException e) {
                hideWaiting();
                requestNextStateFailed();
            }

            @Override
            public void onResponse(JsonHolder<OrderModelDetail> jsonHolder) {
                hideWaiting();
                if (jsonHolder == null) {
                    LetToastUtil.showToast(InsideOrderExecuteActivity.this, "返回数据为空");
                    return;
                }

                if (jsonHolder.isSuccess()) {
                    // On success the local models move to READY_GO and the prompt is spoken. The
                    // slider, navigation and map are then refreshed, and updateNaviData closes the
                    // pick-up navigation in this state.
                    updateOrderState(OrdersStateEnum.READY_GO.getValue());
                    reportState(OrdersStateEnum.READY_GO.getValue());
                    updateOrderViewState(OrdersStateEnum.READY_GO);
                    updateNaviData();
                    toResetMapStatus();
                } else {
                    // On refusal the slider resets, the real state is fetched again, and the
                    // server's message is shown only while the local state is still COME.
                    requestNextStateFailed();
                    requestOrderState();
                    if (mDetailModel.getState() != OrdersStateEnum.COME.getValue()) {
                        return;
                    }
                    if (!StringUtils.isEmpty(jsonHolder.getMessage())) {
                        LetToastUtil.showLongToast(InsideOrderExecuteActivity.this, jsonHolder.getMessage());
                    }
                }
            }
        }.setNoShowMsg(true);
        OKHttpClientHelper.getOkHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * 请求更新状态
     */
    private void requestOrderState() {
        // Fetches only the state and updates the slider if it differs. The waiting indicator is
        // hidden in onFinally whatever the outcome, and a failed call does nothing else.
        showWaiting();
        final Request request = orderRequests().getOrderState(mItemModel.getId());
        Type type = Types.newParameterizedType(JsonHolder.class, OrderModelDetail.class);
        JsonAdapter<JsonHolder<OrderModelDetail>> jsonAdapter = OKHttpClientHelper.getInstance().getMOSHI().adapter(type);
        Callback<JsonHolder<OrderModelDetail>> callback = new Callback<JsonHolder<OrderModelDetail>>(new JsonParser<>(jsonAdapter)) {

            @Override
            public void onFinally() {
                super.onFinally();
                hideWaiting();
            }

            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(JsonHolder<OrderModelDetail> jsonHolder) {
                // A response that is null, unsuccessful or has no result is ignored.
                if (jsonHolder != null && jsonHolder.isSuccess()) {
                    OrderModelDetail orderModelDetail = jsonHolder.getResult();
                    if (orderModelDetail != null) {
                        Dlog.e("Callback", "orderState:" + orderModelDetail.getState());
                    }
                    if (mDetailModel != null && orderModelDetail != null && mDetailModel.getId() == mItemModel.getId()) {
                        //更新状态信息
                        if (orderModelDetail.getState() != mDetailModel.getState()) {
                            // Only the state field and the slider label change. Markers,
                            // navigation and route stay as they are until the next full detail
                            // load.
                            mDetailModel.setState(orderModelDetail.getState());
                            updateOrderViewState(OrdersStateEnum.instanceOf(orderModelDetail.getState()));
                        }
                    }
                }
            }
        };
        OKHttpClientHelper.getOkHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * 更新订单状态
     */
    private void requestChangeOrderState() {
        // Chooses the next request from the local state: MATCH takes the passenger, COME reports
        // arrival at the pick-up, READY_GO departs, ONCAR bills the trip, and ARRIVE shows the
        // completion alert. Any other state does nothing.
        if (!isConnected()) {
            requestNextStateFailed();
            return;
        }
        if (mDetailModel.getState() == OrdersStateEnum.MATCH.getValue()) { //已指派未接单
            showWaiting();
            // Accepts the order. On success the local state becomes COME, and updateNaviData then
            // starts navigation to the pick-up.
            Request request = orderRequests().postTakePassenger(mDetailModel.getId());
            Type type = Types.newParameterizedType(JsonHolder.class, OrderModelDetail.class);
            JsonAdapter<JsonHolder<OrderModelDetail>> jsonAdapter = OKHttpClientHelper.getInstance().getMOSHI().adapter(type);
            Callback<JsonHolder<OrderModelDetail>> callback = new Callback<JsonHolder<OrderModelDetail>>(new JsonParser<>(jsonAdapter)) {
                @Override
                public void onFailure(IOException e) {
                    hideWaiting();
                    requestNextStateFailed();
                }

                @Override
                public void onResponse(JsonHolder<OrderModelDetail> jsonHolder) {
                    hideWaiting();
                    if (jsonHolder == null) {
                        LetToastUtil.showToast(InsideOrderExecuteActivity.this, "返回数据为空");
                        return;
                    }
                    if (jsonHolder.isSuccess()) { //正确返回
                        updateOrderState(OrdersStateEnum.COME.getValue());
                        updateOrderViewState(OrdersStateEnum.COME);
                        updateNaviData();
                        toResetMapStatus();
                    } else { //失败
                        // On failure the slider resets, the server state is fetched again, and the
                        // server's message is shown.
                        requestNextStateFailed();
                        requestOrderState();
                        LetToastUtil.showLongToast(InsideOrderExecuteActivity.this, jsonHolder.getMessage());
                    }
                }
            };
            OKHttpClientHelper.getOkHttpClient().newCall(request).enqueue(callback);
        } else if (mDetailModel.getState() == OrdersStateEnum.COME.getValue()) { //等待上车
            //距离判定提示
            // Without a location fix or a pick-up point the distance is unknown, so the driver
            // confirms the arrival.
            if (mLatLng != null && startPoint != null
                    && AMapUtils.calculateLineDistance(mLatLng, startPoint) < 200) { //达标
                // Within 200 m the arrival is sent without asking the driver.
                requestReadyGo(0);
            } else {
                // Farther away, or with no fix or no pick-up point, the driver must confirm.
                // Confirming sends adjust 1, and declining puts the slider back to its COME label.
                LetToastUtil.showAlert(this, "确认已到达指定上车点?", new Runnable() {
                    @Override
                    public void run() { //主动更新
                        requestReadyGo(1);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        mSliderProgressBtn.resetState("到达上车点");
                    }
                });
            }
        } else if (mDetailModel.getState() == OrdersStateEnum.READY_GO.getValue()) {//已到达上车点
            // Reports that the passenger has boarded. On success the state becomes ONCAR, and
            // updateNaviData restarts navigation towards the destination.
            showWaiting();
            Request request = orderRequests().postDepart(mDetailModel.getId());
            Type type = Types.newParameterizedType(JsonHolder.class, OrderModelDetail.class);
            JsonAdapter<JsonHolder<OrderModelDetail>> jsonAdapter = OKHttpClientHelper.getInstance().getMOSHI().adapter(type);
            Callback<JsonHolder<OrderModelDetail>> callback = new Callback<JsonHolder<OrderModelDetail>>(new JsonParser<>(jsonAdapter)) {
                @Override
                public void onFailure(IOException e) {
                    hideWaiting();
                    requestNextStateFailed();
                }

                @Override
                public void onResponse(JsonHolder<OrderModelDetail> jsonHolder) {

                    hideWaiting();
                    if (jsonHolder == null) {
                        LetToastUtil.showToast(InsideOrderExecuteActivity.this, "返回数据为空");
                        return;
                    }
                    if (jsonHolder.isSuccess()) { //正确返回
                        updateOrderState(OrdersStateEnum.ONCAR.getValue());
                        reportState(OrdersStateEnum.ONCAR.getValue());
                        updateOrderViewState(OrdersStateEnum.ONCAR);
                        updateNaviData();
                        toResetMapStatus();
                    } else { //失败
                        requestNextStateFailed();
                        requestOrderState();
                        LetToastUtil.showLongToast(InsideOrderExecuteActivity.this, jsonHolder.getMessage());
                    }
                }
            };
            OKHttpClientHelper.getOkHttpClient().newCall(request).enqueue(callback);
        } else if (mDetailModel.getState() == OrdersStateEnum.ONCAR.getValue()) { //已上车
            // In ONCAR the slide ends the trip through the arrive request.
            toBilling();
        } else if (mDetailModel.getState() == OrdersStateEnum.ARRIVE.getValue()) { //已到达
            alertFinish();
        }
    }

    /**
     * Keeps the detail and the launching model on the same state. Either may be null, and a null
     * model is skipped.
     */
    private void updateOrderState(int state) {
        if (mDetailModel != null)
            mDetailModel.setState(state);
        if (mItemModel != null)
            mItemModel.setState(state);
    }

    /**
     * 结算
     */
    private void toBilling() {
        // Without a connection, the slider is reset and no request is made.
        if (isConnected()) {
            showWaiting();
            Request request = orderRequests().postArrive(mDetailModel.getId());
            Type type = Types.newParameterizedType(JsonHolder.class, OrderModelDetail.class);
            JsonAdapter<JsonHolder<OrderModelDetail>> adapter = OKHttpClientHelper.getInstance().getMOSHI().adapter(type);
            Callback<JsonHolder<OrderModelDetail>> callback = new Callback<JsonHolder<OrderModelDetail>>(new JsonParser<>(adapter)) {
                @Override
                public void onFailure(IOException e) {
                    hideWaiting();
                    requestNextStateFailed();
                }

                @Override
                public void onResponse(JsonHolder<OrderModelDetail> jsonHolder) {
                    hideWaiting();
                    if (jsonHolder == null) {
                        return;
                    }
                    if (jsonHolder.isSuccess()) { //正确返回
                        // The slider label is taken from mItemModel's state, which
                        // updateOrderState has just set to ARRIVE.
                        updateOrderState(OrdersStateEnum.ARRIVE.getValue());
                        updateOrderViewState(OrdersStateEnum.instanceOf(mItemModel.getState()));
                        setResult(Activity.RESULT_OK);
                        reportState(OrdersStateEnum.ARRIVE.getValue());
                        LetToastUtil.showAlert(InsideOrderExecuteActivity.this, "订单已完成");
                        // The activity finishes right after showing the alert, with RESULT_OK
                        // already set for the caller.
                        finish();
                    } else { //失败
                        requestNextStateFailed();
                        requestOrderState();
                        LetToastUtil.showToast(InsideOrderExecuteActivity.this, jsonHolder.getMessage());
                    }
                }
            };
            OKHttpClientHelper.getOkHttpClient().newCall(request).enqueue(callback);
        } else {
            requestNextStateFailed();
        }
    }

    /**
     * 提示订单完成
     */
    private void alertFinish() {
        // The screen closes with RESULT_OK only after the alert is accepted.
        LetToastUtil.showAlert(this, "订单已完成", new Runnable() {
            @Override
            public void run() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 订单已取消
     */
    private void onOrderCancel(OrderModel orderModel) {
        // A null order shows nothing. The alert is also skipped once the activity is destroyed,
        // because a dialog cannot be shown on a destroyed activity.
        if (orderModel != null) {
            if (!isDestroyed())
                LetToastUtil.showAlert(this, "订单已取消", new Runnable() {
                    @Override
                    public void run() {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
        }
    }

    /**
     * 订单已取消
     */
    private void onOrderCancel(OrderModelDetail orderModel) {
        // Same as the OrderModel overload, but for the loaded detail, which resetDetail passes
        // when the server reports a cancelled state.
        if (orderModel != null) {
            if (!isDestroyed())
                LetToastUtil.showAlert(this, "订单已取消", new Runnable() {
                    @Override
                    public void run() {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
        }
    }

    /**
     * 滑动到下一状态
     */
    void updateOrderViewState(OrdersStateEnum orderState) {
        // Sets the info card, the call button and the slider text for the five working states. The
        // card and call button are shown only before boarding. Any other state leaves the views
        // unchanged.
        switch (orderState) {
            case MATCH: //已指派未接单
                mOrderInfoV.setVisibility(View.VISIBLE);
                mToTelBtn.setVisibility(View.VISIBLE);
                mSliderProgressBtn.resetState("接乘客");
                break;
            case COME: //已接单未上车
                mOrderInfoV.setVisibility(View.VISIBLE);
                mToTelBtn.setVisibility(View.VISIBLE);
                mSliderProgressBtn.resetState("到达上车点");
                break;
            case READY_GO: //已到达上车点
                mOrderInfoV.setVisibility(View.VISIBLE);
                mToTelBtn.setVisibility(View.VISIBLE);
                mSliderProgressBtn.resetState("乘客已上车");
                break;
            case ONCAR: //已上车未到达
                mOrderInfoV.setVisibility(View.GONE);
                mToTelBtn.setVisibility(View.GONE);
                mSliderProgressBtn.resetState("乘客已到达");
                break;
            case ARRIVE: //已到达
                mOrderInfoV.setVisibility(View.GONE);
                mToTelBtn.setVisibility(View.GONE);
                mSliderProgressBtn.resetState("行程结束");
                break;
        }
    }

    /**
     * 还原至原默认状态
     */
    private void toResetMapStatus() {
        // Starts a new route search for the current state, then debounces the camera fit. Calls
        // made within 500 ms of each other collapse into one resetMap run.
        if (mDetailModel != null) {
            filterSearchRoute(mDetailModel.getState());
        }
        mHandler.removeCallbacks(resetMap);
        mHandler.postDelayed(resetMap, 500);
    }

    /**
     * 确认聚焦地点
     */
    public void changeMapCenter() {
        //底部占用的偏移
        int bottomOffset = DensityUtils.dip2px(this, 15) + mViewOnOffBtn.getHeight();
        // The bottom offset is normally the toggle button's height plus 15 dp. While the order
        // card is visible, it is the card's height plus 10 dp instead.
        boolean hasOrder = mOrderInfoV.getVisibility() == View.VISIBLE;
        if (hasOrder) {
            bottomOffset = mOrderInfoV.getHeight() + DensityUtils.dip2px(this, 10);
        }
        // The map's centre point is moved down by half the bottom offset plus 10 dp. For example,
        // with a 1800 px map, a 630 px offset and 20 dp equal to 60 px, the centre is at y = (1800
        // + 630 + 60) / 2 = 1245.
        int center = (mAmapView.getHeight() + bottomOffset + DensityUtils.dip2px(this, 20)) / 2;
        setMapStatusData(center);
    }

    private void setMapStatusData(int mapHeightCenter) {
        if (aMap == null) {
            return;
        }
        // The horizontal centre stays at half the map view's width. Only the vertical position
        // changes.
        int x = mAmapView.getWidth() / 2;
        int y = mapHeightCenter;
        aMap.setPointToCenter(x, y);
    }

    //改变地图视窗
    private void changeMapCamera(LatLngBounds latLngBounds) {
        //设置显示的范围
        int width = mMapFrame.getWidth() / 5;
        //移动地图
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, width));
    }

    /**
     * 移动至当前地点
     */
    private void moveToLocation() {
        // Does nothing until the first position is known, from the cache in initMap or a location
        // fix.
        if (mLatLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 16));
        }
    }

    private void filterSearchRoute(int state) {
        Dlog.d(TAG, "---filterSearchRoute-orderState:" + state);
        Dlog.d(TAG, "---filterSearchRoute-目的地:(" + mDetailModel.getEndPoint());
        // Without a destination no route is searched in any state, including COME, where the route
        // only goes to the pick-up.
        if (endPoint == null) {
            return;
        }
        Dlog.d(TAG, "---filterSearchRoute-endPoint:(" + endPoint.latitude + ", " + endPoint.longitude + ")");
        // In COME the route runs from the driver's position to the pick-up point. The point is
        // filled from the detail if it is still missing.
        if (OrdersStateEnum.COME.getValue() == state) {
            if (mLatLng != null && startPoint == null && mDetailModel.haveStartLatLng()) {
                startPoint = new LatLng(mDetailModel.getStartLat(), mDetailModel.getStartLng());
            }
            if (mLatLng != null && startPoint != null)
                searchRoutePlan(mLatLng, startPoint);
        } else if (OrdersStateEnum.READY_GO.getValue() == state || OrdersStateEnum.ONCAR.getValue() == state) {
            // In READY_GO and ONCAR the route runs from the driver's position to the destination.
            // Without a fix, nothing is searched.
            if (mLatLng != null && endPoint == null && mDetailModel.haveEndLatLng()) {
                endPoint = new LatLng(mDetailModel.getEndLat(), mDetailModel.getEndLng());
            }
            if (mLatLng != null && endPoint != null)
                searchRoutePlan(mLatLng, endPoint);
        } else {
            // In every other state the route runs from pick-up to destination, and only when the
            // detail has both sets of coordinates.
            if (mDetailModel.haveStartLatLng() && mDetailModel.haveEndLatLng()) {
                if (startPoint == null) {
                    startPoint = new LatLng(mDetailModel.getStartLat(), mDetailModel.getStartLng());
                }
                if (endPoint == null) {
                    endPoint = new LatLng(mDetailModel.getEndLat(), mDetailModel.getEndLng());
                }
                searchRoutePlan(startPoint, endPoint);
            }
        }
    }

    /**
     * 判断地点之间的路径规划
     *
     * @param fromLatLng 起点
     * @param toLatLng   终点
     */
    private void searchRoutePlan(LatLng fromLatLng, LatLng toLatLng) {
        try {
            // The search object is created once, with this activity as its listener. Results
            // arrive asynchronously in onDriveRouteSearched, and an exception from the search is
            // only printed.
            if (routeSearch == null) {
                routeSearch = new RouteSearch(this);
                routeSearch.setRouteSearchListener(this);
            }
            LatLonPoint startLatlonPoint = new LatLonPoint(fromLatLng.latitude, fromLatLng.longitude);
            LatLonPoint endLatlonPoint = new LatLonPoint(toLatLng.latitude, toLatLng.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatlonPoint, endLatlonPoint);
            // Mode 0, with no waypoints, no avoid areas and an empty avoid-road value, so only the
            // start, the end and the mode shape the result.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, 0,
                    null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    //------------------------------------------View Oper---------------------------------------------------------------

    /** 各类订单执行页的布局与请求: 城内的; 机场/接送机页换成各自的 */
    int layoutId() {
        return R.layout.activity_inside_order_execute;
    }

    /**
     * Every state request in this screen is built from this section, so a subclass in the same
     * package can switch the order type by overriding it.
     */
    RequestFactory.OrderSection orderRequests() {
        return RequestFactory.InsideOrder;
    }

    public static Intent getIntent(Context context, OrderModel item) {
        // Stores the order under the key read by getIntentData. The model must be serialisable,
        // because it is read back with getSerializableExtra.
        Intent intent = new Intent(context, InsideOrderExecuteActivity.class);
        intent.putExtra("orderModel", item);
        return intent;
    }

    /**
     * 客服电话
     */
    void onMServiceVClicked() {
        // Opens the dialler with the service number filled in. The call is not placed
        // automatically.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-12345"));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_et: //地址栏
                // Tapping the address field shows the address list only when the field has text.
                if (!TextUtils.isEmpty(mAddressEt.getText())) {
                    mAddressListV.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.clear_btn: //清空输入
                mAddressEt.setText("");
                break;
            case R.id.location_my_btn: //地图中心
                moveToLocation();
                break;
            case R.id.location_to_btn: //乘客位置
                if (mDetailModel != null) {
                    LatLng targetLatLng = null;
                    // Before boarding and while waiting, the target is the pick-up point. On the
                    // way to the destination, it is the destination.
                    if (((mDetailModel.isToStart() || mDetailModel.isWait()) && startPoint != null)) {
                        targetLatLng = startPoint;
                    } else if (mDetailModel.isToEnd() && endPoint != null) {
                        targetLatLng = endPoint;
                    }
                    // Only a target with positive coordinates is framed together with the driver's
                    // position. Any other case, including no matching state, shows a coordinate
                    // error toast.
                    if (targetLatLng != null && targetLatLng.longitude > 0 && targetLatLng.latitude > 0) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        builder.include(mLatLng);
                        builder.include(targetLatLng);
                        LatLngBounds latLngBounds = builder.build();
                        changeMapCamera(latLngBounds);
                    } else {
                        LetToastUtil.showLongToast(this, "位置坐标异常");
                    }
                }
                break;
            case R.id.navigation_btn: //导航开关
                // Starts navigation to the current target on demand. calculateDriveRoute shows a
                // toast if navigation is not ready or no target is set.
                calculateDriveRoute();
                break;
            case R.id.service_phone_btn: //客服电话
                onMServiceVClicked();
                break;
            case R.id.to_tel_btn: //联系人
                if (mDetailModel != null) {
                    // The call button uses the passenger's virtual number from the launching
                    // model, but only once the detail has loaded. An empty number does nothing,
                    // and a failure to open the dialler is only logged.
                    String phone = mItemModel.getPassengerVirtualPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        phone = phone.trim();
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                        } catch (Exception e) {
                            Dlog.e(TAG, "---msg:" + e.getMessage());
                        }
                    }
                }
                break;
            case R.id.view_on_off_btn: //订单信息开关
                // Hides or shows the order card with a 300 ms animation over 22.5 dp. The
                // visibility itself changes when the animation ends, so changeMapCenter sees the
                // old visibility until then.
                float dis = DensityUtils.dip2px(this, 22.5f);
                if (mOrderInfoV.getVisibility() == View.VISIBLE) {
                    Animation dissAnimation = AnimationFactory.getDissAnimation(300, 0, dis);
                    mOrderInfoV.setAnimation(dissAnimation);
                    dissAnimation.start();
                    mOrderInfoV.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mOrderInfoV.setVisibility(View.GONE);
                        }
                    }, 300);
                } else {
                    Animation showAnimation = AnimationFactory.getShowAnimation(300, 0, dis);
                    mOrderInfoV.setAnimation(showAnimation);
                    showAnimation.start();
                    mOrderInfoV.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mOrderInfoV.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }

                break;
        }
    }

    //----------------------------------------Init View-----------------------------------------------------------

    private void initOnClickListener() {
        // Only these eight views use this activity as their click listener, so onClick handles no
        // other ids. The slider and the address list have their own listeners.
        mServicePhoneBtn.setOnClickListener(this);
        mNavigationBtn.setOnClickListener(this);
        mViewOnOffBtn.setOnClickListener(this);
        mToTelBtn.setOnClickListener(this);
        mClearBtn.setOnClickListener(this);
        mLocationMyBtn.setOnClickListener(this);
        mLocationToBtn.setOnClickListener(this);
        mAddressEt.setOnClickListener(this);
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // Every field must be found here before initNav, initListener or initMap use it. The
        // layout comes from layoutId, so an overriding layout must contain all these ids.
        mToolbar = findViewById(R.id.mToolbar);
        mActionCenter = findViewById(R.id.actionCenter);

        mMapFrame = findViewById(R.id.map_frame);
        mAmapView = findViewById(R.id.amap_view);
        mBeforeGetOnV = findViewById(R.id.before_get_on_v);
        mViewOnOffBtn = findViewById(R.id.view_on_off_btn);
        mOrderInfoV = findViewById(R.id.order_info_v);
        mOrderIdTv = findViewById(R.id.order_id_tv);
        mTimeContentTv = findViewById(R.id.time_content_tv);
        mPhoneContentTv = findViewById(R.id.phone_content_tv);
        mLocationContentTv = findViewById(R.id.location_content_tv);
        mPersonContentTv = findViewById(R.id.person_content_tv);
        mNoteTv = findViewById(R.id.note_tv);
        mLocationMyBtn = findViewById(R.id.location_my_btn);
        mLocationToBtn = findViewById(R.id.location_to_btn);
        mServicePhoneBtn = findViewById(R.id.service_phone_btn);
        mAddressListV = findViewById(R.id.address_list_v);
        mAddressList = findViewById(R.id.address_list);
        mNavTitleV = findViewById(R.id.nav_title_v);
        mAddressEt = findViewById(R.id.address_et);
        mClearBtn = findViewById(R.id.clear_btn);
        mNavigationBtn = findViewById(R.id.navigation_btn);
        mNaviView = findViewById(R.id.navi_view);
        mBottomV = findViewById(R.id.bottom_v);
        mDriverMoneyTv = findViewById(R.id.driver_money_tv);
        mToTelBtn = findViewById(R.id.to_tel_btn);
        mSliderProgressBtn = findViewById(R.id.slider_progress_btn);
        mLoadingV = findViewById(R.id.loading_v);
    }

    /**
     * Default route strategy, copied into navSetting on first use: avoid congestion, with the
     * highway, toll and highway-preference options off.
     */
    private final boolean congestion = true;//躲避拥堵
    private final boolean avoidHighSpeed = false;//躲避高速
    private final boolean cost = false;  //避免收费
    private final boolean highSpeed = false;//高速优先

}
