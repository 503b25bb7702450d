/*
 * Presenter for the handover detail screen: it fetches a record by id through SheetBiz and passes
 * the result to the view. A non-null record goes to handoverInfo, then to sheetPartInfo, or to
 * sheetPartEmpty when the part list is null or empty; a null record goes to handoverInfo(null),
 * and a failure goes to showErrorMessage. Every callback first checks that the view is still
 * attached and its activity isn't finishing.
 */
package com.quadavik.zebra.ui.mine;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.HandoverInfo;
import com.selmedor.network.biz.SheetBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class HandoverDetailImpl {

    private static final String TAG = HandoverDetailImpl.class.getSimpleName();

    private HandoverDetailView mView;

    public HandoverDetailImpl(HandoverDetailView view) {
        this.mView = view;
    }

    public void detachView() {
        mView = null;
    }

    private boolean isViewAvailable() {
        // Precondition: the view must be a BaseActivity, or this cast throws ClassCastException.
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    public void getHandoverDetail(String id) {

        MLog.i(TAG, "getHandoverDetail() id==" + id);
        SheetBiz.getHandoverDetail(id, new Callback<HandoverInfo>() {
            @Override
            public void onSuccess(HandoverInfo bean) {
                if (isViewAvailable()) {
                    if (bean != null) {
                        // Called before the list methods so the refresh spinner is closed, since
                        // sheetPartInfo does not close it.
                        mView.handoverInfo(bean);

                        List<HandoverInfo.SheetPartInfo> sheetPartInfos = bean.getSheetPartInfo();
                        if (sheetPartInfos != null && !sheetPartInfos.isEmpty()) {
                            mView.sheetPartInfo(sheetPartInfos);
                        } else {
                            mView.sheetPartEmpty();
                        }
                    } else {
                        mView.handoverInfo(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    // Passes a fixed connection-error message as checkStr's second argument
                    // alongside the server's info.
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }
}
