/*
 * A single string property, null until set; the plate text is kept exactly as given.
 */
package com.selmedor.network.bean.request;

/**
 * Truck search filter by licence plate.
 */
public class SearchDeliveryDriverParam {

    private String licensePlate;

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }
}
