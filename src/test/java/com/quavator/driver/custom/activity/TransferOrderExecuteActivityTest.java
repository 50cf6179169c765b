package com.quavator.driver.custom.activity;

import static com.quavator.driver.custom.activity.InsideOrderExecuteActivityTest.locate;
import static com.quavator.driver.custom.activity.InsideOrderExecuteActivityTest.slide;
import static com.quavator.driver.custom.activity.InsideOrderExecuteActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavator.driver.custom.R;
import com.quavator.driver.custom.model.TransferOrder;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.stub.server.StubServer;
import com.quavator.stub.server.TransferOrderPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TransferOrderExecuteActivityTest {
    private static final long ID = 9001;

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFlightCardCopiesTheIdAndSlidesToArrival() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        TransferOrderPart server = StubServer.reset().part(TransferOrderPart.class);
        Map<String, Object> o = new HashMap<>();
        o.put("id", ID);
        o.put("orderType", 2401);
        o.put("state", OrdersStateEnum.MATCH.getValue());
        o.put("terminal", 61);
        o.put("carTypeStr", "舒适型");
        o.put("useType", 1);
        o.put("patternType", 1);
        o.put("flightNo", "CA1858");
        o.put("startPoint", "虹桥机场T2");
        o.put("endPoint", "静安寺");
        o.put("startLat", 31.1979);
        o.put("startLng", 121.3363);
        o.put("endLat", 31.2235);
        o.put("endLng", 121.4453);
        server.put(o);
        TransferOrder order = new TransferOrder();
        order.setId(ID);
        order.setDelayTime(30);
        TransferOrderExecuteActivity activity = Robolectric.buildActivity(TransferOrderExecuteActivity.class,
                TransferOrderExecuteActivity.getIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
        waitFor(() -> activity.mLoadingV.getVisibility() == View.GONE);

        assertEquals("携程即时用车", text(activity, R.id.source_type_tv));
        assertEquals("舒适型", text(activity, R.id.car_type_tv));
        assertEquals("接机", text(activity, R.id.use_car_type_tv));
        assertEquals("航班号", text(activity, R.id.flight_label_tv));
        assertEquals("CA1858", text(activity, R.id.flight_no_tv));
        assertEquals("航班延误30分钟", text(activity, R.id.time_delay_tv));
        assertEquals("静安寺", text(activity, R.id.end_point_content_tv));
        assertEquals("已接单", text(activity, R.id.order_state_tv));

        activity.findViewById(R.id.order_id_v).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(ID), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        locate(activity, 31.1980, 121.3364);
        for (String next : new String[]{"到达上车点", "乘客已上车", "乘客已到达"}) {
            slide(activity);
            waitFor(() -> next.equals(text(activity, R.id.slider_text_tv)));
        }
        assertEquals("乘客已上车", text(activity, R.id.order_state_tv));
        slide(activity);
        waitFor(() -> activity.isFinishing());
        assertEquals(OrdersStateEnum.ARRIVE.getValue(), server.state(ID));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }
}
