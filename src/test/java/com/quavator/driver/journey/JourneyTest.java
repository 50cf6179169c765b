/*
 * Drives a two-pickup journey end to end through the host activity. Dart calls on MainActivity
 * start the execute screen for a result. The test then slides that screen through every pickup and
 * drop-off while OutOrderPart records each order's state. Finally it hands the screen's result
 * back to the host, which answers the pending Dart call. The order and journey helpers are shared
 * with OrdersListScreensTest, and setUp's order matters: Dart first, then a reset server, then the
 * host.
 */
package com.quavator.driver.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavator.driver.MainActivity;
import com.quavator.driver.R;
import com.quavator.driver.activity.OutOrderExecuteActivity;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.model.OrderModel;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.stub.server.OutOrderPart;
import com.quavator.stub.server.StubServer;
import com.quavator.test.AppState;
import com.quavator.test.DartReply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** navToSortOrder from Dart, and the journey's execute screen running against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class JourneyTest {
    /** The car, and two pickups: 102 listed first but 101 nearer. */
    static final double LAT = 31.2304, LNG = 121.4737;
    private OutOrderPart server;
    private MainActivity host;

    /**
     * Builds one order as the map a Dart call carries. Only the pickup and drop-off latitudes
     * vary; the start longitude is LNG and the end longitude LNG + 0.1. The phone number is
     * derived from the id, so 101 gives 13800131010.
     */
    static Map<String, Object> order(long id, int state, double startLat, double endLat) {
        Map<String, Object> o = new HashMap<>();
        o.put("id", id);
        o.put("journeyId", "J1");
        o.put("orderType", 2001);
        o.put("state", state);
        o.put("startPoint", "上车点" + id);
        o.put("endPoint", "下车点" + id);
        o.put("startLat", startLat);
        o.put("startLng", LNG);
        o.put("endLat", endLat);
        o.put("endLng", LNG + 0.1);
        o.put("mobilePhone", "1380013" + id + "0");
        return o;
    }

    /**
     * Wraps the orders in journey J1, the same id each order carries in journeyId.
     */
    static Map<String, Object> journey(List<Map<String, Object>> orders) {
        Map<String, Object> j = new HashMap<>();
        j.put("id", "J1");
        j.put("driverId", 77);
        j.put("orders", orders);
        return j;
    }

    @Before
    public void setUp() {
        Dart.init();
        // The reset gives each test an empty server, and the OutOrderPart it returns is the one
        // later state and order lookups read.
        server = StubServer.reset().part(OutOrderPart.class);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private List<Map<String, Object>> twoOrders() {
        List<Map<String, Object>> orders = new ArrayList<>();
        // 102's pickup lies 0.05 north of the car and 101's only 0.01, so nearest-first picks 101
        // though 102 is listed first. Their drop-offs at +0.2 and +0.1 put 101 first again later.
        orders.add(server.put(order(102, OrdersStateEnum.MATCH.getValue(), LAT + 0.05, LAT + 0.2)));
        orders.add(server.put(order(101, OrdersStateEnum.MATCH.getValue(), LAT + 0.01, LAT + 0.1)));
        return orders;
    }

    @Test
    public void withoutALocationDartGets1001() {
        // No updateLocation came before this call, so the reply carries an error code instead of
        // starting a screen.
        assertEquals("1001", Dart.call(host, "navToSortOrder", journey(twoOrders())).errorCode);
    }

    /**
     * Kept after navToSortOrder returns, because this reply is answered only once the execute
     * screen's result reaches the host.
     */
    private DartReply navReply;

    private ShadowActivity.IntentForResult navToSortOrder() {
        // The location has to be set first; without it the call fails as in the test above.
        Dart.call(host, "updateLocation", Dart.latLng(LAT, LNG));
        navReply = Dart.call(host, "navToSortOrder", journey(twoOrders()));
        // The screen may be started only after the call returns, so poll before taking it.
        Dart.waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_EXECUTE, started.requestCode);
        // The Dart call stays unanswered while the execute screen is open.
        assertTrue(!navReply.answered);
        return started;
    }

    @Test
    public void theExecuteScreenOpensOnTheNearestOrder() {
        ShadowActivity.IntentForResult started = navToSortOrder();
        assertEquals(OutOrderExecuteActivity.class.getName(), started.intent.getComponent().getClassName());
        // 101 is chosen rather than the first-listed 102 because its pickup is nearer the car.
        assertEquals(101, ((OrderModel) started.intent.getSerializableExtra("orderModel")).getId());
    }

    private OutOrderExecuteActivity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Slides, then answers the confirm dialog when that step raises one, then waits for the slider
     * to show label. Finishing also ends the wait, since the last slide closes the screen and no
     * label follows.
     */
    private void slideTo(String label, boolean confirm) {
        AppState.slide(screen);
        if (confirm) {
            Dart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Dart.waitFor(() -> screen.isFinishing() || label.equals(text(R.id.slider_text_tv)));
    }

    @Test
    public void theScreenRunsTheJourneyAndDartGetsTheData() {
        ShadowActivity.IntentForResult started = navToSortOrder();
        screen = Robolectric.buildActivity(OutOrderExecuteActivity.class, started.intent).setup().get();
        // The screen may not be filled in at once, so wait until it shows order 101 with the
        // slider at its first label.
        Dart.waitFor(() -> "101".equals(text(R.id.order_id_tv)) && "接乘客".equals(text(R.id.slider_text_tv)));

        // Each pickup takes three slides. After the first, the server holds COME. The second needs
        // the dialog and sets adjust to 1. The third leaves 101 at ONCAR and moves the screen on
        // to 102.
        slideTo("到达上车点", false);
        assertEquals(OrdersStateEnum.COME.getValue(), server.state(101));
        slideTo("乘客已上车", true);
        assertEquals(1, ((Number) server.order(101).get("adjust")).intValue());
        slideTo("接乘客", false);
        assertEquals(OrdersStateEnum.ONCAR.getValue(), server.state(101));
        assertEquals("102", text(R.id.order_id_tv));
        slideTo("到达上车点", false);
        slideTo("乘客已上车", true);
        slideTo("乘客已到达", false);
        // all on board: the drop-offs, nearest first, once the routes are computed again
        Dart.waitFor(() -> "101".equals(text(R.id.order_id_tv)));
        assertEquals("下车点101", ((TextView) screen.findViewById(R.id.address_et)).getText().toString());
        // Dropping off 101 moves the screen on to 102 and records ARRIVE for 101.
        slideTo("乘客已到达", false);
        Dart.waitFor(() -> "102".equals(text(R.id.order_id_tv)));
        assertEquals(OrdersStateEnum.ARRIVE.getValue(), server.state(101));
        // The empty label never shows: the last drop-off finishes the screen, and that is what
        // ends the wait.
        slideTo("", false);
        assertTrue(screen.isFinishing());
        assertEquals(OrdersStateEnum.ARRIVE.getValue(), server.state(102));

        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        // Passing the result to the host is what answers the navToSortOrder reply; its value is
        // 102.
        Shadows.shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals("102", navReply.value);
    }
}
