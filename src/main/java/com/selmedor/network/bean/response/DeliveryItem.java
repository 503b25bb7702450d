package com.selmedor.network.bean.response;

/**
 * One delivery task of the delivery lists (delivery/getDeliveryList): the same task header as
 * {@link DeliveryDetailItem}, whose sheets the list leaves out.
 */
public class DeliveryItem extends DeliveryDetailItem {
}
