/*
 * Gives the journey tests one setup path and a way to call the driver host's method channel as the
 * Dart code would. init resets the app state. call sends a MethodCall on CHANNEL and returns the
 * DartReply that holds the host's answer. latLng builds the location argument.
 */
package com.quavator.driver.journey;

import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.quavator.test.AppState;
import com.quavator.test.DartReply;
import com.quavator.driver.MainActivity;
import com.quavator.driver.custom.MyApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.MethodCall;

/** The Dart side of the driver host, and the shared setup of the journey tests. */
class Dart {
    /**
     * Every request made through call() goes to this one channel.
     */
    static final String CHANNEL = "fycx_driver/methodChannel";

    /** The app as it starts, with fresh singletons (they outlive a test in the same sandbox). */
    static void init() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // MyApp.mApp is static, so it is pointed at this test's application rather than one left
        // from an earlier test.
        MyApp.mApp = app;
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        try {
            AppState.newProcess(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static DartReply call(MainActivity host, String method, Object arguments) {
        DartReply reply = new DartReply();
        // The test fails here if callFromDart returns false. The host's answer itself arrives in
        // reply.
        assertTrue(host.getFlutterEngine().getDartExecutor().callFromDart(CHANNEL, new MethodCall(method, arguments), reply));
        return reply;
    }

    static Map<String, Object> latLng(double lat, double lng) {
        Map<String, Object> m = new HashMap<>();
        // latitude and longitude are the keys of the argument that updateLocation is called with.
        m.put("latitude", lat);
        m.put("longitude", lng);
        return m;
    }

    static void waitFor(BooleanSupplier done) {
        AppState.waitFor(done);
    }
}
