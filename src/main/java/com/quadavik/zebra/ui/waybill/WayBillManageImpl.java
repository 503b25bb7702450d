/*
 * Sends the waybill list and handover requests through SheetBiz and passes each asynchronous
 * result to the attached view. Every callback first checks that a view is still attached and its
 * activity is not finishing, so that detachView in onDestroy silences late responses. A list
 * response becomes either a non-empty page with its total page count or an empty result; failures
 * become a message string.
 */
package com.quadavik.zebra.ui.waybill;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.HandoverParam;
import com.selmedor.network.bean.request.WaybillParam;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.biz.SheetBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class WayBillManageImpl {

    private static final String TAG = "WayBillManageImpl";

    private WayBillManageView mView;

    public WayBillManageImpl(WayBillManageView view) {
        this.mView = view;
    }

    public void detachView() {
        mView = null;
    }

    private boolean isViewAvailable() {
        // The view must be a BaseActivity; any other implementation makes this cast throw.
        return mView != null && !((BaseActivity) mView).isFinishing();
    }


    /**
     * 货单列表
     */
    public void searchSheetList(int page, int pageSize, WaybillParam waybillParam) {
        MLog.i(TAG, "searchSheetList() " + "index==" + page + "pageSize==" + pageSize);
        SheetBiz.searchSheetList(page, pageSize, waybillParam, new Callback<MultiPage<SheetDetail>>() {
            @Override
            public void onSuccess(MultiPage<SheetDetail> listMultiPage) {
                if (isViewAvailable()) {
                    int totalPage = listMultiPage.getTotalPages();
                    List<SheetDetail> detailList = listMultiPage.getList();
                    // A null list and an empty list both go to wayBillManageEmptyList, so the view
                    // never receives an empty page.
                    if (detailList == null || detailList.isEmpty()) {
                        mView.wayBillManageEmptyList();
                    } else {
                        mView.wayBillManageList(detailList, totalPage);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    // The second argument is a fixed prompt asking the user to retry after a
                    // server connection error.
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * 交接清单的添加
     */
    public void handover(HandoverParam handoverParam) {
        SheetBiz.handover(handoverParam, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAvailable()) {
                    // Success carries no message; a failure passes the error info unchanged.
                    mView.handoverResult(true,null);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.handoverResult(false,e.getInfo());
                }
            }
        });
    }

}
