/*
 * Carries a back-ticket send request as three Strings: the old sheet number, the new sheet number
 * and a send type.
 */
package com.selmedor.network.bean.request;

public class SendBackTicketParam {

    private String oldSheetNo;
    private String newSheetNo;
    /**
     * Send type is free text here, with no check against allowed values.
     */
    private String sendType;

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

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
