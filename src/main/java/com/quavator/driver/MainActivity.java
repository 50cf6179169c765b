/*
 * Hosts the Flutter UI and links it to native services over a single method channel. onMethodCall
 * routes each Dart call by name to a handler that stores the token, user or location in
 * singletons, dials a number, speaks text, looks up a commission or starts route planning.
 * navToSortOrder (on route success) and requestIgnoreOptimizations cannot reply at once, so they
 * keep their Result in the shared result field, and onActivityResult answers and clears it when
 * the launched screen returns. While resumed, the activity is registered with MyApp and EventBus
 * so rob-order push messages reach NoticeManager, and onPause undoes both registrations.
 */
package com.quavator.driver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.WindowManager;

import com.amap.api.maps.model.LatLng;
import com.quavator.driver.activity.OutOrderExecuteActivity;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.activity.SystemPermissionsSetting;
import com.quavator.driver.manager.AccountManager;
import com.quavator.driver.manager.JourneyManager;
import com.quavator.driver.manager.MobileInfoManager;
import com.quavator.driver.manager.NoticeManager;
import com.quavator.driver.model.OrderJourneyModel;
import com.quavator.driver.model.OrderModel;
import com.quavator.driver.custom.model.UserInfoModel;
import com.quavator.driver.model.msg.NoticeModel;
import com.quavator.driver.model.msg.NoticeOrderModel;
import com.quavator.driver.util.AliMessageParseHelper;
import com.quavator.driver.custom.util.memory.LineMapHelper;
import com.quavator.util.Dlog;
import com.quavator.driver.utils.LogUtil;
import com.quavator.driver.utils.spech.BaiduSpeechHelper;
import com.quavator.tp.ali_plugin.AliMessageEvent;
import com.quavator.tp.flutter.bugly_plugin.BuglyPlugin;
import com.quavator.util.KV;
import com.quavator.util.NetUtil;
import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FlutterActivity implements MethodChannel.MethodCallHandler {
    private static final String TAG = MainActivity.class.getSimpleName();
    public static final String SHOW_ROB = "showRobOrder";
    /**
     * The Dart side must open a channel with this exact name, or its calls never reach
     * onMethodCall.
     */
    private String METHOD_CHANNEL = "fycx_driver/methodChannel";
    private MethodChannel channel;
    /**
     * A single slot for the Dart reply that is answered later, shared by navToSortOrder and
     * requestIgnoreOptimizations; whichever stores last is the one onActivityResult answers.
     */
    private MethodChannel.Result result;
    /**
     * onActivityResult matches these request codes to decide how to answer the pending Dart call.
     */
    public static final int REQUEST_EXECUTE = 1001;
    public static final int REQUEST_BATTERY_OPTIMIZATIONS = 1002;
    public static final int REQUEST_SORT_ORDER = 1003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both the logger and the channel use the engine's Dart executor, which super.onCreate has
        // set up by this point, so these calls must follow it.
        LogUtil.registerLogger(getFlutterEngine().getDartExecutor().getBinaryMessenger());
        initMethodChannel();
    }

    private void initMethodChannel() {
        channel = new MethodChannel(getFlutterEngine().getDartExecutor(), METHOD_CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Names that are not listed fall to notImplemented, which Dart sees as a
        // MissingPluginException.
        switch (call.method) {
            case "onAgreeAndToMain":
                onAgreeAndToMain();
                result.success("success");
                break;
            case "updateToken":
                updateToken(call.arguments, result);
                break;
            case "updateUserInfo":
                updateUserInfo(call.arguments, result);
                break;
            case "updateLocation":
                updateLocation(call.arguments, result);
                break;
            case "callPhone":
                callPhone(call.arguments);
                result.success("success");
                break;
            case "navToSortOrder":
                navToSortOrder(call.arguments, result);
                break;
            case "speak":
                speak(call.arguments, result);
                break;
            case "getDriverCommission":
                getDriverCommission(call.arguments, result);
                break;
            case "toSystemPermissionsSetting":
                toSystemPermissionsSetting();
                result.success("success");
                break;
            //检测系统电池优化设定情况
            case "checkBatteryOptimizations":
                Dlog.d(TAG, "checkBatteryOptimizations");
                // The PowerManager check exists only from API 23 (M); older releases always report
                // true.
                boolean value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? isIgnoringBatteryOptimizations() : true;
                Dlog.d(TAG, "checkBatteryOptimizations value:" + value);
                result.success(value);
                break;
            case "requestIgnoreOptimizations":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Answered in onActivityResult once the system dialog closes.
                    this.result = result;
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
     * Crash reporting and the speech engine start only once Dart reports that the user agreed, and
     * that agreement is passed on as Bugly's consent flag.
     */
    private void onAgreeAndToMain() {
        initCrash(true);
        BaiduSpeechHelper.init(getApplicationContext());
    }

    private void initCrash(boolean agree){
        BuglyPlugin.init(getApplicationContext(),"YOUR_BUGLY_APP_ID",false,agree);
    }

    /**
     * Fire-and-forget call from native code into Dart; use the overload below to receive Dart's
     * reply.
     */
    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, MethodChannel.Result callback) {
        channel.invokeMethod(method, arguments, callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyApp holds this activity only while it is in the foreground: it is set here and cleared
        // in onPause and again in onDestroy.
        MyApp.mApp.setFlutterActivity(this);
        // EventBus registration follows the same resume/pause window, so push messages posted
        // while the activity is paused are not delivered to it.
        regEvenBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApp.mApp.setFlutterActivity(null);
        unRegEvenBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.mApp.setFlutterActivity(null);
    }

    /**
     * Runs on the main thread. Only a parsed order notice of type TYPE_ORDER_ROB with a non-null
     * body is handed to NoticeManager; every other message is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliMessageEvent messageEvent) {
        Dlog.d(TAG, "---onEvent");
        Dlog.printJson(TAG, messageEvent.getContent(), messageEvent.getMethod());
        NoticeOrderModel orderNotice = AliMessageParseHelper.getOrderNoticeEvent(messageEvent);
        if (orderNotice != null) {
            Dlog.d(TAG, "---onEvent orderNotice != null");
            if (orderNotice.getType() == NoticeModel.TYPE_ORDER_ROB && orderNotice.getBody() != null) {
                NoticeManager.getInstance().onNotice(orderNotice.getBody());
            }
        }
    }

    private void regEvenBus() {
        // EventBus throws when the same subscriber registers twice, so repeated onResume calls are
        // guarded here; the unregister below is guarded the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegEvenBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Dart passes the user as a Map; UserInfoModel.fromJsonMap builds the model, and
     * AccountManager stores it before Dart receives "success".
     */
    private void updateUserInfo(Object object, MethodChannel.Result result) {
        if (object != null) {
            if (object instanceof Map) {
                Map userMap = (Map) object;
                UserInfoModel userInfoModel = UserInfoModel.fromJsonMap(userMap);
                AccountManager.getInstance().updateUserInfo(userInfoModel);
                result.success("success");
                Dlog.printJson(TAG, new Gson().toJson(userInfoModel), "---updateUserInfo user:");
            }
        }
    }

    /**
     * Dart passes the driver level as an int and gets back the commission double from
     * LineMapHelper unchanged.
     */
    private void getDriverCommission(Object object, MethodChannel.Result result) {
        if (object != null) {
            if (object instanceof Integer) {
                int level = (int) object;
                double percent = LineMapHelper.getInstance().getDriverCommission(level);
                result.success(percent);
                Dlog.d(TAG, "---getDriverCommission: " + percent);
            }
        }
    }

    private void updateToken(Object object, MethodChannel.Result result) {
        if (object != null) {
            if (object instanceof String) {
                String token = (String) object;
                AccountManager.getInstance().setToken(token);
                // Besides the in-memory copy in AccountManager, the token is also written to KV
                // under the key "token".
                KV.putString("token", token).commit();
                result.success("success");
                Dlog.d(TAG, "---updateToken");
            }
        }
    }

    private void callPhone(Object object) {
        if (object != null) {
            if (object instanceof String) {
                String phone = (String) object;
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no
                // CALL_PHONE permission and the user still places the call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }
    }

    private void updateLocation(Object object, MethodChannel.Result result) {
        if (object != null) {
            if (object instanceof Map) {
                Map locationMap = (Map) object;
                Gson gson = new Gson();
                Dlog.printJson(TAG, gson.toJson(locationMap), "---updateLocation-locationMap:");
                // The Map goes to JSON and back so that Gson can fill LatLng from its keys; the
                // keys must therefore be latitude and longitude, e.g. {latitude: 30.5, longitude:
                // 114.3} becomes LatLng(30.5, 114.3).
                LatLng latLng = gson.fromJson(gson.toJson(locationMap), LatLng.class);
                Dlog.printJson(TAG, gson.toJson(latLng), "---updateLocation-latLng:");
                MobileInfoManager.getInstance().setLatLng(latLng);
                result.success("success");
            }
        }
    }

    /**
     * Checks run in order: a known location first (error 1001), then a network connection, then
     * route planning through JourneyManager.reset. The network and route failures both use code
     * 1003, and Dart tells them apart by the details string.
     */
    private void navToSortOrder(Object object, MethodChannel.Result result) {
        Dlog.printJson(TAG, new Gson().toJson(object), "---navToSortOrder");
        if (object != null) {
            if (object instanceof Map) {
                Map journeyModel = (Map) object;
                Gson gson = new Gson();
                OrderJourneyModel orderJourneyModel = gson.fromJson(gson.toJson(journeyModel), OrderJourneyModel.class);
                if (MobileInfoManager.getInstance().hasLocation()) {
                    if (NetUtil.isConnected(this)) {
                        // The listener is set before reset, which starts the route query whose
                        // outcome it receives.
                        JourneyManager.getInstance().setJourneyManagerListener(new JourneyManager.JourneyManagerListener() {
                            @Override
                            public void onGetRoutSuccess() {
                                // The listener removes itself first so that later route results no
                                // longer reach this closure.
                                JourneyManager.getInstance().setJourneyManagerListener(null);
                                OrderJourneyModel journeyModel = JourneyManager.getInstance().getJourneyModel();
                                OrderModel nextOrder = JourneyManager.getInstance().getNextOrder();
                                Intent intent = OutOrderExecuteActivity.getIntent(MainActivity.this, journeyModel, nextOrder);
                                // The Result is stored only on success, so onActivityResult
                                // replies with whatever OutOrderExecuteActivity sends back.
                                MainActivity.this.result = result;
                                startActivityForResult(intent, REQUEST_EXECUTE);
                            }

                            @Override
                            public void onGetRoutFailed() {
                                // Replies with an error at once and starts no activity.
                                result.error("1003", "算路失败", "onGetRoutFailed");
                            }
                        });
                        JourneyManager.getInstance().reset(orderJourneyModel);
                    } else {
                        result.error("1003", "网络连接失败", "onNetworkFailed");
                    }
                } else {
                    result.error("1001", "获取定位失败", "onLocationFailed");
                }
            }
        }
    }

    private void toSystemPermissionsSetting() {
        startActivity(new Intent(this, SystemPermissionsSetting.class));
    }

    private void speak(Object object,MethodChannel.Result result){
        if (object != null) {
            if (object instanceof String) {
                String content = (String) object;
                BaiduSpeechHelper.getInstance(MyApp.mApp).speak(content);
                result.success("success");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXECUTE) {
            if (result != null) {
                // A screen that returns no Intent yields "success"; otherwise Dart gets the "data"
                // extra, the order number.
                if (data == null) {
                    result.success("success");
                } else {
                    String orderNo = data.getStringExtra("data");
                    result.success(orderNo);
                }
                result = null;
            }
        } else if (requestCode == REQUEST_BATTERY_OPTIMIZATIONS) {
            Dlog.d(TAG, "onActivityResult REQUEST_BATTERY_OPTIMIZATIONS resultCode:" + resultCode);
            // RESULT_OK from the system dialog sets the cached flag; any other result code keeps
            // the cached value, so a user who declines gets false unless an earlier check had
            // already found true.
            if (RESULT_OK == resultCode) {
                isIgnoring = true;
            }
            if (result != null) {
                result.success(isIgnoring);
                result = null;
            }
        } else if (requestCode == REQUEST_SORT_ORDER) {
            if (result != null) {
                // Replies "success" without looking at the result code or the returned data.
                result.success("success");
            }
        }
    }

    /**
     * 返回当前的设置状态（是否忽略电池优化）
     *
     * @return true 表示已忽略电池优化 | false 表示电池优化生效中
     */
    boolean isIgnoring = false;

    /**
     * Once isIgnoring is true it is returned without asking PowerManager again; while it is false,
     * each call asks the system about this package.
     */
    private boolean isIgnoringBatteryOptimizations() {
        if (isIgnoring) {
            return isIgnoring;
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 请求忽略电池优化
     **/
    public void requestIgnoreBatteryOptimizations() {
        Dlog.d(TAG, "requestIgnoreBatteryOptimizations");
        try {
            // Opens the system dialog for this package. The platform requires
            // REQUEST_IGNORE_BATTERY_OPTIMIZATIONS to be declared. When the dialog cannot be
            // started, Dart gets the current state at once.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            // When no activity handles the action, startActivityForResult throws
            // ActivityNotFoundException, which is caught below.
            startActivityForResult(intent, REQUEST_BATTERY_OPTIMIZATIONS);
        } catch (Exception e) {
            e.printStackTrace();
            if (result != null) {
                result.success(isIgnoring);
                result = null;
            }
        }
    }
}
