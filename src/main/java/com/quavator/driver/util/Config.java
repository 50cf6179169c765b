/*
 * Static holder for the session values and every endpoint address, plus two lenient readers of
 * server replies. The session fields are mutable statics shared by all callers, and all start null
 * except download. Each endpoint constant is FY plus a path, joined once when the class loads, so
 * changing FY moves every endpoint.
 */
package com.quavator.driver.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The old app's session (token, driver id, car state, update link) and its server addresses.
 */
public class Config {
    public static final String FY = "http://driver.example:80/fy-driver/driver/";

    public static String token;
    public static String driverid;
    /** "1" while the driver takes orders. */
    public static String carstate;
    /** The update link: replaced by the server's web URL list after login. */
    public static String download = "http://driver.example:80/fy-driver/download/driver.apk";

    public static final String getVersionUrl = FY + "baseService/getVersion";
    public static final String checkToken = FY + "baseService/checkToken";
    public static final String sendCheckUrl = FY + "baseService/sendCheckCode";
    public static final String sendLoginUrl = FY + "baseService/login";
    public static final String exitUrl = FY + "baseService/exit";
    public static final String operatorLoginUrl = FY + "baseService/operatorLogin";
    public static final String operatorLogoutUrl = FY + "baseService/operatorLogout";
    public static final String historyOrdersUrl = FY + "historyService/getHistoryOrders";
    public static final String getMyAddOrdersUrl = FY + "addOrdersService/getMyAddOrders";
    public static final String getLineUrl = FY + "addOrdersService/getLines";
    public static final String getLinePrice = FY + "addOrdersService/getLinePrice";
    public static final String addOutSideOrdersUrl = FY + "addOrdersService/addOutSideOrders";

    /** The reply's status (0 is success), -1 when the reply is no JSON object. */
    public static int parseJsonCode(String json) {
        try {
            // optInt gives -1 when status is missing. It converts a numeric string, so a reply of
            // {"status":"0"} still yields 0.
            return new JSONObject(json).optInt("status", -1);
        } catch (Exception e) {
            return -1;
        }
    }

    /** The reply's result array, empty when there is none. */
    public static JSONArray parseJsonResultArray(String json) {
        try {
            JSONArray arr = new JSONObject(json).optJSONArray("result");
            // optJSONArray returns null when result is missing or is not an array. Both cases
            // become a fresh empty array, so callers can loop without a null check.
            return arr != null ? arr : new JSONArray();
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
