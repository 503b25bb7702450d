/*
 * Binds CommonFragment's RecyclerView, SwipeRefreshLayout and bottom button by id from the
 * inflated view, and routes the button's clicks to its onClick. unbind reverses this by clearing
 * the fields and the listener. A second unbind throws, because target is already null.
 */
package com.quadavik.zebra.ui.fragment;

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

public class CommonFragment_ViewBinding implements Unbinder {
  private CommonFragment target;

  private View createShippingCarView;

  @UiThread
  public CommonFragment_ViewBinding(final CommonFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_fragment_rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_fragment_swipe, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    // The button view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.create_shipping_car, "field 'mCreateBtn' and method 'onClick'");
    target.mCreateBtn = Utils.castView(view, R.id.create_shipping_car, "field 'mCreateBtn'", Button.class);
    createShippingCarView = view;
    // DebouncingOnClickListener passes one click on and ignores further clicks until the main
    // thread has moved on, so a quick double tap does not start an action twice.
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
    CommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mCreateBtn = null;

    createShippingCarView.setOnClickListener(null);
    createShippingCarView = null;

  }
}
