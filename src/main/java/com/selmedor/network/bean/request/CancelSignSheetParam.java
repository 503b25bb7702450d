package com.selmedor.network.bean.request;

/**
 * Cancels the signing of one sheet.
 */
public class CancelSignSheetParam {

    private String sheetId;

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }
}
