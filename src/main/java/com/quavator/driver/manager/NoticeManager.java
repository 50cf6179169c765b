/*
 * Queues incoming order notices and shows them one at a time, either through a native
 * NoticeOrderHelper or, when none is set, by sending the order to the Dart side through
 * MainActivity. onNotice fills in the driver's share and two route distances on a worker thread,
 * then posts back to the main-looper handler. The handler appends the order to orderList and shows
 * it at once if nothing is showing and no countdown is running. After a notice hides, onHide
 * starts an INTERVAL-second countdown, and when that reaches zero, showNext takes the head of the
 * queue.
 */
package com.quavator.driver.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.quavator.driver.MainActivity;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.fragment.NoticeOrderHelper;
import com.quavator.driver.custom.model.OrderModel;
import com.quavator.driver.custom.model.OrderRob;
import com.quavator.util.Dlog;
import com.quavator.driver.util.amap.AMapLineUtil;
import com.quavator.driver.custom.util.memory.LineMapHelper;
import com.quavator.util.GlobalThreadManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeManager {
    private static final String TAG = "NoticeManager";
    /**
     * onHide reads this each time, so a change applies to the next countdown.
     */
    public static int INTERVAL = 2; //显示间隔 单位 秒
    private static NoticeManager noticeManager;
    private NoticeOrderHelper noticeOrderHelper;
    private static final int DOWN = 101;
    private int timeLeft = 0;
    /**
     * Runs on the main looper and ticks once per second while timeLeft is positive. With INTERVAL
     * 2, onHide sets 2; the first tick makes it 1 and reschedules, and the second makes it 0 and
     * calls showNext. A tick arriving when timeLeft is already 0, as after onDestroy, does
     * nothing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DOWN && timeLeft > 0) {
                timeLeft--;
                if (timeLeft > 0) {
                    mHandler.sendEmptyMessageDelayed(DOWN, 1000);
                } else {
                    showNext();
                }
            }
        }
    };

    private List<OrderModel> orderList = new ArrayList<>();

    private NoticeManager() {

    }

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

    public void setNoticeOrderHelper(NoticeOrderHelper noticeOrderHelper) {
        this.noticeOrderHelper = noticeOrderHelper;
    }

    /**
     * Returns once the worker task is queued; the order reaches the queue later, on the main
     * thread.
     */
    public synchronized void onNotice(final OrderModel model) {
        Dlog.d(TAG, "---onNotice");
        completionOrder(model);
    }

    private void completionOrder(final OrderModel model) {
        Dlog.e(TAG, "---completionOrder");
        Dlog.printJson(TAG, new Gson().toJson(model), "---completionOrder-model:");
        // A zero driver share is derived from the line commission, taken as a percentage of the
        // pay money. The line id falls back to the airport id parsed as an integer and stays 0 if
        // that id is not numeric, leaving the share at 0. Commission 80 with pay 250 gives
        // (int)(80*250/100.0) = 200.
        if (model.getDriverMoney() == 0) {
            long lineId = model.getLineId();
            if (lineId == 0) {
                try {
                    Dlog.d(TAG, "---airportId:" + model.getAirportId());
                    lineId = Integer.parseInt(model.getAirportId());
                } catch (NumberFormatException e) {
                }
            }
            if (lineId == 0) {
                model.setDriverMoney(0);
            } else {
                double commission = LineMapHelper.getInstance().getDriverCommission(lineId);
                model.setDriverMoney((int)(commission * model.getPayMoney() / 100.0));
            }
        }

        // The distance lookups run in the thread pool, and the model is handed back through
        // mHandler, so addOrder and everything it triggers run on the main looper.
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                LatLng latLng = MobileInfoManager.getInstance().getLatLng();
                // The distance to pickup is set only when a current location is known; the
                // start-to-end trip distance is always computed.
                if (latLng != null) {
                    LatLonPoint start = new LatLonPoint(latLng.latitude, latLng.longitude);
                    LatLonPoint end = new LatLonPoint(model.getStartLat(), model.getStartLng());
                    double distance = AMapLineUtil.calculatePathDistance(new RouteSearch.FromAndTo(start, end));
                    model.setGoMile(distance);
                }
                LatLonPoint start = new LatLonPoint(model.getStartLat(), model.getStartLng());
                LatLonPoint end = new LatLonPoint(model.getEndLat(), model.getEndLng());
                double distance = AMapLineUtil.calculatePathDistance(new RouteSearch.FromAndTo(start, end));
                model.setOrderMile(distance);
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
     * Appends to the tail, so orders are shown in arrival order. If something is showing or
     * counting down, the order waits for a later showNext.
     */
    private void addOrder(OrderModel model) {
        Dlog.d(TAG, "---addOrder");
        orderList.add(model);
        if (isReadyGo()) {
            showNext();
        }
    }

    /**
     * Releases the native helper and stops the countdown, after which later orders go to the Dart
     * side. Queued orders are kept, and a pending tick becomes a no-op because timeLeft is 0.
     */
    public void onDestroy() {
        if (noticeOrderHelper != null) {
            noticeOrderHelper.onDestroy();
            noticeOrderHelper = null;
        }
        timeLeft = 0;
    }

    /**
     * 当前是否可以显示
     * @return
     */
    private boolean isReadyGo() {
        // Ready only when no countdown is running and there is either no native helper or a helper
        // that is not currently showing.
        return isNoAndroid() || isAndroidReadyGo();
    }

    /**
     * 是否安卓接单界面没有显示 并且倒计时没有在进行
     * @return
     */
    private boolean isAndroidReadyGo() {
        return noticeOrderHelper != null && !noticeOrderHelper.isShowing() && timeLeft == 0;
    }

    /**
     * 安卓接单界面不存在 并且倒计时没有在进行
     * @return
     */
    private boolean isNoAndroid() {
        return noticeOrderHelper == null && timeLeft == 0;
    }

    /**
     * Starts the gap before the next order once the current notice is hidden.
     */
    public void onHide() {
        timeLeft = INTERVAL;
        mHandler.sendEmptyMessageDelayed(DOWN, 1000);
    }

    /**
     * The head order is removed before any display attempt, so when no app or activity exists it
     * is neither shown nor kept in the queue.
     */
    public synchronized void showNext() {
        Dlog.d(TAG, "---showNext");
        if (orderList != null && orderList.size() > 0) {
            OrderModel order = orderList.get(0);
            if (noticeOrderHelper != null) {
                orderList.remove(order);
                noticeOrderHelper.showOrderNotice(order);
            } else {
                orderList.remove(order);
                //在dart端显示
                Dlog.d(TAG, "发送到dart端显示");
                if (MyApp.mApp== null) {
                    return;
                }
                MainActivity activity = MyApp.mApp.getFlutterActivity();
                if (activity == null) {
                    Dlog.e("NoticeManager", "---activity为空");
                } else {
                    // The OrderRob is round-tripped through Gson JSON into a HashMap, so it can be
                    // passed as a plain map to invokeMethod. If the conversion throws, the map
                    // stays null and nothing is sent.
                    OrderRob rob = new OrderRob();
                    rob.initByOrder(order);
                    Dlog.e("NoticeManager", "---activity不为空");
                    Gson gson = new Gson();
                    Map map = null;
                    try {
                        map = gson.fromJson(gson.toJson(rob), HashMap.class);
                    } catch (Exception e) {

                    }
                    if (map != null) {
                        activity.invokeMethod("showRobOrder", map);
                    } else {
                        Dlog.e(TAG, "---数据转换异常");
                    }
                }
            }
        }
    }
}
