/*
 * Adds driver-entered orders to OldAppPart's order list, sharing its ids, drivers and tokens, and
 * matches lines by distance from their two end points. The Baidu place search and suggestion paths
 * are answered from the places list by plain substring match on name or address, not by Baidu's
 * own ranking. Payments are only recorded in pendingTrades, and nothing here ever settles them.
 */
package com.quavator.stub.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.quavator.stub.server.StubServer.fail;
import static com.quavator.stub.server.StubServer.ok;

/**
 * The old native app's order-adding, recharge and catch-order endpoints, and the Baidu place search
 * and suggestion APIs: lines run between two areas and carry car types with their prices; orders a
 * driver adds join {@link OldAppPart}'s orders (and its drivers and tokens); the commission owed is
 * the driver money of the driver's paid orders that no recharge covers yet; a payment is signed as a
 * pending trade, which only the payment's own confirmation (none comes here) would settle.
 */
public class OrdersPart implements StubServer.Part {
    static final String FY = OldAppPart.FY;

    public static class Place {
        public String name, address, city, district, uid;
        public Map<String, Double> location = new LinkedHashMap<>();
    }

    public static class CarType {
        public int id, employeeNum;
        public String name;
    }

    public static class LineCarType {
        public CarType carType;
        transient double price;
    }

    public static class Line {
        public int id, lineType;
        public String note;
        public List<LineCarType> lineCarTypes = new ArrayList<>();
        transient double startLat, startLng, endLat, endLng, radiusKm;

        /** Adds a car type: price is per seat on a carpool line, per car on a charter line. */
        public Line carType(int id, String name, int seats, double price) {
            LineCarType t = new LineCarType();
            t.carType = new CarType();
            t.carType.id = id;
            t.carType.name = name;
            t.carType.employeeNum = seats;
            t.price = price;
            lineCarTypes.add(t);
            return this;
        }
    }

    /** An order a driver entered for a passenger. */
    public static class AddedOrder extends OldAppPart.Order {
        public Integer addDriverId, lineId, carTypeId;
        public String startAddress, endAddress, driverPhone;
    }

    public final List<Place> places = new ArrayList<>();
    public final List<String> cities = new ArrayList<>();
    public final List<Line> lines = new ArrayList<>();
    /** Signed payments not confirmed: trade number to the sum it pays. */
    public final Map<String, Double> pendingTrades = new LinkedHashMap<>();
    private StubServer server;

    public Place addPlace(String name, String address, String city, String district, double lat, double lng) {
        Place p = new Place();
        p.name = name;
        p.address = address;
        p.city = city;
        p.district = district;
        p.uid = "p" + (places.size() + 1);
        p.location.put("lat", lat);
        p.location.put("lng", lng);
        places.add(p);
        return p;
    }

    /** A line from the area within radiusKm of one point to the area within radiusKm of another. */
    public Line addLine(int lineType, String note, double startLat, double startLng, double endLat, double endLng, double radiusKm) {
        Line l = new Line();
        l.id = lines.size() + 1;
        l.lineType = lineType;
        l.note = note;
        l.startLat = startLat;
        l.startLng = startLng;
        l.endLat = endLat;
        l.endLng = endLng;
        l.radiusKm = radiusKm;
        lines.add(l);
        return l;
    }

