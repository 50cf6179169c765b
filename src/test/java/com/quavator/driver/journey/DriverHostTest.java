/*
 * Plays the driver host's method channel calls against a real MainActivity and checks what each
 * call leaves behind: the stored token and user, the car position, dialer and settings intents,
 * spoken text, the battery-optimization exchange, and the log channel. Each test starts from
 * Dart.init() and a freshly built host. Restarts through AppState.newProcess(true) check what is
 * read back from storage.
 */
package com.quavator.driver.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.baidu.tts.client.SpeechSynthesizer;
import com.quavator.test.AppState;
import com.quavator.test.DartReply;
import com.quavator.driver.MainActivity;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.activity.SystemPermissionsSetting;
import com.quavator.driver.manager.AccountManager;
import com.quavator.driver.manager.MobileInfoManager;
import com.quavator.driver.utils.LogUtil;
import com.quavator.util.KV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The driver Flutter host's calls, played from the Dart side through the Flutter stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class DriverHostTest {
    private MainActivity host;

    @Before
    public void setUp() {
        // Init runs before the host is built, so the host starts on the reset app state.
        Dart.init();
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void onAgreeAndToMainStartsTheSpeechEngine() {
        assertEquals("success", Dart.call(host, "onAgreeAndToMain", null).value);
        MyApp app = MyApp.mApp;
        // The speech engine's data file may land in either the external or the internal cache
        // directory, so either one counts.
        Dart.waitFor(() -> new File(app.getExternalCacheDir(), "BaiduTTS/bd_etts_text.dat").exists()
                || new File(app.getCacheDir(), "BaiduTTS/bd_etts_text.dat").exists());
    }

    @Test
    public void updateTokenKeepsAndStoresIt() {
        assertEquals("success", Dart.call(host, "updateToken", "tk-1").value);
        // The token is kept both in AccountManager and in KV under the key token.
        assertEquals("tk-1", AccountManager.getInstance().getToken());
        assertEquals("tk-1", KV.getString("token"));
    }

    @Test
    public void aRestartDoesNotWriteTheTokenToTheLog() throws ReflectiveOperationException {
        Dart.call(host, "updateToken", "tk-1");
        // After the restart the login is restored from storage, and no log line may contain the
        // token value.
        AppState.newProcess(true);
        assertTrue(AccountManager.getInstance().isLogin());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg.contains("tk-1"));
    }

    @Test
    public void updateUserInfoThenTheCommissionOfItsLine() throws ReflectiveOperationException {
        Map<String, Object> line = new HashMap<>();
        line.put("lineId", 12);
        line.put("commission", 85.0);
        Map<String, Object> lines = new HashMap<>();
        lines.put("12", line);
        Map<String, Object> user = new HashMap<>();
        user.put("id", 77);
        user.put("driverLineMap", lines);
        Dart.call(host, "updateToken", "tk-1");
        assertEquals("success", Dart.call(host, "updateUserInfo", user).value);
        assertEquals(77, AccountManager.getInstance().getDriverId());
        assertEquals(85.0, (double) Dart.call(host, "getDriverCommission", 12).value, 0);
        assertEquals(0.0, (double) Dart.call(host, "getDriverCommission", 13).value, 0);
        AppState.newProcess(true); // a restart: the user is read back from storage
        assertEquals(77, AccountManager.getInstance().getDriverId());
    }

    @Test
    public void updateLocationSetsTheCarPosition() {
        assertEquals("success", Dart.call(host, "updateLocation", Dart.latLng(31.2304, 121.4737)).value);
        // The car position is read back through MobileInfoManager.
        assertEquals(31.2304, MobileInfoManager.getInstance().getLatLng().latitude, 1e-9);
    }

    @Test
    public void callPhoneOpensTheDialer() {
        assertEquals("success", Dart.call(host, "callPhone", "13800138000").value);
        Intent dial = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
    }

    @Test
    public void speakSpeaksTheText() {
        assertEquals("success", Dart.call(host, "speak", "请系好安全带").value);
        assertTrue(SpeechSynthesizer.getInstance().getSpoken().contains("请系好安全带"));
    }

    @Test
    public void toSystemPermissionsSettingOpensTheGuide() {
        assertEquals("success", Dart.call(host, "toSystemPermissionsSetting", null).value);
        assertEquals(SystemPermissionsSetting.class.getName(),
                Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batteryOptimizationsAreCheckedAndRequested() {
        // At first the app is not exempt from battery optimizations.
        assertEquals(false, Dart.call(host, "checkBatteryOptimizations", null).value);
        // The reply is checked only after the result is delivered. RESULT_OK answers it with true,
        // and the check then also returns true.
        DartReply reply = Dart.call(host, "requestIgnoreOptimizations", null);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.getAction());
        assertEquals("package:" + host.getPackageName(), request.intent.getDataString());
        Shadows.shadowOf(host).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(true, reply.value);
        assertEquals(true, Dart.call(host, "checkBatteryOptimizations", null).value);
    }

    @Test
    public void aRequestWithNoBatterySettingsScreenIsAnswered() {
        // checkActivities(true) makes Robolectric refuse intents that no activity resolves. There
        // is then no settings screen, and the request is answered false at once.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(false, Dart.call(host, "requestIgnoreOptimizations", null).value);
    }

    @Test
    public void theLogChannelTakesDartLogs() {
        Map<String, Object> log = new HashMap<>();
        log.put("tag", "dart");
        log.put("msg", "started");
        DartReply reply = new DartReply();
        // The log channel is separate from CHANNEL, so it is called directly. The test only checks
        // that the host answered.
        assertTrue(host.getFlutterEngine().getDartExecutor().callFromDart(LogUtil.LOG_CHANNEL_NAME,
                new io.flutter.plugin.common.MethodCall("log", log), reply));
        assertTrue(reply.answered);
    }
}
