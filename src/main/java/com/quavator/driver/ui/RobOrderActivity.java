/*
 * Lists orders open for the driver to grab, ten per request. Pull-to-refresh reloads from row 0
 * and load-more appends the following rows. beginRow is the shared paging cursor: the gesture
 * handlers move it before calling showData, which sends it with pageSize and merges the response
 * into orderses. The adapter is not kept in a field and is read back from the ListView when
 * notifying.
 */
package com.quavator.driver.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.quavator.driver.R;
import com.quavator.driver.adapter.RobAdapter;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.model.Orders;
import com.quavator.driver.model.OrdersesResult;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RobOrderActivity extends BaseActivity {

	private List<Orders> orderses = new ArrayList<Orders>();
	private ListView lv;
	private PullToRefreshLayout refresh;
	/**
	 * Row offset sent to the server; it goes 0, 10, 20 with each load-more and returns to 0 on
	 * refresh.
	 */
	private Integer beginRow = 0;
	private Integer pageSize = 10;
	/**
	 * showData tells refresh from load-more by comparing flag against these fields, so callers
	 * pass these fields themselves.
	 */
	private final Integer REFRESH = 0;
	private final Integer LOADMORE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rob_order);
		initView();
	}

	private void initView() {
		refresh = (PullToRefreshLayout) findViewById(R.id.rob_refresh);
		lv = (ListView) refresh.findViewById(R.id.rob_container);
		// The first page is requested with beginRow still at 0.
		showData(REFRESH);
		RobAdapter adapter = new RobAdapter(this, orderses);
		lv.setAdapter(adapter);
		refresh.setRefreshListener(new BaseRefreshListener() {

			/* 加载更多 */
			@Override
			public void loadMore() {
				// After one load-more, the next request asks for rows starting at 10.
				beginRow = beginRow + pageSize;
				showData(LOADMORE);
			}

			/* 刷新 */
			@Override
			public void refresh() {
				beginRow = 0;
				showData(REFRESH);
			}
		});
	}
	
	/**
	 * 展示数据
	 */
	public void showData(final Integer flag) {
		// Sends the token, beginRow and pageSize; a refresh response replaces the list and a
		// load-more response appends to it.
		HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/" + "driver/robService/"
				+ "getRobOrders", new HttpExecute(this) {

			@Override
			public void doSucess(String result) {
				Gson gson = new Gson();
				OrdersesResult ordersResult = gson.fromJson(result,
						OrdersesResult.class);
				if (ordersResult.getStatus() != 0) {
					Toast.makeText(RobOrderActivity.this,
							ordersResult.getMessage(), Toast.LENGTH_SHORT)
							.show();
					// On an error status both spinners are stopped, because the gesture that
					// started the call is not tracked here.
					refresh.finishRefresh();
					refresh.finishLoadMore();
				} else {
					List<Orders> list = ordersResult.getResult();
					if (flag == REFRESH) {
						orderses.clear();
						if (list != null) {
							orderses.addAll(list);
						}
						refresh.finishRefresh();
					} else {
						// On load-more, a null or empty page leaves the list unchanged and just
						// ends the spinner.
						if (list == null || list.size() == 0) {
							refresh.finishLoadMore();
						}
						if (list != null) {
							orderses.addAll(list);
						}
						refresh.finishLoadMore();
					}
					((RobAdapter) lv.getAdapter()).notifyDataSetChanged();
				}
				super.doSucess(null);
			}
		}).addParam("token", Config.token).addParam("beginRow", beginRow)
				.addParam("pageSize", pageSize);
		http.sendJsonPost();
	}
}
