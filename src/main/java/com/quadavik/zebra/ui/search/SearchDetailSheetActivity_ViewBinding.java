/*
 * Wires the activity's annotated fields and handlers to the views in its layout, and undoes that
 * wiring on unbind. The constructor looks up each view by id and stores it in the target. Both
 * radio buttons forward check changes to onRadioCheck, and the search and scan views forward
 * clicks to onClick through debouncing listeners. The view fields keep the views that have
 * listeners so unbind can remove them. unbind works once; a second call throws.
 */
package com.quadavik.zebra.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class SearchDetailSheetActivity_ViewBinding implements Unbinder {
  private SearchDetailSheetActivity target;

  private View view7f080243;

  private View view7f080230;

  private View view7f080232;

  private View view7f080234;

  @UiThread
  public SearchDetailSheetActivity_ViewBinding(SearchDetailSheetActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailSheetActivity_ViewBinding(final SearchDetailSheetActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type; the description
    // string names the field in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.search_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.search_order_number, "field 'mEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_sheet_radio_btn, "field 'mSearchSheetRb' and method 'onRadioCheck'");
    target.mSearchSheetRb = Utils.castView(view, R.id.search_sheet_radio_btn, "field 'mSearchSheetRb'", RadioButton.class);
    view7f080243 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_consign_sheet_radio_btn, "field 'mSearchConsignSheetRb' and method 'onRadioCheck'");
    target.mSearchConsignSheetRb = Utils.castView(view, R.id.search_consign_sheet_radio_btn, "field 'mSearchConsignSheetRb'", RadioButton.class);
    view7f080234 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.search_btn, "field 'mSearchBtn'", Button.class);
    view7f080230 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap doesn't start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scan view has no field in the activity; it is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.search_by_scan, "method 'onClick'");
    view7f080232 = view;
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
    SearchDetailSheetActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mEditView = null;
    target.mSearchSheetRb = null;
    target.mSearchConsignSheetRb = null;
    target.mSearchBtn = null;

    ((CompoundButton) view7f080243).setOnCheckedChangeListener(null);
    view7f080243 = null;
    ((CompoundButton) view7f080234).setOnCheckedChangeListener(null);
    view7f080234 = null;
    view7f080230.setOnClickListener(null);
    view7f080230 = null;
    view7f080232.setOnClickListener(null);
    view7f080232 = null;
  }
}
