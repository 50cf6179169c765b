/*
 * Builds Baidu Maps web-service URLs for place search, driving route and driving distance matrix,
 * and hands each one, with the caller's what code and callback, to AsynNetUtils.get; these request
 * methods return nothing. getAddresss separately turns a place-search JSON reply into a list of
 * maps. The request methods and the parser share no state.
 */
package com.quavator.util;

import com.quavator.fycommon.base.SuperActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 检索地址
 */
public class SearchAddress {

    /***
     * 根据字符串获取地址
     * @param city
     * @param addr
     * @param ak
     * @param what
     * @param cback
     */
    public static void getByText(String city, String addr, String ak, int what, SuperActivity.MyCallback cback) {
        try {
            // Java always supports UTF-8, so this catch is not expected to run; encoding keeps
            // spaces and Chinese text from breaking the query string.
            city = URLEncoder.encode(city, "UTF-8");
            addr = URLEncoder.encode(addr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "http://api.map.baidu.com/place/v2/search?query=" + addr +
                "&region=" + city +
                "&output=json" +
                "&ak=" + ak;
        AsynNetUtils.get(what, url, cback);
    }

    /**
     * 获取路线
     * @param ak
     * @param what
     * @param cback
     */
    public static void getRoute(String origin, String destination, String ak, int what, SuperActivity.MyCallback cback) {
        try {
            // Only origin is encoded; destination goes into the URL as given, so it must already
            // be query-safe.
            origin = URLEncoder.encode(origin, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "http://api.map.baidu.com/direction/v2/driving?" +
                "origin=" + origin +
                "&destination=" + destination +
                "&ak=" + ak;
        AsynNetUtils.get(what, url, cback);
    }

    /**
     * 获取距离
     * @param ak
     * @param what
     * @param cback
     */
    public static void getRoutes(String origin, String destination, String ak, int what, SuperActivity.MyCallback cback) {
        try {
            origin = URLEncoder.encode(origin, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Same encoding rule as getRoute: destination is inserted verbatim.
        String url = "http://api.map.baidu.com/routematrix/v2/driving?" +
                "origins=" + origin +
                "&destinations=" + destination +
                "&ak=" + ak;
        AsynNetUtils.get(what, url, cback);
    }

    /**
     * Returns an empty list when status is nonzero or parsing throws, since every exception is
     * caught and printed.
     */
    public static List<Map<String, Object>> getAddresss(String jsonStr){
        List<Map<String, Object>> listMap = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonStr);
            if(json.optInt("status") == 0){
                JSONArray ja = json.optJSONArray("results");
                // A status-0 reply without results makes ja null; the exception is caught below.
                int len = ja.length();
                for(int i = 0; i < len; i++){
                    JSONObject temp = ja.optJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", temp.opt("name"));
                    // The fallback is evaluated every time, so a non-String name makes the cast
                    // throw and ends parsing.
                    map.put("address", temp.optString("address", (String) map.get("name")));
                    map.put("detail", temp.optString("detail", ""));
                    map.put("uid", temp.opt("uid"));
                    temp = temp.optJSONObject("location");
                    // If StringUtils.isEmpty reports the location empty, the built map is dropped;
                    // two results with one lacking location yield one map.
                    if(StringUtils.isEmpty(temp)) continue;
                    // lat and lng are stored as the raw values opt returns, not converted.
                    map.put("lat", temp.opt("lat"));
                    map.put("lng", temp.opt("lng"));
                    listMap.add(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listMap;
    }


}
