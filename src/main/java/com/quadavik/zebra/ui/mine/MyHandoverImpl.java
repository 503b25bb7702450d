/*
 * Fetches one page of handover orders through SheetBiz and reports the result to a MyHandoverView.
 * The result is a non-empty list with the page count, an empty result, or an error text. Callbacks
 * are delivered only while a view is attached and its activity is not finishing, so detachView
 * must be called when the screen is destroyed.
 */
package com.quadavik.zebra.ui.mine;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.HandoverListParam;
import com.selmedor.network.bean.response.HandoverInfo;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.biz.SheetBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class MyHandoverImpl {
    private static final String TAG = MyHandoverImpl.class.getSimpleName();
    private MyHandoverView mView;

    public MyHandoverImpl(MyHandoverView mView) {
        this.mView = mView;
    }

    public void detachView() {
        this.mView = null;
    }

    /**
     * The view must be a BaseActivity; any other MyHandoverView implementation fails this cast
     * once it is attached.
     */
    private boolean isViewAvailable() {
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    public void getHandoverList(int page, int pageSize, HandoverListParam param) {
        MLog.i(TAG, "getHandoverList() index==" + page + "--pageSize==" + pageSize);
        SheetBiz.getHandoverList(page, pageSize, param,
                new Callback<MultiPage<HandoverInfo>>() {
                    @Override
                    public void onSuccess(MultiPage<HandoverInfo> response) {
                        if (isViewAvailable()) {
                            if (null != response) {
                                int totalPages = response.getTotalPages();
                                List<HandoverInfo> result = response.getList();
                                // A null response and a null or empty list are both reported as
                                // empty, so handoverList never receives an empty list.
                                if (result == null || result.isEmpty()) {
                                    mView.handoverEmptyList();
                                } else {
                                    mView.handoverList(result, totalPages);
                                }
                            } else {
                                mView.handoverEmptyList();
                            }
                        }
                    }

                    @Override
                    public void onFailure(final ResponseException exception) {
                        if (isViewAvailable()) {
                            // The exception's info text goes through StringUtils.checkStr together
                            // with a fixed connection-error text.
                            mView.showErrorMessage(StringUtils.checkStr(exception.getInfo(), "连接服务器异常，请重试！"));
                        }
                    }
                });
    }
}
