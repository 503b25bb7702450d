/*
 * Holds a branch's short name and number, four check-back flags and two arrival-payment limits,
 * all as plain stored values with accessors and no checks.
 */
package com.selmedor.network.bean.response;

public class DetailBranchInfo {
    private String abbreviationName;
    private String branchNo;
    /**
     * The four booleans cover each pairing of In or Out with Arrive or Leave. Each is a primitive
     * that defaults to false, so an unset flag cannot be told apart from one set to false.
     */
    private boolean checkBackInArrive;
    private boolean checkBackInLeave;
    private boolean checkBackOutArrive;
    private boolean checkBackOutLeave;
    /**
     * The limits are doubles with no range check, so zero, negative or fractional amounts are kept
     * as given. An unset limit reads 0.0, the same as an explicit zero.
     */
    private double branchArrivePayLimitInArrive;
    /**
     * Stands beside the InArrive limit; neither is derived from the other, and setting one leaves
     * the other unchanged.
     */
    private double branchArrivePayLimitOutArrive;

    public String getAbbreviationName() {
        return abbreviationName;
    }

    public void setAbbreviationName(String abbreviationName) {
        this.abbreviationName = abbreviationName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public boolean isCheckBackInArrive() {
        return checkBackInArrive;
    }

    public void setCheckBackInArrive(boolean checkBackInArrive) {
        this.checkBackInArrive = checkBackInArrive;
    }

    public boolean isCheckBackInLeave() {
        return checkBackInLeave;
    }

    public void setCheckBackInLeave(boolean checkBackInLeave) {
        this.checkBackInLeave = checkBackInLeave;
    }

    public boolean isCheckBackOutArrive() {
        return checkBackOutArrive;
    }

    public void setCheckBackOutArrive(boolean checkBackOutArrive) {
        this.checkBackOutArrive = checkBackOutArrive;
    }

    public boolean isCheckBackOutLeave() {
        return checkBackOutLeave;
    }

    public void setCheckBackOutLeave(boolean checkBackOutLeave) {
        this.checkBackOutLeave = checkBackOutLeave;
    }

    public double getBranchArrivePayLimitInArrive() {
        return branchArrivePayLimitInArrive;
    }

    public void setBranchArrivePayLimitInArrive(double branchArrivePayLimitInArrive) {
        this.branchArrivePayLimitInArrive = branchArrivePayLimitInArrive;
    }

    public double getBranchArrivePayLimitOutArrive() {
        return branchArrivePayLimitOutArrive;
    }

    public void setBranchArrivePayLimitOutArrive(double branchArrivePayLimitOutArrive) {
        this.branchArrivePayLimitOutArrive = branchArrivePayLimitOutArrive;
    }
}
