package com.quavator.driver.ui;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavator.driver.util.Config;
import com.quavator.driver.util.SharedHelper;
import com.quavator.stub.server.OldAppPart;
import com.quavator.stub.server.StubServer;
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

/** What the old app's tests share: fresh server state, a logged-in driver, waiting for replies. */
final class OldApp {
    static OldAppPart server() {
        StubServer.reset();
        Config.token = null;
        Config.carstate = null;
        try { // as in a new process, the home's tap check has taken no tap yet
            for (String field : new String[]{"viewid", "time"}) {
                Field f = OnClickCheck.class.getDeclaredField(field);
                f.setAccessible(true);
                f.set(null, f.getType() == long.class ? (Object) 0L : (Object) 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return StubServer.get().part(OldAppPart.class);
    }

    /** A driver whose login the server already holds, as after the home's login. */
    static OldAppPart.Driver loggedIn(OldAppPart server) {
        OldAppPart.Driver d = server.addDriver("13800000000", "张三");
        server.tokens.put("t1", d.id);
        Config.token = "t1";
        SharedHelper.save(RuntimeEnvironment.getApplication(), "name", d.name);
        SharedHelper.save(RuntimeEnvironment.getApplication(), "telphone", d.telephone);
        return d;
    }

    /** The old app's home, started by name as Android starts it (it has no launcher filter). */
    static DriverMainActivity home() {
        Intent byName = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.quavator.driver.ui.DriverMainActivity");
        return Robolectric.buildActivity(DriverMainActivity.class, byName).setup().get();
    }

    /** Taps the home's button of that text and starts the screen it opens. */
    static <T extends Activity> T fromHome(String button, Class<T> type) {
        DriverMainActivity home = home();
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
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
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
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
        ShadowLooper.idleMainLooper();
    }
}
