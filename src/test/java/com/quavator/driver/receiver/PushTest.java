/*
 * Checks the push wiring through XGPushManager. A CMDR broadcast to BgReceiver leads to a CMDS
 * start of BgService, which sets the push account and tags. A shown message produces a GET_MESSAGE
 * broadcast, and a click clears every shown notification.
 */
package com.quavator.driver.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quavator.test.AppState;
import com.quavator.driver.service.BgService;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so each test gets its own app and nm references.
     */
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void cmdrStartsTheServiceWhichRegistersAccountAndTags() {
        app.sendBroadcast(new Intent("com.quavator.driver.CMDR").setClass(app, BgReceiver.class)
                .putExtra("account", "13900000001").putExtra("tags", new String[]{"driver", "city_440300"}));
        ShadowLooper.idleMainLooper();
        // Robolectric only records a started service, so the test builds BgService from the
        // recorded intent and runs its start command itself.
        Intent cmds = shadowOf(app).getNextStartedService();
        assertEquals("com.quavator.driver.CMDS", cmds.getAction());
        Robolectric.buildService(BgService.class, cmds).create().startCommand(0, 1);
        // The tags arrive asynchronously; wait for both before checking the account and tags.
        AppState.waitFor(() -> XGPushManager.getTags().size() == 2);
        assertEquals("13900000001", XGPushManager.getAccount());
        // Set equality ignores order, so only which tags are present is checked.
        assertEquals(new LinkedHashSet<>(Arrays.asList("driver", "city_440300")), XGPushManager.getTags());
    }

    @Test
    public void aShownMessageIsBroadcastAsGetMessage() {
        XGPushManager.showNotification(app, "新订单", "深圳北站 → 宝安机场", "{\"ordersId\":7}");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.quavator.driver.GET_MESSAGE".equals(i.getAction())));
    }

    @Test
    public void aClickClearsTheNotifications() {
        XGPushManager.showNotification(app, "新订单", "一", "{}");
        XGPushManager.showNotification(app, "新订单", "二", "{}");
        ShadowLooper.idleMainLooper();
        // There is one notification per shown message: two before the click and none after.
        assertEquals(2, shadowOf(nm).size());
        XGPushManager.clickNotification(app, 0, "{}");
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(nm).size());
    }
}
