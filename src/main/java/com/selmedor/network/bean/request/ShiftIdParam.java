/*
 * Holds one shift id string, null until set and kept as given.
 */
package com.selmedor.network.bean.request;

/**
 * Request body naming one shift.
 */
public class ShiftIdParam {

    private String shiftId;

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }
}
