/*
 * Callbacks the waybill presenter uses to hand the screen a result page, an empty result or a
 * handover outcome.
 */
package com.quadavik.zebra.ui.waybill;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.SheetDetail;

import java.util.List;

public interface WayBillManageView extends BaseView {

    void wayBillManageList(List<SheetDetail> detailList,int totalPage);

    void wayBillManageEmptyList();

    void handoverResult(boolean success, String msg);

}
