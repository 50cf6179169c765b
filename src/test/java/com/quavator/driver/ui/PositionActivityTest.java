/*
 * Tests the order map screen, which is always built from a JSON order list passed in its "data"
 * extra. That list comes either from a literal or from the extra the current-order list hands on
 * after the stub server is seeded. The tests read markers by their place in the map's overlay
 * list, select tabs to see which markers show, and tap markers to fill the place fields. They then
 * check that navigation starts or is refused.
 */
package com.quavator.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.google.android.material.tabs.TabLayout;
import com.quavator.bdmap.BdmapNavActivity;
import com.quavator.driver.R;
import com.quavator.stub.server.OldAppPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PositionActivityTest {
    private PositionActivity open(String data) {
        // Storage and permissions are set before the activity is built, so its setup already finds
        // them granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionActivity.class).putExtra("data", data);
        // setup() runs the activity through create, start and resume, so its views and map exist
        // when it returns.
        return Robolectric.buildActivity(PositionActivity.class, intent).setup().get();
    }

    /** The driver's current orders, shown on the map from the home's current-order list. */
    private PositionActivity fromHome() {
        OldAppPart server = OldApp.server();
        OldAppPart.Driver me = OldApp.loggedIn(server);
        // Each row holds one order's start latitude, start longitude, end latitude and end
        // longitude. The second order's end latitude, 30.6, is where the end tab later centres the
        // map.
        double[][] at = {{30.1, 120.1, 30.5, 120.5}, {30.2, 120.2, 30.6, 120.6}};
        for (int i = 0; i < 2; i++) {
            // Order 0 runs from A to B in the MATCH state and order 1 from C to D in ONCAR. A and
            // D are read back from the place fields below.
            OldAppPart.Order o = server.addOrder(i == 0 ? "A" : "C", i == 0 ? "B" : "D", 50);
            o.driverId = me.id;
            o.state = i == 0 ? OldAppPart.MATCH : OldAppPart.ONCAR;
            o.startLat = at[i][0]; o.startLng = at[i][1]; o.endLat = at[i][2]; o.endLng = at[i][3];
        }
        NowOrderActivity now = OldApp.fromHome("当前订单", NowOrderActivity.class);
        // The map button is pressed only once both seeded orders are in the list's adapter, so the
        // extra it hands on holds both.
        OldApp.await(() -> ((ListView) now.findViewById(R.id.collector_listview)).getAdapter().getCount() == 2);
        now.findViewById(R.id.openmap).performClick();
        // The screen under test is rebuilt from the JSON that the list put on its intent, not
        // started by the list itself.
        return open(shadowOf(now).getNextStartedActivity().getStringExtra("data"));
    }

    private static String text(PositionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void markersTabsAndNavigation() {
        PositionActivity a = fromHome();
        // A position fix is fed to the stubbed LocationClient, and the looper is run so the screen
        // handles it before the markers are read.
        LocationClient.feed(30.3, 120.3);
        ShadowLooper.idleMainLooper();
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        // The test relies on the overlay order: start marker, end marker, then the own-position
        // marker.
        Marker start = (Marker) map.getOverlays().get(0), end = (Marker) map.getOverlays().get(1), me = (Marker) map.getOverlays().get(2);
        // Before any tab is picked, only the start marker shows.
        assertTrue(start.isVisible());
        assertFalse(end.isVisible());
        assertFalse(me.isVisible());
        assertEquals(View.VISIBLE, a.findViewById(R.id.getdata).getVisibility());
        assertEquals("A", text(a, R.id.startPoint));

        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Tab 2 hides start markers, shows end markers and centres the map on the end point, here
        // 30.6 from the second order.
        tabs.getTabAt(2).select();
        assertFalse(start.isVisible());
        assertTrue(end.isVisible());
        assertEquals(30.6, map.getMapStatus().target.latitude, 1e-9);
        // Tab 1 shows all three markers at once.
        tabs.getTabAt(1).select();
        assertTrue(start.isVisible() && end.isVisible() && me.isVisible());

        // Tapping the end marker fills the end field with that order's end place, D, the second
        // seeded order's end.
        map.clickMarker(end);
        assertEquals("D", text(a, R.id.endPoint));
        assertEquals("e", text(a, R.id.ttt));
        // With a place picked, the navigation button starts BdmapNavActivity.
        a.findViewById(R.id.navBtn).performClick();
        Intent nav = shadowOf(a).getNextStartedActivity();
        assertEquals(BdmapNavActivity.class.getName(), nav.getComponent().getClassName());
    }

    @Test
    public void navigationNeedsAPickedPlace() {
        // This single order has no coordinates or place names, so nothing can be picked before
        // navigation is pressed.
        PositionActivity a = open("[{id:3,state:2102}]");
        assertEquals(View.VISIBLE, a.findViewById(R.id.getdata).getVisibility());
        a.findViewById(R.id.navBtn).performClick();
        // With no place picked, the only result is this toast.
        assertEquals("请选择一个地点导航", ShadowToast.getTextOfLatestToast());
    }

    /** An order in another state takes no marker and shifts neither the first order shown nor a tapped marker's order. */
    @Test
    public void ordersOfOtherStatesKeepMarkersOnTheirOrders() {
        // By the comment above, order 1's state is another state, so its places X and Y take no
        // marker. Order 2 has only a start and order 3 only an end.
        PositionActivity a = open("[{id:1,state:2104,spoint:'X',epoint:'Y'},{id:2,state:2102,slat:30.1,slng:120.1,spoint:'A'},"
                + "{id:3,state:2103,elat:30.6,elng:120.6,epoint:'D'}]");
        // The start field shows A rather than X, so the order without a marker is skipped when
        // choosing the first order shown.
        assertEquals("A", text(a, R.id.startPoint));
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(2).select();
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        // Overlay 1 is order 3's end marker, because order 1 added none. Tapping it must show D,
        // not Y.
        map.clickMarker((Marker) map.getOverlays().get(1));
        assertEquals("D", text(a, R.id.endPoint));
    }
}
