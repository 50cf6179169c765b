/*
 * Binds a list of Recharge records to rows showing id, state, driver id, pay type code and text,
 * recharge time and amount. getView reuses a recycled row when given one, but looks up each view
 * with findViewById on every bind instead of caching them.
 */
package com.quavator.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavator.driver.R;
import com.quavator.driver.model.Recharge;
import com.quavator.util.DateUtil;

import java.util.Date;
import java.util.List;

public class RechargesAdapter extends BaseAdapter {

	private List<Recharge> datas;
	private LayoutInflater layoutinflater;


	public RechargesAdapter(Activity context, List<Recharge> datas) {
		this.datas = datas;
		this.layoutinflater=LayoutInflater.from(context);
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
		if (convertView==null) {
			convertView = layoutinflater.inflate(R.layout.recharges_item, null);
		}
		Recharge recharge = datas.get(position);

		// Numbers are joined with an empty string so setText gets text and not a resource id.
		TextView id=(TextView)convertView.findViewById(R.id.id);
		id.setText(recharge.getId()+"");
		
		TextView state=(TextView)convertView.findViewById(R.id.state);
		state.setText(recharge.getState()+"");

		TextView driverId=(TextView)convertView.findViewById(R.id.driverId);
		driverId.setText(recharge.getDriverId()+"");
		
		TextView payType=(TextView)convertView.findViewById(R.id.payType);
		payType.setText(recharge.getPayType()+"");

		TextView payTypeStr=(TextView)convertView.findViewById(R.id.payTypeStr);
		payTypeStr.setText(recharge.getPayTypeStr());
		
		TextView rechargeDate=(TextView)convertView.findViewById(R.id.rechargeDate);
		// rechargeDate is read as epoch milliseconds and formatted with DATETIME_PATTERN_MM.
		rechargeDate.setText(DateUtil.formatDate(new Date(recharge.getRechargeDate()), DateUtil.DATETIME_PATTERN_MM));
		
		TextView rechargeMoney=(TextView)convertView.findViewById(R.id.rechargeMoney);
		rechargeMoney.setText("￥"+recharge.getRechargeMoney());

		return convertView;
	}
}
