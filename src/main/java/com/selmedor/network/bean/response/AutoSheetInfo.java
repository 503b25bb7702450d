/*
 * Holds a sheet number and an integer sheet rule with plain accessors; nothing is checked, so
 * unset values read null and 0.
 */
package com.selmedor.network.bean.response;

public class AutoSheetInfo {
    private String sheetNo;
    private int sheetRule;

    public int getSheetRule() {
        return sheetRule;
    }

    public void setSheetRule(int sheetRule) {
        this.sheetRule = sheetRule;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }
}
