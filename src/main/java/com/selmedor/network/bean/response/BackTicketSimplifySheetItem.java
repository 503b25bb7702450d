/*
 * Adds an own id, a destination owner and branch, an integer state and a list of photo strings to
 * the shared sheet summary it extends. The inherited sheetId and sheetNo stay separate from the
 * own id, so both identifiers travel together.
 */
package com.selmedor.network.bean.response;

import java.util.List;

public class BackTicketSimplifySheetItem extends BaseSimplifySheetItem {
    private String id;
    //主管ID
    private String toDistributionOwnerId;
    //目的地
    private String toBranchId;
    //状态
    private int sheetState;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list, so edits
     * through either side show in both. The list is null until set.
     */
    private List<String> backTicketPhotos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToDistributionOwnerId() {
        return toDistributionOwnerId;
    }

    public void setToDistributionOwnerId(String toDistributionOwnerId) {
        this.toDistributionOwnerId = toDistributionOwnerId;
    }

    public String getToBranchId() {
        return toBranchId;
    }

    public void setToBranchId(String toBranchId) {
        this.toBranchId = toBranchId;
    }

    public int getSheetState() {
        return sheetState;
    }

    public void setSheetState(int sheetState) {
        this.sheetState = sheetState;
    }

    public List<String> getBackTicketPhotos() {
        return backTicketPhotos;
    }

    public void setBackTicketPhotos(List<String> backTicketPhotos) {
        this.backTicketPhotos = backTicketPhotos;
    }
}
