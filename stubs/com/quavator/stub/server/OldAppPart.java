/*
 * Keeps drivers, check codes, tokens, orders and recharges in memory; a login token maps to a
 * driver id, which is also that driver's index plus one in drivers. Orders move from RESERVE to
 * MATCH on rob, then to ONCAR, ARRIVE and PAY one step at a time.
 */
package com.quavator.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.quavator.stub.server.StubServer.fail;
import static com.quavator.stub.server.StubServer.ok;

/**
 * The old native app's server (http://driver.example:80/fy-driver/driver/...): drivers log in by
 * phone and a code it sends, take orders from the rob pool and carry them through on car, arrive
 * and cash receipt; history, recharges and their orders are read from the same orders.
 */
public class OldAppPart implements StubServer.Part {
    static final String FY = "/fy-driver/driver/";
    public static final int RESERVE = 2101, MATCH = 2102, ONCAR = 2103, ARRIVE = 2104, PAY = 2105;

    public static class Driver {
        public int id;
        public String telephone, name;
        public int carState;
    }

    public static class Order {
        public int id, ordersType = 2002, empNumber = 1, state = RESERVE;
        public long goDate = System.currentTimeMillis();
        public String startPoint, endPoint, stateStr, requirement = "", mobilePhone;
        public double payMoney, driverMoney, speedMoney, roadMoney, stopMoney, otherMoney;
        public Double startLat, startLng, endLat, endLng;
        public Integer driverId, rechargeId;
    }

    public static class Recharge {
        public int id, state = 1, driverId, payType = 1;
        public String payTypeStr = "支付宝";
        public long rechargeDate = System.currentTimeMillis();
        public double rechargeMoney;
    }

    public String lastVersion = "1.0", forceVersion = "0.1";
    public final List<Driver> drivers = new ArrayList<>();
    public final Map<String, String> codes = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Recharge> recharges = new ArrayList<>();
    public final List<Map<String, Object>> news = new ArrayList<>();
    public final List<Map<String, Object>> webUrls = new ArrayList<>();
    private final Random random = new Random();

    public Driver addDriver(String telephone, String name) {
        Driver d = new Driver();
        d.id = drivers.size() + 1;
        d.telephone = telephone;
        d.name = name;
        drivers.add(d);
        return d;
    }

    public Order addOrder(String start, String end, double payMoney) {
        Order o = new Order();
        o.id = orders.size() + 1;
        o.startPoint = start;
        o.endPoint = end;
        o.payMoney = payMoney;
        orders.add(o);
        return o;
    }

    /** A recharge paying the commission of the given orders. */
    public Recharge addRecharge(int driverId, Order... paid) {
        Recharge r = new Recharge();
        r.id = recharges.size() + 1;
        r.driverId = driverId;
        for (Order o : paid) o.rechargeId = r.id;
        recharges.add(r);
        return r;
    }

