/*
 * Binds a list of Orders to rows showing a type icon, departure time, fare, passenger count, route
 * and state, plus one action button whose label and click follow the order state. In the MATCH
 * state a click posts the token and order id to the onCar service; a reply with status 0 sets the
 * order to ONCAR in memory and rewrites that row's button and state label directly. In the ONCAR
 * and ARRIVE states a click opens NowOrdersArriveActivity or NowReceivablesActivity with request
 * code 101, started on the host activity so the result returns there.
 */
package com.quavator.driver.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavator.driver.R;
import com.quavator.driver.enums.OrdersStateEnum;
import com.quavator.driver.enums.OrdersTypeEnum;
import com.quavator.driver.model.Orders;
import com.quavator.driver.model.Result;
import com.quavator.driver.ui.NowOrdersArriveActivity;
import com.quavator.driver.ui.NowReceivablesActivity;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.quavator.fycommon.base.SuperActivity;
import com.quavator.util.DateUtil;
import com.quavator.util.LetToastUtil;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

public class NowAdapter extends BaseAdapter {

	/**
	 * Read live on every call, so changes the owner makes to this list appear once the adapter is
	 * told to refresh.
	 */
	private List<Orders> datas;
	private LayoutInflater layoutinflater;
	/**
	 * Kept as a SuperActivity because the button starts activities for a result and passes it to
	 * HttpExecute and the toasts.
	 */
	private SuperActivity context;

	public NowAdapter(SuperActivity context, List<Orders> datas) {
		this.datas = datas;
		this.layoutinflater = LayoutInflater.from(context);
		this.context = context;
	}

	public int getCount() {
		return datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		// The row position doubles as the id; it is not the order id.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// 自定义视图
		final Orders orders = datas.get(position);
		// Final so the click listener below can reach this row's state label.
		final ViewHolder listHolder;
		// Views are looked up once per inflated row and cached in the tag; recycled rows reuse the
		// holder.
		if (convertView == null) {
			listHolder = new ViewHolder();
			convertView = layoutinflater.inflate(R.layout.now_orders_item, null);

			listHolder.ordersType = (ImageView) convertView.findViewById(R.id.now_ordersType);
			listHolder.goDate = (TextView) convertView.findViewById(R.id.now_goDate);
			listHolder.money = (TextView) convertView.findViewById(R.id.now_money);
			listHolder.empNumber = (TextView) convertView.findViewById(R.id.now_empNumber);
			listHolder.state = (TextView) convertView.findViewById(R.id.now_state);
			listHolder.stateStr = (TextView) convertView.findViewById(R.id.now_stateStr);
			listHolder.startPoint = (TextView) convertView.findViewById(R.id.now_startPoint);
			listHolder.endPoint = (TextView) convertView.findViewById(R.id.now_endPoint);
			listHolder.requirement = (TextView) convertView.findViewById(R.id.now_requirement);
			listHolder.btn = (Button) convertView.findViewById(R.id.now_btn);

			listHolder.id = (TextView) convertView.findViewById(R.id.now_id);
			listHolder.mobilePhone = (TextView) convertView
					.findViewById(R.id.now_mobilePhone);

			convertView.setTag(listHolder);
		} else {
			listHolder = (ViewHolder) convertView.getTag();
		}

		if (orders.getOrdersType() == OrdersTypeEnum.OUTSIDE_CHARTERED.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.b);
		} else if (orders.getOrdersType() == OrdersTypeEnum.OUTSIDE_CARPOOLING.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.p);
		} else if (orders.getOrdersType() == OrdersTypeEnum.INSIDE.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.n);
		} else if (orders.getOrdersType() == OrdersTypeEnum.EXPRESS.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.d);
		}

		// 初始化显示列表按钮
		if (orders.getState() == OrdersStateEnum.MATCH.getValue()) {
			listHolder.btn.setText("乘客已上车");
		} else if (orders.getState() == OrdersStateEnum.ONCAR.getValue()) {
			listHolder.btn.setText("乘客已到达");
		} else if (orders.getState() == OrdersStateEnum.ARRIVE.getValue()) {
			listHolder.btn.setText("收取现金");
		}
		// The button carries its row position, which onClick reads back to find the order.
		listHolder.btn.setTag(position);

		// goDate is read as epoch milliseconds and formatted with DATETIME_PATTERN_MM.
		listHolder.goDate.setText(DateUtil.formatDate(new Date(orders.getGoDate()),
						DateUtil.DATETIME_PATTERN_MM));
		listHolder.money.setText("￥" + orders.getPayMoney());
		listHolder.empNumber.setText(orders.getEmpNumber() + "人");
		listHolder.stateStr.setText(orders.getStateStr());
		listHolder.startPoint.setText(orders.getStartPoint());
		listHolder.endPoint.setText(orders.getEndPoint());
		listHolder.requirement.setText(orders.getRequirement());

		listHolder.id.setText("" + orders.getId());
		listHolder.state.setText("" + orders.getState());
		listHolder.mobilePhone.setText("" + orders.getMobilePhone());

		// A new listener is set on every bind, so a recycled button never keeps the handler of the
		// row it showed before.
		listHolder.btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();
				final Orders orders = (Orders) getItem(pos);
				// state label of the row this button belongs to
				final TextView mStateStr = listHolder.stateStr;
				final Button bBtn = (Button) v;
				if (orders.getState() == OrdersStateEnum.MATCH.getValue()) {
					HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/driver/nowService/onCar",
							new HttpExecute(NowAdapter.this.context) {
								public void doSucess(String content) {
									Gson gson = new Gson();
									Result rtn = gson.fromJson(content,
											Result.class);
									// Status 0 means success; any other status only shows the
									// server's message and leaves the order unchanged.
									if (rtn.getStatus() == 0) {
										// Updating the model means the next click or rebind takes
										// the ONCAR branch instead of posting again.
										orders.setState(OrdersStateEnum.ONCAR.getValue());
										bBtn.setText("乘客已到达");
										mStateStr.setText("已上车");
										LetToastUtil.showToast(NowAdapter.this.context, "乘客已上车");
									} else {
										Toast.makeText(NowAdapter.this.context, rtn.getMessage(),
												Toast.LENGTH_SHORT).show();
									}
									// Runs HttpExecute's own success handling after the row has
									// been updated.
									super.doSucess(null);
								}
							});
					http.addParam("token", Config.token);
					http.addParam("ordersId", orders.getId());
					http.sendJsonPost();
				} else if (orders.getState() == OrdersStateEnum.ONCAR.getValue()) {
					// Both later states hand the order id to a separate screen instead of calling
					// the server from here.
					Intent intent = new Intent(context,NowOrdersArriveActivity.class);
					intent.putExtra("ordersId", orders.getId());
					context.startActivityForResult(intent, 101);
				} else if (orders.getState() == OrdersStateEnum.ARRIVE.getValue()) {
					Intent intent = new Intent(context,NowReceivablesActivity.class);
					intent.putExtra("ordersId", orders.getId());
					context.startActivityForResult(intent, 101);
				}
			}
		});

		return convertView;
	}

	static class ViewHolder {

		TextView id;
		TextView goDate;
		TextView stateStr;
		TextView startPoint;
		TextView endPoint;
		TextView requirement;
		TextView mobilePhone;
		ImageView ordersType;
		TextView money;
		TextView empNumber;
		TextView state;
		Button btn;
	}
}
