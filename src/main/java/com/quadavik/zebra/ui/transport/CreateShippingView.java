/*
 * Callbacks through which CreateShippingImpl hands results to the create-shipping screen;
 * showErrorMessage comes from BaseView, and setDriverTruckData receives a null list whenever
 * hasTruck is false.
 */
package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.CarLineInfo;
import com.selmedor.network.bean.response.DriverTruckInfo;
import com.selmedor.network.bean.response.IdInfo;

import java.util.List;

public interface CreateShippingView extends BaseView {
    /**
     * 创建装车/发车单返回
     */
    void saveLoadShiftResult(IdInfo response);

    /**
     * 车线数据返回
     */
    void setCarLineData(List<CarLineInfo> response);

    /**
     * 获取班车数据返回
     */
    void setDriverTruckData(boolean hasTruck, List<DriverTruckInfo> response);
}
