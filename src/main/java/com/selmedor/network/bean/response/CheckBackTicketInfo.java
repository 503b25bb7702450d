/*
 * Pairs a record id with an old and a new sheet number. The two numbers are stored side by side,
 * and nothing here checks that they differ or are present.
 */
package com.selmedor.network.bean.response;

public class CheckBackTicketInfo {

    private String id;
    private String oldSheetNo;
    private String newSheetNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOldSheetNo() {
        return oldSheetNo;
    }

    public void setOldSheetNo(String oldSheetNo) {
        this.oldSheetNo = oldSheetNo;
    }

    public String getNewSheetNo() {
        return newSheetNo;
    }

    public void setNewSheetNo(String newSheetNo) {
        this.newSheetNo = newSheetNo;
    }
}
