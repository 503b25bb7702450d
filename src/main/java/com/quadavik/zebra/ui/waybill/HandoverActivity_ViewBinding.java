/*
 * Looks up HandoverActivity's title bar, swipe layout, list and confirm button under a root view,
 * stores them in the activity's fields, and sends confirm taps to its onClick through a debouncing
 * listener. unbind nulls the fields and removes the listener, and may run only once.
 */
package com.quadavik.zebra.ui.waybill;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

/**
 * Assigns HandoverActivity's bound view fields by id, wires the confirm button to onClick, and
 * clears both again on unbind.
 */
public class HandoverActivity_ViewBinding implements Unbinder {
  private HandoverActivity target;

  /**
   * Held so unbind can remove the listener; it is the same view as mSureBtn.
   */
  private View viewSureBtn;

  @UiThread
  public HandoverActivity_ViewBinding(HandoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandoverActivity_ViewBinding(final HandoverActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.handover_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.handover_swipe, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.handover_rcv, "field 'mRecyclerView'", RecyclerView.class);
    // The view is found once as a plain View and then cast for the field, so a wrong type fails
    // with a message that names mSureBtn.
    view = Utils.findRequiredView(source, R.id.handover_sure_btn, "field 'mSureBtn' and method 'onClick'");
    target.mSureBtn = Utils.castView(view, R.id.handover_sure_btn, "field 'mSureBtn'", Button.class);
    viewSureBtn = view;
    // Repeat taps that arrive before the main thread has handled the first are dropped, so the
    // handover dialog does not open twice.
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
    HandoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
    target.mSureBtn = null;

    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
  }
}
