/*
 * Callbacks through which results reach a receipt-signing screen: the signing outcome, simplified
 * receipt sheet details and full waybill details.
 */
package com.quadavik.zebra.ui.receipt;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.ReceivedSimplifySheetDetail;
import com.selmedor.network.bean.response.SheetDetail;

public interface SigningDetailView extends BaseView {

    void signResult(boolean isSuccess, String msg);

    void setSigningDetail(ReceivedSimplifySheetDetail detail);

    void setDetailWayBillInfo(SheetDetail detail);
}
