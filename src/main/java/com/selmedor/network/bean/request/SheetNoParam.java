/*
 * Wraps one sheet number String for a request body, null until setSheetNo is called.
 */
package com.selmedor.network.bean.request;

public class SheetNoParam {

    private String sheetNo;

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }
}
