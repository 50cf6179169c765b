/*
 * Flat copy of an order's display fields, created empty and then filled by initByOrder; only the
 * id has a getter.
 */
package com.quavator.driver.custom.model;

/**
 * 抢单通知: the fields of a new order that the Dart side shows ("showRobOrder").
 */
public class OrderRob {
    private long id;
    private int orderType;
    private String typeName;
    private int isNow;
    private long goDate;
    private String startPoint;
    private String endPoint;
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;
    private int driverMoney;
    /** 距上车点(米) */
    private double goMile;
    /** 行程(米) */
    private double orderMile;

    /**
     * Copies each field's value from the order at the time of the call, so later changes to the
     * order's fields do not show up here. A null order throws.
     */
    public void initByOrder(OrderModel order) {
        id = order.getId();
        orderType = order.getOrderType();
        typeName = order.getTypeName();
        isNow = order.getIsNow();
        goDate = order.getGoDate();
        startPoint = order.getStartPoint();
        endPoint = order.getEndPoint();
        startLat = order.getStartLat();
        startLng = order.getStartLng();
        endLat = order.getEndLat();
        endLng = order.getEndLng();
        driverMoney = order.getDriverMoney();
        goMile = order.getGoMile();
        orderMile = order.getOrderMile();
    }

    public long getId() {
        return id;
    }
}
