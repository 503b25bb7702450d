/*
 * Callbacks through which DetailWayBillImpl sends results and error texts back to the waybill
 * screens.
 */
package com.quadavik.zebra.ui.waybill;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.bean.response.WaybillReceiptInfo;
import com.selmedor.network.bean.response.WaybillSigningInfo;

public interface DetailWayBillView extends BaseView {
    void setDetailWayBillInfo(SheetDetail info);

    /**
     * isSuccess decides which argument is filled: the template on success, errMsg on failure.
     */
    void setPrintSheetTemplate(boolean isSuccess, String template, String errMsg);

    void setSheetPrintInfo(String info, String errMsg);

    void setSheetProductName(String productName);

    void setWayBillSigningInfo(WaybillSigningInfo info);

    void setWayBillReceiptInfo(WaybillReceiptInfo info);
}
