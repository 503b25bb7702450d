/*
 * Holds the pickup record for one signed waybill: date, branch, amount, type, the customer's name,
 * phone and ID number, remarks and photo URLs. It has no behaviour beyond plain field access.
 * Nothing here validates or formats the values, so whatever is set is returned unchanged.
 */
package com.selmedor.network.bean.response;

import java.util.List;

public class WaybillSigningInfo {
		private String pickupDate;
		private String pickupBranchName;
		/**
		 * An int, so it reads 0 when never set.
		 */
		private int pickupAmount;
		/**
		 * Defaults to 0 when never set; this class gives no meaning to any particular value.
		 */
		private int receiceType;
		private String pickupCustomerName;
		private String pickupCustomerPhone;
		private String pickupCustomerIdNo;
		private String pickupRemarks;
		private List<String> pickupPhotoUrls;

  public String getPickupDate() {
    return pickupDate;
  }

  public void setPickupDate(String pickupDate) {
    this.pickupDate = pickupDate;
  }

  public int getPickupAmount() {
    return pickupAmount;
  }

  public void setPickupAmount(int pickupAmount) {
    this.pickupAmount = pickupAmount;
  }

  public int getReceiceType() {
    return receiceType;
  }

  public void setReceiceType(int receiceType) {
    this.receiceType = receiceType;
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

  /**
   * Returns the stored list itself, not a copy, so a caller's changes affect this object, and it
   * is null until set.
   */
  public List<String> getPickupPhotoUrls() {
    return pickupPhotoUrls;
  }

  /**
   * Stores the given reference directly, with no copy and no null check.
   */
  public void setPickupPhotoUrls(List<String> pickupPhotoUrls) {
    this.pickupPhotoUrls = pickupPhotoUrls;
  }

  public String getPickupBranchName() {
    return pickupBranchName;
  }

  public void setPickupBranchName(String pickupBranchName) {
    this.pickupBranchName = pickupBranchName;
  }
}
