/*
 * Walks the app's launch chain one screen at a time. The launcher activity is found through the
 * package manager, and each activity is built from the intent it was started with. The main
 * looper's clock is then run forward, and the next started activity's intent continues the walk.
 * When nothing more starts, the last screen built is reported together with a depth-first listing
 * of its visible texts.
 */
package com.quavator.driver.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test; surefire runs it only when named):
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the app as Android would: the manifest's Application (created and its onCreate run by the
 * runner), then the launcher activity, following each screen it starts; with the server stand-in
 * running. Prints the activity on screen and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // Called before any screen is built, so the first screen's requests find a server.
        StubServer.get();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The first launcher match is used; if there is none, get(0) throws.
        Intent intent = launcher.setClassName(app, found.get(0).activityInfo.name);
        Activity shown = null;
        // The walk stops when nothing more was started, or when the started intent has no explicit
        // component, since only a named class can be built here. The first pass always runs,
        // because the launcher intent was just given a class name.
        while (intent != null && intent.getComponent() != null) {
            try {
                // A class that is not an Activity fails here with ClassCastException.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            System.out.println("started: " + shown.getClass().getName());
            // the screen's own waits (an ad load, a delayed start): up to 10 s of the app's clock
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
            // Null when the screen started nothing, which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Reports the last screen built, even if it is already finishing.
        System.out.println("on screen: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        if (printTexts(shown.getWindow().getDecorView()) == 0) System.out.println("  (no native texts)");
    }

    /**
     * Counts non-empty texts depth-first. A view that is not VISIBLE is skipped along with all its
     * children, and buttons and edit fields count too, being TextViews.
     */
    private static int printTexts(View v) {
        int n = 0;
        if (v.getVisibility() != View.VISIBLE) return 0;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
            n++;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += printTexts(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }
}
