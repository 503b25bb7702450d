/*
 * Sends the back-ticket photo upload request and reports the result to its ReceiptPostDetailView.
 * The view is attached in the constructor and detached by detachView. Every server reply checks
 * isViewAvailable first, so replies that arrive after detach or while the activity is finishing
 * are dropped.
 */
package com.quadavik.zebra.ui.receipt;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.selmedor.network.bean.request.BackTicketUploadParam;
import com.selmedor.network.biz.BackTicketBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

public class ReceiptPostDetailImpl {

    private static final String TAG = ReceiptPostDetailImpl.class.getSimpleName();

    private ReceiptPostDetailView mView;

    public ReceiptPostDetailImpl(ReceiptPostDetailView mView) {
        this.mView = mView;
    }

    public void detachView() {
        mView = null;
    }

    private boolean isViewAvailable() {
        // The cast requires the view to be a BaseActivity, as ReceiptPostDetailActivity is.
        return mView != null && !((BaseActivity)mView).isFinishing();
    }

    public void uploadBackTicketImg(final BackTicketUploadParam param) {
        MLog.i(TAG, "uploadBackTicketImg() param.getBackTicketId()=="+param.getBackTicketId()+"-->"+param.getBackTicketPhotos());
        BackTicketBiz.uploadBackTicketImg(param, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                if (isViewAvailable()) {
                    // Success carries no message, so the view receives null.
                    mView.receiptResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.receiptResult(false, e.getInfo());
                }
            }
        });
    }
}
