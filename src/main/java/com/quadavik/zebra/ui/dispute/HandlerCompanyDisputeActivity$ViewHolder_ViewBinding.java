/*
 * Binds the view holder's two fields to views found under a given root and clears them again on
 * unbind.
 */
package com.quadavik.zebra.ui.dispute;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

public class HandlerCompanyDisputeActivity$ViewHolder_ViewBinding
        implements Unbinder {
    private HandlerCompanyDisputeActivity.ViewHolder target;

    @UiThread
    public HandlerCompanyDisputeActivity$ViewHolder_ViewBinding(HandlerCompanyDisputeActivity.ViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws instead of returning null when the id is
        // absent or the type differs, so both fields are set once the constructor returns.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dispute_handler_rcv, "field 'mRecyclerView'", RecyclerView.class);
        target.mHandlerContainer = Utils.findRequiredViewAsType(source, R.id.dispute_handler_content_container, "field 'mHandlerContainer'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HandlerCompanyDisputeActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind call fails at the check above rather than
        // clearing fields twice.
        this.target = null;

        target.mRecyclerView = null;
        target.mHandlerContainer = null;
    }
}
