/*
 * Binds a list of Orders to rows of a grab-order list and sends a grab request when a row's button
 * is confirmed. getView fills a recycled row through a ViewHolder, picks the type icon and button
 * label from the order's type and state codes, and stores the row position on the button. The
 * click handler reads that position back and asks for confirmation. It then posts the token and
 * order id; a zero status marks the order ONCAR and asks RobOrderActivity to redisplay through
 * showData(0).
 */
package com.quavator.driver.adapter;

import android.content.DialogInterface;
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
import com.quavator.driver.ui.RobOrderActivity;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.quavator.util.DateUtil;
import com.quavator.util.LetToastUtil;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

public class RobAdapter extends BaseAdapter 
{
	/**
	 * Stored as passed, not copied; getCount, getItem and getView all read this same list.
	 */
	private List<Orders> datas;

	private LayoutInflater layoutinflater;

	/**
	 * Held as RobOrderActivity so the grab callback can call its showData method after a
	 * successful grab.
	 */
	private RobOrderActivity context;

	public RobAdapter(RobOrderActivity context, List<Orders> datas) 
	{
		super();
		this.datas = datas;
		this.layoutinflater = LayoutInflater.from(context);
		this.context = context;
	}

	public int getCount() 
	{
		return datas.size();
	}

	public Object getItem(int position) 
	{
		return datas.get(position);
	}

	public long getItemId(int position) 
	{
		// The row position doubles as the id, so an id only identifies an order while the list
		// order stays the same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Orders orders = datas.get(position);

		ViewHolder holder = null;
		// A null convertView means no recycled row is available: a row is inflated, its child
		// views are looked up once and kept in the tag; otherwise the holder is taken from the
		// tag.
		if (convertView == null) 
		{

			holder = new ViewHolder();
			convertView = layoutinflater.inflate(R.layout.rob_orders_item, null);

			holder.ordersType = (ImageView) convertView.findViewById(R.id.rob_ordersType);
			holder.goDate = (TextView) convertView.findViewById(R.id.rob_goDate);
			holder.money = (TextView) convertView.findViewById(R.id.rob_money);
			holder.empNumber = (TextView) convertView.findViewById(R.id.rob_empNumber);
			holder.startPoint = (TextView) convertView.findViewById(R.id.rob_startPoint);
			holder.endPoint = (TextView) convertView.findViewById(R.id.rob_endPoint);
			holder.requirement = (TextView) convertView.findViewById(R.id.rob_requirement);
			holder.btn = (Button) convertView.findViewById(R.id.rob_btn);
			convertView.setTag(holder);
			
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Picks the type icon by comparing the raw type code with each enum's getValue in turn.
		if(orders.getOrdersType() == OrdersTypeEnum.OUTSIDE_CHARTERED.getValue())
		{
			holder.ordersType.setImageResource(R.drawable.b);
		}
		else if(orders.getOrdersType() == OrdersTypeEnum.OUTSIDE_CARPOOLING.getValue())
		{
			holder.ordersType.setImageResource(R.drawable.p);
		}
		else if(orders.getOrdersType() == OrdersTypeEnum.INSIDE.getValue())
		{
			holder.ordersType.setImageResource(R.drawable.n);
		}
		else if(orders.getOrdersType() == OrdersTypeEnum.EXPRESS.getValue())
		{
			holder.ordersType.setImageResource(R.drawable.d);
		}
		
		// The button label follows the order's state, with its own text for MATCH, ONCAR and
		// ARRIVE.
		if(orders.getState() == OrdersStateEnum.MATCH.getValue())
		{
			holder.btn.setText("乘客已上车");
		}
		else if(orders.getState() == OrdersStateEnum.ONCAR.getValue())
		{
			holder.btn.setText("乘客已到达");
		}
		else if(orders.getState() == OrdersStateEnum.ARRIVE.getValue())
		{
			holder.btn.setText("收取现金");
		}
		
		// The click handler reads the row position back from this tag to find which order was
		// tapped.
		holder.btn.setTag(position);  
		
		// goDate is passed to Date as epoch milliseconds.
		holder.goDate.setText(DateUtil.formatDate(new Date(orders.getGoDate()), DateUtil.DATETIME_PATTERN_MM));
		holder.money.setText("￥"+orders.getPayMoney());
		holder.empNumber.setText(orders.getEmpNumber()+"人");
		holder.startPoint.setText(orders.getStartPoint());
		holder.endPoint.setText(orders.getEndPoint());
		holder.requirement.setText(orders.getRequirement());
		
		holder.btn.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) {  
            	final int position=(Integer) v.getTag();  
            	
            	// The order is fetched again from the backing list, using the position from the
            	// button's tag, at click time.
            	final  Orders orders = (Orders) getItem(position);
            	
            	LetToastUtil.showAlert(context, "是否确定抢单", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// Posts the session token from Config and this order's id to the rob
						// endpoint; HttpExecute hands the response body to doSucess.
						HttpUtils http= new HttpUtils("http://driver.example:80/fy-driver/driver/robService/rob", new HttpExecute(context){
							public void doSucess(String result) 
							{
								 Gson gson=new Gson();  
								 Result rtn = gson.fromJson(result, Result.class);
								 // Status 0 counts as success: the order is set to ONCAR locally
								 // and the activity reloads with showData(0); any other status
								 // shows the server's message in a toast.
								 if(rtn.getStatus() == 0)
								 {
									 orders.setState(OrdersStateEnum.ONCAR.getValue());
									 LetToastUtil.showToast(context, "抢单成功");
									 context.showData(0);
								 }
								 else
								 {
									 Toast.makeText(context, rtn.getMessage(), Toast.LENGTH_SHORT).show();
								 }
								// The base handler runs after either branch, with null as its
								// result.
								super.doSucess(null);
							};
						}).addParam("token",Config.token).addParam("ordersId",orders.getId());
						
						http.sendJsonPost();
					}
				}, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				},null);

            }  
        });  
		
		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder 
	{
		ImageView ordersType;
		TextView goDate, money, empNumber, startPoint, endPoint, requirement;
		Button btn;
	}

}
