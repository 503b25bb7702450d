/*
 * Contract through which ModifyWaybillImpl delivers list pages, the empty-page case and audit
 * results to the fragment.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.AuditSheetDetail;

import java.util.List;

public interface ModifyWaybillView extends BaseView {

    void setAuditSheetList(List<AuditSheetDetail> sheetDetails, int totalPage);

    void setAuditSheetEmptyList();

    void setCheckModifyResult(boolean statue, String info);

}
