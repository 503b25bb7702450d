package com.selmedor.network.bean.response;

/**
 * Id of a created record; for shifts mark 1 means an unsent shift of the truck already existed.
 */
public class IdInfo {

    private String id;
    private String branchId;
    private int mark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
