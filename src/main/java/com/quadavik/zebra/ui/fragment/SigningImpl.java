/*
 * Presenter for a signing list screen: it asks PickupBiz for one page of pickup sheets or to
 * cancel a signing, and reports each asynchronous result to a SigningView. The view is held from
 * construction until detachView clears it. Every callback first checks isViewAvailableForFragment,
 * so results arriving after detach, or after the host activity is gone or finishing, are dropped.
 * The view must be a BaseFragment, because that check casts it.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.CancelSignSheetParam;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.bean.response.PickupSimplifySheetItem;
import com.selmedor.network.biz.PickupBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class SigningImpl {
    private static final String TAG = SigningImpl.class.getSimpleName();
    /**
     * Set to null by detachView; callbacks read it only after the availability check has passed.
     */
    private SigningView mView;

    public SigningImpl(SigningView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * ((BaseFragment) mView).getActivity() != null
     * 用于判断fragment被销毁后，activity为空的问题
     */
    private boolean isViewAvailableForFragment() {
        if (mView != null && ((BaseFragment) mView).getActivity() != null &&
                !((BaseFragment) mView).getActivity().isFinishing())
            return true;
        else
            return false;
    }

    /**
     * The arguments go to PickupBiz unchanged. A null page, or a page whose list is null or empty,
     * ends in signingEmptyList; otherwise the list and the page's total page count go to
     * signingList.
     */
    public void getPickupSheetList(int filter, int pageNum, int pageSize) {
        PickupBiz.getPickupSheetList(filter, pageNum, pageSize, new Callback<MultiPage<PickupSimplifySheetItem>>() {
            @Override
            public void onSuccess(MultiPage<PickupSimplifySheetItem> page) {
                if (isViewAvailableForFragment()) {
                    if (null != page) {
                        int totalPages = page.getTotalPages();
                        List<PickupSimplifySheetItem> data = page.getList();
                        if (null != data && !data.isEmpty()) {
                            mView.signingList(data, totalPages);
                        } else {
                            mView.signingEmptyList();
                        }
                    } else {
                        mView.signingEmptyList();
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment())
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
            }
        });
    }

    /**
     * param must be non-null, since its toString is logged first. Unlike the list request, a
     * failure passes e.getInfo() straight to the view with no fallback message.
     */
    public void cancelSign(CancelSignSheetParam param) {
        MLog.i(TAG, "cancelSign() param==" + param.toString());
        PickupBiz.cancelSign(param, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAvailableForFragment())
                    mView.cancelSignResult(true, null);
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    mView.cancelSignResult(false, e.getInfo());
                }
            }
        });
    }
}
