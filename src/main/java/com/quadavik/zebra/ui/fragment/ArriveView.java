package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.ShiftInfo;

import java.util.List;

/**
 * @Description: 到达View层接口
 */
public interface ArriveView extends BaseView {
    /**
     * @param shiftInfoList 列表数据
     * @param totalPages    总页数
     */
    void arriveList(List<ShiftInfo> shiftInfoList, int totalPages);

    /**
     * 加载空列表
     */
    void arriveEmptyList();

    /**
     * 车次到达返回结果
     *
     * @param result
     * @param msg
     */
    void arriveResult(boolean result, String msg);

    /**
     * 取消车次到达返回结果
     *
     * @param result
     * @param msg
     */
    void cancelArriveResult(boolean result, String msg);

    /**
     * 到达卸货返回结果
     *
     * @param result
     * @param msg
     */
    void offloadResult(boolean result, String msg);

    /**
     * 取消卸货返回结果
     *
     * @param result
     * @param msg
     */
    void cancelOffloadResult(boolean result, String msg);
}
