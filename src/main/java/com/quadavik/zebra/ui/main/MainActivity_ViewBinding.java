/*
 * Sets MainActivity's tab group field from the window's view tree when the binding is built, and
 * unbind clears it again.
 */
package com.quadavik.zebra.ui.main;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

/**
 * Binds MainActivity's tab radio group. The lookup throws if the layout lacks the id.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // With no source view given, the lookup searches the window's decor view, which holds
        // everything setContentView added.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mRdGroup = Utils.findRequiredViewAsType(source, R.id.main_radio_group, "field 'mRdGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Unbind works only once; BaseActivity.onDestroy calls it and then drops its Unbinder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRdGroup = null;
    }
}
