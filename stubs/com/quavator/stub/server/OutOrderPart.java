package com.quavator.stub.server;

import com.quavator.fycommon.enums.OrdersStateEnum;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server stand-in part for the journey (multi-order) execute screen (custom RequestFactory.OutOrder):
 * holds the journey's orders as the detail the server sends ({id, journeyId, state, startPoint, ...})
 * and moves one order's state a step at a time, MATCH → COME → READY_GO → ONCAR → ARRIVE. A step
 * from any other state is refused, and so is an arrival while a passenger of the same journey still
 * waits to be picked up (the car carries them all).
 */
public class OutOrderPart implements StubServer.Part {
    public static final String PATH = "/fy-driver/driver/outService/";

    private final Map<Long, Map<String, Object>> orders = new ConcurrentHashMap<>();

    /** Stores an order ("id" and "state" required) and returns it. */
    public Map<String, Object> put(Map<String, Object> order) {
        Map<String, Object> o = new LinkedHashMap<>(order);
        orders.put(((Number) o.get("id")).longValue(), o);
        return o;
    }

    public Map<String, Object> order(long id) {
        return orders.get(id);
    }

    public int state(long id) {
        return ((Number) orders.get(id).get("state")).intValue();
    }

    @Override
    public void register(StubServer server) {
        server.route(PATH + "getOrderDetail", req -> {
            Map<String, Object> o = orders.get(orderId(req));
            return o == null ? StubServer.fail("订单不存在") : StubServer.ok(o);
        });
        server.route(PATH + "takePassenger", req -> step(req, OrdersStateEnum.MATCH, OrdersStateEnum.COME));
        server.route(PATH + "readyGo", req -> {
            Object r = step(req, OrdersStateEnum.COME, OrdersStateEnum.READY_GO);
            if (((Map<?, ?>) r).get("status").equals(0)) {
                orders.get(orderId(req)).put("adjust", Integer.parseInt(req.param("adjust")));
            }
            return r;
        });
        server.route(PATH + "depart", req -> step(req, OrdersStateEnum.READY_GO, OrdersStateEnum.ONCAR));
        server.route(PATH + "arrive", req -> {
            Map<String, Object> o = orders.get(orderId(req));
            for (Map<String, Object> other : orders.values()) {
                int s = ((Number) other.get("state")).intValue();
                if (o != null && other != o && String.valueOf(other.get("journeyId")).equals(String.valueOf(o.get("journeyId")))
                        && (s == OrdersStateEnum.MATCH.getValue() || s == OrdersStateEnum.COME.getValue() || s == OrdersStateEnum.READY_GO.getValue())) {
                    return StubServer.fail("行程内还有乘客未上车，无法送达");
                }
            }
            return step(req, OrdersStateEnum.ONCAR, OrdersStateEnum.ARRIVE);
        });
    }

    private synchronized Object step(StubServer.Request req, OrdersStateEnum from, OrdersStateEnum to) {
        Map<String, Object> o = orders.get(orderId(req));
        if (o == null) return StubServer.fail("订单不存在");
        int state = ((Number) o.get("state")).intValue();
        if (state != from.getValue()) {
            return StubServer.fail("订单当前状态为" + OrdersStateEnum.instanceOf(state).getDriverValueName() + "，无法操作");
        }
        o.put("state", to.getValue());
        return StubServer.ok(o);
    }

    private static long orderId(StubServer.Request req) {
        String id = req.param("orderId");
        return id == null ? -1 : Long.parseLong(id);
    }
}
