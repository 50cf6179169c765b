/*
 * Holds device-level data in one instance: a device UUID, the last known location, a city name
 * that expires after five minutes, the picture root URL and a lookup of web action entries keyed
 * by bean. initData loads all of these from the KV store, and the setters write changes back.
 * saveMobileInfo persists the location on demand. Static helpers compare vendor strings and probe
 * installed packages, proxy settings and notification permission without touching instance state.
 */
package com.quavator.driver.custom.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.fycommon.model.WebActionModel;
import com.quavator.util.Dlog;
import com.quavator.util.KV;
import com.quavator.util.StringUtils;
import com.quavator.util.UUIDHelper;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：手机信息管理
 */
public class MobileInfoManager {

    private static final String TAG = "MobileInfoManager";

    private static MobileInfoManager mMobileInfoManager;

    /**
     * Milliseconds since the epoch when the city was last set. A value of 0 means never set, which
     * makes the city invalid.
     */
    private long lastCityTime;
    private MyApp mApp;
    /**
     * Only ever set to coordinates where neither latitude nor longitude is exactly 0.
     */
    private LatLng mLatLng;
    private String city;
    private String uuid;

    public static final String PKG_SETTING_MEIZU = "com.meizu.safe";
    public static final String PKG_SETTING_VIVO = "com.iqoo.secure";

    private final String KEY_LOCATION = "location";

    /**
     * The vendor checks lower-case the input and compare it exactly, so null, or a string with any
     * extra text, returns false.
     */
    public static boolean isHuawei(String product) {
        return product != null && (product.toLowerCase().equals("huawei") || product.toLowerCase().equals("honor"));
    }

    public static boolean isXiaomi(String product) {
        return product != null && product.toLowerCase().equals("xiaomi");
    }

    public static boolean isOPPO(String product) {
        return product != null && product.toLowerCase().equals("oppo");
    }

    public static boolean isSamsung(String product) {
        return product != null && product.toLowerCase().equals("samsung");
    }

    public static boolean isLeTv(String product) {
        return product != null && product.toLowerCase().equals("letv");
    }

    public static boolean isSmartisanv(String product) {
        return product != null && product.toLowerCase().equals("smartisan");
    }

    public static boolean isVIVO(String product) {
        return product != null && product.toLowerCase().equals("vivo");
    }

    public static boolean isMeizu(String product) {
        return product != null && product.toLowerCase().equals("meizu");
    }


    private MobileInfoManager(MyApp app) {
        mApp = app;
    }

    /**
     * Calls init only when no instance exists, so initData runs once through this path. Calling
     * init directly reloads the data each time.
     */
    public static MobileInfoManager getInstance() {
        if (mMobileInfoManager == null) {
            init(MyApp.mApp);
        }
        return mMobileInfoManager;
    }

    /**
     * Synchronized so that two first calls cannot build two instances. initData runs on every
     * call, even when the instance already exists, and reloads the values from KV.
     */
    public static synchronized void init(MyApp app) {
        if (mMobileInfoManager == null) {
            mMobileInfoManager = new MobileInfoManager(app);
        }
        mMobileInfoManager.initData();
    }

    /**
     * The UUID from UUIDHelper wins. A stored value that is missing or different is replaced and
     * written back, so after this runs uuid equals the freshly generated value.
     */
    private void initData() {
        uuid = KV.getString("UUID");
        String genUuid = UUIDHelper.create(mApp);
        if (uuid == null || !genUuid.equals(uuid)) {
            uuid = genUuid;
            KV.putString("UUID", genUuid).commit();
        }

        // Rebuilds the bean lookup from the stored JSON array of web actions.
        String webJson = KV.getString("web_urls");
        if (!StringUtils.isEmpty(webJson)) {
            parseWebData(JSON.parseObject(webJson, WebActionModel[].class));
        }

        // A stored location with 0 on either axis is ignored, keeping whatever mLatLng already
        // held.
        String locationJson = KV.getString("location");
        Dlog.e(TAG, "---locationJson:" + locationJson);
        if (!StringUtils.isEmpty(locationJson)) {
            JsonAdapter<LatLng> adapter = getLatLngAdapter();
            try {
                LatLng tempLatLng = adapter.fromJson(locationJson);
                if (tempLatLng.latitude != 0 && tempLatLng.longitude != 0) {
                    mLatLng = tempLatLng;
                }
            } catch (IOException e) {
                Dlog.e("IOException", e.getMessage());
            }

        }

        picRootUrl = KV.getString("pic_root");

        // The city is restored only while it is inside its five-minute window. Otherwise the field
        // is not set here, and getCity removes the stale key later.
        lastCityTime = KV.getLong("lastCityTime");
        if (isCityInValidTime()) {
            city = KV.getString("city");
        }
    }

