/*
 * Adds two int filters, blackListState and transportType, to whatever SearchDeliveryDriverParam
 * already carries; both read 0 until set, so an unset filter cannot be told from an explicit 0.
 */
package com.selmedor.network.bean.request;

public class SearchDriverParam extends SearchDeliveryDriverParam{

    private int blackListState;
    private int transportType;

    public int getBlackListState() {
        return blackListState;
    }

    public void setBlackListState(int blackListState) {
        this.blackListState = blackListState;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }
}
