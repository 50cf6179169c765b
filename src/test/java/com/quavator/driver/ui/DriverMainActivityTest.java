/*
 * Exercises the driver home screen: update prompts, news, login by phone and code, the repeat-tap
 * guard, the drawer's links, going on and off duty, and exit. Each test starts from a reset stub
 * server that holds one driver but no login. loggedIn walks the real login flow, so any test that
 * needs a session makes a code request and a login round trip first. Waits go through
 * OldApp.await, because every reply reaches the screen on the main looper after a real HTTP call.
 */
package com.quavator.driver.ui;

import static com.quavator.driver.ui.OldApp.await;
import static com.quavator.driver.ui.OldApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.quavator.driver.R;
import com.quavator.driver.util.Config;
import com.quavator.fycommon.WebActivity;
import com.quavator.stub.server.OldAppPart;
import com.quavator.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DriverMainActivityTest {
    private OldAppPart server;

    @Before
    public void setUp() {
        server = OldApp.server();
        server.addDriver("13800000000", "张三");
    }

    private DriverMainActivity open() {
        return OldApp.home();
    }

    private DriverMainActivity loggedIn() {
        DriverMainActivity a = open();
        ((EditText) a.findViewById(R.id.mobile)).setText("13800000000");
        a.findViewById(R.id.doCheck).performClick();
        // The code is issued by the server, so its arrival in server.codes shows the request was
        // sent. The test reads the code back rather than guessing it.
        await(() -> server.codes.containsKey("13800000000"));
        ((EditText) a.findViewById(R.id.checkCode)).setText(server.codes.get("13800000000"));
        // No button is tapped after the code is typed, because entering the code is enough to
        // start the login. Config.token being set marks the end of the login.
        await(() -> Config.token != null);
        return a;
    }

    @Test
    public void newerVersionAsksToUpdate() {
        // A last version above the app's own, with no forced version, should bring up an alert
        // whose OK only opens the download link.
        server.lastVersion = "5.7.0";
        DriverMainActivity a = open();
        OldApp.confirm();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Config.download, view.getDataString());
        // Because the update is not forced, the home stays open after OK.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void forcedVersionClosesTheApp() {
        // With the forced version equal to the latest, the same OK ends the home instead.
        server.lastVersion = server.forceVersion = "6.0";
        DriverMainActivity a = open();
        OldApp.confirm();
        assertTrue(a.isFinishing());
    }

    @Test
    public void showsTheNews() {
        Map<String, Object> news = new HashMap<>();
        news.put("content", "春节停运通知");
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.SEPTEMBER, 30, 12, 0);
        // The date is sent as milliseconds since the epoch. The adapter item is expected to hold
        // it already formatted as month and day only, with no year or time.
        news.put("newsDate", day.getTimeInMillis());
        server.news.add(news);
        DriverMainActivity a = open();
        ListView list = a.findViewById(R.id.news);
        // The adapter is set only once the news reply lands, so reading its count before then
        // would hit a null.
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("春节停运通知", ((Map<?, ?>) list.getAdapter().getItem(0)).get("content"));
        assertEquals("09月30日", ((Map<?, ?>) list.getAdapter().getItem(0)).get("newsDate"));
    }

    @Test
    public void logsInByPhoneAndCode() {
        // The server reports the same version the app has, so no update alert should appear over
        // the logged-in home.
        server.lastVersion = "5.5.7";
        DriverMainActivity a = loggedIn();
        assertFalse("the app's own version is no update", ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(View.GONE, a.findViewById(R.id.loginView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.checkView).getVisibility());
        // The server maps each issued token to its driver's id, which ties the saved token to the
        // only driver added.
        assertEquals(Integer.valueOf(1), server.tokens.get(Config.token));
        NavigationView nav = a.findViewById(R.id.nav_view);
        assertEquals("张三,欢迎您!", ((android.widget.TextView) nav.getHeaderView(0).findViewById(R.id.tv_driver_name)).getText().toString());
    }

    @Test
    public void quickSecondTapIsRefused() throws InterruptedException {
        DriverMainActivity a = open();
        ArrayList<View> now = new ArrayList<>();
        // The button is found by its visible text, not by an id.
        a.getWindow().getDecorView().findViewsWithText(now, "当前订单", View.FIND_VIEWS_WITH_TEXT);
        for (int tap = 0; tap < 2; tap++) { // taps a second apart are each taken
            // OldApp.server resets the guard, so the first tap is taken. The real 1.1 s sleep is
            // what lets the second tap through.
            if (tap > 0) Thread.sleep(1100);
            now.get(0).performClick();
            assertEquals(NowOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // A third tap straight after the second falls inside the guard's window: nothing starts,
        // and a toast explains why.
        now.get(0).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("请不要重复点击", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedPhoneIsRefused() {
        DriverMainActivity a = open();
        ((EditText) a.findViewById(R.id.mobile)).setText("12345");
        a.findViewById(R.id.doCheck).performClick();
        // The check happens before any request. The toast and the empty code map are read at once,
        // with no waiting.
        assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.loginView).getVisibility());
        assertTrue(server.codes.isEmpty());
    }

    @Test
    public void drawerOpensHistoryRechargesAndAbout() {
        Map<String, Object> about = new HashMap<>();
        about.put("bean", "about");
        about.put("note", "关于我们");
        about.put("url", "http://driver.example:80/about.html");
        server.webUrls.add(about);
        DriverMainActivity a = loggedIn();
        // The about item uses the list of urls fetched after login, keyed by each entry's bean.
        // The test waits until that key is present before picking the item.
        await(() -> a.urls.containsKey("about"));
        NavigationView nav = a.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_history_order, 0);
        assertEquals(HistoryOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_with_cash, 0);
        assertEquals(RechargesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_manage_about, 0);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // Starting the web page from the intent shows that its title comes from the entry's note.
        assertEquals("关于我们", text(page, R.id.web_title));
    }

    @Test
    public void taxOnAndOff() {
        DriverMainActivity a = loggedIn();
        a.findViewById(R.id.btn_che_login_logout).performClick();
        // Duty state lives in two places: Config.carstate holds the strings 1 and 0, and the
        // server driver's carState holds a number. Both are checked, along with the button's
        // label.
        await(() -> "1".equals(Config.carstate));
        assertEquals(1, server.drivers.get(0).carState);
        assertEquals("停止接单", text(a, R.id.btn_che_login_logout));
        a.findViewById(R.id.btn_che_login_logout).performClick();
        await(() -> "0".equals(Config.carstate));
        assertEquals(0, server.drivers.get(0).carState);
        assertEquals("开始接单", text(a, R.id.btn_che_login_logout));
    }

    @Test
    public void exitLogsOutAndCloses() {
        DriverMainActivity a = loggedIn();
        // exitSystem is called directly with no view.
        a.exitSystem(null);
        await(a::isFinishing);
        // Exit also ends the session on the server, so no token is left.
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void exitDoesNotWaitForTheServer() {
        DriverMainActivity a = loggedIn();
        CountDownLatch returned = new CountDownLatch(1);
        boolean[] answeredAfter = {false};
        StubServer.get().route("/fy-driver/driver/baseService/exit", r -> {
            // The exit reply is held until exitSystem has returned. A true result proves the home
            // starts finishing without blocking on the exit call.
            answeredAfter[0] = returned.await(3, TimeUnit.SECONDS);
            return StubServer.ok(null);
        });
        a.exitSystem(null);
        returned.countDown();
        await(a::isFinishing);
        assertTrue(answeredAfter[0]);
    }

    @Test
    public void failedLoginCanBeTriedAgain() {
        int[] logins = {0};
        StubServer.get().route("/fy-driver/driver/baseService/login", r -> {
            logins[0]++;
            // Every login fails at the network level, so the test sees whether a failed attempt
            // leaves the code field able to start another.
            throw new IOException("no network");
        });
        DriverMainActivity a = open();
        ((EditText) a.findViewById(R.id.mobile)).setText("13800000000");
        a.findViewById(R.id.doCheck).performClick();
        await(() -> server.codes.containsKey("13800000000"));
        EditText code = a.findViewById(R.id.checkCode);
        code.setText("1234");
        // settle lets the failing call end and its failure reach the main thread before the code
        // changes.
        OldApp.settle();
        code.setText("4321");
        OldApp.settle();
        // Two attempts, one for each code typed, show that the first failure did not lock login.
        assertEquals(2, logins[0]);
    }

    @Test
    public void expiredLoginOffersTheCodeAgain() {
        DriverMainActivity a = loggedIn();
        // An intent whose goto is 1 must bring back the login view, with the code button enabled
        // again.
        a.onNewIntent(new Intent().putExtra("goto", "1"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.loginView).getVisibility());
        assertTrue(a.findViewById(R.id.doCheck).isEnabled());
    }
}
