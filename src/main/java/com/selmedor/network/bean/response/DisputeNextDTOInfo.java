/*
 * Holds, for the dispute given by disputeId, one step's id, name, type and processing type, the
 * franchisee or branch at that level, and a check type. Each field is a String with a plain getter
 * and setter. The class is Serializable with only String fields, so a whole record can pass
 * through Java serialization.
 */
package com.selmedor.network.bean.response;

import java.io.Serializable;

public class DisputeNextDTOInfo implements Serializable {
    /**
     * disputeId is the only link to the dispute. No field here refers to another step object, so
     * steps are joined only by matching ids held elsewhere.
     */
    private String disputeId;
    //上一级环节id
    private String nextId;
    //上一级环节名称
    private String nextName;
    //环节类型
    private String nextType;
    //处理方式
    private String nextProcessType;
    //上一级加盟商或分公司ID
    private String nextFranchiseeId;
    //上一级加盟商或分公司名称
    private String nextFranchiseeName;
    //核对类型
    private String nextCheckTypeEnums;

    public String getDisputeId() {
        return disputeId;
    }

    public void setDisputeId(String disputeId) {
        this.disputeId = disputeId;
    }

    public String getNextId() {
        return nextId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public String getNextName() {
        return nextName;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public String getNextType() {
        return nextType;
    }

    public void setNextType(String nextType) {
        this.nextType = nextType;
    }

    public String getNextProcessType() {
        return nextProcessType;
    }

    public void setNextProcessType(String nextProcessType) {
        this.nextProcessType = nextProcessType;
    }

    public String getNextFranchiseeId() {
        return nextFranchiseeId;
    }

    public void setNextFranchiseeId(String nextFranchiseeId) {
        this.nextFranchiseeId = nextFranchiseeId;
    }

    public String getNextFranchiseeName() {
        return nextFranchiseeName;
    }

    public void setNextFranchiseeName(String nextFranchiseeName) {
        this.nextFranchiseeName = nextFranchiseeName;
    }

    /**
     * nextCheckTypeEnums holds one String, not an enum or a list, so any code is stored and
     * returned unchanged.
     */
    public String getNextCheckTypeEnums() {
        return nextCheckTypeEnums;
    }

    public void setNextCheckTypeEnums(String nextCheckTypeEnums) {
        this.nextCheckTypeEnums = nextCheckTypeEnums;
    }
}
