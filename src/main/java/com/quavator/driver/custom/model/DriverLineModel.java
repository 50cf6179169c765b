/*
 * Read-only holder whose commission LineMapHelper copies into its lookup by line id. lineId is a
 * long here, while that lookup is keyed by the id as a string.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * One line (or airport) the driver serves, with the driver's commission on it in percent.
 */
public class DriverLineModel implements Serializable {
    private long lineId;
    private String lineName;
    private double commission;

    public long getLineId() {
        return lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public double getCommission() {
        return commission;
    }
}
