/*
 * Looks up seven views of ShippingDetailActivity under a root view, stores them in its fields, and
 * sends taps on the cancel and submit views to the activity's onClick, which tells them apart by
 * the view it receives. It must be constructed after the layout is set, because each lookup throws
 * when its id is missing or the view has another type. unbind undoes all of this once: it nulls
 * the fields and removes both click listeners.
 */
package com.quadavik.zebra.ui.transport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

/**
 * Binds ShippingDetailActivity's views and sends the cancel and submit taps to its onClick.
 */
public class ShippingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private ShippingDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it; the activity has no field for
     * this view.
     */
    private View shippingCarCancelView;
    private View shippingCarSubmitView;

    @UiThread
    public ShippingDetailActivity_ViewBinding(ShippingDetailActivity target) {
        // Uses the window's decor view as the root, so the whole window hierarchy is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShippingDetailActivity_ViewBinding(final ShippingDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.create_shipping_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
        target.mDetailShipTitle = Utils.findRequiredViewAsType(source, R.id.create_shipping_title, "field 'mDetailShipTitle'", TextView.class);
        target.mSheetCount = Utils.findRequiredViewAsType(source, R.id.sheet_count, "field 'mSheetCount'", TextView.class);
        target.mSendGoodsCount = Utils.findRequiredViewAsType(source, R.id.send_goods_count, "field 'mSendGoodsCount'", TextView.class);
        target.mScanCount = Utils.findRequiredViewAsType(source, R.id.scan_count, "field 'mScanCount'", TextView.class);
        target.mBottomContainer = Utils.findRequiredView(source, R.id.bottom_operation_container, "field 'mBottomContainer'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.create_shipping_rcv, "field 'mRecyclerView'", RecyclerView.class);
        // The description string names the bound method and appears in the exception message if
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.shipping_car_cancel, "method 'onClick'");
        shippingCarCancelView = view;
        // The debouncing listener drops further clicks until the main thread has handled this one,
        // so a double tap on cancel reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shipping_car_submit, "method 'onClick'");
        shippingCarSubmitView = view;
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
        ShippingDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.mDetailShipTitle = null;
        target.mSheetCount = null;
        target.mSendGoodsCount = null;
        target.mScanCount = null;
        target.mBottomContainer = null;
        target.mRecyclerView = null;

        // Removing the listeners releases the anonymous classes that hold the activity, so these
        // views no longer keep it reachable.
        shippingCarCancelView.setOnClickListener(null);
        shippingCarCancelView = null;
        shippingCarSubmitView.setOnClickListener(null);
        shippingCarSubmitView = null;
    }
}
