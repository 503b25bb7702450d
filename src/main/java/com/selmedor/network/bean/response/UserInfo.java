/*
 * Holds the user's name and mobile together with the id, number and name of the branch they work
 * in. UserCenter keeps the object both in memory and in the app's preferences as fastjson text. It
 * clears the object on every new login and on logout, and refills it from getUserInfo.
 */
package com.selmedor.network.bean.response;

/**
 * The logged-in user and the branch the current token works in.
 */
public class UserInfo {

    private String name;
    private String mobile;
    /**
     * Kept as text, not a number, so it survives the JSON round trip through UserCenter exactly,
     * but it must be parsed before any arithmetic.
     */
    private String stockAmount;
    private String departmentName;
    /**
     * These describe the branch the current token works in, so they change when the token is
     * swapped for one bound to another branch.
     */
    private String branchId;
    private String branchNo;
    private String branchName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(String stockAmount) {
        this.stockAmount = stockAmount;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
