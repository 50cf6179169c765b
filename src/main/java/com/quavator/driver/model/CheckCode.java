/*
 * Reply holder with a status, a message and a nested result bean. Nothing has a setter, so an
 * unfilled result leaves getResult returning null.
 */
package com.quavator.driver.model;

/** The reply to sending a login code: the phone it went to. */
public class CheckCode {
    private int status;
    private String message;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String mobilePhone;

        public String getMobilePhone() {
            return mobilePhone;
        }
    }
}
