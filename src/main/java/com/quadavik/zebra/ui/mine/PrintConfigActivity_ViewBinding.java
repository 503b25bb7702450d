/*
 * Fills the title bar and list fields by id and routes clicks on the scan button to the activity's
 * onClick. The click goes through a debouncing listener, which drops clicks that follow too
 * quickly. The button is kept in a field so unbind can remove its listener; unbind also clears
 * both view fields and may run only once.
 */
package com.quadavik.zebra.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class PrintConfigActivity_ViewBinding implements Unbinder {
  private PrintConfigActivity target;

  private View view7f0801fb;

  @UiThread
  public PrintConfigActivity_ViewBinding(PrintConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintConfigActivity_ViewBinding(final PrintConfigActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.print_config_title_bar, "field 'mTitleBarView'", BaseTitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.print_config_rcv, "field 'mRecyclerView'", RecyclerView.class);
    // The scan button has no field in the activity, so it is looked up here only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.print_config_scan_btn, "method 'onClick'");
    view7f0801fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mRecyclerView = null;

    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;
  }
}
