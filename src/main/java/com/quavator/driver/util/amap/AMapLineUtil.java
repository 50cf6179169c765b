/*
 * Static helpers around the AMap SDK. They cover a blocking driving-route query and its distance,
 * conversion between the map's LatLng and the route search's LatLonPoint, and conversion from
 * Baidu coordinates. Small text helpers build HTML snippets and readable distance, duration and
 * date strings.
 */
package com.quavator.driver.util.amap;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.util.GdNavHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AMapLineUtil {
    
    /**
     * Hex colour strings meant as the color argument of colorFont.
     */
    public static final String HtmlGray = "#808080";
    public static final String HtmlBlack = "#000000";

    /**
     * 计算规划路径 (汽车)
     */
    public static DrivePath calculatePath(FromAndTo fromAndTo , List<LatLonPoint> passedByPoints) {
        DriveRouteResult driveRouteResult = null;
        try {
            RouteSearch routeSearch = new RouteSearch(MyApp.mApp);
            // 驾车策略 0：默认
            DriveRouteQuery query = new DriveRouteQuery(fromAndTo, 0, passedByPoints, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
            driveRouteResult = routeSearch.calculateDriveRoute(query);

        } catch (AMapException e) {
            e.printStackTrace();
        }

        if (driveRouteResult != null && driveRouteResult.getPaths().size() > 0) {
            DrivePath drivePath = driveRouteResult.getPaths().get(0);
            if (drivePath != null) {
                return drivePath;
            }

        }
        return null;
    }

    /**
     * 计算规划路径的距离 (汽车)
     */
    public static double calculatePathDistance(FromAndTo fromAndTo) {
        DrivePath drivePath = calculatePath(fromAndTo, null);
        if (drivePath == null) {
            return 0;
        } else {
            return drivePath.getDistance();
        }
    }

    //百度经纬度转高德经纬度
    public static LatLng getGDLatLngFromBaidu(Context context, double lat, double lng){
        return GdNavHelper.getInstance().coordPointFromBaidu(context, new LatLng(lat, lng));
    }

    /**
     * 验证输入框
     */
    public static String checkEditText(EditText edt) {
        if (edt != null && edt.getText() != null
                && !edt.getText().toString().trim().equals("")) {
            return edt.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * Newlines become <br /> before parsing because Html.fromHtml treats raw newlines as plain
     * whitespace. A null input returns null.
     */
    public static Spanned stringToSpan(String value) {
        if(value == null) {
            return null;
        }
        value = value.replace("\n", "<br />");
        return Html.fromHtml(value);
    }

    /**
     * The value is not escaped and the attribute is unquoted. For example, colorFont("5",
     * HtmlGray) gives <font color=#808080>5</font>.
     */
    public static String colorFont(String value, String color) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<font color=").append(color).append(">")
                .append(value).append("</font>");
        return buffer.toString();
    }

    public static String makeHtmlNewLine() {
        return "<br />";
    }

    public static String makeHtmlSpace(int number) {
        // &nbsp; is used because HTML collapses runs of plain spaces; zero or a negative number
        // gives "".
        final String HtmlSpace = "&nbsp;";
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < number; i++) {
            result.append(HtmlSpace);
        }
        return result.toString();
    }

    /**
     * True for null, empty or whitespace-only strings.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }

    /**
     * Examples: 3661 gives 1小时1分钟 with the leftover second dropped. Exactly 3600 fails the > test
     * and gives 60分钟. 59 gives 59秒.
     */
    public static String getFriendlyTime(long second) {
        if (second > 3600) {
            long hour = second / 3600;
            long miniate = (second % 3600) / 60;
            return hour + "小时" + miniate + "分钟";
        }
        if (second >= 60) {
            long miniate = second / 60;
            return miniate + "分钟";
        }
        return second + "秒";
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);

    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Builds a new list of the same length and order, converting each point with convertToLatLng.
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
        for (LatLonPoint latlonpoint : shapes) {
            lineShapes.add(AMapLineUtil.convertToLatLng(latlonpoint));
        }
        return lineShapes;
    }

    /**
     * Below 500 the raw float is printed, so 120 gives 120.0米. From 500 up it is shown in
     * kilometres with one decimal, so 1234 gives 1.2公里.
     */
    public static String getDistanceFmt(float distance){
        String formatDistance;

        if (distance < 500) {
            formatDistance = distance + "米";
        } else {
            DecimalFormat format = new DecimalFormat("0.0");
            formatDistance = format.format(distance/1000)+"公里";
        }
        return formatDistance;
    }

    /**
     * Formats epoch milliseconds in the device's default time zone, using a new formatter on each
     * call.
     */
    public static String convertToTime(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        return f.format(new Date(time));
    }
}
