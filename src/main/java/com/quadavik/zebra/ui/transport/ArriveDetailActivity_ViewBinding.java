/*
 * Connects ArriveDetailActivity to its layout. The constructor finds each view by id, casts it to
 * the field's type and stores it in the activity, and routes clicks on the submit and cancel
 * buttons to the activity's onClick. unbind reverses this once, clearing every field and both
 * listeners.
 */
package com.quadavik.zebra.ui.transport;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class ArriveDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which is how a second unbind is detected.
     */
    private ArriveDetailActivity target;

    /**
     * Button views kept so unbind can remove their listeners.
     */
    private View viewSubmit;

    private View viewCancel;

    @UiThread
    public ArriveDetailActivity_ViewBinding(ArriveDetailActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArriveDetailActivity_ViewBinding(final ArriveDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.detail_arrive_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
        target.mBottomContainer = Utils.findRequiredView(source, R.id.bottom_operation_container, "field 'mBottomContainer'");
        target.mDetailArriveTitle = Utils.findRequiredViewAsType(source, R.id.detail_arrive_title, "field 'mDetailArriveTitle'", TextView.class);
        target.mDetailArriveBillCount = Utils.findRequiredViewAsType(source, R.id.arrive_car_bill_count, "field 'mDetailArriveBillCount'", TextView.class);
        target.mDetailArriveTruckCount = Utils.findRequiredViewAsType(source, R.id.arrive_car_truck_count, "field 'mDetailArriveTruckCount'", TextView.class);
        target.mDetailArriveScanCount = Utils.findRequiredViewAsType(source, R.id.arrive_car_scan_count, "field 'mDetailArriveScanCount'", TextView.class);
        target.mDetailArriveDiffCount = Utils.findRequiredViewAsType(source, R.id.arrive_car_diff_count, "field 'mDetailArriveDiffCount'", TextView.class);
        View view;
        // Submit is both a field and a click target, so one lookup serves both and its error text
        // names each.
        view = Utils.findRequiredView(source, R.id.shipping_car_submit, "field 'mSubmitBtn' and method 'onClick'");
        target.mSubmitBtn = Utils.castView(view, R.id.shipping_car_submit, "field 'mSubmitBtn'", Button.class);
        viewSubmit = view;
        // Debouncing listener ignores rapid repeat clicks; both buttons share onClick, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shipping_car_cancel, "field 'mCancelBtn' and method 'onClick'");
        target.mCancelBtn = Utils.castView(view, R.id.shipping_car_cancel, "field 'mCancelBtn'", Button.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.arrive_car_bill_rcv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArriveDetailActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.mBottomContainer = null;
        target.mDetailArriveTitle = null;
        target.mDetailArriveBillCount = null;
        target.mDetailArriveTruckCount = null;
        target.mDetailArriveScanCount = null;
        target.mDetailArriveDiffCount = null;
        target.mSubmitBtn = null;
        target.mCancelBtn = null;
        target.mRecyclerView = null;

        // Listeners are removed so the buttons stop calling into the activity after it is gone.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
