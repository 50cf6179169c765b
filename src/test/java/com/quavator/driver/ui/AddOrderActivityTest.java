/*
 * Tests the added-orders list and the add-order form against the OldAppPart and OrdersPart server
 * parts. The form's start and end come from the address screen, and the line, note and price come
 * from the server once both points are set. A submitted order shows in the list after a refresh.
 * Robolectric only records started activities, so next builds the one just started and back
 * returns a finished one's result to its caller. setUp gives every test a logged-in driver, five
 * places in two cities, both cities, and one line whose car type is priced at 40.
 */
package com.quavator.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.quavator.bdmap.AddressActivity;
import com.quavator.bdmap.CitysActivity;
import com.quavator.driver.R;
import com.quavator.stub.server.OldAppPart;
import com.quavator.stub.server.OrdersPart;
import com.quavator.stub.server.StubServer;
import com.quavator.util.DateUtil;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddOrderActivityTest {
    private OldAppPart server;
    private OrdersPart orders;
    private OldAppPart.Driver driver;

    @Before
    public void setUp() {
        server = OldApp.server();
        driver = OldApp.loggedIn(server);
        orders = StubServer.get().part(OrdersPart.class);
        orders.addPlace("武汉站", "洪山区白云路", "武汉市", "洪山区", 30.607, 114.424);
        orders.addPlace("汉口站", "江汉区发展大道", "武汉市", "江汉区", 30.617, 114.255);
        orders.addPlace("武昌站", "武昌区中山路", "武汉市", "武昌区", 30.529, 114.317);
        orders.addPlace("汉川汽车站", "汉川市城隍大道", "孝感市", "汉川市", 30.652, 113.839);
        orders.addPlace("汉川一中", "汉川市西湖路", "孝感市", "汉川市", 30.660, 113.830);
        orders.cities.add("武汉市");
        orders.cities.add("孝感市");
        // The 40 here is what the form shows as 40.00 for one passenger and as 120.00 for three.
        orders.addLine(2002, "每天8点到18点", 30.59, 114.30, 30.65, 113.83, 30).carType(1, "五座", 4, 40);
    }

    /** Starts the activity the given one just asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails unless the last start targeted type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished activity's result back to the one that asked for it. */
    static void back(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        // done's own intent is the one the caller started it with, which lets Robolectric match
        // the result to the right request code.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static void tapRow(ListView lv, int row) {
        // The row view comes from the adapter rather than from the list's children, so a row can
        // be tapped before the list has been laid out.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
    }

    /** Searches the address screen and taps the first place found. */
    private static void pickPlace(AddOrderActivity form, int field, String query) {
        form.findViewById(field).performClick();
        AddressActivity address = next(form, AddressActivity.class);
        ((EditText) address.findViewById(R.id.search)).setText(query);
        ListView found = address.findViewById(R.id.addresss);
        // Waiting until the first result is the query itself keeps a stale or partial result list
        // from being tapped.
        OldApp.await(() -> found.getAdapter().getCount() > 0 && query.equals(((Map<?, ?>) found.getAdapter().getItem(0)).get("name")));
        tapRow(found, 0);
        OldApp.await(address::isFinishing);
        back(form, address);
    }

    /**
     * Presses and releases at the same instant, dy apart vertically; a negative dy drags upwards.
     */
    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    @Test
    public void addedOrderAppearsInMyAddedOrders() {
        // With no added orders yet, the list shows the 暂无数据 toast.
        AddOrdersActivity list = OldApp.fromHome("添加订单", AddOrdersActivity.class);
        OldApp.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        ((ViewGroup) list.findViewById(R.id.refresh).getParent()).getChildAt(1).performClick();
        AddOrderActivity form = next(list, AddOrderActivity.class);

        pickPlace(form, R.id.startPoint, "武汉站");
        // the end lies in another city: chosen on the city list, filtered by typing
        form.findViewById(R.id.endPoint).performClick();
        AddressActivity address = next(form, AddressActivity.class);
        address.findViewById(R.id.city).performClick();
        CitysActivity citys = next(address, CitysActivity.class);
        ListView cityList = citys.findViewById(R.id.citys);
        // Both cities from setUp are listed until typing filters them down to one.
        OldApp.await(() -> cityList.getAdapter().getCount() == 2);
        ((EditText) citys.findViewById(R.id.search)).setText("孝感");
        assertEquals(1, cityList.getAdapter().getCount());
        tapRow(cityList, 0);
        back(address, citys);
        assertEquals("孝感市", OldApp.text(address, R.id.city));
        ((EditText) address.findViewById(R.id.search)).setText("汉川汽车");
        ListView found = address.findViewById(R.id.addresss);
        OldApp.await(() -> found.getAdapter().getCount() == 1 && "汉川汽车站".equals(((Map<?, ?>) found.getAdapter().getItem(0)).get("name")));
        tapRow(found, 0);
        OldApp.await(address::isFinishing);
        back(form, address);
        assertEquals("汉川汽车站", OldApp.text(form, R.id.endPoint));

        // the line between the points and its price come from the server
        OldApp.await(() -> !OldApp.text(form, R.id.price).isEmpty());
        OldApp.settle(); // the form asks for the price twice: both answers are in
        // The pin choice is checked, and the note and price come from the line set up in setUp.
        assertEquals(R.id.pin, ((RadioGroup) form.findViewById(R.id.goType)).getCheckedRadioButtonId());
        assertEquals("每天8点到18点", OldApp.text(form, R.id.note));
        assertEquals("40.00", OldApp.text(form, R.id.price));

        // tomorrow, same time, from the date wheels
        form.findViewById(R.id.startTime).performClick();
        // A 40 px upward drag on the day wheel, then confirm. The check below expects the chosen
        // time to be one day ahead, within 10 minutes.
        drag(ShadowDialog.getLatestDialog().findViewById(R.id.day_pv), -40);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        long goDate = DateUtil.getTimeMillis(OldApp.text(form, R.id.startTime));
        assertTrue(Math.abs(goDate - System.currentTimeMillis() - 24 * 3600_000L) < 10 * 60_000L);

        form.findViewById(R.id.empNum).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.empNumber)).setValue(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        // 3 passengers at 40 each gives 120.00.
        OldApp.await(() -> OldApp.text(form, R.id.price).equals("120.00"));

        ((EditText) form.findViewById(R.id.mobile)).setText("13912345678");
        form.findViewById(R.id.addBtn).performClick();
        OldApp.await(form::isFinishing);

        ((PullToRefreshLayout) list.findViewById(R.id.refresh)).autoRefresh();
        ListView mine = list.findViewById(R.id.container);
        OldApp.await(() -> mine.getAdapter().getCount() == 1);
        View row = mine.getAdapter().getView(0, null, mine);
        assertEquals("武汉站", ((TextView) row.findViewById(R.id.startPoint)).getText().toString());
        assertEquals("汉川汽车站", ((TextView) row.findViewById(R.id.endPoint)).getText().toString());
        // The server's order holds what the form submitted.
        OldAppPart.Order o = server.orders.get(0);
        assertEquals(3, o.empNumber);
        assertEquals(120, o.payMoney, 0.001);
        assertEquals("13912345678", o.mobilePhone);

        // the next order takes both points from the history of added orders
        ((ViewGroup) list.findViewById(R.id.refresh).getParent()).getChildAt(1).performClick();
        AddOrderActivity again = next(list, AddOrderActivity.class);
        again.findViewById(R.id.startPoint).performClick();
        AddressActivity history = next(again, AddressActivity.class);
        // Once an order has been added, the address screen shows its history section.
        assertEquals(View.VISIBLE, history.findViewById(R.id.lineHide).getVisibility());
        // The first history entry fills both points of the earlier order. The price is then asked
        // for again and reads 40.00, not the 120.00 of three passengers.
        tapRow(history.findViewById(R.id.addresss_his), 0);
        back(again, history);
        assertEquals("武汉站", OldApp.text(again, R.id.startPoint));
        assertEquals("汉川汽车站", OldApp.text(again, R.id.endPoint));
        OldApp.await(() -> OldApp.text(again, R.id.price).equals("40.00"));
    }

    @Test
    public void submitWithoutALineIsRefused() {
        // Built directly, with no place picked and therefore no line.
        AddOrderActivity form = Robolectric.buildActivity(AddOrderActivity.class).setup().get();
        form.findViewById(R.id.addBtn).performClick();
        assertEquals("请选择出行路线", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the server.
        assertTrue(server.orders.isEmpty());
    }

    /** A new form from 武汉站 to the given end, with the line lookup answered. */
    private static AddOrderActivity fromWuhanStation(String end) {
        AddOrderActivity form = Robolectric.buildActivity(AddOrderActivity.class).setup().get();
        pickPlace(form, R.id.startPoint, "武汉站");
        return toEnd(form, end);
    }

    private static AddOrderActivity toEnd(AddOrderActivity form, String end) {
        pickPlace(form, R.id.endPoint, end);
        OldApp.settle();
        OldApp.settle(); // the price asked after the line is in too
        return form;
    }

    @Test
    public void aNewEndTakesTheNewLine() {
        // Both lines start at 武汉站's coordinates; they end at 汉口站's and at 武昌站's.
        orders.addLine(2002, "汉口线", 30.607, 114.424, 30.617, 114.255, 3).carType(1, "五座", 4, 40);
        orders.addLine(2002, "武昌线", 30.607, 114.424, 30.529, 114.317, 3).carType(1, "五座", 4, 30);
        AddOrderActivity form = fromWuhanStation("汉口站");
        assertEquals("汉口线", OldApp.text(form, R.id.note));
        // Changing the end replaces the line and its note.
        assertEquals("武昌线", OldApp.text(toEnd(form, "武昌站"), R.id.note));
    }

    @Test
    public void anEndWithALineAfterOneWithout() {
        // In this test only 汉口站 has a line of its own, so the form ends first at 武昌站 and then at
        // 汉口站.
        orders.addLine(2002, "汉口线", 30.607, 114.424, 30.617, 114.255, 3).carType(1, "五座", 4, 40);
        assertEquals("汉口线", OldApp.text(toEnd(fromWuhanStation("武昌站"), "汉口站"), R.id.note));
    }

    @Test
    public void aLineOfAnotherTypeIsNoLine() {
        // Same points as 汉口线 but of type 2005, so the submit is refused just as with no line.
        orders.addLine(2005, "市内", 30.607, 114.424, 30.617, 114.255, 3).carType(1, "五座", 4, 40);
        AddOrderActivity form = fromWuhanStation("汉口站");
        form.findViewById(R.id.addBtn).performClick();
        assertEquals("请选择出行路线", ShadowToast.getTextOfLatestToast());
    }

    private OldAppPart.Order added(int state) {
        OrdersPart.AddedOrder o = new OrdersPart.AddedOrder();
        // Ids run 1, 2, … in the order orders are added.
        o.id = server.orders.size() + 1;
        o.addDriverId = driver.id;
        o.state = state;
        server.orders.add(o);
        return o;
    }

    @Test
    public void onlyAReservedOrderOffersCancel() {
        added(OldAppPart.RESERVE);
        added(OldAppPart.MATCH);
        AddOrdersActivity list = Robolectric.buildActivity(AddOrdersActivity.class).setup().get();
        ListView mine = list.findViewById(R.id.container);
        OldApp.await(() -> mine.getAdapter().getCount() == 2);
        // Rows come in reverse order of adding: the RESERVE order, added first, is row 1.
        View reserved = mine.getAdapter().getView(1, null, mine);
        assertEquals(View.VISIBLE, reserved.findViewById(R.id.cancelBtn).getVisibility());
        // The reserved row is passed in as the recycled view, so the adapter must hide the cancel
        // button again for the matched order.
        View matched = mine.getAdapter().getView(0, reserved, mine);
        assertEquals(View.GONE, matched.findViewById(R.id.cancelBtn).getVisibility());
    }

    @Test
    public void refreshEmptiesTheListWhenNoOrderIsLeft() {
        added(OldAppPart.RESERVE);
        AddOrdersActivity list = Robolectric.buildActivity(AddOrdersActivity.class).setup().get();
        ListView mine = list.findViewById(R.id.container);
        OldApp.await(() -> mine.getAdapter().getCount() == 1);
        // The server is emptied behind the list's back, and only the refresh reveals it.
        server.orders.clear();
        ((PullToRefreshLayout) list.findViewById(R.id.refresh)).autoRefresh();
        OldApp.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, mine.getAdapter().getCount());
    }
}
