/*
 * Result callbacks for scan submissions from ScanOrderImpl: a plain success or failure with a
 * message, or the goods numbers the server rejected.
 */
package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.base.BaseView;

import java.util.List;

public interface ScanOrderView extends BaseView{
    /**
     * 提交订单结果返回
     */
    void submitOrderResult(boolean isSuccess, String msg);

    /**
     * 扫码提交返回失败
     */
    void submitFailList(List<String> failList, String failMsg);
}
