/*
 * A two-choice notice dialog showing a title, a message and a left (negative) and right (positive)
 * button from one inflated layout. Each constructor hands its arguments to CustomDialog and then
 * binds the views in initView. Callers set both texts, both button labels and both click listeners
 * through the setters. The dialog reacts to neither button itself, so closing it or acting on the
 * choice is left entirely to the listeners the caller provides.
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
 * 通用 双btn Dialog 通知类的
 *
 */

public class CommonTwoBtnDialog extends CustomDialog {

    private TextView mDialogTitle;
    private TextView mDialogMsg;
    private Button mNegativeBtn;
    private Button mPositiveBtn;



    public CommonTwoBtnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CommonTwoBtnDialog(@NonNull Context context, boolean cancelable,
                              @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public CommonTwoBtnDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonTwoBtnDialog(@NonNull Context context, float widthScale, int gravity) {
        super(context, widthScale, gravity);
        initView(context);
    }


    /**
     * 设置右侧按钮
     */
    public void setPositiveListener(View.OnClickListener positiveListener) {
        // Each call replaces the previous listener on the right-hand button rather than adding to
        // it.
        mPositiveBtn.setOnClickListener(positiveListener);
    }

    /**
     * 设置左侧按钮
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        // Same replacement rule for the left-hand button; the two buttons' listeners are
        // independent.
        mNegativeBtn.setOnClickListener(negativeListener);
    }

    /**
     * 设置 右侧 按钮 text
     */
    public void setPositiveBtnText(String text) {
        mPositiveBtn.setText(text);
    }

    /**
     * 设置 左侧 按钮 text
     */
    public void setNegativeBtnText(String text) {
        mNegativeBtn.setText(text);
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
     * View 初始化
     */
    private void initView(Context mContext) {
        // A null context leaves every view field null, so each setter depends on construction
        // having had a real context.
        if (mContext == null) {
            return;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_two_btn_layout, null);

        // 提示文字
        mDialogTitle = view.findViewById(R.id.dialog_two_btn_title);
        // tips 文字
        mDialogMsg = view.findViewById(R.id.dialog_two_btn_msg);
        // These button ids also appear in AuditSheetDialog; findViewById searches only this
        // freshly inflated tree, so the same id names resolve to this layout's own buttons.
        mNegativeBtn = view.findViewById(R.id.dialog_negative_btn);
        mPositiveBtn = view.findViewById(R.id.dialog_positive_btn);

        // Until this call the inflated views are not part of the dialog; setContentView makes them
        // its content.
        setContentView(view);
    }
}
