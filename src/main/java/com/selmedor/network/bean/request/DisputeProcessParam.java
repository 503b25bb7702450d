/*
 * Wraps one dispute id String for a request body, null until setDisputeId is called.
 */
package com.selmedor.network.bean.request;

public class DisputeProcessParam {

    private String disputeId;

    public String getDisputeId() {
        return disputeId;
    }

    public void setDisputeId(String disputeId) {
        this.disputeId = disputeId;
    }
}
