/*
 * Holds receipt details for one waybill: branch, dates, sheet fields and image references. It has
 * no behaviour beyond field access.
 */
package com.selmedor.network.bean.response;

import java.util.List;

public class WaybillReceiptInfo {
  private String backTicketType;
  private String branchName;
  private String newSheetDate;
  private String newSheetNo;
  /**
   * Defaults to 0 when never set; this class gives no meaning to any particular value.
   */
  private int newSheetType;
  private String signDate;
  private String imageUrl;
  /**
   * Kept separately from imageUrl; the two are not linked by any code here.
   */
  private List<String> urlKeys;
  private String uploadDate;

  public String getUploadDate() {
    return uploadDate;
  }

  public void setUploadDate(String uploadDate) {
    this.uploadDate = uploadDate;
  }

  /**
   * Returns the stored list itself, so edits by a caller change this object's state.
   */
  public List<String> getUrlKeys() {
    return urlKeys;
  }

  /**
   * Stores the caller's reference as is: no copy, no null check.
   */
  public void setUrlKeys(List<String> urlKeys) {
    this.urlKeys = urlKeys;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getBranchName() {
    return branchName;
  }

  public void setBranchName(String branchName) {
    this.branchName = branchName;
  }

  public String getBackTicketType() {
    return backTicketType;
  }

  public void setBackTicketType(String backTicketType) {
    this.backTicketType = backTicketType;
  }

  public String getNewSheetDate() {
    return newSheetDate;
  }

  public void setNewSheetDate(String newSheetDate) {
    this.newSheetDate = newSheetDate;
  }

  public String getNewSheetNo() {
    return newSheetNo;
  }

  public void setNewSheetNo(String newSheetNo) {
    this.newSheetNo = newSheetNo;
  }

  public int getNewSheetType() {
    return newSheetType;
  }

  public void setNewSheetType(int newSheetType) {
    this.newSheetType = newSheetType;
  }

  public String getSignDate() {
    return signDate;
  }

  public void setSignDate(String signDate) {
    this.signDate = signDate;
  }
}
