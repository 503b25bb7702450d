/*
 * Looks up the one RecyclerView of DetailWaybillImgActivity and stores it in the activity's field,
 * and clears that field again on unbind.
 */
package com.quadavik.zebra.ui.waybill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

public class DetailWaybillImgActivity_ViewBinding implements Unbinder {
  private DetailWaybillImgActivity target;

  @UiThread
  public DetailWaybillImgActivity_ViewBinding(DetailWaybillImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailWaybillImgActivity_ViewBinding(DetailWaybillImgActivity target, View source) {
    this.target = target;

    // This throws if the id is missing from the layout or the view found is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_waybill_img_rcv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailWaybillImgActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
