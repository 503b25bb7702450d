/*
 * Both bounds are plain strings with no format or order check, so the caller must supply the form
 * the receiving side expects; an unset bound stays null.
 */
package com.selmedor.network.bean.request;

/**
 * Handover list filter by creation time range.
 */
public class HandoverListParam {

    private String beginDate;
    private String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
