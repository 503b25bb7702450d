/*
 * Butter Knife binding for HandoverDetailAcivity: the constructor finds each @BindView field's
 * view under the source view and assigns it to the activity, and unbind clears those fields and
 * the target. Construction requires every listed id to be present with the declared type.
 */
package com.quadavik.zebra.ui.mine;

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

public class HandoverDetailAcivity_ViewBinding implements Unbinder {
  private HandoverDetailAcivity target;

  @UiThread
  public HandoverDetailAcivity_ViewBinding(HandoverDetailAcivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandoverDetailAcivity_ViewBinding(HandoverDetailAcivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has a different type.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.detail_handover_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mCircleTitle = Utils.findRequiredViewAsType(source, R.id.handover_detail_circle_title, "field 'mCircleTitle'", TextView.class);
    target.mDetailArea = Utils.findRequiredViewAsType(source, R.id.handover_detail_area, "field 'mDetailArea'", TextView.class);
    target.mDetailOrder = Utils.findRequiredViewAsType(source, R.id.handover_detail_order, "field 'mDetailOrder'", TextView.class);
    target.mDetailInfo = Utils.findRequiredViewAsType(source, R.id.handover_detail_info, "field 'mDetailInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.handover_detail_rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.handover_detail_swipe, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandoverDetailAcivity target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on.
    target.titleBarView = null;
    target.mCircleTitle = null;
    target.mDetailArea = null;
    target.mDetailOrder = null;
    target.mDetailInfo = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
