/*
 * Presenter for the receipt-post list: it requests one page of return receipts from BackTicketBiz
 * and passes the result to ReceiptPostView. Callbacks reach the view only while it is attached and
 * its activity exists and is not finishing, so results after detachView are dropped.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.BackTicketSimplifySheetItem;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.biz.BackTicketBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class ReceiptPostImpl {

    private static final String TAG = "ReceiptPostImpl";
    /**
     * Cleared by detachView. It must be a BaseFragment because the availability check casts it.
     */
    private ReceiptPostView mView;

    public ReceiptPostImpl(ReceiptPostView mView) {
        this.mView = mView;
    }

    public void detachView() {
        this.mView = null;
    }

    // 判断view是否有效
    private boolean isViewAvailableForFragment() {
        if (this.mView == null || ((BaseFragment) this.mView).getActivity() == null || ((BaseFragment) this.mView).getActivity().isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * 获取快递员回单寄件列表
     *
     * @param sheetNoType 0:获取未签收的运单 1：获取已签收的运单
     */
    public void getBackTicketSheetList(int pageNo, int pageSize, int sheetNoType) {
        BackTicketBiz.getBackTicketSheetList(pageNo, pageSize, sheetNoType, new Callback<MultiPage<BackTicketSimplifySheetItem>>() {
            @Override
            public void onSuccess(MultiPage<BackTicketSimplifySheetItem> t) {
                if (isViewAvailableForFragment()) {
                    if (t != null) {
                        int totalPage = t.getTotalPages();
                        List<BackTicketSimplifySheetItem> list = t.getList();
                        // A null page and an empty list both become receiptPostEmptyList, so
                        // receiptPostList from this presenter never gets an empty list.
                        if (list != null && !list.isEmpty()) {
                            mView.receiptPostList(list, totalPage);
                        } else {
                            mView.receiptPostEmptyList();
                        }
                    } else {
                        mView.receiptPostEmptyList();
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    // The server's error text goes through checkStr with a fixed connection-error
                    // text as the alternative.
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

}
