/*
 * Lets the driver choose the next order of a journey from a list view or a map view, shown as two
 * fragments in one frame. On create it takes the journey from JourneyManager, or from the Intent
 * extra, and then decides whether the current route data can be reused. If the last routed
 * location lies within BASE_DISTANCE of the driver's position, the tabs are built at once;
 * otherwise JourneyManager routes again and the tabs are built in its success callback. Both
 * fragments share one Bundle holding JourneyManager's order map list, and the header button
 * switches between them.
 */
package com.quavator.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.quavator.driver.R;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.fragment.OrdersListSelectorFragment;
import com.quavator.driver.fragment.OrdersMapSelectorFragment;
import com.quavator.driver.manager.JourneyManager;
import com.quavator.driver.manager.MobileInfoManager;
import com.quavator.driver.model.OrderJourneyModel;
import com.quavator.util.GlobalThreadManager;

import java.util.List;

public class OrdersListSelectActivity extends BaseActivity {
    @BindView(R.id.nav_title_v)
    TextView navTitleTv;
    @BindView(R.id.action_right)
    TextView actionRight;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    private FragmentManager mFragmentManager;
    private OrdersListSelectorFragment listFragment;
    private OrdersMapSelectorFragment mapFragment;
    /**
     * mTabIndex records which tab is shown, and onViewClicked reads it to pick the other tab.
     */
    private final int TAB_LIST = 0;
    private final int TAB_MAP = 1;
    private int mTabIndex;
    private OrderJourneyModel journeyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_select_v);
        // getIntentData touches no views, but initData sets the title, so ButterKnife.bind must
        // run before initData.
        getIntentData();
        ButterKnife.bind(this);
        initData();
    }

    private void getIntentData() {
        // The journey in JourneyManager comes first; the Intent extra is read only when the
        // manager has none.
        journeyModel = JourneyManager.getInstance().getJourneyModel();
        if (journeyModel == null) {
            journeyModel = (OrderJourneyModel) getIntent().getSerializableExtra("journeyModel");
        }
    }

    private void initFragments() {
        mFragmentManager = getSupportFragmentManager();
        // Fragments the FragmentManager already holds under these tags are reused, and new ones
        // are created in setFragment only when a lookup returns null.
        mapFragment = (OrdersMapSelectorFragment) mFragmentManager.findFragmentByTag("OrdersMapSelectorFragment");
        listFragment = (OrdersListSelectorFragment) mFragmentManager.findFragmentByTag("OrdersListSelectorFragment");
        setFragment(TAB_LIST);
    }

    private Bundle creatteBundle() {
        Bundle bundle = new Bundle();
        // Filled from JourneyManager at the moment the list fragment is created.
        bundle.putSerializable("orderMapList", JourneyManager.getInstance().getOrderMapList());
        return bundle;
    }

    private void setFragment(int index) {
        mTabIndex = index;
        switch (index) {
            case TAB_LIST:
                if (listFragment == null) {
                    listFragment = OrdersListSelectorFragment.newInstance(TAG);
                    listFragment.setArguments(creatteBundle());
                }
                changeFragment(listFragment, listFragment.TAG);
                break;
            case TAB_MAP:
                if (mapFragment == null) {
                    mapFragment = OrdersMapSelectorFragment.newInstance();
                }
                // The map tab gets the list tab's Bundle. This needs listFragment to exist, which
                // holds because initFragments always shows TAB_LIST first and onViewClicked waits
                // for it.
                mapFragment.setArguments(listFragment.getArguments());
                changeFragment(mapFragment, mapFragment.getClass().getSimpleName());
                break;
        }
    }

    /**
     * One transaction hides every other fragment, adds ft under addTag if it is not yet added, and
     * shows it.
     */
    private void changeFragment(Fragment ft, String addTag) {
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideOtherFragment(transaction, ft);

        if (!ft.isAdded()) {
            transaction.add(R.id.content_frame, ft, addTag);
            transaction.show(ft);
        } else {
            transaction.show(ft);
        }
        // When the activity is stopped, the commit is posted to the UI thread 400 ms later instead
        // of now; both paths use commitAllowingStateLoss, which does not throw after state has
        // been saved.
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

    private void hideOtherFragment(FragmentTransaction transaction, Fragment ft) {
        List<Fragment> list = mFragmentManager.getFragments();
        if (list != null && list.size() > 0) {
            for (Fragment fragment : list) {
                // Null entries are skipped along with ft itself.
                if (fragment == ft || fragment == null) {
                    continue;
                }
                if (!fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        }
    }

    private void initData() {
        if (filterBaseData()) {
            initCurrentData();
        } else {
            initBaseData();
        }
    }

    private void initCurrentData() {
        // Any other state leaves the title as it is, but the tabs are still built.
        switch (JourneyManager.getInstance().getState()) {
            case JourneyManager.STATE_START:
                navTitleTv.setText("选择订单接人");
                break;
            case JourneyManager.STATE_END:
                navTitleTv.setText("选择订单送达");
                break;
        }
        initFragments();
    }

    /**
     * Returns true only when a previous routed location exists and the driver is within
     * BASE_DISTANCE metres of it; e.g. a driver who has moved farther than that, or a journey
     * never routed, gets false and a fresh route.
     */
    private boolean filterBaseData() {
        LatLng myLatLng = MobileInfoManager.getInstance().getLatLng();
        LatLng lastLatLng = JourneyManager.getInstance().getLastLocation();
        if (lastLatLng != null) {
            float distance = AMapUtils.calculateLineDistance(myLatLng, lastLatLng);
            if (distance > JourneyManager.BASE_DISTANCE) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private void initBaseData() {
        // When isConnected() is false, neither routing nor the tabs start here.
        if (isConnected()) {
            JourneyManager.getInstance().setJourneyManagerListener(journeyManagerListener);
            showWaiting();
            JourneyManager.getInstance().reset(journeyModel);
        }
    }

    /**
     * Success sets the title and builds the tabs from the new route; failure only hides the
     * waiting indicator and shows no tab.
     */
    private JourneyManager.JourneyManagerListener journeyManagerListener = new JourneyManager.JourneyManagerListener() {
        @Override
        public void onGetRoutSuccess() {
            hideWaiting();
            initCurrentData();
        }

        @Override
        public void onGetRoutFailed() {
            hideWaiting();
        }
    };

    @OnClick(R.id.action_right)
    public void onViewClicked() {
        // Switches tabs. The button text always names the tab it will switch to. Until the tabs
        // exist (offline, or the route failed) the tap does nothing.
        if (listFragment == null) {
            return;
        }
        switch (mTabIndex) {
            case TAB_LIST:
                setFragment(TAB_MAP);
                actionRight.setText("列表");
                break;
            case TAB_MAP:
                setFragment(TAB_LIST);
                actionRight.setText("地图预览");
                break;
        }
    }

    /**
     * The journey travels as a Serializable extra under "journeyModel", the key getIntentData
     * reads back.
     */
    public static Intent getIntent(Context context, OrderJourneyModel journeyModel) {
        Intent intent = new Intent(context, OrdersListSelectActivity.class);
        intent.putExtra("journeyModel", journeyModel);
        return intent;
    }
}
