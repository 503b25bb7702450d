/*
 * Callbacks that SearchDriverImpl uses to deliver search results, one per result type; each screen
 * handles the ones it requests and leaves the rest empty.
 */
package com.quadavik.zebra.ui.transport.search;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.CarLineInfo;
import com.selmedor.network.bean.response.DestBranchInfo;
import com.selmedor.network.bean.response.DriverTruckInfo;

import java.util.List;

public interface SearchDriverView extends BaseView {

    /**
     * 设置到达部门数据
     * @param destBranchInfos 部门数据
     */
    void setArriveBranchData(List<DestBranchInfo> destBranchInfos);

    /**
     * 设置线路信息
     */
    void setCarLineData(List<CarLineInfo> carLineInfoList);

    /**
     * 设置车牌信息
     */
    void setPlateData(List<DriverTruckInfo> driverTruckInfoList);

}
