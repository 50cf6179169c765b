/*
 * Shows the user's position and a list of orders on a map, and offers protected helpers for
 * reverse geocoding, track upload and turn-by-turn navigation. Location fixes arrive in listener,
 * are smoothed by Algorithm, and are posted to locHander, which places or moves the own marker and
 * stores the position in the static mpoint. initMap must run after datas is set, because both the
 * zoom and the order markers depend on it; initMap also starts location updates. Results go back
 * through cback.onResponse: addresses under R.id.bmapView, and selected orders under R.id.pos
 * tagged "s" or "e". initNavi must succeed before routeplanToNavi, which plans a route starting at
 * mpoint.
 */
package com.quavator.bdmap;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.quavator.driver.enums.OrdersStateEnum;
import com.quavator.fycommon.base.SuperActivity;
import com.quavator.service.LocationService;
import com.quavator.service.Utils;
import com.quavator.util.BNEventHandler;
import com.quavator.util.LetToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BdmapLocActivity extends SuperActivity{
	public static String CITYS;
	/**
	 * Latest accepted position. It is static, so every instance of this activity shares it, and it
	 * stays null until locHander handles the first fix.
	 */
	public static LatLng mpoint;
	public static final String ROUTE_PLAN_NODE = "routePlanNode";
	public static final String bdak = "YOUR_BAIDU_AK";
	private static LocationService locService;
	protected static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.ACCESS_FINE_LOCATION};
	private static final String[] authComArr = {Manifest.permission.READ_PHONE_STATE};
    protected static final int authBaseRequestCode = 1;
    private static final int authComRequestCode = 2;

	protected static final String APP_FOLDER_NAME = "fycx";
	/**
	 * Map centre for the start view in changeMaker. initMap sets it from the first start marker;
	 * otherwise the first own fix sets it when orders exist.
	 */
	protected LatLng spoint;
	public String[] starts,ends;
	public String latelyOrders;
	/**
	 * Map centre for the end view in changeMaker. initMap sets it from the first end marker;
	 * otherwise the first own fix sets it when orders exist.
	 */
	protected LatLng epoint;
	/**
	 * Orders shown on the map. A marker's index in marks equals its order's index here, which
	 * clicked relies on.
	 */
	protected JSONArray datas = null;
	long traceServiceId = 142298;
	private MapView mMapView = null;
	/**
	 * Recent fixes for Algorithm. The oldest entry is dropped once there are more than five, so
	 * the list holds at most six.
	 */
	private LinkedList<LocationEntity> locationList = new LinkedList<LocationEntity>();
	private BaiduMap mBaiduMap;
	private Marker marker;
	/**
	 * marks has one entry per order in datas, with null for orders that get no marker.
	 * startMarkers and endMarkers hold the same marker objects, split by kind.
	 */
	private List<Marker> startMarkers = new ArrayList<>(),endMarkers = new ArrayList<>(), marks = new ArrayList<>();
	BDAbstractLocationListener listener = new BDAbstractLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					// Only fixes of the network type or of type 66 are used. Any other fix is
					// dropped and never enters the history.
					if (null != location && (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == 66)) {
						Message locMsg = locHander.obtainMessage();
						Bundle locData;
						locData = Algorithm(location);
						if (locData != null) {
							locData.putParcelable("loc", location);
							locMsg.setData(locData);
							locHander.sendMessage(locMsg);
						}
					}
				}
			};
	/**
	 * Runs on the thread that built the activity. It applies each accepted fix to the own marker
	 * and to mpoint.
	 */
	private Handler locHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try{
				BDLocation location = msg.getData().getParcelable("loc");
			msg.getData().getInt("iscalculate");
			if (location != null) {
				// After single() has been called, updates stop once this fix is handled, so only
				// one position is taken.
				if(singleFlag){
					locService.unregisterListener(listener); // 注销掉监听
					locService.stop(); // 停止定位服务
				}
				mpoint = new LatLng(location.getLatitude(), location.getLongitude());
				BitmapDescriptor	bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_current);
				// The first fix creates the own marker, and later fixes only move it. So the
				// camera move and the address lookup below happen only once.
				if(marker!=null){
					marker.setPosition(mpoint);
				}else{
					// add marker overlay
					OverlayOptions option = new MarkerOptions().position(mpoint).icon(bitmap).zIndex(0);
					marker = (Marker) (mBaiduMap.addOverlay(option));
					// With orders present, the view opens on the start point and the own marker is
					// hidden, as in changeMaker(0). An unset spoint or epoint falls back to the
					// own position.
					if (datas != null && datas.length() >= 1) {
							if(spoint==null){
								spoint = marker.getPosition();
							}
						if(epoint==null){
							epoint = marker.getPosition();
						}
						mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(spoint));
						marker.setVisible(false);
					} else {
						mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mpoint));
					}
					decodePoint(mpoint);
				}
			}
			}catch(Exception ex){
				ex.printStackTrace();
			}

		}
	};
	/**
	 * Set by single(). locHander reads it to stop updates after a fix.
	 */
	private boolean singleFlag = false;

	/**
	 * Installed only by relocate(). When a pan or zoom ends, the own marker moves to the map
	 * centre and that point is geocoded. A later fix in locHander moves the marker back to mpoint.
	 */
	private BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {

		}

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {

		}

		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			if(marker!=null){
				marker.setPosition(mapStatus.target);
				decodePoint(mapStatus.target);
			}

		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialised here, before initMap can look up a MapView.
		SDKInitializer.initialize(getApplicationContext());
	}

	/**
	 * A stored fix and the wall-clock time in milliseconds when it was stored.
	 */
	static class LocationEntity {
		long time;
		BDLocation location;
	}

	/**
	 * Always returns a bundle. The first two fixes are stored unchanged with iscalculate 0. After
	 * that, each stored fix gives a weighted speed against the new fix, and the total decides
	 * whether to smooth it.
	 */
	private Bundle Algorithm(BDLocation location) {
		Bundle locData = new Bundle();
		if (locationList.isEmpty() || locationList.size() < 2) {
			LocationEntity temp = new LocationEntity();
			temp.location = location;
			temp.time = System.currentTimeMillis();
			locData.putInt("iscalculate", 0);
			locationList.add(temp);
		} else {
			// Dropping the oldest entry here keeps the loop to at most five entries, so
			// Utils.EARTH_WEIGHT needs at least five values.
			if (locationList.size() > 5)
				locationList.removeFirst();
			double score = 0;
			for (int i = 0; i < locationList.size(); ++i) {
				LatLng lastPoint = new LatLng(locationList.get(i).location.getLatitude(), locationList.get(i).location.getLongitude());
				LatLng curPoint = new LatLng(location.getLatitude(), location.getLongitude());
				double distance = DistanceUtil.getDistance(lastPoint, curPoint);
				double curSpeed = distance / (System.currentTimeMillis() - locationList.get(i).time) / 1000;
				score += curSpeed * Utils.EARTH_WEIGHT[i];
			}
			// A score in this band replaces the new fix with the midpoint of it and the last
			// stored fix. For example, latitudes 30.000 and 30.002 give 30.001. The changed
			// location is what gets stored and sent on.
			if (score > 0.00000999 && score < 0.00005) { // 经验值,开发者可根据业务自行调整，也可以不使用这种算法
				location.setLongitude((locationList.get(locationList.size() - 1).location.getLongitude() + location.getLongitude()) / 2);
				location.setLatitude((locationList.get(locationList.size() - 1).location.getLatitude() + location.getLatitude()) / 2);
				locData.putInt("iscalculate", 1);
			} else {
				locData.putInt("iscalculate", 0);
			}
			LocationEntity newLocation = new LocationEntity();
			newLocation.location = location;
			newLocation.time = System.currentTimeMillis();
			locationList.add(newLocation);
		}

		return locData;

	}
	/** Opens a link in the browser. */
	protected void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Shows the soft keyboard when it is hidden, hides it when it shows. */
	protected void keyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Makes location one-shot: locHander stops the service after the next accepted fix.
	 */
	protected  void single(){
		singleFlag = true;
	}
	/**
	 * Lets the user move the own marker by panning the map. mBaiduMap must exist, so initMap must
	 * have run.
	 */
	protected void relocate(){
		mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
	}

	/**
	 * Starts track upload for the entity named loginId. It gathers a fix every 10 seconds and
	 * uploads in packs every 30 seconds. The callbacks only log their status.
	 */
	protected void openTrace(String loginId) {
		mTraceClient = new LBSTraceClient(getApplicationContext());
		mTraceClient.setOnTraceListener(new OnTraceListener() {

			// 绑定服务回调接口
			@Override
			public void onBindServiceCallback(int status, String message) {
				System.out.println("onBindServiceCallback:" + status + ":" + message);
			}

			// 开启服务回调接口
			@Override
			public void onStartTraceCallback(int status, String message) {
				System.out.println("onStartTraceCallback:" + status + ":" + message);
			}

			// 停止服务回调接口
			@Override
			public void onStopTraceCallback(int status, String message) {
				System.out.println("onStopTraceCallback:" + status + ":" + message);
			}

			// 开启采集回调接口
			@Override
			public void onStartGatherCallback(int status, String message) {
				System.out.println("onStartGatherCallback:" + status + ":" + message);
			}

			// 停止采集回调接口
			@Override
			public void onStopGatherCallback(int status, String message) {
				System.out.println("onStopGatherCallback:" + status + ":" + message);
			}

			// 推送回调接口
			@Override
			public void onPushCallback(byte messageType, PushMessage message) {
				System.out.println("onPushCallback:" + messageType + ":" + message.getMessage());
			}

			@Override
			public void onInitBOSCallback(int status, String message) {
				System.out.println("onInitBOSCallback:" + status + ":" + message);
			}
		});

		// 定位周期(单位:秒)
		int gatherInterval = 10;

		// 打包回传周期(单位:秒)
		int packInterval = 30;

		// 设置定位和打包周期
		mTraceClient.setInterval(gatherInterval, packInterval);

		// entity标识
		String entityName = loginId;

		// 轨迹服务ID
		long serviceId = traceServiceId;

		// 是否需要对象存储服务
		boolean isProcessed = false;

		// mTrace is kept because onDestroy needs the same trace to stop it. Gathering starts after
		// the trace and is stopped before it.
		mTrace = new Trace(serviceId, entityName, isProcessed);
		// 开启轨迹服务
		mTraceClient.startTrace(mTrace, null);

		// 开启采集(定位)服务
		mTraceClient.startGather(null);
	}
	private LBSTraceClient mTraceClient;
	private Trace mTrace;
	
	/**
	 * Installs the marker click handler. The own marker shows a toast, and an order marker reports
	 * its order through cback.
	 */
	protected void clicked() {
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker marker) {
				// Hidden markers pass the click on by returning false.
				if(!marker.isVisible()){
					return false;
				}
				if(marker == BdmapLocActivity.this.marker){
					LetToastUtil.showToast(BdmapLocActivity.this, "您在这儿");
				}else {
					// With no orders, the click is still consumed and nothing happens.
					if(datas!=null&&datas.length()>0) {
						int inx = marks.indexOf(marker);
						JSONObject data;
						// A marker not in marks is passed on.
						if(inx<0){
							return false;
						}
						if(inx<datas.length()) {
							data = datas.optJSONObject(inx);
							inx = startMarkers.indexOf(marker);
							// inx is reused here. A marker found in startMarkers reports "s", and
							// any other order marker reports "e".
							cback.onResponse(R.id.pos,data.toString(),inx>-1? "s":"e");
						}
					}
				}
					// Returning true consumes the click.
					return true;
			}
		});
	}
	/**
	 * Switches the map between three views. 0 shows start markers, centres on spoint and hides the
	 * own marker. 1 shows all markers and centres on mpoint. 2 shows end markers, centres on
	 * epoint and hides the own marker.
	 */
	protected void changeMaker(int inx){

		// Any value outside 0 to 2 changes nothing.
		if(inx>2||inx<0){
			return;
		}
		if(inx<2){
			for(Marker mk : startMarkers){
				if(!mk.isVisible()){
					mk.setVisible(true);
				}

			}

		}else{
			for(Marker mk : startMarkers){
				if(mk.isVisible()){
					mk.setVisible(false);
				}

			}

		}
		if(inx>0){
			for(Marker mk : endMarkers){
				if(!mk.isVisible()){
					mk.setVisible(true);
				}

			}

		}else{
			for(Marker mk : endMarkers){
				if(mk.isVisible()){
					mk.setVisible(false);
				}

			}

		}
			// With no own marker yet, only marker visibility changes and the camera stays put.
			if(marker!=null){
				if(inx==0){
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(spoint));
					if(marker.isVisible()){
						marker.setVisible(false);
					}
				}else if(inx==1){
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mpoint));
					if(!marker.isVisible()){
						marker.setVisible(true);
					}
				}else{
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(epoint));
					if(marker.isVisible()){
						marker.setVisible(false);
					}
				}
			}


	}

	protected void decodePoint(double lat,double lng){
		decodePoint(new LatLng(lat,lng));
	}
	/**
	 * Needs the own marker, so it only works after the first fix.
	 */
	protected void decodePoint(){
		decodePoint(marker.getPosition());
	}
	/**
	 * Looks up the address of point asynchronously and reports it through cback under
	 * R.id.bmapView. A new GeoCoder is made for each call.
	 */
	protected void decodePoint(final LatLng point){
		GeoCoder geoCoder = GeoCoder.newInstance();
		ReverseGeoCodeOption op = new ReverseGeoCodeOption();
		op.location(point);
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
				// A null result, or a result without address detail, is dropped, so cback gets
				// nothing for that lookup.
				if(reverseGeoCodeResult!=null) {
					String addr = reverseGeoCodeResult.getAddress();
					ReverseGeoCodeResult.AddressComponent addrs = reverseGeoCodeResult.getAddressDetail();
					if(addrs!=null) {
						// Arguments are district plus street, then the full address, then
						// longitude before latitude as strings, then city. For lat 31.2 and lng
						// 121.5, "121.5" comes before "31.2".
						cback.onResponse(R.id.bmapView, addrs.district + addrs.street, addr, point.longitude+"",point.latitude+"", addrs.city);

					}
				}
			}
		});
		geoCoder.reverseGeoCode(op);
	}
	/**
	 * Binds the MapView, starts location updates and places one marker per order in datas.
	 */
	protected void initMap(int bmapViewId) {
		mMapView = (MapView) findViewById(bmapViewId);
		mBaiduMap = mMapView.getMap();
		// 设置地图模式
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Zoom 12 when there are orders to show, and 15 for the own position alone.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(datas!=null&&datas.length()>=1?12:15));
		// locService is static, so it is created once and shared by later instances.
		if (locService == null)
			locService = new LocationService(getApplicationContext());
		mVibrator = (Vibrator) getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
		// -----------location config ------------

		LocationClientOption mOption = locService.getDefaultLocationClientOption();
		mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		// bd09ll matches the BD09LL coordinate type of the route nodes in routeplanToNavi.
		mOption.setCoorType("bd09ll");
		locService.setLocationOption(mOption);

		// 注册监听
		locService.registerListener(listener);
		// Updates run until onDestroy, or until the first fix after single().
		locService.start();

		if (datas != null && datas.length() > 0) {
			int len = datas.length();
			for (int i = 0; i < len; i++) {
				JSONObject json = datas.optJSONObject(i);
				int state = json.optInt("state");
				// State 2102 adds a start marker from slat/slng. State 2103 adds a hidden end
				// marker from elat/elng. Other states add no marker and hold a null place in marks,
				// so that a marker's place in marks is its order's index in datas. A zIndex of
				// i + 10 keeps order markers above the own marker at 0.
				if (state == OrdersStateEnum.MATCH.getValue()) {

					LatLng point = new LatLng(json.optDouble("slat"), json.optDouble("slng"));
					BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
					OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(i + 10);
					marks.add((Marker) (mBaiduMap.addOverlay(option)));
					startMarkers.add(marks.get(marks.size()-1));
				} else if (state == OrdersStateEnum.ONCAR.getValue()) {

					LatLng point = new LatLng(json.optDouble("elat"), json.optDouble("elng"));
					BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
					OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(i + 10);
					marks.add((Marker) (mBaiduMap.addOverlay(option)));
					endMarkers.add(marks.get(marks.size()-1));
					marks.get(marks.size()-1).setVisible(false);
				} else {
					marks.add(null);
				}
			}
			// The first start marker sets spoint, and its order is reported at once as "s".
			if(startMarkers.size()>0){
				spoint = startMarkers.get(0).getPosition();
				cback.onResponse(R.id.pos,datas.optJSONObject(marks.indexOf(startMarkers.get(0))).toString(),"s");
			}
			// The first end marker sets epoint. Its order is reported only when there is no start
			// marker.
			if(endMarkers.size()>0){
				epoint = endMarkers.get(0).getPosition();
				if(startMarkers.size()<1){
					// For states ONCAR, MATCH, other: marks is end, start, null. spoint comes from
					// order 1 and is reported, and epoint comes from order 0.
					cback.onResponse(R.id.pos,datas.optJSONObject(marks.indexOf(endMarkers.get(0))).toString(),"e");
				}
			}
		}

	

	}

	public Vibrator mVibrator;

	@Override
	protected void onDestroy() {
		// 释放内存资源
		if (mMapView != null) {
			// A non-null mMapView means initMap ran, so the listener was registered and can be
			// removed here.
			locService.unregisterListener(listener);
			locService.stop();
			mMapView.onDestroy();
		}
		// Set only by openTrace. Gathering is stopped before the trace.
		if(mTraceClient!=null){
			mTraceClient.stopGather(null);
			mTraceClient.stopTrace(mTrace, null);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// activity 恢复时调用地图逻辑
		super.onResume();
		// MapView lifecycle calls are forwarded only after initMap has bound the view.
		if (mMapView != null)
			mMapView.onResume();
	}

	@Override
	protected void onPause() {
		// activity 暂停时调用地图逻辑
		super.onPause();
		if (mMapView != null)
			mMapView.onPause();
	}

	// ////百度导航

	protected boolean hasInitSuccess = false;

	protected String mSDCardPath = null;

	protected String authinfo = null;

	private boolean hasRequestComAuth = false;
	/**
	 * Returns null when external storage is not mounted, which makes initDirs fail.
	 */
	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * 内部TTS播报状态回传handler
	 */
	private Handler ttsHandler = new Handler() {
		// Ignores every message.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				default:
					break;
			}
		}
	};

	/**
	 * 内部TTS播报状态回调接口
	 */
	private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

		@Override
		public void playEnd() {
			LetToastUtil.showToast(BdmapLocActivity.this, "TTSPlayStateListener : TTS play end");
		}

		@Override
		public void playStart() {
			LetToastUtil.showToast(BdmapLocActivity.this, "TTSPlayStateListener : TTS play start");
		}
	};

	// 创建导航所需的SD卡目录
	private boolean initDirs() {
		// The APP_FOLDER_NAME folder under external storage is handed to the navigation engine in
		// initNavi.
		mSDCardPath = getSdcardDir();
		if (mSDCardPath == null) {
			return false;
		}
		File f = new File(mSDCardPath, APP_FOLDER_NAME);
		if (!f.exists()) {
			try {
				f.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * True only when every permission in authBaseArr is granted.
	 */
	private boolean hasBasePhoneAuth() {
		PackageManager pm = this.getPackageManager();
		for (String auth : authBaseArr) {
			if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Runs only from initSuccess. It applies the display and voice settings and passes the id
	 * stored in mTts.
	 */
	private void initSetting(){
		BNaviSettingManager.setShowTotalRoadConditionBar(1);
		BNaviSettingManager.setVoiceMode(1);
		BNaviSettingManager.setRealRoadCondition(1);
		BNaviSettingManager.setIsAutoQuitWhenArrived(true);
		Bundle bundle = new Bundle();
		bundle.putString("tts_app_id", mTts);
		BNaviSettingManager.setNaviSdkParam(bundle);
	}
	private String mTts;

	/**
	 * Stores tts for initSetting, then starts the navigation engine. It returns early without
	 * external storage.
	 */
	protected void initNavi(String tts) {
		mTts=tts;
		if (!initDirs()) {
			return;
		}
		// On API 23 and above without the base permissions, it only requests them. The engine is
		// not started here, so initNavi must be called again after they are granted.
		if (Build.VERSION.SDK_INT >= 23 && !hasBasePhoneAuth()) {
			this.requestPermissions(authBaseArr, authBaseRequestCode);
			return ;
		}
		BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
			@Override
			public void onAuthResult(int status, String msg) {
				// Status 0 clears authinfo, and any other status keeps a message to show.
				if (0 == status) {
					authinfo = null;
				} else {
					authinfo = "key校验失败, " + msg;
				}
				// The toast is posted through runOnUiThread.
				BdmapLocActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (authinfo != null) {
							LetToastUtil.showToast(BdmapLocActivity.this, authinfo);
						}

					}
				});

			}

			public void initSuccess() {
				System.out.println("百度导航引擎初始化成功");
				// Gates routeplanToNavi.
				hasInitSuccess = true;
				initSetting();
			}

			public void initStart() {
				System.out.println("百度导航引擎初始化开始");
			}

			public void initFailed() {
				LetToastUtil.showToast(BdmapLocActivity.this, "百度导航引擎初始化失败");
			}

		}, ttsCallback, ttsHandler, ttsPlayStateListener);

	}

	/**
	 * True only when every permission in authComArr is granted.
	 */
	private boolean hasCompletePhoneAuth() {
		PackageManager pm = this.getPackageManager();
		for (String auth : authComArr) {
			if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Plans a route from mpoint to the given point and opens navigation. mpoint must hold a fix
	 * first.
	 */
	protected void routeplanToNavi(double lng, double lat, String title) {
		if(!hasInitSuccess){
			LetToastUtil.showToast(BdmapLocActivity.this, "还未初始化!");
		}else{
		// 实际使用注意申请好权限
		if (Build.VERSION.SDK_INT >= 23 && !hasCompletePhoneAuth()) {
			// The first call only requests the permission and returns. Later calls show a toast
			// and still go on to plan the route.
			if (!hasRequestComAuth) {
				hasRequestComAuth = true;
				this.requestPermissions(authComArr, authComRequestCode);
				return;
			} else {
				Toast.makeText(this, "没有完备的权限!", Toast.LENGTH_SHORT).show();
			}
		}
		
		// Both nodes use BD09LL, the same type as the bd09ll fixes.
		BNRoutePlanNode sNode = new BNRoutePlanNode(mpoint.longitude, mpoint.latitude, "我的位置", null, BNRoutePlanNode.CoordinateType.BD09LL);
		BNRoutePlanNode eNode = new BNRoutePlanNode(lng, lat, title, null, BNRoutePlanNode.CoordinateType.BD09LL);

		if (sNode != null && eNode != null) {
			List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
			list.add(sNode);
			list.add(eNode);
			// The listener gets the start node so it can pass it to the navigation screen.
			BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new FycxRoutePlanListener(sNode),eventListerner);
		}
		}
	}
	BNOuterTTSPlayerCallback ttsCallback = null;
	/**
	 * 导航事件回调接口
	 */
	BaiduNaviManager.NavEventListener eventListerner = new BaiduNaviManager.NavEventListener() {

		@Override
		public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
			BNEventHandler.getInstance().handleNaviEvent(what, arg1, arg2, bundle);
		}
	};
	/**
	 * Static, so one value suppresses the navigation screen for every instance.
	 */
	public static boolean flag = false;

	/**
	 * Receives the route plan result. On success it opens BdmapNavActivity with the start node
	 * stored under ROUTE_PLAN_NODE.
	 */
	public class FycxRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

		private BNRoutePlanNode mBNRoutePlanNode = null;

		public FycxRoutePlanListener(BNRoutePlanNode node) {
			mBNRoutePlanNode = node;
		}

		@Override
		public void onJumpToNavigator() {
			// While flag is true, no navigation screen is started.
			if(!flag) {
				Intent intent = new Intent(BdmapLocActivity.this, BdmapNavActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}

		@Override
		public void onRoutePlanFailed() {
			LetToastUtil.showToast(BdmapLocActivity.this, "算路失败");
		}
	}
	
}
