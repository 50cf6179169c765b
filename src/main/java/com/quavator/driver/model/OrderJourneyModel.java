/*
 * Holds one driver's journey of orders, plus separate dispatch orderings for the boarding and
 * alighting phases. lineState picks which of the two orderings getSortData returns.
 * calculateLineState derives the phase from the orders' progress but does not store it, so a
 * caller must pass its result to setLineState. Identity rests on the string id alone.
 */
package com.quavator.driver.model;

import com.quavator.driver.manager.JourneyManager;

import java.io.Serializable;
import java.util.List;

/**
 * 行程实体类
 */

public class OrderJourneyModel implements Serializable {

    /**
     * 行程id
     */
    private String id;
    /**
     * 行程状态
     */
    private int state;

    private int driverId;

    /**
     * Orders on this journey, read by calculateLineState; the list may be null.
     */
    private List<OrderModel> orders;

    /**
     * 上车（起点）的调度排序数据
     */
    private List<String> startSort;
    /**
     * 下车（终点）的调度排序数据
     */
    private List<String> endSort;

    /**
     * 当前行程阶段，1：起点 2：终点
     */
    private int lineState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public List<OrderModel> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderModel> orders) {
        this.orders = orders;
    }

    public List<String> getStartSort() {
        return startSort;
    }

    public void setStartSort(List<String> startSort) {
        this.startSort = startSort;
    }

    /**
     * True only for a non-null, non-empty list; an empty list counts the same as none.
     */
    public boolean hasStartSort() {
        return startSort != null && startSort.size() > 0;
    }

    public List<String> getEndSort() {
        return endSort;
    }

    public void setEndSort(List<String> endSort) {
        this.endSort = endSort;
    }

    public boolean hasEndSort() {
        return endSort != null && endSort.size() > 0;
    }

    public boolean hasSortData() {
        return hasStartSort() || hasEndSort();
    }

    /**
     * Returns the start list while lineState is STATE_START and the end list at STATE_END. For any
     * other value, such as the default 0, it returns null, and the chosen list may itself be null.
     */
    public List<String> getSortData() {
        if (lineState == JourneyManager.STATE_START)
            return startSort;
        else if (lineState == JourneyManager.STATE_END)
            return endSort;
        return null;
    }

    /**
     * Dereferences id, so id must be set before comparing or hashing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderJourneyModel that = (OrderJourneyModel) o;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public int getLineState() {
        return lineState;
    }

    public void setLineState(int lineState) {
        this.lineState = lineState;
    }

    /**
     * 计算行程状态
     */
    public int calculateLineState() {
        // Null or empty orders skip both passes and give STATE_FINISH.
        if (orders != null && orders.size() > 0) {

            // 计算行程状态，1：前往或等待于起点 2：前往终点 3：其他
            for (OrderModel order : orders) {
                // Finished orders never decide the phase.
                if (order.isFinished())
                    continue;
                if (order.isWait())
                    return JourneyManager.STATE_START;
                if (order.isToStart())
                    return JourneyManager.STATE_START;
            }

            // This second pass runs only when no unfinished order is waiting or heading to its
            // start, so start wins regardless of list order: orders [heading to end, heading to
            // start] yield STATE_START.
            for (OrderModel order : orders) {
                if (order.isFinished())
                    continue;
                if (order.isToEnd())
                    return JourneyManager.STATE_END;
            }
        }

        // Reached when every order is finished or none is waiting or heading to either point.
        return JourneyManager.STATE_FINISH;
    }

    /**
     * Clears both orderings, after which hasSortData is false and getSortData returns null.
     */
    public void removeSortData() {
        startSort = null;
        endSort = null;
    }
}
