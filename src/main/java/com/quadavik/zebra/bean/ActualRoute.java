package com.quadavik.zebra.bean;

/**
 * One leg of a waybill's actual route, parsed from the sheet's actualRoute JSON
 * (from_branch_id / to_branch_id): the branch the goods leave and the branch they go to.
 */
public class ActualRoute {

    private String fromBranchId;
    private String toBranchId;

    public ActualRoute() {
    }

    public String getFromBranchId() {
        return fromBranchId;
    }

    public void setFromBranchId(String fromBranchId) {
        this.fromBranchId = fromBranchId;
    }

    public String getToBranchId() {
        return toBranchId;
    }

    public void setToBranchId(String toBranchId) {
        this.toBranchId = toBranchId;
    }
}
