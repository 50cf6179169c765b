package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * 司机线路及其抽成(百分比)
 */
public class DriverLineModel implements Serializable {
    private int lineId;
    private int commission;

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }
}
