package com.quadavik.zebra.bean;

/**
 * One fee of a waybill, taken from the sheet's feeJson entry {feeName, feeValue} and shown in the
 * fee grid of the waybill detail screen.
 */
public class FeeInfo {

    private String feeName;
    private String feeValue;

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }
}
