/*
 * Connects CreateDeliveryDetailActivity's annotated fields and click handler to views found by id
 * under a root view. The constructor assigns the title bar, four text views and the RecyclerView.
 * It also sends clicks from the cancel and submit buttons through debounced listeners to the
 * activity's onClick. unbind clears these fields and listeners and throws if called twice.
 */
package com.quadavik.zebra.ui.transport;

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

public class CreateDeliveryDetailActivity_ViewBinding implements Unbinder {
  private CreateDeliveryDetailActivity target;

  private View shippingCarCancelView;
  private View shippingCarSubmitView;

  @UiThread
  public CreateDeliveryDetailActivity_ViewBinding(CreateDeliveryDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateDeliveryDetailActivity_ViewBinding(final CreateDeliveryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here and names the field in the message.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.create_shipping_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mDetailShipTitle = Utils.findRequiredViewAsType(source, R.id.create_shipping_title, "field 'mDetailShipTitle'", TextView.class);
    target.mSheetCount = Utils.findRequiredViewAsType(source, R.id.sheet_count, "field 'mSheetCount'", TextView.class);
    target.mSendGoodsCount = Utils.findRequiredViewAsType(source, R.id.send_goods_count, "field 'mSendGoodsCount'", TextView.class);
    target.mScanCount = Utils.findRequiredViewAsType(source, R.id.scan_count, "field 'mScanCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.create_shipping_rcv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shipping_car_cancel, "method 'onClick'");
    shippingCarCancelView = view;
    // Debouncing drops rapid repeat taps, so one double tap does not open CancelOrderActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipping_car_submit, "method 'onClick'");
    shippingCarSubmitView = view;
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
    CreateDeliveryDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mDetailShipTitle = null;
    target.mSheetCount = null;
    target.mSendGoodsCount = null;
    target.mScanCount = null;
    target.mRecyclerView = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // into the activity.
    shippingCarCancelView.setOnClickListener(null);
    shippingCarCancelView = null;
    shippingCarSubmitView.setOnClickListener(null);
    shippingCarSubmitView = null;
  }
}
