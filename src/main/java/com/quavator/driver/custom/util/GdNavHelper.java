/*
 * Wraps the AMap navigation and map SDKs behind a lazily created singleton. navPoint opens the
 * SDK's route page for driving navigation between two points with the built-in voice, and
 * coordPointFromBaidu converts a Baidu-system coordinate to the AMap system.
 */
package com.quavator.driver.custom.util;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;

/**
 * 高德导航辅助器
 */
public class GdNavHelper {

    private static GdNavHelper sGdNavHelper;

    private GdNavHelper() {
    }

    /**
     * The instance is created on first call without locking; the helper has no fields, so any
     * instance behaves the same.
     */
    public static GdNavHelper getInstance() {
        if (sGdNavHelper == null) {
            sGdNavHelper = new GdNavHelper();
        }
        return sGdNavHelper;
    }

    /**
     * 以路线启动导航
     * @param startPoi      出发点
     * @param endPoi        终点
     * @param context       自己的Context
     * @param listener      回调接口
     */
    public void navPoint(Poi startPoi, Poi endPoi, Context context, INaviInfoCallback listener) {
        // The second argument is passed as null, and DRIVER mode is requested on the NAVI page
        // type.
        AmapNaviParams params = new AmapNaviParams(startPoi, null, endPoi, AmapNaviType.DRIVER, AmapPageType.NAVI);
        params.setUseInnerVoice(true);
        AmapNaviPage.getInstance().showRouteActivity(context, params, listener);
    }

    /**
     * 转换百度坐标系到高德坐标系
     *
     * @param context   Context
     * @param baidu     求转换的百度坐标
     *
     * @return  高德坐标
     */
    public LatLng coordPointFromBaidu(Context context, LatLng baidu) {
        // The input is copied into a new LatLng, so the caller's object is not handed to the
        // converter. The source type is set with from before coord and convert are called.
        LatLng sourceLatLng = new LatLng(baidu.latitude, baidu.longitude);
        CoordinateConverter converter  = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

}
