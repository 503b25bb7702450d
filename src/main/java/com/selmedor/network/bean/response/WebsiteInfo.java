/*
 * Holds one branch that can be chosen: its id, branch number, short name and full name. These are
 * the items returned by the WebsiteBiz branch queries.
 */
package com.selmedor.network.bean.response;

/**
 * A branch the user may switch to.
 */
public class WebsiteInfo {

    /**
     * All four fields are plain strings that start as null and are never checked.
     */
    private String id;
    private String branchNo;
    private String abbreviationName;
    private String fullName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public String getAbbreviationName() {
        return abbreviationName;
    }

    public void setAbbreviationName(String abbreviationName) {
        this.abbreviationName = abbreviationName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
