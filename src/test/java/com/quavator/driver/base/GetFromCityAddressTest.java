/*
 * Robolectric tests of the GetFromCityAddress dialog against the stub place server. They check
 * that the suggestion list fills from the server and that the picked row reaches the callback.
 * They also check that a failed request leaves an empty list and that a reply arriving after the
 * dialog is shown still appears. Suggestions come back asynchronously, so each test waits until
 * the list has an adapter before counting rows.
 */
package com.quavator.driver.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.quavator.driver.R;
import com.quavator.stub.server.OrdersPart;
import com.quavator.stub.server.StubServer;
import com.quavator.test.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GetFromCityAddressTest {

    @Test
    public void dialogReturnsThePickedSuggestion() {
        // Clears places and routes left by earlier tests, so only the three places added here
        // exist.
        StubServer.reset();
        OrdersPart places = StubServer.get().part(OrdersPart.class);
        places.addPlace("邮科院", "洪山区邮科院路88号", "武汉市", "洪山区", 30.50, 114.40);
        places.addPlace("邮科院地铁站", "洪山区珞喻路", "武汉市", "洪山区", 30.51, 114.41);
        // Only two of the three places are in 武汉市; the count of 2 below expects this one, in
        // another city, to be left out.
        places.addPlace("邮科院小区", "咸安区温泉路", "咸宁市", "咸安区", 29.84, 114.32);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[2];
        GetFromCityAddress dialog = new GetFromCityAddress(a, (city, address) -> {
            picked[0] = city;
            picked[1] = address;
        });
        dialog.show();
        ListView suggestions = dialog.findViewById(R.id.dai_listView);
        AppState.waitFor(() -> suggestions.getAdapter() != null);
        assertEquals(2, suggestions.getAdapter().getCount());
        // Clicks row 1, the second suggestion.
        suggestions.performItemClick(suggestions.getAdapter().getView(1, null, suggestions), 1, 1);
        dialog.findViewById(R.id.lb_custom_dialog_btn_back).performClick();
        // The city comes back as 武汉, without the 市 of the stored 武汉市, next to the second place's
        // name.
        assertArrayEquals(new String[]{"武汉", "邮科院地铁站"}, picked);
    }

    private static ListView open() {
        GetFromCityAddress dialog = new GetFromCityAddress(Robolectric.buildActivity(Activity.class).setup().get(), (city, address) -> { });
        dialog.show();
        return dialog.findViewById(R.id.dai_listView);
    }

    @Test
    public void opensOfflineWithNoSuggestions() {
        // Saved so the finally block can put it back for later tests in the same JVM.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing answers there: the request fails
        try {
            ListView suggestions = open();
            AppState.waitFor(() -> suggestions.getAdapter() != null);
            // A failed request still sets an adapter, an empty one, so the wait above ends instead
            // of timing out.
            assertEquals(0, suggestions.getAdapter().getCount());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void opensBeforeTheSuggestionsArrive() {
        StubServer.reset();
        CountDownLatch opened = new CountDownLatch(1);
        Map<String, Object> reply = new HashMap<>();
        reply.put("status", 0);
        StubServer.get().route("/place/v2/suggestion", r -> {
            // Holds the reply for up to three seconds until the test has opened the dialog. If the
            // latch is not released in time, the result is empty and the count of 1 below fails,
            // so a pass proves the dialog was shown first.
            boolean answeredAfter = opened.await(3, TimeUnit.SECONDS);
            reply.put("result", answeredAfter ? Collections.singletonList(Collections.singletonMap("name", "邮科院")) : Collections.emptyList());
            return reply;
        });
        ListView suggestions = open();
        // Released only after open returns, so the server's answer always comes after show.
        opened.countDown();
        AppState.waitFor(() -> suggestions.getAdapter() != null);
        assertEquals(1, suggestions.getAdapter().getCount());
    }
}
