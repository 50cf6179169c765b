/*
 * Exercises the inside order execution screen against StubServer: loading the card, each slider
 * step, the confirmation when the driver is far from the pickup, refused steps, a new intent, the
 * permission path through the app settings, navigation, and the card buttons. setUp only seeds the
 * server. Each test calls open(), or builds the screen itself, so it can first change the seeded
 * order or the permissions. The static helpers grantPermissions, locate, slide and waitFor are
 * shared with the airport and transfer tests, which seed their own orders the same way.
 */
package com.quavator.driver.custom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.quavator.test.AppState;
import com.quavator.driver.custom.R;
import com.quavator.driver.custom.model.OrderModel;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.stub.server.InsideOrderPart;
import com.quavator.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class InsideOrderExecuteActivityTest {
    private static final long ID = 7001;
    private InsideOrderPart server;
    private ActivityController<InsideOrderExecuteActivity> controller;
    private InsideOrderExecuteActivity activity;

    @Before
    public void setUp() {
        grantPermissions();
        // The order is seeded in MATCH. Tests that need another starting state overwrite its state
        // before open().
        server = StubServer.reset().part(InsideOrderPart.class);
        Map<String, Object> o = new HashMap<>();
        o.put("id", ID);
        o.put("orderType", 2005);
        o.put("state", OrdersStateEnum.MATCH.getValue());
        o.put("startPoint", "人民广场");
        o.put("endPoint", "虹桥火车站");
        o.put("startLat", 31.2304);
        o.put("startLng", 121.4737);
        o.put("endLat", 31.1942);
        o.put("endLng", 121.3203);
        // goDate is epoch milliseconds. Its clock time follows the sandbox time zone, which is why
        // the first test masks the time before comparing.
        o.put("goDate", 1767225600000L);
        o.put("mobilePhone", "13800138000");
        // Shown divided by 100: 5650 becomes 56.5元.
        o.put("driverMoney", 5650);
        server.put(o);
    }

    @After
    public void tearDown() {
        // runs what the last click left queued (ButterKnife's debounce re-enables clicks from the main looper)
        ShadowLooper.idleMainLooper();
        // controller stays null if a test fails before building the screen, and a screen that is
        // already destroyed is left alone.
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
    }

    /** Grants what the execute screens ask for, as the user would on the first start. */
    static void grantPermissions() {
        // AppState.newProcess throws a checked reflective exception. Wrapping it lets the @Before
        // methods that call this helper declare no throws clause.
        try {
            AppState.newProcess(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Only these permissions are granted. permissionsGrantedInTheAppSettingsLoadTheOrder
        // denies ACCESS_FINE_LOCATION again to take the settings path.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Opens the screen for the seeded order with only its id and a padded virtual phone. It then
     * waits for the loading view to hide, which marks the order as loaded from the server.
     */
    private void open() {
        OrderModel order = new OrderModel();
        order.setId(ID);
        // The padding is trimmed by the screen: cardToggleLocationAndCallButtons expects
        // tel:17000001234.
        order.setPassengerVirtualPhone(" 17000001234 ");
        Intent intent = InsideOrderExecuteActivity.getIntent(RuntimeEnvironment.getApplication(), order);
        controller = Robolectric.buildActivity(InsideOrderExecuteActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.loading_v).getVisibility() == View.GONE);
    }

    /**
     * A static wrapper, so the other execute-screen tests import every helper from this one class.
     */
    static void waitFor(BooleanSupplier done) {
        AppState.waitFor(done);
    }

    private AMap map() {
        return ((MapView) activity.findViewById(R.id.amap_view)).getMap();
    }

    /**
     * Sets the driver's fix directly on the screen's map. Tests place it near the pickup so steps
     * pass silently, far from it to get a confirmation, or leave it unset.
     */
    static void locate(Activity activity, double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        ((MapView) activity.findViewById(R.id.amap_view)).getMap().setMyLocation(l);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags the slider's knob to the far end and lets go. */
    static void slide(Activity activity) {
        AppState.slide(activity);
    }

    /**
     * Slides once and waits until the slider shows the given label, which is how an accepted step
     * shows up.
     */
    private void slideTo(String label) {
        slide(activity);
        waitFor(() -> label.equals(text(R.id.slider_text_tv)));
    }

    @Test
    public void opensWithTheOrderCardFromTheServer() {
        open();
        assertEquals(String.valueOf(ID), text(R.id.order_id_tv));
        // The regex rewrites the trailing hh:mm to 08:00, so the clock time, which depends on the
        // sandbox time zone, is not compared.
        assertEquals("26-01-01 08:00", text(R.id.time_content_tv).replaceAll("\\d\\d:\\d\\d$", "08:00"));
        assertEquals("人民广场", text(R.id.location_content_tv));
        // Only the last four digits of the seeded mobilePhone 13800138000 are shown, here 8000.
        assertEquals("尾号8000", text(R.id.phone_content_tv));
        assertEquals("56.5元", text(R.id.driver_money_tv));
        assertEquals("接乘客", text(R.id.slider_text_tv));
    }

    @Test
    public void slidesThroughEveryStepToArrival() {
        open();
        // The fix is 0.0001 degrees from the seeded start, so the step to the pickup needs no
        // confirmation.
        locate(activity, 31.2305, 121.4738);
        slideTo("到达上车点");
        // The first slide moves the server to COME before the slider shows the next action.
        assertEquals(OrdersStateEnum.COME.getValue(), server.state(ID));
        slideTo("乘客已上车");
        // The fix was next to the pickup, so no confirmation was asked and adjust is 0.
        // readyGoFarFromTheStartAsksFirst confirms the dialog and gets 1.
        assertEquals(0, ((Number) server.order(ID).get("adjust")).intValue());
        slideTo("乘客已到达");
        slide(activity);
        waitFor(() -> activity.isFinishing());
        assertEquals(OrdersStateEnum.ARRIVE.getValue(), server.state(ID));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void readyGoFarFromTheStartAsksFirst() {
        server.order(ID).put("state", OrdersStateEnum.COME.getValue());
        open();
        // The fix is placed on the seeded end point, far from the start, so the slide first raises
        // an AlertDialog. Confirming it lets the step through and records adjust as 1.
        locate(activity, 31.1942, 121.3203);
        slide(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "乘客已上车".equals(text(R.id.slider_text_tv)));
        assertEquals(1, ((Number) server.order(ID).get("adjust")).intValue());
    }

    @Test
    public void readyGoBeforeAnyLocationFixAsksFirst() {
        // With no fix at all the same dialog appears, and until it is answered the server stays in
        // COME.
        server.order(ID).put("state", OrdersStateEnum.COME.getValue());
        open();
        slide(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(OrdersStateEnum.COME.getValue(), server.state(ID));
    }

    @Test
    public void aRefusedStepResetsTheSliderAndReloadsTheState() {
        open();
        // The server moves to READY_GO after the screen loaded MATCH, so the screen's next step is
        // refused. The slider then shows the action for READY_GO and the server keeps that state.
        server.order(ID).put("state", OrdersStateEnum.READY_GO.getValue());
        slide(activity);
        waitFor(() -> "乘客已上车".equals(text(R.id.slider_text_tv)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("无法操作"));
        assertEquals(OrdersStateEnum.READY_GO.getValue(), server.state(ID));
    }

    @Test
    public void aNewIntentWithAnotherOrderShowsItsOwnPickUp() {
        open();
        // A copy of the loaded order under a new id and pickup, so only the fields changed below
        // tell the two orders apart.
        Map<String, Object> o = new HashMap<>(server.order(ID));
        o.put("id", 7002L);
        o.put("startPoint", "世纪公园");
        o.put("startLat", 31.40);
        o.put("startLng", 121.70);
        o.put("endLat", 31.35);
        o.put("endLng", 121.65);
        server.put(o);
        OrderModel order = new OrderModel();
        order.setId(7002);
        // newIntent reuses the same activity. The card and the bounds set by location_to_btn must
        // follow the second order.
        controller.newIntent(InsideOrderExecuteActivity.getIntent(RuntimeEnvironment.getApplication(), order));
        waitFor(() -> "世纪公园".equals(text(R.id.location_content_tv)));
        activity.findViewById(R.id.location_to_btn).performClick();
        assertTrue(map().getCameraUpdate().bounds.contains(new LatLng(31.40, 121.70)));
    }

    @Test
    public void permissionsGrantedInTheAppSettingsLoadTheOrder() {
        // Fine location is denied before the screen is built, so the screen requests permissions
        // instead of loading the order.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OrderModel order = new OrderModel();
        order.setId(ID);
        controller = Robolectric.buildActivity(InsideOrderExecuteActivity.class,
                InsideOrderExecuteActivity.getIntent(RuntimeEnvironment.getApplication(), order)).setup();
        activity = controller.get();
        waitFor(() -> Shadows.shadowOf(activity).getLastRequestedPermission() != null);
        String[] asked = Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Answering the request with a denial brings up a dialog whose positive button leads to
        // the app details settings.
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click queued, which starts the settings screen for a result.
        ShadowLooper.idleMainLooper();
        Intent settings = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The permission is granted while settings is open, yet the result comes back as
        // RESULT_CANCELED. The order must still load, so the screen has to check the permission
        // again on return rather than rely on the result code.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        waitFor(() -> activity.findViewById(R.id.loading_v).getVisibility() == View.GONE);
    }

    @Test
    public void navigationRunsOnTheComputedRouteAndTheSettingsRecalculate() throws Exception {
        open();
        // A fix about 0.01 degrees from the pickup gives a route whose length the test expects as
        // 1448 within 15.
        locate(activity, 31.2204, 121.4637);
        AMapNaviView naviView = activity.findViewById(R.id.navi_view);
        activity.findViewById(R.id.navigation_btn).performClick();
        waitFor(() -> naviView.getVisibility() == View.VISIBLE);
        AMapNavi navi = AMapNavi.getInstance(activity);
        assertEquals(NaviType.GPS, navi.getNaviType());
        assertEquals(4, navi.getStrategy());
        assertEquals(1448, navi.getNaviPath().getAllLength(), 15);

        // Ticking high_speed_cb and submitting the settings dialog recalculates the route. The
        // strategy changes from 4 to 20, the navi type stays GPS, and the dialog closes.
        naviView.clickSettingMenu();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.high_speed_cb).performClick();
        // Runs what the checkbox click queued before submit is pressed.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> navi.getStrategy() == 20 && navi.getNaviType() == NaviType.GPS);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void navigationWithoutALocationFailsAndStaysClosed() {
        open();
        // Without a fix the route calculation fails, a toast reports it, and the navigation view
        // stays hidden.
        activity.findViewById(R.id.navigation_btn).performClick();
        waitFor(() -> "算路计算失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.navi_view).getVisibility());
    }

    @Test
    public void cardToggleLocationAndCallButtons() {
        open();
        View card = activity.findViewById(R.id.order_info_v);
        // view_on_off_btn toggles the order card between GONE and VISIBLE.
        activity.findViewById(R.id.view_on_off_btn).performClick();
        waitFor(() -> card.getVisibility() == View.GONE);
        activity.findViewById(R.id.view_on_off_btn).performClick();
        waitFor(() -> card.getVisibility() == View.VISIBLE);

        locate(activity, 31.2204, 121.4637);
        // location_my_btn centres the camera on the current fix at zoom 16.
        activity.findViewById(R.id.location_my_btn).performClick();
        CameraUpdate camera = map().getCameraUpdate();
        assertEquals(31.2204, camera.target.latitude, 1e-9);
        assertEquals(16f, camera.zoom, 0);
        // location_to_btn fits both the pickup and the driver's fix into the camera bounds.
        activity.findViewById(R.id.location_to_btn).performClick();
        assertTrue(map().getCameraUpdate().bounds.contains(new LatLng(31.2304, 121.4737)));
        assertTrue(map().getCameraUpdate().bounds.contains(new LatLng(31.2204, 121.4637)));

        // service_phone_btn dials the service line. to_tel_btn dials the trimmed virtual phone
        // passed in open().
        activity.findViewById(R.id.service_phone_btn).performClick();
        Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-12345", dial.getDataString());
        activity.findViewById(R.id.to_tel_btn).performClick();
        assertEquals("tel:17000001234", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
