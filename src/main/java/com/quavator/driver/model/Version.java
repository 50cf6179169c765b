/*
 * Reply holder with status, message and a nested bean of two version strings. The strings are kept
 * exactly as given, and this class compares nothing itself.
 */
package com.quavator.driver.model;

/** The version reply: the newest version and the oldest one still allowed. */
public class Version {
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
        private String lastVersion;
        private String forceVersion;

        public String getLastVersion() {
            return lastVersion;
        }

        public String getForceVersion() {
            return forceVersion;
        }
    }
}
