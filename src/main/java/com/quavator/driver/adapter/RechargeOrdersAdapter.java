/*
 * Binds a list of Orders to rows showing a type icon, departure time, driver fare and start and
 * end points. Rows are inflated from recharge_orders_item, with views looked up by the recharge_*
 * ids, cached in a ViewHolder kept in the row tag and filled on each bind.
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

public class RechargeOrdersAdapter extends BaseAdapter {

	private List<Orders> datas;
	private LayoutInflater layoutinflater;
	private Activity context;


	public RechargeOrdersAdapter(Activity context, List<Orders> datas) {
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
		// Only a newly inflated row looks up its views; a recycled row takes its holder back from
		// its tag.
		if (convertView==null) {
			listHolder = new ViewHolder();
			convertView = layoutinflater.inflate(R.layout.recharge_orders_item, null);

			listHolder.ordersType=(ImageView)convertView.findViewById(R.id.recharge_ordersType);
			listHolder.goDate=(TextView)convertView.findViewById(R.id.recharge_goDate);
			listHolder.money=(TextView)convertView.findViewById(R.id.recharge_money);
			listHolder.startPoint=(TextView)convertView.findViewById(R.id.recharge_startPoint);
			listHolder.endPoint=(TextView)convertView.findViewById(R.id.recharge_endPoint);

			convertView.setTag(listHolder);
		}else {
			listHolder = (ViewHolder)convertView.getTag();
		}
		
		// Maps the order type to one of four icons; any other type sets no image on this bind.
		if (orders.getOrdersType() == OrdersTypeEnum.OUTSIDE_CHARTERED.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.b);
		} else if (orders.getOrdersType() == OrdersTypeEnum.OUTSIDE_CARPOOLING.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.p);
		} else if (orders.getOrdersType() == OrdersTypeEnum.INSIDE.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.n);
		} else if (orders.getOrdersType() == OrdersTypeEnum.EXPRESS.getValue()) {
			listHolder.ordersType.setImageResource(R.drawable.d);
		}

		// goDate is treated as epoch milliseconds and formatted with DATETIME_PATTERN_MM.
		listHolder.goDate.setText(DateUtil.formatDate(new Date(orders.getGoDate()), DateUtil.DATETIME_PATTERN_MM));
		// The amount shown is the driver's money, with a ￥ sign in front.
		listHolder.money.setText("￥"+orders.getDriverMoney());
		listHolder.startPoint.setText(orders.getStartPoint());
		listHolder.endPoint.setText(orders.getEndPoint());

		return convertView;
	}


	/**
	 * Holds the looked-up row views so rebinding a recycled row needs no findViewById.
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
