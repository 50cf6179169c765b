package com.quavator.driver.custom;

import android.os.Looper;

import com.quavator.test.AppState;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.robolectric.Shadows.shadowOf;

/** The Dart side of the custom host, for tests: calls on its channel and the answers it gets. */
class DartSide {
    static final String CHANNEL = "fycx_driver/methodChannel";

    static class Reply implements MethodChannel.Result {
        boolean answered, notImplemented;
        Object value;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answered = true;
            value = errorCode;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }
    }

    /** A fresh process as far as the app's stored state and singletons go (the KV file is kept). */
    static void restart(boolean clearStorage) throws Exception {
        AppState.newProcess(!clearStorage);
    }

    static ActivityController<MainActivity> openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static Reply call(MainActivity main, String method, Object arguments) {
        Reply reply = new Reply();
        if (!main.getFlutterEngine().getDartExecutor().callFromDart(CHANNEL, new MethodCall(method, arguments), reply)) {
            throw new IllegalStateException("no handler on " + CHANNEL);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }
}
