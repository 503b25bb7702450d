/*
 * Holds the product id as an int, so an unset id reads 0, not null.
 */
package com.selmedor.network.bean.request;

/**
 * Product lookup by product id.
 */
public class SheetProductParam {

    private int productId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
