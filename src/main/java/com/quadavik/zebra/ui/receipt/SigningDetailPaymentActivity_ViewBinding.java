/*
 * Connects SigningDetailPaymentActivity's annotated fields and its next-step click handler to
 * views in the activity's layout, and undoes that link in unbind. The constructor looks up each
 * view by id, stores it in the matching field and attaches a debounced listener that calls
 * target.onClick. unbind clears every field, removes the listener and can run only once.
 */
package com.quadavik.zebra.ui.receipt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class SigningDetailPaymentActivity_ViewBinding implements Unbinder {
  private SigningDetailPaymentActivity target;

  private View view2131231214;

  @UiThread
  public SigningDetailPaymentActivity_ViewBinding(SigningDetailPaymentActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view, so the
    // layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigningDetailPaymentActivity_ViewBinding(final SigningDetailPaymentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view missing from the layout or of another type makes binding
    // fail here rather than leaving a null field.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.signing_detail_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mSigningOrder = Utils.findRequiredViewAsType(source, R.id.signing_detail_order, "field 'mSigningOrder'", TextView.class);
    target.mSigningContact = Utils.findRequiredViewAsType(source, R.id.signing_detail_contact, "field 'mSigningContact'", TextView.class);
    target.mSigningPhone = Utils.findRequiredViewAsType(source, R.id.signing_detail_phone, "field 'mSigningPhone'", TextView.class);
    target.mSigningGoods = Utils.findRequiredViewAsType(source, R.id.signing_detail_goods, "field 'mSigningGoods'", TextView.class);
    target.mSigningGoodsStatus = Utils.findRequiredViewAsType(source, R.id.signing_detail_goods_status, "field 'mSigningGoodsStatus'", TextView.class);
    target.mHasReceiptMarkStatus = Utils.findRequiredViewAsType(source, R.id.has_receipt_status, "field 'mHasReceiptMarkStatus'", TextView.class);
    target.mPaymentNumber = Utils.findRequiredViewAsType(source, R.id.payment_number, "field 'mPaymentNumber'", TextView.class);
    target.mPaymentDetail = Utils.findRequiredViewAsType(source, R.id.payment_number_detail, "field 'mPaymentDetail'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_method_rcv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.payment_next_step, "method 'onClick'");
    // The button is kept in a field so unbind can remove its click listener later.
    view2131231214 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one is handled,
    // so a double tap opens the signing screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SigningDetailPaymentActivity target = this.target;
    // A second unbind finds target already null and throws, which makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mSigningOrder = null;
    target.mSigningContact = null;
    target.mSigningPhone = null;
    target.mSigningGoods = null;
    target.mSigningGoodsStatus = null;
    target.mHasReceiptMarkStatus = null;
    target.mPaymentNumber = null;
    target.mPaymentDetail = null;
    target.mRecyclerView = null;

    view2131231214.setOnClickListener(null);
    view2131231214 = null;
  }
}
