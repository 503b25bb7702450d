/*
 * Receives the detail reply for the delivery detail screen; errors arrive through BaseView.
 */
package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.DeliveryDetailItem;

public interface DeliveryDetailView extends BaseView {
    void deliveryDetailResult(DeliveryDetailItem response);
}