    public Order order(int id) {
        return orders.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    @Override
    public void register(StubServer s) {
        s.route(FY + "baseService/getVersion", r -> ok(map("lastVersion", lastVersion, "forceVersion", forceVersion)));
        s.route(FY + "baseService/getNews", r -> ok(news));
        s.route(FY + "baseService/getWebUrl", r -> ok(webUrls));
        s.route(FY + "baseService/sendCheckCode", r -> {
            String phone = r.param("mobilePhone");
            if (byPhone(phone) == null) return fail("该手机号未注册");
            // In this stub the code is never sent to the phone; it is only stored in codes, where
            // a test has to read it.
            codes.put(phone, String.format("%04d", random.nextInt(10000)));
            return ok(map("mobilePhone", phone));
        });
        s.route(FY + "baseService/login", r -> {
            String phone = r.param("telephone");
            String code = codes.get(phone);
            if (code == null || !code.equals(r.param("checkCode"))) return fail("验证码错误");
            codes.remove(phone);
            Driver d = byPhone(phone);
            String token = UUID.randomUUID().toString();
            tokens.put(token, d.id);
            return ok(map("token", token, "driver", d));
        });
        s.route(FY + "baseService/checkToken", r -> {
            Driver d = driver(r);
            return d == null ? fail("登录已过期") : ok(map("token", r.param("token"), "driver", d));
        });
        s.route(FY + "baseService/exit", r -> {
            Driver d = driver(r);
            if (d == null) return fail("登录已过期");
            tokens.remove(r.param("token"));
            return ok(null);
        });
        s.route(FY + "baseService/operatorLogin", r -> carState(r, 1));
        s.route(FY + "baseService/operatorLogout", r -> carState(r, 0));
        s.route(FY + "robService/getRobOrders", r -> driver(r) == null ? fail("登录已过期")
                : ok(page(r, o -> o.state == RESERVE && o.driverId == null)));
        s.route(FY + "robService/rob", r -> {
            Driver d = driver(r);
            Order o = order(r);
            if (d == null) return fail("登录已过期");
            if (o == null || o.state != RESERVE || o.driverId != null) return fail("订单已被抢");
            o.driverId = d.id;
            return move(o, MATCH);
        });
        s.route(FY + "nowService/getNowOrders", r -> {
            Driver d = driver(r);
            return d == null ? fail("登录已过期") : ok(list(o -> mine(o, d) && o.state >= MATCH && o.state <= ARRIVE));
        });
        s.route(FY + "nowService/onCar", r -> step(r, MATCH, ONCAR));
        s.route(FY + "nowService/arrive", r -> {
            Order o = order(r);
            Map<String, Object> res = step(r, ONCAR, ARRIVE);
            if (!res.get("status").equals(0)) return res;
            o.speedMoney = num(r, "speedMoney");
            o.roadMoney = num(r, "roadMoney");
            o.stopMoney = num(r, "stopMoney");
            o.otherMoney = num(r, "otherMoney");
            o.payMoney += o.speedMoney + o.roadMoney + o.stopMoney + o.otherMoney;
            return res;
        });
        s.route(FY + "nowService/receivables", r -> step(r, ARRIVE, PAY));
        s.route(FY + "baseService/getOrdersById", r -> {
            Driver d = driver(r);
            Order o = order(r);
            if (d == null) return fail("登录已过期");
            return o == null || !mine(o, d) ? fail("订单不存在") : ok(map("orders", o, "driver", d));
        });
        s.route(FY + "historyService/getHistoryOrders", r -> {
            Driver d = driver(r);
            return d == null ? fail("登录已过期") : ok(page(r, o -> mine(o, d) && o.state >= PAY));
        });
        s.route(FY + "rechargeService/getRecharges", r -> {
            Driver d = driver(r);
            if (d == null) return fail("登录已过期");
            List<Recharge> mine = recharges.stream().filter(c -> c.driverId == d.id).collect(Collectors.toList());
            // No route here sets driverMoney, so these sums stay 0 unless a test fills it in.
            for (Recharge c : mine) c.rechargeMoney = list(o -> c.id == (o.rechargeId == null ? 0 : o.rechargeId))
                    .stream().mapToDouble(o -> o.driverMoney).sum();
            return ok(slice(mine, r));
        });
        s.route(FY + "rechargeService/getOrdersByRechargeId", r -> {
            Driver d = driver(r);
            int id = (int) num(r, "rechargeId");
            return d == null ? fail("登录已过期") : ok(list(o -> mine(o, d) && o.rechargeId != null && o.rechargeId == id));
        });
    }

    private Map<String, Object> carState(StubServer.Request r, int state) {
        Driver d = driver(r);
        if (d == null) return fail("登录已过期");
        d.carState = state;
        return ok(null);
    }

    /** Moves one of the driver's orders from one state to the next. */
    private Map<String, Object> step(StubServer.Request r, int from, int to) {
        Driver d = driver(r);
        Order o = order(r);
        if (d == null) return fail("登录已过期");
        if (o == null || !mine(o, d)) return fail("订单不存在");
        if (o.state != from) return fail("订单状态已变更");
        return move(o, to);
    }

    private Map<String, Object> move(Order o, int state) {
        o.state = state;
        o.stateStr = state == MATCH ? "已接单" : state == ONCAR ? "已上车" : state == ARRIVE ? "已到达" : "已支付";
        return ok(null);
    }

    private Driver byPhone(String phone) {
        return drivers.stream().filter(d -> d.telephone.equals(phone)).findFirst().orElse(null);
    }

    private Driver driver(StubServer.Request r) {
        Integer id = tokens.get(r.param("token"));
        return id == null ? null : drivers.get(id - 1);
    }

    private Order order(StubServer.Request r) {
        return order((int) num(r, "ordersId"));
    }

    private static boolean mine(Order o, Driver d) {
        return o.driverId != null && o.driverId == d.id;
    }

    private List<Order> list(Predicate<Order> p) {
        return orders.stream().filter(p).collect(Collectors.toList());
    }

    private List<Order> page(StubServer.Request r, Predicate<Order> p) {
        return slice(list(p), r);
    }

    private static <T> List<T> slice(List<T> all, StubServer.Request r) {
        int from = Math.min((int) num(r, "beginRow"), all.size());
        int size = r.param("pageSize") == null ? all.size() : (int) num(r, "pageSize");
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static double num(StubServer.Request r, String name) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
