/*
 * Extends PickupSimplifySheetItem with receiver details, a delivery mode, a dispatch branch id,
 * two int codes, and the pickup customer's name, id number, phone, remarks and photo URLs. Each
 * accessor stores or returns its field as is. Nothing is derived from the inherited fields or
 * checked.
 */
package com.selmedor.network.bean.response;

import java.util.List;

public class ReceivedSimplifySheetDetail extends PickupSimplifySheetItem{
    private String toName;          // 收件人名称
    private String toPhone;          // 收件人电话
    /**
     * This int and those below (receiceType, backTicketState, pickupAmount) read 0 until set, so 0
     * is both a possible value and the unset state.
     */
    private int deliveryMode;        // 时效类型
    private String toBranchId;       // 派件网点机构Id
    private int receiceType;         // 承运类型
    private int backTicketState;         // 回单状态
    private int pickupAmount;  // 揽件件数
    private String pickupCustomerName;         // 揽件客户姓名
    private String pickupCustomerIdNo;// 揽件客户身份证号
    private String pickupCustomerPhone;         // 揽件客户联系电话
    private String pickupRemarks;         // 揽件备注
    /**
     * Null until set. getPickupPhotoUrls returns this list itself, so a caller that changes it
     * changes this object. Null and an empty list are separate cases that callers must both
     * handle.
     */
    private List<String> pickupPhotoUrls;         // 揽件照片地址

    public String getToBranchId() {
        return toBranchId;
    }

    public void setToBranchId(String toBranchId) {
        this.toBranchId = toBranchId;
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

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getPickupCustomerName() {
        return pickupCustomerName;
    }

    public void setPickupCustomerName(String pickupCustomerName) {
        this.pickupCustomerName = pickupCustomerName;
    }

    public String getPickupCustomerPhone() {
        return pickupCustomerPhone;
    }

    public void setPickupCustomerPhone(String pickupCustomerPhone) {
        this.pickupCustomerPhone = pickupCustomerPhone;
    }

    public int getReceiceType() {
        return receiceType;
    }

    public void setReceiceType(int receiceType) {
        this.receiceType = receiceType;
    }

    public int getPickupAmount() {
        return pickupAmount;
    }

    public void setPickupAmount(int pickupAmount) {
        this.pickupAmount = pickupAmount;
    }

    public String getPickupCustomerIdNo() {
        return pickupCustomerIdNo;
    }

    public void setPickupCustomerIdNo(String pickupCustomerIdNo) {
        this.pickupCustomerIdNo = pickupCustomerIdNo;
    }

    public String getPickupRemarks() {
        return pickupRemarks;
    }

    public void setPickupRemarks(String pickupRemarks) {
        this.pickupRemarks = pickupRemarks;
    }

    public int getBackTicketState() {
        return backTicketState;
    }

    public void setBackTicketState(int backTicketState) {
        this.backTicketState = backTicketState;
    }

    public List<String> getPickupPhotoUrls() {
        return pickupPhotoUrls;
    }

    public void setPickupPhotoUrls(List<String> pickupPhotoUrls) {
        this.pickupPhotoUrls = pickupPhotoUrls;
    }
}
