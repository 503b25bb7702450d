package com.selmedor.network.bean.request;

/**
 * Service range check of one address.
 */
public class ContainsRangeParam {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
