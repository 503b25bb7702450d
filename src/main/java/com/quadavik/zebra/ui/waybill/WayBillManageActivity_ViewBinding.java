/*
 * Fills the activity's five view fields by looking up each id under a root view, and clears them
 * again on unbind. Each lookup is given a description naming its field, which is reported if the
 * view is missing or has another class.
 */
package com.quadavik.zebra.ui.waybill;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.view.spinner.CustomSpinner;

public class WayBillManageActivity_ViewBinding implements Unbinder {
  private WayBillManageActivity target;

  @UiThread
  public WayBillManageActivity_ViewBinding(WayBillManageActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WayBillManageActivity_ViewBinding(WayBillManageActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.waybill_manage_title, "field 'titleBarView'", BaseTitleBarView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.waybill_manage_spinner, "field 'mSpinner'", CustomSpinner.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.waybill_manage_swipe, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.waybill_manage_rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mHandOverBtn = Utils.findRequiredViewAsType(source, R.id.waybill_handover_btn, "field 'mHandOverBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WayBillManageActivity target = this.target;
    // A second unbind throws instead of doing nothing; the target reference is dropped first, then
    // each field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mSpinner = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
    target.mHandOverBtn = null;
  }
}
