/*
 * Holds the three text values of a back-ticket upload request: the ticket id, the photos and a
 * remark, each null until set.
 */
package com.selmedor.network.bean.request;

public class BackTicketUploadParam {

    private String backTicketId;
    /**
     * Photos travel as one String rather than a list, so any joining of several photos is done by
     * the caller.
     */
    private String backTicketPhotos;
    private String remark;

    public String getBackTicketId() {
        return backTicketId;
    }

    public void setBackTicketId(String backTicketId) {
        this.backTicketId = backTicketId;
    }

    public String getBackTicketPhotos() {
        return backTicketPhotos;
    }

    public void setBackTicketPhotos(String backTicketPhotos) {
        this.backTicketPhotos = backTicketPhotos;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
