/*
 * Two string ids, each null until set, with no check here that the branch belongs to the shift.
 */
package com.selmedor.network.bean.request;

/**
 * Request body naming one shift at one arrival branch.
 */
public class ShiftArriveIdParam {

    private String shiftId;
    private String branchId;

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
