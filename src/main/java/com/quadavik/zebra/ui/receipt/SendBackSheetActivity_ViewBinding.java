/*
 * Connects SendBackSheetActivity's annotated view fields to views found under a root view, and
 * routes clicks on six views to the activity's onClick. The first constructor uses the window's
 * decor view as the root, so the activity's layout must already be set when it runs. Views that
 * receive a click listener are also kept in fields, so unbind can remove those listeners. unbind
 * clears the activity's view fields and the listeners, and it may run only once.
 */
package com.quadavik.zebra.ui.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class SendBackSheetActivity_ViewBinding implements Unbinder {
  private SendBackSheetActivity target;

  /**
   * The six view fields hold the click targets only so unbind can detach their listeners.
   */
  private View view7f0800e4;

  private View view7f080102;

  private View view7f0800e5;

  private View view7f0800e6;

  private View view7f0800e1;

  private View view7f0800e8;

  @UiThread
  public SendBackSheetActivity_ViewBinding(SendBackSheetActivity target) {
    // This reads the decor view, so it must run after the content view has been set, or the
    // lookups below will not find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendBackSheetActivity_ViewBinding(final SendBackSheetActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent or the view has a different type,
    // so a mismatched layout fails here and not later at use.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.send_back_sheet_title_bar, "field 'mTitleBarView'", BaseTitleBarView.class);
    target.mSheetEditView = Utils.findRequiredViewAsType(source, R.id.sheet_edit, "field 'mSheetEditView'", EditText.class);
    target.mBackSheetTitleView = Utils.findRequiredViewAsType(source, R.id.send_back_sheet_number_title, "field 'mBackSheetTitleView'", TextView.class);
    // The lookup and the cast are separate because this view both fills a field and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.back_sheet_edit_icon, "field 'mBackSheetScanImage' and method 'onClick'");
    target.mBackSheetScanImage = Utils.castView(view, R.id.back_sheet_edit_icon, "field 'mBackSheetScanImage'", ImageView.class);
    view7f0800e4 = view;
    // The debouncing listener suppresses clicks that follow each other too closely, so one tap
    // reaches onClick only once. Every listener in this class forwards the clicked view to the
    // same onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_sheet_edit_input, "field 'mBackSheetBtn' and method 'onClick'");
    target.mBackSheetBtn = Utils.castView(view, R.id.back_sheet_edit_input, "field 'mBackSheetBtn'", Button.class);
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBackSheetEditContainer = Utils.findRequiredViewAsType(source, R.id.back_sheet_edit_container, "field 'mBackSheetEditContainer'", LinearLayout.class);
    target.mBackSheetEditContent = Utils.findRequiredViewAsType(source, R.id.back_sheet_edit_content, "field 'mBackSheetEditContent'", RelativeLayout.class);
    target.mBackSheetEditView = Utils.findRequiredViewAsType(source, R.id.back_sheet_edit, "field 'mBackSheetEditView'", EditText.class);
    // These views get only a listener and no activity field, so only the local view reference is
    // stored.
    view = Utils.findRequiredView(source, R.id.sheet_edit_icon, "method 'onClick'");
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sheet_edit_input, "method 'onClick'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_sheet_continue_submit, "method 'onClick'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_sheet_submit, "method 'onClick'");
    view7f0800e8 = view;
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
    SendBackSheetActivity target = this.target;
    // The target is nulled before anything else, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mSheetEditView = null;
    target.mBackSheetTitleView = null;
    target.mBackSheetScanImage = null;
    target.mBackSheetBtn = null;
    target.mBackSheetEditContainer = null;
    target.mBackSheetEditContent = null;
    target.mBackSheetEditView = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f0800e8.setOnClickListener(null);
    view7f0800e8 = null;
  }
}
