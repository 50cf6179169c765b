/*
 * Shows a driver's current orders on an AMap map as pickup and drop-off markers, draws a driving
 * route through them, and lets the driver switch the camera between showing everything and
 * focusing on the next leg. setArguments supplies the order list. onViewCreated and
 * onHiddenChanged then run addMarkersAndPoints, which places the markers, rebuilds the point lists
 * kept in fields and starts an asynchronous drive route search. onDriveRouteSearched clears the
 * map, redraws the markers and overlays the first returned path. The camera switch only reuses the
 * stored point lists and overlay, so clicking it moves the camera without starting a new search.
 */
package com.quavator.driver.fragment;

import android.location.Location;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.quavator.driver.R;
import com.quavator.driver.base.BaseFragment;
import com.quavator.driver.manager.JourneyManager;
import com.quavator.driver.manager.MobileInfoManager;
import com.quavator.driver.model.OrderMapModel;
import com.quavator.driver.model.OrderModel;
import com.quavator.util.Dlog;
import com.quavator.driver.util.amap.AmapStyleHelper;
import com.quavator.driver.custom.util.amap.overlay.DrivingRouteOverlay;
import com.quavator.driver.custom.view.IconTextView;
import com.quavator.fycommon.enums.OrdersStateEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description : 订单地图选择器
 */
