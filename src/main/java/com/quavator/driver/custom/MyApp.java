/*
 * Sets up shared services when the process starts and again when the user accepts the privacy
 * terms. onCreate pre-initialises analytics and opens the key-value store, and it starts ads only
 * if the protocol was accepted on an earlier run; in the main process it also publishes itself as
 * mApp and schedules Flutter initialisation. onAgreePrivacy, called from the Flutter host, starts
 * the SDKs that need consent and records acceptance, starting ads the first time. The class also
 * holds the current Flutter activity, which MainActivity sets on resume and clears on destroy.
 */
package com.quavator.driver.custom;

import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocationClient;
import com.beizi.adsmodule.ADManager;
import com.quavator.driver.custom.config.EnvironmentAppConfig;
import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.util.amap.AmapStyleHelper;
import com.quavator.tp.ali_log.AliLogConfig;
import com.quavator.tp.ali_log.AliLogManager;
import com.quavator.tp.ali_plugin.AliPlugin;
import com.quavator.tp.flutter.bugly_plugin.BuglyPlugin;
import com.quavator.util.Dlog;
import com.quavator.util.GlobalThreadManager;
import com.quavator.util.KV;
import com.umeng.commonsdk.UMConfigure;

import io.flutter.app.FlutterApplication;
import io.flutter.view.FlutterMain;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyApp extends FlutterApplication {


    /**
     * Set only in the main process, so it stays null in any other process of this app.
     */
    public static MyApp mApp;
    public static final String TAG = "MyApp";
    private io.flutter.embedding.android.FlutterActivity flutterActivity;


    @Override
    public void onCreate() {
        UMConfigure.setLogEnabled(false);
        String key = this.getResources().getString(R.string.umeng_key);
        Dlog.d(TAG, "umengKey: " + key);
        // Analytics is pre-initialised with the key from resources and a fixed channel label,
        // before any consent.
        UMConfigure.preInit(this, key, "Huawei");
        // Opened early so the stored values read later in this method are available.
        KV.init(this, "driver");
        boolean protocolStatus = AccountManager.getInstance().getProtocolStatus();
        Dlog.d(TAG, "onCreate - protocolStatus: " + protocolStatus);
        String packageName = getApplicationContext().getPackageName();
        Dlog.d(TAG, "onCreate - packageName: " + packageName);
        // Ads start here only on launches after the terms were accepted; on the first acceptance,
        // onAgreePrivacy starts them.
        if (protocolStatus) {
            initAD(packageName);
        }
        //判断进程是否是在主进程当中
        String processName = MyApp.getProcessName(android.os.Process.myPid());
        boolean isMainProcess = false;
        // A null name from a failed /proc read counts as the main process; secondary processes
        // carry a suffix such as "package:remote" and don't match.
        if (processName == null || processName.equals(packageName)) {
            //如果进程名等于包名
            isMainProcess = true;
        }
        System.out.println("MyApp.onCreate - packageName: " + packageName + ", processName: " + processName + ", aliAppKey: " + appConfig().aliAppKey);

        if (isMainProcess) {
            mApp = this;
            GlobalThreadManager.init(this);
            // Flutter initialisation runs on the UI thread 1500 ms after onCreate, not inside it.
            GlobalThreadManager.runInUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    FlutterMain.startInitialization(MyApp.this);
                }
            }, 1500);
        }
    }

    public void exitAccount() {

    }

    public void onAgreePrivacy() {
        // Read before updateProtocolStatus(true) below, so it shows whether this is the first
        // acceptance.
        boolean protocolStatus = AccountManager.getInstance().getProtocolStatus();
        Dlog.d(TAG, "onAgreePrivacy - protocolStatus:" + protocolStatus);
        Context context = getApplicationContext();
        // Crash reporting is always started with debug set to true.
        initCrash(true);
        AliPlugin.init(this, appConfig().aliAppKey, appConfig().aliSecretKey);
        // 合规调用
        AMapLocationClient.updatePrivacyAgree(context, true);
        // 合规调用
        AMapLocationClient.updatePrivacyShow(context, true, true);

        // Only the first acceptance stores the status and starts ads; later calls repeat just the
        // SDK setup around it.
        if (!protocolStatus) {
            AccountManager.getInstance().updateProtocolStatus(true);
            // Ads start with the package's own id, as onCreate starts them on later launches.
            initAD(getPackageName());
        }
        AmapStyleHelper.init(this);
        OKHttpClientHelper.init(this);
        initLog();
    }

    /**
     * Starts ads with the package's own ad app id. Other package names get no ad setup.
     */
    private void initAD(String packageName) {
        if ("com.quavator.driver.optimal".equals(packageName)) {
            Dlog.d(TAG, "initAD 23104");
            ADManager.init(this, "23104");
        } else if ("com.quavator.driver".equals(packageName)) {
            Dlog.d(TAG, "initAD 23115");
            ADManager.init(this, "23115");
        }
    }

    public EnvironmentAppConfig appConfig() {
        return EnvironmentAppConfig.getInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate loads any classes from secondary dex
        // files.
        MultiDex.install(this);
    }

    private void initLog() {
        AliLogConfig aliLogConfig = EnvironmentAppConfig.getAliLogConfig(this);
        // Log upload is switched on before init, which uses the config from EnvironmentAppConfig.
        AliLogManager.setLogOpen(true);
        AliLogManager.init(aliLogConfig);
    }

    private void initCrash(boolean debug) {
        BuglyPlugin.init(this, appConfig().buglyAppId, false, debug);
    }

    /**
     * 根据进程号读取进程名
     */
    private static String getProcessName(int pid) {

        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments with no newline, so readLine returns the name
            // plus trailing NULs. trim() strips them, because NUL is below space:
            // "com.quavator.driver\0" becomes "com.quavator.driver".
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception, because the try block returns on success.
        return null;
    }

    public boolean isNoActivity() {
        // Uses FlutterApplication's own current-activity slot, not the flutterActivity field
        // below.
        return getCurrentActivity() == null;
    }

    public void setFlutterActivity(io.flutter.embedding.android.FlutterActivity flutterActivity) {
        this.flutterActivity = flutterActivity;
    }

    @SuppressWarnings("unchecked") // either host (custom or driver MainActivity), as the caller types it
    public <T extends io.flutter.embedding.android.FlutterActivity> T getFlutterActivity() {
        // Returns null before the first MainActivity onResume and after its onDestroy; a wrong T
        // fails only where the caller uses the value.
        return (T) flutterActivity;
    }
}
