/*
 * Connects DeliveryDetailActivity's annotated view fields to the views in its layout, and clears
 * them again. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks up each id in the given source view and casts it, failing with an exception
 * that names the field if a view is missing or of another type. unbind may be called only once.
 */
package com.quadavik.zebra.ui.transport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class DeliveryDetailActivity_ViewBinding implements Unbinder {
  private DeliveryDetailActivity target;

  @UiThread
  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target) {
    // The window's decor view holds the whole layout set by the activity, so every bound id is
    // searched from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target, View source) {
    this.target = target;

    // The quoted field text is used only in the error message when a lookup fails.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.detail_delivery_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.delivery_detail_rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.delivery_detail_swipe, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mCircleTitle = Utils.findRequiredViewAsType(source, R.id.delivery_detail_circle_title, "field 'mCircleTitle'", TextView.class);
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.delivery_detail_title, "field 'mDetailTitle'", TextView.class);
    target.mDetailPhone = Utils.findRequiredViewAsType(source, R.id.delivery_detail_phone, "field 'mDetailPhone'", TextView.class);
    target.mDetailPlate = Utils.findRequiredViewAsType(source, R.id.delivery_detail_plate, "field 'mDetailPlate'", TextView.class);
    target.mDetailGoods = Utils.findRequiredViewAsType(source, R.id.delivery_detail_goods, "field 'mDetailGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the activity.
    target.titleBarView = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mCircleTitle = null;
    target.mDetailTitle = null;
    target.mDetailPhone = null;
    target.mDetailPlate = null;
    target.mDetailGoods = null;
  }
}
