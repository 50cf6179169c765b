/*
 * Both fields are read-only. An unfilled instance has status 0, which reads as success.
 */
package com.quavator.driver.model;

/** A server reply without a payload: status 0 is success. */
public class Result {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
