/*
 * Checks OnClickCheck's tap filter on one view: a first tap is accepted, a tap after a 600 ms wait
 * is accepted, and an immediate repeat is refused.
 */
package com.quavator.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnClickCheckTest {

    @Test
    public void quickTapAfterAnAcceptedLateTapIsRefused() throws InterruptedException {
        View v = new View(RuntimeEnvironment.getApplication());
        assertTrue(OnClickCheck.onclick(v));
        Thread.sleep(600); // OnClickCheck reads the real clock
        assertTrue(OnClickCheck.onclick(v));
        // This refusal shows that the accepted late tap restarted the interval.
        assertFalse(OnClickCheck.onclick(v));
    }
}
