/*
 * Robolectric tests of MainActivity's method-channel handlers, each invoked through DartSide as
 * Dart would. They check the reply value and the effect on the account and location managers, KV
 * storage and the third-party SDKs. For handlers that open another screen, they check that the
 * reply is held until that screen returns a result. Every test starts with storage cleared and a
 * freshly set-up activity.
 */
package com.quavator.driver.custom;

import static com.quavator.driver.custom.DartSide.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.amap.api.location.AMapLocationClient;
import com.baidu.tts.client.SpeechSynthesizer;
import com.beizi.adsmodule.ADManager;
import com.beizi.fusion.BeiZis;
import com.quavator.driver.custom.activity.SystemPermissionsSetting;
import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.driver.custom.webview.WebViewActivity;
import com.quavator.stub.server.StubServer;
import com.quavator.test.DartReply;
import com.quavator.util.KV;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Stub server, app state and activity are reset in this order, so no token, user or
        // consent carries over from an earlier test.
        StubServer.reset();
        DartSide.restart(true);
        main = DartSide.openMain().get();
    }

    @Test
    public void updatePrivacyAgreeStoresConsentOnceAndStartsTheServices() {
        // One call records consent and initialises the SDKs that wait on it. The asserts below
        // check the stored flag, the ad app id, the AMap privacy flag and the push device id.
        call(main, "updatePrivacyAgree", null);
        assertTrue(AccountManager.getInstance().getProtocolStatus());
        assertEquals("23115", ADManager.getAppId());
        assertTrue(AMapLocationClient.isPrivacyAgreed());
        assertEquals("device-com.quavator.driver", PushServiceFactory.getCloudPushService().getDeviceId());
    }

    @Test
    public void updateProtocolStatusFalseWithdrawsConsent() {
        // Consent is switched on directly first, so the call has to turn it off rather than leave
        // it unset.
        AccountManager.getInstance().updateProtocolStatus(true);
        call(main, "updateProtocolStatus", false);
        assertFalse(AccountManager.getInstance().getProtocolStatus());
    }

    @Test
    public void updateTokenKeepsTheToken() {
        DartReply reply = call(main, "updateToken", "tk-1");
        assertEquals("success", reply.value);
        // The token lands in KV under "token", and having it alone makes the account count as
        // logged in.
        assertEquals("tk-1", KV.getString("token"));
        assertTrue(AccountManager.getInstance().isLogin());
    }

    @Test
    public void updateUserInfoIsKeptAndBackAfterARestart() throws Exception {
        call(main, "updateToken", "tk-1");
        // The nested maps mirror what Dart sends. driverLineMap is keyed by line id as text, and
        // each entry holds its own numeric lineId and commission.
        Map<String, Object> user = Map.of("id", 7, "name", "Li", "vehicle", Map.of("vehicleNo", "A12345"),
                "driverLineMap", Map.of("12", Map.of("lineId", 12, "commission", 85.5)));
        assertEquals("success", call(main, "updateUserInfo", user).value);
        assertEquals("A12345", KV.getString("vehicleNo"));

        // A restart that keeps storage, so the values below must come back from what was stored,
        // not from memory.
        DartSide.restart(false);
        assertEquals(7, AccountManager.getInstance().getDriverId());
        assertEquals(85.5, (double) call(main, "getDriverCommission", 12).value, 0);
    }

    @Test
    public void getDriverCommissionAnswersAnIntLineAndNotALong() {
        // Commissions 80 and 90 are sent as ints, yet the answers below are doubles.
        call(main, "updateUserInfo", Map.of("id", 7, "driverLineMap",
                Map.of("12", Map.of("lineId", 12, "commission", 80), "30", Map.of("lineId", 30, "commission", 90))));
        assertEquals(90.0, call(main, "getDriverCommission", 30).value);
        // A line the driver does not have answers 0.0 rather than an error.
        assertEquals(0.0, call(main, "getDriverCommission", 99).value);
        // The same line id sent as a long is left unanswered.
        assertFalse(call(main, "getDriverCommission", 30L).answered);
    }

    @Test
    public void updateLocationSetsTheDriversPlace() {
        call(main, "updateLocation", Map.of("latitude", 30.25, "longitude", 120.16));
        assertEquals(30.25, MobileInfoManager.getInstance().getLat(), 0);
        // A fix at 0,0 is ignored, so the longitude from the first call, 120.16, stays.
        call(main, "updateLocation", Map.of("latitude", 0.0, "longitude", 0.0));
        assertEquals(120.16, MobileInfoManager.getInstance().getLng(), 0);
    }

    @Test
    public void initSpeechThenSpeakSpeaksTheText() {
        // Speech is set up first; the synthesizer's getSpoken list records each text spoken, which
        // the check below reads.
        assertEquals("success", call(main, "initSpeech", null).value);
        assertEquals("success", call(main, "speak", "新订单").value);
        assertTrue(SpeechSynthesizer.getInstance().getSpoken().contains("新订单"));
    }

    @Test
    public void updateAdRecommendSetsPersonalizedAds() {
        // The reply is true, while the argument false is what turns personalised ads off.
        assertEquals(true, call(main, "updateAdRecommend", false).value);
        assertFalse(BeiZis.isSupportPersonalized());
    }

    @Test
    public void batteryOptimizationsCheckedAndExemptionRequested() {
        // The app is not exempt at first. The request opens the system dialog for this package and
        // holds its reply until that dialog returns.
        assertEquals(false, call(main, "checkBatteryOptimizations", null).value);
        DartReply reply = call(main, "requestIgnoreOptimizations", null);
        Intent dialog = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, dialog.getAction());
        assertEquals("package:com.quavator.driver", dialog.getDataString());
        assertFalse(reply.answered);
        shadowOf(main).receiveResult(dialog, Activity.RESULT_OK, null);
        // After the dialog returns RESULT_OK, the check reads true.
        assertEquals(true, call(main, "checkBatteryOptimizations", null).value);
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        // A method with no handler replies notImplemented, which Dart sees as a
        // MissingPluginException.
        assertTrue(call(main, "noSuchMethod", null).notImplemented);
    }

    @Test
    public void toSystemPermissionsSettingOpensTheGuide() {
        call(main, "toSystemPermissionsSetting", null);
        assertEquals(SystemPermissionsSetting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void navToNativeWebviewOpensThePageAndAnswersWhenItCloses() {
        // The reply waits for WebViewActivity to finish, and any result code, even
        // RESULT_CANCELED, answers "success".
        DartReply reply = call(main, "navToNativeWebview", Map.of("url", "https://news.example/a", "title", "Notice"));
        Intent page = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertFalse(reply.answered);
        shadowOf(main).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertEquals("success", reply.value);
    }

    @Test
    public void navToExecuteScreensOpenTheScreenAndAnswerWhenItCloses() {
        String pkg = "com.quavator.driver.custom.activity.";
        Map<String, String> screens = Map.of("navToInsideExecute", pkg + "InsideOrderExecuteActivity",
                "navToExecute", pkg + "AirportOrderExecuteActivity", "navToTransferExecute", pkg + "TransferOrderExecuteActivity");
        // Each of the three methods opens its own execute screen. Each takes the order id in a map
        // and answers "success" only once its screen returns.
        for (Map.Entry<String, String> screen : screens.entrySet()) {
            DartReply reply = call(main, screen.getKey(), Map.of("id", 5));
            Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(screen.getValue(), opened.getComponent().getClassName());
            assertFalse(reply.answered);
            shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
            assertEquals("success", reply.value);
        }
    }
}
