package com.selmedor.network.bean.response;

import java.io.Serializable;

/**
 * A dispute in the dispute lists, with its current and next process step and the original sheet data.
 */
public class DisputeItemInfo implements Serializable {

    private String id;
    private String sheetNo;
    private String disputeTypeEnums;
    private String disputeEnterpriseRelationEnums;
    private String disputeProcessTypeEnums;
    private String disputeProcessCheckTypeEnums;
    private String nextDisputeProcessTypeEnums;
    private String nextOperator;
    private String nextOperateId;
    private String dutyId;
    private String dutyName;
    private String dutyType;
    private String initiateName;
    private String initiateDepartment;
    private String createdBy;
    private String createdDate;
    private String operateDate;
    private String operateBranchName;
    private String operateUserName;
    private String operateFranchiseeName;
    private OriginDisputeMessageInfo originDisputeMessageDTO;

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

    public String getDisputeTypeEnums() {
        return disputeTypeEnums;
    }

    public void setDisputeTypeEnums(String disputeTypeEnums) {
        this.disputeTypeEnums = disputeTypeEnums;
    }

    public String getDisputeEnterpriseRelationEnums() {
        return disputeEnterpriseRelationEnums;
    }

    public void setDisputeEnterpriseRelationEnums(String disputeEnterpriseRelationEnums) {
        this.disputeEnterpriseRelationEnums = disputeEnterpriseRelationEnums;
    }

    public String getDisputeProcessTypeEnums() {
        return disputeProcessTypeEnums;
    }

    public void setDisputeProcessTypeEnums(String disputeProcessTypeEnums) {
        this.disputeProcessTypeEnums = disputeProcessTypeEnums;
    }

    public String getDisputeProcessCheckTypeEnums() {
        return disputeProcessCheckTypeEnums;
    }

    public void setDisputeProcessCheckTypeEnums(String disputeProcessCheckTypeEnums) {
        this.disputeProcessCheckTypeEnums = disputeProcessCheckTypeEnums;
    }

    public String getNextDisputeProcessTypeEnums() {
        return nextDisputeProcessTypeEnums;
    }

    public void setNextDisputeProcessTypeEnums(String nextDisputeProcessTypeEnums) {
        this.nextDisputeProcessTypeEnums = nextDisputeProcessTypeEnums;
    }

    public String getNextOperator() {
        return nextOperator;
    }

    public void setNextOperator(String nextOperator) {
        this.nextOperator = nextOperator;
    }

    public String getNextOperateId() {
        return nextOperateId;
    }

    public void setNextOperateId(String nextOperateId) {
        this.nextOperateId = nextOperateId;
    }

    public String getDutyId() {
        return dutyId;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDutyType() {
        return dutyType;
    }

    public void setDutyType(String dutyType) {
        this.dutyType = dutyType;
    }

    public String getInitiateName() {
        return initiateName;
    }

    public void setInitiateName(String initiateName) {
        this.initiateName = initiateName;
    }

    public String getInitiateDepartment() {
        return initiateDepartment;
    }

    public void setInitiateDepartment(String initiateDepartment) {
        this.initiateDepartment = initiateDepartment;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateBranchName() {
        return operateBranchName;
    }

    public void setOperateBranchName(String operateBranchName) {
        this.operateBranchName = operateBranchName;
    }

    public String getOperateUserName() {
        return operateUserName;
    }

    public void setOperateUserName(String operateUserName) {
        this.operateUserName = operateUserName;
    }

    public String getOperateFranchiseeName() {
        return operateFranchiseeName;
    }

    public void setOperateFranchiseeName(String operateFranchiseeName) {
        this.operateFranchiseeName = operateFranchiseeName;
    }

    public OriginDisputeMessageInfo getOriginDisputeMessageDTO() {
        return originDisputeMessageDTO;
    }

    public void setOriginDisputeMessageDTO(OriginDisputeMessageInfo originDisputeMessageDTO) {
        this.originDisputeMessageDTO = originDisputeMessageDTO;
    }

    /**
     * The sheet data as it was when the dispute was raised.
     */
    public static class OriginDisputeMessageInfo implements Serializable {

        private String goodsWeightSum;
        private String goodsVolumeSum;
        private String cod;
        private String toBranchName;
        private int deliveryMode;
        private String toProvinceName;
        private String toCityName;
        private String toAreaName;
        private String toAddress;
        private String allPathStationName;
        private int paymentMethod;
        private String nowPayFee;
        private String pickPayFee;
        private String backPayFee;
        private String fromName;
        private String fromPhone;
        private String fromIdCard;
        private String fromAddress;
        private String toName;
        private String toPhone;
        private String toIdCard;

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

        public String getCod() {
            return cod;
        }

        public void setCod(String cod) {
            this.cod = cod;
        }

        public String getToBranchName() {
            return toBranchName;
        }

        public void setToBranchName(String toBranchName) {
            this.toBranchName = toBranchName;
        }

        public int getDeliveryMode() {
            return deliveryMode;
        }

        public void setDeliveryMode(int deliveryMode) {
            this.deliveryMode = deliveryMode;
        }

        public String getToProvinceName() {
            return toProvinceName;
        }

        public void setToProvinceName(String toProvinceName) {
            this.toProvinceName = toProvinceName;
        }

        public String getToCityName() {
            return toCityName;
        }

        public void setToCityName(String toCityName) {
            this.toCityName = toCityName;
        }

        public String getToAreaName() {
            return toAreaName;
        }

        public void setToAreaName(String toAreaName) {
            this.toAreaName = toAreaName;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getAllPathStationName() {
            return allPathStationName;
        }

        public void setAllPathStationName(String allPathStationName) {
            this.allPathStationName = allPathStationName;
        }

        public int getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(int paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getNowPayFee() {
            return nowPayFee;
        }

        public void setNowPayFee(String nowPayFee) {
            this.nowPayFee = nowPayFee;
        }

        public String getPickPayFee() {
            return pickPayFee;
        }

        public void setPickPayFee(String pickPayFee) {
            this.pickPayFee = pickPayFee;
        }

        public String getBackPayFee() {
            return backPayFee;
        }

        public void setBackPayFee(String backPayFee) {
            this.backPayFee = backPayFee;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getFromPhone() {
            return fromPhone;
        }

        public void setFromPhone(String fromPhone) {
            this.fromPhone = fromPhone;
        }

        public String getFromIdCard() {
            return fromIdCard;
        }

        public void setFromIdCard(String fromIdCard) {
            this.fromIdCard = fromIdCard;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public String getToPhone() {
            return toPhone;
        }

        public void setToPhone(String toPhone) {
            this.toPhone = toPhone;
        }

        public String getToIdCard() {
            return toIdCard;
        }

        public void setToIdCard(String toIdCard) {
            this.toIdCard = toIdCard;
        }
    }
}
