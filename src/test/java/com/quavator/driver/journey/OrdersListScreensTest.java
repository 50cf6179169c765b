/*
 * Exercises the journey's sort and select screens with three orders placed around the car location
 * set in setUp. The sort screen lists pickups nearest first once JourneyManager has routes. Rows
 * can be dragged, and submit or auto sort writes the id order under journeyStartSortMap and
 * returns the next order. The select screen refuses orders already on board or finished, returns
 * the one chosen, and switches to a map tab with markers and a route line. Two tests destroy a
 * screen while a sort or route answer is pending and check that the late answer changes nothing
 * visible.
 */
package com.quavator.driver.journey;

import static com.quavator.driver.journey.JourneyTest.LAT;
import static com.quavator.driver.journey.JourneyTest.LNG;
import static com.quavator.driver.journey.JourneyTest.journey;
import static com.quavator.driver.journey.JourneyTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.quavator.driver.R;
import com.quavator.driver.activity.OrdersListSelectActivity;
import com.quavator.driver.activity.OrdersListSortActivity;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.manager.JourneyManager;
import com.quavator.driver.manager.MobileInfoManager;
import com.quavator.driver.model.OrderJourneyModel;
import com.quavator.driver.model.OrderMapModel;
import com.quavator.driver.model.OrderModel;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.util.KV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The sort and select screens of a journey. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OrdersListScreensTest {
    private Activity screen;
    /**
     * Set by openSort or openSelect; the controller lets a test destroy the screen while an answer
     * is still pending.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        Dart.init();
        // Every distance below is measured from this point, so pickup latitudes LAT+0.01, +0.03
        // and +0.05 rank 101, 103, 102.
        MobileInfoManager.getInstance().setLatLng(new LatLng(LAT, LNG));
    }

    /** Pickups 101 (near), 103, 102 (far); the journey lists 102 first. */
    private OrderJourneyModel journey3(int state101, int state103) {
        List<Map<String, Object>> orders = new ArrayList<>();
        orders.add(order(102, OrdersStateEnum.MATCH.getValue(), LAT + 0.05, LAT + 0.2));
        orders.add(order(101, state101, LAT + 0.01, LAT + 0.1));
        orders.add(order(103, state103, LAT + 0.03, LAT + 0.15));
        // The Gson round trip turns the map-based journey shared with JourneyTest into the typed
        // model the screens take.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(journey(orders)), OrderJourneyModel.class);
    }

    /** ButterKnife's click debounce re-enables clicks in a main-thread post: let it run. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    private ListView list() {
        return screen.findViewById(R.id.list_lv);
    }

    /**
     * Joins the row ids in adapter order, e.g. "101 103 102". The adapter check sits in the loop
     * condition, so before an adapter is set the result is an empty string and polling just
     * continues.
     */
    private String rows() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; list().getAdapter() != null && i < list().getAdapter().getCount(); i++) {
            ids.append(((OrderMapModel) list().getAdapter().getItem(i)).getId()).append(' ');
        }
        return ids.toString().trim();
    }

    private void openSort() {
        OrderJourneyModel journey = journey3(OrdersStateEnum.MATCH.getValue(), OrdersStateEnum.MATCH.getValue());
        boolean[] routed = new boolean[1];
        JourneyManager.getInstance().setJourneyManagerListener(new JourneyManager.JourneyManagerListener() {
            public void onGetRoutSuccess() {
                routed[0] = true;
            }

            public void onGetRoutFailed() {
            }
        });
        // Routes must be in before the screen opens. The flag is set only by onGetRoutSuccess;
        // onGetRoutFailed leaves it unset.
        JourneyManager.getInstance().reset(journey);
        Dart.waitFor(() -> routed[0]);
        controller = Robolectric.buildActivity(OrdersListSortActivity.class,
                OrdersListSortActivity.getIntent(RuntimeEnvironment.getApplication(), journey)).setup();
        screen = controller.get();
        // Rows come nearest pickup first, not in the journey's listed order 102, 101, 103.
        Dart.waitFor(() -> "101 103 102".equals(rows()));
    }

    /**
     * Synthesises a drag on the list's horizontal centre. It goes down 5 px below the top of row
     * from, moves to 5 px below the top of row to at 200 ms, and lifts at 300 ms. Both rows must
     * already be laid out, as getChildAt is used.
     */
    private void dragRow(int from, int to) {
        ListView list = list();
        float x = list.getWidth() / 2f;
        float y0 = list.getChildAt(from).getTop() + 5, y1 = list.getChildAt(to).getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, y1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y1, 0));
    }

    @Test
    public void dragAndSubmitStoresTheOrderAndTheJourneyFollowsIt() {
        openSort();
        // Row numbers start at 1.
        assertEquals("1", ((TextView) list().getChildAt(0).findViewById(R.id.index_tv)).getText().toString());
        dragRow(0, 1);
        // Dragging row 0 onto row 1 swaps 101 and 103.
        assertEquals("103 101 102", rows());
        screen.findViewById(R.id.out_line_submit_btn).performClick();
        // The KV value asserted is keyed by journey id and holds the ids as strings in row order;
        // JourneyManager's next order follows the same order.
        assertEquals("{\"J1\":[\"103\",\"101\",\"102\"]}", KV.getString("journeyStartSortMap"));
        assertEquals(103, JourneyManager.getInstance().getNextOrder().getId());
        assertTrue(screen.isFinishing());
        assertEquals(103, ((OrderModel) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("orderModel")).getId());
    }

    @Test
    public void autoSortRestoresTheRouteOrder() {
        openSort();
        // Moving row 0 to the end gives 103 102 101.
        dragRow(0, 2);
        assertEquals("103 102 101", rows());
        screen.findViewById(R.id.out_line_sort_btn).performClick();
        // The auto sort answers asynchronously and restores nearest-first order. The stored order
        // and the next order follow it, and the screen's result is RESULT_OK.
        Dart.waitFor(() -> "101 103 102".equals(rows()));
        assertEquals(101, JourneyManager.getInstance().getNextOrder().getId());
        assertEquals("{\"J1\":[\"101\",\"103\",\"102\"]}", KV.getString("journeyStartSortMap"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    /**
     * 101 is on board, 103 finished and 102 still waiting, while the distance order stays 101 103
     * 102.
     */
    private OrderJourneyModel selectJourney() {
        return journey3(OrdersStateEnum.ONCAR.getValue(), OrdersStateEnum.ARRIVE.getValue());
    }

    private void openSelect() {
        openSelect(selectJourney(), "101 103 102");
    }

    private void openSelect(OrderJourneyModel journey, String rows) {
        controller = Robolectric.buildActivity(OrdersListSelectActivity.class,
                OrdersListSelectActivity.getIntent(RuntimeEnvironment.getApplication(), journey)).setup();
        screen = controller.get();
        // The child count is awaited too, because the tests take rows with getChildAt, which needs
        // them laid out.
        Dart.waitFor(() -> list() != null && rows.equals(rows()) && list().getChildCount() == 3);
    }

    /**
     * Clicks a refused row, reads the message of the dialog it raised, and dismisses it so the
     * next click's dialog is the latest one.
     */
    private String clickRowAlert(int row) {
        list().performItemClick(list().getChildAt(row), row, row);
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        alert.dismiss();
        return message;
    }

    @Test
    public void selectRefusesOnBoardAndFinishedOrdersAndReturnsTheChosenOne() {
        openSelect();
        assertEquals("此订单乘客已上车", clickRowAlert(0));
        assertEquals("此订单已完成", clickRowAlert(1));
        assertFalse(screen.isFinishing());
        // Only 102, still waiting for pickup, is accepted, and the screen finishes with it as
        // orderModel.
        list().performItemClick(list().getChildAt(2), 2, 2);
        assertTrue(screen.isFinishing());
        assertEquals(102, ((OrderModel) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("orderModel")).getId());
    }

    @Test
    public void theMapTabShowsTheMarkersAndTheRoute() {
        openSelect();
        // The map view appears only after the click, and the route line is drawn later still, so
        // both are awaited.
        screen.findViewById(R.id.action_right).performClick();
        Dart.waitFor(() -> screen.findViewById(R.id.map_view) != null);
        AMap map = ((MapView) screen.findViewById(R.id.map_view)).getMap();
        Dart.waitFor(() -> !map.getPolylines().isEmpty());
        // pickup of 102 (third row: icon 3), drop-offs of 101 and 102; the finished 103 has none
        List<Marker> markers = map.getMapScreenMarkers();
        int pickups = 0;
        for (Marker m : markers) {
            if (m.getIcon().getResourceId() == R.drawable.get_up_3) pickups++;
        }
        assertEquals(1, pickups);
        // Titled markers come from the route overlay. The three left are 102's pickup and the
        // drop-offs of 101 and 102.
        assertEquals(3, markers.size() - countRouteMarkers(markers));
        // Once the map shows, the same button reads 列表, to go back to the list.
        assertEquals("列表", ((TextView) screen.findViewById(R.id.action_right)).getText().toString());
    }

    @Test
    public void anAutoSortAnsweredAfterTheSortScreenClosedIsDropped() {
        openSort();
        // The stored order is removed first, so its reappearance shows that the auto sort answer
        // has arrived.
        KV.remove(JourneyManager.JOURNEY_START_SORT_MAP).commit();
        screen.findViewById(R.id.out_line_sort_btn).performClick();
        // The screen is destroyed before the answer comes back, and the answer is awaited
        // afterwards.
        controller.pause().stop().destroy();
        Dart.waitFor(() -> KV.getString(JourneyManager.JOURNEY_START_SORT_MAP) != null);
        // Runs any UI work the late answer posted to the destroyed screen; the test passes as long
        // as none of it throws.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void offlineTheTabButtonDoesNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(OrdersListSelectActivity.class,
                OrdersListSelectActivity.getIntent(RuntimeEnvironment.getApplication(), selectJourney())).setup().get();
        screen.findViewById(R.id.action_right).performClick();
        // Offline, the click adds no map view.
        assertEquals(null, screen.findViewById(R.id.map_view));
    }

    @Test
    public void anOrderWhosePickupRouteFailsIsListedLast() {
        OrderJourneyModel journey = selectJourney();
        // Index 1 is 101, the second order journey3 adds. With its pickup at 0,0 its pickup route
        // fails, and the list puts it after 103 and 102.
        journey.getOrders().get(1).setStartLat(0); // 101 has no pickup point
        journey.getOrders().get(1).setStartLng(0);
        openSelect(journey, "103 102 101");
    }

    @Test
    public void aRouteAnsweredAfterTheSelectScreenClosedIsNotDrawn() {
        openSelect();
        View tabs = screen.findViewById(R.id.action_right);
        tabs.performClick();
        Dart.waitFor(() -> screen.findViewById(R.id.map_view) != null);
        AMap map = ((MapView) screen.findViewById(R.id.map_view)).getMap();
        Dart.waitFor(() -> !map.getPolylines().isEmpty());
        // Back to the list, then to the map again, which starts a second route search.
        tabs.performClick();
        ShadowLooper.idleMainLooper();
        tabs.performClick(); // the map again: its route is searched anew
        ((FragmentActivity) screen).getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // The map taken earlier must end with no lines at all, including none from the answer that
        // arrives after destroy.
        assertTrue(map.getPolylines().isEmpty());
    }

    /** Markers the route overlay adds itself (start, end), told apart by their titles. */
    private int countRouteMarkers(List<Marker> markers) {
        int n = 0;
        for (Marker m : markers) {
            if (m.getTitle() != null) n++;
        }
        return n;
    }
}
