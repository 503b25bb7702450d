package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.DisputeItemInfo;

import java.util.List;

/**
 * description：纠纷管理View
 */

public interface DisputeManagerView extends BaseView {

    /**
     * 纠纷管理列表
     *
     * @param list       纠纷信息数据
     * @param totalPages 总页数
     */
    void disputeManagerList(List<DisputeItemInfo> list, int totalPages);

    /**
     * 纠纷管理列表为空
     */
    void disputeManagerEmptyList();


}
