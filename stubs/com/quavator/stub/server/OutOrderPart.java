/*
 * Adds arrive route that refuses while another order of the same journey is in MATCH, COME or
 * READY_GO, else steps ONCAR to ARRIVE.
 */
package com.quavator.stub.server;

import com.quavator.fycommon.enums.OrdersStateEnum;

import java.util.Map;

/**
 * Server stand-in part for the journey (multi-order) execute screen (custom RequestFactory.OutOrder):
 * holds the journey's orders as the detail the server sends ({id, journeyId, state, startPoint, ...})
 * and moves one order's state a step at a time, MATCH → COME → READY_GO → ONCAR → ARRIVE. A step
 * from any other state is refused, and so is an arrival while a passenger of the same journey still
 * waits to be picked up (the car carries them all).
 */
public class OutOrderPart extends InsideOrderPart {
    public static final String PATH = "/fy-driver/driver/outService/";

    public OutOrderPart() {
        super(PATH);
    }

    @Override
    public void register(StubServer server) {
        super.register(server);
        server.route(PATH + "arrive", req -> {
            Map<String, Object> o = orders.get(orderId(req));
            for (Map<String, Object> other : orders.values()) {
                int s = ((Number) other.get("state")).intValue();
                if (o != null && other != o && String.valueOf(other.get("journeyId")).equals(String.valueOf(o.get("journeyId")))
                        && (s == OrdersStateEnum.MATCH.getValue() || s == OrdersStateEnum.COME.getValue() || s == OrdersStateEnum.READY_GO.getValue())) {
                    return StubServer.fail("行程内还有乘客未上车，无法送达");
                }
            }
            return step(req, OrdersStateEnum.ONCAR, OrdersStateEnum.ARRIVE);
        });
    }
}
