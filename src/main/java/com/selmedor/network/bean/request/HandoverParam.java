/*
 * Builds a handover request from a list of per-sheet entries, each naming a sheet, a branch and an
 * int amount. Callers fill SheetInfos objects, put them in a list and hand that list to
 * setSheetInfos.
 */
package com.selmedor.network.bean.request;

import java.util.List;

public class HandoverParam {

    private List<SheetInfos> sheetInfos;

    public List<SheetInfos> getSheetInfos() {
        return sheetInfos;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getSheetInfos; null stays null.
     */
    public void setSheetInfos(List<SheetInfos> sheetInfos) {
        this.sheetInfos = sheetInfos;
    }

    public static class SheetInfos {

        private String sheetId;
        private String branchId;
        /**
         * Plain int, so an entry whose amount was never set reports 0.
         */
        private int sendAmount;
        public String getSheetId() {
            return sheetId;
        }

        public void setSheetId(String sheetId) {
            this.sheetId = sheetId;
        }

        public String getBranchId() {
            return branchId;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public int getSendAmount() {
            return sendAmount;
        }

        public void setSendAmount(int sendAmount) {
            this.sendAmount = sendAmount;
        }
    }
}
