/*
 * Mutable name and amount pair; a new instance starts with a null name and 0 money.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * 费用明细的一项 (名称与金额)
 */
public class PriceModel implements Serializable {
    private String name;
    private double money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
