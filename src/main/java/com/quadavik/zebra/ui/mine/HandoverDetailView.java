/*
 * Callbacks HandoverDetailImpl makes into the detail screen: record header, possibly null, part
 * rows, or empty list.
 */
package com.quadavik.zebra.ui.mine;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.HandoverInfo;

import java.util.List;

public interface HandoverDetailView extends BaseView {

    void handoverInfo(HandoverInfo bean);

    void sheetPartInfo(List<HandoverInfo.SheetPartInfo> list);

    void sheetPartEmpty();
}
