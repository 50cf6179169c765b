/*
 * Reply holder whose result is a list of News items, each a content string with a long timestamp.
 * getResult returns null when the reply carried no list, so callers must check before looping.
 */
package com.quavator.driver.model;

import java.util.List;

/** The news list reply; newsDate is in epoch milliseconds. */
public class NewsResult {
    private int status;
    private String message;
    private List<News> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<News> getResult() {
        return result;
    }

    public static class News {
        private String content;
        private long newsDate;

        public String getContent() {
            return content;
        }

        public long getNewsDate() {
            return newsDate;
        }
    }
}
