/*
 * Carries a request to open a dispute on a sheet: the sheet's number and id, a dispute-type value,
 * an app version number and a nested DisputeMessageDTO holding the sheet's fee, party, route and
 * destination details. Callers build the DTO, set it on the outer object and fill the outer
 * fields. Nothing here checks, converts or links any value, so each getter returns exactly what
 * its setter last stored, or the Java default (null, 0 or false) when never set.
 * InitiateDisputeOpinionParam extends this class, so changes to these fields reach that request
 * too.
 */
package com.selmedor.network.bean.request;

public class InitiateDisputeParam {

    /**
     * Null until setDisputeMessageDTO is called; the outer object holds the nested DTO by
     * reference, so edits made to the DTO after setting still appear in this request.
     */
    private DisputeMessageDTO disputeMessageDTO;
    /**
     * Sheet number and sheet id are kept as separate Strings with nothing tying one to the other;
     * a caller that sets only one leaves the other null.
     */
    private String sheetNo;
    private String sheetId;
    /**
     * Type value kept as a String, so it is passed along without being checked against any list of
     * types.
     */
    private String disputeTypeEnums;
    /**
     * A long, so an unset version reads as 0 rather than null.
     */
    private long appVersionNum;

    public DisputeMessageDTO getDisputeMessageDTO() {
        return disputeMessageDTO;
    }

    public void setDisputeMessageDTO(DisputeMessageDTO disputeMessageDTO) {
        this.disputeMessageDTO = disputeMessageDTO;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getDisputeTypeEnums() {
        return disputeTypeEnums;
    }

    public void setDisputeTypeEnums(String disputeTypeEnums) {
        this.disputeTypeEnums = disputeTypeEnums;
    }

    public long getAppVersionNum() {
        return appVersionNum;
    }

    public void setAppVersionNum(long appVersionNum) {
        this.appVersionNum = appVersionNum;
    }

    /**
     * Nested static class, so it can be created without an outer instance and attached later
     * through setDisputeMessageDTO.
     */
    public static class DisputeMessageDTO {

        /**
         * Both mode and payment method are int codes whose meanings are not defined in this class;
         * each reads 0 until set.
         */
        private int deliveryMode;
        private int paymentMethod;
        /**
         * Fee amounts from here through dayCloseFee, and cod, are stored as Strings, so no
         * arithmetic, rounding or number format check happens in this class; the caller decides
         * the text format.
         */
        private String nowPayFee;
        private String pickPayFee;
        private String fromCustomerMonthFee;
        private String tardyPayFee;
        private String backPayFee;
        private String cod;
        private String codPayFee;
        private String dayCloseFee;
        /**
         * The duty branch id and its name are two independent Strings; setting one never updates
         * the other.
         */
        private String dayCloseDutyBranchId;
        private String dayCloseDutyBranchName;
        /**
         * Sender id is a long defaulting to 0, while the sender's name, phone, address and id card
         * are Strings defaulting to null.
         */
        private long fromId;
        private String fromName;
        private String fromPhone;
        private String fromAddress;
        private String fromIdCard;
        /**
         * Receiver fields mirror the sender fields: a long id that reads 0 when unset and four
         * Strings that read null.
         */
        private long toId;
        private String toName;
        private String toPhone;
        private String toAddress;
        private String toIdCard;
        private String remark;
        /**
         * Defaults to false when never set.
         */
        private boolean modifyAddressFlag;
        /**
         * Station numbers and station names for the whole path arrive as two single Strings; any
         * separator inside them is chosen by the caller and not parsed here.
         */
        private String allPathStationNo;
        private String allPathStationName;
        /**
         * The service fee and its fee-type value are both Strings with no link enforced between
         * them.
         */
        private String disputeServiceFee;
        private String disputeServiceFeeTypeEnums;
        /**
         * Weight and volume totals are supplied ready-made by the caller; this class does no
         * summing over goods.
         */
        private String goodsWeightSum;
        private String goodsVolumeSum;
        /**
         * Destination fields from here to toBranchNo come as code and name pairs for area,
         * province, city and branch; each is set independently, so keeping a code matched to its
         * name is left to whoever fills the DTO.
         */
        private String toCompanyNo;
        private String toAreaCode;
        private String toAreaName;
        private String toProvinceCode;
        private String toProvinceName;
        private String toCityCode;
        private String toCityName;
        private String toBranchId;
        private String toBranchName;
        private String toBranchNo;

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

        public String getToBranchNo() {
            return toBranchNo;
        }

        public void setToBranchNo(String toBranchNo) {
            this.toBranchNo = toBranchNo;
        }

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

        /**
         * Boolean getter uses the is prefix, which the JavaBeans naming convention maps to the
         * property modifyAddressFlag, matching the setter.
         */
        public boolean isModifyAddressFlag() {
            return modifyAddressFlag;
        }

        public void setModifyAddressFlag(boolean modifyAddressFlag) {
            this.modifyAddressFlag = modifyAddressFlag;
        }

        /**
         * Returns the stored int unchanged, with no range check, so any int set through
         * setDeliveryMode comes back as given.
         */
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

        /**
         * Returns the stored text as is; a null means the value was never set, not that the fee is
         * zero.
         */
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

        public long getFromId() {
            return fromId;
        }

        public void setFromId(long fromId) {
            this.fromId = fromId;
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

        public long getToId() {
            return toId;
        }

        public void setToId(long toId) {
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
