/*
 * Mutable bean holding a product's name, abbreviation name, submitter and franchisee id as
 * Strings, each with a getter and setter that store and return the value without any check.
 */
package com.selmedor.network.bean.response;

public class SheetProductInfo {
    private String productName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAbbreviationName() {
        return abbreviationName;
    }

    public void setAbbreviationName(String abbreviationName) {
        this.abbreviationName = abbreviationName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getFranchiseeId() {
        return franchiseeId;
    }

    public void setFranchiseeId(String franchiseeId) {
        this.franchiseeId = franchiseeId;
    }
    /**
     * These three fields sit after the accessors that use them, which Java permits; all read null
     * until their setters run.
     */
    private String abbreviationName;
    /**
     * 提交人
     */
    private String createdBy;
    // 承运方Id
    private String franchiseeId;
}
