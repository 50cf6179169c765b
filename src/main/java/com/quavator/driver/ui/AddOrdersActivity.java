/*
 * Shows the user's own added orders as a paged list fetched by POST and filled in place. A
 * pull-to-refresh gesture resets to the first page and replaces the list, while load-more advances
 * one page and appends to it. Each request is tagged with a view id (R.id.refresh or
 * R.id.container), and showData uses that tag to decide between replacing and appending. The
 * adapter is bound directly to datas, so any change to that list followed by notifyDataSetChanged
 * redraws the rows.
 */
package com.quavator.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quavator.driver.R;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.enums.OrdersStateEnum;
import com.quavator.driver.enums.OrdersTypeEnum;
import com.quavator.driver.util.Config;
import com.quavator.util.AsynNetUtils;
import com.quavator.util.DateUtil;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的添加订单列表
 */
public class AddOrdersActivity extends BaseActivity {

    /**
     * Its finishRefresh and finishLoadMore are called only from showData when the status is 0.
     */
    private PullToRefreshLayout refresh;
    private ListView lv;
    /**
     * The SimpleAdapter holds this exact list, so it is changed in place with clear and addAll and
     * must never be reassigned.
     */
    private List<Map<String, Object>> datas = new ArrayList<>();

    /**
     * This is a zero-based page index: beginRow is pageno * pagesize, so pageno 2 with pagesize 5
     * requests rows starting at 10.
     */
    protected int pageno = 0;
    protected int pagesize = 5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_orders);
        initView();
        // The first load is tagged as a refresh so that showData replaces the list contents.
        loadData(R.id.refresh);
    }

    @Override
    public boolean showData(int what, String ... data) {
        // A true result means the base class has already handled this response, so it is not
        // parsed again here.
        if(super.showData(what, data)){
            return true;
        }
        JSONObject json = StringUtils.toJSONObject(data[0]);
        if(what==R.id.refresh) {
            // A missing status defaults to -1, which takes the same path as any non-zero status
            // and shows the server message.
            if(json.optInt("status",-1)==0) {
                refresh.finishRefresh();
                JSONArray arr = json.optJSONArray("result");
                // Clearing first makes a refresh replace the earlier pages instead of adding to
                // them.
                datas.clear();
                datas.addAll(StringUtils.jaToLm(arr));
                ((SimpleAdapter)lv.getAdapter()).notifyDataSetChanged();
                if(datas.size()<1)
                LetToastUtil.showToast(this,"暂无数据");
            } else {
                LetToastUtil.showToast(this,json.optString("message"));
            }
        } else if(what==R.id.container) {
            if(json.optInt("status",-1)==0) {
                refresh.finishLoadMore();
                JSONArray arr = json.optJSONArray("result");
                // An empty page means the end of the list has been reached, so only a toast is
                // shown and nothing is appended.
                if(arr.length()<1){
                    LetToastUtil.showToast(this,"没有更多数据");
                    return false;
                }
                datas.addAll(StringUtils.jaToLm(arr));
                ((SimpleAdapter)lv.getAdapter()).notifyDataSetChanged();
            } else {
                LetToastUtil.showToast(this,json.optString("message"));
            }
        }
        return false;
    }
    public void addOrder(View v){
        Intent intent=new Intent(this,AddOrderActivity.class);
        // The rows currently shown are serialized into the "latelyOrders" extra for the next
        // screen.
        intent.putExtra("latelyOrders", new JSONArray(datas).toString());
        startActivity(intent);
    }

    public void cancelOrder(View v){
        // The order id is read from the sibling R.id.id TextView in the same row, which the
        // adapter fills from the "id" key.
        TextView tv = (TextView)(((ViewGroup)v.getParent()).findViewById(R.id.id));
        int id = Integer.valueOf(tv.getText().toString());
        LetToastUtil.showToast(this,id+"");
    }

    private void initView() {
        refresh = (PullToRefreshLayout)findViewById(R.id.refresh);
        lv = (ListView)findViewById(R.id.container);
        refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh always restarts from the first page, whatever page had been reached.
                pageno = 0;
                loadData(R.id.refresh);
            }

            @Override
            public void loadMore() {
                // The counter is incremented before the request, so beginRow points at the next
                // page.
                pageno ++ ;
                loadData(R.id.container);
            }
        });
        // The two arrays pair by index, from key to view, so both must keep the same length and
        // order.
        lv.setAdapter(new SimpleAdapter(this, datas, R.layout.item_add_orders,
                new String[]{"id","state","payMoney","empNumber","stateStr","startPoint","endPoint",
                        "requirement"},
                new int[]{R.id.id,R.id.state,R.id.money,R.id.empNum,R.id.stateStr,R.id.startPoint,R.id
                        .endPoint ,R.id.requirement}){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Each row map must hold numeric "ordersType" and "state" values, or
                // Integer.valueOf throws.
                int orderType = Integer.valueOf(datas.get(position).get("ordersType").toString());
                int orderState = Integer.valueOf(datas.get(position).get("state").toString());
                ImageView type = (ImageView)view.findViewById(R.id.type);
                // An unmatched type sets no image, so a recycled view keeps the icon it had
                // before.
                if(orderType== OrdersTypeEnum.OUTSIDE_CHARTERED.getValue()) {
                    type.setImageResource(R.drawable.b);
                } else if(orderType== OrdersTypeEnum.OUTSIDE_CARPOOLING.getValue()) {
                    type.setImageResource(R.drawable.p);
                } else if(orderType== OrdersTypeEnum.INSIDE.getValue()) {
                    type.setImageResource(R.drawable.n);
                }
                // The cancel button is shown only for RESERVE, and it is hidden explicitly because
                // a recycled row may still have it visible.
                if(orderState== OrdersStateEnum.RESERVE.getValue()){
                    view.findViewById(R.id.cancelBtn).setVisibility(View.VISIBLE);
                }else{
                    view.findViewById(R.id.cancelBtn).setVisibility(View.GONE);
                }
                // The formatted goDate is split on whitespace, with the date part going to
                // startTime and the time part to goTime. The pattern must therefore contain a
                // space, or datetime[1] throws.
                String[] datetime = DateUtil.getDateString(Long.valueOf(datas.get(position).get("goDate").toString()),DateUtil.DATETIME_PATTERN_MM).split("\\s");
                TextView tv = (TextView)view.findViewById(R.id.startTime);
                tv.setText(datetime[0]);
                TextView tv1 = (TextView)view.findViewById(R.id.goTime);
                tv1.setText(datetime[1]);
                return view;
            }
        });
    }
    /**
     * 加载数据
     * @param what 请求标识，结果回传给 showData
     */
    public void loadData(int what) {
        JSONObject params = new JSONObject();
        try {
            params.put("beginRow", pageno * pagesize);
            params.put("pageSize",pagesize);
            params.put("token", Config.token);
            // The what tag travels with the request so that cback can return the response to
            // showData under the same id.
            AsynNetUtils.post(what,Config.getMyAddOrdersUrl,params.toString(),cback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
