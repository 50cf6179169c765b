/*
 * Pairs an order id and an index with the distance and duration of the route to that order, and
 * gives such routes a total order for sorting.
 */
package com.quavator.driver.model;

import java.io.Serializable;

/**
 * 当前位置到一个订单的路线. 按距离排序 (近的在前, 等待单距离为0), 距离相同按订单id,
 * 所以行程的TreeMap按此顺序给出执行顺序.
 */
public class AmapRoutModel implements Serializable, Comparable<AmapRoutModel> {
    private int orderId;
    private int index;
    private AMapValue distance;
    private AMapValue duration;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public AMapValue getDistance() {
        return distance;
    }

    public void setDistance(AMapValue distance) {
        this.distance = distance;
    }

    public AMapValue getDuration() {
        return duration;
    }

    public void setDuration(AMapValue duration) {
        this.duration = duration;
    }

    /**
     * 没有算出路线的排在最后
     */
    private double distanceValue() {
        // A missing distance becomes Double.MAX_VALUE, so it compares greater than any real
        // distance, and two routes missing it tie.
        return distance == null ? Double.MAX_VALUE : distance.getValue();
    }

    @Override
    public int compareTo(AmapRoutModel o) {
        int c = Double.compare(distanceValue(), o.distanceValue());
        // Ties on distance fall to orderId, so two different orders never compare as 0. For
        // example, both at 0 m with ids 5 and 3 puts 3 first. Two routes with the same id and
        // distance compare as equal, and a sorted map keeps only one of them.
        return c != 0 ? c : Integer.compare(orderId, o.orderId);
    }
}
