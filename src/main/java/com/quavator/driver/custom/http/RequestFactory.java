/*
 * Every order step is a JSON POST. Its URL is the configured base URL, the fixed segment driver/,
 * the service of the order kind and the step name, joined with no separator added before driver/,
 * so the base URL must end in a slash. Each OrderSection binds one service name, so the four order
 * kinds share the same step methods and differ only in that path segment.
 */
package com.quavator.driver.custom.http;

import com.quavator.driver.custom.config.EnvironmentAppConfig;
import com.squareup.moshi.Types;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 请求工厂: builds the requests to the app's server, a JSON POST per call on
 * {@code <baseUrl>driver/<service>/<method>}.
 */
public class RequestFactory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    static Request post(String service, String method, Map<String, Object> params) {
        String url = EnvironmentAppConfig.getInstance().baseUrl + "driver/" + service + "/" + method;
        String body = OKHttpClientHelper.getInstance().getMOSHI()
                .<Map<String, Object>>adapter(Types.newParameterizedType(Map.class, String.class, Object.class)).toJson(params);
        return new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
    }

    static Map<String, Object> orderParams(long orderId) {
        // A linked map, so the JSON keys keep insertion order with orderId first; callers may add
        // more keys to the returned map before posting.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("orderId", orderId);
        return params;
    }

    /**
     * 城内订单
     */
    public static final OrderSection InsideOrder = new OrderSection("insideService");

    /**
     * 机场订单
     */
    public static final OrderSection AirportOrder = new OrderSection("airportService");

    /**
     * 接送机订单
     */
    public static final OrderSection TransferOrder = new OrderSection("transferService");

    /**
     * 城际行程订单 (driver 行程执行页 OutOrderExecuteActivity)
     */
    public static final OrderSection OutOrder = new OrderSection("outService");

    /**
     * 一类订单的执行请求: 各类订单走同样的步骤, 各在自己的 service 上
     */
    public static class OrderSection {
        private final String SERVICE;

        OrderSection(String service) {
            SERVICE = service;
        }

        /** 订单详情 */
        public Request getDOrderDetail(long orderId) {
            return post(SERVICE, "getOrderDetail", orderParams(orderId));
        }

        /** 接乘客 (已安排司机 → 司机来接) */
        public Request postTakePassenger(long orderId) {
            return post(SERVICE, "takePassenger", orderParams(orderId));
        }

        /**
         * 到达上车点 (司机来接 → 等待乘客上车)
         *
         * @param adjust 0: 距上车点200米内; 1: 距离较远, 司机确认已到达
         */
        public Request postReadyGo(int adjust, long orderId) {
            Map<String, Object> params = orderParams(orderId);
            params.put("adjust", adjust);
            return post(SERVICE, "readyGo", params);
        }

        /** 乘客已上车 (等待乘客上车 → 乘客已上车) */
        public Request postDepart(long orderId) {
            return post(SERVICE, "depart", orderParams(orderId));
        }

        /** 到达目的地 (乘客已上车 → 已到达) */
        public Request postArrive(long orderId) {
            return post(SERVICE, "arrive", orderParams(orderId));
        }

        /** 订单当前状态 */
        public Request getOrderState(long orderId) {
            return post(SERVICE, "getOrderState", orderParams(orderId));
        }
    }
}
