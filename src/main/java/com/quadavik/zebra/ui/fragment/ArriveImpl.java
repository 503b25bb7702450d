/*
 * Sends shift requests through ShiftBiz and passes each answer to the ArriveView it was built
 * with. Every callback first checks isViewAvailableForFragment, so answers that arrive after
 * detachView, after the fragment lost its activity, or while that activity is finishing are
 * dropped. The list request splits the result three ways: rows, empty, or error. Each action
 * request reports a success flag and, on failure, the exception's info text.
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

/**
 * @Description: 逻辑处理类
 */
public class ArriveImpl {

    private static final String TAG = "ArriveImpl";

    /**
     * Cleared by detachView. The callbacks read it when they run, not when the request was sent.
     */
    private ArriveView mView;

    public ArriveImpl(ArriveView view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    /**
     * The view must be a BaseFragment, because this check casts it to reach the activity.
     */
    private boolean isViewAvailableForFragment() {
        return mView != null &&
                ((BaseFragment) mView).getActivity() != null &&
                !((BaseFragment) mView).getActivity().isFinishing();
    }

    /**
     * 获取到达车次分页列表信息
     */
    public void getArriveShiftList(int pageNo, int pageSize, int state) {
        MLog.i(TAG, "getArriveShiftList() state==" + state);
        ShiftBiz.getArriveShiftList(pageNo, pageSize, state, new Callback<MultiPage<ShiftInfo>>() {
            @Override
            public void onSuccess(MultiPage<ShiftInfo> shiftInfoMultiPage) {
                if (isViewAvailableForFragment()) {
                    // A null page and a page with a null or empty list are both reported as empty,
                    // so arriveList only ever receives a non-empty list.
                    if (null != shiftInfoMultiPage) {
                        // totalPages is passed on so the fragment can tell whether another page
                        // exists.
                        int pages = shiftInfoMultiPage.getTotalPages();
                        List<ShiftInfo> list = shiftInfoMultiPage.getList();
                        if (null != list && !list.isEmpty()) {
                            mView.arriveList(list, pages);
                        } else {
                            mView.arriveEmptyList();
                        }
                    } else {
                        mView.arriveEmptyList();
                    }
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (isViewAvailableForFragment()) {
                    // The exception info goes through StringUtils.checkStr together with a default
                    // connection-error message before it reaches the view.
                    mView.showErrorMessage(StringUtils.checkStr(exception.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * 车次到达
     *
     * @param shiftId 车次的id
     */
    public void arrive(String shiftId, String branchId) {
        MLog.i(TAG, "arrive() shiftId==" + shiftId + "--branchId==" + branchId);
        ShiftBiz.arrive(shiftId, branchId, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAvailableForFragment()) {
                    // Success carries a null message; showPrompt then shows the generic success
                    // text.
                    mView.arriveResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (isViewAvailableForFragment()) {
                    // The exception info is passed on as it is. If it is null or empty, showPrompt
                    // falls back to the generic failure text.
                    mView.arriveResult(false, exception.getInfo());
                }
            }
        });
    }

    /**
     * 取消车次到达
     */
    public void cancelArrive(String shiftId, String branchId) {
        MLog.i(TAG, "cancelArrive() shiftId==" + shiftId + "--branchId==" + branchId);
        ShiftBiz.cancelArrive(shiftId, branchId, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAvailableForFragment()) {
                    mView.cancelArriveResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (isViewAvailableForFragment()) {
                    mView.cancelArriveResult(false, exception.getInfo());
                }
            }
        });
    }

    /**
     * 到达卸货
     */
    public void offload(String shiftId) {
        MLog.i(TAG, "offload() shiftId==" + shiftId);
        // offload and cancelOffload send only the shift id, while arrive and cancelArrive also
        // send the destination branch.
        ShiftBiz.offload(shiftId, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAvailableForFragment()) {
                    mView.offloadResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (isViewAvailableForFragment()) {
                    mView.offloadResult(false, exception.getInfo());
                }
            }
        });
    }

    /**
     * 取消卸货
     */
    public void cancelOffload(String shiftId) {
        MLog.i(TAG, "cancelOffload() shiftId==" + shiftId);
        ShiftBiz.cancelOffload(shiftId, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAvailableForFragment()) {
                    mView.cancelOffloadResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException exception) {
                if (isViewAvailableForFragment()) {
                    mView.cancelOffloadResult(false, exception.getInfo());
                }
            }
        });
    }
}
