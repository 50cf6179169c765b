/*
 * Tests the recharge screen against the stub server for a logged-in driver. Three orders are
 * seeded in the PAY state with driver money, and one of them is tied to a recharge, so the owed
 * list shows two. Each pay type is then run through the pay type screen. The test checks that
 * payment trades are created while the owed orders stay without a recharge id. A second test
 * checks that the pay type screen will not go on with no type chosen.
 */
package com.quavator.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavator.driver.R;
import com.quavator.stub.server.OldAppPart;
import com.quavator.stub.server.OrdersPart;
import com.quavator.stub.server.StubServer;
import com.quavator.test.AppState;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private OldAppPart server;
    private OldAppPart.Driver me;

    @Before
    public void setUp() {
        server = OldApp.server();
        me = OldApp.loggedIn(server);
        // WXAPIFactory.sent is static and kept between tests, so it is emptied first. The size
        // check below then counts only this test's pay requests.
        WXAPIFactory.sent.clear();
    }

    /**
     * Adds an order worth 80, assigned to this driver, in the PAY state with the given driver
     * money. The owed list and its sum come from these amounts.
     */
    private OldAppPart.Order paid(double driverMoney) {
        OldAppPart.Order o = server.addOrder("武汉站", "汉川汽车站", 80);
        o.driverId = me.id;
        o.state = OldAppPart.PAY;
        o.driverMoney = driverMoney;
        return o;
    }

    /** Recharge, then the given pay type on the pay type screen. */
    private static void payWith(RechargeActivity a, int type) {
        ((ViewGroup) a.findViewById(R.id.recharge_refresh).getParent()).getChildAt(1).performClick();
        // The recharge screen starts the pay type screen, so the helper waits until a start is
        // queued before taking it.
        OldApp.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        PaytypesActivity types = AddOrderActivityTest.next(a, PaytypesActivity.class);
        // The sum is the two owed orders' 12.5 + 7.5 = 20.0. The 30 order tied to a recharge is
        // left out.
        assertEquals("20.0", OldApp.text(types, R.id.recharge_sum));
        ((RadioButton) types.findViewById(type)).setChecked(true);
        types.findViewById(R.id.selectPaytype).performClick();
        AddOrderActivityTest.back(a, types);
    }

    @Test
    public void owedCommissionIsOfferedToPayButStaysOwed() {
        paid(12.5);
        paid(7.5);
        // The third order, 30, goes into a recharge, so only the first two are owed.
        server.addRecharge(me.id, paid(30));
        RechargeActivity a = OldApp.fromHome("充值", RechargeActivity.class);
        ListView owed = a.findViewById(R.id.recharge_listview);
        OldApp.await(() -> owed.getAdapter().getCount() == 2);

        payWith(a, R.id.alipay);
        OldApp.confirm();
        // the waiting dialog's show and hide are delayed 200 ms: a wait that lets the clock run
        AppState.waitFor(() -> !a.getWaiting().isShowing());
        // The screen stays open after a payment, so the same screen is reused for the next pay
        // type.
        assertFalse(a.isFinishing());

        payWith(a, R.id.weixin);
        OldApp.await(() -> WXAPIFactory.sent.size() == 1);
        OrdersPart orders = StubServer.get().part(OrdersPart.class);
        // The prepay id in the pay request sent to the WeChat SDK keys a pending trade on the stub
        // server for the full 20.0.
        assertEquals(20.0, orders.pendingTrades.get(((PayReq) WXAPIFactory.sent.get(0)).prepayId), 0.001);

        payWith(a, R.id.union);
        assertEquals("银联支付暂未开通", ShadowToast.getTextOfLatestToast());

        // After three attempts there are only two pending trades, so the union choice added none.
        assertEquals(2, orders.pendingTrades.size());
        assertEquals(1, server.recharges.size());
        // Creating trades makes no new recharge record and leaves both owed orders with no
        // recharge id.
        assertNull(server.orders.get(0).rechargeId);
        assertNull(server.orders.get(1).rechargeId);
    }

    @Test
    public void noPayTypeIsRefused() {
        // The pay type screen is built directly with a sum, and no radio button is checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaytypesActivity.class).putExtra("sum", "20.0");
        PaytypesActivity types = Robolectric.buildActivity(PaytypesActivity.class, intent).setup().get();
        types.findViewById(R.id.selectPaytype).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(types.isFinishing());
    }
}
