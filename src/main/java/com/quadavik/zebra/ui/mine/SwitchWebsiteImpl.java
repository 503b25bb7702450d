/*
 * Runs the branch-list, keyword-search and token-refresh requests through WebsiteBiz and reports
 * each outcome to the attached SwitchWebsiteView. Every callback first checks that the view is
 * still attached and its activity is not finishing, so detachView must be called when the screen
 * is destroyed. A successful token refresh is stored in UserCenter before the view is told.
 */
package com.quadavik.zebra.ui.mine;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.TokenInfo;
import com.selmedor.network.bean.response.WebsiteInfo;
import com.selmedor.network.biz.UserCenter;
import com.selmedor.network.biz.WebsiteBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class SwitchWebsiteImpl {

    private static final String TAG = SwitchWebsiteImpl.class.getSimpleName();
    /**
     * Set by the constructor and cleared by detachView. It must be a BaseActivity, because
     * isViewAvailable casts it.
     */
    private SwitchWebsiteView mView;

    public SwitchWebsiteImpl(SwitchWebsiteView view) {

        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    private boolean isViewAvailable() {
        // The null check runs first, so the cast never runs after detachView.
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    public void getMyBranchs() {
        WebsiteBiz.getMyBranchs(new Callback<List<WebsiteInfo>>() {
            @Override
            public void onSuccess(List<WebsiteInfo> info) {
                if (isViewAvailable()) {
                    // A null list and an empty list both go to setEmptyWebsiteData, so
                    // setWebsiteData only ever receives at least one item.
                    if (info == null || info.isEmpty()) {
                        mView.setEmptyWebsiteData();
                    } else {
                        mView.setWebsiteData(info);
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


    public void queryMyBranchByBlurred(String key) {
        WebsiteBiz.queryMyBranchByBlurred(key, new Callback<List<WebsiteInfo>>() {
            @Override
            public void onSuccess(List<WebsiteInfo> info) {
                if (isViewAvailable()) {

                    // Same mapping as getMyBranchs: a search with no matches shows the empty view.
                    if (info == null || info.isEmpty()) {
                        mView.setEmptyWebsiteData();
                    } else {
                        mView.setWebsiteData(info);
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

    public void refreshTokenByBranch(String branchId) {
        MLog.i(TAG, "refreshTokenByBranch() branchId==" + branchId);
        WebsiteBiz.refreshTokenByBranch(branchId, new Callback<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo info) {
                if (isViewAvailable()) {
                    // A null token counts as failure and is reported with the fixed
                    // connection-error text; nothing is saved.
                    if(info!=null){
                        // Saved before the view is told, so whoever receives RESULT_OK finds the
                        // new token already stored.
                        UserCenter.getInstance().saveTokenInfo(info);
                        mView.setRefreshTokenResult(true,null);
                    }else{
                        mView.setRefreshTokenResult(false, "连接服务器异常，请重试！");
                    }

                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.setRefreshTokenResult(false, StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

}
