package com.selmedor.network.bean.request;

/**
 * Request body carrying one id.
 */
public class IdParam {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
