/*
 * Mutable holder for one web entry's three strings. All start null, and nothing here checks that
 * url is set before it is used.
 */
package com.quavator.fycommon.model;

/**
 * 网页入口: bean 标识, note 标题, url 地址
 */
public class WebActionModel {
    private String bean;
    private String note;
    private String url;

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
