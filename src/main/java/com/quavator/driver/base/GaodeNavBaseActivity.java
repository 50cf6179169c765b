/*
 * Base for turn-by-turn navigation screens built on the AMap navigation SDK. onCreate fetches the
 * shared AMapNavi instance, registers this activity as its listener, enables built-in voice and
 * seeds one-point start and end lists. Subclasses must supply mAMapNaviView, and the activity
 * forwards resume, pause and destroy to it. Navigation text from the SDK is queued on the nav
 * channel of BaiduSpeechHelper. Teardown clears pending nav speech, announces the exit when the
 * navi view is visible, stops navigation and destroys the SDK singleton, while most other listener
 * callbacks are empty or only log.
 */
package com.quavator.driver.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.quavator.driver.util.nav.ErrorInfo;
import com.quavator.driver.custom.util.spech.BaiduSpeechHelper;
import com.quavator.util.Dlog;
import com.quavator.util.LetToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GaodeNavBaseActivity extends BaseActivity
        implements AMapNaviViewListener, AMapNaviListener {

    /**
     * Default endpoints. onCreate copies each into sList and eList as a one-element list, so
     * assigning new points after onCreate does not change those lists.
     */
    protected NaviLatLng mEndLatlng = new NaviLatLng(40.084894, 116.603039);
    protected NaviLatLng mStartLatlng = new NaviLatLng(39.825934, 116.342972);
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    /**
     * Not assigned here; it stays null unless a subclass sets it.
     */
    protected List<NaviLatLng> mWayPointList;
    protected AMapNavi mAMapNavi;
    protected AMapNaviView mAMapNaviView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested above, before super.onCreate, because window features
        // must be requested before any content is added.
        super.onCreate(savedInstanceState);

        try {
            // getInstance can throw AMapException. mAMapNavi then stays null, listener
            // registration and settings are skipped, and only the list seeding below still runs.
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
            mAMapNavi.addAMapNaviListener(this);
            //设置是否使用内置语音播报功能，true 代表使用系统内置的播报功能；false 代表使用新增的通过回调接口的语音数据来实现导航语音播报。
            mAMapNavi.setUseInnerVoice(true, false);
            //设置模拟导航速度
            mAMapNavi.setEmulatorNaviSpeed(75);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAMapNaviView is never assigned in this class, so a subclass must set it before
        // onResume, or this call throws.
        mAMapNaviView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaiduSpeechHelper.getInstance(this).clearSpeach(BaiduSpeechHelper.TYPE_NAV);
        // The exit announcement is made only while the navi view is visible. The nav speech queue
        // was already cleared just above, and onExitNavi clears it again before queuing its
        // message.
        if (mAMapNaviView.getVisibility()==View.VISIBLE){
            onExitNavi();
        }
        // Drops any pending recoverRun, so it cannot touch the navi view after the view is
        // destroyed on the next line.
        mHandler.removeCallbacks(recoverRun);
        mAMapNaviView.onDestroy();
        // Null when AMapNavi.getInstance threw in onCreate.
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
        }
        // Runs whether or not getInstance succeeded in onCreate.
        AMapNavi.destroy();

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfo, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }


    @Override
    public void onCalculateRouteFailure(int errorCode) {

        Log.e("dm", "--------------------------------------------");
        // Logs the numeric code together with the text ErrorInfo returns for it. It then shows a
        // toast and calls hideWaiting, so a spinner shown during route calculation does not wait
        // for the 20-second watchdog.
        Log.i("dm", "路线计算失败：错误码=" + errorCode + ",Error Message= " + ErrorInfo.getError(errorCode));
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Dlog.e(TAG, "---onCalculateRouteFailure");
        LetToastUtil.showLongToast(this, "算路计算失败");
        hideWaiting();
    }

    @Override
    public void onInitNaviFailure() {
        Dlog.e(TAG, "---onInitNaviFailure");
    }

    @Override
    public void onInitNaviSuccess() {
    }



    @Override
    public void onStartNavi(int i) {
        Dlog.e(TAG, "---onStartNavi");
    }

    @Override
    public void onTrafficStatusUpdate() {
        Dlog.e(TAG, "---onTrafficStatusUpdate");
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        Dlog.e(TAG, "---onLocationChange--location"+ aMapNaviLocation.getCoord().toString());
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // The typed variant only logs; speech comes from the single-argument variant below.
        Dlog.e(TAG, "---onGetNavigationText--type:"+type+"， text:"+text);
    }

    @Override
    public void onGetNavigationText(String text) {
        Dlog.e(TAG, "---onGetNavigationText--s:"+text);
        // Each line is appended to the TYPE_NAV queue, which onExitNavi and onDestroy clear.
        BaiduSpeechHelper.getInstance(this).addSpeak(BaiduSpeechHelper.TYPE_NAV, text);
    }

    @Override
    public void onEndEmulatorNavi() {
        Dlog.e(TAG, "---onEndEmulatorNavi");
    }

    @Override
    public void onArriveDestination() {
        Dlog.e(TAG, "---onArriveDestination");
    }


    /**
     * Puts the navi view back into its lock mode. The null check lets it run without throwing
     * before a subclass has assigned the view, and onDestroy removes any pending post of it.
     */
    protected Runnable recoverRun = new Runnable() {
        @Override
        public void run() {
            if (mAMapNaviView!=null){
                mAMapNaviView.recoverLockMode();
            }
        }
    };



    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {
        // Only logs. The second message warns against setting a map-loaded listener on the navi
        // view's map, because that would override the SDK's own route drawing.
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");

    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false, so this class does not claim the back click.
        return false;
    }

    @Override
    public void onNaviCancel() {
        // Finishing leads to onDestroy, which runs the full navigation teardown.
        finish();
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onNaviSetting() {

    }

    public void onExitNavi(){
        // Pending guidance is dropped before the exit message is queued on the separate TYPE_STATE
        // channel.
        BaiduSpeechHelper.getInstance(this).clearSpeach(BaiduSpeechHelper.TYPE_NAV);
        BaiduSpeechHelper.getInstance(this).addSpeak(BaiduSpeechHelper.TYPE_STATE, "退出导航");
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }
}
