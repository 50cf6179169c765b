/*
 * Plays the Dart side of the Flutter host in tests. It resets the app's process state, opens
 * MainActivity and invokes methods on the app's method channel as Dart would, then returns the
 * captured reply.
 */
package com.quavator.driver.custom;

import android.os.Looper;

import com.quavator.test.AppState;
import com.quavator.test.DartReply;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.flutter.plugin.common.MethodCall;

import static org.robolectric.Shadows.shadowOf;

/** The Dart side of the custom host, for tests: calls on its channel and the answers it gets. */
class DartSide {
    static final String CHANNEL = "fycx_driver/methodChannel";

    /** A fresh process as far as the app's stored state and singletons go (the KV file is kept). */
    static void restart(boolean clearStorage) throws Exception {
        AppState.newProcess(!clearStorage);
    }

    static ActivityController<MainActivity> openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static DartReply call(MainActivity main, String method, Object arguments) {
        DartReply reply = new DartReply();
        // callFromDart returns false when nothing handles the channel. That is turned into an
        // exception so the test fails loudly instead of reading an empty reply.
        if (!main.getFlutterEngine().getDartExecutor().callFromDart(CHANNEL, new MethodCall(method, arguments), reply)) {
            throw new IllegalStateException("no handler on " + CHANNEL);
        }
        // Runs the queued main-thread work so handlers that post their answer have finished. A
        // reply that waits on another activity's result stays unanswered.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }
}
