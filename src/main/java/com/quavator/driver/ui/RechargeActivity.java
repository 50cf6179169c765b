/*
 * Lists the driver's orders that still need recharging, lets the driver pay their total through a
 * chosen payment type, and reloads the list once payment completes. loadData fills the shared
 * orderses list that the adapter renders. It runs on start, on pull-to-refresh and whenever the
 * WeChat-result broadcast arrives. Tapping recharge first asks the server for the sum, then opens
 * PaytypesActivity with request code 102. Its result picks Alipay, which signs an order and pays
 * after a confirm dialog, or WeChat, which signs a payment request and sends it through the WeChat
 * SDK. An Alipay result reaching showData closes the screen on success.
 */
package com.quavator.driver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.quavator.driver.R;
import com.quavator.driver.adapter.RechargeAdapter;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.model.Orders;
import com.quavator.driver.model.OrdersesResult;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.quavator.util.AlipayUtils;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place rather than
	 * replaced, so the adapter keeps seeing the same instance.
	 */
	private List<Orders> orderses = new ArrayList<Orders>();
	private ListView lv;
	private PullToRefreshLayout refresh;
	RechargeAdapter adapter;
	/**
	 * Kept as a field so onDestroy can unregister the receiver that onCreate registers.
	 */
	BroadcastReceiver br;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		initView();
		// Any broadcast with this action reloads the list, so orders settled through WeChat Pay
		// drop off without a manual pull.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.quavator.driver.WEIXIN_OK");
		br = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// 刷新列表数据
				loadData();
			}
		};
		// Stays registered for the activity's whole lifetime and is released only in onDestroy.
		registerReceiver(br, intentFilter);
	}

	private void initView() {
		refresh = (PullToRefreshLayout) findViewById(R.id.recharge_refresh);
		lv = (ListView) refresh.findViewById(R.id.recharge_listview);
		// The adapter holds the orderses list itself, so loadData only has to mutate that list and
		// notify.
		adapter = new RechargeAdapter(this, orderses);
		lv.setAdapter(adapter);
		loadData();
		refresh.setRefreshListener(new BaseRefreshListener() {

			/* 加载更多 */
			@Override
			public void loadMore() {
				// No paging here; the load-more gesture is ended straight away.
				refresh.finishLoadMore();
			}

			/* 刷新 */
			@Override
			public void refresh() {
				loadData();
			}
		});
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		// Posts the token and replaces the whole list with the server's result; a non-zero status
		// shows the server message and leaves the current list untouched.
		HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/"
				+ "driver/rechargeService/getNeedRechargeOrders",
				new HttpExecute(this) {

					@Override
					public void doSucess(String result) {
						// Stops the refresh spinner whether the call came from a pull, from
						// initView or from the broadcast.
						refresh.finishRefresh();
						Gson gson = new Gson();
						OrdersesResult ordersResult = gson.fromJson(result,
								OrdersesResult.class);
						if (ordersResult.getStatus() != 0) {
							Toast.makeText(RechargeActivity.this,
									ordersResult.getMessage(),
									Toast.LENGTH_SHORT).show();
						} else {
							orderses.clear();
							// A status of 0 with a null result leaves the list empty.
							if (ordersResult.getResult() != null) {
								orderses.addAll(ordersResult.getResult());
							}
							adapter.notifyDataSetChanged();
						}
						// The base handler is still called, but with null, because the response
						// was handled here.
						super.doSucess(null);;
					}
					
				}).addParam("token", Config.token);
		http.sendJsonPost();
	}
	
	@Override
	public boolean showData(int what, String... data) {
		// The base class gets the first chance; only results it leaves unhandled are parsed here,
		// with data[0] expected to hold a JSON string.
		boolean ret = super.showData(what, data);
		if (!ret) {
			JSONObject jo = StringUtils.toJSONObject(data[0]);
			// An Alipay payment result is always marked handled, but the screen closes only when
			// resultStatus is "9000"; any other status keeps the driver on the list.
			if (what == R.id.alipay_order_pay) {
				if ("9000".equals(jo.optString("resultStatus"))) {
					finish();
				}
				ret = true;
			}
		}
		return ret;
	}
	
	public void rechargeClick(View v) {
		// Checking the local list first skips the server round trip when nothing is loaded.
		if(orderses!=null&&orderses.size()!=0){
		HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/"
				+ "driver/rechargeService/getNeedRechargeSum",
				new HttpExecute(RechargeActivity.this) {

					@Override
					public void doSucess(String result) {
						try {
							JSONObject json = new JSONObject(result);
							// A missing or non-numeric status falls back to -1 and is treated as a
							// failure, showing the server message.
							if (json.optInt("status", -1) == 0) {
								Double sum = json.optDouble("result");
								// Sums below 0.01 count as nothing to pay. For example, 0 shows
								// the toast, while 35.5 opens PaytypesActivity with the extra
								// "sum" set to "35.5".
								if(sum!=null&&!(sum<0.01)){
									Intent intent = new Intent(RechargeActivity.this, 
											PaytypesActivity.class);
									intent.putExtra("sum", String.valueOf(sum));
									// Request code 102 is what onActivityResult matches on to know
									// the payment choice came from this screen.
									startActivityForResult(intent, 102);
								}else{
									LetToastUtil.showToast(RechargeActivity.this, "您当前没有需充值的订单");
								}
								
							}else{
								LetToastUtil.showToast(RechargeActivity.this, json.optString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.doSucess(null);
					}
				}).addParam("token", Config.token);
		http.sendJsonPost();
		}else{
			LetToastUtil.showToast(this, "您当前没有需充值的订单");
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		// Only a result with request code 102 and result code 1 carries a choice. The "data" extra
		// holds the view id of the chosen payment type, or -1 if absent, which matches no branch.
		if (requestCode == 102 && resultCode == 1) {
			int type = data.getIntExtra("data", -1);
			if (type == R.id.alipay) {
				HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/"
						+ "driver//addOrdersService/signAlipay",
						new HttpExecute(RechargeActivity.this) {

							@Override
							public void doSucess(String result) {
								try {
									JSONObject json = new JSONObject(result);
									if (json.optInt("status", -1) == 0) {
										// Declared final so the confirm listener can later read
										// querystring from it.
										final JSONObject json2 = json
												.optJSONObject("result");
										LetToastUtil
												.showAlert(
														RechargeActivity.this,
														"当前需充值金额:"+json2
														.optDouble("drivermoney")+"元",
														new DialogInterface.OnClickListener() {

															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																// Payment starts only after the driver confirms the
																// displayed amount; the server-signed querystring is
																// passed on unchanged.
																String orderInfo = json2
																		.optString("querystring");
																AlipayUtils
																		.payMoney(
																				RechargeActivity.this,
																				orderInfo,
																				cback);
															}
														},
														new DialogInterface.OnClickListener() {

															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																// Cancelling only closes the dialog; no payment is
																// started.
																dialog.dismiss();
															}
														}, "温馨提示");
									} else {
										LetToastUtil.showToast(
												RechargeActivity.this,
												json.optString("message"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								super.doSucess(null);
							}
						}).addParam("token", Config.token);
				http.sendJsonPost();
			} else if (type == R.id.weixin) {
				HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/"
						+ "driver//rechargeService/signWeixin",
						new HttpExecute(RechargeActivity.this) {
							
							@Override
							public void doSucess(String result) {
								try {
									JSONObject json = new JSONObject(result);
									if(json.optInt("status",-1)==0){
										// The WeChat payment fields sit two levels deep, under
										// result and then payRtn.
										JSONObject obj = json.optJSONObject("result").optJSONObject("payRtn");
										// 微信支付核心API
										IWXAPI msgApi = WXAPIFactory.createWXAPI(RechargeActivity.this, null);
										// 将该app注册到微信
										msgApi.registerApp("YOUR_WECHAT_APP_ID");
										// Each PayReq field is copied from the matching lowercase
										// key of payRtn; a missing key becomes an empty string
										// through optString.
										PayReq request = new PayReq();
										request.appId = obj.optString("appid");
										request.partnerId = obj.optString("partnerid");
										request.prepayId = obj.optString("prepayid");
										request.packageValue = obj.optString("package");
										request.nonceStr = obj.optString("noncestr");
										request.timeStamp = obj.optString("timestamp");
										request.sign = obj.optString("sign");
										// Nothing here waits for the WeChat outcome; the list is
										// refreshed later only when the WEIXIN_OK broadcast
										// registered in onCreate arrives.
										msgApi.sendReq(request);		
									}else{
										LetToastUtil.showToast(RechargeActivity.this,json.optString("message"));

									}
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
								super.doSucess(null);
							}
						}).addParam("token", Config.token);
				http.sendJsonPost();
			} else if (type == R.id.union) {
				// Choosing union pay only shows a notice; no request is made.
				LetToastUtil.showToast(this, "银联支付暂未开通");
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		// The null check skips unregisterReceiver when no receiver was created.
		if (br != null) {
			unregisterReceiver(br);
		}
		super.onDestroy();
	}
}
