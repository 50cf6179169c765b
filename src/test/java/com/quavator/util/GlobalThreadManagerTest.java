/*
 * Checks that GlobalThreadManager's buffered UI posting runs a burst once, and that its pool runs
 * tasks off the main thread.
 */
package com.quavator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GlobalThreadManagerTest {

    @Test
    public void bufferedBurstRunsOnceAfterTheLastPost() {
        AtomicInteger runs = new AtomicInteger();
        Runnable r = runs::incrementAndGet;
        // Each of five posts, 100 ms apart, restarts the 400 ms wait, so nothing has run by 500
        // ms. The last post was at 400 ms, so 400 ms more, to 900 ms, runs it once.
        for (int i = 0; i < 5; i++) {
            GlobalThreadManager.runInUiThreadBuffered(r, 400);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, runs.get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());
    }

    @Test
    public void poolRunsOffTheMainThread() throws Exception {
        AtomicReference<Looper> seen = new AtomicReference<>();
        // get waits up to 5 s for the task, so seen is set before it is read. A timeout fails the
        // test.
        GlobalThreadManager.runInThreadPool(() -> seen.set(Looper.myLooper())).get(5, TimeUnit.SECONDS);
        // The task's looper is not the main one, so it did not run on the main thread.
        assertNotSame(Looper.getMainLooper(), seen.get());
    }
}
