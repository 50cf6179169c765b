/*
 * Tests SuperActivity's callback and waiting dialog. A request shows the dialog at once, a network
 * response hides it and shows a toast, and showWaiting and hideWaiting take effect only after 200
 * ms on the main looper. A view with the back id passed to pubClick finishes the activity.
 */
package com.quavator.fycommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quavator.fycommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuperActivityTest {

    @Test
    public void requestShowsWaitingAndNetworkFailureHidesItWithToast() {
        SuperActivity a = Robolectric.buildActivity(SuperActivity.class).setup().get();
        // onRequest shows the dialog at once, with no delay, unlike showWaiting below.
        a.cback.onRequest();
        assertTrue(a.getWaiting().isShowing());
        // A network response of "ko" hides the dialog and toasts the failure text.
        a.cback.onResponse(R.id.network, "ko");
        assertFalse(a.getWaiting().isShowing());
        assertEquals("网络不给力!", ShadowToast.getTextOfLatestToast());
        // A network response with no data after the id gives a different toast.
        a.cback.onResponse(R.id.network);
        assertEquals("未获取到数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void delayedWaitingAndBackButton() {
        SuperActivity a = Robolectric.buildActivity(SuperActivity.class).setup().get();
        a.showWaiting();
        // Running only the tasks already due, with no time passing, leaves the dialog hidden.
        ShadowLooper.idleMainLooper();
        assertFalse(a.getWaiting().isShowing());
        // Moving the clock 200 ms lets the delayed show run. The same delay applies to the hide
        // below.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(a.getWaiting().isShowing());
        a.hideWaiting();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(a.getWaiting().isShowing());

        View back = new View(a);
        back.setId(R.id.back);
        a.pubClick(back);
        assertTrue(a.isFinishing());
    }
}
