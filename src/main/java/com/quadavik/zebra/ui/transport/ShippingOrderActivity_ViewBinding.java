package com.quadavik.zebra.ui.transport;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

/**
 * Binds ShippingOrderActivity fields to layout views and sends the three button clicks to its
 * onClick. unbind reverses this.
 */
public class ShippingOrderActivity_ViewBinding implements Unbinder {
    private ShippingOrderActivity target;

    private View viewQrcodeScanOrder;

    private View viewJoinBtn;

    private View viewScanSubmitBtn;

    @UiThread
    public ShippingOrderActivity_ViewBinding(ShippingOrderActivity target) {
        // Uses the window decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShippingOrderActivity_ViewBinding(final ShippingOrderActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.cancel_order_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cancel_order_rcv, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditView = Utils.findRequiredViewAsType(source, R.id.scan_order_edit, "field 'mEditView'", EditText.class);
        target.mLineView = Utils.findRequiredView(source, R.id.edit_line, "field 'mLineView'");
        View view;
        // These buttons have no fields. They are looked up only to attach click listeners.
        view = Utils.findRequiredView(source, R.id.scan_order_qrcode, "method 'onClick'");
        // Kept so unbind can detach the listener from the same view.
        viewQrcodeScanOrder = view;
        // The debouncing listener drops rapid repeat clicks, avoiding double scans or double
        // submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.join_btn, "method 'onClick'");
        viewJoinBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_submit_btn, "method 'onClick'");
        viewScanSubmitBtn = view;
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
        ShippingOrderActivity target = this.target;
        // Bindings may be cleared only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.mRecyclerView = null;
        target.mEditView = null;
        target.mLineView = null;

        // Removing listeners stops the views holding a reference back to the activity.
        viewQrcodeScanOrder.setOnClickListener(null);
        viewQrcodeScanOrder = null;
        viewJoinBtn.setOnClickListener(null);
        viewJoinBtn = null;
        viewScanSubmitBtn.setOnClickListener(null);
        viewScanSubmitBtn = null;
    }
}
