/*
 * Connects InitiateDisputeActivity.ViewHolder to its layout. The constructor looks up the required
 * dispute container FrameLayout in the source view and stores it in the holder. unbind clears that
 * reference once and throws on any later call.
 */
package com.quadavik.zebra.ui.dispute;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

public class InitiateDisputeActivity$ViewHolder_ViewBinding implements Unbinder {
  private InitiateDisputeActivity.ViewHolder target;

  @UiThread
  public InitiateDisputeActivity$ViewHolder_ViewBinding(InitiateDisputeActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.mDisputeContainer = Utils.findRequiredViewAsType(source, R.id.detail_dispute_initiate_container, "field 'mDisputeContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitiateDisputeActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the holder's field, so a second unbind already fails at the
    // null check above.
    this.target = null;

    target.mDisputeContainer = null;
  }
}
