package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * 价格明细的一项
 */
public class PriceModel implements Serializable {
    private String name;
    private double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
