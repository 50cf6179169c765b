/*
 * Shared helpers for the old app's Robolectric tests. server must be the first call in each setUp:
 * it drains the previous test's calls, then clears the stub server and the app's static login,
 * duty and tap-guard state. settle and await are the two ways to let HTTP replies reach the
 * screens. settle waits for the OkHttp clients to go idle, and await polls a condition while
 * running the main looper. The start helpers reach screens through the home, as a user would.
 */
package com.quavator.driver.ui;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpUtils;
import com.quavator.driver.util.SharedHelper;
import com.quavator.stub.server.OldAppPart;
import com.quavator.stub.server.StubServer;
import com.quavator.util.AsynNetUtils;
import com.quavator.util.OnClickCheck;

import com.google.android.material.navigation.NavigationView;
import com.quavator.driver.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** What the old app's tests share: fresh server state, a logged-in driver, waiting for replies. */
final class OldApp {
    static OldAppPart server() {
        // Replies still on their way to the test before (a home asks for version, token and news
        // as it opens) are delivered now, before this test starts, not in it.
        settle();
        try {
            StubServer.reset();
            // These fields are static. Without clearing them, a token or duty state from the last
            // test would carry into this one.
            Config.token = null;
            Config.carstate = null;
            // as in a new process, the home's tap check has taken no tap yet
            for (String field : new String[]{"viewid", "time"}) {
                Field f = OnClickCheck.class.getDeclaredField(field);
                f.setAccessible(true);
                // A long field gets a boxed long zero, and any other field gets an int zero.
                f.set(null, f.getType() == long.class ? (Object) 0L : (Object) 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Returns the stub's part for this app, over the state just reset.
        return StubServer.get().part(OldAppPart.class);
    }

    /** Waits until no request of the app's HTTP clients runs, and delivers their replies. */
    static void settle() {
        try {
            // Both classes keep their OkHttp client in a static field named CLIENT, which is read
            // by reflection.
            for (Class<?> c : new Class<?>[]{HttpUtils.class, AsynNetUtils.class}) {
                Field client = c.getDeclaredField("CLIENT");
                client.setAccessible(true);
                Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
                // Each client gets up to 250 polls of 20 ms, about five seconds. If calls are
                // still running after that, the method carries on without failing.
                for (int i = 0; i < 250 && calls.runningCallsCount() > 0; i++) {
                    Thread.sleep(20);
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // A finished call has only posted its callback. Idling the main looper runs that callback,
        // so the screens see the reply.
        ShadowLooper.idleMainLooper();
    }

    /** A driver whose login the server already holds, as after the home's login. */
    static OldAppPart.Driver loggedIn(OldAppPart server) {
        OldAppPart.Driver d = server.addDriver("13800000000", "张三");
        // The token maps to the driver's id, which is how the server accepts later requests that
        // carry t1.
        server.tokens.put("t1", d.id);
        Config.token = "t1";
        // The name and phone go where a login would store them, for screens that read them from
        // there.
        SharedHelper.save(RuntimeEnvironment.getApplication(), "name", d.name);
        SharedHelper.save(RuntimeEnvironment.getApplication(), "telphone", d.telephone);
        return d;
    }

    /** The old app's home, started by name as Android starts it (it has no launcher filter). */
    static DriverMainActivity home() {
        // The class is named by a string, with no action or category.
        Intent byName = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.quavator.driver.ui.DriverMainActivity");
        return Robolectric.buildActivity(DriverMainActivity.class, byName).setup().get();
    }

    /** Taps the home's button of that text and starts the screen it opens. */
    static <T extends Activity> T fromHome(String button, Class<T> type) {
        DriverMainActivity home = home();
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        // The first view showing that text is tapped. If no view shows it, this throws.
        found.get(0).performClick();
        return AddOrderActivityTest.next(home, type);
    }

    /** Picks the home's drawer item and starts the screen it opens. */
    static <T extends Activity> T fromDrawer(int item, Class<T> type) {
        DriverMainActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return AddOrderActivityTest.next(home, type);
    }

    static void await(BooleanSupplier done) {
        // Up to 250 rounds of 20 ms, about five seconds of real time, before the test fails.
        for (int i = 0; i < 250; i++) {
            // Idling first runs any reply already posted, so a condition that is already met
            // returns without sleeping.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                // A second idle runs whatever the reply's handler posted in turn, so the caller
                // sees the screen after the update.
                ShadowLooper.idleMainLooper();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("no answer in time");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for an alert and taps its OK. */
    static void confirm() {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's handler may post further work, so the looper is idled once more.
        ShadowLooper.idleMainLooper();
    }
}
