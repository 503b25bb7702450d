/*
 * Models a delivery task as three nested levels. The outer object holds the task, driver, vehicle
 * and totals, a list of DeliverySheetDTOS holds each sheet on the task, and each sheet holds a
 * list of DeliverySheetGoodsDTOS for its goods. Links run only downward by list reference, and no
 * nested object points back to its parent. No value is computed here; totals, counts and dates are
 * kept exactly as supplied.
 */
package com.selmedor.network.bean.response;

import java.util.List;

/**
 * The task totals are not tied to the nested lists: totalSheetCount is not taken from the size of
 * deliverySheetDTOS, and totalWeight and totalVolume are not sums over the sheets, so figures that
 * disagree are accepted.
 */
public class DeliveryDetailItem {
    private String id;
    //送货任务单编号
    private String deliveryTaskNo;
    //任务派单时间
    private String createdDate;
    //任务配载网点编号
    private String deliveryBranchId;
    //任务配载网点名称
    private String deliveryBranchName;
    //司机
    private String driverName;
    //司机电话
    private String driverPhone;
    //车牌号
    private String licensePlate;
    //运单数
    private int totalSheetCount;
    //送货件数
    private int totalSendGoodsCount;
    //已装车件数
    private int totalLoadScanGoodsCount;
    //总重量
    private double totalWeight;
    //总体积
    private double totalVolume;
    //配送日期
    private String deliveryDate;
    //送货单(类)集合
    private List<DeliverySheetDTOS> deliverySheetDTOS;

    /**
     * One sheet within the task, carrying its own summed goods figures, a count of goods already
     * scanned and the list of its goods.
     */
    public static class DeliverySheetDTOS {
        /**
         * This id belongs to the sheet entry, apart from the id of the outer task.
         */
        private String id;
        //运单号
        private String sheetNo;
        //货名汇总
        private String goodsNameSum;
        //货物数量汇总
        private int goodsAmountSum;
        //货重汇总
        private double goodsWeightSum;
        //体积汇总
        private double goodsVolumeSum;
        //包装汇总
        private String goodsPackageSum;
        //已扫描件数
        private int loadScanGoodsCount;
        //送货商品集合
        private List<DeliverySheetGoodsDTOS> deliverySheetGoodsDTOS;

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

        /**
         * Here the Java names end in Sum themselves, while BaseSimplifySheetItem maps goodsNameSum
         * onto goodsName through JSONField.
         */
        public String getGoodsNameSum() {
            return goodsNameSum;
        }

        public void setGoodsNameSum(String goodsNameSum) {
            this.goodsNameSum = goodsNameSum;
        }

        public int getGoodsAmountSum() {
            return goodsAmountSum;
        }

        public void setGoodsAmountSum(int goodsAmountSum) {
            this.goodsAmountSum = goodsAmountSum;
        }

        public double getGoodsWeightSum() {
            return goodsWeightSum;
        }

        public void setGoodsWeightSum(double goodsWeightSum) {
            this.goodsWeightSum = goodsWeightSum;
        }

        public double getGoodsVolumeSum() {
            return goodsVolumeSum;
        }

        public void setGoodsVolumeSum(double goodsVolumeSum) {
            this.goodsVolumeSum = goodsVolumeSum;
        }

        public String getGoodsPackageSum() {
            return goodsPackageSum;
        }

        public void setGoodsPackageSum(String goodsPackageSum) {
            this.goodsPackageSum = goodsPackageSum;
        }

        /**
         * Stored, not counted from the sendScanStatus flags. For example, a goods list of three
         * entries with two flagged true can still come with any number here.
         */
        public int getLoadScanGoodsCount() {
            return loadScanGoodsCount;
        }

        public void setLoadScanGoodsCount(int loadScanGoodsCount) {
            this.loadScanGoodsCount = loadScanGoodsCount;
        }

        /**
         * Null until set. The same list object passes between setter and getter, so edits made by
         * callers change this sheet's goods.
         */
        public List<DeliverySheetGoodsDTOS> getDeliverySheetGoodsDTOS() {
            return deliverySheetGoodsDTOS;
        }

        public void setDeliverySheetGoodsDTOS(List<DeliverySheetGoodsDTOS> deliverySheetGoodsDTOS) {
            this.deliverySheetGoodsDTOS = deliverySheetGoodsDTOS;
        }
    }

    /**
     * One piece of goods on a sheet: its number and a scanned flag.
     */
    public static class DeliverySheetGoodsDTOS {
        //货物编号
        private String goodsNo;
        //已扫描标识
        private boolean sendScanStatus;

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        /**
         * A primitive boolean, so goods whose flag is never set read false, meaning not scanned.
         */
        public boolean isSendScanStatus() {
            return sendScanStatus;
        }

        public void setSendScanStatus(boolean sendScanStatus) {
            this.sendScanStatus = sendScanStatus;
        }
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeliveryTaskNo() {
        return deliveryTaskNo;
    }

    public void setDeliveryTaskNo(String deliveryTaskNo) {
        this.deliveryTaskNo = deliveryTaskNo;
    }

    /**
     * createdDate and deliveryDate are Strings, so no date format is parsed or enforced.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDeliveryBranchId() {
        return deliveryBranchId;
    }

    public void setDeliveryBranchId(String deliveryBranchId) {
        this.deliveryBranchId = deliveryBranchId;
    }

    public String getDeliveryBranchName() {
        return deliveryBranchName;
    }

    public void setDeliveryBranchName(String deliveryBranchName) {
        this.deliveryBranchName = deliveryBranchName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    /**
     * A stored count that may differ from the number of entries in deliverySheetDTOS.
     */
    public int getTotalSheetCount() {
        return totalSheetCount;
    }

    public void setTotalSheetCount(int totalSheetCount) {
        this.totalSheetCount = totalSheetCount;
    }

    public int getTotalSendGoodsCount() {
        return totalSendGoodsCount;
    }

    public void setTotalSendGoodsCount(int totalSendGoodsCount) {
        this.totalSendGoodsCount = totalSendGoodsCount;
    }

    /**
     * Kept apart from totalSendGoodsCount and from the per-sheet loadScanGoodsCount values; no
     * method adds those up or works out a remainder.
     */
    public int getTotalLoadScanGoodsCount() {
        return totalLoadScanGoodsCount;
    }

    public void setTotalLoadScanGoodsCount(int totalLoadScanGoodsCount) {
        this.totalLoadScanGoodsCount = totalLoadScanGoodsCount;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * Null until set. The getter returns the list the setter received, so callers change the
     * task's sheets in place.
     */
    public List<DeliverySheetDTOS> getDeliverySheetDTOS() {
        return deliverySheetDTOS;
    }

    public void setDeliverySheetDTOS(List<DeliverySheetDTOS> deliverySheetDTOS) {
        this.deliverySheetDTOS = deliverySheetDTOS;
    }
}
