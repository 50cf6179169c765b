/*
 * Shows the driver's past orders as a paged, pull-to-refresh list. initView attaches an adapter
 * that holds the same orderses list by reference, so showData only has to change that list and
 * notify the adapter. Each request sends the token, beginRow and pageSize. A pull-down resets
 * beginRow to 0 and replaces the rows, while a pull-up moves beginRow forward by one page and
 * appends. The flag passed to showData decides which of the two the response handler does and
 * which indicator it stops.
 */
package com.quavator.driver.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavator.driver.R;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.enums.OrdersTypeEnum;
import com.quavator.driver.model.Orders;
import com.quavator.driver.model.OrdersesResult;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.quavator.util.DateUtil;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryOrderActivity extends BaseActivity {
    private ListView lv;
    private PullToRefreshLayout refresh;
    /**
     * Backing list shared with HistoryAdapter. It is changed in place and never reassigned, so the
     * adapter always reads the current rows.
     */
    private List<Orders> orderses = new ArrayList<Orders>();
    /**
     * Paging window sent with each request. beginRow is the offset of the first row asked for,
     * e.g. after two load-mores it is 20 with pageSize 10.
     */
    private Integer beginRow = 0, pageSize = 10;
    /**
     * Mode flags for showData. The handler compares the flag to these fields with ==, and callers
     * always pass these same fields.
     */
    private final Integer REFRESH = 0, LOADMORE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        initView();
    }

    private void initView() {
        refresh = (PullToRefreshLayout) findViewById(R.id.history_refresh);
        lv = (ListView) refresh.findViewById(R.id.history_container);
        // Loads the first page; beginRow is still 0 here.
        showData(REFRESH);
        HistoryAdapter adapter = new HistoryAdapter(this, orderses);
        lv.setAdapter(adapter);

        refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh restarts paging at the first row, so the replaced list lines up with
                // the server's first page.
                beginRow = 0;
                showData(REFRESH);
            }

            @Override
            public void loadMore() {
                // Moves the window forward before the request, e.g. from 0 to 10 for the second
                // page, so only rows after those already shown are asked for.
                beginRow += pageSize;
                showData(LOADMORE);
            }
        });
    }

    /**
     * Posts one page request. When the status is 0, the handler either replaces (REFRESH) or
     * extends (LOADMORE) orderses and then redraws the list. Any other status shows the server's
     * message and stops both indicators, whatever the flag.
     */
    private void showData(final Integer flag) {
        HttpUtils http = new HttpUtils(Config.historyOrdersUrl, new HttpExecute(this) {
            @Override
            public void doError() {
            }

            @Override
            public void doSucess(String result) {
                Gson gson = new Gson();
                OrdersesResult ordersResult = gson.fromJson(result, OrdersesResult.class);
                if (ordersResult.getStatus() != 0) {
                    Toast.makeText(HistoryOrderActivity.this, ordersResult.getMessage(), Toast.LENGTH_SHORT).show();
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                } else {
                    List<Orders> list = ordersResult.getResult();
                    // On refresh the old rows are cleared even when the result list is null, so a
                    // null page leaves the list empty.
                    if (flag == REFRESH) {
                        orderses.clear();
                        if (list != null) {
                            orderses.addAll(list);
                        }
                        refresh.finishRefresh();
                    } else {
                        if (list == null || list.size() == 0) {
                            refresh.finishLoadMore();
                        }
                        if (list != null) {
                            orderses.addAll(list);
                        }
                        refresh.finishLoadMore();
                    }
                    ((HistoryAdapter) lv.getAdapter()).notifyDataSetChanged();
                }
                // Reached after both branches, so the base handler's success step runs whatever
                // the status.
                super.doSucess(null);
            }
        }).addParam("token", Config.token)
                .addParam("beginRow", beginRow)
                .addParam("pageSize", pageSize);
        // The parameters were added when the builder chain ran, so the beginRow and pageSize sent
        // are the values at the time of this call.
        http.sendJsonPost();
    }

    /**
     * Adapter over the activity's list. getCount reads the shared list directly, so it follows
     * showData's changes once notifyDataSetChanged is called.
     */
    class HistoryAdapter extends BaseAdapter {
        private List<Orders> datas;
        private LayoutInflater inflater;

        public HistoryAdapter(Context context, List datas) {
            this.datas = datas;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView recycles rows and a new one is inflated only when none is passed in, so
            // every field below must be set on every call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.history_order_list_item, parent, false);
            }
            Orders orders = datas.get(position);

            ImageView ordersType = (ImageView) convertView.findViewById(R.id.history_ordersType);
            TextView goDate = (TextView) convertView.findViewById(R.id.history_goDate);
            TextView money = (TextView) convertView.findViewById(R.id.history_money);
            TextView empNumber = (TextView) convertView.findViewById(R.id.history_empNumber);
            TextView state = (TextView) convertView.findViewById(R.id.history_state);
            TextView startPoint = (TextView) convertView.findViewById(R.id.history_startPoint);
            TextView endPoint = (TextView) convertView.findViewById(R.id.history_endPoint);

            // Chooses the type icon by matching the order type against the enum values. A type
            // that matches none of them leaves the icon the reused row already had.
            if (orders.getOrdersType() == OrdersTypeEnum.OUTSIDE_CHARTERED.getValue()) {
                ordersType.setImageResource(R.drawable.b);
            } else if (orders.getOrdersType() == OrdersTypeEnum.OUTSIDE_CARPOOLING.getValue()) {
                ordersType.setImageResource(R.drawable.p);
            } else if (orders.getOrdersType() == OrdersTypeEnum.INSIDE.getValue()) {
                ordersType.setImageResource(R.drawable.n);
            } else if (orders.getOrdersType() == OrdersTypeEnum.EXPRESS.getValue()) {
                ordersType.setImageResource(R.drawable.d);
            }
            // goDate is taken as epoch milliseconds for java.util.Date.
            goDate.setText(DateUtil.formatDate(new Date(orders.getGoDate()), DateUtil.DATETIME_PATTERN_MM));
            // The price is prefixed with ￥ and the headcount below gets 人, e.g. 3 becomes "3人".
            money.setText("￥" + orders.getPayMoney());
            empNumber.setText(orders.getEmpNumber() + "人");
            state.setText(orders.getStateStr());
            startPoint.setText(orders.getStartPoint());
            endPoint.setText(orders.getEndPoint());
            return convertView;
        }
    }
}
