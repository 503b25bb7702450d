/*
 * Fetches one delivery task's details through DeliveryBiz and passes the result to the
 * DeliveryDetailView. The result is dropped once detachView has run or the activity is finishing.
 * A null reply and a failed request both end in showErrorMessage, so the view gets either a
 * non-null detail or an error.
 */
package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DeliveryDetailItem;
import com.selmedor.network.biz.DeliveryBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

public class DeliveryDetailImpl {
    private static final String TAG = "DeliveryDetailImpl";

    private DeliveryDetailView mView;

    public DeliveryDetailImpl(DeliveryDetailView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    private boolean isViewAvailable() {
        // The view must be a BaseActivity for this cast to succeed.
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    /**
     * 获取派车明细
     */
    public void getDeliveryDetail(String taskId) {
        // A null taskId is logged and sent unchanged.
        MLog.i(TAG, "getDeliveryDetail() taskId==" + taskId);

        DeliveryBiz.getDeliveryDetail(taskId, new Callback<DeliveryDetailItem>() {
            @Override
            public void onSuccess(DeliveryDetailItem response) {
                if (isViewAvailable()) {
                    if (response != null) {
                        mView.deliveryDetailResult(response);
                    } else {
                        mView.showErrorMessage("连接服务器异常，请重试！");
                    }
                }
            }

            @Override
            public void onFailure(ResponseException error) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(error.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }
}
