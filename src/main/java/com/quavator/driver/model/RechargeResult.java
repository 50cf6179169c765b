/*
 * Reply holder with status, message and a list of Recharge records. getResult is null when the
 * list is absent.
 */
package com.quavator.driver.model;

import java.util.List;

/** The recharge list reply. */
public class RechargeResult {
    private int status;
    private String message;
    private List<Recharge> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Recharge> getResult() {
        return result;
    }
}
