/*
 * Hosts the Flutter UI and bridges it to native Android code over one method channel, which
 * onCreate sets up. Dart calls arrive in onMethodCall, which checks each argument's type and
 * routes it to the account, location, speech, ad and battery helpers or to native order and web
 * screens. For screens opened for Dart, the pending Result is kept in a field until
 * onActivityResult answers it. While resumed, the activity registers itself with the app as its
 * Flutter host and subscribes to the EventBus, so order-rob push notices reach NoticeManager only
 * while it is in the foreground.
 */
package com.quavator.driver.custom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.beizi.adsmodule.ADManager;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.SplashAd;
import com.quavator.driver.custom.activity.AirportOrderExecuteActivity;
import com.quavator.driver.custom.activity.InsideOrderExecuteActivity;
import com.quavator.driver.custom.activity.SystemPermissionsSetting;
import com.quavator.driver.custom.activity.TransferOrderExecuteActivity;
import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.driver.custom.manager.NoticeManager;
import com.quavator.driver.custom.model.AirportOrder;
import com.quavator.driver.custom.model.OrderModel;
import com.quavator.driver.custom.model.TransferOrder;
import com.quavator.driver.custom.model.UserInfoModel;
import com.quavator.driver.custom.model.WebviewModel;
import com.quavator.driver.custom.model.msg.NoticeModel;
import com.quavator.driver.custom.model.msg.NoticeOrderModel;
import com.quavator.driver.custom.util.AliMessageParseHelper;
import com.quavator.util.Dlog;
import com.quavator.driver.custom.util.memory.LineMapHelper;
import com.quavator.driver.custom.util.spech.BaiduSpeechHelper;
import com.quavator.driver.custom.webview.WebViewActivity;
import com.quavator.tp.ali_plugin.AliMessageEvent;
import com.quavator.util.KV;
import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FlutterActivity implements MethodChannel.MethodCallHandler {

    /**
     * Request code shared by all four navTo* screens; onActivityResult answers the stored Result
     * for any of them, whatever resultCode they return.
     */
    public static final int REQUEST_EXECUTE = 1001;

    /**
     * Request code for the system dialog that asks to exempt this app from battery optimizations.
     */
    public static final int REQUEST_BATTERY_OPTIMIZATIONS = 1002;

    public static final String TAG = "MainActivity";

    public static final String SHOW_ROB = "showRobOrder";

    /**
     * Must match the channel name the Dart side opens, or calls in both directions reach no
     * handler.
     */
    private String METHOD_CHANNEL = "fycx_driver/methodChannel";


    private MethodChannel channel;

    /**
     * Result of the latest navTo* call, held until its screen returns; a second navTo* call before
     * that replaces it, so only the newer caller gets the reply.
     */
    private MethodChannel.Result result;


    /**
     * Starts true so the activity counts as paused until its first onResume.
     */
    private boolean isPaused = true;

    public boolean isPaused() {
        return isPaused;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Needs the Flutter engine, which the activity sets up inside super.onCreate, so this has
        // to come after that call.
        initMethodChannel();

        //开屏
        if (ADManager.mIsSupportClickEye) {
            // Runs only when ADManager.mIsSupportClickEye is set, and passes this activity and a
            // fixed slot id to the ad SDK.
            new SplashAd.SplashClickEye(this, "103222");
        }
    }

    private void initMethodChannel() {
        channel = new MethodChannel(getFlutterEngine().getDartExecutor(), METHOD_CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Each handler checks its argument type itself and does nothing when the type doesn't
        // match.
        switch (call.method) {
            case "navToExecute":
                navToExecute(call.arguments, result);
                break;
            case "navToTransferExecute":
                navToTransferExecute(call.arguments, result);
                break;
            case "navToNativeWebview":
                navToNativeWebview(call.arguments, result);
                break;
            case "navToInsideExecute":
                navToInsideExecute(call.arguments, result);
                break;
            case "toSystemPermissionsSetting":
                toSystemPermissionsSetting();
                break;
            case "updateToken":
                updateToken(call.arguments, result);
                break;
            case "updatePrivacyAgree":
                updatePrivacyAgree();
                break;
            case "speak":
                speak(call.arguments, result);
                break;
            case "updateProtocolStatus":
                // Only a Boolean argument is applied, and updateProtocolStatus acts only on false,
                // so a true from Dart changes nothing here.
                if (call.arguments != null && call.arguments instanceof Boolean) {
                    boolean value = (boolean) call.arguments;
                    updateProtocolStatus(value);
                }
                break;
            case "initSpeech":
                initSpeech(call.arguments, result);
                break;
            case "updateAdRecommend":
                // Switches personalised ad recommendations in the ad SDK on or off, then replies
                // true.
                if (call.arguments != null && call.arguments instanceof Boolean) {
                    boolean value = (boolean) call.arguments;
                    BeiZis.setSupportPersonalized(value);
                    result.success(true);
                }
                break;
            case "updateLocation":
                updateLocation(call.arguments, result);
                break;
            case "updateUserInfo":
                updateUserInfo(call.arguments, result);
                break;
            case "getDriverCommission":
                getDriverCommission(call.arguments, result);
                break;
            case "checkBatteryOptimizations":
                Dlog.d(TAG, "checkBatteryOptimizations");
                // PowerManager's check exists only from API 23, so older versions report true by
                // default.
                boolean value = true;
                if (Build.VERSION.SDK_INT >= 23) {
                    value = isIgnoringBatteryOptimizations();
                }
                Dlog.d(TAG, "checkBatteryOptimizations value:" + String.valueOf(value));
                result.success(value);
                break;
            case "requestIgnoreOptimizations":
                // From API 23 onward the outcome comes from the dialog: onActivityResult records
                // it in isIgnoring, and Dart reads it later through checkBatteryOptimizations.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestIgnoreBatteryOptimizations();
                } else {
                    result.success(true);
                }
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * MethodChannel
     *
     * @param method    string
     * @param arguments object
     */
    public void invokeMethod(String method, Object arguments) {
        // Passes a null Result, so any reply or error from Dart is dropped.
        invokeMethod(method, arguments, null);
    }

    /**
     * MethodChannel
     *
     * @param method    string
     * @param arguments object
     */
    public void invokeMethod(String method, Object arguments, MethodChannel.Result result) {
        // Needs onCreate to have run first, because channel stays null until initMethodChannel.
        channel.invokeMethod(method, arguments, result);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // Makes this the app's current Flutter host, so other code can reach it through
        // MyApp.mApp; onDestroy clears it again.
        MyApp.mApp.setFlutterActivity(this);
        // Registering on each resume and unregistering on pause limits push events to the
        // foreground; the isRegistered checks matter because EventBus throws when the same
        // subscriber registers twice.
        regEvenBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        unRegEvenBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the app's reference so it no longer points at a destroyed activity.
        MyApp.mApp.setFlutterActivity(null);
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliMessageEvent event) {
        Dlog.d(TAG, "---onEvent");
        Dlog.printJson(TAG, event.getContent(), event.getMethod());
        // A null result means no order notice could be parsed, and the event is dropped after
        // logging.
        NoticeOrderModel orderNotice = AliMessageParseHelper.getOrderNoticeEvent(event);
        if (orderNotice != null) {
            Dlog.d(TAG, "---onEvent orderNotice != null");
            // Only TYPE_ORDER_ROB notices that carry a body go to NoticeManager; other types are
            // logged and ignored.
            if (orderNotice.getType() == NoticeModel.TYPE_ORDER_ROB && orderNotice.getBody() != null) {
                NoticeManager.getInstance().onNotice(orderNotice.getBody());
            }
        }
    }

    private void regEvenBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegEvenBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void updateUserInfo(Object arguments, MethodChannel.Result result) {
        // Builds a UserInfoModel from the Dart map through its fromJsonMap factory and hands it to
        // AccountManager before replying.
        if (arguments != null && arguments instanceof Map) {
            Map map = (Map) arguments;
            UserInfoModel user = UserInfoModel.fromJsonMap(map);
            AccountManager.getInstance().updateUserInfo(user);
            result.success("success");
            Dlog.printJson(TAG, new Gson().toJson(user), "---updateUserInfo user:");
        }
    }

    private void getDriverCommission(Object arguments, MethodChannel.Result result) {
        if (arguments != null && arguments instanceof Integer) {
            int commission = (int) arguments;
            // Turns the integer from Dart into a double through LineMapHelper and replies with
            // that value.
            double value = LineMapHelper.getInstance().getDriverCommission(commission);
            result.success(value);
            Dlog.d(TAG, "---getDriverCommission: " + value);
        }
    }

    private void updateToken(Object arguments, MethodChannel.Result result) {
        if (arguments != null && arguments instanceof String) {
            String token = (String) arguments;
            // Keeps the token in AccountManager for the current run and writes it to the key-value
            // store under "token", then commits the change.
            AccountManager.getInstance().setToken(token);
            KV.putString("token", token).commit();
            result.success("success");
            Dlog.d(TAG, "---updateToken");
        }
    }

    /**
     * 隐私协议视图点击同意隐私政策
     */
    private void updatePrivacyAgree() {
        // Starts the SDKs that wait for consent; MyApp.onAgreePrivacy does the work.
        MyApp.mApp.onAgreePrivacy();
    }

    private void updateProtocolStatus(boolean value) {
        // Only false is forwarded from here; MyApp.onAgreePrivacy is what sets the status to true.
        if (!value) {
            AccountManager.getInstance().updateProtocolStatus(false);
        }
    }

    /**
     * 更新地图位置
     *
     * @param arguments location map, e.g. {"latitude":..,"longitude":..}
     * @param result    methodChannel result
     */
    private void updateLocation(Object arguments, MethodChannel.Result result) {
        if (arguments != null && arguments instanceof Map) {
            Map locationMap = (Map) arguments;
            Gson gson = new Gson();
            Dlog.printJson(TAG, gson.toJson(locationMap), "---updateLocation-locationMap:");
            // Turns the map into JSON and back so Gson can build the LatLng; Gson ignores map keys
            // that match no LatLng field.
            LatLng latLng = gson.fromJson(gson.toJson(locationMap), LatLng.class);
            Dlog.printJson(TAG, gson.toJson(latLng), "---updateLocation-latLng:");
            MobileInfoManager.getInstance().setLatLng(latLng);
            result.success("success");
        }
    }

    private void navToExecute(Object arguments, MethodChannel.Result result) {
        if (arguments != null && arguments instanceof Map) {
            Map map = (Map) arguments;
            Gson gson = new Gson();
            // Uses the same map-to-JSON-to-model round trip as the other navTo* methods; only the
            // model class and the target screen differ.
            AirportOrder order = gson.fromJson(gson.toJson(map), AirportOrder.class);
            Intent intent = AirportOrderExecuteActivity.getIntent(this, order);
            // Stored before the screen starts so onActivityResult can reply when it closes.
            this.result = result;
            startActivityForResult(intent, REQUEST_EXECUTE);
            Dlog.d(TAG, "---navToExecute");
        }
    }

    private void navToTransferExecute(Object arguments, MethodChannel.Result result) {
        if (arguments != null && arguments instanceof Map) {
            Map map = (Map) arguments;
            Gson gson = new Gson();
            TransferOrder order = gson.fromJson(gson.toJson(map), TransferOrder.class);
            Intent intent = TransferOrderExecuteActivity.getIntent(this, order);
            this.result = result;
            startActivityForResult(intent, REQUEST_EXECUTE);
            Dlog.d(TAG, "---navToTransferExecute");
        }
    }

    private void navToNativeWebview(Object arguments, MethodChannel.Result result) {
        if (arguments != null && arguments instanceof Map) {
            Map map = (Map) arguments;
            Gson gson = new Gson();
            WebviewModel webview = gson.fromJson(gson.toJson(map), WebviewModel.class);
            Intent intent = WebViewActivity.getIntent(this, webview);
            this.result = result;
            startActivityForResult(intent, REQUEST_EXECUTE);
            Dlog.d(TAG, "---navToNativeWebview" + webview.getUrl());
        }
    }

    private void navToInsideExecute(Object arguments, MethodChannel.Result result) {
        if (arguments != null && arguments instanceof Map) {
            Map map = (Map) arguments;
            Gson gson = new Gson();
            OrderModel order = gson.fromJson(gson.toJson(map), OrderModel.class);
            Intent intent = InsideOrderExecuteActivity.getIntent(this, order);
            this.result = result;
            startActivityForResult(intent, REQUEST_EXECUTE);
            Dlog.d(TAG, "---navToExecute");
        }
    }

    private void toSystemPermissionsSetting() {
        // Started without a request code, so this screen's return never reaches onActivityResult.
        Intent intent = new Intent(this, SystemPermissionsSetting.class);
        startActivity(intent);
    }

    private void speak(Object arguments, MethodChannel.Result result) {
        if (arguments != null && arguments instanceof String) {
            String message = (String) arguments;
            BaiduSpeechHelper.getInstance(MyApp.mApp).speak(message);
            result.success("success");
        }
    }

    private void initSpeech(Object arguments, MethodChannel.Result result) {
        // The arguments are ignored, and success is sent as soon as init returns.
        BaiduSpeechHelper.init(MyApp.mApp);
        result.success("success");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stored Result gets "success" whatever resultCode or data came back, then is cleared,
        // because Flutter throws if the same Result is replied to twice.
        if (requestCode == REQUEST_EXECUTE) {
            if (result != null) {
                result.success("success");
                result = null;
            }
        } else if (requestCode == REQUEST_BATTERY_OPTIMIZATIONS) {
            Dlog.d(TAG, "onActivityResult REQUEST_BATTERY_OPTIMIZATIONS resultCode:" + resultCode);
            // Only RESULT_OK marks the exemption as granted; a cancel leaves the cache alone, so
            // the next check asks PowerManager again.
            if (RESULT_OK == resultCode) {
                isIgnoring = true;
            }
        }
    }


    /**
     * Caches the PowerManager answer; once true, later checks return it without asking again.
     */
    boolean isIgnoring = false;

    private boolean isIgnoringBatteryOptimizations() {
        if (isIgnoring) {
            return true;
        } else {
            // This local shadows the field and starts false, so a missing PowerManager reports
            // false and leaves the cache unchanged.
            boolean isIgnoring = false;
            PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(this.getPackageName());
                this.isIgnoring = isIgnoring;
            }
            return isIgnoring;
        }
    }

    public void requestIgnoreBatteryOptimizations() {
        Dlog.d(TAG, "requestIgnoreBatteryOptimizations");
        try {
            // Android's BatteryLife lint flags direct use of this settings action, so it is
            // suppressed for this intent.
            @SuppressLint("BatteryLife")
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The settings screen reads "package:" plus this app's package name to know which app
            // to exempt.
            intent.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
            startActivityForResult(intent, REQUEST_BATTERY_OPTIMIZATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
