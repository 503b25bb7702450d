/*
 * Fills the activity's four view fields with layout views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches the given root. Each lookup throws if the id is missing or the view has the wrong
 * type, and names the field in the message.
 */
package com.quadavik.zebra.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.view.spinner.CustomSpinner;

public class MyHandoverActivity_ViewBinding implements Unbinder {
  private MyHandoverActivity target;

  @UiThread
  public MyHandoverActivity_ViewBinding(MyHandoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHandoverActivity_ViewBinding(MyHandoverActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.my_handover_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mine_handover_spinner, "field 'mSpinner'", CustomSpinner.class);
    target.mHandoverRecylv = Utils.findRequiredViewAsType(source, R.id.mine_handover_rcv, "field 'mHandoverRecylv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mine_handover_swipe, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHandoverActivity target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mSpinner = null;
    target.mHandoverRecylv = null;
    target.mSwipeRefresh = null;
  }
}
