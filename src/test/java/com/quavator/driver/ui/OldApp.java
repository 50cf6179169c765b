package com.quavator.driver.ui;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavator.driver.util.Config;
import com.quavator.stub.server.OldAppPart;
import com.quavator.stub.server.StubServer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** What the old app's tests share: fresh server state, a logged-in driver, waiting for replies. */
final class OldApp {
    static OldAppPart server() {
        StubServer.reset();
        Config.token = null;
        Config.carstate = null;
        return StubServer.get().part(OldAppPart.class);
    }

    /** A driver whose login the server already holds, as after the home's login. */
    static OldAppPart.Driver loggedIn(OldAppPart server) {
        OldAppPart.Driver d = server.addDriver("13800000000", "张三");
        server.tokens.put("t1", d.id);
        Config.token = "t1";
        return d;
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
