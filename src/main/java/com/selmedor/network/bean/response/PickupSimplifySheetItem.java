package com.selmedor.network.bean.response;

/**
 * A sheet waiting for or done with signing at the current branch; id is the sheet id.
 */
public class PickupSimplifySheetItem extends PaySimplifySheetItem {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
