/*
 * Shows the passenger pick-up or drop-off ordering screen, switching inside one frame between a
 * list fragment and a map fragment. onCreate reads the journey model, binds the views, sets the
 * title from JourneyManager's state and then shows the list tab. The right-hand action button
 * toggles between the tabs through setFragment. Both fragments get the same argument bundle
 * holding JourneyManager's order map list. changeFragment shows the chosen fragment and hides the
 * others the manager holds, all in one transaction.
 */
package com.quavator.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavator.driver.R;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.fragment.OrdersListSortFragment;
import com.quavator.driver.fragment.OrdersMapSelectorFragment;
import com.quavator.driver.manager.JourneyManager;
import com.quavator.driver.model.OrderJourneyModel;
import com.quavator.ui.LoadingView;
import com.quavator.util.GlobalThreadManager;

/**
 * 排序
 */
public class OrdersListSortActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these views. They stay null before that call, so
     * initCurrentData must run after it.
     */
    @BindView(R.id.nav_title_v)
    TextView navTitleTv;
    @BindView(R.id.action_right)
    TextView actionRight;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(R.id.loading_v)
    LoadingView mLoadingV;

    /**
     * Tab indices shared by setFragment and onViewClicked. mTabIndex records the tab shown last,
     * so the action button knows which tab to switch to.
     */
    private final int TAB_LIST = 0;
    private final int TAB_MAP = 1;

    // 订单排序数据
    private OrderJourneyModel journeyModel;

    private FragmentManager mFragmentManager;
    private OrdersMapSelectorFragment mapFragment;
    private OrdersListSortFragment listFragment;
    private int mTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_sort_v);
        getIntentData();
        ButterKnife.bind(this);

        initCurrentData();

    }

    /**
     * Prefers the model kept by JourneyManager. It falls back to the "journeyModel" extra put in
     * by getIntent(Context, OrderJourneyModel) only when the manager returns null.
     */
    private void getIntentData() {
        // 从管理中获取订单排序数据
        journeyModel = JourneyManager.getInstance().getJourneyModel();
        if(journeyModel == null){
            // 底层数据为空，从上一页传递获取
            journeyModel = (OrderJourneyModel) getIntent().getSerializableExtra("journeyModel");
        }
    }

    /**
     * After a recreation the fragment manager may already hold the fragments, so they are looked
     * up by tag first. A null result makes setFragment create a new one. The screen always opens
     * on the list tab.
     */
    private void initFragments() {
        mFragmentManager = getSupportFragmentManager();
        mapFragment = (OrdersMapSelectorFragment) mFragmentManager.findFragmentByTag("OrdersMapSelectorFragment");
        listFragment = (OrdersListSortFragment) mFragmentManager.findFragmentByTag("OrdersListSortFragment");
        setFragment(TAB_LIST);
    }

    /**
     * Wraps JourneyManager's current order map list under "orderMapList". It is called only when
     * the list fragment is first created.
     */
    private Bundle creatteBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderMapList", JourneyManager.getInstance().getOrderMapList());
        return bundle;
    }

    private void setFragment(final int index) {
        mTabIndex = index;
        switch (index) {
            case TAB_LIST:
                if (listFragment == null) {
                    listFragment = OrdersListSortFragment.newInstance(TAG);
                    listFragment.setArguments(creatteBundle());
                }
                changeFragment(listFragment, listFragment.TAG);
                break;
            case TAB_MAP:
                if (mapFragment == null) {
                    mapFragment = OrdersMapSelectorFragment.newInstance();
                }
                // The map fragment reuses the list fragment's argument bundle, so both show the
                // same orders. This needs listFragment to exist, and it does, because
                // initFragments shows the list tab before any toggle.
                mapFragment.setArguments(listFragment.getArguments());
                changeFragment(mapFragment, mapFragment.getClass().getSimpleName());
                break;
        }
    }

    private void changeFragment(Fragment fragment, String fragmentName) {
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideOtherFragment(transaction, fragment);
        if (!fragment.isAdded()) {
            transaction.add(R.id.content_frame, fragment, fragmentName);
            transaction.show(fragment);
        } else {
            transaction.show(fragment);
        }

        // While isStoped() reports true, the commit is handed to
        // GlobalThreadManager.runInUiThreadBuffered with 400 instead of running at once. Both
        // paths use commitAllowingStateLoss, so a commit after the state is saved does not throw.
        if (!isStoped()) {
            transaction.commitAllowingStateLoss();
        } else {
            GlobalThreadManager.runInUiThreadBuffered(new Runnable() {
                @Override
                public void run() {
                    transaction.commitAllowingStateLoss();
                }
            }, 400);
        }
    }

    /**
     * Hides each fragment in the manager that is not one of the given ones. Fragments are compared
     * by identity, and nulls and already hidden fragments are skipped. With no fragments added
     * yet, nothing is queued.
     */
    private void hideOtherFragment(FragmentTransaction transaction, Fragment... needshowfragment) {
        if (!(mFragmentManager.getFragments() == null || mFragmentManager.getFragments().size() <= 0)) {
            for (Fragment fragment : mFragmentManager.getFragments()) {
                boolean shoudHide = true;
                for (Fragment showfragment : needshowfragment) {
                    if (fragment == showfragment) {
                        shoudHide = false;
                    }
                }
                if (fragment != null && shoudHide && !fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        }
    }

    /**
     * States other than STATE_START and STATE_END leave the title as the layout sets it.
     */
    private void initCurrentData() {
        // 根据行程状态显示标题
        int state = JourneyManager.getInstance().getState();
        switch (state){
            case JourneyManager.STATE_START:
                navTitleTv.setText("接乘客排序");
                break;
            case JourneyManager.STATE_END:
                navTitleTv.setText("送乘客排序");
                break;
        }

        initFragments();
        mLoadingV.setVisibility(View.GONE);
        actionRight.setVisibility(View.VISIBLE);
    }


    /**
     * Toggles between the two tabs. The label set here names the tab the next click will open.
     */
    @OnClick(R.id.action_right)
    public void onViewClicked() {
        switch (mTabIndex) {
            case TAB_LIST:
                setFragment(TAB_MAP);
                actionRight.setText("列表排序");
                break;
            case TAB_MAP:
                setFragment(TAB_LIST);
                actionRight.setText("地图预览");
                break;
        }
    }

    public static Intent getIntent(Context context, OrderJourneyModel journeyModel) {
        Intent intent = new Intent(context, OrdersListSortActivity.class);
        intent.putExtra("journeyModel", journeyModel);
        return intent;
    }
}
