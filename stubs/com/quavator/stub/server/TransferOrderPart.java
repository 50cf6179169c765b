package com.quavator.stub.server;

/**
 * Server stand-in part for the transfer order execute screen (custom RequestFactory.TransferOrder): the
 * in-city part's orders and state steps on transferService.
 */
public class TransferOrderPart extends InsideOrderPart {
    public TransferOrderPart() {
        super("/fy-driver/driver/transferService/");
    }
}
