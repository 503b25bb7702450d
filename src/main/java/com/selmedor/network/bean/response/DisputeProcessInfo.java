/*
 * Holds one dispute entry for display. It extends DisputeItemInfo with two row-layout flags, a
 * dispute id and a duty type, plus a nested DisputeMessageInfo with the waybill's sender,
 * receiver, route, fee and branch details. The outer object reaches the nested one only through
 * disputeMessageDTO. Both classes implement Serializable, so the nested data travels with the
 * outer object. No method computes or checks anything: each accessor stores or returns a field as
 * is, so null, empty or odd values pass straight through to callers.
 */
package com.selmedor.network.bean.response;

import java.io.Serializable;

public class DisputeProcessInfo extends DisputeItemInfo implements Serializable {
    /**
     * Defaults to false until setHideTimeLine is called. The class derives no value for it from
     * the dispute data it holds.
     */
    private boolean isHideTimeLine; //列表尾部没有时间线
    /**
     * Also false by default. Like isHideTimeLine, it has no link to any other field here and
     * changes only through its setter.
     */
    private boolean isShowLastItemBtn; //是否是最后某个节点，需要显示按钮
    /**
     * Backs the getDutyType and setDutyType overrides below, so the duty type of this object lives
     * in this private field, even when it is reached through a DisputeItemInfo reference.
     */
    private String dutyType; //责任类型
    private String disputeId;
    /**
     * Null until set. No accessor here creates it, so callers reading the nested sender, receiver
     * or fee data must check for null first.
     */
    private DisputeMessageInfo disputeMessageDTO;

    public boolean isHideTimeLine() {
        return isHideTimeLine;
    }

    public void setHideTimeLine(boolean hideTimeLine) {
        isHideTimeLine = hideTimeLine;
    }

    public boolean isShowLastItemBtn() {
        return isShowLastItemBtn;
    }

    public void setShowLastItemBtn(boolean showLastItemBtn) {
        isShowLastItemBtn = showLastItemBtn;
    }

    /**
     * Overrides the supertype's accessor without calling super, so a call made through a
     * DisputeItemInfo reference returns this class's own field rather than anything the parent
     * keeps.
     */
    @Override
    public String getDutyType() {
        return dutyType;
    }

    /**
     * Paired with the getter override above. A value stored here is seen only through these two
     * overrides, so changing one without the other splits where the duty type is read and written.
     */
    @Override
    public void setDutyType(String dutyType) {
        this.dutyType = dutyType;
    }

    public String getDisputeId() {
        return disputeId;
    }