    /**
     * 是否安装指定包名的应用
     *
     * @param context     context
     * @param packageName 包名
     * @return true：安装，false：未安装
     */

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Any failure, whether the package is unknown or the lookup itself throws, reports the
        // package as not installed.
        try {
            boolean installed = true;
            try {
                installed = context.getPackageManager().getPackageInfo(packageName, 0) != null;
            } catch (PackageManager.NameNotFoundException e) {
                Dlog.e("NameNotFoundException", e.getMessage());
                installed = false;
            }
            return installed;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * 是否是代理
     *
     * @param context Context
     * @return true，有代理；false：没有代理
     */

    public boolean isWifiProxy(Context context) {
        // On newer systems the JVM proxy properties are read, and a missing port becomes -1. A
        // proxy counts only when both a host and a port are present.
        final boolean IS_JELLY_BEAN_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
        String proxyAddress;
        int proxyPort;
        if (IS_JELLY_BEAN_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            final String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }


    public String getUuid() {
        return uuid;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    /**
     * Both coordinates must be strictly positive, so a missing location (0) or a negative latitude
     * or longitude reads as no location.
     */
    public boolean hasLocation() {
        return getLat() > 0 && getLng() > 0;
    }

    public double getLat() {
        if (mLatLng != null) {
            return mLatLng.latitude;
        } else {
            return 0;
        }
    }

    public double getLng() {
        if (mLatLng != null) {
            return mLatLng.longitude;
        } else {
            return 0;
        }
    }

    /**
     * A 0 on either axis is treated as no fix and keeps the previous location. The log line runs
     * before this check.
     */
    public void setLatLng(LatLng latLng) {
        Dlog.e(TAG, "---setLatLng--latitude:" + latLng.latitude + ", longitude:" + latLng.longitude);
        if(latLng.latitude != 0 && latLng.longitude != 0) {
            mLatLng = latLng;
        }
    }

    /**
     * An expired city is cleared in memory and its KV key is removed, so later calls return null
     * until setCity runs again.
     */
    public String getCity() {

        if (isCityInValidTime()) {
            return city;
        } else {
            city = null;
            KV.remove("city").commit();
            return city;
        }
    }

    /**
     * The city is valid only while less than 300000 ms (five minutes) have passed. If it was set
     * at T, a read at T+299999 is valid and a read at T+300000 is not. A clock reading equal to or
     * earlier than lastCityTime also counts as invalid.
     */
    private boolean isCityInValidTime() {
        long currentTime = System.currentTimeMillis();
        if (lastCityTime == 0) {
            return false;
        } else if (currentTime > lastCityTime) {
            return 1000 * 60 * 5 > (currentTime - lastCityTime);
        } else {
            return false;
        }
    }

    /**
     * Stamps the current time and writes the city and the timestamp in one commit, which starts a
     * new five-minute window.
     */
    public void setCity(String city) {
        this.city = city;
        lastCityTime = System.currentTimeMillis();
        KV.putString("city", city)
        .putLong("lastCityTime", lastCityTime)
        .commit();
    }

    public long getLastCityTime() {
        return lastCityTime;
    }

    /**
     * Changes only the in-memory time; KV keeps the old value.
     */
    public void setLastCityTime(long lastCityTime) {
        this.lastCityTime = lastCityTime;
    }

    /**
     * Writes the location under the same key that initData reads back. Nothing is written while no
     * location is known.
     */
    public void saveMobileInfo() {
        if (mLatLng != null) {
            JsonAdapter<LatLng> adapter = getLatLngAdapter();
            String json = adapter.toJson(mLatLng);
            KV.putString("location", json).commit();
        }
    }


    private JsonAdapter<LatLng> getLatLngAdapter() {
        OKHttpClientHelper helper = OKHttpClientHelper.getInstance();
        Moshi moshi = helper.getMOSHI();
        return moshi.adapter(LatLng.class);
    }


    private Map<String, WebActionModel> websMap;

    /**
     * A null array keeps the old map. Otherwise the map is cleared and refilled, and when two
     * entries share a bean the later one wins.
     */
    public void parseWebData(WebActionModel[] webActionModels) {
        if (webActionModels != null) {
            if (websMap == null) {
                websMap = new HashMap<>(8);
            } else {
                websMap.clear();
            }

            for (int i = 0; i < webActionModels.length; i++) {
                websMap.put(webActionModels[i].getBean(), webActionModels[i]);
            }
        }
    }


    public WebActionModel getWebModelByBean(String bean) {
        if (websMap != null && websMap.containsKey(bean)) {
            return websMap.get(bean);
        }
        return null;
    }


    public Context getApp() {
        return mApp;
    }


    private String picRootUrl;

    /**
     * 通知权限检查
     *
     * @param context     context
     * @param packageName 包名
     * @param uid         应用uid
     * @return true 通知权限打开或无法检查，false 通知权限未打开
     */
    public static boolean isNotificationEnableV26(Context context, String packageName, int uid) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method getServiceMethod = notificationManager.getClass().getDeclaredMethod("getService");
            getServiceMethod.setAccessible(true);
            Object notificationService = getServiceMethod.invoke(notificationManager);
            Method areEnabledMethod = notificationService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            areEnabledMethod.setAccessible(true);
            return (Boolean) areEnabledMethod.invoke(notificationService, packageName, uid);
        } catch (Exception e) {
            return true;
        }
    }

    public String getPicRootUrl() {
        return picRootUrl;
    }

    /**
     * Empty and unchanged URLs are ignored, so KV is written only on a real change.
     */
    public void updatePicRoot(String url) {
        if (!TextUtils.isEmpty(url) && !url.equals(picRootUrl)) {
            picRootUrl = url;
            KV.putString("pic_root", picRootUrl).commit();
        }
    }

    /**
     * Joins the two parts with a single slash: root "r" and path "a.png" give "r/a.png". If either
     * part is empty, the result is null.
     */
    public String getPic(String path) {
        if (!TextUtils.isEmpty(picRootUrl) && !TextUtils.isEmpty(path)) {
            return picRootUrl + "/" + path;
        } else {
            return null;
        }
    }

    public int getVersionCode() {
        return 620;
    }

    public String getVersionName() {
        return "5.5.34";
    }

}
