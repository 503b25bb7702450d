/*
 * Binds the two views that HandlerDisputeActivity.ViewHolder uses from an inflated layout and
 * clears them again. The constructor looks each view up by id and fails at once if either is
 * missing or has the wrong type. unbind clears the fields and may run only once per binding.
 */
package com.quadavik.zebra.ui.dispute;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

public class HandlerDisputeActivity$ViewHolder_ViewBinding implements Unbinder {
  private HandlerDisputeActivity.ViewHolder target;

  @UiThread
  public HandlerDisputeActivity$ViewHolder_ViewBinding(HandlerDisputeActivity.ViewHolder target,
      View source) {
    // The target is kept so that unbind can clear the same holder's fields later.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dispute_handler_rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mHandlerContainer = Utils.findRequiredViewAsType(source, R.id.dispute_handler_content_container, "field 'mHandlerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandlerDisputeActivity.ViewHolder target = this.target;
    // The first call sets target to null, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHandlerContainer = null;
  }
}
