/*
 * Carries a shift id, a branch id and a list of scanned goods numbers, all stored as given and
 * null until set.
 */
package com.selmedor.network.bean.request;

import java.util.List;

/**
 * Scanned goods numbers of one shift at one branch.
 */
public class ShiftScanParam {

    private String shiftId;
    private String branchId;
    /**
     * The reference is kept, not copied, so changes made to the list after setting are seen here.
     */
    private List<String> goodsNoList;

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

    public List<String> getGoodsNoList() {
        return goodsNoList;
    }

    public void setGoodsNoList(List<String> goodsNoList) {
        this.goodsNoList = goodsNoList;
    }
}
