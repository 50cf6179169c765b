/*
 * Carries an order's price breakdown between Android components as a Parcelable: order id, type,
 * arrival time, a list of PriceModel lines and the driver's amount. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same sequence. That sequence is not the
 * declaration order, since arriveTime comes before orderType. CREATOR is the hook Android calls to
 * rebuild instances and arrays.
 */
package com.quavator.driver.custom.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderPriceDetail implements Parcelable {

    private long orderId;
    private int orderType;
    private long arriveTime;
    private List<PriceModel> priceList;
    private double driverMoney;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    public List<PriceModel> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceModel> priceList) {
        this.priceList = priceList;
    }

    public double getDriverMoney() {
        return driverMoney;
    }

    public void setDriverMoney(double driverMoney) {
        this.driverMoney = driverMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is orderId, arriveTime, orderType, priceList, driverMoney. The Parcel
        // constructor must read in this same order.
        dest.writeLong(this.orderId);
        dest.writeLong(this.arriveTime);
        dest.writeInt(this.orderType);
        dest.writeList(this.priceList);
        dest.writeDouble(this.driverMoney);
    }

    public OrderPriceDetail() {
    }

    protected OrderPriceDetail(Parcel in) {
        this.orderId = in.readLong();
        this.arriveTime = in.readLong();
        this.orderType = in.readInt();
        // The list is created before reading, so after unparceling priceList is always a non-null
        // ArrayList. readList only appends into it, loading the elements with PriceModel's class
        // loader.
        this.priceList = new ArrayList<PriceModel>();
        in.readList(this.priceList, PriceModel.class.getClassLoader());
        this.driverMoney = in.readDouble();
    }

    public static final Parcelable.Creator<OrderPriceDetail> CREATOR = new Parcelable.Creator<OrderPriceDetail>() {
        @Override
        public OrderPriceDetail createFromParcel(Parcel source) {
            return new OrderPriceDetail(source);
        }

        @Override
        public OrderPriceDetail[] newArray(int size) {
            return new OrderPriceDetail[size];
        }
    };
}
