// Stand-in for the Baidu Location SDK's LocationClient. There is no positioning engine: the fixes
// come from feed(...) (a test) or from the system property "baidu.location" = "lat,lng" (the start
// command), and every started client reports each fix to its listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final List<LocationClient> started = new CopyOnWriteArrayList<>();
    private static BDLocation last;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    /**
     * The option is only kept: its scanSpan never makes this client report on a timer, unlike the
     * SDK, which locates again every scanSpan milliseconds once that is 1000 or more.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started.contains(this)) started.add(this);
        BDLocation fix = last != null ? last : fromProperty();
        if (fix != null) deliver(fix);
    }

    public void stop() {
        started.remove(this);
    }

    public boolean isStarted() {
        return started.contains(this);
    }

    /** A new fix: every started client reports it. */
    public static void feed(double latitude, double longitude) {
        BDLocation l = new BDLocation();
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        last = l;
        for (LocationClient c : started) c.deliver(l);
    }

    private void deliver(final BDLocation fix) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started.contains(this)) return;
            for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(copy(fix));
        });
    }

    private static BDLocation copy(BDLocation f) {
        BDLocation l = new BDLocation();
        l.setLocType(f.getLocType());
        l.setLatitude(f.getLatitude());
        l.setLongitude(f.getLongitude());
        return l;
    }

    private static BDLocation fromProperty() {
        String p = System.getProperty("baidu.location");
        if (p == null || !p.contains(",")) return null;
        BDLocation l = new BDLocation();
        l.setLatitude(Double.parseDouble(p.split(",")[0].trim()));
        l.setLongitude(Double.parseDouble(p.split(",")[1].trim()));
        return l;
    }
}
