/*
 * Lists the driver's current orders, lets the driver call a passenger and opens a map of the
 * active trips. The adapter is built over orderses once, and showData refills that list in place.
 * A reload happens on every pull-down and when a child screen started with request code 101
 * returns "isRefresh" set to "yes". The map button packs each matched or on-car order that has all
 * four coordinates into a JSON array. It passes that array to PositionActivity as a string extra
 * named "data".
 */
package com.quavator.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavator.driver.R;
import com.quavator.driver.adapter.NowAdapter;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.enums.OrdersStateEnum;
import com.quavator.driver.model.Orders;
import com.quavator.driver.model.OrdersesResult;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.quavator.util.DateUtil;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NowOrderActivity extends BaseActivity {
    private ListView lv;
    private PullToRefreshLayout refresh;
    /**
     * Shared with NowAdapter by reference; it is cleared and refilled, never replaced.
     */
    private List<Orders> orderses = new ArrayList<Orders>();
    NowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_order);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to request code 101 is handled. The arrive and receivables
        // screens return such results with an Intent carrying the extra.
        if(requestCode == 101 && resultCode == RESULT_OK){
            String isRefresh = data.getStringExtra("isRefresh");
            // Only the exact value "yes" reloads the list. A missing extra or any other value
            // leaves the list unchanged.
            if(isRefresh != null && isRefresh.equals("yes")){
                showData();
            }
        }
    }

    private void initView() {
        refresh = (PullToRefreshLayout) findViewById(R.id.collector_refresh);
        lv = (ListView) refresh.findViewById(R.id.collector_listview);
        adapter = new NowAdapter(this, orderses);
        lv.setAdapter(adapter);
        showData();
        refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                showData();
            }

            // Load-more just stops its indicator, since each request returns the whole current
            // order list with no paging.
            @Override
            public void loadMore() {
                refresh.finishLoadMore();
            }
        });
    }
    /**
     * Tap handler for a row. It reads the number from the now_mobilePhone view inside v, so v must
     * contain that view.
     */
    public void callPassenger(View v) {
        TextView tv = (TextView) v.findViewById(R.id.now_mobilePhone);
        preCall(tv.getText().toString());
    }
    /**
     * Replaces the list with the server's current orders. The refresh indicator is stopped in both
     * doSucess and doError, so the spinner ends whether or not the request succeeds.
     */
    private void showData() {
        HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/driver/nowService/getNowOrders", new HttpExecute(this) {
            @Override
            public void doSucess(String result) {
                refresh.finishRefresh();
                Gson gson = new Gson();
                OrdersesResult ordersResult = gson.fromJson(result, OrdersesResult.class);
                // A non-zero status keeps the rows already shown and only displays the message.
                if (ordersResult.getStatus() != 0) {
                    Toast.makeText(NowOrderActivity.this, ordersResult.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    orderses.clear();
                    if (ordersResult.getResult() != null) {
                        orderses.addAll(ordersResult.getResult());
                    }
                    adapter.notifyDataSetChanged();
                }
                super.doSucess(null);
            }
            @Override
            public void doError() {
                super.doError();
                refresh.finishRefresh();
            }
        }).addParam("token", Config.token);
        http.sendJsonPost();
    }


    /**
     * Map button handler. An exception thrown while building the JSON is caught and printed, so no
     * map is opened for that tap.
     */
    @Override
    public void actionClick(View v) {
        super.actionClick(v);
        int id = v.getId();
        try {
            if (id == R.id.openmap) {
                // If isEmpty reports the list as empty, a toast is shown and nothing is built.
                if(StringUtils.isEmpty(orderses)){
                    LetToastUtil.showToast(this, "当前没有订单");
                }else {
                    JSONArray arr = new JSONArray();
                    for (Orders order : orderses) {
                        // Null entries and orders in states other than MATCH or ONCAR are skipped.
                        if(order!=null&&(order.getState() == OrdersStateEnum.MATCH.getValue()||order.getState() == OrdersStateEnum.ONCAR.getValue())){
                            // An order missing any of its four coordinates is dropped, so the map
                            // always gets both ends of each trip.
                            if(order.getStartLng()==null||order.getStartLat()==null||order.getEndLng()==null||order.getEndLat()==null){
                                continue;
                            }
                            // These keys match the names PositionActivity.showData reads back with
                            // optString (slat, slng, elat, elng, spoint, epoint, empnum, paymoney,
                            // godate). The id, state, mphone and require keys are sent as well.
                            JSONObject json = new JSONObject();
                            json.put("id", order.getId());
                            json.put("state", order.getState());
                            json.put("slat", order.getStartLat());
                            json.put("slng", order.getStartLng());
                            json.put("elat", order.getEndLat());
                            json.put("elng", order.getEndLng());
                            json.put("spoint", order.getStartPoint());
                            json.put("epoint", order.getEndPoint());
                            json.put("paymoney", order.getPayMoney());
                            json.put("mphone",order.getMobilePhone());
                            json.put("empnum", order.getEmpNumber());
                            // The date is formatted here, so the map screen gets a ready-made
                            // string.
                            json.put("godate", DateUtil.formatDate(new Date(order.getGoDate()), DateUtil.DATETIME_PATTERN_MM));
                            json.put("require", order.getRequirement());
                            arr.put(json);
                        }
                    }
                    // If every order was filtered out, this toast is shown instead of opening an
                    // empty map.
                    if(arr.length()<1){
                        LetToastUtil.showToast(this,"您当前没有订单!");
                    }else {
                        Intent intent = new Intent(this, PositionActivity.class);
                        intent.putExtra("data", arr.toString());
                        startActivity(intent);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
