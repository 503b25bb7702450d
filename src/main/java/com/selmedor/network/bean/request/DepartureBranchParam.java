/*
 * Wraps one departure branch id String for a request body; no check is made on what is stored.
 */
package com.selmedor.network.bean.request;

public class DepartureBranchParam {

    private String departureBranchId;

    public String getDepartureBranchId() {
        return departureBranchId;
    }

    public void setDepartureBranchId(String departureBranchId) {
        this.departureBranchId = departureBranchId;
    }
}
