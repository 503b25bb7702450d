/*
 * Loads an arrival shift through ShiftBiz and passes the result to the view: the summary and sheet
 * list on success, an error message otherwise. After detachView, or once the activity is
 * finishing, callbacks are ignored.
 */
package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.ShiftInfo;
import com.selmedor.network.biz.ShiftBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class ArriveDetailImpl {
    private static final String TAG = "ArriveDetailImpl";

    private ArriveDetailView mView;

    public ArriveDetailImpl(ArriveDetailView view){
        mView = view;
    }

    public void detachView(){
        this.mView = null;
    }

    private boolean isViewAvailable() {
        // The cast requires the view to be a BaseActivity.
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    public void getArriveShift(String shiftId,String branchId) {
        ShiftBiz.getArriveShift(shiftId, branchId, new Callback<ShiftInfo>() {
            @Override
            public void onSuccess(ShiftInfo data) {
                if (isViewAvailable()) {
                    if (data != null) {
                        // Summary goes first, then the sheets; the screen closes its loading
                        // dialog in the summary callback.
                        mView.arriveDetail(data);
                        List<ShiftInfo.ShiftSheetDTO> sheetList = data.getShiftSheetDTOList();
                        mView.arriveDetailSheetList(sheetList);
                        return;
                    }
                    // A success with no data is shown with the same server error text as a
                    // failure.
                    mView.showErrorMessage("连接服务器异常，请重试！");
                }
            }
            @Override
            public void onFailure(ResponseException t) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(t.getInfo(),"连接服务器异常，请重试！"));
                }
            }
        });
    }
}
