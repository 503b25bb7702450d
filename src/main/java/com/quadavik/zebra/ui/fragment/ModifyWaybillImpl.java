/*
 * Presenter for the modification audit list: searchAuditSheetList fetches one page of audit sheets
 * filtered by audit state, and auditSheet submits a decision, each reporting back through
 * ModifyWaybillView. Every callback checks that the view is attached and its activity is not
 * finishing before calling it, and detachView clears the view so late responses are dropped.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.AuditSheetParam;
import com.selmedor.network.bean.request.WaybillCheckParam;
import com.selmedor.network.bean.response.AuditSheetDetail;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.biz.AuditSheetBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

/**
 * 修改运单 数据处理
 */

public class ModifyWaybillImpl {

    private static final String TAG = "ModifyWaybillImpl";
    private ModifyWaybillView mView;

    public ModifyWaybillImpl(ModifyWaybillView mView) {
        this.mView = mView;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * 判断当前页面是否还存在
     */
    private boolean isViewAvailableForFragment() {
        // The view must also be a BaseFragment, since it is cast to one.
        return mView != null && ((BaseFragment) mView).getActivity() != null &&
                !((BaseFragment) mView).getActivity().isFinishing();
    }

    /**
     * 分页搜索 审核运单信息
     */
    public void searchAuditSheetList(int pageIndex, int pageSize, int status) {
        MLog.i(TAG, "searchAuditSheetList() auditState==" + status);
        AuditSheetParam param = new AuditSheetParam();
        // The caller's status goes into the request as the audit state filter, while the page
        // index and size are passed separately.
        param.setAuditState(status);
        AuditSheetBiz.searchAuditSheetList(pageIndex, pageSize, param, new Callback<MultiPage<AuditSheetDetail>>() {
            @Override
            public void onSuccess(MultiPage<AuditSheetDetail> auditSheetDetailMultiPage) {
                if (isViewAvailableForFragment()) {
                    // A null page and a page with a null or empty list both go to
                    // setAuditSheetEmptyList, so totalPages reaches the view only with at least
                    // one row.
                    if (auditSheetDetailMultiPage != null) {
                        int totalPages = auditSheetDetailMultiPage.getTotalPages();
                        List<AuditSheetDetail> auditSheetList = auditSheetDetailMultiPage.getList();
                        if (auditSheetList == null || auditSheetList.isEmpty()) {
                            mView.setAuditSheetEmptyList();
                        } else
                            mView.setAuditSheetList(auditSheetList, totalPages);
                    } else {
                        mView.setAuditSheetEmptyList();
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * 审核操作
     */
    public void auditSheet(WaybillCheckParam param) {
        AuditSheetBiz.auditSheet(param, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAvailableForFragment()) {
                    // Success carries no message; failure passes the server's info through
                    // unchanged.
                    mView.setCheckModifyResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment())
                    mView.setCheckModifyResult(false, e.getInfo());
            }
        });
    }
}
