/*
 * Checks that the order state, order type and free ride driver state enums map numeric codes back
 * to constants with instanceOf. This includes a fallback for an unknown code and a round trip
 * through getValue.
 */
package com.quavator.fycommon.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnumsTest {

    @Test
    public void orderStateFromCode() {
        assertEquals(OrdersStateEnum.COME, OrdersStateEnum.instanceOf(2121));
        assertEquals(OrdersStateEnum.CONFIRM_INCAR, OrdersStateEnum.instanceOf(2300));
        // An unknown code such as 9999 gives RESERVE, not null.
        assertEquals(OrdersStateEnum.RESERVE, OrdersStateEnum.instanceOf(9999));
    }

    @Test
    public void prepayStateFromItsCode() {
        assertEquals(OrdersStateEnum.PREPAY, OrdersStateEnum.instanceOf(OrdersStateEnum.PREPAY.getValue()));
    }

    @Test
    public void orderTypeFromCode() {
        assertEquals(OrdersTypeEnum.AIRPORT, OrdersTypeEnum.instanceOf(2031));
        assertEquals(OrdersTypeEnum.FREE_RIDE, OrdersTypeEnum.instanceOf(2101));
        assertEquals(OrdersTypeEnum.TRANSFER, OrdersTypeEnum.instanceOf(2401));
        assertEquals(OrdersTypeEnum.OUTSIDE_CHARTERED, OrdersTypeEnum.instanceOf(1));
    }

    @Test
    public void freeRideDriverStateFromCode() {
        for (FreeRideDriverStateEnum s : FreeRideDriverStateEnum.values()) {
            // Every constant must map back to itself, so two constants sharing one value would
            // fail here.
            assertEquals(s, FreeRideDriverStateEnum.instanceOf(s.getValue()));
        }
    }
}
