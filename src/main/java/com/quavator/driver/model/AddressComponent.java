/*
 * Plain holder for a city and district pair. Both start null and change only through their
 * setters.
 */
package com.quavator.driver.model;

/**
 * 地址组成(市、区)
 */
public class AddressComponent {
    private String city;
    private String district;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
