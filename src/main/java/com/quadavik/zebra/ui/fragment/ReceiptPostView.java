/*
 * Callbacks from ReceiptPostImpl: either a non-empty page with the total page count, or notice of
 * an empty result.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.BackTicketSimplifySheetItem;

import java.util.List;

public interface ReceiptPostView extends BaseView {

    void receiptPostList(List<BackTicketSimplifySheetItem> list, int totalPage);

    void receiptPostEmptyList();
}
