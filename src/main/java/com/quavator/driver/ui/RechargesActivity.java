/*
 * Pages through the driver's recharge records six at a time. Pull-to-refresh restarts from the top
 * and load-more appends the next page. pageno is shared state: the gesture handlers change it
 * before calling loadData, which turns it into the beginRow sent to the server. Tapping a row
 * opens RechargeOrdersActivity for that record's id.
 */
package com.quavator.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.quavator.driver.R;
import com.quavator.driver.adapter.RechargesAdapter;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.model.Recharge;
import com.quavator.driver.model.RechargeResult;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RechargesActivity extends BaseActivity {
	private List<Recharge> recharges = new ArrayList<Recharge>();
	private ListView lv;
	private PullToRefreshLayout refresh;
	RechargesAdapter adapter;
	/**
	 * Zero-based page index; beginRow is pageno times pagesize, so page 2 starts at row 12.
	 */
	int pageno = 0;
	int pagesize = 6;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharges);
		initView();
	}
	
	private void initView() {
		  refresh=(PullToRefreshLayout) findViewById(R.id.refresh);
	      lv=(ListView) refresh.findViewById(R.id.container);
	      adapter = new RechargesAdapter(this,recharges);
	      lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes straight into recharges, the same list the adapter shows.
				int rechargeId = recharges.get(position).getId();
				Intent intent = new Intent(RechargesActivity.this, 
						RechargeOrdersActivity.class);
				intent.putExtra("rechargeId", rechargeId);
				startActivity(intent);
			}
		});
	      lv.setAdapter(adapter);
	      // The first page is fetched as a refresh, with pageno still at 0.
	      loadData(0);
	      refresh.setRefreshListener(new BaseRefreshListener() {

			/* 加载更多 */
			@Override
			public void loadMore() {
				// Advanced before the request so beginRow moves on; going from page 0 to 1, the
				// request asks for rows starting at 6.
				pageno++;
				loadData(1);
			}

			/* 刷新 */
			@Override
			public void refresh() {
				pageno = 0;
				loadData(0);
			}
		});
	}
	
	/**
	 * flag 0 replaces the list and ends the refresh spinner; any other flag appends and ends the
	 * load-more spinner.
	 */
	private void loadData(final int flag) {
		  	  HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/"+"driver/rechargeService/getRecharges",new HttpExecute(this) {
	    		  @Override
					public void doSucess(String result) {
	    			  if(flag==0){
	    				  // The list is cleared on every refresh response, even one with an error
	    				  // status, so a failed refresh leaves the list empty.
	    				  recharges.clear();
	    				  refresh.finishRefresh();
	    			  }else{
	    				  refresh.finishLoadMore();
	    			  }
	    			  Gson gson=new Gson();
	    				RechargeResult ret = gson.fromJson(result, RechargeResult.class);
						if (ret.getStatus() != 0) {
							Toast.makeText(RechargesActivity.this, ret.getMessage(), Toast.LENGTH_SHORT).show();
						} else {
							if (ret.getResult() != null) {
								recharges.addAll(ret.getResult());
							}
						}
	        			// Notified in both branches, since the list may have been cleared above.
	        			adapter.notifyDataSetChanged();
	        			super.doSucess(null);
	    		  }
	    	  }).addParam("token", Config.token)
	    	    .addParam("beginRow", pageno*pagesize)
	    	    .addParam("pageSize", pagesize);
	    	  http.sendJsonPost();
	}
}
