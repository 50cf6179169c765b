/*
 * Keeps the row drawing of OrderSelectAdapter and reorders, in place, the list it was given, so
 * the caller's list holds the new order.
 */
package com.quavator.driver.adapter;

import android.content.Context;

import com.quavator.driver.model.OrderMapModel;
import com.quavator.driver.view.DragListView;

import java.util.ArrayList;

/**
 * 行程排序列表: 拖动一行即在给定的列表内移动该订单
 */
public class OrderSortAdapter extends OrderSelectAdapter implements DragListView.DragAdapter {

    public OrderSortAdapter(Context context, ArrayList<OrderMapModel> orderMapList) {
        super(context, orderMapList);
    }

    @Override
    public void moveItem(int from, int to) {
        // Example: [A, B, C, D] with moveItem(0, 2) becomes [B, C, A, D].
        orderMapList.add(to, orderMapList.remove(from));
        notifyDataSetChanged();
    }
}