public class OrdersMapSelectorFragment extends BaseFragment implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.switch_cameras)
    IconTextView mSwitchCameras;
    Unbinder unbinder;

    private AMap mAmap;

    /**
     * Links each pickup or drop-off marker added in addMarkers to the order it belongs to.
     */
    private Map<Marker, OrderModel> orderModelMap = new ArrayMap<>();

    /**
     * Returning false leaves the click unconsumed, so the map's own default marker handling still
     * runs after the log call.
     */
    private AMap.OnMarkerClickListener markClickListener = new AMap.OnMarkerClickListener() {
        // marker 对象被点击时回调的接口
        // 返回 true 则表示接口已响应事件，否则返回false
        @Override
        public boolean onMarkerClick(Marker marker) {
            Dlog.e(TAG, "---onMarkerClick");
            return false;
        }
    };

    /**
     * Holds the car position followed by the pickup points of orders heading to pickup.
     * setRoutePoints rebuilds it on each pass, together with the two lists below.
     */
    private List<LatLng> startRoutePoints = new ArrayList<>();
    /**
     * Holds the route search input: the start list, or just the car position when there are no
     * pickups, followed by the sorted drop-off points.
     */
    private List<LatLng> allRoutePoints = new ArrayList<>();
    /**
     * Holds the drop-off points of unfinished orders.
     */
    private List<LatLng> endPoints = new ArrayList<>();

    /**
     * Starts false, so the first camera placement focuses on the next leg.
     */
    private boolean cameraShowAll;//摄模式，全局显示，还是聚焦模式
    private RouteSearch routeSearch;
    /**
     * 外调系统定位小蓝点，自定义车的位置
     */
    private LatLng mPoint;
    private LatLng routeSP;
    private LatLng routeEP;
    private DrivingRouteOverlay drivingRouteOverlay;
    /**
     * 路线规划的途经点
     */
    private List<LatLonPoint> passedPoints;
    /**
     * 当前动车的状态
     */
    private int lineState;

    private DriveRouteResult mDriveRouteResult;

    /**
     * Set in setArguments. Orders with a negative mile value have already been removed.
     */
    private ArrayList<OrderMapModel> orderMapList;

    public static OrdersMapSelectorFragment newInstance() {
        return new OrdersMapSelectorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mapView.onCreate must receive the saved state before the map is used. The other MapView
        // lifecycle calls are forwarded from onHiddenChanged and onDestroyView.
        View view = inflater.inflate(R.layout.fragment_orders_select_map_v, null);
        unbinder = ButterKnife.bind(this, view);
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, clicks are detached and the map is paused. When it is shown
        // again, settings are reapplied, every overlay is cleared and the markers, points and
        // route are rebuilt, which starts a fresh route search.
        if (hidden) {
            mAmap.removeOnMarkerClickListener(markClickListener);
            mapView.onPause();
        } else {
            mapView.onResume();
            initMap();
            mAmap.setOnMarkerClickListener(markClickListener);
            mAmap.clear();
            addMarkersAndPoints();
        }
    }

    /**
     * 添加订单图标、算路的点和规划路线
     */
    private void addMarkersAndPoints() {
        // 在地图上添加订单模型
        addMarkers();

        // 添加算路的点
        setRoutePoints();

        // 根据点添加规划路线
        setPlanLineByPoints();
    }

    /**
     * args must carry the order list under "orderMapList".
     */
    @Override
    public void setArguments(Bundle args) {
        // 处理数据
        super.setArguments(args);
        // 处理订单
        orderMapList = (ArrayList<OrderMapModel>) args.getSerializable("orderMapList");
        // Iterator.remove deletes entries during the loop without a
        // ConcurrentModificationException. For example, miles 3.2, -1 and 0 keep the 3.2 and 0
        // orders.
        for (Iterator<OrderMapModel> iterator = orderMapList.iterator(); iterator.hasNext(); ) {
            OrderMapModel orderMap = iterator.next();
            if (orderMap.getMile() < 0) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置地图默认样式
        initMap();
        // 普通地图
        mAmap.setMapType(AMap.MAP_TYPE_NORMAL);

        mPoint = MobileInfoManager.getInstance().getLatLng();
        // Both coordinates must be positive before the camera centres on the car. Otherwise the
        // camera only zooms to level 16 at its current centre.
        if (mPoint != null && mPoint.latitude > 0d && mPoint.longitude > 0d) {
            moveToLocation(mPoint);
        } else {
            // 放大到16级
            mAmap.animateCamera(CameraUpdateFactory.zoomTo(16));
        }
        mAmap.setOnMarkerClickListener(markClickListener);
        // Posting defers the first build until after layout, so mapView.getWidth(), which
        // changeMapCamera uses as padding, is set.
        mapView.post(new Runnable() {
            @Override
            public void run() {
                addMarkersAndPoints();
            }
        });
    }

    /**
     * Runs on every show. The AMap instance is fetched only once, but the style, location and UI
     * settings are reapplied each time.
     */
    private void initMap() {
        if (mAmap == null)
            mAmap = mapView.getMap();

        // 自定义定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location refreshes every 2 seconds.
        myLocationStyle.interval(2 * 1000);
        myLocationStyle.myLocationType(5);
        mAmap.setMyLocationStyle(myLocationStyle);
        mAmap.setMyLocationEnabled(true);

        // 初始化离线加载文件
        AmapStyleHelper styleHelper = AmapStyleHelper.getInstance(getContext().getApplicationContext());
        // The custom style is applied only when the offline style files are present.
        if (styleHelper.checkOfflineResources()) {
            mAmap.setCustomMapStyle(
                    new CustomMapStyleOptions()
                            .setEnable(true)
                            .setStyleId("YOUR_AMAP_STYLE_ID")
                            .setStyleDataPath(styleHelper.getBASE_FILENAME())
                            .setStyleExtraPath(styleHelper.getEXTRA_FILENAME())
            );
        }

        // While the fragment is visible, each location fix updates both mPoint and the shared
        // MobileInfoManager location, which later route passes read.
        mAmap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 当前界面隐藏的时候，不要走这个方法
                if (location != null && !isHidden()) {
                    mPoint = new LatLng(location.getLatitude(), location.getLongitude());
                    MobileInfoManager.getInstance().setLatLng(mPoint);
                }
            }
        });

        UiSettings uiSettings = mAmap.getUiSettings();
        // 设置放大、缩小按钮
        uiSettings.setZoomControlsEnabled(false);
        //显示指南针
        uiSettings.setCompassEnabled(false);
        //标尺
        uiSettings.setScaleControlsEnabled(true);

        // 设置地图中心点
        LatLng latLng = MobileInfoManager.getInstance().getLatLng();
        // Only the longitude is tested here. A known position recentres the map at zoom 16.
        if (latLng != null && latLng.longitude > 0) {
            mPoint = latLng;
            //第二个参数为地图显示比例，数字越大比例越大
            mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    private void moveToLocation(LatLng latLng) {
        // A null location leaves the camera where it is.
        if (latLng != null) {
            //第二个参数为地图显示比例，数字越大比例越大
            mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    private void searchRoutePlan(LatLng startPoint, LatLng endPoint) {
        try {
            // One RouteSearch is created lazily and reused, with this fragment as its listener.
            if (routeSearch == null) {
                routeSearch = new RouteSearch(getContext());
                routeSearch.setRouteSearchListener(this);
            }

            LatLonPoint startLatLonPoint = new LatLonPoint(startPoint.latitude, startPoint.longitude);
            LatLonPoint endLatLonPoint = new LatLonPoint(endPoint.latitude, endPoint.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLonPoint, endLatLonPoint);
            // passedPoints must already be set by setPlanLineByPoints, since it becomes the
            // waypoint list. The other arguments are drive mode 0, no avoid areas and an empty
            // avoid-road name.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo
                    , 0
                    , passedPoints, null, "");
            // 异步搜索
            routeSearch.calculateDriveRouteAsyn(query);
        } catch (AMapException e) {
            // If creating the search fails, the error is printed and no route is drawn.
            e.printStackTrace();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
        // 公交，不做处理
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // 1000 is the AMap success code. Failed or empty results leave the current map untouched,
        // and so does a result that comes after the view is destroyed.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null && getView() != null) {
            // A success code with an empty path list is ignored as well.
            if (result.getPaths().size() > 0) {

                drivingRouteOverlay = null;

                // Clearing removes the old route and every marker, so the markers must be added
                // again before the new overlay.
                mAmap.clear();

                addMarkers();

                mDriveRouteResult = result;

                // Only the first path is drawn. If it is null, the map keeps only the markers.
                final DrivePath drivePath = mDriveRouteResult.getPaths()
                        .get(0);
                if (drivePath == null) {
                    return;
                }

                drivingRouteOverlay = new DrivingRouteOverlay(
                        getContext(), mAmap, drivePath,
                        mDriveRouteResult.getStartPos(),
                        mDriveRouteResult.getTargetPos(), null);

                // 隐藏、显示起点节点标示图标
                drivingRouteOverlay.setNodeIconVisibility(false);
                // 开启交通拥堵
                drivingRouteOverlay.setIsColorfulline(true);
                //移除原来已经存在的路线覆盖物
                drivingRouteOverlay.removeFromMap();
                // removeFromMap runs before addToMap, so the overlay adds its lines only once.
                drivingRouteOverlay.addToMap();
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    /**
     * 添加订单图标
     */
    private void addMarkers() {
        // lineState is refreshed only here. setRoutePoints and onViewClicked read it afterwards,
        // so addMarkers must run first.
        lineState = JourneyManager.getInstance().getState();

        BitmapDescriptor defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_get_off);
        BitmapDescriptor getUpIcon1 = BitmapDescriptorFactory.fromResource(R.drawable.get_up_1);
        BitmapDescriptor getOffIcon1 = BitmapDescriptorFactory.fromResource(R.drawable.get_off_1);
        BitmapDescriptor getUpIcon2 = BitmapDescriptorFactory.fromResource(R.drawable.get_up_2);
        BitmapDescriptor getOffIcon2 = BitmapDescriptorFactory.fromResource(R.drawable.get_off_2);
        BitmapDescriptor getUpIcon3 = BitmapDescriptorFactory.fromResource(R.drawable.get_up_3);
        BitmapDescriptor getOffIcon3 = BitmapDescriptorFactory.fromResource(R.drawable.get_off_3);
        BitmapDescriptor getUpIcon4 = BitmapDescriptorFactory.fromResource(R.drawable.get_up_4);
        BitmapDescriptor getOffIcon4 = BitmapDescriptorFactory.fromResource(R.drawable.get_off_4);
        BitmapDescriptor getUpIcon5 = BitmapDescriptorFactory.fromResource(R.drawable.get_up_5);
        BitmapDescriptor getOffIcon5 = BitmapDescriptorFactory.fromResource(R.drawable.get_off_5);
        BitmapDescriptor getUpIcon6 = BitmapDescriptorFactory.fromResource(R.drawable.get_up_6);
        BitmapDescriptor getOffIcon6 = BitmapDescriptorFactory.fromResource(R.drawable.get_off_6);

        // 下车图标，跨订单沿用上一次的取值
        BitmapDescriptor currentEndIcon = defaultIcon;
        MarkerOptions markerOptions;

        // The list index picks the numbered icon. A pickup marker is shown only for orders in
        // MATCH or COME state, and index 0 or any index above 5 falls back to icon 1. For example,
        // j = 7 gives getUpIcon1.
        for (int j = 0; j < orderMapList.size(); j++) {
            final OrderModel orderMap = orderMapList.get(j);
            int state = orderMap.getState();
            if (state == OrdersStateEnum.MATCH.getValue() || state == OrdersStateEnum.COME.getValue()) {
                LatLng startPoint = new LatLng(orderMap.getStartLat(), orderMap.getStartLng());
                BitmapDescriptor iconUp = null;
                switch (j) {
                    case 1:
                        iconUp = getUpIcon2;
                        break;
                    case 2:
                        iconUp = getUpIcon3;
                        break;
                    case 3:
                        iconUp = getUpIcon4;
                        break;
                    case 4:
                        iconUp = getUpIcon5;
                        break;
                    case 5:
                        iconUp = getUpIcon6;
                        break;
                    default:
                        iconUp = getUpIcon1;
                        break;
                }
                markerOptions = new MarkerOptions()
                        .position(startPoint)
                        .icon(iconUp)
                        .zIndex(j + 10);
                Marker startMarker = mAmap.addMarker(markerOptions);
                orderModelMap.put(startMarker, orderMap);
            }
            if (!orderMap.isFinished()) {
                LatLng endPoint = new LatLng(orderMap.getEndLat(), orderMap.getEndLng());

                // Numbered drop-off icons are used only in STATE_END. Otherwise every drop-off
                // uses defaultIcon. In STATE_END, indexes above 5 reuse the last icon assigned,
                // for example getOffIcon6 when order 5 was unfinished.
                if (lineState == JourneyManager.STATE_END) {
                    switch (j) {
                        case 0:
                            currentEndIcon = getOffIcon1;
                            break;
                        case 1:
                            currentEndIcon = getOffIcon2;
                            break;
                        case 2:
                            currentEndIcon = getOffIcon3;
                            break;
                        case 3:
                            currentEndIcon = getOffIcon4;
                            break;
                        case 4:
                            currentEndIcon = getOffIcon5;
                            break;
                        case 5:
                            currentEndIcon = getOffIcon6;
                            break;
                        default:
                            break;
                    }
                }
                markerOptions = new MarkerOptions()
                        .position(endPoint)
                        .icon(currentEndIcon)
                        .zIndex(j + 10);
                Marker endMarker = mAmap.addMarker(markerOptions);
                orderModelMap.put(endMarker, orderMap);
            }
        }
    }

    /**
     * Needs lineState from addMarkers, and mPoint as the car position.
     */
    private void setRoutePoints() {
        startRoutePoints.clear();
        allRoutePoints.clear();
        endPoints.clear();

        for (int j = 0; j < orderMapList.size(); j++) {
            OrderModel orderMap = orderMapList.get(j);

            if (orderMap.isToStart()) {
                // 出发点的点
                LatLng startPoint = new LatLng(orderMap.getStartLat(), orderMap.getStartLng());
                // The car position is inserted at the front only once, and only when at least one
                // order heads to pickup. The contains check relies on LatLng equality.
                if (mPoint != null && !startRoutePoints.contains(mPoint)) {
                    startRoutePoints.add(0, mPoint);
                }
                startRoutePoints.add(startPoint);
            }

            if (!orderMap.isFinished()) {
                LatLng endPoint = new LatLng(orderMap.getEndLat(), orderMap.getEndLng());
                endPoints.add(endPoint);
            }
        }

        // 对结束点进行排序
        if (lineState != JourneyManager.STATE_END) {
            // 对数据进行排序
            Collections.sort(endPoints, new Comparator<LatLng>() {
                @Override
                public int compare(LatLng o1, LatLng o2) {
                    double distance1 = AMapUtils.calculateLineDistance(mPoint, o1);
                    double distance2 = AMapUtils.calculateLineDistance(mPoint, o2);
                    if (distance1 < distance2) {
                        return -1;
                    } else if (distance1 > distance2) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        // Without pickups, the route starts from the car position, or from the first drop-off when
        // the position is unknown.
        if (startRoutePoints.size() > 0) {
            allRoutePoints.addAll(startRoutePoints);
        } else {
            // 车的定位点
            if (mPoint != null)
                allRoutePoints.add(mPoint);
        }
        allRoutePoints.addAll(endPoints);

        // 改变地图摄像头
        if (cameraShowAll) {
            changeMapCamera(allRoutePoints);
        } else if (startRoutePoints.size() > 0) {
            changeMapCamera(startRoutePoints);
        } else if (endPoints.size() > 0) {
            changeMapCamera(endPoints);
        }
    }

    /**
     * 根据给予的点集合，添加动车的路线
     */
    private void setPlanLineByPoints() {
        // A route needs at least two points. For example, car, A, B, C gives start car, end C and
        // waypoints A and B. With exactly two points, passedPoints becomes null and the query has
        // no waypoints.
        if (allRoutePoints.size() > 1) {
            routeSP = allRoutePoints.get(0);
            routeEP = allRoutePoints.get(allRoutePoints.size() - 1);

            if (allRoutePoints.size() > 2) {
                // 经过点
                passedPoints = new ArrayList<>();
                for (int j = 1; j < allRoutePoints.size() - 1; j++) {
                    LatLng llp = allRoutePoints.get(j);
                    LatLonPoint point = new LatLonPoint(llp.latitude, llp.longitude);
                    passedPoints.add(point);
                }
            } else {
                passedPoints = null;
            }
            // 规划路线
            searchRoutePlan(routeSP, routeEP);
        }
    }

    /**
     * 改变地图总的模式，看全部还是，看聚焦
     */
    private void changeMapCamera(List<LatLng> boundsPoints) {
        // The padding is a fifth of the map width, so a 1080 px wide map leaves 216 px around the
        // bounds.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < boundsPoints.size(); i++) {
            builder.include(boundsPoints.get(i));
        }
        mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
                mapView.getWidth() / 5));
    }

    @OnClick(R.id.switch_cameras)
    public void onViewClicked() {
        // 点击切换摄像头
        /**
         * 注意：点击切换的时候，不要每个都做一次路线规划
         */
        if (!cameraShowAll) {
            // 全局显示
            if (drivingRouteOverlay != null) {
                drivingRouteOverlay.zoomToSpan();
            } else {
                changeMapCamera(allRoutePoints);
            }
            cameraShowAll = true;
            mSwitchCameras.setText(getString(R.string.icon_global_scale));
        } else {
            // 聚焦显示
            cameraShowAll = false;
            mSwitchCameras.setText(getString(R.string.icon_route_line));

            // Focusing outside STATE_END prefers the pickup leg, then the car position, then all
            // points. In STATE_END it frames the drop-offs.
            if (lineState != JourneyManager.STATE_END) {
                if (startRoutePoints.size() > 0) {
                    changeMapCamera(startRoutePoints);
                } else if (mPoint != null && mPoint.latitude > 0d && mPoint.longitude > 0d) {
                    moveToLocation(mPoint);
                } else {
                    changeMapCamera(allRoutePoints);
                }
            } else {
                // 如果是送客过程中
                changeMapCamera(endPoints);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            // The map is destroyed before unbind nulls mapView. unbinder comes from onCreateView,
            // so it must have run first.
            mapView.onDestroy();
        }
        unbinder.unbind();
    }
}
