/*
 * Read-only pair of the URL to load and its title, both null until filled from outside, since
 * there are no setters.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * A page the Dart side asks to open natively: its address and the title shown above it.
 */
public class WebviewModel implements Serializable {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