    @Override
    public void register(StubServer s) {
        server = s;
        s.route(FY + "addOrdersService/getMyAddOrders", r -> {
            OldAppPart.Driver d = driver(r);
            if (d == null) return fail("登录已过期");
            List<OldAppPart.Order> mine = orders().stream()
                    .filter(o -> o instanceof AddedOrder && d.id == ((AddedOrder) o).addDriverId)
                    .sorted(Comparator.comparingInt((OldAppPart.Order o) -> o.id).reversed()).collect(Collectors.toList());
            int from = Math.min((int) num(r, "beginRow"), mine.size());
            return ok(mine.subList(from, Math.min(mine.size(), from + (int) num(r, "pageSize"))));
        });
        s.route(FY + "addOrdersService/getLines", r -> {
            if (driver(r) == null) return fail("登录已过期");
            double sLat = num(r, "startLat"), sLng = num(r, "startLng"), eLat = num(r, "endLat"), eLng = num(r, "endLng");
            return ok(lines.stream().filter(l -> km(sLat, sLng, l.startLat, l.startLng) <= l.radiusKm
                    && km(eLat, eLng, l.endLat, l.endLng) <= l.radiusKm).collect(Collectors.toList()));
        });
        s.route(FY + "addOrdersService/getLinePrice", r -> {
            if (driver(r) == null) return fail("登录已过期");
            Object price = price(r);
            return price instanceof Double ? ok(map("linePrice", map("lineId", (int) num(r, "lineId"), "price", price))) : price;
        });
        s.route(FY + "addOrdersService/addOutSideOrders", r -> {
            OldAppPart.Driver d = driver(r);
            if (d == null) return fail("登录已过期");
            Line line = line(r);
            if (line != null && line.lineType != (int) num(r, "ordersType")) return fail("该线路不支持此出行方式");
            Object price = price(r);
            if (!(price instanceof Double)) return price;
            String phone = r.param("mobilePhone");
            if (phone == null || !phone.matches("^1\\d{10}$")) return fail("乘客手机号格式不正确");
            Long goDate = date(r.param("goDateStr"));
            if (goDate == null) return fail("出发时间格式不正确");
            OldAppPart.Driver to = null;
            if (r.param("driverPhone") != null) {
                to = oldApp().drivers.stream().filter(x -> x.telephone.equals(r.param("driverPhone"))).findFirst().orElse(null);
                if (to == null) return fail("指定司机不存在");
            }
            AddedOrder o = new AddedOrder();
            o.id = orders().size() + 1;
            o.addDriverId = d.id;
            o.lineId = line.id;
            o.carTypeId = (int) num(r, "carTypeId");
            o.ordersType = line.lineType;
            o.empNumber = (int) num(r, "empNumber");
            o.goDate = goDate;
            o.payMoney = (Double) price;
            o.startPoint = r.param("startPoint");
            o.startAddress = r.param("startAddress");
            o.startLng = num(r, "startLng");
            o.startLat = num(r, "startLat");
            o.endPoint = r.param("endPoint");
            o.endAddress = r.param("endAddress");
            o.endLng = num(r, "endLng");
            o.endLat = num(r, "endLat");
            o.mobilePhone = phone;
            o.requirement = r.param("requirement") == null ? "" : r.param("requirement");
            o.stateStr = "待接单";
            if (to != null) {
                o.driverId = to.id;
                o.driverPhone = to.telephone;
                o.state = OldAppPart.MATCH;
                o.stateStr = "已接单";
            }
            orders().add(o);
            return ok(map("id", o.id));
        });
        s.route("/app-driver/sys/dict/getCitys", r -> ok(cities.stream().map(c -> map("name", c)).collect(Collectors.toList())));
        s.route(FY + "rechargeService/getNeedRechargeOrders", r -> {
            OldAppPart.Driver d = driver(r);
            return d == null ? fail("登录已过期") : ok(owed(d));
        });
        s.route(FY + "rechargeService/getNeedRechargeSum", r -> {
            OldAppPart.Driver d = driver(r);
            return d == null ? fail("登录已过期") : ok(owedSum(d));
        });
        s.route(FY + "/addOrdersService/signAlipay", r -> {
            OldAppPart.Driver d = driver(r);
            if (d == null) return fail("登录已过期");
            double sum = owedSum(d);
            if (sum < 0.01) return fail("您当前没有需充值的订单");
            String trade = trade(sum);
            String biz = "{\"out_trade_no\":\"" + trade + "\",\"total_amount\":\"" + sum + "\",\"subject\":\"佣金充值\"}";
            // Unlike a real Alipay order string, this one carries no sign, sign_type, charset or
            // timestamp, so the Alipay SDK cannot pay with it.
            return ok(map("drivermoney", sum, "querystring", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8)));
        });
        s.route(FY + "/rechargeService/signWeixin", r -> {
            OldAppPart.Driver d = driver(r);
            if (d == null) return fail("登录已过期");
            double sum = owedSum(d);
            if (sum < 0.01) return fail("您当前没有需充值的订单");
            String trade = trade(sum);
            // WeChat Pay signs these fields with MD5 or HMAC-SHA256 under the merchant key; here
            // noncestr and sign are Java hash codes in hex and partnerid is fixed, so the WeChat
            // SDK would reject the request.
            return ok(map("drivermoney", sum, "payRtn", map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stub", "prepayid", trade,
                    "package", "Sign=WXPay", "noncestr", Integer.toHexString(trade.hashCode()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((trade + sum).hashCode()))));
        });
        // The newer robbing service counts rows from 1.
        s.route("/app-driver/driver/robService/getRobOrders", r -> {
            if (driver(r) == null) return fail("登录已过期");
            List<Map<String, Object>> open = orders().stream().filter(o -> o.state == OldAppPart.RESERVE && o.driverId == null)
                    .map(o -> map("id", o.id, "startAddress", o instanceof AddedOrder ? ((AddedOrder) o).startAddress : o.startPoint,
                            "endAddress", o instanceof AddedOrder ? ((AddedOrder) o).endAddress : o.endPoint,
                            "requirement", o.requirement, "payMoney", o.payMoney, "goDate", o.goDate))
                    .collect(Collectors.toList());
            int from = Math.max(0, Math.min((int) num(r, "beginRow") - 1, open.size()));
            return ok(open.subList(from, Math.min(open.size(), from + (int) num(r, "pageSize"))));
        });
        // Baidu requires an ak key on this API and refuses requests without one; this stub ignores
        // ak, and it also ignores the paging parameters.
        s.route("/place/v2/search", r -> {
            List<Place> found = search(r, true);
            String json = StubServer.GSON.toJson(found == null ? map("status", 2, "message", "Parameter Invalid")
                    : map("status", 0, "message", "ok", "results", found));
            String callback = r.param("callback");
            return callback == null ? json : callback + "&&" + callback + "(" + json + ")";
        });
        s.route("/place/v2/suggestion", r -> {
            // Baidu requires region on this API; this stub accepts a missing or empty region and
            // then matches places in every city.
            List<Place> found = search(r, "true".equals(r.param("city_limit")));
            return found == null ? map("status", 2, "message", "Parameter Invalid") : map("status", 0, "message", "ok", "result", found);
        });
    }

    /** Places whose name or address holds the query, in the region's city when limited to it; null without a query. */
    private List<Place> search(StubServer.Request r, boolean cityLimit) {
        String q = r.param("query"), region = r.param("region");
        if (q == null || q.isEmpty()) return null;
        return places.stream().filter(p -> (p.name.contains(q) || p.address.contains(q))
                && (!cityLimit || region == null || region.isEmpty() || p.city.startsWith(region) || region.startsWith(p.city)))
                .collect(Collectors.toList());
    }

    /** The price of the asked seats and car type on the asked line, or the failure to answer. */
    private Object price(StubServer.Request r) {
        Line line = line(r);
        if (line == null) return fail("线路不存在");
        int carTypeId = (int) num(r, "carTypeId"), seats = (int) num(r, "empNumber");
        LineCarType t = line.lineCarTypes.stream().filter(c -> c.carType.id == carTypeId).findFirst().orElse(null);
        if (t == null) return fail("该线路没有此车型");
        if (seats < 1 || seats > t.carType.employeeNum) return fail("乘车人数超出车型座位数");
        return line.lineType == 2002 ? t.price * seats : t.price;
    }

    private Line line(StubServer.Request r) {
        int id = (int) num(r, "lineId");
        return lines.stream().filter(l -> l.id == id).findFirst().orElse(null);
    }

    private List<OldAppPart.Order> owed(OldAppPart.Driver d) {
        return orders().stream().filter(o -> o.driverId != null && o.driverId == d.id && o.state >= OldAppPart.PAY
                && o.rechargeId == null && o.driverMoney > 0).collect(Collectors.toList());
    }

    private double owedSum(OldAppPart.Driver d) {
        return Math.round(owed(d).stream().mapToDouble(o -> o.driverMoney).sum() * 100) / 100.0;
    }

    private String trade(double sum) {
        String no = "R" + System.currentTimeMillis() + pendingTrades.size();
        pendingTrades.put(no, sum);
        return no;
    }

    private OldAppPart oldApp() {
        return server.part(OldAppPart.class);
    }

    private List<OldAppPart.Order> orders() {
        return oldApp().orders;
    }

    private OldAppPart.Driver driver(StubServer.Request r) {
        Integer id = oldApp().tokens.get(r.param("token"));
        return id == null ? null : oldApp().drivers.get(id - 1);
    }

    private static Long date(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(f).parse(s).getTime();
            } catch (ParseException | NullPointerException e) {
                // try the next form
            }
        }
        return null;
    }

    private static double num(StubServer.Request r, String name) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
