/*
 * Callback through which the upload presenter reports success or failure along with a message.
 */
package com.quadavik.zebra.ui.receipt;

import com.quadavik.zebra.base.BaseView;

public interface ReceiptPostDetailView extends BaseView {

    void receiptResult(boolean result, String msg);

}
