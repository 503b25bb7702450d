/*
 * Binds CreateShippingActivity's annotated fields and its click handler to the views of a given
 * root. The constructor looks up each required id, assigns it to the activity's field, and wraps
 * the four clickable containers in debouncing listeners that all forward to target.onClick. unbind
 * undoes this by nulling the fields, removing the listeners and dropping the target.
 */
package com.quadavik.zebra.ui.transport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.view.spinner.CustomSpinner;

public class CreateShippingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private CreateShippingActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View carCreateView;
  private View editPlateContainerView;
  private View editLineContainerView;
  private View editBranchContainerView;

  @UiThread
  public CreateShippingActivity_ViewBinding(CreateShippingActivity target) {
    // Uses the window's decor view as the root, so it only works once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateShippingActivity_ViewBinding(final CreateShippingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.create_shipping_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mTransportTypeSpinner = Utils.findRequiredViewAsType(source, R.id.shipping_transport_type_spinner, "field 'mTransportTypeSpinner'", CustomSpinner.class);
    target.mDriverLayout = Utils.findRequiredViewAsType(source, R.id.shipping_edit_driver_content, "field 'mDriverLayout'", LinearLayout.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.shipping_edit_phone_content, "field 'mPhoneLayout'", LinearLayout.class);
    target.mBranchLayout = Utils.findRequiredViewAsType(source, R.id.shipping_edit_branch_content, "field 'mBranchLayout'", LinearLayout.class);
    target.mDetailLineView = Utils.findRequiredViewAsType(source, R.id.shipping_detail_line, "field 'mDetailLineView'", TextView.class);
    target.mPlateView = Utils.findRequiredViewAsType(source, R.id.shipping_plate, "field 'mPlateView'", TextView.class);
    target.mDriverView = Utils.findRequiredViewAsType(source, R.id.shipping_driver, "field 'mDriverView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.shipping_phone, "field 'mPhoneView'", TextView.class);
    target.mLineView = Utils.findRequiredViewAsType(source, R.id.shipping_line, "field 'mLineView'", TextView.class);
    target.mLineTitleView = Utils.findRequiredViewAsType(source, R.id.shipping_line_title, "field 'mLineTitleView'", TextView.class);
    target.mBranchView = Utils.findRequiredViewAsType(source, R.id.shipping_branch, "field 'mBranchView'", TextView.class);
    // The same local variable is reused for each clickable view in turn.
    view = Utils.findRequiredView(source, R.id.shipping_car_create, "method 'onClick'");
    carCreateView = view;
    // The debouncing wrapper filters rapid repeated taps, so a double tap does not open two
    // searches or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipping_edit_plate_container, "method 'onClick'");
    editPlateContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipping_edit_line_container, "method 'onClick'");
    editLineContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipping_edit_branch_container, "method 'onClick'");
    editBranchContainerView = view;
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
    CreateShippingActivity target = this.target;
    // Read into a local first so the fields can be cleared after the target reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mTransportTypeSpinner = null;
    target.mDriverLayout = null;
    target.mPhoneLayout = null;
    target.mBranchLayout = null;
    target.mDetailLineView = null;
    target.mPlateView = null;
    target.mDriverView = null;
    target.mPhoneView = null;
    target.mLineView = null;
    target.mLineTitleView = null;
    target.mBranchView = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    carCreateView.setOnClickListener(null);
    carCreateView = null;
    editPlateContainerView.setOnClickListener(null);
    editPlateContainerView = null;
    editLineContainerView.setOnClickListener(null);
    editLineContainerView = null;
    editBranchContainerView.setOnClickListener(null);
    editBranchContainerView = null;
  }
}
