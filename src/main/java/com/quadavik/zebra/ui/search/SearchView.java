/*
 * Callbacks through which SearchImpl hands a found pickup record or waybill detail back to its
 * screen.
 */
package com.quadavik.zebra.ui.search;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.ReceivedSimplifySheetDetail;
import com.selmedor.network.bean.response.SheetDetail;

public interface SearchView extends BaseView {

    void detailSigningInfo(ReceivedSimplifySheetDetail sheetDetail);

    void detailWayBillInfo(SheetDetail sheetDetail);
}
