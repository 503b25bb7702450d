/*
 * Holds one modification request as five strings: its id, the sheet number, the names of the two
 * branches and the description. The bean only stores values and never parses or checks them.
 */
package com.selmedor.network.bean.response;

/**
 * A waybill modification request; auditDescription is JSON text of the changed fields.
 */
public class AuditSheetDetail {

    private String id;
    private String sheetNo;
    /**
     * Both branches come as names only, with no ids, so they can be shown but not used to look a
     * branch up.
     */
    private String fromBranchName;
    private String toBranchName;
    /**
     * Kept as raw JSON text that the bean never decodes. A reader must parse it, and must allow
     * for text that is null or malformed.
     */
    private String auditDescription;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public String getFromBranchName() {
        return fromBranchName;
    }

    public void setFromBranchName(String fromBranchName) {
        this.fromBranchName = fromBranchName;
    }

    public String getToBranchName() {
        return toBranchName;
    }

    public void setToBranchName(String toBranchName) {
        this.toBranchName = toBranchName;
    }

    public String getAuditDescription() {
        return auditDescription;
    }

    public void setAuditDescription(String auditDescription) {
        this.auditDescription = auditDescription;
    }
}
