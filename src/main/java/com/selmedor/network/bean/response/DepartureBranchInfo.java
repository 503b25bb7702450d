/*
 * Describes one line out of a departure branch: the id and name of the destination branch, and the
 * line's code. It is Serializable, and all three fields are strings that start as null.
 */
package com.selmedor.network.bean.response;

import java.io.Serializable;

/**
 * A line from a departure branch: its destination and line code ("a-b-c").
 */
public class DepartureBranchInfo implements Serializable {

    private String destinationBranchId;
    private String destinationBranchName;
    /**
     * Held as one string. The bean never splits it on the hyphens shown in the class comment, so a
     * reader who needs the parts must split it.
     */
    private String lineCode;

    public String getDestinationBranchId() {
        return destinationBranchId;
    }

    public void setDestinationBranchId(String destinationBranchId) {
        this.destinationBranchId = destinationBranchId;
    }

    public String getDestinationBranchName() {
        return destinationBranchName;
    }

    public void setDestinationBranchName(String destinationBranchName) {
        this.destinationBranchName = destinationBranchName;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }
}
