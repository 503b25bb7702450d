/*
 * Callbacks through which the arrival-detail presenter delivers a shift's summary and its sheet
 * list to the screen.
 */
package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.ShiftInfo;

import java.util.List;

public interface ArriveDetailView extends BaseView {
    void arriveDetail(ShiftInfo detailMap);
    void arriveDetailSheetList(List<ShiftInfo.ShiftSheetDTO> mData);
}
