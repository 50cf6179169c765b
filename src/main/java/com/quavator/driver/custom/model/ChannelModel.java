package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * 渠道信息
 */
public class ChannelModel implements Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
