/*
 * Read-only driver record with no setters or constructor. Any field the reply does not fill keeps
 * its default: 0 for the ints and null for the strings.
 */
package com.quavator.driver.model;

/** The driver as the login reply gives it. */
public class Driver implements java.io.Serializable {
    private int id;
    private int carState;
    private String telephone;
    private String name;
    private String token;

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

    public String getToken() {
        return token;
    }
}
