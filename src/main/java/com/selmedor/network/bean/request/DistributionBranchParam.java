package com.selmedor.network.bean.request;

/**
 * Distribution centre branch search filter by name and branch id.
 */
public class DistributionBranchParam {

    private String fullName;
    private String id;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
