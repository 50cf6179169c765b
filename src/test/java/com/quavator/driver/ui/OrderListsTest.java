/*
 * Drives the order screens against the stub server. It covers robbing open orders, taking a
 * current order through pickup, arrival with fees and cash payment, paged history, recharges, and
 * how lists react to empty or refused replies. setUp resets the server and logs one driver in, and
 * mine adds orders already assigned to that driver in a chosen state. The stub numbers orders from
 * 1 in the order they are added; the tests rely on this when they read server.order(1) and expect
 * rows in that order.
 */
package com.quavator.driver.ui;

import static com.quavator.driver.ui.OldApp.await;
import static com.quavator.driver.ui.OldApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.quavator.driver.R;
import com.quavator.stub.server.OldAppPart;
import com.quavator.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    private OldAppPart server;
    private OldAppPart.Driver driver;

    @Before
    public void setUp() {
        server = OldApp.server();
        driver = OldApp.loggedIn(server);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private OldAppPart.Order mine(String start, int state) {
        // Every order of the driver goes to the same end at a price of 100, so fee sums start from
        // 100.
        OldAppPart.Order o = server.addOrder(start, "西湖", 100);
        o.driverId = driver.id;
        o.state = state;
        return o;
    }

    private static View row(ListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter build a new row each time, rather than returning
        // the view on screen.
        return adapter.getView(i, null, list);
    }

    @Test
    public void robAnOrder() {
        server.addOrder("火车站", "机场", 80);
        server.addOrder("东站", "西站", 60);
        RobOrderActivity a = OldApp.fromHome("抢单", RobOrderActivity.class);
        ListView list = a.findViewById(R.id.rob_container);
        await(() -> list.getAdapter().getCount() == 2);
        row(list, 0).findViewById(R.id.rob_btn).performClick();
        OldApp.confirm();
        await(() -> list.getAdapter().getCount() == 1);
        // Row 0 is the first order added, so its number is 1. It now belongs to the driver in the
        // matched state, and the list has dropped it.
        assertEquals(Integer.valueOf(driver.id), server.order(1).driverId);
        assertEquals(OldAppPart.MATCH, server.order(1).state);
    }

    @Test
    public void anOrderTakenMeanwhileIsRefused() {
        server.addOrder("火车站", "机场", 80);
        RobOrderActivity a = OldApp.fromHome("抢单", RobOrderActivity.class);
        ListView list = a.findViewById(R.id.rob_container);
        await(() -> list.getAdapter().getCount() == 1);
        // The order goes to another driver after the list has loaded. The screen still offers it,
        // so the refusal must come from the server.
        server.order(1).driverId = 99;
        row(list, 0).findViewById(R.id.rob_btn).performClick();
        OldApp.confirm();
        await(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(99), server.order(1).driverId);
    }

    @Test
    public void onCarArriveWithFeesAndReceivePayment() {
        OldAppPart.Order o = mine("火车站", OldAppPart.MATCH);
        o.startLat = 30.1;
        o.startLng = 120.1;
        o.endLat = 30.5;
        o.endLng = 120.5;
        NowOrderActivity now = OldApp.fromHome("当前订单", NowOrderActivity.class);
        ListView list = now.findViewById(R.id.collector_listview);
        await(() -> list.getAdapter().getCount() == 1);
        now.findViewById(R.id.openmap).performClick();
        Intent map = shadowOf(now).getNextStartedActivity();
        assertEquals(PositionActivity.class.getName(), map.getComponent().getClassName());
        // The map screen gets the order as a JSON string, with the start latitude under slat.
        assertTrue(map.getStringExtra("data").contains("\"slat\":30.1"));

        View row = row(list, 0);
        row.findViewById(R.id.now_btn).performClick();
        // The first tap puts the passenger on board.
        await(() -> o.state == OldAppPart.ONCAR);
        // The label is awaited on the same detached row. So the screen changes the text of the
        // tapped row itself, rather than only reloading the list.
        await(() -> "乘客已到达".equals(((TextView) row.findViewById(R.id.now_btn)).getText().toString()));
        row.findViewById(R.id.now_btn).performClick();
        Intent arriveIntent = shadowOf(now).getNextStartedActivity();
        // The arrival screen is started from the intent the second tap produced, so it carries
        // this order.
        NowOrdersArriveActivity arrive = open(NowOrdersArriveActivity.class, arriveIntent);
        ((EditText) arrive.findViewById(R.id.speed_money)).setText("10");
        ((EditText) arrive.findViewById(R.id.stop_money)).setText("5.5");
        arrive.arriveClick(null);
        await(arrive::isFinishing);
        assertEquals(OldAppPart.ARRIVE, o.state);
        // The order price of 100, plus extra fees of 10 and 5.5, gives 115.5.
        assertEquals(115.5, o.payMoney, 1e-9);
        assertEquals(Activity.RESULT_OK, shadowOf(arrive).getResultCode());

        AddOrderActivityTest.back(now, arrive);
        // Back on the list, a rebuilt row now offers to collect cash.
        await(() -> "收取现金".equals(((TextView) row(list, 0).findViewById(R.id.now_btn)).getText().toString()));
        row(list, 0).findViewById(R.id.now_btn).performClick();
        NowReceivablesActivity pay = AddOrderActivityTest.next(now, NowReceivablesActivity.class);
        // The amount comes from the server as 115.5, followed by the currency unit.
        await(() -> text(pay, R.id.pay_money).equals("115.5元"));
        pay.receivablesClick(null);
        await(pay::isFinishing);
        assertEquals(OldAppPart.PAY, o.state);
    }

    @Test
    public void arriveWithoutAnOrderIsRefused() {
        // There is no ordersId extra, so the screen refuses at once and the toast is read without
        // waiting.
        NowOrdersArriveActivity arrive = open(NowOrdersArriveActivity.class, intent(NowOrdersArriveActivity.class));
        arrive.arriveClick(null);
        assertEquals("获取订单信息失败，请重新点击到达", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyLoadsPageByPage() {
        // Twelve finished orders: two more than the first page shows.
        for (int i = 0; i < 12; i++) mine("起点" + i, OldAppPart.PAY);
        HistoryOrderActivity a = OldApp.fromDrawer(R.id.nav_history_order, HistoryOrderActivity.class);
        ListView list = a.findViewById(R.id.history_container);
        await(() -> list.getAdapter().getCount() == 10);
        ((PullToRefreshLayout) a.findViewById(R.id.history_refresh)).autoLoadMore();
        await(() -> list.getAdapter().getCount() == 12);
        // The last row is the last order added, so history keeps the order of adding across pages.
        assertEquals("起点11", ((TextView) row(list, 11).findViewById(R.id.history_startPoint)).getText().toString());
    }

    @Test
    public void rechargesAndTheOrdersOfOne() {
        OldAppPart.Order a1 = mine("甲", OldAppPart.PAY), a2 = mine("乙", OldAppPart.PAY);
        a1.driverMoney = 5;
        a2.driverMoney = 7;
        server.addRecharge(driver.id, a1, a2);
        RechargesActivity a = OldApp.fromDrawer(R.id.nav_with_cash, RechargesActivity.class);
        ListView list = a.findViewById(R.id.container);
        await(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        // The recharge amount is the sum of the orders' driver money, 5 + 7 = 12, shown with one
        // decimal.
        assertEquals("￥12.0", ((TextView) row.findViewById(R.id.rechargeMoney)).getText().toString());
        // Tapping the row opens the orders of that recharge.
        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        RechargeOrdersActivity orders = open(RechargeOrdersActivity.class, next);
        ListView ol = orders.findViewById(R.id.container);
        await(() -> ol.getAdapter().getCount() == 2);
        assertEquals("甲", ((TextView) row(ol, 0).findViewById(R.id.recharge_startPoint)).getText().toString());
    }

    @Test
    public void malformedFeeIsRefused() {
        NowOrdersArriveActivity arrive = open(NowOrdersArriveActivity.class, intent(NowOrdersArriveActivity.class).putExtra("ordersId", 1));
        ((EditText) arrive.findViewById(R.id.road_money)).setText(".");
        arrive.arriveClick(null);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyShowsTheExpressIcon() {
        mine("快车", OldAppPart.PAY).ordersType = 2006;
        HistoryOrderActivity a = open(HistoryOrderActivity.class, intent(HistoryOrderActivity.class));
        ListView list = a.findViewById(R.id.history_container);
        await(() -> list.getAdapter().getCount() == 1);
        ImageView icon = row(list, 0).findViewById(R.id.history_ordersType);
        // The icon is checked by the resource it was created from, not by its pixels.
        assertEquals(R.drawable.d, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void listsWithoutAListStayOpen() {
        for (String path : new String[]{"historyService/getHistoryOrders", "robService/getRobOrders", "nowService/getNowOrders",
                "rechargeService/getNeedRechargeOrders", "rechargeService/getRecharges", "rechargeService/getOrdersByRechargeId"}) {
            // Each list request is answered as a success with no body, so every screen meets a
            // reply without a list.
            StubServer.get().route("/fy-driver/driver/" + path, r -> StubServer.ok(null));
        }
        for (Class<? extends Activity> type : Arrays.asList(HistoryOrderActivity.class, RobOrderActivity.class, NowOrderActivity.class,
                RechargeActivity.class, RechargesActivity.class, RechargeOrdersActivity.class)) {
            // A screen that gets no list must stay open rather than finish.
            assertFalse(open(type, intent(type)).isFinishing());
            // settle lets this screen's reply land before the next screen opens, so a late reply
            // cannot affect the next check.
            OldApp.settle();
        }
    }

    private void refusedRefreshEnds(Class<? extends Activity> type, int layoutId) {
        Activity a = open(type, intent(type));
        // The first load finishes first, so the refresh below is the request that gets refused.
        OldApp.settle();
        // Clearing the tokens ends the session on the server, so the next request is refused as an
        // expired login.
        server.tokens.clear();
        PullToRefreshLayout layout = a.findViewById(layoutId);
        layout.autoRefresh();
        await(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh indicator must stop even when the reply is a refusal.
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void refusedHistoryRefreshEnds() {
        refusedRefreshEnds(HistoryOrderActivity.class, R.id.history_refresh);
    }

    @Test
    public void refusedRobRefreshEnds() {
        refusedRefreshEnds(RobOrderActivity.class, R.id.rob_refresh);
    }

    @Test
    public void refusedRechargesRefreshEmptiesTheList() {
        // One recharge, made from one paid order.
        server.addRecharge(driver.id, mine("甲", OldAppPart.PAY));
        RechargesActivity a = open(RechargesActivity.class, intent(RechargesActivity.class));
        ListView list = a.findViewById(R.id.container);
        await(() -> list.getAdapter().getCount() == 1);
        server.tokens.clear();
        ((PullToRefreshLayout) a.findViewById(R.id.refresh)).autoRefresh();
        await(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Runs the looper tasks due within the next 100 ms, so an update delayed after the refusal
        // has time to clear the rows.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // getChildCount counts the rows laid out in the list, so an emptied list shows none.
        assertEquals(0, list.getChildCount());
    }
}
