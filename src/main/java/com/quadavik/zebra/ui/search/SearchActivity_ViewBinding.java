/*
 * Connects SearchActivity's five view fields and its two click targets to the layout, and releases
 * them in unbind. The search button is bound both as the mSubmitBtn field and as a click source,
 * the scan view only as a click source. Both clicks go to the same target.onClick, which tells
 * them apart by id.
 */
package com.quadavik.zebra.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131231280;

  private View view2131231282;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as root, so lookups see the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.search_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.search_order_number, "field 'mEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSubmitBtn' and method 'onClick'");
    // The view found once is cast to Button for the field and reused for the listener, so the
    // field and the click source are the same object.
    target.mSubmitBtn = Utils.castView(view, R.id.search_btn, "field 'mSubmitBtn'", Button.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLineView is declared as a plain View, so the lookup needs no type check.
    target.mLineView = Utils.findRequiredView(source, R.id.search_line, "field 'mLineView'");
    target.mSearchTitle = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_by_scan, "method 'onClick'");
    view2131231282 = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mEditView = null;
    target.mSubmitBtn = null;
    target.mLineView = null;
    target.mSearchTitle = null;

    // Both click listeners are removed before the stored views are dropped, so neither view keeps
    // calling into the released activity.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
  }
}
