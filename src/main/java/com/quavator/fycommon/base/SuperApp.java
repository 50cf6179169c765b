/*
 * Application subclass whose onCreate only calls the superclass, adding nothing.
 */
package com.quavator.fycommon.base;

import android.app.Application;

public class SuperApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
