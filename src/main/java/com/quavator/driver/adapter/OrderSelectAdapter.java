/*
 * Draws one row per OrderMapModel from the list it is given. The list is held, not copied, so
 * changes made to it show up after notifyDataSetChanged. Rows are reused through convertView and
 * filled in full each time.
 */
package com.quavator.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavator.driver.R;
import com.quavator.driver.model.OrderMapModel;
import com.quavator.driver.util.amap.AMapLineUtil;
import com.quavator.fycommon.enums.OrdersStateEnum;

import java.util.ArrayList;

/**
 * 行程订单列表: 序号, 上下车地点, 距离, 分钟, 状态. 行号即列表下标.
 */
public class OrderSelectAdapter extends BaseAdapter {
    /**
     * Protected so OrderSortAdapter can reorder this same list.
     */
    protected final ArrayList<OrderMapModel> orderMapList;
    private final LayoutInflater inflater;

    public OrderSelectAdapter(Context context, ArrayList<OrderMapModel> orderMapList) {
        this.orderMapList = orderMapList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orderMapList.size();
    }

    @Override
    public OrderMapModel getItem(int position) {
        return orderMapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes whenever rows are moved.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused row gets every text set again below, so nothing from an earlier order
            // remains.
            convertView = inflater.inflate(R.layout.item_order_map_v, parent, false);
        }
        OrderMapModel order = getItem(position);
        // Numbering starts at 1: position 0 shows "1".
        text(convertView, R.id.index_tv, String.valueOf(position + 1));
        text(convertView, R.id.start_tv, order.getStartPoint());
        text(convertView, R.id.end_tv, order.getEndPoint());
        //已完成的订单没有路线 (mile < 0)
        boolean hasRout = order.getMile() >= 0 && !order.isFinished();
        text(convertView, R.id.distance_tv, hasRout ? AMapLineUtil.getDistanceFmt(order.getMile()) : "");
        text(convertView, R.id.minute_tv, hasRout ? order.getMinute() + "分钟" : "");
        text(convertView, R.id.state_tv, OrdersStateEnum.instanceOf(order.getState()).getDriverValueName());
        return convertView;
    }

    private static void text(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
