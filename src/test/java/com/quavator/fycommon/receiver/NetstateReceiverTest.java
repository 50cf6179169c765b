/*
 * Tests that network state reaches an activity's callback. NetActivity records each network answer
 * and then lets the base class toast it. With no networks, a direct check answers "ko". After a
 * connected Wi-Fi network is added, two connectivity broadcasts add only one "ok".
 */
package com.quavator.fycommon.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavator.fycommon.R;
import com.quavator.fycommon.base.SuperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetstateReceiverTest {
    public static class NetActivity extends SuperActivity {
        /**
         * Holds data[0] of each network answer, in the order the answers arrive.
         */
        final List<String> network = new ArrayList<>();

        void checkNetwork() {
            NetstateReceiver.checkConnect(this, cback);
        }

        @Override
        public boolean showData(int what, String... data) {
            // Only network answers are recorded. super still runs, so the toast checked below is
            // shown.
            if (what == R.id.network) network.add(data[0]);
            return super.showData(what, data);
        }
    }

    @Test
    public void networkChangesReachTheCallback() {
        NetActivity activity = Robolectric.buildActivity(NetActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With every network removed, the direct check below answers ko.
        shadowOf(cm).clearAllNetworks();
        activity.checkNetwork();
        assertEquals("网络不给力!", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // Two broadcasts of the same connected state. The expected list shows they add a single ok
        // between them.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it is run before the list is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("ko", "ok"), activity.network);
    }
}
