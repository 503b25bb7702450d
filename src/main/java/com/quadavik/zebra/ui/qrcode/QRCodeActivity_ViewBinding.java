/*
 * Connects QRCodeActivity's title bar and scanner fields to views in its layout, and clears them
 * on unbind.
 */
package com.quadavik.zebra.ui.qrcode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class QRCodeActivity_ViewBinding implements Unbinder {
    private QRCodeActivity target;

    @UiThread
    public QRCodeActivity_ViewBinding(QRCodeActivity target) {
        // The decor view is the lookup root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if either id is missing or the view has the wrong type.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.detail_handover_title_bar, "field 'titleBarView'", BaseTitleBarView.class);
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeActivity target = this.target;
        // A second unbind call fails here, because the first cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.mQRCodeView = null;
    }
}
