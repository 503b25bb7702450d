/*
 * Wires LoginActivity to its layout. Each required view is looked up by id under a root view and
 * stored in the activity's fields. The three clickable views get debouncing click listeners that
 * all call LoginActivity.onClick. The views carrying listeners are also kept here, so unbind can
 * detach those listeners and null every field. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.quadavik.zebra.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view7f080014;
    private View view7f0802a0;
    private View view7f0801b0;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A lookup fails with an error quoting its description string if the id is missing or the
        // view has the wrong type.
        target.mEditPhoneView = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mEditPhoneView'", EditText.class);
        target.mEditPasswordView = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mEditPasswordView'", EditText.class);
        target.mVersionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'mVersionNumber'", TextView.class);
        target.mSwitchMethod = Utils.findRequiredViewAsType(source, R.id.switch_login_method, "field 'mSwitchMethod'", TextView.class);
        // The get-code button is both a field and a click target, so one lookup fills the field
        // through castView and also receives a listener.
        view = Utils.findRequiredView(source, R.id.acquire_verify_code, "field 'mAcquireVerifyCode' and method 'onClick'");
        target.mAcquireVerifyCode = Utils.castView(view, R.id.acquire_verify_code, "field 'mAcquireVerifyCode'", TextView.class);
        view7f080014 = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onClick. This
        // matters for the login and code-request buttons, which start network calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mPhoneNumberLine = Utils.findRequiredView(source, R.id.login_phone_line, "field 'mPhoneNumberLine'");
        target.mPhonePasswordLine = Utils.findRequiredView(source, R.id.login_password_line, "field 'mPhonePasswordLine'");
        view = Utils.findRequiredView(source, R.id.switch_content, "method 'onClick'");
        view7f0802a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.log_in_btn, "method 'onClick'");
        view7f0801b0 = view;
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
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the guard and throw, instead of
        // dereferencing the listener views nulled below.
        this.target = null;

        target.mEditPhoneView = null;
        target.mEditPasswordView = null;
        target.mVersionNumber = null;
        target.mSwitchMethod = null;
        target.mAcquireVerifyCode = null;
        target.mPhoneNumberLine = null;
        target.mPhonePasswordLine = null;
        // Removing the listeners stops a late tap from calling onClick on an activity whose fields
        // are now null.
        view7f080014.setOnClickListener(null);
        view7f080014 = null;
        view7f0802a0.setOnClickListener(null);
        view7f0802a0 = null;
        view7f0801b0.setOnClickListener(null);
        view7f0801b0 = null;
    }
}
