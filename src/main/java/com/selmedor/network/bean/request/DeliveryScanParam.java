/*
 * Pairs a delivery task id with a list of scanned goods numbers; the class neither copies nor
 * checks the list.
 */
package com.selmedor.network.bean.request;

import java.util.List;

/**
 * Scanned goods numbers of one delivery task.
 */
public class DeliveryScanParam {

    private String deliveryTaskId;
    /**
     * The list reference is kept as given, so edits to it after the setter call are seen here.
     */
    private List<String> goodsNoList;

    public String getDeliveryTaskId() {
        return deliveryTaskId;
    }

    public void setDeliveryTaskId(String deliveryTaskId) {
        this.deliveryTaskId = deliveryTaskId;
    }

    public List<String> getGoodsNoList() {
        return goodsNoList;
    }

    public void setGoodsNoList(List<String> goodsNoList) {
        this.goodsNoList = goodsNoList;
    }
}
