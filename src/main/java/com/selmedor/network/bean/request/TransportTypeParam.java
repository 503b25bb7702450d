/*
 * Two properties with no checks: an int transport type and a name string for the search.
 */
package com.selmedor.network.bean.request;

/**
 * Destination branch search filter: transport type and branch name.
 */
public class TransportTypeParam {

    /**
     * An int, so leaving it unset gives 0 rather than an absent value.
     */
    private int transportType;
    private String abbreviationName;

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public String getAbbreviationName() {
        return abbreviationName;
    }

    public void setAbbreviationName(String abbreviationName) {
        this.abbreviationName = abbreviationName;
    }
}
