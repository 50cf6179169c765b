/*
 * Sends diagnostic records to the SLS log service through its Android producer library. One
 * process-wide instance holds the context and the destination. It keeps three producer clients,
 * one per topic: failed requests, Java crashes and Dart errors. Each put method builds a Log with
 * device and account fields from putPhoneInfo, adds its own fields, creates its client on first
 * use from getDefaultConfig, and queues the record. setConfig has to run before the first put
 * call, because a client keeps the destination it was built with.
 */
package com.quavator.driver.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.tp.ali_log.AliLogConfig;
import com.quavator.util.Dlog;

public class AliLogManager {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Set once by getInstance and never replaced, so the context from the first call is the one
     * used for package lookups and file paths.
     */
    private static AliLogManager sAliLogManager;
    private Context mContext;
    private String endpoint = "cn-shenzhen.log.aliyuncs.com";
    private String project = "fycx-app-driver";
    private String logStore = "android";

    /**
     * Each client stays null until its put method first creates it, and is then reused for every
     * later record of that topic.
     */
    LogProducerClient logClientRequestFailed;
    LogProducerClient logClientCrash;
    LogProducerClient logClientDartError;


    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static AliLogManager getInstance(Context context) {
        if (sAliLogManager == null) {
            synchronized (AliLogManager.class) {
                if (sAliLogManager == null) {
                    sAliLogManager = new AliLogManager(context);
                }
            }
        }
        return sAliLogManager;
    }


    private AliLogManager(Context context) {
        mContext = context;
        init();
    }

    private void init() {
    }

    /** The environment's SLS place (tp.ali_log.AliLogManager.init), used by clients made after it. */
    public void setConfig(AliLogConfig config) {
        endpoint = config.endpoint;
        project = config.project;
        logStore = config.logStore;
    }


    /**
     * Returns null when constructing the config throws; callers then skip creating a client, so
     * that record is lost and the next call tries again.
     */
    private LogProducerConfig getDefaultConfig() {
        LogProducerConfig config = null;
        try {
            config = new LogProducerConfig(mContext, endpoint, project, logStore);
            config.setAccessKeyId("YOUR_ACCESS_KEY_ID");
            config.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");

            config.setConnectTimeoutSec(15000);
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setPersistent(0);
            // Persistence files go under the app's private files directory, named log.dat.
            config.setPersistentFilePath(mContext.getFilesDir() + "/log.dat");
            config.setPersistentForceFlush(1);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(65536);
        } catch (LogProducerException exception) {
            Dlog.e(TAG, exception.getMessage());
        }
        return config;
    }


