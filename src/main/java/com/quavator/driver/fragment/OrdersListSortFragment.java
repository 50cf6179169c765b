/*
 * Lets the driver reorder offline orders in a draggable list, ask JourneyManager for a new
 * route-based order, and submit the chosen order. On first display the list is filled from
 * JourneyManager's cached order list. The sort button registers a listener and then calls reset,
 * and the result comes back through onGetRoutSuccess or onGetRoutFailed. Submit turns the order
 * IDs into strings, pushes them to JourneyManager.updateSort, and saves them as JSON keyed by
 * journey id in KV, using a separate key for the start and end states. It then asks for the next
 * order and finishes the activity with an OutOrderExecuteActivity intent. When the fragment is
 * hidden, the list is saved into its arguments.
 */
package com.quavator.driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.quavator.driver.R;
import com.quavator.driver.activity.OutOrderExecuteActivity;
import com.quavator.driver.adapter.OrderSortAdapter;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.base.BaseFragment;
import com.quavator.driver.manager.JourneyManager;
import com.quavator.driver.manager.MobileInfoManager;
import com.quavator.driver.model.OrderJourneyModel;
import com.quavator.driver.model.OrderMapModel;
import com.quavator.driver.model.OrderModel;
import com.quavator.util.Dlog;
import com.quavator.driver.view.DragListView;
import com.quavator.ui.LoadingView;
import com.quavator.util.KV;
import com.quavator.util.LetToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 线下订单排序
 */

public class OrdersListSortFragment extends BaseFragment {

    @BindView(R.id.loading_v)
    LoadingView loadingView;
    @BindView(R.id.list_lv)
    DragListView listLv;
    @BindView(R.id.out_line_submit_btn)
    TextView mOutLineSubmitBtn;

    /**
     * The adapter wraps this same instance. Every update clears and refills it in place so the
     * adapter keeps seeing it, which is why it must never be reassigned.
     */
    private ArrayList<OrderMapModel> orderMapList = new ArrayList<>();   //排序列表
    private OrderSortAdapter mAdapter;

    /**
     * Both values are captured once in onViewCreated, and the submit branches for the start state
     * rely on these copies.
     */
    private int journeyState;
    private OrderJourneyModel journeyModel;
    Unbinder unbinder;

    public static OrdersListSortFragment newInstance(String params) {
        return new OrdersListSortFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders_sort_list_v, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        journeyState = JourneyManager.getInstance().getState();
        journeyModel = JourneyManager.getInstance().getJourneyModel();

        listLv.post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the current order under the "orderMapList" key, the same key that
        // OrdersListSelectorFragment.setArguments reads.
        if(hidden){     //如果隐藏了,则需要存储数据
            setArguments(creatteBundle());
        }
    }

