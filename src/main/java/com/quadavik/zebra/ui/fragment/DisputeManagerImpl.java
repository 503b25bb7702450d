/*
 * Turns a dispute list request from the fragment into one of five DisputeBiz queries, chosen by
 * the page state, and hands the paged result back to a DisputeManagerView. Each query uses an
 * identical callback. It drops the response if the view was detached or its activity is missing or
 * finishing, and maps a null page or an empty list to disputeManagerEmptyList. Otherwise it passes
 * the items and total page count to disputeManagerList, and it maps a failure to showErrorMessage.
 * The caller must call detachView on destruction so late responses are ignored.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DisputeItemInfo;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.biz.DisputeBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

/**
 * description：纠纷管理实现层
 */

public class DisputeManagerImpl {

    private static final String TAG = "DisputeManagerImpl";

    /**
     * Held until detachView. Callbacks read it only after the availability check, because it may
     * become null between a request and its response.
     */
    private DisputeManagerView mView;

    /**
     * The view passed here must also be a BaseFragment, because the availability check casts it.
     */
    public DisputeManagerImpl(DisputeManagerView view) {
        mView = view;
    }

    /**
     * fragment生命周期
     */
    public void detachView() {
        mView = null;
    }

    /**
     * False when detached, when getActivity returns null, or when that activity is finishing; true
     * only when all three checks pass.
     */
    private boolean isViewAvailableForFragment() {
        return mView != null && ((BaseFragment) mView).getActivity() != null
                && !((BaseFragment) mView).getActivity().isFinishing();
    }

    /**
     * 纠纷管理列表
     *
     * @param index     索引
     * @param pageSize  每页条数
     * @param dataState 数据状态
     */
    public void getDisputeManagerList(int index, int pageSize, int dataState) {
        // Values 0 to 4 each map to one query. Any other value sends no request, so the view gets
        // no callback for it.
        switch (dataState) {
            case 0://纠纷发起
                // The index is passed through unchanged: the fragment sends 1 on refresh and its
                // next-page counter on load-more.
                getCurrentUserInitiatedDisputes(index, pageSize);
                break;
            case 1://纠纷处理
                getCurrentUserToOperateDisputes(index, pageSize);
                break;
            case 2://纠纷已处理
                getCurrentUserDepartmentHasOperatedDisputes(index, pageSize);
                break;
            case 3://纠纷定价
                getDayCloseSheetDisputesOfCurrentUser(index, pageSize);
                break;
            case 4:
                // State 4 uses the same paging and callback handling as the other four.
                getRelationDisputeByBranchIdInSheet(index, pageSize);
                break;
        }

    }

