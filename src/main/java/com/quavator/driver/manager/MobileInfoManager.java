/*
 * Holds device state for the app in a lazily created singleton: a device id, the last known
 * location, a cached city name, a picture root URL and web actions keyed by bean. init creates the
 * instance once and reloads its state from the KV store on every call. Getters read the in-memory
 * copies, while setters and saveMobileInfo write back to KV. A cached city is honoured only for
 * five minutes after it was set, and coordinates with a zero latitude or longitude are ignored.
 * Static helpers match brand strings, check installed packages, detect an HTTP proxy and query
 * notification permission.
 */
package com.quavator.driver.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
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

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class MobileInfoManager {
    private static final String TAG = MobileInfoManager.class.getSimpleName();

    public static final String PKG_SETTING_MEIZU = "com.meizu.safe";
    public static final String PKG_SETTING_VIVO = "com.iqoo.secure";

    private static MobileInfoManager mMobileInfoManager;
    private MyApp mApp;
    private String uuid;
    private LatLng mLatLng;
    private String city;
    private long lastCityTime;
    private String picRootUrl;

    private Map<String, WebActionModel> websMap; // web版的路径
    private final String KEY_LOCATION = "location";

    private MobileInfoManager(MyApp app) {
        this.mApp = app;
    }

    /**
     * When no instance exists yet, this falls back to init with the global application; an
     * existing instance is returned without reloading its state.
     */
    public static MobileInfoManager getInstance() {
        if (mMobileInfoManager == null) {
            init(MyApp.mApp);
        }
        return mMobileInfoManager;
    }

    /**
     * Each brand check lower-cases the argument and compares it exactly, so a null brand gives
     * false and a mixed-case brand still matches. This one accepts either of two strings.
     */
    public static boolean isHuawei(String brand) {
        return brand != null
                && (brand.toLowerCase().equals("huawei")
                    ||brand.toLowerCase().equals("honor"));
    }

    public static boolean isXiaomi(String brand) {
        return brand != null && brand.toLowerCase().equals("xiaomi");
    }

    public static boolean isOPPO(String brand) {
        return brand != null && brand.toLowerCase().equals("oppo");
    }

    public static boolean isSamsung(String brand) {
        return brand != null && brand.toLowerCase().equals("samsung");
    }

    public static boolean isLeTv(String brand) {
        return brand != null && brand.toLowerCase().equals("letv");
    }

    public static boolean isSmartisanv(String brand) {
        return brand != null && brand.toLowerCase().equals("smartisan");
    }

    public static boolean isVIVO(String brand) {
        return brand != null && brand.toLowerCase().equals("vivo");
    }

    public static boolean isMeizu(String brand) {
        return brand != null && brand.toLowerCase().equals("meizu");
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. initData runs on every
     * call, so calling init again re-reads the id, web actions, location, picture root and city
     * from KV.
     */
    public synchronized static void init(MyApp app) {
        if (mMobileInfoManager == null) {
            mMobileInfoManager = new MobileInfoManager(app);
        }
        mMobileInfoManager.initData();
    }

    private void initData() {
        // 缓存的uuid与当前生成的不一致时, 以生成的值为准并写回缓存
        uuid = KV.getString("UUID");
        // The freshly generated id always wins. KV is written only when the cached id is missing
        // or differs.
        String currUuid = UUIDHelper.create(mApp);
        if (uuid == null || !currUuid.equals(uuid)) {
            uuid = currUuid;
            KV.putString("UUID", uuid).commit();
        }

        String webJson = KV.getString("web_urls");
        if (!StringUtils.isEmpty(webJson)) {
            // The web actions are stored as a JSON array; parseWebData turns it into the
            // bean-keyed map.
            parseWebData(JSON.parseObject(webJson, WebActionModel[].class));
        }

        String locaJson = KV.getString(KEY_LOCATION);
        Dlog.e(TAG, "---locationJson:" + locaJson);
        if (!StringUtils.isEmpty(locaJson)) {
            try {
                LatLng latLng = getLatLngAdapter().fromJson(locaJson);
                // A stored point with either coordinate exactly zero counts as no location, the
                // same rule setLatLng applies.
                if (latLng.latitude != 0 && latLng.longitude != 0) {
                    mLatLng = latLng;
                }
            } catch (IOException e) {
                Dlog.e("IOException", e.getMessage());
            }
        }

        this.picRootUrl = KV.getString("pic_root");
        //判断最后一次获取City时间是否过期
        lastCityTime = KV.getLong("lastCityTime");
        // The city is restored only if lastCityTime, read just above, is still inside the
        // five-minute window; otherwise getCity later clears it.
        if (isCityInValidTime()) {
            city = KV.getString("city");
        }
    }

    /**
     * Returns true only when the package manager resolves the name. An unknown package, or any
     * other throwable, yields false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            Dlog.e("NameNotFoundException", e.getMessage());
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * 检测wifi是否是代理
     * @param context
     * @return
     */
    public boolean isWifiProxy(Context context) {
        // On API 16 and later the proxy is read from JVM system properties, with a missing port
        // mapped to -1. A proxy counts only when a host is set and the port is not -1, so a host
        // with no port gives false.
        final boolean IS_JB_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
        String proxyAddress;
        int proxyPort;
        if (IS_JB_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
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
     * Both coordinates must be strictly positive, so a missing location (0 from the getters)
     * reports false, as does any point with a negative coordinate.
     */
    public boolean hasLocation() {
        return getLat() > 0 && getLng() > 0;
    }

    public double getLat() {
        return mLatLng != null ? mLatLng.latitude : 0;
    }

    public double getLng() {
        return mLatLng != null ? mLatLng.longitude : 0;
    }

    /**
     * latLng must be non-null, since its fields are logged first. A point with a zero coordinate
     * is ignored and the previous location is kept. The value stays in memory only until
     * saveMobileInfo persists it.
     */
    public void setLatLng(LatLng latLng) {
        Dlog.e(TAG, "---setLatLng--latitude:" + latLng.latitude + ", longitude:" + latLng.longitude);
        if (latLng.latitude != 0 && latLng.longitude != 0) {
            mLatLng = latLng;
        }
    }

    /**
     * An expired city is cleared both in memory and in KV, so callers get null until setCity runs
     * again.
     */
    public String getCity() {
        if (isCityInValidTime()) {
            return city;
        }
        city = null;
        KV.remove("city").commit();
        return city;
    }

    /**
     * Valid means a nonzero timestamp strictly in the past and less than 300000 ms old. With
     * lastCityTime 1000, a read at 300999 (difference 299999) is valid and a read at 301000 is
     * not. A timestamp in the future counts as expired.
     */
    private boolean isCityInValidTime() {
        //判断最后一次获取City时间是否过期
        long currentTimeMillis = System.currentTimeMillis();
        if (lastCityTime != 0) {
            if ((currentTimeMillis > lastCityTime) && (currentTimeMillis - lastCityTime < 5 * 60 * 1000)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the city with the current time and persists both, which starts a new five-minute
     * window.
     */
    public void setCity(String city) {
        this.city = city;
        this.lastCityTime = System.currentTimeMillis();
        KV.putString("city", city).putLong("lastCityTime", lastCityTime).commit();
    }

    public long getLastCityTime() {
        return lastCityTime;
    }

    /**
     * Changes only the in-memory timestamp; KV keeps the old value, and the next init reads that
     * old value back.
     */
    public void setLastCityTime(long lastCityTime) {
        this.lastCityTime = lastCityTime;
    }

    /**
     * Writes the location as Moshi JSON under KEY_LOCATION, where initData reads it back. Nothing
     * is written when no location is known.
     */
    public void saveMobileInfo() {
        if (mLatLng != null) {
            KV.putString(KEY_LOCATION, getLatLngAdapter().toJson(mLatLng)).commit();
        }
    }

    /**
     * Both save and load use this adapter from the shared Moshi instance, so they agree on the
     * JSON shape.
     */
    private JsonAdapter<LatLng> getLatLngAdapter() {
        return OKHttpClientHelper.getInstance().getMOSHI().adapter(LatLng.class);
    }

    /**
     * A null array leaves the current map untouched. Otherwise the map is rebuilt from scratch,
     * and when two models share a bean, the later one in the array wins.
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

    /**
     * 获取通知权限, 仅限于android8.0以上使用
     * @param context
     * @param pkg
     * @param uid
     * @return
     */
    public static boolean isNotificationEnableV26(Context context, String pkg, int uid) {
        // Reaches the NotificationManager's internal service through reflection and asks it about
        // the given package and uid. Any exception makes the result true, so a failed lookup reads
        // as notifications allowed.
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method getService = nm.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object iNm = getService.invoke(nm);
            Method areNotificationsEnabledForPackage = iNm.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            areNotificationsEnabledForPackage.setAccessible(true);
            return (boolean) areNotificationsEnabledForPackage.invoke(iNm, pkg, uid);

        } catch(Exception e) {
            return true;
        }
    }

    public String getPicRootUrl() {
        return picRootUrl;
    }

    /**
     * Empty and unchanged values are ignored, so KV is written only when the root actually
     * changes.
     */
    public void updatePicRoot(String newRoot) {
        if (!TextUtils.isEmpty(newRoot) && !newRoot.equals(picRootUrl)) {
            this.picRootUrl = newRoot;
            KV.putString("pic_root", picRootUrl).commit();
        }
    }

    /**
     * Joins root and path with one slash, so root R and a.png give R/a.png. Returns null if either
     * part is empty.
     */
    public String getPic(String relative) {
        if (!TextUtils.isEmpty(picRootUrl) && !TextUtils.isEmpty(relative)) {
            return picRootUrl + "/" + relative;
        }
        return null;
    }

    public int getVersionCode() {
        return 545;
    }

    public String getVersionName() {
        return "5.5.7";
    }
}
