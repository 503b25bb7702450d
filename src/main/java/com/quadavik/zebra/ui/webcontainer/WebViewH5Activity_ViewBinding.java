/*
 * Sets the activity's mWebview from a view tree on construction and nulls it on unbind; the stored
 * target marks the bindings as live, so unbind works only once.
 */
package com.quadavik.zebra.ui.webcontainer;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

/**
 * Binds WebViewH5Activity's WebView. The lookup throws if the layout lacks the id.
 */
public class WebViewH5Activity_ViewBinding implements Unbinder {
    private WebViewH5Activity target;

    @UiThread
    public WebViewH5Activity_ViewBinding(WebViewH5Activity target) {
        // Without a source view, the lookup searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewH5Activity_ViewBinding(WebViewH5Activity target, View source) {
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewH5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes any later unbind call throw.
        this.target = null;

        target.mWebview = null;
    }
}
