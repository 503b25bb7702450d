/*
 * Presenter for the receipt-acceptance list. It calls BackTicketBiz to get a page of return
 * receipts or to sign one, and passes each result on to the ReceiptView. Every callback first
 * checks that the view is still attached and its activity is alive. Responses that arrive after
 * detachView, or after the activity starts finishing, are dropped.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.BackTicketSimplifySheetItem;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.biz.BackTicketBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

/**
 * type：回单接收
 */
public class ReceiptImpl {

    private static final String TAG = ReceiptImpl.class.getSimpleName();
    /**
     * Set to null by detachView. The view object must also be a BaseFragment, because the
     * availability check casts it.
     */
    private ReceiptView mView;

    public ReceiptImpl(ReceiptView mView) {
        this.mView = mView;
    }

    public void detachView() {
        this.mView = null;
    }

    // 判断view是否有效
    private boolean isViewAvailableForFragment() {
        // False when the view is detached, when the fragment has no activity, or when that
        // activity is finishing; in all three cases the view is not touched.
        if (this.mView == null || ((BaseFragment) this.mView).getActivity() == null || ((BaseFragment) this.mView).getActivity().isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * 获取快递员寄回运单列表
     *
     * @param sheetNoType 0:获取未签收的运单 1：获取已签收的运单
     */
    public void getSignSheetList(int pageNo, int pageSize, int sheetNoType) {
        BackTicketBiz.getSignSheetList(pageNo, pageSize, sheetNoType, new Callback<MultiPage<BackTicketSimplifySheetItem>>() {
            @Override
            public void onSuccess(MultiPage<BackTicketSimplifySheetItem> t) {
                if (isViewAvailableForFragment()) {
                    if (t != null) {
                        int totalPage = t.getTotalPages();
                        List<BackTicketSimplifySheetItem> list = t.getList();
                        // A null page and an empty list both go to receiptEmptyList, so
                        // receiptList from this presenter always gets at least one item.
                        if (list != null && !list.isEmpty()) {
                            mView.receiptList(list, totalPage);
                        } else {
                            mView.receiptEmptyList();
                        }
                    } else {
                        mView.receiptEmptyList();
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    // checkStr is given a fixed connection-error text as the alternative to the
                    // server's message.
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * 签收运单回单
     */
    public void signBackTicket(String backTicketId) {
        MLog.i(TAG, "signBackTicket() backTicketId==" + backTicketId);
        BackTicketBiz.signBackTicket(backTicketId, new Callback<String>() {
            @Override
            public void onSuccess(String t) {
                if (isViewAvailableForFragment()) {
                    mView.receiptResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    // Unlike the list request, the failure info goes to the view as received, with
                    // no alternative text.
                    mView.receiptResult(false, e.getInfo());
                }
            }
        });
    }

}
