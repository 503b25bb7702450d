/*
 * Callbacks through which MyHandoverImpl delivers a handover page or reports an empty result.
 */
package com.quadavik.zebra.ui.mine;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.HandoverInfo;

import java.util.List;

public interface MyHandoverView extends BaseView {
    void handoverList(List<HandoverInfo> list, int totalPages);

    void handoverEmptyList();
}
