/*
 * Read-only holder of one vehicle number string; it has no setter.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * The vehicle the driver drives, as the Dart side sends it with the user.
 */
public class Vehicle implements Serializable {
    private String vehicleNo;

    public String getVehicleNo() {
        return vehicleNo;
    }
}
