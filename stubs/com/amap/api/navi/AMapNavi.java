package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's navigation engine (com.amap.api.navi.AMapNavi). A listener added gets
 * onInitNaviSuccess; calculateDriveRoute computes a route through the given points (great-circle
 * legs, time at a set speed) and answers the listeners on the main thread with
 * onCalculateRouteSuccess(int[]) or onCalculateRouteFailure(code); startNavi runs nothing real,
 * it only records that navigation is on.
 */
public class AMapNavi {
    /** Error codes as AMap numbers them: start, end and way point errors. */
    public static final int ERROR_START = 3, ERROR_END = 6, ERROR_WAY_POINT = 21;
    private static final double SPEED = 30 / 3.6;
    private static AMapNavi sInstance;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapNaviOnlineCarHailingType carHailingType = AMapNaviOnlineCarHailingType.NONE;
    private AMapNaviPath naviPath;
    private int strategy = -1;
    private int naviType;
    private int routeId;

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) throw new AMapException("context is null");
        if (sInstance == null) sInstance = new AMapNavi();
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.stopNavi();
            sInstance.listeners.clear();
        }
        sInstance = null;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Both flags are ignored here, unlike AMap's engine, which uses them to turn its built-in
     * voice broadcast on or off.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
    }

    public void setEmulatorNaviSpeed(int speed) {
    }

    public void setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType type) {
        carHailingType = type;
    }

    public AMapNaviOnlineCarHailingType getAMapNaviOnlineCarHailingType() {
        return carHailingType;
    }

    /** AMap's drive strategy number for the chosen preferences (highway-first yields to any avoid). */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (prioritiseHighway && !avoidHighway && !avoidCost) return congestion ? 20 : 19;
        int i = (congestion ? 1 : 0) + (avoidHighway ? 2 : 0) + (avoidCost ? 4 : 0);
        return multipleRoute ? new int[]{10, 12, 13, 15, 14, 17, 16, 18}[i] : new int[]{0, 4, 6, 15, 1, 8, 7, 9}[i];
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        this.strategy = strategy;
        final int error = from == null || from.isEmpty() || !valid(from.get(0)) ? ERROR_START
                : to == null || to.isEmpty() || !valid(to.get(0)) ? ERROR_END
                : wayPoints != null && !allValid(wayPoints) ? ERROR_WAY_POINT : 0;
        if (error == 0) {
            List<NaviLatLng> points = new ArrayList<>();
            points.add(from.get(0));
            if (wayPoints != null) points.addAll(wayPoints);
            points.add(to.get(0));
            double length = 0;
            for (int i = 1; i < points.size(); i++) {
                length += AMapUtils.calculateLineDistance(latLng(points.get(i - 1)), latLng(points.get(i)));
            }
            naviPath = new AMapNaviPath(points, (int) Math.round(length), (int) Math.round(length / SPEED));
        }
        final int[] ids = {++routeId};
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    if (error == 0) l.onCalculateRouteSuccess(ids);
                    else l.onCalculateRouteFailure(error);
                }
            }
        });
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    /** The strategy of the last route request. */
    public int getStrategy() {
        return strategy;
    }

    public boolean startNavi(int type) {
        if (naviPath == null) return false;
        naviType = type;
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(type);
        return true;
    }

    /** The type navigation runs in, 0 when it is stopped. */
    public int getNaviType() {
        return naviType;
    }

    public void stopNavi() {
        naviType = 0;
    }

    private static boolean allValid(List<NaviLatLng> points) {
        for (NaviLatLng p : points) if (!valid(p)) return false;
        return true;
    }

    private static boolean valid(NaviLatLng p) {
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180
                && !(p.getLatitude() == 0 && p.getLongitude() == 0);
    }

    private static LatLng latLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
