/*
 * Lists the callbacks DetailDisputeImpl uses to return each request's result to a dispute screen.
 * Several setters receive null when there was no data or the lookup failed. The two result setters
 * carry a success flag with a message to show.
 */
package com.quadavik.zebra.ui.dispute;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.ContainsRangeInfo;
import com.selmedor.network.bean.response.DetailBranchInfo;
import com.selmedor.network.bean.response.DisputeOptionsInfo;
import com.selmedor.network.bean.response.DisputeProcessInfo;
import com.selmedor.network.bean.response.PayTypeInfo;
import com.selmedor.network.bean.response.SheetDetail;

import java.util.List;

public interface DetailDisputeView extends BaseView {
    /**
     * True only when the first sender in the returned page has a monthly pay number.
     */
    void setMonthlyPayNumResult(boolean isMdsHasPayNum);

    void setContainsRangeData(ContainsRangeInfo data);

    void setDetailWayBillInfo(SheetDetail sheetDetail);

    void setDisputeTypeInfo(List<DisputeOptionsInfo> optionsInfoList);

    void setDisputeProcessData(List<DisputeProcessInfo> processInfoList);

    void setDisputeDetailData(List<DisputeProcessInfo> detailDisputeInfoList);

    void setBackInLeaveResult(DetailBranchInfo detailBranchInfo);

    void setBackInArriveResult(DetailBranchInfo detailBranchInfo);

    void setUserPayTypeResult(List<PayTypeInfo> payTypeInfoList);

    /**
     * When isSuccess is false, message holds the server's info or the connection-error fallback.
     */
    void setInitiateDisputeResult(boolean isSuccess, String message);

    void setHandlerDisputeResult(boolean isSuccess, String message);
}