    /**
     * Records a failed HTTP call under topic Request_Failed with source android, putting url,
     * params and response next to the device fields.
     */
    public void putHttpLog(String url, String params, String response) {
        Dlog.e(TAG, "putHttpLog -url:" + url);
        Log log = new Log();

        try {
            putPhoneInfo(log);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        log.putContent("url", url);
        log.putContent("params", params);
        log.putContent("response", response);

        // Created on first use and reused afterwards; if creation fails the field stays null, this
        // log is dropped and the next call tries again.
        if (logClientRequestFailed == null) {
            LogProducerConfig config = getDefaultConfig();
            if (config != null) {
                config.setTopic("Request_Failed");
                config.setSource("android");
                try {
                    logClientRequestFailed = new LogProducerClient(config, new LogProducerCallback() {

                        @Override
                        public void onCall(int code, String errorMessage, String requestId, int count, int size) {
                            android.util.Log.d("LogProducerCallback", String.format("%s %s %s %s %s", LogProducerResult.fromInt(code), errorMessage, requestId, count, size));
                        }
                    });
                } catch (LogProducerException e) {
                    e.printStackTrace();
                }
            }
        }
        if (logClientRequestFailed != null) {
            logClientRequestFailed.addLog(log);
        }
    }

    /**
     * Same lazy client pattern as putHttpLog, but under topic dartError with source dart; the
     * record body comes from getErrorLog.
     */
    public void putDartErrorLog(Throwable t) {
        if (logClientDartError == null) {
            LogProducerConfig config = getDefaultConfig();
            if (config != null) {
                config.setTopic("dartError");
                config.setSource("dart");
                try {
                    logClientDartError = new LogProducerClient(config, new LogProducerCallback() {

                        @Override
                        public void onCall(int code, String errorMessage, String requestId, int count, int size) {
                            android.util.Log.d("LogProducerCallback", String.format("%s %s %s %s %s", LogProducerResult.fromInt(code), errorMessage, requestId, count, size));
                        }
                    });
                } catch (LogProducerException e) {
                    e.printStackTrace();
                }
            }
        }
        Log log = getErrorLog(t);

        if (logClientDartError != null) {
            logClientDartError.addLog(log);
        }
    }

    /**
     * Uses its own client under topic crash_log, so crash records and Dart errors land in separate
     * topics of the same log store.
     */
    public void putErrorLog(Throwable t) {
        if (logClientCrash == null) {
            LogProducerConfig config = getDefaultConfig();
            if (config != null) {
                config.setTopic("crash_log");
                config.setSource("android");
                try {
                    logClientCrash = new LogProducerClient(config, new LogProducerCallback() {

                        @Override
                        public void onCall(int code, String errorMessage, String requestId, int count, int size) {
                            android.util.Log.d("LogProducerCallback", String.format("%s %s %s %s %s", LogProducerResult.fromInt(code), errorMessage, requestId, count, size));
                        }
                    });
                } catch (LogProducerException e) {
                    e.printStackTrace();
                }
            }
        }
        Log log = getErrorLog(t);

        if (logClientCrash != null) {
            logClientCrash.addLog(log);
        }
    }


    /**
     * Builds the record shared by putErrorLog and putDartErrorLog: the device fields first, then
     * error and stack_trace.
     */
    private Log getErrorLog(Throwable t) {
        Dlog.d(TAG, "putErrorLog");
        Log log = new Log();

        try {
            putPhoneInfo(log);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Joins the class name and the message with a colon; a null message is concatenated as the
        // text null, e.g. java.lang.IllegalStateException:null.
        log.putContent("error", t.getClass().getName() + ":" + t.getMessage());

        // Also prints the trace to standard error before it is copied into the record.
        t.printStackTrace();
        StackTraceElement[] stackTraceElements = t.getStackTrace();

        // Each frame becomes #index, a tab and the frame text, with frames joined by newlines, so
        // two frames give #0 A.run(A.java:5) on one line and #1 on the next; an empty trace leaves
        // stack_trace out.
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            StringBuilder traceStringBuffer = new StringBuilder("");

            for (int i = 0; i < stackTraceElements.length; ++i) {

                if (i != 0) {
                    traceStringBuffer.append("\n");
                }
                traceStringBuffer.append("#").append(i).append("\t").append(stackTraceElements[i].toString());

            }
            log.putContent("stack_trace", traceStringBuffer.toString());
        }
        return log;
    }

    /**
     * Adds the fields every record carries. driverId stays null when the account has no user info;
     * otherwise it is the driver id turned into text. api_env and terminal are fixed values.
     */
    private void putPhoneInfo(Log log) throws PackageManager.NameNotFoundException {

        String driverId = null;

        if (AccountManager.getInstance().hasUserInfo()) {
            driverId = AccountManager.getInstance().getDriverId() + "";
        }

        String deviceId = MobileInfoManager.getInstance().getUuid();

        log.putContent("deviceId", deviceId);

        log.putContent("api_env", "release");
        log.putContent("terminal", "15");
        log.putContent("driverId", driverId);

        PackageManager pm = mContext.getPackageManager();
        // Throws NameNotFoundException if the package lookup fails; fields added before this point
        // stay on the record, and the caller's catch skips the rest.
        PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);

        // Joins version name and version code with an underscore, e.g. 2.3.1_231; os_version
        // follows the same pattern with the release and the SDK level.
        log.putContent("app_version", packageInfo.versionName + "_" + packageInfo.versionCode);

        log.putContent("os_version", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);

        log.putContent("vendor", Build.MANUFACTURER);

        log.putContent("model", Build.MODEL);


        // Lists every non-empty supported ABI separated by commas, e.g. arm64-v8a,armeabi-v7a;
        // before API 21 only the single CPU_ABI is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < Build.SUPPORTED_ABIS.length; ++i) {
                if (!TextUtils.isEmpty(Build.SUPPORTED_ABIS[i])) {
                    if (i != 0) {
                        stringBuilder.append(",");

                    }
                    stringBuilder.append(Build.SUPPORTED_ABIS[i]);
                }
            }

            log.putContent("cpu_abi", stringBuilder.toString());
        } else {
            log.putContent("cpu_abi", Build.CPU_ABI);
        }


    }


}
