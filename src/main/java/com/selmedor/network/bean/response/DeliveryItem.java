package com.selmedor.network.bean.response;

/**
 * A delivery task in the task list.
 */
public class DeliveryItem {

    private String id;
    private String deliveryTaskNo;
    private String createdDate;
    private String deliveryBranchId;
    private String deliveryBranchName;
    private String driverName;
    private String driverPhone;
    private String licensePlate;
    private int totalSheetCount;
    private int totalSendGoodsCount;
    private int totalLoadScanGoodsCount;
    private double totalWeight;
    private double totalVolume;
    private String deliveryDate;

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
}
