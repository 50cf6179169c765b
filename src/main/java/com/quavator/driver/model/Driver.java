package com.quavator.driver.model;

/** The driver as the login reply gives it. */
public class Driver {
    private int id;
    private int carState;
    private String telephone;
    private String name;

    public int getId() {
        return id;
    }

    public int getCarState() {
        return carState;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getName() {
        return name;
    }
}
