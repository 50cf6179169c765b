/*
 * Shares one cached thread pool for background work and one main-looper Handler for posting back
 * to the UI. Both are created when the class loads. The cached pool reuses idle threads and starts
 * a new one when none is free.
 */
package com.quavator.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's worker pool and main-thread poster. Works before init: init only keeps the context.
 */
public class GlobalThreadManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static Context sContext;

    public static void init(Context context) {
        // The application context is kept rather than the one passed in, so this static field does
        // not hold on to an Activity.
        sContext = context.getApplicationContext();
    }

    public static Future<?> runInThreadPool(Runnable runnable) {
        return POOL.submit(runnable);
    }

    public static void runInUiThreadDelayed(Runnable runnable, long delay) {
        UI.postDelayed(runnable, delay);
    }

    /** Debounces: a runnable posted again within the delay replaces the pending one, so a burst runs once. */
    public static void runInUiThreadBuffered(Runnable runnable, long delay) {
        // Removal matches this exact Runnable object, so the debounce only works when callers pass
        // the same stored instance. A new lambda on each call would never cancel the earlier post.
        UI.removeCallbacks(runnable);
        UI.postDelayed(runnable, delay);
    }
}
