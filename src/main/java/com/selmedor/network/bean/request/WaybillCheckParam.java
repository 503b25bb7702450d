/*
 * Carries one audit decision as an id, a numeric state and free-text remarks, with no checks on
 * any of them.
 */
package com.selmedor.network.bean.request;

/**
 * Audit decision on one waybill modification: 2 passed, 3 refused, with remarks.
 */
public class WaybillCheckParam {

    private String id;
    /**
     * A primitive int, so an unset decision reads 0, which is neither of the two states the class
     * comment names.
     */
    private int auditState;
    private String auditRemarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getAuditRemarks() {
        return auditRemarks;
    }

    public void setAuditRemarks(String auditRemarks) {
        this.auditRemarks = auditRemarks;
    }
}
