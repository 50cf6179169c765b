/*
 * Generic holder for one payload of type T; it stays null until set.
 */
package com.quavator.fycommon.base;

/**
 * EventBus payload base
 */
public class BaseEvent<T> {
    private T objData;

    public T getObjData() {
        return objData;
    }

    public void setObjData(T objData) {
        this.objData = objData;
    }
}
