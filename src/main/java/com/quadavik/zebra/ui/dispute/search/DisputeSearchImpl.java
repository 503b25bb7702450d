/*
 * Runs the network requests behind DisputeSearchActivity through DisputeBiz and hands each result
 * to the DisputeSearchView it was built with. Every callback first checks isViewAvailable, so
 * answers that arrive after detachView, or while the activity is finishing, are dropped. Paged
 * answers are unwrapped to their list, and a null page is passed on as null for the view to show
 * as empty. On failure, StringUtils.checkStr gets the server's info text, with a fixed
 * connection-error text as its alternative, and the view shows the result as the error message.
 */
package com.quadavik.zebra.ui.dispute.search;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.AchievableBranchParam;
import com.selmedor.network.bean.request.DepartureBranchParam;
import com.selmedor.network.bean.request.DistributionBranchParam;
import com.selmedor.network.bean.request.GetRouteParam;
import com.selmedor.network.bean.response.AchievableBranchInfo;
import com.selmedor.network.bean.response.ConsigneeInfo;
import com.selmedor.network.bean.response.DepartureBranchInfo;
import com.selmedor.network.bean.response.GetRouteInfo;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.biz.DisputeBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class DisputeSearchImpl {
    private static final String TAG = "DisputeSearchImpl";
    /**
     * Set in the constructor and cleared by detachView. While it is null, no callback reaches the
     * screen.
     */
    private DisputeSearchView mView;

    public DisputeSearchImpl(DisputeSearchView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    private boolean isViewAvailable() {
        // Assumes the view object is a BaseActivity. The cast lets it stop delivering once the
        // activity is finishing, before onDestroy has run detachView.
        return (mView != null) && !((BaseActivity) mView).isFinishing();
    }

    /**
     * The activity passes at most one of phone and name, and both are null for an empty search.
     * The activity always sets current to 1.
     */
    public void getSenderList(String phone, String name, int current, int pageSize) {
        DisputeBiz.getSenderList(phone, name, current, pageSize, new Callback<MultiPage<ConsigneeInfo>>() {
            @Override
            public void onSuccess(MultiPage<ConsigneeInfo> data) {
                if (isViewAvailable()) {
                    if (data != null) {
                        mView.setConsigneeInfoData(data.getList());
                    } else {
                        mView.setConsigneeInfoData(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * Mirrors getSenderList for receivers and feeds the same setConsigneeInfoData callback.
     */
    public void getReceiverList(String phone, String name, int current, int pageSize) {
        DisputeBiz.getReceiverList(phone, name, current, pageSize, new Callback<MultiPage<ConsigneeInfo>>() {
            @Override
            public void onSuccess(MultiPage<ConsigneeInfo> data) {
                if (isViewAvailable()) {
                    if (data != null) {
                        mView.setConsigneeInfoData(data.getList());
                    } else {
                        mView.setConsigneeInfoData(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void getAchievableBranchList(int current, int pageSize, AchievableBranchParam param) {
        DisputeBiz.getAchievableBranchList(current, pageSize, param, new Callback<MultiPage<AchievableBranchInfo>>() {
            @Override
            public void onSuccess(MultiPage<AchievableBranchInfo> data) {
                if (isViewAvailable()) {
                    if (data != null) {
                        mView.setAchievableBranchData(data.getList());
                    } else {
                        mView.setAchievableBranchData(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void getBranchOfDistributionCenter(int current, int pageSize, DistributionBranchParam param) {
        // Distribution-center branches arrive as AchievableBranchInfo pages, so they reuse
        // setAchievableBranchData and the activity's branch adapter.
        DisputeBiz.getBranchOfDistributionCenter(current, pageSize, param, new Callback<MultiPage<AchievableBranchInfo>>() {
            @Override
            public void onSuccess(MultiPage<AchievableBranchInfo> data) {
                if (isViewAvailable()) {
                    if (data != null) {
                        mView.setAchievableBranchData(data.getList());
                    } else {
                        mView.setAchievableBranchData(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void preGetRouteListByID(GetRouteParam param) {
        MLog.i(TAG, "preGetRouteListByID()");
        DisputeBiz.preGetRouteListByID(param, new Callback<MultiPage<GetRouteInfo>>() {
            @Override
            public void onSuccess(MultiPage<GetRouteInfo> data) {
                if (isViewAvailable()) {
                    if (data != null) {
                        mView.setRouteInfoList(data.getList());
                    } else {
                        mView.setRouteInfoList(null);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    public void getLinesByDepartureBranchId(DepartureBranchParam departureBranchParam) {
        MLog.i(TAG, "getLinesByDepartureBranchId()");
        // This endpoint answers with a plain list rather than a page, so the data, null included,
        // is handed to the view unchanged.
        DisputeBiz.getLinesByDepartureBranchId(departureBranchParam, new Callback<List<DepartureBranchInfo>>() {
            @Override
            public void onSuccess(List<DepartureBranchInfo> data) {
                if (isViewAvailable()) {
                    mView.setDestinationBranch(data);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }
}
