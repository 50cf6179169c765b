/*
 * Shows a plain list of orders that the host supplies through arguments and returns the tapped
 * order to the host activity as its result. setArguments stores the list under the key
 * "orderMapList", and a runnable posted from onViewCreated then builds the adapter from it.
 * onResume reads the current journey state from JourneyManager, and the item click uses that state
 * to turn down some orders. For this to work, setArguments has to run before the posted initData
 * does, and the hosting context has to be a BaseActivity.
 */
package com.quavator.driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavator.driver.R;
import com.quavator.driver.adapter.OrderSelectAdapter;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.base.BaseFragment;
import com.quavator.driver.manager.JourneyManager;
import com.quavator.driver.model.OrderMapModel;
import com.quavator.util.LetToastUtil;

import java.util.ArrayList;

/**
 * 线下订单排序,选择下拉列表
 */

public class OrdersListSelectorFragment extends BaseFragment {

    /**
     * Filled by the generated binding in onCreateView and set back to null in onDestroyView.
     */
    @BindView(R.id.list_lv)
    ListView listLv;

    /**
     * Set only through setArguments. It stays null when no list was passed, and in that case no
     * adapter is ever attached.
     */
    private ArrayList<OrderMapModel> orderMapList;   //排序列表

    private OrderSelectAdapter mAdapter;
    /**
     * Read again on every onResume, so the click check uses the state current when the screen last
     * came to the front.
     */
    private int journeyState;

    Unbinder unbinder;
    private int sortPoint;

    public static OrdersListSelectorFragment newInstance(String params) {
        return new OrdersListSelectorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders_select_list_v, null);
        // Keeps the Unbinder so onDestroyView can clear listLv; calling unbind a second time
        // throws.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the tap position directly as an index into orderMapList, which is the same list the
        // adapter was built from.
        listLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderMapModel orderMap = orderMapList.get(position);
                // If the context is not a BaseActivity, the click does nothing.
                if (mContext instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) mContext;

                    // While the journey is in STATE_START, an order with isToEnd set is refused
                    // with an alert. A finished order is refused in any state. Only an order that
                    // passes both checks is returned.
                    if (journeyState == JourneyManager.STATE_START && orderMap.isToEnd()) {       //车上订单被排序
                        LetToastUtil.showAlert(getContext(), "\u6b64\u8ba2\u5355\u4e58\u5ba2\u5df2\u4e0a\u8f66");
                        return;
                    } else if (orderMap.isFinished()) {                            //车上订单已完成
                        LetToastUtil.showAlert(getContext(), "\u6b64\u8ba2\u5355\u5df2\u5b8c\u6210");
                        return;
                    }
                    // Sends the chosen order back as the "orderModel" extra with RESULT_OK and
                    // closes the activity.
                    Intent intent = new Intent();
                    intent.putExtra("orderModel", orderMap);
                    activity.setResult(activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });

        // Queues initData on the UI thread so that it runs after this callback has returned.
        listLv.post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        journeyState = JourneyManager.getInstance().getState();

    }

    private void initData() {
        // A null or empty list leaves the ListView with no adapter, so there is nothing to tap.
        if (orderMapList != null && orderMapList.size() > 0) {
            mAdapter = new OrderSelectAdapter(mContext, orderMapList);
            listLv.setAdapter(mAdapter);
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Needs a non-null Bundle. If the key is missing, the list stays null.
        orderMapList = (ArrayList<OrderMapModel>) args.getSerializable("orderMapList");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
