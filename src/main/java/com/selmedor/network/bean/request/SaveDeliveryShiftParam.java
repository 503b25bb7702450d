/*
 * Wraps one truck id String for saving a delivery shift; it stays null until setTruckId is called.
 */
package com.selmedor.network.bean.request;

public class SaveDeliveryShiftParam {

    private String truckId;

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }
}
