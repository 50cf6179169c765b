package com.quavator.driver.custom.activity;

import static com.quavator.driver.custom.activity.InsideOrderExecuteActivityTest.locate;
import static com.quavator.driver.custom.activity.InsideOrderExecuteActivityTest.slide;
import static com.quavator.driver.custom.activity.InsideOrderExecuteActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quavator.driver.custom.R;
import com.quavator.driver.custom.model.AirportOrder;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.stub.server.AirportOrderPart;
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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AirportOrderExecuteActivityTest {
    private static final long ID = 8001;
    private AirportOrderPart server;
    private ActivityController<AirportOrderExecuteActivity> controller;
    private AirportOrderExecuteActivity activity;

    @Before
    public void setUp() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        server = StubServer.reset().part(AirportOrderPart.class);
        Map<String, Object> o = new HashMap<>();
        o.put("id", ID);
        o.put("orderType", 2031);
        o.put("state", OrdersStateEnum.MATCH.getValue());
        o.put("startPoint", "浦东国际机场T2");
        o.put("endPoint", "人民广场");
        o.put("startLat", 31.1512);
        o.put("startLng", 121.8019);
        o.put("endLat", 31.2304);
        o.put("endLng", 121.4737);
        o.put("useType", 1);
        o.put("flightNo", "MU5101");
        o.put("driverMoney", 12000);
        server.put(o);
        AirportOrder order = new AirportOrder();
        order.setId(ID);
        controller = Robolectric.buildActivity(AirportOrderExecuteActivity.class,
                AirportOrderExecuteActivity.getIntent(RuntimeEnvironment.getApplication(), order)).setup();
        activity = controller.get();
        waitFor(() -> activity.mLoadingV.getVisibility() == View.GONE);
    }

    @After
    public void tearDown() {
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
    }

    private String slider() {
        return ((TextView) activity.findViewById(R.id.slider_text_tv)).getText().toString();
    }

    @Test
    public void showsTheHeldOrderAndSlidesToArrival() {
        assertEquals("机场接送", activity.mActionCenter.getText().toString());
        assertEquals(String.valueOf(ID), activity.mOrderIdTv.getText().toString());
        assertEquals("浦东国际机场T2", activity.mLocationContentTv.getText().toString());
        assertEquals("航班号：MU5101", activity.mNoteTv.getText().toString());
        assertEquals("120元", activity.mDriverMoneyTv.getText().toString());
        locate(activity, 31.1513, 121.8020);
        for (String next : new String[]{"到达上车点", "乘客已上车", "乘客已到达"}) {
            slide(activity);
            waitFor(() -> next.equals(slider()));
        }
        slide(activity);
        waitFor(() -> activity.isFinishing());
        assertEquals(OrdersStateEnum.ARRIVE.getValue(), server.state(ID));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void aStepTheServerRefusesResetsTheSlider() {
        server.order(ID).put("state", OrdersStateEnum.ONCAR.getValue());
        slide(activity);
        waitFor(() -> "乘客已到达".equals(slider()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("无法操作"));
        assertEquals(OrdersStateEnum.ONCAR.getValue(), server.state(ID));
    }
}
