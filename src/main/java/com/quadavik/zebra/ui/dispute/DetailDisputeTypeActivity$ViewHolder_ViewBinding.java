/*
 * Binds DetailDisputeTypeActivity.ViewHolder's fields to views inside a given root: the
 * constructor looks up the grid and the empty-state text by id, and a missing view throws.
 * ButterKnife.bind(this, view) in the ViewHolder builds this binding. unbind nulls both fields and
 * can run only once.
 */
package com.quadavik.zebra.ui.dispute;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

public class DetailDisputeTypeActivity$ViewHolder_ViewBinding implements Unbinder {
  private DetailDisputeTypeActivity.ViewHolder target;

  @UiThread
  public DetailDisputeTypeActivity$ViewHolder_ViewBinding(DetailDisputeTypeActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_dispute_type_rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.detail_dispute_type_empty, "field 'mEmptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDisputeTypeActivity.ViewHolder target = this.target;
    // The target is cleared before the fields are, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyTextView = null;
  }
}
