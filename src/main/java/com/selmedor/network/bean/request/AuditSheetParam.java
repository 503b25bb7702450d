/*
 * Carries a single int audit state as a request body value; an instance left unset reports 0, the
 * int default.
 */
package com.selmedor.network.bean.request;

public class AuditSheetParam {

    private int auditState;

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }
}
