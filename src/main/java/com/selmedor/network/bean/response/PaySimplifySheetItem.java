/*
 * Adds two amounts and two receipt codes to the fields inherited from BaseSimplifySheetItem, all
 * stored and returned as plain values.
 */
package com.selmedor.network.bean.response;

public class PaySimplifySheetItem extends BaseSimplifySheetItem {
    /**
     * Amounts are doubles that default to 0.0, unlike the String fees in DisputeMessageInfo. They
     * add directly but carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double pickPayFee;           // 上门接件费
    private double cod;                  // 到付款
    private int receiptState;            // 回单状态
    private int receiptType;             // 回单类型

    public double getPickPayFee() {
        return pickPayFee;
    }

    public void setPickPayFee(double pickPayFee) {
        this.pickPayFee = pickPayFee;
    }

    public double getCod() {
        return cod;
    }

    public void setCod(double cod) {
        this.cod = cod;
    }

    public int getReceiptState() {
        return receiptState;
    }

    public void setReceiptState(int receiptState) {
        this.receiptState = receiptState;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }
}
