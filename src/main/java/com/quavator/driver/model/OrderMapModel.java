/*
 * Extends an order with map data for that order: two integer values named mile and minute, a
 * sorted flag, and start and end positions, all held through plain getters and setters.
 */
package com.quavator.driver.model;

import java.io.Serializable;

/**
 * 地图工单实体类
 */

public class OrderMapModel extends OrderModel implements Serializable {

    private int mile;
    private int minute;
    private boolean isSorted;
    private int startIndex;
    private int endIndex;


    /**
     * Builds from an existing order by passing it to the inherited reset; the extra fields stay 0
     * and false until set.
     */
    public OrderMapModel(OrderModel order) {
        reset(order);
    }

    public int getMile() {
        return mile;
    }

    public void setMile(int mile) {
        this.mile = mile;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isSorted() {
        return isSorted;
    }

    public void setSorted(boolean sorted) {
        isSorted = sorted;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
