/*
 * Wires ReceiptJumpActivity's Butter Knife fields and click handler. The constructor looks up the
 * title bar and both containers under the given root, casts them into the activity's fields and
 * attaches debounced listeners that forward to onClick. unbind reverses this by clearing the
 * fields and listeners, and may run only once.
 */
package com.quadavik.zebra.ui.receipt;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class ReceiptJumpActivity_ViewBinding implements Unbinder {

    private ReceiptJumpActivity target;

    private View receiptPostContainerView;

    private View receiptAcceptContainerView;

    @UiThread
    public ReceiptJumpActivity_ViewBinding(ReceiptJumpActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptJumpActivity_ViewBinding(final ReceiptJumpActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source,R.id.receipt_jump_title,"field 'titleBarView'",BaseTitleBarView.class);
        // Each container is both a field and a click source, so one lookup feeds both the cast and
        // the listener.
        View view = Utils.findRequiredView(source,R.id.receipt_post_container,"field 'mSendBackTicketLl' and method 'onClick'");
        target.mSendBackTicketLl = Utils.castView(view,R.id.receipt_post_container,"field 'mSendBackTicketLl'",LinearLayout.class);

        // Kept so unbind can detach this listener later.
        receiptPostContainerView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source,R.id.receipt_accept_container,"field 'mBackTicketPickUpLl' and method 'onClick'");
        target.mBackTicketPickUpLl = Utils.castView(view,R.id.receipt_accept_container,"field 'mBackTicketPickUpLl'",LinearLayout.class);

        receiptAcceptContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiptJumpActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.titleBarView = null;
        target.mSendBackTicketLl = null;
        target.mBackTicketPickUpLl = null;

        receiptPostContainerView.setOnClickListener(null);
        receiptPostContainerView = null;
        receiptAcceptContainerView.setOnClickListener(null);
        receiptAcceptContainerView = null;

    }

}
