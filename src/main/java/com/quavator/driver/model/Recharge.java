/*
 * Read-only recharge record holding ids, state, a pay type as both a code and a label, the date
 * and the amount.
 */
package com.quavator.driver.model;

/** One commission recharge of the driver; rechargeDate is in epoch milliseconds. */
public class Recharge {
    private int id;
    private int state;
    private int driverId;
    private int payType;
    /**
     * payTypeStr is stored on its own, apart from payType, and nothing here derives one from the
     * other or keeps them in step.
     */
    private String payTypeStr;
    private long rechargeDate;
    private double rechargeMoney;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getDriverId() {
        return driverId;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public long getRechargeDate() {
        return rechargeDate;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }
}
