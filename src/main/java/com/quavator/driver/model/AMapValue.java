/*
 * Holds one route measure as a number plus its display text. getValue boxes the primitive field,
 * so it never returns null.
 */
package com.quavator.driver.model;

import java.io.Serializable;

/**
 * 高德路线的一个值: 数值 (距离为米, 时长为秒) 和显示文字
 */
public class AMapValue implements Serializable {
    private double value;
    private String text;

    public Double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
