/*
 * Looks up TransportTrackActivity's title bar, swipe layout and list under a root view and stores
 * them in its fields; unbind nulls them and throws if called twice.
 */
package com.quadavik.zebra.ui.waybill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

/**
 * Assigns TransportTrackActivity's bound view fields by id and clears them again on unbind.
 */
public class TransportTrackActivity_ViewBinding implements Unbinder {
  private TransportTrackActivity target;

  @UiThread
  public TransportTrackActivity_ViewBinding(TransportTrackActivity target) {
    // Because the root is the decor view, the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportTrackActivity_ViewBinding(TransportTrackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.transport_track_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.transport_track_swipe, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.transport_track_rcv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
