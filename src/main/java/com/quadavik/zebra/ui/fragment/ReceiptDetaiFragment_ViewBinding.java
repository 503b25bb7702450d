/*
 * Binds the fragment's @BindView fields to views in its layout and releases them again. The
 * constructor looks up each id in the source view and assigns it, cast to the field's type, to the
 * matching fragment field. unbind clears the same seven fields and the target reference, so it may
 * run only once for each binding.
 */
package com.quadavik.zebra.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

public class ReceiptDetaiFragment_ViewBinding implements Unbinder {
  private ReceiptDetaiFragment target;

  @UiThread
  public ReceiptDetaiFragment_ViewBinding(ReceiptDetaiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has another type.
    target.mReceiptContentLayout = Utils.findRequiredViewAsType(source, R.id.waybill_detail_receipt_content, "field 'mReceiptContentLayout'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.waybill_empty_receipt, "field 'mEmptyView'", TextView.class);
    target.mPostDateView = Utils.findRequiredViewAsType(source, R.id.waybill_receipt_post_date, "field 'mPostDateView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_waybill_receipt_rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mOperatorView = Utils.findRequiredViewAsType(source, R.id.waybill_receipt_operate, "field 'mOperatorView'", TextView.class);
    target.mBackReceiptInfoView = Utils.findRequiredViewAsType(source, R.id.waybill_back_receipt_info, "field 'mBackReceiptInfoView'", TextView.class);
    target.mSignDateView = Utils.findRequiredViewAsType(source, R.id.waybill_receipt_sign_date, "field 'mSignDateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptDetaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of repeating
    // silently.
    this.target = null;

    target.mReceiptContentLayout = null;
    target.mEmptyView = null;
    target.mPostDateView = null;
    target.mRecyclerView = null;
    target.mOperatorView = null;
    target.mBackReceiptInfoView = null;
    target.mSignDateView = null;
  }
}
