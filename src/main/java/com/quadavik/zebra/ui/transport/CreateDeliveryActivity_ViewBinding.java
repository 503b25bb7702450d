/*
 * Connects CreateDeliveryActivity's annotated fields and click handler to views found by id under
 * a root view. The constructor looks up six views and assigns them to the activity's fields. It
 * also attaches debounced click listeners to the create button and the plate row, and both
 * listeners call the activity's single onClick. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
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

public class CreateDeliveryActivity_ViewBinding implements Unbinder {
  private CreateDeliveryActivity target;

  /**
   * Kept so unbind can remove the listener from the create button.
   */
  private View deliveryCarCreateView;
  private View deliveryPlateContainerView;

  @UiThread
  public CreateDeliveryActivity_ViewBinding(CreateDeliveryActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateDeliveryActivity_ViewBinding(final CreateDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout change that drops one of these ids fails here.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.create_delivery_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
    target.mPlateView = Utils.findRequiredViewAsType(source, R.id.delivery_plate, "field 'mPlateView'", TextView.class);
    target.mDriverView = Utils.findRequiredViewAsType(source, R.id.delivery_driver, "field 'mDriverView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.delivery_phone, "field 'mPhoneView'", TextView.class);
    target.mDriverContainer = Utils.findRequiredViewAsType(source, R.id.delivery_driver_content, "field 'mDriverContainer'", LinearLayout.class);
    target.mPhoneContainer = Utils.findRequiredViewAsType(source, R.id.delivery_phone_content, "field 'mPhoneContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delivery_car_create, "method 'onClick'");
    deliveryCarCreateView = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession, so a double
    // tap does not send two save requests or open two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_plate_container, "method 'onClick'");
    deliveryPlateContainerView = view;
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
    CreateDeliveryActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mPlateView = null;
    target.mDriverView = null;
    target.mPhoneView = null;
    target.mDriverContainer = null;
    target.mPhoneContainer = null;

    // Removing the listeners drops the anonymous classes that hold the activity, then the
    // references are cleared.
    deliveryCarCreateView.setOnClickListener(null);
    deliveryCarCreateView = null;
    deliveryPlateContainerView.setOnClickListener(null);
    deliveryPlateContainerView = null;
  }
}
