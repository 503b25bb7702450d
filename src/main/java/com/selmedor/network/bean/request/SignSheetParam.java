/*
 * Holds the fields of a sheet signing request: the sheet's id and number, who picked it up and
 * how, the amount, remarks and photos, plus two int type codes. Setters store values unchanged,
 * and toString renders every field as text.
 */
package com.selmedor.network.bean.request;

public class SignSheetParam {

    private String sheetId;
    private String pickupCustomerName;
    private String pickupCustomerPhone;
    /**
     * receiceType and receiptType are two separate int fields, each defaulting to 0; setting one
     * leaves the other untouched, and toString prints both.
     */
    private int receiceType;
    /**
     * The pickup amount is text, not a number, so no parsing or rounding happens here.
     */
    private String pickupAmount;
    private String pickupCustomerIdNo;
    private String pickupRemarks;
    /**
     * All photos go into this one String; the class does not split or join them.
     */
    private String pickupPhotos;
    private String sheetNo;
    private int receiptType;

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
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

    public String getPickupAmount() {
        return pickupAmount;
    }

    public void setPickupAmount(String pickupAmount) {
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

    public String getPickupPhotos() {
        return pickupPhotos;
    }

    public void setPickupPhotos(String pickupPhotos) {
        this.pickupPhotos = pickupPhotos;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, wrapping String fields in single quotes
        // while ints print bare; a null String prints as 'null' in quotes. For example, with only
        // sheetId set to A1 the result starts SignSheetParam{sheetId='A1',
        // pickupCustomerName='null' and shows receiceType=0.
        return "SignSheetParam{" +
                "sheetId='" + sheetId + '\'' +
                ", pickupCustomerName='" + pickupCustomerName + '\'' +
                ", pickupCustomerPhone='" + pickupCustomerPhone + '\'' +
                ", receiceType=" + receiceType +
                ", pickupAmount='" + pickupAmount + '\'' +
                ", pickupCustomerIdNo='" + pickupCustomerIdNo + '\'' +
                ", pickupRemarks='" + pickupRemarks + '\'' +
                ", pickupPhotos='" + pickupPhotos + '\'' +
                ", sheetNo='" + sheetNo + '\'' +
                ", receiptType=" + receiptType +
                '}';
    }
}
