/*
 * Describes one handover record between two branches. It holds the record's number, its creation
 * time, two piece counts and a list of per-waybill SheetPartInfo entries. Both the record and its
 * entries only store values. No total is computed from the list, so sheetAmountSum and
 * goodsAmountSum are not guaranteed to match what the entries add up to.
 */
package com.selmedor.network.bean.response;

import java.util.List;

public class HandoverInfo {
    private String id;
    /**
     * Kept as the raw string with no date parsing here, so a bad format shows up only where a
     * caller parses it.
     */
    private String createdDate;                 //创建时间
    private String handoverNo;                      //交接单号
    private String fromBranchName;                  //收件网点
    private String fromBranchId;                //收件网点id
    private String toBranchName;                    //派件网点
    private String toBranchId;                      //派件网点id
    /**
     * Null until set. getSheetPartInfo returns this same list, so a caller that adds to or removes
     * from it changes this object.
     */
    private List<SheetPartInfo> sheetPartInfo;  //运单信息

    /**
     * Both counts are ints that default to 0. They are stored as given and never recomputed from
     * sheetPartInfo.
     */
    private int sheetAmountSum;                 //交接件数
    private int goodsAmountSum;                     //实际件数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getHandoverNo() {
        return handoverNo;
    }

    public void setHandoverNo(String handoverNo) {
        this.handoverNo = handoverNo;
    }

    public int getSheetAmountSum() {
        return sheetAmountSum;
    }

    public void setSheetAmountSum(int sheetAmountSum) {
        this.sheetAmountSum = sheetAmountSum;
    }

    public int getGoodsAmountSum() {
        return goodsAmountSum;
    }

    public void setGoodsAmountSum(int goodsAmountSum) {
        this.goodsAmountSum = goodsAmountSum;
    }

    public String getFromBranchId() {
        return fromBranchId;
    }

    public void setFromBranchId(String fromBranchId) {
        this.fromBranchId = fromBranchId;
    }

    public String getFromBranchName() {
        return fromBranchName;
    }

    public void setFromBranchName(String fromBranchName) {
        this.fromBranchName = fromBranchName;
    }

    public String getToBranchId() {
        return toBranchId;
    }

    public void setToBranchId(String toBranchId) {
        this.toBranchId = toBranchId;
    }

    public String getToBranchName() {
        return toBranchName;
    }

    public void setToBranchName(String toBranchName) {
        this.toBranchName = toBranchName;
    }

    public List<SheetPartInfo> getSheetPartInfo() {
        return sheetPartInfo;
    }

    public void setSheetPartInfo(List<SheetPartInfo> sheetPartInfo) {
        this.sheetPartInfo = sheetPartInfo;
    }

    /**
     * Static nested class for one waybill in the handover. Its goodsAmountSum is that waybill's
     * own count and is separate from the outer field of the same name.
     */
    public static class SheetPartInfo {
        private String sheetNo;
        private int goodsAmountSum;
        private String goodsNameSum;
        /**
         * Weight and volume stay strings while the count is an int, so totals across entries need
         * parsing first. For example, "1.5" and "2" give 3.5 only after Double.parseDouble.
         */
        private String goodsWeightSum;
        private String goodsVolumeSum;
        private String sheetId;

        public String getGoodsNameSum() {
            return goodsNameSum;
        }

        public void setGoodsNameSum(String goodsNameSum) {
            this.goodsNameSum = goodsNameSum;
        }

        public String getSheetNo() {
            return sheetNo;
        }

        public void setSheetNo(String sheetNo) {
            this.sheetNo = sheetNo;
        }

        public int getGoodsAmountSum() {
            return goodsAmountSum;
        }

        public void setGoodsAmountSum(int goodsAmountSum) {
            this.goodsAmountSum = goodsAmountSum;
        }

        public String getGoodsWeightSum() {
            return goodsWeightSum;
        }

        public void setGoodsWeightSum(String goodsWeightSum) {
            this.goodsWeightSum = goodsWeightSum;
        }

        public String getGoodsVolumeSum() {
            return goodsVolumeSum;
        }

        public void setGoodsVolumeSum(String goodsVolumeSum) {
            this.goodsVolumeSum = goodsVolumeSum;
        }

        public String getSheetId() {
            return sheetId;
        }

        public void setSheetId(String sheetId) {
            this.sheetId = sheetId;
        }
    }
}
