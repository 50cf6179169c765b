/*
 * Read-only holder of a channel's numeric id and name; it has no setters.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * 司机所属渠道
 */
public class ChannelModel implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
