/*
 * Keeps one instance, created when the class loads. Its handler writes each navigation event's
 * code and its two int arguments to the debug log and does not read the bundle.
 */
package com.quavator.util;

import android.os.Bundle;

/**
 * Events of the Baidu navigator while it runs; they are only logged.
 */
public class BNEventHandler {
    private static final BNEventHandler instance = new BNEventHandler();

    public static BNEventHandler getInstance() {
        return instance;
    }

    public void handleNaviEvent(int what, int arg1, int arg2, Bundle bundle) {
        Dlog.d("BNEventHandler", "navi event " + what + " " + arg1 + " " + arg2);
    }
}
