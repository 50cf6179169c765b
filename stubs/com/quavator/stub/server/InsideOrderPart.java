package com.quavator.stub.server;

import com.quavator.fycommon.enums.OrdersStateEnum;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server stand-in part for the in-city order execute screen (custom RequestFactory.InsideOrder):
 * holds orders as the detail the server sends ({id, state, startPoint, ...}) and moves their state
 * one step at a time, MATCH → COME → READY_GO → ONCAR → ARRIVE; a step from any other state is
 * refused with a failed holder and a message.
 */
public class InsideOrderPart implements StubServer.Part {
    public static final String PATH = "/fy-driver/driver/insideService/";

    protected final Map<Long, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private final String path;

    public InsideOrderPart() {
        this(PATH);
    }

    /** The same orders and steps on another order kind's service path. */
    protected InsideOrderPart(String path) {
        this.path = path;
    }

    /** Stores an order (its detail fields; "id" and "state" required) and returns it. */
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
        server.route(path + "getOrderDetail", req -> {
            Map<String, Object> o = orders.get(orderId(req));
            return o == null ? StubServer.fail("订单不存在") : StubServer.ok(o);
        });
        server.route(path + "getOrderState", req -> {
            Map<String, Object> o = orders.get(orderId(req));
            if (o == null) return StubServer.fail("订单不存在");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", o.get("id"));
            r.put("state", o.get("state"));
            return StubServer.ok(r);
        });
        server.route(path + "takePassenger", req -> step(req, OrdersStateEnum.MATCH, OrdersStateEnum.COME));
        server.route(path + "readyGo", req -> {
            Object r = step(req, OrdersStateEnum.COME, OrdersStateEnum.READY_GO);
            if (orders.containsKey(orderId(req)) && ((Map<?, ?>) r).get("status").equals(0)) {
                orders.get(orderId(req)).put("adjust", Integer.parseInt(req.param("adjust")));
            }
            return r;
        });
        server.route(path + "depart", req -> step(req, OrdersStateEnum.READY_GO, OrdersStateEnum.ONCAR));
        server.route(path + "arrive", req -> step(req, OrdersStateEnum.ONCAR, OrdersStateEnum.ARRIVE));
    }

    protected synchronized Object step(StubServer.Request req, OrdersStateEnum from, OrdersStateEnum to) {
        Map<String, Object> o = orders.get(orderId(req));
        if (o == null) return StubServer.fail("订单不存在");
        int state = ((Number) o.get("state")).intValue();
        if (state != from.getValue()) {
            return StubServer.fail("订单当前状态为" + OrdersStateEnum.instanceOf(state).getDriverValueName() + "，无法操作");
        }
        o.put("state", to.getValue());
        return StubServer.ok(o);
    }

    protected static long orderId(StubServer.Request req) {
        String id = req.param("orderId");
        return id == null ? -1 : Long.parseLong(id);
    }
}
