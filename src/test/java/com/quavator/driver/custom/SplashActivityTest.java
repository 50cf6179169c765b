/*
 * Checks where the splash screen sends the user under Robolectric. Without consent it starts the
 * main screen at once and finishes. With consent it first waits out the splash ad's load time and
 * then does the same. Each test begins from DartSide.restart(true).
 */
package com.quavator.driver.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beizi.fusion.SplashAd;
import com.quavator.driver.custom.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() throws Exception {
        DartSide.restart(true);
    }

    @Test
    public void withoutConsentTheSplashGoesStraightToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withConsentTheSplashAdFailsAndMainFollows() throws Exception {
        // Consent is set first and the restart is then repeated with false, so the splash built
        // below starts after both.
        AccountManager.getInstance().updateProtocolStatus(true);
        DartSide.restart(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With consent nothing is started right away. The main looper must be advanced by
        // SplashAd.LOAD_TIME_MS before the main screen follows.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.LOAD_TIME_MS));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
