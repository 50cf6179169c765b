/*
 * Holds an order together with fields used only in its detail view, such as the pricing rule,
 * company, driver, ticket and money figures. It is built either empty or from a base order. Nearly
 * every member is a plain getter or setter that stores what it is given with no checks, so null
 * and negative values pass straight through. createPriceDetail is the one method with logic: it
 * bundles some inherited order fields with the driver price list into an OrderPriceDetail, and
 * only does so when that list has entries.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;
import java.util.List;

/**
 * Order with detail-only fields. It is built from a base order, and the detail fields start as
 * null, 0 or false.
 */
public class OrderModelDetail extends OrderModel implements Serializable {

    private String businessPriceName;// 计价规则名称
    private String companyName;

    private String orderDate; // 下单日期

    /**
     * Kept as an int, unlike the Double and double money fields below, so arithmetic that mixes
     * them widens to double.
     */
    private int orderMoney;

    private String businessId;

    private String businessPriceId;

    private String companyId;

    /**
     * An int, while the company, business and price ids above are Strings, so ids of different
     * kinds cannot be compared directly.
     */
    private int userId;

    private String driverName;

    private String carTypeName;

    /**
     * Boxed Double, so it may be null and must be checked before unboxing. couponMoney below is
     * the same.
     */
    private Double payableMoney;

    private Double couponMoney; // 优惠券金额

    /**
     * Separate field from the inherited rechargeId, since the names differ in case. reset never
     * sets it.
     */
    private int rechargeid; // 代金券ID

    private String lineName; // 线路名称

    private int onPointId; // 上车点ID

    private int ticketNum; // 票数

    private double ticketMoney; // 票价

    private double transport; // 接送费

    private boolean sendedToStart;// 提前发起前往上车

    private DriverModelDetail driver;// 司机信息

    /**
     * Stays 0 until setArriveTime is called, and createPriceDetail copies that 0 unchanged.
     */
    private long arriveTime;// 司机执行到达操作的时间

    /**
     * The setter stores the caller's list reference, so later changes the caller makes to that
     * list show up here and in createPriceDetail.
     */
    private List<PriceModel> driverPriceDetails;

    /**
     * 助老打车 (金额到达后计算)
     */
    private boolean helpmate;

    /**
     * Leaves every field, inherited or not, at its Java default: null for references, 0 for
     * numbers and false for booleans.
     */
    public OrderModelDetail() {
    }

    public OrderModelDetail(OrderModel orderModel) {
        // Copies base fields through reset, so a null orderModel throws NullPointerException. Base
        // fields that reset skips stay at their defaults.
        reset(orderModel);
    }


    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(int orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessPriceId() {
        return businessPriceId;
    }

    public void setBusinessPriceId(String businessPriceId) {
        this.businessPriceId = businessPriceId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    /**
     * Returns null until a value is set.
     */
    public Double getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(Double payableMoney) {
        this.payableMoney = payableMoney;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public int getRechargeid() {
        return rechargeid;
    }

    public void setRechargeid(int rechargeid) {
        this.rechargeid = rechargeid;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public int getOnPointId() {
        return onPointId;
    }

    public void setOnPointId(int onPointId) {
        this.onPointId = onPointId;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public double getTicketMoney() {
        return ticketMoney;
    }

    public void setTicketMoney(double ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    public double getTransport() {
        return transport;
    }

    public void setTransport(double transport) {
        this.transport = transport;
    }

    public boolean isSendedToStart() {
        return sendedToStart;
    }

    public void setSendedToStart(boolean sendedToStart) {
        this.sendedToStart = sendedToStart;
    }

    /**
     * Null until setDriver is called, and setDriver also accepts null.
     */
    public DriverModelDetail getDriver() {
        return driver;
    }

    public void setDriver(DriverModelDetail driver) {
        this.driver = driver;
    }

    public String getBusinessPriceName() {
        return businessPriceName;
    }

    public void setBusinessPriceName(String businessPriceName) {
        this.businessPriceName = businessPriceName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    public List<PriceModel> getDriverPriceDetails() {
        return driverPriceDetails;
    }

    public void setDriverPriceDetails(List<PriceModel> driverPriceDetails) {
        this.driverPriceDetails = driverPriceDetails;
    }

    public boolean isHelpmate() {
        return helpmate;
    }

    public void setHelpmate(boolean helpmate) {
        this.helpmate = helpmate;
    }

    /**
     * Builds the price detail from this object's current state, so it must be called after the
     * driver price list and arrival time are set. For example, with a two-entry list and
     * arriveTime 0, the result carries this order's id, type and driver money, an arrival time of
     * 0, and that same two-entry list.
     */
    public OrderPriceDetail createPriceDetail() {
        // Gives null when the list is null or empty, so callers get no price detail rather than an
        // empty one.
        if (driverPriceDetails != null && driverPriceDetails.size() > 0) {
            OrderPriceDetail detail = new OrderPriceDetail();

            // getId, getOrderType and getDriverMoney are not declared here, so they return
            // whatever the base order fields hold at call time.
            detail.setOrderId(getId());
            // Is 0 when setArriveTime was never called.
            detail.setArriveTime(getArriveTime());
            detail.setOrderType(getOrderType());
            detail.setDriverMoney(getDriverMoney());
            // The field is handed over as is. No copy is made in this method, so the result and
            // this object start out sharing one list.
            detail.setPriceList(driverPriceDetails);
            return detail;
        } else {
            // Reached when the list is null or has no entries. Callers must check for null before
            // using the result.
            return null;
        }
    }

}
