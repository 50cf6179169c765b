/*
 * Draws one drive path as a single polyline plus markers, and keeps every map object it adds so
 * removeFromMap can take them all off again. addToMap builds linePoints from the start point,
 * every point of every step's polyline in order, and then the end point. zoomToSpan fits the
 * camera to those points, so before addToMap has run it frames only the start and end. The two
 * setters matter only when called before addToMap, since they are read while drawing.
 */
package com.quavator.driver.custom.util.amap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.quavator.driver.custom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: draws a drive path on the map as one line, with markers at the start, the end, the
 * pass-by points and (when shown) the start of each step; zoomToSpan fits the camera to it.
 */
public class DrivingRouteOverlay {

    /** 畅通 / 默认路线颜色 */
    private static final int COLOR_SMOOTH = Color.parseColor("#1DB954");
    private static final int COLOR_DEFAULT = Color.parseColor("#537EDC");

    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPointList;
    /**
     * removeFromMap removes exactly the objects in these lists and then empties them, so a second
     * call does nothing.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /**
     * Kept after drawing so zoomToSpan can frame the whole route, and cleared at the start of each
     * addToMap.
     */
    private final List<LatLng> linePoints = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;
    private float routeWidth = 18f;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mContext = context;
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPointList = throughPointList;
    }

    /** 是否显示节点图标 */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /** 是否用颜色展示交通拥堵情况 */
    public void setIsColorfulline(boolean colorful) {
        isColorfulline = colorful;
    }

    public void addToMap() {
        // Without steps nothing is drawn, not even the start and end markers.
        if (mAMap == null || drivePath == null || drivePath.getSteps() == null) {
            return;
        }
        // Only linePoints is cleared here, so calling addToMap again without removeFromMap adds a
        // second set of markers and lines.
        linePoints.clear();
        linePoints.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            // With node icons on, each step with a non-empty polyline gets a centered default
            // marker at its first point.
            if (nodeIconVisible && step.getPolyline() != null && !step.getPolyline().isEmpty()) {
                markers.add(mAMap.addMarker(new MarkerOptions()
                        .position(toLatLng(step.getPolyline().get(0)))
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.defaultMarker())));
            }
            if (step.getPolyline() != null) {
                for (LatLonPoint p : step.getPolyline()) {
                    linePoints.add(toLatLng(p));
                }
            }
        }
        // The start and end points bracket the step points even when the path's own first and last
        // points differ from them.
        linePoints.add(endPoint);
        // The whole route is drawn in one color: COLOR_SMOOTH when colorful is on, otherwise
        // COLOR_DEFAULT.
        polylines.add(mAMap.addPolyline(new PolylineOptions()
                .addAll(linePoints)
                .width(routeWidth)
                .color(isColorfulline ? COLOR_SMOOTH : COLOR_DEFAULT)));
        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_get_up))));
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_get_off))));
        if (throughPointList != null) {
            for (LatLonPoint p : throughPointList) {
                markers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(p)).title("途经点")
                        .icon(BitmapDescriptorFactory.defaultMarker())));
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }

    /** 移动镜头到当前路线的范围 */
    public void zoomToSpan() {
        // A null start or end point, which toLatLng produces from a null LatLonPoint, stops the
        // zoom before the bounds builder sees it.
        if (mAMap == null || startPoint == null || endPoint == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng p : linePoints) {
            builder.include(p);
        }
        // The 100 is the padding in pixels around the bounds.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        // Converts the route service's point type to the map type and passes null through.
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
