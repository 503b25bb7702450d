package com.selmedor.network.bean.request;

/**
 * Reachable branch search filter by name.
 */
public class AchievableBranchParam {

    private String fullName;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
