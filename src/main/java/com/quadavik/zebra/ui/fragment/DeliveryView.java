package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.DeliveryItem;

import java.util.List;

/**
 * description：运输任务
 */

public interface DeliveryView extends BaseView {

    /**
     * 运输任务数据
     *
     * @param list       运输任务列表
     * @param totalPages 总页数
     */
    void deliveryList(List<DeliveryItem> list, int totalPages);

    /**
     * 运输任务数据为空
     */
    void deliveryEmptyList();

    /**
     * 发车结果
     *
     * @param success    成功?
     * @param failureMsg 失败提示信息
     */
    void departureResult(boolean success, String failureMsg);

    /**
     * 取消发车结果
     *
     * @param success    成功?
     * @param failureMsg 失败提示信息
     */
    void cancelDepartureResult(boolean success, String failureMsg);
}
