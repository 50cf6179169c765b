package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * 机场订单: Dart 端传来的订单 (Gson 由 map 构建). 与城内订单同样的字段, 外加的航班号 flightNo 与
 * 机场 airportId 已在 OrderModel 里.
 */
public class AirportOrder extends OrderModel implements Serializable {
}
