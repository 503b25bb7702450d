/*
 * Wraps one back-ticket id String for a request; it stays null until setBackTicketId is called.
 */
package com.selmedor.network.bean.request;

public class BackTicketIdParam {

    private String backTicketId;

    public String getBackTicketId() {
        return backTicketId;
    }

    public void setBackTicketId(String backTicketId) {
        this.backTicketId = backTicketId;
    }
}
