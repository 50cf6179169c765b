/*
 * Shared test helpers. newProcess clears stored settings and nulls each listed class's static
 * field of its own type. slide sends a touch sequence to the slider. waitFor checks a condition
 * while moving the main looper's clock and giving worker threads real time.
 */
package com.quavator.test;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quavator.driver.R;
import com.quavator.util.KV;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Test support shared by the app's tests. Robolectric keeps static fields from test to test in one
 * sandbox, so a test that starts the app resets the app's singletons and stored state as a newly
 * started process has them; answers that come from worker threads (HTTP, route search) are waited
 * for, a bounded time, on the main looper.
 */
public final class AppState {
    /**
     * Only these classes are reset by newProcess. A class not listed keeps its static instance
     * from test to test.
     */
    private static final Class<?>[] SINGLETONS = {
            com.quavator.driver.custom.manager.AccountManager.class,
            com.quavator.driver.custom.manager.MobileInfoManager.class,
            com.quavator.driver.custom.manager.NoticeManager.class,
            com.quavator.driver.custom.util.memory.LineMapHelper.class,
            com.quavator.driver.manager.AccountManager.class,
            com.quavator.driver.manager.MobileInfoManager.class,
            com.quavator.driver.manager.NoticeManager.class,
            com.quavator.driver.manager.JourneyManager.class,
            EventBus.class,
    };

    private AppState() {
    }

    /** A new process: the singletons are gone; the stored state too, unless it is kept (a restart). */
    public static void newProcess(boolean keepStorage) throws ReflectiveOperationException {
        // KV is initialised before clear is called, so newProcess works whichever test runs first.
        KV.init(RuntimeEnvironment.getApplication(), "driver");
        if (!keepStorage) KV.clear().commit();
        for (Class<?> c : SINGLETONS) {
            for (Field f : c.getDeclaredFields()) {
                // Only static fields whose type is exactly the class are cleared. These hold the
                // instance, and any other static state stays.
                if (f.getType() == c && Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    // The target is null because the field is static.
                    f.set(null, null);
                }
            }
        }
    }

    /**
     * The driver drags the execute screens' slider to its end. A layout pass first, so that the
     * slider has taken its width (it reads it in onMeasure from the last layout).
     */
    public static void slide(Activity activity) {
        View slider = activity.findViewById(R.id.slider_progress_btn);
        slider.requestLayout();
        // Running the looper completes the requested layout, so getWidth below gives the laid-out
        // width.
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        int w = slider.getWidth();
        // Down is at x=1, and the move and up are at twice the width, so the drag always ends past
        // the slider's end. The 300 and 400 ms event times give the drag a duration.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, w * 2, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, w * 2, 10, 0));
    }

    /** Runs the main looper until done holds, for at most about 20 s of real time. */
    public static void waitFor(BooleanSupplier done) {
        // 1000 rounds of 20 ms sleep make the bound of about 20 s. Each round also moves the
        // looper clock 50 ms, so delayed main-thread tasks fire while worker threads get real
        // time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with an unchecked exception, so callers need no
                // throws clause.
                throw new IllegalStateException(e);
            }
        }
        // The condition is checked once more after the loop, so running out of rounds fails the
        // test instead of returning quietly.
        assertTrue("timed out", done.getAsBoolean());
    }
}
