/*
 * Checks the in-app web page screen. It shows the title and loads the url from a WebviewModel, and
 * the refresh button reloads with an http scheme added. Back goes back in the page history while
 * there is one, and otherwise finishes the screen. A model without a url falls back to a default
 * page, which refresh loads again.
 */
package com.quavator.driver.custom.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavator.driver.custom.R;
import com.quavator.driver.custom.model.WebviewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loadsTheUrlWithTheTitleRefreshesAndGoesBack() {
        // The model is built by Gson from a map, so only url and title are set.
        WebviewModel model = new Gson().fromJson(new Gson().toJson(Map.of("url", "news.example/a", "title", "Notice")), WebviewModel.class);
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), model)).setup();
        WebViewActivity activity = c.get();
        WebView web = activity.findViewById(R.id.browser);
        assertEquals("Notice", ((TextView) activity.findViewById(R.id.actionCenter)).getText().toString());
        // The first load uses the url exactly as given, without a scheme.
        assertEquals("news.example/a", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.refreshButton).performClick();
        assertEquals("http://news.example/a", shadowOf(web).getLastLoadedUrl());

        // While the page can go back, back calls goBack once and keeps the screen. Once it cannot,
        // back finishes the screen.
        shadowOf(web).setCanGoBack(true);
        activity.findViewById(R.id.icon_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.findViewById(R.id.icon_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshWithoutAUrlReloadsTheDefaultPage() {
        WebviewModel model = new Gson().fromJson("{\"title\":\"Notice\"}", WebviewModel.class);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), model)).setup().get();
        WebView web = activity.findViewById(R.id.browser);
        // The page loaded at start without a url is the one refresh must load again, even after
        // another page was loaded.
        String page = shadowOf(web).getLastLoadedUrl();
        web.loadUrl("about:blank");
        activity.findViewById(R.id.refreshButton).performClick();
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }
}
