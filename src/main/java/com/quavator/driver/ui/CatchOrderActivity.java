/*
 * Lists the orders that a driver can grab. onCreate starts a worker thread, and that thread runs a
 * CatchOrder request thread and waits on it with join. The raw result is then handed to the UI
 * thread, which parses it into label-prefixed strings, adds them to list_map and refreshes the
 * adapter. The pull-to-refresh callbacks only close the indicator after 500 ms and never reload
 * the data. Most of the HeadView callbacks are empty.
 */
package com.quavator.driver.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.widget.Toolbar;

import com.quavator.driver.R;
import com.quavator.driver.base.BaseSlideActivity;
import com.quavator.driver.base.HeadView;
import com.quavator.driver.model.Driver;
import com.quavator.driver.util.Config;
import com.quavator.util.LetToastUtil;
import com.quavator.util.PostUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢单界面
 */
public class CatchOrderActivity extends BaseSlideActivity implements HeadView {
    private PullToRefreshLayout pullToRefreshLayout;
    private ListView list_view;
    /**
     * The driver comes from the "driver" intent extra, and its token is sent with the request. If
     * the extra is absent, getToken throws inside the request thread.
     */
    private Driver driver;
    /**
     * This list backs the adapter and is changed only inside the runOnUiThread block.
     */
    private List<Map<String,Object>> list_map = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Because catchOrder blocks on join, it runs off the main thread. Its UI block is posted
        // to the main thread and so runs after onCreate returns, by which time initData has set
        // list_view.
        new Thread(this::catchOrder).start();
        initData();
    }

    private void initView(){
        driver = (Driver) getIntent().getSerializableExtra("driver");
        setContentView(R.layout.activity_catch_order);
        pullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.catch_order_pull_list_layout);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.fy_lb_catch_toolbar);
        setSupportActionBar(myToolbar);
    }

    private void initData(){
        list_view = (ListView)findViewById(R.id.catch_order_listView);

        SimpleAdapter orderAdapter = new SimpleAdapter(this, list_map,
                R.layout.add_order_submit_list_item,
                new String[]{"id","startAddress","endAddress","requirement","payMoney","goDate"},
                new int[]{R.id.catch_list_item_id,R.id.catch_list_item_startAddress,R.id.catch_list_item_endAddress,
                R.id.catch_list_item_requirement,R.id.catch_list_item_payMoney,R.id.catch_list_item_goDate});
        list_view.setAdapter(orderAdapter);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The handler is created on the main thread's looper, so finishRefresh runs there
                // after 500 ms. No data is fetched again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishRefresh();
                    }
                }, 500);
            }

            @Override
            public void loadMore() {
                // Load-more behaves like refresh: it only closes the indicator after 500 ms and
                // adds no rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
    }

    private void catchOrder(){
        //获取可抢订单（在后台线程），等待请求线程结束后在主线程显示
        CatchOrder catchOrder = new CatchOrder();
        catchOrder.start();
        try {
            // Once join returns, everything the request thread wrote to result is visible to this
            // thread.
            catchOrder.join();
        } catch (InterruptedException e){
            e.printStackTrace();
        }
        runOnUiThread(() -> {
            // The code and the array are both parsed from the same raw string, and that string
            // stays null if the request body could not be built.
            int code = Config.parseJsonCode(catchOrder.getResult());
            JSONArray jsonArray = Config.parseJsonResultArray(catchOrder.getResult());
            if (code == 0){
                try {
                    for(int i = 0 ; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                        Log.e("jsonObject",jsonObject.toString());
                        //这里把取出来的值添加到列表中
                        Map<String,Object> item = new HashMap<>();
                        // Values are stored as ready-made display text. For example, id 12 becomes
                        // "订单号：12".
                        item.put("id","订单号："+jsonObject.getInt("id"));
                        item.put("startAddress","出发地址："+jsonObject.getString("startAddress"));
                        item.put("endAddress","目的地址："+jsonObject.getString("endAddress"));
                        item.put("requirement","备注信息："+jsonObject.getString("requirement"));
                        item.put("payMoney","消费金额："+jsonObject.getDouble("payMoney"));
                        // goDate is sent as an empty format, so it falls back to the default
                        // pattern in UnixTime2Date.
                        item.put("goDate","行程日期："+UnixTime2Date(String.valueOf(jsonObject.getLong("goDate")),""));
                        list_map.add(item);
                        Log.e(TAG,list_map.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // On a non-zero code, the raw response text is shown as the toast.
                LetToastUtil.showToast(this, catchOrder.getResult());
            }
            ((SimpleAdapter) list_view.getAdapter()).notifyDataSetChanged();
        });
    }

    /**
     * This is a one-shot request thread. result is written in run and should be read only after
     * join.
     */
    class CatchOrder extends Thread{
        private String result;
        public String getResult() {
            return result;
        }
        @Override
        public void run(){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token",driver.getToken());
                // The request always asks for beginRow 1 with a page size of 10, whatever the
                // pull-to-refresh state.
                jsonObject.put("beginRow",1);
                jsonObject.put("pageSize",10);
                // sendJsonPost blocks this thread until the response arrives.
                result = PostUtils.sendJsonPost("http://driver.example:80/app-driver/driver/robService/getRobOrders",jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void btn_catch_order_back(View view) {
        this.finish();
    }

    @Override
    public void begin() {
    }

    @Override
    public void progress(float progress, float all) {

    }

    @Override
    public void finishing(float progress, float all) {

    }

    @Override
    public void loading() {
        // It sleeps for one second on whichever thread calls it.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void normal() {

    }

    @Override
    public View getView() {
        return null;
    }

    /**
     * 毫秒时间戳转日期
     *
     * @param timestampString 毫秒时间戳
     * @param formats         格式，为空时使用 yyyy-MM-dd HH:mm:ss
     * @return 格式化后的日期
     */
    public static String UnixTime2Date(String timestampString, String formats) {
        // A null or empty format falls back to the full date-time pattern.
        if (TextUtils.isEmpty(formats)) {
            formats = "yyyy-MM-dd HH:mm:ss";
        }
        Long timestamp_long = Long.parseLong(timestampString);
        // Locale.CHINA controls only the locale-dependent symbols, while the time zone is the
        // device default. A non-numeric timestamp string makes parseLong throw
        // NumberFormatException.
        return new SimpleDateFormat(formats, Locale.CHINA).format(new Date(timestamp_long));
    }
}
