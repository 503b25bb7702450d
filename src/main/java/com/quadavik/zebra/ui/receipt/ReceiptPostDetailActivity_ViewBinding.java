/*
 * Binds ReceiptPostDetailActivity's title bar and picture view, and routes clicks on the post
 * button to its onClick through a debounced listener; unbind clears those fields and the listener
 * and may run only once.
 */
package com.quadavik.zebra.ui.receipt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.view.addpicview.AddPicView;

public class ReceiptPostDetailActivity_ViewBinding implements Unbinder {

    private ReceiptPostDetailActivity target;

    private View receiptPostBtnView;

    @UiThread
    public ReceiptPostDetailActivity_ViewBinding(ReceiptPostDetailActivity target) {
        // Looks up views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptPostDetailActivity_ViewBinding(final ReceiptPostDetailActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source,R.id.receipt_post_detail_title,"field 'titleBarView'",BaseTitleBarView.class);
        target.mAddPicView = Utils.findRequiredViewAsType(source,R.id.receipt_add_pic_view,"field 'mAddPicView'",AddPicView.class);

        // The post button is looked up only for its click and is not stored in a field of the
        // activity.
        receiptPostBtnView = Utils.findRequiredView(source,R.id.receipt_post_btn,"method 'onClick'");
        receiptPostBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiptPostDetailActivity target = this.target;
        // Calling unbind again after it has cleared the target throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.titleBarView = null;
        target.mAddPicView = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the activity.
        receiptPostBtnView.setOnClickListener(null);
        receiptPostBtnView = null;

    }
}
