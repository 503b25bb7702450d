/*
 * Connects SwitchWebsiteActivity's annotated fields to views in the activity's layout and routes
 * search-button clicks to its onClick. unbind reverses both.
 */
package com.quadavik.zebra.ui.mine;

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

public class SwitchWebsiteActivity_ViewBinding implements Unbinder {
    private SwitchWebsiteActivity target;

    private View viewSearch;

    @UiThread
    public SwitchWebsiteActivity_ViewBinding(SwitchWebsiteActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchWebsiteActivity_ViewBinding(final SwitchWebsiteActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, naming the field, when the id is missing or
        // the view has another type.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.switch_website_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.switch_website_rcv, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditInput = Utils.findRequiredViewAsType(source, R.id.switch_website_input, "field 'mEditInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.switch_website_search, "method 'onClick'");
        viewSearch = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchWebsiteActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.mRecyclerView = null;
        target.mEditInput = null;

        // Removing the listener drops the button's last reference to the activity, along with the
        // field clears above.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
