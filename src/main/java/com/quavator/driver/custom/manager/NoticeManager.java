/*
 * Turns inside-order notices into order offers shown one at a time. onNotice fetches the order
 * detail over HTTP. completionOrder then fills in driver money and computes distances on a pool
 * thread, and posts the order to the main-thread handler, which queues it. showNext shows the head
 * of the queue through NoticeOrderHelper when one is set, and otherwise sends it to the Flutter
 * activity. timeLeft paces the offers: onHide starts an INTERVAL-second countdown, and a new order
 * is shown at once only when no countdown runs and no native notice is on screen.
 */
package com.quavator.driver.custom.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.quavator.driver.custom.MainActivity;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.fragment.NoticeOrderHelper;
import com.quavator.driver.custom.http.Callback;
import com.quavator.driver.custom.http.JsonParser;
import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.driver.custom.http.RequestFactory;
import com.quavator.driver.custom.model.JsonHolder;
import com.quavator.driver.custom.model.OrderModel;
import com.quavator.driver.custom.model.OrderModelDetail;
import com.quavator.driver.custom.model.OrderRob;
import com.quavator.util.Dlog;
import com.quavator.driver.custom.util.memory.LineMapHelper;
import com.quavator.fycommon.enums.OrdersTypeEnum;
import com.quavator.util.GlobalThreadManager;
import com.google.gson.Gson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class NoticeManager {

    private NoticeOrderHelper noticeOrderHelper;
    private static final String TAG = "NoticeManager";
    /**
     * Seconds left before the next offer may appear. A value of 0 means no countdown is running.
     */
    private int timeLeft = 0;
    /**
     * onHide reads this on each call, so changing it affects only later countdowns.
     */
    public static int INTERVAL = 2;//几秒之后再显示
    private static NoticeManager noticeManager;

    /**
     * Pending offers in arrival order. addOrder appends on the main thread, and showNext removes
     * from the head.
     */
    private List<OrderModel> orderList = new ArrayList<>();

    /**
     * Message code for one countdown tick.
     */
    private static final int DOWN = 101;


    private NoticeManager(){ }

    /**
     * Creates the instance under the class lock on first use.
     */
    public static NoticeManager getInstance() {
        if (noticeManager == null) {
            synchronized (NoticeManager.class) {
                if (noticeManager == null) {
                    noticeManager = new NoticeManager();
                }
            }
        }
        return noticeManager;
    }

    public void setNoticeOrderHelper(NoticeOrderHelper orderHelper) {
        this.noticeOrderHelper = orderHelper;
    }

    /**
     * Orders of any type other than INSIDE are dropped without a request.
     */
    public synchronized void onNotice(OrderModel orderModel) {
        Dlog.d(TAG, "---onNotice");
        if (OrdersTypeEnum.INSIDE.value == orderModel.getOrderType()) {
            getInnerOrderInfo(orderModel);
        }
    }

    /**
     * The id and driver money are captured from the notice first. The detail may come back with id
     * 0, and its driver money is always replaced with the notice's value, which completionOrder
     * recomputes if it is 0. A response that is null, unsuccessful or without a result is only
     * logged or dropped, with no retry.
     */
    private void getInnerOrderInfo(OrderModel orderModel) {
        Dlog.d(TAG, "---getInnerOrderInfo");
        long tempId = orderModel.getId();
        int tempDriverMoney = orderModel.getDriverMoney();
        Request orderDetailRequest = RequestFactory.InsideOrder.getDOrderDetail(tempId);
        OKHttpClientHelper helper = OKHttpClientHelper.getInstance();
        JsonAdapter<JsonHolder<OrderModelDetail>> orderModelAdapter =
                helper.getMOSHI().adapter(Types.newParameterizedType(JsonHolder.class, OrderModelDetail.class));

        Callback<JsonHolder<OrderModelDetail>> orderCallBack =
                new Callback<JsonHolder<OrderModelDetail>>(new JsonParser<>(orderModelAdapter)) {

                    @Override
                    public void onResponse(JsonHolder<OrderModelDetail> jsonHolder) {
                        if (jsonHolder == null) {
                            Dlog.e("Callback", "---requestOrderDetail jsonHolder == null");
                        } else {
                            Gson gson = new Gson();
                            Dlog.e("Callback", "---requestOrderDetail jsonHolder:" + gson.toJson(jsonHolder));
                            if (jsonHolder.isSuccess()) {
                                OrderModelDetail orderModelDetail = jsonHolder.getResult();
                                if (orderModelDetail != null) {
                                    if (orderModelDetail.getId() == 0) {
                                        orderModelDetail.setId(tempId);
                                    }
                                    orderModelDetail.setDriverMoney(tempDriverMoney);
                                    completionOrder(orderModelDetail);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // Any IO failure reissues the same detail request from the start, 5 s
                        // later, so that an offline phone does not ask again and again at once.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getInnerOrderInfo(orderModel);
                            }
                        }, 5 * 1000);
                    }
                };

        Call orderDetailCall = OKHttpClientHelper.getOkHttpClient().newCall(orderDetailRequest);
        orderDetailCall.enqueue(orderCallBack);
    }

    /**
     * Driver money is computed only while it is still 0. The line id falls back to the airport id
     * parsed as a number, and a parse failure keeps 0. With no line the money stays 0. Otherwise
     * it is commission times pay money, truncated to an int and then divided by 100 in integer
     * arithmetic. A commission of 15.5 on a pay money of 333 gives (int) 5161.5 = 5161, and 5161 /
     * 100 = 51.
     */
    private void completionOrder(final OrderModel model) {
        Dlog.e(TAG, "---completionOrder");
        Gson gson = new Gson();
        Dlog.printJson(TAG, gson.toJson(model), "---completionOrder-model:");
        if (model.getDriverMoney() == 0) {
            long lineId = model.getLineId();
            if (lineId == 0) {
                try {
                    Dlog.d(TAG, "---airportId:" + model.getAirportId());
                    lineId = Long.parseLong(model.getAirportId());
                } catch (NumberFormatException e){
                }
            }
            if (lineId == 0) {
                model.setDriverMoney(0);
            } else {
                double commission = LineMapHelper.getInstance().getDriverCommission(lineId);
                int driverMoney = (int) (commission * model.getPayMoney()) / 100;
                model.setDriverMoney(driverMoney);
            }
        }

        // Route searches block, so both distances are computed on a pool thread, and only the
        // queue change is posted back to the main thread.
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                // The pickup distance needs the driver's current location. Without one, goMile is
                // left unset, but the trip distance is still computed.
                LatLng latLng = MobileInfoManager.getInstance().getLatLng();
                if (latLng != null) {
                    LatLonPoint startPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    LatLonPoint goPoint = new LatLonPoint(model.getStartLat(), model.getStartLng());
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, goPoint);
                    double goDistance = calculatePath(fromAndTo);
                    model.setGoMile(goDistance);
                }
                LatLonPoint orderStartPoint = new LatLonPoint(model.getStartLat(), model.getStartLng());
                LatLonPoint orderEndPoint = new LatLonPoint(model.getEndLat(), model.getEndLng());
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(orderStartPoint, orderEndPoint);
                double orderDistance = calculatePath(fromAndTo);

                model.setOrderMile(orderDistance);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addOrder(model);
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread via mHandler. The order stays in the queue unless isReadyGo lets it
     * show at once.
     */
    private void addOrder(final OrderModel model) {
        Dlog.d(TAG, "---addOrder");
        orderList.add(model);
        if (isReadyGo()) {
            showNext();
        }
    }

    /**
     * Returns the distance of the first driving path, or 0 when the search throws AMapException or
     * returns no path.
     */
    private double calculatePath(RouteSearch.FromAndTo fromAndTo) {
        RouteSearch routeSearch;
        try {
            routeSearch = new RouteSearch(MyApp.mApp);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);

            DriveRouteResult driveRouteResult = routeSearch.calculateDriveRoute(query);
            if(driveRouteResult!=null && driveRouteResult.getPaths().size()>0) {
                DrivePath path = driveRouteResult.getPaths().get(0);
                if( path != null) {
                    return path.getDistance(); //返回第一条路线的距离
                }
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return 0.00D;
    }

    /**
     * Resetting timeLeft turns any DOWN message still queued into a no-op, because the handler
     * acts only while timeLeft is above 0.
     */
    public void onDestroy() {
        if (noticeOrderHelper != null) {
            noticeOrderHelper.onDestroy();
            noticeOrderHelper = null;
        }
        timeLeft = 0;
    }

    /**
     * Both branches need timeLeft at 0. With a native helper, it must also not be showing a
     * notice; without one, nothing else is checked.
     */
    private boolean isReadyGo() {
        return isNoAndroid() || isAndroidReadyGo();
    }

    private boolean isAndroidReadyGo() {
        return noticeOrderHelper != null && !noticeOrderHelper.isShowing() && timeLeft == 0;
    }

    private boolean isNoAndroid() {
        return noticeOrderHelper == null && timeLeft == 0;
    }

    /**
     * With INTERVAL at 2, the tick at 1 s lowers timeLeft to 1 and schedules another tick. The
     * tick at 2 s lowers it to 0 and calls showNext, so the next offer appears about 2 s after the
     * hide.
     */
    public void onHide() {
        this.timeLeft = INTERVAL;
        mHandler.sendEmptyMessageDelayed(DOWN, 1000);//文本条隐藏 在1s之后进行倒计时处理
    }

    /**
     * Bound to the main looper, so countdown ticks, retry runnables and addOrder all run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == DOWN) {
                if(timeLeft > 0) {
                    --timeLeft;
                    if(timeLeft > 0) {
                        mHandler.sendEmptyMessageDelayed(DOWN, 1000);//每秒递减直到倒计时结束
                    } else {
                        showNext();//进行下一个通知
                    }
                }
            }
        }
    };

    /**
     * Does not check isReadyGo itself, because the end of the countdown calls it directly. The
     * head order is removed before any display check. That order is discarded rather than kept if
     * MyApp.mApp is null, the Flutter activity is missing or paused, or the Gson round trip into a
     * HashMap fails.
     */
    public synchronized void showNext() {
        Dlog.d(TAG, "---showNext");
        if (orderList != null && orderList.size() > 0) {
            OrderModel nextOrder = orderList.get(0);//从抢单列表中拿出一个抢单model进行抢单操作
            if (noticeOrderHelper != null) {
                orderList.remove(nextOrder);
                noticeOrderHelper.showOrderNotice(nextOrder);
            } else {
                orderList.remove(nextOrder);
                Dlog.d(TAG, "发送到dart端显示");
                if (MyApp.mApp != null) {
                    MainActivity activity = MyApp.mApp.getFlutterActivity();
                    if (activity != null && !activity.isPaused()) {
                        OrderRob orderRob = new OrderRob();//抢单model
                        orderRob.initByOrder(nextOrder);
                        Dlog.e(TAG, "---activity不为空");
                        Gson gson = new Gson();
                        // The OrderRob is turned into a plain map through JSON so it can be passed
                        // as the SHOW_ROB arguments of invokeMethod.
                        HashMap hashMap = null;
                        try {
                            hashMap = gson.fromJson(gson.toJson(orderRob), HashMap.class);//转换
                        } catch (Exception e) {
                        }
                        if (hashMap != null) {
                            activity.invokeMethod(MainActivity.SHOW_ROB, hashMap);
                        } else {
                            Dlog.e(TAG, "---数据转换异常");
                        }
                    } else {
                        Dlog.e(TAG, "---activity为空或已停止");
                    }
                }
            }
        }
    }


}
