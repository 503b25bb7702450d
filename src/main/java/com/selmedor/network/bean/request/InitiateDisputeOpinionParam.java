/*
 * Extends the dispute-initiation request with a dispute id and a process-type value, so one object
 * carries every field of InitiateDisputeParam plus these two.
 */
package com.selmedor.network.bean.request;

public class InitiateDisputeOpinionParam extends InitiateDisputeParam{

    private String disputeId;
    /**
     * Held as a String, so any value is accepted here without checking it against a set of types.
     */
    private String disputeProcessTypeEnums;

    public String getDisputeId() {
        return disputeId;
    }

    public void setDisputeId(String disputeId) {
        this.disputeId = disputeId;
    }

    public String getDisputeProcessTypeEnums() {
        return disputeProcessTypeEnums;
    }

    public void setDisputeProcessTypeEnums(String disputeProcessTypeEnums) {
        this.disputeProcessTypeEnums = disputeProcessTypeEnums;
    }
}
