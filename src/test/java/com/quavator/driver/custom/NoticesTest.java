package com.quavator.driver.custom;

import static com.quavator.driver.custom.DartSide.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.baidu.tts.client.SpeechSynthesizer;
import com.google.gson.Gson;
import com.quavator.driver.custom.activity.InsideOrderExecuteActivity;
import com.quavator.driver.custom.model.OrderModel;
import com.quavator.test.AppState;
import com.quavator.stub.server.InsideOrderPart;
import com.quavator.stub.server.StubServer;
import com.quavator.tp.ali_plugin.AliMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private InsideOrderPart server;
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    /**
     * Set only by openExecute; tearDown uses it to tell which screen is in front.
     */
    private ActivityController<InsideOrderExecuteActivity> executeScreen;

    @Before
    public void setUp() throws Exception {
        server = StubServer.reset().part(InsideOrderPart.class);
        DartSide.restart(true);
        mainScreen = DartSide.openMain();
        main = mainScreen.get();
        call(main, "updatePrivacyAgree", null); // starts the push channel
        call(main, "updateToken", "tk-1");
        call(main, "updateUserInfo", Map.of("id", 7, "driverLineMap", Map.of("12", Map.of("lineId", 12, "commission", 85.5))));
        // The driver stands at 31.2304, 121.4737, which the serve calls below offset by 0.01° to
        // get known pickup distances.
        call(main, "updateLocation", Map.of("latitude", 31.2304, "longitude", 121.4737));
    }

    @After
    public void tearDown() {
        // Only the screen in front is paused and stopped, because openExecute has already stopped
        // the main screen. The main screen is destroyed in both cases.
        if (executeScreen != null) executeScreen.pause().stop().destroy();
        else mainScreen.pause().stop();
        mainScreen.destroy();
    }

    /** The order as the server holds it: from (lat, lng) to 0.01° further north, pay 3300. */
    private void serve(long id, double lat, double lng) {
        Map<String, Object> o = new HashMap<>();
        o.put("id", id);
        o.put("state", 1);
        // 2005 is the order type the tests push as in-city; 2031 is the one
        // aNonInCityOrderIsDropped expects to be dropped.
        o.put("orderType", 2005);
        o.put("lineId", 12);
        o.put("payMoney", 3300);
        o.put("startPoint", "起点" + id);
        o.put("endPoint", "终点" + id);
        o.put("startLat", lat);
        o.put("startLng", lng);
        // 0.01° of latitude is about 1112 m, the orderMile asserted below.
        o.put("endLat", lat + 0.01);
        o.put("endLng", lng);
        server.put(o);
    }

    /** The push service delivering a message to the app, as the Aliyun channel does. */
    private void push(int type, Map<String, Object> body) {
        Map<String, Object> msg = new HashMap<>();
        msg.put("type", type);
        msg.put("body", body);
        // The explicit package keeps the broadcast to this app's receiver. "content" carries the
        // whole message as JSON text.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra("content", new Gson().toJson(msg)));
    }

    private static void waitFor(BooleanSupplier done) {
        AppState.waitFor(done);
    }

    private List<Map<?, ?>> robOrders() {
        // Reads the calls the app sent to Dart and keeps only showRobOrder arguments. Those
        // arguments hold numbers as doubles, which is why ids are compared as 501.0.
        return main.getFlutterEngine().getDartExecutor().sentToDart().stream()
                .filter(s -> s.call.method.equals("showRobOrder")).map(s -> (Map<?, ?>) s.call.arguments)
                .collect(Collectors.toList());
    }

    @Test
    public void aPushedInCityOrderReachesDart() throws Exception {
        // Order 501 starts 0.01° north of the driver, so goMile and orderMile are both about 1112
        // m.
        serve(501, 31.2404, 121.4737);
        // driverMoney 0 in the push makes the app compute the pay, 2821, from the server's 3300
        // and the commission.
        push(101, Map.of("id", 501, "orderType", 2005, "driverMoney", 0));
        waitFor(() -> robOrders().size() == 1);
        Map<?, ?> rob = robOrders().get(0);
        assertEquals(501.0, rob.get("id"));
        assertEquals("起点501", rob.get("startPoint"));
        assertEquals(2821.0, rob.get("driverMoney"));
        assertEquals(1112, (double) rob.get("goMile"), 1);
        assertEquals(1112, (double) rob.get("orderMile"), 1);
    }

    @Test
    public void twoPushedOrdersComeOneAfterTheOther() throws Exception {
        serve(501, 31.2404, 121.4737);
        // Order 502 is 0.01° east of the driver. At latitude 31.23 that is about 1112 ×
        // cos(31.23°) ≈ 951 m, the goMile asserted below.
        serve(502, 31.2304, 121.4837);
        // A nonzero driverMoney in the push, 1500, is kept as it is; 502, sent with 0, gets the
        // computed 2821.
        push(101, Map.of("id", 501, "orderType", 2005, "driverMoney", 1500));
        push(101, Map.of("id", 502, "orderType", 2005, "driverMoney", 0));
        waitFor(() -> robOrders().size() == 2);
        // The orders are matched by id, not by position, so the order in which they arrive is not
        // asserted.
        Map<Object, Map<?, ?>> byId = robOrders().stream().collect(Collectors.toMap(m -> m.get("id"), m -> m));
        assertEquals(1500.0, byId.get(501.0).get("driverMoney"));
        assertEquals(2821.0, byId.get(502.0).get("driverMoney"));
        assertEquals(951, (double) byId.get(502.0).get("goMile"), 1);
    }

    @Test
    public void aNonInCityOrderIsDropped() throws Exception {
        serve(501, 31.2404, 121.4737);
        serve(502, 31.2304, 121.4837);
        push(101, Map.of("id", 501, "orderType", 2031));
        push(101, Map.of("id", 502, "orderType", 2005));
        waitFor(() -> robOrders().size() == 1);
        // Moves main-looper time on a second after the first order arrives, so a late forward of
        // 501 would show up in the count below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, robOrders().size());
        assertEquals(502.0, robOrders().get(0).get("id"));
    }

    @Test
    public void anUnparsableMessageOrAnotherMethodChangesNothing() throws Exception {
        serve(501, 31.2404, 121.4737);
        serve(502, 31.2304, 121.4837);
        // Truncated JSON has to be dropped without stopping the receiver from handling the next
        // message.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName()).putExtra("content", "{type:101,body:"));
        // An event with method onNotification carries a 101 body for 501 but must not be acted on.
        EventBus.getDefault().post(new AliMessageEvent("onNotification", "{\"type\":101,\"body\":{\"id\":501,\"orderType\":2005}}"));
        push(101, Map.of("id", 502, "orderType", 2005));
        waitFor(() -> robOrders().size() == 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, robOrders().size());
        assertEquals(502.0, robOrders().get(0).get("id"));
    }

    @Test
    public void aFailedOrderDetailIsAskedAgainAfterAPause() throws Exception {
        AtomicInteger asks = new AtomicInteger();
        // Every detail request on this path fails with an I/O error and is counted.
        StubServer.get().route(InsideOrderPart.PATH + "getOrderDetail", req -> {
            asks.incrementAndGet();
            throw new IOException("down");
        });
        push(101, Map.of("id", 501, "orderType", 2005));
        waitFor(() -> asks.get() > 0);
        // About half a second of real time with the main looper run each step. No retry may come
        // this soon, so the count stays at 1.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, asks.get());
        // Resetting the server drops the failing route and a fresh part serves 501. The later
        // retry then succeeds and the order reaches Dart; the wait fails if no retry ever comes.
        server = StubServer.reset().part(InsideOrderPart.class);
        serve(501, 31.2404, 121.4737);
        waitFor(() -> robOrders().size() == 1);
    }

    /** The in-city execute screen open on order 7001 (Dart has opened it: the Flutter screen is paused). */
    private InsideOrderExecuteActivity openExecute() throws Exception {
        // The Flutter screen goes to the background first, so pushes show on this screen.
        // aPushedOrderOnAnExecuteScreenShowsTheNotice checks that none reach Dart.
        mainScreen.pause().stop();
        // Granted before the screen is built, so its permission checks find them already held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The screen loads order 7001, placed at the driver's own position, from the server; only
        // its id goes in the intent.
        serve(7001, 31.2304, 121.4737);
        OrderModel order = new OrderModel();
        order.setId(7001);
        executeScreen = Robolectric.buildActivity(InsideOrderExecuteActivity.class, InsideOrderExecuteActivity.getIntent(app, order)).setup();
        InsideOrderExecuteActivity screen = executeScreen.get();
        // Setup is over once the loading view is gone, which happens after the detail request
        // answers.
        waitFor(() -> screen.findViewById(R.id.loading_v).getVisibility() == View.GONE);
        return screen;
    }

    private static String noticeTitle(Activity screen) {
        TextView title = screen.findViewById(R.id.notice_title_tv);
        // Null when the notice view is missing or hidden, so callers can wait for it to appear or
        // assert that it is gone.
        return title == null || !title.isShown() ? null : title.getText().toString();
    }

    @Test
    public void aPushedOrderOnAnExecuteScreenShowsTheNotice() throws Exception {
        InsideOrderExecuteActivity screen = openExecute();
        serve(601, 31.2404, 121.4737);
        push(101, Map.of("id", 601, "orderType", 2005));
        waitFor(() -> noticeTitle(screen) != null);
        assertEquals("起点601 → 终点601", ((TextView) screen.findViewById(R.id.order_point_tv)).getText().toString());
        waitFor(() -> SpeechSynthesizer.getInstance().getSpoken().contains("新订单，从起点601到终点601"));
        // While the execute screen is in front, nothing is sent to Dart.
        assertEquals(0, robOrders().size());
    }

    @Test
    public void aGrabResultShowsAndTheNextOrderFollowsAfterTheGap() throws Exception {
        InsideOrderExecuteActivity screen = openExecute();
        serve(501, 31.2404, 121.4737);
        serve(502, 31.2304, 121.4837);
        push(101, Map.of("id", 501, "orderType", 2005));
        waitFor(() -> noticeTitle(screen) != null);
        // A second push while the first notice is up is queued; a second of looper time later, the
        // notice still shows 501.
        push(101, Map.of("id", 502, "orderType", 2005));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("起点501 → 终点501", ((TextView) screen.findViewById(R.id.order_point_tv)).getText().toString());
        // Type 108 for 501 reports the grab result: a toast appears and the notice closes at once.
        push(108, Map.of("id", 501));
        ShadowLooper.idleMainLooper();
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, noticeTitle(screen));
        // 1.5 s later the next notice has still not appeared; it comes only after a longer gap,
        // which the wait below covers.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(null, noticeTitle(screen));
        waitFor(() -> noticeTitle(screen) != null);
        assertEquals("起点502 → 终点502", ((TextView) screen.findViewById(R.id.order_point_tv)).getText().toString());
    }

    @Test
    public void aChangedDestinationOfTheScreensOrderReloadsIt() throws Exception {
        InsideOrderExecuteActivity screen = openExecute();
        // The server now holds driverMoney 6080 for order 7001, which the reload must pick up. It
        // is shown as 60.8元, the amount divided by 100.
        server.order(7001).put("driverMoney", 6080);
        // Counts the spoken texts first, so the wait below only looks at speech that comes after
        // this push.
        int spoken = SpeechSynthesizer.getInstance().getSpoken().size();
        // Type 142 for the screen's own order reports a changed destination and carries the new
        // end point.
        push(142, Map.of("id", 7001, "endPoint", "浦东机场"));
        waitFor(() -> SpeechSynthesizer.getInstance().getSpoken().lastIndexOf("订单目的地已修改，请及时调整路线") >= spoken);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("目的地位置已改至浦东机场,是否更新订单导航位置?", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog reloads the order from the server.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "60.8元".equals(((TextView) screen.findViewById(R.id.driver_money_tv)).getText().toString()));
    }
}
