/*
 * Runs the shift requests for a ShippingView and routes each server reply back to it. Every
 * callback first checks that a view is still attached and that its activity exists and is not
 * finishing. detachView clears the reference so that late replies are ignored. List replies become
 * a non-empty page, an empty result or an error message, while send and cancel replies become a
 * success flag with the server's text.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.bean.response.ShiftInfo;
import com.selmedor.network.biz.ShiftBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class ShippingImpl {
    private static final String TAG = "ShippingImpl";

    /**
     * Set at construction and cleared by detachView; once it is null, every later callback is
     * skipped.
     */
    private ShippingView mView;

    public ShippingImpl(ShippingView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * 判断相应的View是否可用
     */
    private boolean isViewAvailableForFragment() {
        // The view must be a BaseFragment, because both activity checks cast it.
        return mView != null
                && ((BaseFragment) mView).getActivity() != null
                && !((BaseFragment) mView).getActivity().isFinishing();
    }

    /**
     * 获取配送单列表
     *
     * @param pageNum  页码
     * @param pageSize 每页大小
     * @param type     配送单状态
     */
    public void getLoadShiftList(int pageNum, int pageSize, int type) {
        MLog.i(TAG, "getLoadShiftList() state==" + type);
        ShiftBiz.getLoadShiftList(pageNum, pageSize, type, new Callback<MultiPage<ShiftInfo>>() {
            @Override
            public void onSuccess(MultiPage<ShiftInfo> result) {
                if (isViewAvailableForFragment()) {
                    if (result != null) {
                        int totalPages = result.getTotalPages();
                        List<ShiftInfo> list = result.getList();
                        // A null page object and a null or empty list both go to
                        // shippingEmptyList, so shippingList always receives at least one item.
                        if (list != null && !list.isEmpty()) { //配送单列表不为空，显示列表
                            mView.shippingList(list, totalPages);
                        } else { //配送单列表为空，显示空页面
                            mView.shippingEmptyList();
                        }
                    } else { //配送单列表为空，显示空页面
                        mView.shippingEmptyList();
                    }
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (isViewAvailableForFragment()) {
                    // The exception's info is passed to checkStr, with a fixed prompt asking the
                    // user to retry as the alternative text.
                    String msg = StringUtils.checkStr(exception.getInfo(), "连接服务器异常，请重试！");
                    mView.showErrorMessage(msg);
                }
            }
        });
    }

    /**
     * 发货
     *
     * @param shiftId 配送单Id
     */
    public void sendShift(String shiftId) {
        MLog.i(TAG, "sendShift() shiftId==" + shiftId);
        ShiftBiz.sendShift(shiftId, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewAvailableForFragment()) {
                    // Success carries a null message; failure forwards the exception's info as is,
                    // without checkStr.
                    mView.sendShiftResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (isViewAvailableForFragment()) {
                    mView.sendShiftResult(false, exception.getInfo());
                }
            }
        });
    }

    /**
     * 取消发货
     *
     * @param shiftId 配送单Id
     */
    public void cancelSendShift(String shiftId) {
        MLog.i(TAG, "cancelSendShift() shiftId==" + shiftId);
        ShiftBiz.cancelSendShift(shiftId, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewAvailableForFragment()) {
                    // Reports the same way as sendShift, but through cancelShiftResult.
                    mView.cancelShiftResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (isViewAvailableForFragment()) {
                    mView.cancelShiftResult(false, exception.getInfo());
                }
            }
        });
    }
}
