/*
 * Drives a create-shipping screen. Each public method starts one asynchronous ShiftBiz or
 * DeliveryBiz request, and its callback forwards the outcome to the CreateShippingView held in
 * mView. That view is the only shared state. Every callback first checks isViewAvailable, so
 * results that arrive after detachView, or while the activity is finishing, are dropped. Both save
 * methods report success through saveLoadShiftResult. Every failure or null save reply ends in
 * showErrorMessage, with a fixed retry text as the fallback.
 */
package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.SaveDeliveryShiftParam;
import com.selmedor.network.bean.request.SaveShiftParam;
import com.selmedor.network.bean.response.CarLineInfo;
import com.selmedor.network.bean.response.DriverTruckInfo;
import com.selmedor.network.bean.response.IdInfo;
import com.selmedor.network.biz.DeliveryBiz;
import com.selmedor.network.biz.ShiftBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class CreateShippingImpl {
    private static final String TAG = "CreateShippingImpl";

    /**
     * Set by the constructor and cleared by detachView; callbacks read it at the moment they run,
     * not when the request started.
     */
    private CreateShippingView mView;

    public CreateShippingImpl(CreateShippingView view) {
        mView = view;
    }

    public void detachView() {
        // Call this from the view's teardown so that pending callbacks see null and stop touching
        // a destroyed screen.
        mView = null;
    }

    private boolean isViewAvailable() {
        // Casts the view to BaseActivity, so any CreateShippingView given to this class must also
        // be a BaseActivity, or the first callback throws ClassCastException.
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    /**
     * 创建装车/发车单
     */
    public void saveLoadShift(SaveShiftParam param) {
        ShiftBiz.saveLoadShift(param, new Callback<IdInfo>() {
            @Override
            public void onSuccess(IdInfo response) {
                if (isViewAvailable()) {
                    // A null body is treated as a failure, since the view needs the returned id.
                    if (response != null) {
                        mView.saveLoadShiftResult(response);
                    } else {
                        mView.showErrorMessage("连接服务器异常，请重试！");
                    }
                }
            }

            @Override
            public void onFailure(ResponseException error) {
                if (isViewAvailable()) {
                    // checkStr is given the server's info, with the fixed retry text as its
                    // alternative.
                    mView.showErrorMessage(StringUtils.checkStr(error.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * 根据司机班车获取车线列表
     */
    public void listByDriverTruck(String driverTruckId, final int transportType) {
        MLog.i(TAG, "司机用户获取车线信息 driverTruckId=" + driverTruckId + "-->transportType==" + transportType);

        ShiftBiz.listByDriverTruck(driverTruckId, transportType, new Callback<List<CarLineInfo>>() {
            @Override
            public void onSuccess(List<CarLineInfo> response) {
                if (isViewAvailable()) {
                    // The list goes to the view exactly as received, including null or empty;
                    // unlike getCurrentDriverTruck, there is no emptiness check here.
                    mView.setCarLineData(response);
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

    /**
     * 根据司机获取当前班车
     */
    public void getCurrentDriverTruck() {
        ShiftBiz.getCurrentDriverTruck(new Callback<List<DriverTruckInfo>>() {
            @Override
            public void onSuccess(List<DriverTruckInfo> response) {
                if (isViewAvailable()) {
                    // Null and empty both map to hasTruck false with a null list, so the view only
                    // needs to test the flag; for example, an empty list gives (false, null).
                    if (response != null && !response.isEmpty()) {
                        mView.setDriverTruckData(true, response);
                    } else {
                        mView.setDriverTruckData(false, null);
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

    /**
     * 保存派车单
     */
    public void saveDeliveryShift(SaveDeliveryShiftParam param) {
        DeliveryBiz.saveDeliveryShift(param, new Callback<IdInfo>() {

            @Override
            public void onSuccess(IdInfo response) {
                if (isViewAvailable()) {
                    if (response != null) {
                        // Shares saveLoadShiftResult with saveLoadShift, so from this callback
                        // alone the view cannot tell which of the two saves finished.
                        mView.saveLoadShiftResult(response);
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
