package com.quadavik.zebra.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadavik.zebra.R;

/**
 * Base of the app's dialogs: no title bar, a width that is a share of the screen width, and a
 * gravity on screen. Subclasses inflate their own layout and call setContentView.
 */
public class CustomDialog extends Dialog {

    /**
     * 默认宽度为屏幕宽度的 80%，居中显示
     */
    private static final float DEFAULT_WIDTH_SCALE = 0.8f;

    private float mWidthScale = DEFAULT_WIDTH_SCALE;
    private int mGravity = Gravity.CENTER;

    public CustomDialog(@NonNull Context context) {
        this(context, DEFAULT_WIDTH_SCALE, Gravity.CENTER);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public CustomDialog(@NonNull Context context, boolean cancelable,
                        @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * @param widthScale dialog width as a share of the screen width, e.g. 0.8f
     * @param gravity    position on screen, a Gravity value
     */
    public CustomDialog(@NonNull Context context, float widthScale, int gravity) {
        super(context, R.style.CustomDialog);
        mWidthScale = widthScale;
        mGravity = gravity;
        init();
    }

    private void init() {
        // Must run before the subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setLayout((int) (screenWidth * mWidthScale), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(mGravity);
        }
    }
}
