/*
 * Callback contract for a view showing paged BackTicketSimplifySheetItem lists: a non-empty page
 * with its total page count, an empty result, and an action's success flag with a message.
 */
package com.quadavik.zebra.ui.fragment;

import com.quadavik.zebra.base.BaseView;
import com.selmedor.network.bean.response.BackTicketSimplifySheetItem;

import java.util.List;

public interface ReceiptView extends BaseView {
    void receiptList(List<BackTicketSimplifySheetItem> data, int totalPages);

    void receiptEmptyList();

    void receiptResult(boolean success, String msg);
}
