/*
 * Wraps one delivery task id String for a request body, null until setDeliveryTaskId is called.
 */
package com.selmedor.network.bean.request;

public class DeliveryTaskIdParam {

    private String deliveryTaskId;

    public String getDeliveryTaskId() {
        return deliveryTaskId;
    }

    public void setDeliveryTaskId(String deliveryTaskId) {
        this.deliveryTaskId = deliveryTaskId;
    }
}
