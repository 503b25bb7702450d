/*
 * A notice dialog with a title, a message and one button, all taken from a single inflated layout.
 * Each constructor first lets CustomDialog build the dialog and then calls initView to bind the
 * three views. Callers fill in the texts and attach the button listener through the setters. Any
 * dismissal on click must come from that listener, since the dialog attaches no click handling of
 * its own.
 */
package com.quadavik.zebra.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadavik.zebra.R;

/**
 * 通用 单btn Dialog 通知类的
 *
 */

public class CommonSingleBtnDialog extends CustomDialog {

    private TextView mDialogTitle;
    private TextView mDialogMsg;
    private Button mSingleBtn;



    /**
     * All four constructors differ only in what they pass to CustomDialog; view binding is
     * identical in each.
     */
    public CommonSingleBtnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CommonSingleBtnDialog(@NonNull Context context, boolean cancelable,
                                 @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public CommonSingleBtnDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonSingleBtnDialog(@NonNull Context context, float widthScale, int gravity) {
        super(context, widthScale, gravity);
        initView(context);
    }

    /**
     * 设置 按钮的点击事件
     */
    public void setSingleListener(View.OnClickListener singleListener) {
        // Replaces any listener set before; with none set, tapping the button does nothing beyond
        // the default button behaviour.
        mSingleBtn.setOnClickListener(singleListener);
    }

    /**
     * 设置提示文字
     */
    public void setTitle(String title) {
        mDialogTitle.setText(title);
    }

    /**
     * 设置 tips 文字
     */
    public void setMsg(String msg) {
        mDialogMsg.setText(msg);
    }


    /**
     * 设置 按钮 text
     */
    public void setSingleBtnText(String text) {
        mSingleBtn.setText(text);
    }


    /**
     * View 初始化
     */
    private void initView(Context mContext) {
        // A null context skips inflation and leaves the three fields null, so the setters assume
        // construction received a real context.
        if (mContext == null) {
            return;
        }

        // The layout is inflated without a parent and handed to setContentView at the end of this
        // method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_btn_layout, null);

        // 提示文字
        mDialogTitle = view.findViewById(R.id.dialog_single_btn_title);
        // tips 文字
        mDialogMsg = view.findViewById(R.id.dialog_single_btn_msg);

        mSingleBtn = view.findViewById(R.id.dialog_singlebtn);

        setContentView(view);
    }
}
