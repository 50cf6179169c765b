/*
 * Extends OrderModel with one field, the flight delay in minutes, where 0 means no delay.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * 接送机订单: Dart 端传来的订单 (Gson 由 map 构建). 来源 terminal、车型 carTypeStr、终点 endPoint、
 * 车次类型 useType、接送类型 patternType、航班号 flightNo 与状态 state 在 OrderModel 里; 这里加航班延误.
 */
public class TransferOrder extends OrderModel implements Serializable {

    /**
     * 航班延误时长 (分钟), 0 为未延误
     */
    private int delayTime;

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }
}
