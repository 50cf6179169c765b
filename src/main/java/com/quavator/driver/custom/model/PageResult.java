/*
 * Generic page holder pairing a count with a list of items; both have plain setters and start as 0
 * and null.
 */
package com.quavator.driver.custom.model;

import java.util.List;

/**
 * 分页结果
 */
public class PageResult<T> {
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