    private Bundle creatteBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderMapList", orderMapList);
        return bundle;
    }

    /**
     * 基础无效数据过滤
     *
     * @return true:正常会去获取排序
     * false:过滤,不进行排序
     */
    private boolean filterBaseData() {
        // Returns false when there is no last uploaded location, or when it lies more than
        // JourneyManager.BASE_DISTANCE from the current map position. For example, a gap of twice
        // BASE_DISTANCE gives false, and a gap of half gives true.
        boolean isGetSort;                                                                       //是否可以去获取排序
        LatLng curLocation = MobileInfoManager.getInstance().getLatLng();                 //当前地图上的位置
        LatLng lastLocation = JourneyManager.getInstance().getLastLocation();          //上一次原始上传的位置
        if (lastLocation == null || AMapUtils.calculateLineDistance(curLocation, lastLocation) > JourneyManager.BASE_DISTANCE) {

            isGetSort = false;
        } else {
            isGetSort = true;
        }
        return isGetSort;
    }

    private void initData() {
        // The adapter is created only once; later calls only run loadData.
        if (mAdapter == null) {
            mAdapter = new OrderSortAdapter(mContext, orderMapList);
            listLv.setAdapter(mAdapter);
        }
        loadData();
    }

    private void loadData() {
        // Copies from JourneyManager only while the list is empty, so a list that is already
        // filled or sorted is not overwritten.
        if (orderMapList.size() == 0) {
            ArrayList<OrderMapModel> orderMapListTmp = JourneyManager.getInstance().getOrderMapList();
            if (orderMapListTmp != null && orderMapListTmp.size() > 0) {
                orderMapList.addAll(orderMapListTmp);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }


    /**
     * 是否保存有可进行下一步操作的排序
     *
     * @return true:有订单排序
     * false:无订单排序
     */
    private boolean hasOneMoreOrders() {
        return orderMapList != null && orderMapList.size() > 0;
    }


    @OnClick({R.id.out_line_sort_btn, R.id.out_line_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.out_line_sort_btn:        //排序

                if (hasLocation()) {

                    if (isConnected()) {
                        // Clears the journey's earlier sort data. The listener is set before reset
                        // is called so that its callback cannot be missed.
                        journeyModel.removeSortData();
                        JourneyManager.getInstance().setJourneyManagerListener(new JourneyManager.JourneyManagerListener() {

                            @Override
                            public void onGetRoutSuccess() {
                                // A result that comes after the screen is left is dropped.
                                if (getView() == null) {
                                    return;
                                }
                                loadingView.setVisibility(View.GONE);
                                // Replaces the contents in place with JourneyManager's new order,
                                // then logs each order's id, start point and mile value.
                                orderMapList.clear();
                                orderMapList.addAll(JourneyManager.getInstance().getOrderMapList());
                                Dlog.d(TAG, "---onGetRoutSuccess--\u5171" + orderMapList.size());

                                for (int i = 0; i < orderMapList.size(); i++) {
                                    OrderMapModel model = orderMapList.get(i);
                                    int orderId = model.getId();
                                    String startPoint = model.getStartPoint();
                                    int miles = model.getMile();

                                    Dlog.d(TAG, "---onGetRoutSuccess--" + i + "-orderId:" + orderId + ", \u51fa\u53d1\u5730:" + startPoint + ", \u8ddd\u79bb:" + miles + "\u7c73");
                                }

                                mAdapter.notifyDataSetChanged();

                                // Marks the activity's result as OK without data or finishing, so
                                // the caller can tell that the sort changed.
                                getActivity().setResult(getActivity().RESULT_OK);
                            }

                            @Override
                            public void onGetRoutFailed() {
                                if (getView() == null) {
                                    return;
                                }
                                loadingView.setVisibility(View.GONE);
                                LetToastUtil.showLongToast(getContext(), "\u8ba2\u5355\u6392\u5e8f\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                            }
                        });

                        // Both callbacks hide this view again.
                        loadingView.setVisibility(View.VISIBLE);

                        // Starts the new ordering; the outcome arrives through the listener
                        // registered above.
                        JourneyManager.getInstance().reset(journeyModel);
                    }
                } else {
                    LetToastUtil.showAlert(getContext(), "\u83b7\u53d6\u5b9a\u4f4d\u5931\u8d25");
                }


                break;
            case R.id.out_line_submit_btn:

                if (journeyState == JourneyManager.STATE_START) {

                    // The stored JSON maps a journey id to its list of order ID strings. If
                    // parsing fails, the map stays null and a fresh map is built instead, which
                    // drops every other journey's entry. Example: stored {"j1":["3","5"]} with
                    // current journey j2 and orders 7, 4 becomes {"j1":["3","5"],"j2":["7","4"]}.
                    String tmp_json = KV.getString("journeyStartSortMap");
                    Map<String, ArrayList<String>> startSortMap = null;
                    if (!TextUtils.isEmpty(tmp_json)) {
                        try {
                            startSortMap = new Gson().fromJson(tmp_json, new TypeToken<Map<String, ArrayList<String>>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {

                        }

                        if (startSortMap == null) {
                            buildStartSortMap();
                        } else {
                            // When the journey has no id, nothing is saved and updateSort is not
                            // called.
                            if (journeyModel != null && !TextUtils.isEmpty(journeyModel.getId())) {
                                String id = journeyModel.getId();

                                //移除老的排序
                                if (startSortMap.containsKey(id)) {
                                    startSortMap.remove(id);
                                }
                                addStartSort(id, startSortMap);
                            }
                        }
                    } else {
                        buildStartSortMap();
                    }

                } else if (journeyState == JourneyManager.STATE_END) {
                    String tmp_json = KV.getString("journeyEndSortMap");
                    Map<String, ArrayList<String>> endSortMap = null;
                    if (!TextUtils.isEmpty(tmp_json)) {
                        try {
                            endSortMap = new Gson().fromJson(tmp_json, new TypeToken<Map<String, ArrayList<String>>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {

                        }

                        if (endSortMap == null) {
                            buildEndSortMap();
                        } else {
                            // This local variable hides the field and re-reads the journey from
                            // JourneyManager. The start-state branch uses the field captured
                            // earlier.
                            OrderJourneyModel journeyModel = JourneyManager.getInstance().getJourneyModel();
                            if (journeyModel != null && !TextUtils.isEmpty(journeyModel.getId())) {
                                String id = journeyModel.getId();

                                //移除老的排序
                                if (endSortMap.containsKey(id)) {
                                    endSortMap.remove(id);
                                }
                                addEndSort(id, endSortMap);
                            }
                        }
                    } else {
                        buildEndSortMap();
                    }
                }
                // Runs for every state except STATE_FINISH, including states that saved nothing
                // above. If the location or connection check fails, the activity stays open.
                if (journeyState != JourneyManager.STATE_FINISH) {

                    Dlog.e(TAG, "---testTime--B:" + System.currentTimeMillis());
                    if (hasLocation() && isConnected()) {
                        OrderModel order = JourneyManager.getInstance().getNextOrder();
                        startJourney(order);
                    }

                }
                break;
        }
    }


    private void startJourney(OrderModel orderModel) {
        // When there is no next order, the screen stays open and no result is set.
        if (orderModel == null) return;

        Intent intent = OutOrderExecuteActivity.getIntent(getContext(), orderModel);
        Dlog.e(TAG, "---testTime--C:" + System.currentTimeMillis());
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Uses the same rules as the selector's item click: an order that is on board during
     * STATE_START, or any finished order, is refused; otherwise it is returned as "orderModel".
     */
    private void onSelectedOrder(OrderMapModel orderMap) {
        if (mContext instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) mContext;

            if (journeyState == JourneyManager.STATE_START && orderMap.isToEnd()) {       //车上订单被排序
                LetToastUtil.showAlert(getContext(), "\u6b64\u8ba2\u5355\u4e58\u5ba2\u5df2\u4e0a\u8f66");
                return;
            } else if (orderMap.isFinished()) {                            //车上订单已完成
                LetToastUtil.showAlert(getContext(), "\u6b64\u8ba2\u5355\u5df2\u5b8c\u6210");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("orderModel", orderMap);
            activity.setResult(activity.RESULT_OK, intent);
            activity.finish();

        }
    }

    /**
     * Starts from an empty map, so the saved JSON ends up holding only the current journey's
     * entry.
     */
    private void buildStartSortMap() {
        OrderJourneyModel journeyModel = JourneyManager.getInstance().getJourneyModel();
        if (journeyModel != null && !TextUtils.isEmpty(journeyModel.getId())) {
            Map<String, ArrayList<String>> startSortMap;
            startSortMap = new HashMap<>();
            addStartSort(journeyModel.getId(), startSortMap);
        }
    }

    /**
     * Collects the IDs in the list's current order and skips null entries and IDs of zero or less.
     * For example, IDs 12, 0, 7 give ["12","7"]. The list goes to JourneyManager first and is then
     * saved with the whole map.
     */
    private void addStartSort(String id, Map<String, ArrayList<String>> startSortMap) {
        ArrayList<String> startSort = new ArrayList<>();    //记录初始排序
        for (int i = 0; i < orderMapList.size(); i++) {
            OrderMapModel orderMapModel = orderMapList.get(i);
            if (orderMapModel != null && orderMapModel.getId() > 0) {
                startSort.add("" + orderMapModel.getId());
            }
        }
        Dlog.printJson(TAG, new Gson().toJson(startSort), "---startSortMap:");
        JourneyManager.getInstance().updateSort(startSort);           //更新缓存中Journey的排序

        startSortMap.put(id, startSort);
        KV.putString("journeyStartSortMap", new Gson().toJson(startSortMap)).commit();
    }


    /**
     * Mirrors buildStartSortMap for the end state and replaces whatever was stored under
     * "journeyEndSortMap".
     */
    private void buildEndSortMap() {
        OrderJourneyModel journeyModel = JourneyManager.getInstance().getJourneyModel();
        if (journeyModel != null && !TextUtils.isEmpty(journeyModel.getId())) {
            Map<String, ArrayList<String>> endSortMap;
            endSortMap = new HashMap<>();
            addEndSort(journeyModel.getId(), endSortMap);
        }
    }

    /**
     * Same as addStartSort, but saved under "journeyEndSortMap" and without logging.
     */
    private void addEndSort(String id, Map<String, ArrayList<String>> endSortMap) {
        ArrayList<String> endSort = new ArrayList<>();    //记录排序
        for (int i = 0; i < orderMapList.size(); i++) {
            OrderMapModel orderMapModel = orderMapList.get(i);
            if (orderMapModel != null && orderMapModel.getId() > 0) {
                endSort.add("" + orderMapModel.getId());
            }
        }
        JourneyManager.getInstance().updateSort(endSort);           //更新缓存中Journey的排序

        endSortMap.put(id, endSort);
        KV.putString("journeyEndSortMap", new Gson().toJson(endSortMap)).commit();
    }


}
