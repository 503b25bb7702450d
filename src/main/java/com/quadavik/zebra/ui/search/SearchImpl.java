/*
 * Runs sheet queries through the network biz classes and reports the first result to a SearchView.
 * Each query logs the number, starts an asynchronous call and, in the callback, first checks that
 * the view is still attached and its activity not finishing. It then passes on the first list
 * item, or an error message for an empty result or a failure. The owner must call detachView when
 * its screen goes away, so later callbacks are ignored.
 */
package com.quadavik.zebra.ui.search;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.ReceivedSimplifySheetDetail;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.biz.PickupBiz;
import com.selmedor.network.biz.SheetBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class SearchImpl {

    private static final String TAG = "SearchImpl";
    /**
     * Set in the constructor and cleared by detachView. isViewAvailable casts it to BaseActivity,
     * so any view passed in must extend BaseActivity.
     */
    private SearchView mView;

    public SearchImpl(SearchView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * Check whether the current View is available
     *
     * @return true，If the current View can be used；false，If the current View unavailable
     */
    private boolean isViewAvailable() {
        // Also skips callbacks for an activity that is already finishing but not yet destroyed,
        // when detachView has not run yet.
        if (mView == null || ((BaseActivity) mView).isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * @description 取件流程查单查明细
     */
    public void scanListPickupSheet(String sheetNo) {
        MLog.i(TAG, "scanListPickupSheet() sheetNo==" + sheetNo);
        PickupBiz.scanListPickupSheet(sheetNo, new Callback<List<ReceivedSimplifySheetDetail>>() {

            @Override
            public void onSuccess(List<ReceivedSimplifySheetDetail> data) {
                if (!isViewAvailable()) {
                    return;
                }
                // Only the first element is used. A null list, an empty list or a null first
                // element all end as the same error message.
                if (data != null && !data.isEmpty()) {
                    ReceivedSimplifySheetDetail bean = data.get(0);
                    if (bean != null)
                        mView.detailSigningInfo(bean);
                    else
                        mView.showErrorMessage("查询数据失败！");
                } else {
                    mView.showErrorMessage("查询数据失败！");
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (!isViewAvailable()) {
                    return;
                }
                // The server's error info is passed with a fixed connection-failure message as
                // fallback text.
                mView.showErrorMessage(StringUtils.checkStr(exception.getInfo(), "连接服务器异常，请重试！"));
            }
        });
    }

    /**
     * @description 查快递单号明细信息
     */
    public void getDetailBySheetNo(String sheetNo) {
        MLog.i(TAG, "getDetailBySheetNo() sheetNo==" + sheetNo);
        SheetBiz.getDetailBySheetNo(sheetNo, new Callback<List<SheetDetail>>() {

            @Override
            public void onSuccess(List<SheetDetail> data) {
                if (!isViewAvailable()) return;
                // Same first-item rule as scanListPickupSheet; extra sheets in the list are
                // ignored.
                if (data != null && !data.isEmpty()) {
                    SheetDetail bean = data.get(0);
                    if (bean != null)
                        mView.detailWayBillInfo(bean);
                    else
                        mView.showErrorMessage("获取数据失败！");
                } else {
                    mView.showErrorMessage("获取数据失败！");
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (!isViewAvailable()) return;
                mView.showErrorMessage(StringUtils.checkStr(exception.getInfo(), "连接服务器异常，请重试！"));
            }
        });
    }

    /**
     * @description 查精准寄件明细信息
     */
    public void getDetailBySheetNoConsign(String sheetNo) {
        MLog.i(TAG, "getDetailBySheetNoConsign() sheetNo==" + sheetNo);
        // Calls a different endpoint but reports to the same detailWayBillInfo, so the view can't
        // tell which query produced the result.
        SheetBiz.getDetailBySheetNoConsign(sheetNo, new Callback<List<SheetDetail>>() {

            @Override
            public void onSuccess(List<SheetDetail> data) {
                if (!isViewAvailable()) return;
                if (data != null && !data.isEmpty()) {
                    SheetDetail bean = data.get(0);
                    if (bean != null)
                        mView.detailWayBillInfo(bean);
                    else
                        mView.showErrorMessage("获取数据失败！");
                } else {
                    mView.showErrorMessage("获取数据失败！");
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (!isViewAvailable()) return;
                mView.showErrorMessage(StringUtils.checkStr(exception.getInfo(), "连接服务器异常，请重试！"));
            }
        });
    }

}
