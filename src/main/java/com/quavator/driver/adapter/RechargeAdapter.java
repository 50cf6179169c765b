/*
 * Binds a list of Orders to rows showing a type icon, departure time, driver fare and start and
 * end points. getView inflates recharge_item once per row, caches its views in a ViewHolder stored
 * in the tag, and fills them on each bind.
 */
package com.quavator.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavator.driver.R;
import com.quavator.driver.enums.OrdersTypeEnum;
import com.quavator.driver.model.Orders;
import com.quavator.util.DateUtil;

import java.util.Date;
import java.util.List;

public class RechargeAdapter extends BaseAdapter {

	private List<Orders> datas;
	private LayoutInflater layoutinflater;
	private Activity context;


	public RechargeAdapter(Activity context, List<Orders> datas) {
		this.datas = datas;
		this.layoutinflater=LayoutInflater.from(context);
		this.context = context;
	}
	
	
	public int getCount() {
		return datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}


	public View getView(final int position, View convertView, ViewGroup parent) {
		//自定义视图
		final Orders orders = datas.get(position);
		ViewHolder listHolder;
		// A new row inflates the layout and caches its views; a recycled row reads the holder back
		// from its tag.
		if (convertView==null) {
			listHolder = new ViewHolder();
			convertView = layoutinflater.inflate(R.layout.recharge_item, null);

			listHolder.ordersType=(ImageView)convertView.findViewById(R.id.recharge_ordersType);
			listHolder.goDate=(TextView)convertView.findViewById(R.id.recharge_goDate);
			listHolder.money=(TextView)convertView.findViewById(R.id.recharge_money);
			listHolder.startPoint=(TextView)convertView.findViewById(R.id.recharge_startPoint);
			listHolder.endPoint=(TextView)convertView.findViewById(R.id.recharge_endPoint);

			convertView.setTag(listHolder);
		}else {
			listHolder = (ViewHolder)convertView.getTag();
		}
		
		// Picks one of four icons from the order type; a type matching none of the four sets no
		// image on this bind.
		if (orders.getOrdersType() == OrdersTypeEnum.OUTSIDE_CHARTERED.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.b);
		} else if (orders.getOrdersType() == OrdersTypeEnum.OUTSIDE_CARPOOLING.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.p);
		} else if (orders.getOrdersType() == OrdersTypeEnum.INSIDE.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.n);
		} else if (orders.getOrdersType() == OrdersTypeEnum.EXPRESS.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.d);
		}

		// goDate is epoch milliseconds, shown with DATETIME_PATTERN_MM.
		listHolder.goDate.setText(DateUtil.formatDate(new Date(orders.getGoDate()), DateUtil.DATETIME_PATTERN_MM));
		// Shows the driver's share of the fare, with a ￥ sign in front.
		listHolder.money.setText("￥"+orders.getDriverMoney());
		listHolder.startPoint.setText(orders.getStartPoint());
		listHolder.endPoint.setText(orders.getEndPoint());

		return convertView;
	}


	/**
	 * Caches the row's views so each bind skips findViewById.
	 */
	static class ViewHolder{

		ImageView ordersType;
		TextView goDate;
		TextView stateStr;
		TextView startPoint;
		TextView endPoint;
		TextView empNumber;
		TextView money;
	}
}
