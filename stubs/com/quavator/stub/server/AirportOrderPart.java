package com.quavator.stub.server;

/**
 * Server stand-in part for the airport order execute screen (custom RequestFactory.AirportOrder): the
 * in-city part's orders and state steps on airportService.
 */
public class AirportOrderPart extends InsideOrderPart {
    public AirportOrderPart() {
        super("/fy-driver/driver/airportService/");
    }
}
