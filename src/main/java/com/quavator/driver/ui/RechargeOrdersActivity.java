/*
 * Shows the orders that belong to one recharge record, chosen by the rechargeId extra that
 * RechargesActivity passes. onCreate reads the id and binds the adapter to the orders list. It
 * then makes a single server request whose result is appended to that list before the adapter is
 * notified.
 */
package com.quavator.driver.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.quavator.driver.R;
import com.quavator.driver.adapter.RechargeOrdersAdapter;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.model.Orders;
import com.quavator.driver.model.OrdersesResult;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RechargeOrdersActivity extends BaseActivity {
	private List<Orders> orders = new ArrayList<Orders>();
	private ListView lv;
	RechargeOrdersAdapter adapter;
	private int rechargeId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_orders);
		// Defaults to 0 when the extra is missing; the server call still goes out with that value.
		rechargeId = getIntent().getIntExtra("rechargeId", 0);
		initView();
		loadData();
	}
	
	private void initView() {
		lv = (ListView) findViewById(R.id.container);
		adapter = new RechargeOrdersAdapter(this, orders);
		lv.setAdapter(adapter);
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		// Sends the token and rechargeId; a non-zero status only shows the server message and
		// leaves the list unchanged.
		HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/"+"driver/rechargeService/getOrdersByRechargeId",new HttpExecute(this) {
	    		  @Override
					public void doSucess(String result) {
	    			  Gson gson=new Gson();
	    				OrdersesResult ret = gson.fromJson(result, OrdersesResult.class);
						if (ret.getStatus() != 0) {
							Toast.makeText(RechargeOrdersActivity.this, ret.getMessage(), Toast.LENGTH_SHORT).show();
						} else {
							if (ret.getResult() != null) {
								// Results are appended, and the list starts empty because loadData
								// runs only once, from onCreate.
								orders.addAll(ret.getResult());
							}
	        				adapter.notifyDataSetChanged();
						}
	        			super.doSucess(null);
	    		  }
	    	  }).addParam("token", Config.token)
	    	    .addParam("rechargeId", rechargeId);
	    	  http.sendJsonPost();
	}
	
}
