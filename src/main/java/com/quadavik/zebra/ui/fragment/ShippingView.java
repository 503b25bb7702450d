package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.ShiftInfo;

import java.util.List;

/**
 * ShippingImpl calls shippingList only with a non-empty list; a null or empty page goes to
 * shippingEmptyList.
 */
public interface ShippingView extends BaseView {
    /**
     * 获取配送单列表
     *
     * @param data  配送单列表
     * @param total 总页数
     */
    void shippingList(List<ShiftInfo> data, int total);

    /**
     * 获取配送单列表为空
     */
    void shippingEmptyList();

    /**
     * 发货
     *
     * @param result 发货结果
     * @param msg    服务器描述
     */
    void sendShiftResult(boolean result, String msg);

    /**
     * 取消发货
     *
     * @param result 发货结果
     * @param msg    服务器描述
     */
    void cancelShiftResult(boolean result, String msg);
}
