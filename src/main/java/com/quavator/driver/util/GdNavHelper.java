/*
 * Wraps the AMap SDK for two jobs: opening its driving navigation page between two points, and
 * converting Baidu coordinates to AMap ones. The lazily created instance holds no state.
 */
package com.quavator.driver.util;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;

public class GdNavHelper {
    private static GdNavHelper sGdNavHelper;

    private GdNavHelper() {

    }

    public static GdNavHelper getInstance() {
        if (sGdNavHelper == null) {
            sGdNavHelper = new GdNavHelper();
        }
        return sGdNavHelper;
    }


    public void navPoint(Poi startPoint, Poi endPoint, Context context, INaviInfoCallback aMapNaviViewListener) {
        // 以起终点打开高德驾车导航页面
        AmapNaviParams params = new AmapNaviParams(startPoint, null, endPoint, AmapNaviType.DRIVER, AmapPageType.NAVI);

        // Uses the SDK's built-in voice guidance; the route has no waypoints, since the second
        // argument passed above is null.
        params.setUseInnerVoice(true);
        AmapNaviPage.getInstance().showRouteActivity(context, params, aMapNaviViewListener);
    }


    /**
     * 百度坐标转高德坐标系
     */
    public LatLng coordPointFromBaidu(Context context, LatLng baiduLatLng) {
        // Copies only latitude and longitude into a new point before conversion, and a new
        // converter is created on each call.
        LatLng sourceLatLng = new LatLng(baiduLatLng.latitude,
                baiduLatLng.longitude);
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.BAIDU);

        converter.coord(sourceLatLng);
        return converter.convert();
    }




}