    /**
     * 获取运单中登陆用户订单发起的纠纷
     *
     * @param index    索引
     * @param pageSize 每页显示数量
     */
    private void getCurrentUserInitiatedDisputes(int index, final int pageSize) {
        MLog.i(TAG, "getCurrentUserInitiatedDisputes() index==" + index);
        // The callback runs after this method returns and reads mView at that time, not when the
        // request was made.
        DisputeBiz.getCurrentUserInitiatedDisputes(index, pageSize, new Callback<MultiPage<DisputeItemInfo>>() {
            @Override
            public void onSuccess(MultiPage<DisputeItemInfo> result) {
                if (isViewAvailableForFragment()) {
                    // A null page and a page with a null or empty list both become
                    // disputeManagerEmptyList, so disputeManagerList never receives an empty list
                    // from this query.
                    if (result != null) {
                        // totalPage comes from the server and lets the fragment decide whether
                        // another page can be requested.
                        int totalPage = result.getTotalPages();
                        List<DisputeItemInfo> datas = result.getList();
                        if (datas == null || datas.isEmpty()) {
                            mView.disputeManagerEmptyList();
                        } else {
                            mView.disputeManagerList(datas, totalPage);
                        }
                    } else {
                        mView.disputeManagerEmptyList();
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    // The error info and a fixed connection error text go through
                    // StringUtils.checkStr to choose the message shown.
                    mView.showErrorMessage(StringUtils.checkStr(
                            e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * 获取运单中登陆用户要处理的纠纷
     *
     * @param index    索引
     * @param pageSize 每页显示数量
     */
    private void getCurrentUserToOperateDisputes(int index, final int pageSize) {
        MLog.i(TAG, "getCurrentUserToOperateDisputes() index==" + index);
        // Same callback shape as the state 0 query; only the DisputeBiz call differs, so a change
        // to result handling must be made in all five methods.
        DisputeBiz.getCurrentUserToOperateDisputes(index, pageSize, new Callback<MultiPage<DisputeItemInfo>>() {
            @Override
            public void onSuccess(MultiPage<DisputeItemInfo> result) {
                if (isViewAvailableForFragment()) {
                    if (result != null) {
                        int totalPage = result.getTotalPages();
                        List<DisputeItemInfo> datas = result.getList();
                        if (datas == null || datas.isEmpty()) {
                            mView.disputeManagerEmptyList();
                        } else {
                            mView.disputeManagerList(datas, totalPage);
                        }
                    } else {
                        mView.disputeManagerEmptyList();
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    mView.showErrorMessage(StringUtils.checkStr(
                            e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * 获取运单中登陆用户部门处理纠纷
     *
     * @param index    页面索引号
     * @param pageSize 每页显示数量
     */
    private void getCurrentUserDepartmentHasOperatedDisputes(int index, final int pageSize) {
        MLog.i(TAG, "getCurrentUserDepartmentHasOperatedDisputes() index==" + index);
        // Serves state 2; its result and failure handling match the other queries.
        DisputeBiz.getCurrentUserDepartmentHasOperatedDisputes(index, pageSize,
                new Callback<MultiPage<DisputeItemInfo>>() {
                    @Override
                    public void onSuccess(MultiPage<DisputeItemInfo> result) {
                        if (isViewAvailableForFragment()) {
                            if (result != null) {
                                // For example, a response with 10 items and totalPages 3 reaches
                                // the fragment as disputeManagerList(items, 3).
                                int totalPage = result.getTotalPages();
                                List<DisputeItemInfo> datas = result.getList();
                                if (datas == null || datas.isEmpty()) {
                                    mView.disputeManagerEmptyList();
                                } else {
                                    mView.disputeManagerList(datas, totalPage);
                                }
                            } else {
                                mView.disputeManagerEmptyList();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResponseException e) {
                        if (isViewAvailableForFragment()) {
                            mView.showErrorMessage(StringUtils.checkStr(
                                    e.getInfo(), "连接服务器异常，请重试！"));
                        }
                    }
                });
    }

    /**
     * 获取运单中登陆用户未处理或已处理完毕的纠纷
     *
     * @param index    页面索引号
     * @param pageSize 每页显示数量
     */
    private void getDayCloseSheetDisputesOfCurrentUser(int index, final int pageSize) {
        MLog.i(TAG, "getDayCloseSheetDisputesOfCurrentUser() index==" + index);
        // Serves state 3, passing the page index and size on unchanged.
        DisputeBiz.getDayCloseSheetDisputesOfCurrentUser(index, pageSize,
                new Callback<MultiPage<DisputeItemInfo>>() {
                    @Override
                    public void onSuccess(MultiPage<DisputeItemInfo> result) {
                        if (isViewAvailableForFragment()) {
                            if (result != null) {
                                int totalPage = result.getTotalPages();
                                List<DisputeItemInfo> datas = result.getList();
                                if (datas == null || datas.isEmpty()) {
                                    mView.disputeManagerEmptyList();
                                } else {
                                    mView.disputeManagerList(datas, totalPage);
                                }
                            } else {
                                // A null page counts as an empty result, not an error, so on page
                                // 1 the fragment shows the empty view rather than the connection
                                // error view.
                                mView.disputeManagerEmptyList();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResponseException e) {
                        if (isViewAvailableForFragment()) {
                            mView.showErrorMessage(StringUtils.checkStr(
                                    e.getInfo(), "连接服务器异常，请重试！"));
                        }
                    }
                });
    }

    /**
     * 按网点获取运单中相关的纠纷
     *
     * @param index    页面索引号
     * @param pageSize 每页显示数量
     */
    private void getRelationDisputeByBranchIdInSheet(int index, final int pageSize) {
        MLog.i(TAG, "getRelationDisputeByBranchIdInSheet() index==" + index);
        // Serves state 4; totalPage and the list are read only after the null check on the page.
        DisputeBiz.getRelationDisputeByBranchIdInSheet(index, pageSize,
                new Callback<MultiPage<DisputeItemInfo>>() {
                    @Override
                    public void onSuccess(MultiPage<DisputeItemInfo> result) {
                        if (isViewAvailableForFragment()) {
                            if (result != null) {
                                int totalPage = result.getTotalPages();
                                List<DisputeItemInfo> datas = result.getList();
                                if (datas == null || datas.isEmpty()) {
                                    mView.disputeManagerEmptyList();
                                } else {
                                    mView.disputeManagerList(datas, totalPage);
                                }
                            } else {
                                mView.disputeManagerEmptyList();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResponseException e) {
                        if (isViewAvailableForFragment()) {
                            // Failures reach showErrorMessage, where the fragment uses its page
                            // counter to tell a failed first page from a failed load-more.
                            mView.showErrorMessage(StringUtils.checkStr(
                                    e.getInfo(), "连接服务器异常，请重试！"));
                        }
                    }
                });
    }
}
