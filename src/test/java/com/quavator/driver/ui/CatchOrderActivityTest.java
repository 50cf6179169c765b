/*
 * Checks the order-catching screen against the stub server. setUp resets the server, logs a driver
 * in and adds three orders, and open starts the screen with a driver carried in the intent. Every
 * test then waits on the list's adapter or on the latest toast, because the orders arrive over
 * HTTP after the screen is already up.
 */
package com.quavator.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavator.driver.R;
import com.quavator.driver.model.Driver;
import com.quavator.stub.server.OldAppPart;
import com.quavator.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CatchOrderActivityTest {
    private OldAppPart server;

    @Before
    public void setUp() {
        server = OldApp.server();
        OldApp.loggedIn(server);
        // Only the first order has a requirement, so row 0 is the row whose remark line can be
        // checked.
        server.addOrder("武汉站", "汉川汽车站", 80).requirement = "两件行李";
        server.addOrder("光谷广场", "咸宁站", 120);
        // This order already has a driver, so the screen is expected to list only the other two.
        server.addOrder("汉口站", "孝感站", 60).driverId = 1;
    }

    private static CatchOrderActivity open(String token) {
        // The JSON has an unquoted key and single quotes, which Gson's fromJson from a string
        // accepts. The token decides the server's answer: t1 was registered in setUp, and any
        // other token is refused.
        Driver driver = new Gson().fromJson("{id:1,token:'" + token + "'}", Driver.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatchOrderActivity.class).putExtra("driver", driver);
        return Robolectric.buildActivity(CatchOrderActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheOrdersOpenToCatch() {
        ListView list = open("t1").findViewById(R.id.catch_order_listView);
        OldApp.await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("出发地址：武汉站", ((TextView) row.findViewById(R.id.catch_list_item_startAddress)).getText().toString());
        assertEquals("备注信息：两件行李", ((TextView) row.findViewById(R.id.catch_list_item_requirement)).getText().toString());
        // The whole-number price 80 comes back shown with one decimal.
        assertEquals("消费金额：80.0", ((TextView) row.findViewById(R.id.catch_list_item_payMoney)).getText().toString());
    }

    @Test
    public void expiredLoginIsRefused() {
        ListView list = open("old").findViewById(R.id.catch_order_listView);
        OldApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A refused reply leaves the adapter empty.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("登录已过期"));
    }

    @Test
    public void opensBeforeTheOrdersArrive() {
        CountDownLatch opened = new CountDownLatch(1);
        boolean[] answeredAfter = {false};
        StubServer.get().route("/app-driver/driver/robService/getRobOrders", r -> {
            // The reply is held until the test counts down, which happens only after open has
            // returned. If the screen's setup waited for this reply, the await would time out
            // after three seconds and record false.
            answeredAfter[0] = opened.await(3, TimeUnit.SECONDS);
            return StubServer.fail("登录已过期");
        });
        open("t1");
        opened.countDown();
        OldApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(answeredAfter[0]);
    }
}