    public void setDisputeId(String disputeId) {
        this.disputeId = disputeId;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made to the returned object show
     * up in this one.
     */
    public DisputeMessageInfo getDisputeMessageDTO() {
        return disputeMessageDTO;
    }

    public void setDisputeMessageDTO(DisputeMessageInfo disputeMessageDTO) {
        this.disputeMessageDTO = disputeMessageDTO;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing DisputeProcessInfo and can be
     * created, passed around or serialized on its own. Amounts, weights and volumes are kept as
     * text, so callers must parse them and handle null or non-numeric values. The int fields read
     * 0 and the boolean reads false until set.
     */
    public static class DisputeMessageInfo  implements Serializable{
        private String allPathStationName;//所有节点名称
        /**
         * Stored apart from allPathStationName. Neither string is split or checked against the
         * other here, so keeping them matched is up to the caller.
         */
        private String allPathStationNo;
        private String fromName;
        private String fromPhone;
        private String fromAddress;
        private String fromIdCard;
        private String toName;
        private String toPhone;
        private String toAddress;
        private String toIdCard;
        private String goodsWeightSum;
        /**
         * Primitive, so it reads 0 when never set, and 0 is also what a caller sees if the value
         * was absent.
         */
        private int deliveryMode;//运输时效类型
        private String cod;
        private String disputeServiceFee;
        private String disputeServiceFeeTypeEnums;
        private String nowPayFee;
        private int paymentMethod;

        /**
         * Every fee from here to codPayFee is a String like the ones above, so sums need parsing
         * first. For example, pickPayFee "5" plus codPayFee "10" joined with + gives "510", not
         * 15.
         */
        private String pickPayFee;
        private String fromCustomerMonthFee;
        private String tardyPayFee;
        private String backPayFee;
        private String codPayFee;

        private String dayCloseFee;

        /**
         * The id and name are independent fields, so setting one leaves the other unchanged and
         * either can be null alone.
         */
        private String dayCloseDutyBranchId;
        private String dayCloseDutyBranchName;

        /**
         * False unless set, so the address-edit option stays off by default.
         */
        private boolean modifyAddressFlag; //是否显示修改收件人地址

        private String fromId;
        private String toId;
        private String remark;

        /**
         * Receiver region codes and names are separate pairs. Setting a code does not update the
         * matching name, so callers must set both to keep them consistent.
         */
        private String toProvinceCode;
        private String toCityCode;
        private String toAreaCode;
        private String toProvinceName;
        private String toCityName;
        private String toAreaName;
        private String toCompanyNo;

        private String goodsVolumeSum;

        /**
         * These accessors use toBranchId and toBranchName, which are declared further down. Java
         * lets fields be declared after the methods that use them, so this order changes nothing.
         */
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

        private String toBranchId;
        private String toBranchName;



        public String getToProvinceCode() {
            return toProvinceCode;
        }

        public void setToProvinceCode(String toProvinceCode) {
            this.toProvinceCode = toProvinceCode;
        }

        public String getToProvinceName() {
            return toProvinceName;
        }

        public void setToProvinceName(String toProvinceName) {
            this.toProvinceName = toProvinceName;
        }

        public String getToCityCode() {
            return toCityCode;
        }

        public void setToCityCode(String toCityCode) {
            this.toCityCode = toCityCode;
        }

        public String getToCityName() {
            return toCityName;
        }

        public void setToCityName(String toCityName) {
            this.toCityName = toCityName;
        }

        public String getToAreaCode() {
            return toAreaCode;
        }

        public void setToAreaCode(String toAreaCode) {
            this.toAreaCode = toAreaCode;
        }

        public String getToAreaName() {
            return toAreaName;
        }

        public void setToAreaName(String toAreaName) {
            this.toAreaName = toAreaName;
        }

        public String getToCompanyNo() {
            return toCompanyNo;
        }

        public void setToCompanyNo(String toCompanyNo) {
            this.toCompanyNo = toCompanyNo;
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

        public String getCod() {
            return cod;
        }

        /**
         * Stores the text as given, with no check that it is numeric or non-negative.
         */
        public void setCod(String cod) {
            this.cod = cod;
        }

        public String getDisputeServiceFee() {
            return disputeServiceFee;
        }

        public void setDisputeServiceFee(String disputeServiceFee) {
            this.disputeServiceFee = disputeServiceFee;
        }

        public String getDisputeServiceFeeTypeEnums() {
            return disputeServiceFeeTypeEnums;
        }

        public void setDisputeServiceFeeTypeEnums(String disputeServiceFeeTypeEnums) {
            this.disputeServiceFeeTypeEnums = disputeServiceFeeTypeEnums;
        }

        public String getAllPathStationName() {
            return allPathStationName;
        }

        public void setAllPathStationName(String allPathStationName) {
            this.allPathStationName = allPathStationName;
        }

        public String getAllPathStationNo() {
            return allPathStationNo;
        }

        public void setAllPathStationNo(String allPathStationNo) {
            this.allPathStationNo = allPathStationNo;
        }

        public int getDeliveryMode() {
            return deliveryMode;
        }

        public void setDeliveryMode(int deliveryMode) {
            this.deliveryMode = deliveryMode;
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

        public String getFromCustomerMonthFee() {
            return fromCustomerMonthFee;
        }

        public void setFromCustomerMonthFee(String fromCustomerMonthFee) {
            this.fromCustomerMonthFee = fromCustomerMonthFee;
        }

        public String getTardyPayFee() {
            return tardyPayFee;
        }

        public void setTardyPayFee(String tardyPayFee) {
            this.tardyPayFee = tardyPayFee;
        }

        public String getBackPayFee() {
            return backPayFee;
        }

        public void setBackPayFee(String backPayFee) {
            this.backPayFee = backPayFee;
        }

        public String getCodPayFee() {
            return codPayFee;
        }

        public void setCodPayFee(String codPayFee) {
            this.codPayFee = codPayFee;
        }

        public String getDayCloseFee() {
            return dayCloseFee;
        }

        public void setDayCloseFee(String dayCloseFee) {
            this.dayCloseFee = dayCloseFee;
        }

        public String getDayCloseDutyBranchId() {
            return dayCloseDutyBranchId;
        }

        public void setDayCloseDutyBranchId(String dayCloseDutyBranchId) {
            this.dayCloseDutyBranchId = dayCloseDutyBranchId;
        }

        public String getDayCloseDutyBranchName() {
            return dayCloseDutyBranchName;
        }

        public void setDayCloseDutyBranchName(String dayCloseDutyBranchName) {
            this.dayCloseDutyBranchName = dayCloseDutyBranchName;
        }

        public boolean isModifyAddressFlag() {
            return modifyAddressFlag;
        }

        public void setModifyAddressFlag(boolean modifyAddressFlag) {
            this.modifyAddressFlag = modifyAddressFlag;
        }

        public String getFromId() {
            return fromId;
        }

        public void setFromId(String fromId) {
            this.fromId = fromId;
        }

        public String getFromName() {
            return fromName;
        }

        /**
         * The parameter is named name, but the value lands in fromName.
         */
        public void setFromName(String name) {
            this.fromName = name;
        }

        public String getFromPhone() {
            return fromPhone;
        }

        public void setFromPhone(String fromPhone) {
            this.fromPhone = fromPhone;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getFromIdCard() {
            return fromIdCard;
        }

        public void setFromIdCard(String fromIdCard) {
            this.fromIdCard = fromIdCard;
        }

        public String getToId() {
            return toId;
        }

        public void setToId(String toId) {
            this.toId = toId;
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

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getToIdCard() {
            return toIdCard;
        }

        public void setToIdCard(String toIdCard) {
            this.toIdCard = toIdCard;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
