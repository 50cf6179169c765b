/*
 * Works out which phase a multi-order trip is in and in what sequence its orders should be served.
 * reset clears all state and classifies the journey on a pool thread. It then fills runningOrders
 * and requests an AMap driving route in parallel from the current position to each order's pickup
 * or drop-off point. When the last route arrives, resetOrderList runs on the main thread and pairs
 * routes with orders. It then either adopts the route-based sequence, saved to KV per journey id,
 * or reapplies a sort the journey already carries. It finishes by sending MSG_SUCCESS to the
 * listener.
 */
package com.quavator.driver.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RouteSearch;
import com.quavator.driver.model.AMapValue;
import com.quavator.driver.model.AmapRoutModel;
import com.quavator.driver.model.OrderJourneyModel;
import com.quavator.driver.model.OrderMapModel;
import com.quavator.driver.model.OrderModel;
import com.quavator.util.Dlog;
import com.quavator.driver.util.amap.AMapLineUtil;
import com.quavator.util.GlobalThreadManager;
import com.quavator.util.KV;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class JourneyManager {
    /**
     * Phase of the whole journey as set by analyzeState: START while an unfinished order still
     * needs pickup, END while only drop-offs remain, FINISH when neither applies. NULL holds from
     * clearData until the analysis finishes.
     */
    public static final int STATE_NULL = 0;
    public static final int STATE_START = 1;
    public static final int STATE_END = 2;
    public static final int STATE_FINISH = 3;
    private int state;

    public int getState() {
        return state;
    }

    /**
     * 行程模型
     */
    private OrderJourneyModel journeyModel;


    public OrderJourneyModel getJourneyModel() {
        return journeyModel;
    }

    /**
     * Replaces the model without touching runningOrders, routes or state; reset is the path that
     * derives them again.
     */
    public void setJourneyModel(OrderJourneyModel journeyModel) {
        this.journeyModel = journeyModel;
    }

    private static JourneyManager sJourneyManager;

    private final int MSG_SUCCESS = 200;
    private final int MSG_FAILED = 300;

    private JourneyManager() {
    }

    public static JourneyManager getInstance() {
        if (sJourneyManager == null) {
            synchronized (JourneyManager.class) {
                if (sJourneyManager == null) {
                    sJourneyManager = new JourneyManager();
                }
            }
        }
        return sJourneyManager;
    }

    /**
     * 获取下一个订单
     * 等待订单 > 最近一个未服务的订单
     */
    public OrderModel getNextOrder() {
        // Returns the first entry in runningOrders' current sequence that is waiting or matches
        // the phase (toStart in START, toEnd in END), so a waiting order later in the list does
        // not beat an earlier match. Returns null before analysis or when nothing matches.
        OrderModel order = null;
        if (state == STATE_NULL) {
            return order;
        }
        if (runningOrders.size() > 0) {
            for (int i = 0; i < runningOrders.size(); i++) {
                OrderModel o = runningOrders.get(i);
                if (o.isWait()) {
                    order = o;
                    break;
                } else if (state == STATE_START && o.isToStart()) {
                    //寻找最近一个start订单
                    order = o;
                    break;
                } else if (state == STATE_END && o.isToEnd()) {
                    //寻找最近一个end订单
                    order = o;
                    break;
                }
            }
        }
        return order;
    }


    /**
     * Called on the main thread through mHandler once route planning has settled.
     */
    public interface JourneyManagerListener {
        void onGetRoutSuccess();

        void onGetRoutFailed();
    }


    public void setJourneyManagerListener(JourneyManagerListener journeyManagerListener) {
        this.journeyManagerListener = journeyManagerListener;
    }

    private JourneyManagerListener journeyManagerListener;

    /**
     * 根据ID获取行程
     *
     * @param id
     * @return
     */
    public OrderModel getOrderById(int id) {
        // Searches the journey's full order list, so journeyModel must be set. An unknown id falls
        // back to the head of runningOrders, and null comes back only when that list is empty.
        for (OrderModel order : journeyModel.getOrders()) {
            if (order.getId() == id) {
                return order;
            }
        }
        //找不到时默认第一个正在执行的订单
        if (runningOrders.size() > 0) {
            return runningOrders.get(0);
        }
        return null;
    }

    /**
     * 行程内集合更新行程本身状态
     *
     * @param orderModel
     */
    public void updateOneOrderState(OrderModel orderModel) {
        // Matching uses OrderModel.equals. runningOrders is filled from the same order objects, so
        // the second loop may write to an entry the first loop already updated.
        for (OrderModel order : journeyModel.getOrders()) {
            if (order.equals(orderModel)) {
                order.setState(orderModel.getState());
                break;
            }
        }
        //更新订单状态
        for (OrderModel order : runningOrders) {
            if (order.equals(orderModel)) {
                order.setState(orderModel.getState());
                break;
            }
        }
    }


    /**
     * 按给定顺序重排正在执行的订单和路线
     */
    public void updateSort(final List<String> orderSort) {
        // An empty orderSort or an empty runningOrders leaves orders, routes and the journey's
        // stored sort untouched.
        if (orderSort.size() > 0) {
            if (runningOrders.size() > 0) {
                // Orders sort by the position of their id string in orderSort. An id missing from
                // it gets indexOf -1 and moves ahead of every listed id, and any pair with a
                // non-positive id compares equal. Example: orderSort [12, 7] with running [7, 12,
                // 5] gives [5, 12, 7].
                Collections.sort(runningOrders, new Comparator<OrderModel>() {
                    @Override
                    public int compare(OrderModel o1, OrderModel o2) {
                        if (o1.getId() > 0 && o2.getId() > 0) {
                            String order1 = o1.getId() + "";
                            String order2 = o2.getId() + "";
                            int index1 = orderSort.indexOf(order1);
                            int index2 = orderSort.indexOf(order2);
                            if (index1 < index2) {
                                return -1;
                            } else if (index1 > index2) {
                                return 1;
                            }
                        }
                        return 0;
                    }
                });
                //从新排列ROUT 地址数组
                List<AmapRoutModel> src = new ArrayList<>(routModels);
                routModels.clear();
                for (int i = 0; i < orderSort.size(); i++) {
                    //遍历 更新校准集合
                    String orderId = orderSort.get(i);
                    for (AmapRoutModel rout : src) {
                        if (("" + rout.getOrderId()).equals(orderId)) {
                            routModels.add(rout);
                            break;
                        }
                    }
                }

                if (state == STATE_START) {
                    journeyModel.setStartSort(orderSort);
                } else if (state == STATE_END) {
                    journeyModel.setEndSort(orderSort);
                }
            }
        }
    }

    /**
     * Sorts are persisted per phase as a JSON map from journey id to an order-id list. Stored text
     * that fails to parse is replaced by an empty map, so the next write drops the other journeys'
     * entries. Nothing happens outside START and END or when the journey has no id. Otherwise the
     * add helpers first apply the sort to runningOrders through updateSort.
     */
    public void saveSortData(List<String> orderSort) {
        Map<String, List<String>> sortMap = null;
        if (state == STATE_START) {
            String journeyStartSortMapStr = KV.getString(JOURNEY_START_SORT_MAP);
            if (!TextUtils.isEmpty(journeyStartSortMapStr)) {
                try {
                    sortMap = new Gson().fromJson(journeyStartSortMapStr, new TypeToken<Map<String, List<String>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                }
            }
            if (sortMap == null) {
                sortMap = new HashMap<>();
            }
            if (journeyModel != null && !TextUtils.isEmpty(journeyModel.getId())) {
                String id = journeyModel.getId();
                if (sortMap.containsKey(id)) {
                    sortMap.remove(id);
                }
                addStartSort(id, sortMap, orderSort);
            }
        } else if (state == STATE_END) {
            String journeyEndSortMapStr = KV.getString(JOURNEY_END_SORT_MAP);
            if (!TextUtils.isEmpty(journeyEndSortMapStr)) {
                try {
                    sortMap = new Gson().fromJson(journeyEndSortMapStr, new TypeToken<Map<String, List<String>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                }
            }
            if (sortMap == null) {
                sortMap = new HashMap<>();
            }
            if (journeyModel != null && !TextUtils.isEmpty(journeyModel.getId())) {
                String id = journeyModel.getId();
                if (sortMap.containsKey(id)) {
                    sortMap.remove(id);
                }
                addEndSort(id, sortMap, orderSort);
            }
        }
    }

    public static final String JOURNEY_START_SORT_MAP = "journeyStartSortMap";
    public static final String JOURNEY_END_SORT_MAP = "journeyEndSortMap";

    /**
     * Applies the sort in memory before persisting it, so runningOrders, routModels and the stored
     * map agree. getInstance returns this same singleton.
     */
    private void addStartSort(String id, Map<String, List<String>> sortMap, List<String> orderSort) {
        //缓存手动修改行程顺序
        getInstance().updateSort(orderSort);
        sortMap.put(id, orderSort);
        KV.putString(JOURNEY_START_SORT_MAP, new Gson().toJson(sortMap)).commit();
    }

    private void addEndSort(String id, Map<String, List<String>> sortMap, List<String> orderSort) {
        //缓存手动修改行程顺序
        getInstance().updateSort(orderSort);
        sortMap.put(id, orderSort);
        KV.putString(JOURNEY_END_SORT_MAP, new Gson().toJson(sortMap)).commit();
    }


    /**
     * Returns null when nothing is stored or the JSON is malformed, not an empty map.
     */
    public Map<String, List<String>> getStartSortMap() {
        String journeyStartSortMapStr = KV.getString(JOURNEY_START_SORT_MAP);
        Map<String, List<String>> sortMap = null;
        if (journeyStartSortMapStr != null) {
            try {
                sortMap = new Gson().fromJson(journeyStartSortMapStr, new TypeToken<Map<String, List<String>>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
            }
        }
        return sortMap;
    }

    public Map<String, List<String>> getEndSortMap() {
        String journeyEndSortMapStr = KV.getString(JOURNEY_END_SORT_MAP);
        Map<String, List<String>> sortMap = null;
        if (journeyEndSortMapStr != null) {
            try {
                sortMap = new Gson().fromJson(journeyEndSortMapStr, new TypeToken<Map<String, List<String>>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
            }
        }
        return sortMap;
    }

    public static final int BASE_DISTANCE = 300;
    /**
     * 正在执行的订单
     */
    private List<OrderModel> runningOrders = new ArrayList<>();
    /**
     * A TreeMap without a comparator, so both key order and the lookups in getOrderMapList follow
     * AmapRoutModel's natural ordering rather than equals.
     */
    private Map<AmapRoutModel, OrderModel> orderListMap = new TreeMap<>();
    private LatLng lastLocation;

    /**
     * clearData runs on the calling thread so old orders and routes are gone before the new
     * journey is set. Analysis and route work then continue on a pool thread, and completion
     * reaches the listener through mHandler.
     */
    public void reset(final OrderJourneyModel journeyModel) {
        Dlog.e("JourneyManager", "reset");
        clearData();
        this.journeyModel = journeyModel;
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                state = analyzeState(journeyModel);
                journeyModel.setLineState(state);
                if (state != STATE_FINISH) {
                    //计算路线
                    calculateOrderList();
                } else {
                    //行程完成
                    mHandler.sendEmptyMessage(MSG_SUCCESS);
                }
            }
        });
    }

    /**
     * 清除数据
     */
    public void clearData() {
        state = STATE_NULL;
        lastLocation = null;
        runningOrders.clear();
        orderListMap.clear();
        if (routModels != null) {
            routModels.clear();
        }
    }

    /**
     * Pickup takes priority: any unfinished order that is waiting or heading to pickup makes the
     * phase START, even if others are already heading to their destination. END needs an
     * unfinished toEnd order. A null or empty list, or one where every order is finished, yields
     * FINISH.
     */
    public int analyzeState(OrderJourneyModel journeyModel) {
        List<OrderModel> orders = journeyModel.getOrders();
        if (orders != null && orders.size() > 0) {
            //有一个是等待单 为start状态
            for (OrderModel order : orders) {
                if (order.isFinished()) {
                    continue;
                } else if (order.isWait()) {
                    return STATE_START;
                } else if (order.isToStart()) {
                    return STATE_START;
                }
            }
            //都接到乘客 才为end
            for (OrderModel order : orders) {
                if (order.isFinished()) {
                    continue;
                } else if (order.isToEnd()) {
                    return STATE_END;
                }
            }
        }
        return STATE_FINISH;
    }

    /**
     * 计算Rout集合
     */
    private void calculateOrderList() {
        // Every journey order goes into runningOrders. Orders needing this phase's action are
        // appended in their original sequence, and the rest are inserted at the front, which
        // reverses their order. Example in START with [A finished, B toStart, C finished]: [A],
        // then [A, B], then [C, A, B].
        switch (state) {
            case STATE_START:
                for (OrderModel order : journeyModel.getOrders()) {
                    if (order.isWait()) {
                        runningOrders.add(order);
                    } else if (order.isToStart()) {
                        runningOrders.add(order);
                    } else {
                        runningOrders.add(0, order);
                    }
                }
                break;
            case STATE_END:
                for (OrderModel order : journeyModel.getOrders()) {
                    if (order.isToEnd()) {
                        runningOrders.add(order);
                    } else {
                        runningOrders.add(0, order);
                    }
                }

                break;
        }
        // The position is read once here and used as the origin of every route request in getRout.
        lastLocation = MobileInfoManager.getInstance().getLatLng();
        // In START or END with orders present, completion comes later from the last route
        // callback; otherwise success is signalled at once.
        if (runningOrders.size() >= 1 && (state == STATE_START || state == STATE_END)) {
            //从当前位置计算各订单路线
            getRout();
        } else {
            mHandler.sendEmptyMessage(MSG_SUCCESS);
        }
    }

    /**
     * Filled concurrently by pool threads under a lock on this list. Its size is compared with
     * runningOrders to detect the last result, and updateSort later reorders it.
     */
    private List<AmapRoutModel> routModels = new ArrayList<>();

    public LatLng getLastLocation() {
        return lastLocation;
    }

    private void getRout() {
        // Old results are cleared so the completion count starts from zero for this round.
        routModels.clear();
        // In the drop-off phase, any pickup sort carried by the journey is cleared, before the
        // routes are requested: their merge (resetOrderList) reads it.
        if (state == STATE_END) {
            journeyModel.setStartSort(null);
        }
        LatLonPoint lastPoint = new LatLonPoint(lastLocation.latitude, lastLocation.longitude);
        // A request goes out for every entry of runningOrders, including those prepended as not
        // needing this phase, each on its own pool thread. The destination is the pickup point in
        // START and the drop-off point in END.
        for (final OrderModel model : runningOrders) {
            LatLonPoint toPoint = null;
            switch (state) {
                case STATE_START:
                    toPoint = new LatLonPoint(model.getStartLat(), model.getStartLng());
                    break;
                case STATE_END:
                    toPoint = new LatLonPoint(model.getEndLat(), model.getEndLng());
                    break;
                default:
                    return;
            }
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(lastPoint, toPoint);

            GlobalThreadManager.runInThreadPool(new Runnable() {
                @Override
                public void run() {
                    // When no path comes back, the entry still carries the order id, so the count
                    // still reaches runningOrders.size() and the merge still runs.
                    DrivePath path = AMapLineUtil.calculatePath(fromAndTo, null);
                    AmapRoutModel amapRoutModel = new AmapRoutModel();
                    amapRoutModel.setOrderId(model.getId());
                    if (path != null) {
                        float routDis = path.getDistance();
                        AMapValue routDistance = new AMapValue();
                        routDistance.setValue(routDis);
                        routDistance.setText(AMapLineUtil.getDistanceFmt(routDis));

                        long totalTime = path.getDuration();
                        AMapValue routDuration = new AMapValue();
                        routDuration.setValue(totalTime);
                        routDuration.setText(AMapLineUtil.getFriendlyTime(totalTime));

                        amapRoutModel.setDistance(routDistance);
                        amapRoutModel.setDuration(routDuration);
                    }
                    // Each route is computed on a pool thread. Once the number of results reaches
                    // the number of running orders, the merge is posted to the main thread (once:
                    // the add and the count are done together).
                    boolean all;
                    synchronized (routModels) {
                        routModels.add(amapRoutModel);
                        all = routModels.size() == runningOrders.size();
                    }
                    if (all) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The shared list itself is passed, so routes that resetOrderList
                                // creates for missing orders are appended to it.
                                resetOrderList(routModels);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 地图接口 获取路径规划 调用
     */
    private void resetOrderList(List<AmapRoutModel> routModels) {
        // Each running order's route is found by id and stamped with the order's index i. When no
        // id matches, the inner loop leaves amapRoutModel on the last entry, which is why the id
        // is checked again below.
        for (int i = 0; i < runningOrders.size(); i++) {
            OrderModel src = runningOrders.get(i);
            AmapRoutModel amapRoutModel = null;
            for (int j = 0; j < routModels.size(); j++) {
                amapRoutModel = routModels.get(j);
                if (amapRoutModel.getOrderId() == src.getId()) {
                    amapRoutModel.setIndex(i);
                    break;
                }
            }
            // An order with no route of its own gets one without a distance, which sorts last.
            if (amapRoutModel == null || amapRoutModel.getOrderId() != src.getId()) {
                amapRoutModel = new AmapRoutModel();
                amapRoutModel.setOrderId(src.getId());
                amapRoutModel.setIndex(i);
                routModels.add(amapRoutModel);
            }
            /**
             * 等待单距离清空
             */
            if (src.isWait()) {
                // setMile and setMinute then receive 0 for a waiting order in getOrderMapList.
                AMapValue waitDistance = new AMapValue();
                waitDistance.setValue(0);
                waitDistance.setText("等待上车");
                amapRoutModel.setDistance(waitDistance);
                amapRoutModel.setDuration(waitDistance);
            }
            // Key order here decides the default serving sequence adopted below when the journey
            // has no sort.
            orderListMap.put(amapRoutModel, src);
        }
        /**
         * 如果没有手动修改 默认计算订单路线
         */
        if (!journeyModel.hasSortData()) {
            // With no sort data, the route-based sequence replaces runningOrders, is recorded for
            // the current phase and is saved to KV when the journey has an id. The updateSort
            // triggered by saving keeps this sequence, because the sort is stable, and realigns
            // routModels. Otherwise an existing non-null sort is reapplied.
            runningOrders.clear();
            runningOrders.addAll(orderListMap.values());
            //添加排序
            Iterator<OrderModel> orders = runningOrders.listIterator();
            List<String> orderSort = new ArrayList<>();
            while (orders.hasNext()) {
                OrderModel nextOrder = orders.next();
                if (nextOrder != null) {
                    orderSort.add(nextOrder.getId() + "");
                }
            }
            if (state == STATE_START) {
                journeyModel.setStartSort(orderSort);
            } else if (state == STATE_END) {
                journeyModel.setEndSort(orderSort);
            }
            saveSortData(orderSort);
        } else if (journeyModel.getSortData() != null) {
            //按已有排序执行
            updateSort(journeyModel.getSortData());
        }
        // Sent once runningOrders and routModels are final for this round.
        mHandler.sendEmptyMessage(MSG_SUCCESS);
    }

    /**
     * Returns the live list, not a copy, so changes by a caller affect getNextOrder and later
     * sorts.
     */
    public List<OrderModel> getRunningOrders() {
        return runningOrders;
    }

    /**
     * 获取完整行程集合
     */
    public ArrayList<OrderMapModel> getOrderMapList() {
        // Orders not in runningOrders come first, for example all of them when a finished journey
        // leaves that list empty. Their mile and minute are set to -i from their journey index (0,
        // -1, -2 and so on). Pending orders follow with their route figures.
        ArrayList<OrderMapModel> list = new ArrayList<>();
        //完成订单获取
        for (int i = 0; i < journeyModel.getOrders().size(); i++) {
            OrderModel order = journeyModel.getOrders().get(i);
            if (!runningOrders.contains(order)) {
                OrderMapModel orderMapModel = new OrderMapModel(order);
                orderMapModel.setMinute(-i);
                orderMapModel.setMile(-i);
                list.add(orderMapModel);
            }
        }
        // 未完成订单获取
        if (orderListMap != null) {
            if (orderListMap.size() > 0) {
                // Without sort data the TreeMap's key order is used. With sort data, routModels,
                // already in the sort's sequence, is walked and each route looked up, and routes
                // without a paired order are skipped.
                if (!journeyModel.hasSortData()) {
                    //首次获取 非排序校准集合
                    for (AmapRoutModel tmodel : orderListMap.keySet()) {
                        OrderMapModel orderMapModel = new OrderMapModel(orderListMap.get(tmodel));
                        // The duration value is in seconds from the AMap path. Waiting orders
                        // carry 0 here, and so do orders whose route search failed (no distance).
                        if (tmodel.getDistance() != null) {
                            orderMapModel.setMile(tmodel.getDistance().getValue().intValue());
                            // Minutes are rounded up, so a duration of 125 gives ceil(2.08) = 3.
                            // The distance value is truncated to an int.
                            orderMapModel.setMinute((int) Math.ceil((tmodel.getDuration().getValue()) / 60));
                        }
                        list.add(orderMapModel);
                    }
                } else {
                    //排序校准集合
                    if (routModels != null && routModels.size() > 0) {
                        Iterator<AmapRoutModel> iterator = routModels.listIterator();
                        while (iterator.hasNext()) {
                            AmapRoutModel tmodel = iterator.next();
                            OrderModel orderModel = orderListMap.get(tmodel);
                            if (orderModel != null) {
                                OrderMapModel orderMapModel = new OrderMapModel(orderModel);
                                if (tmodel.getDistance() != null) {
                                    orderMapModel.setMile(tmodel.getDistance().getValue().intValue());
                                    orderMapModel.setMinute((int) Math.ceil((tmodel.getDuration().getValue()) / 60));
                                }
                                list.add(orderMapModel);
                            }
                        }
                    }
                }

            }
        }
        return list;
    }


    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever pool thread
     * sent the message. With no listener set, the result is dropped.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    //地图加载
                    if (journeyManagerListener != null) {
                        journeyManagerListener.onGetRoutSuccess();
                    }
                    break;
                case MSG_FAILED:
                    if (journeyManagerListener != null) {
                        journeyManagerListener.onGetRoutFailed();
                    }
                    break;
            }
        }
    };

}
