/*
 * Connects a DeliveryView to DeliveryBiz for three asynchronous requests: a paged list of delivery
 * tasks by state, departure, and cancelling departure. Each callback first checks that the view is
 * still attached and that its hosting activity exists and is not finishing, so results that arrive
 * after detachView or after the activity finishes are dropped. List results split into an empty
 * case and a data case that carries the total page count. The two actions report a success flag
 * plus the server's error info.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DeliveryItem;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.biz.DeliveryBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

/**
 * description：运输任务实现层
 */

public class DeliveryImpl {

    private static final String TAG = "DeliveryImpl";

    /**
     * Set by the constructor and cleared by detachView; callbacks read it only after
     * isViewAvailableForFragment passes.
     */
    private DeliveryView mView;

    public DeliveryImpl(DeliveryView view) {
        mView = view;
    }

    /**
     * fragment生命周期
     */
    public void detachView() {
        // No other state is held, so after this, requests can still be sent but their results are
        // dropped.
        mView = null;
    }

    /**
     * The view must be a BaseFragment because it is cast. This is false when detached, when
     * getActivity returns null, or when that activity is finishing.
     */
    private boolean isViewAvailableForFragment() {
        return mView != null && ((BaseFragment) mView).getActivity() != null
                && !((BaseFragment) mView).getActivity().isFinishing();
    }

    /**
     * 获取运输任务信息
     *
     * @param index    页面索引号
     * @param pageSize 每页显示数量
     */
    public void getLoadShiftList(int index, final int pageSize, int state) {
        MLog.i(TAG, "getLoadShiftList() state==" + state);
        DeliveryBiz.getDeliveryList(index, pageSize, state, new Callback<MultiPage<DeliveryItem>>() {
            @Override
            public void onSuccess(MultiPage<DeliveryItem> result) {
                if (isViewAvailableForFragment()) {
                    if (result != null) {
                        int totalPage = result.getTotalPages();
                        List<DeliveryItem> datas = result.getList();
                        // A null result, a null list or an empty list all end in
                        // deliveryEmptyList, so deliveryList always gets at least one item.
                        if (datas == null || datas.isEmpty()) {
                            mView.deliveryEmptyList();
                        } else {
                            mView.deliveryList(datas, totalPage);
                        }
                    } else {
                        mView.deliveryEmptyList();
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
     * 发车
     *
     * @param deliveryTaskId 包板件运输卡车任务Id
     */
    public void departure(String deliveryTaskId) {
        MLog.i(TAG, "departure() deliveryTaskId==" + deliveryTaskId);
        DeliveryBiz.departure(deliveryTaskId, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewAvailableForFragment()) {
                    // No message on success. On failure the raw error info is passed as is,
                    // without the fallback text used for list errors.
                    mView.departureResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    mView.departureResult(false, e.getInfo());
                }
            }
        });
    }

    /**
     * 取消发车
     *
     * @param deliveryTaskId 包板件运输卡车任务Id
     */
    public void cancelDeparture(String deliveryTaskId) {
        MLog.i(TAG, "cancelDeparture() deliveryTaskId==" + deliveryTaskId);
        DeliveryBiz.cancelDeparture(deliveryTaskId, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewAvailableForFragment()) {
                    mView.cancelDepartureResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailableForFragment()) {
                    mView.cancelDepartureResult(false, e.getInfo());
                }
            }
        });
    }


}
