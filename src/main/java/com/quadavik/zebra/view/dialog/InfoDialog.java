/*
 * A message dialog showing an icon, a line of text and one confirm button from a single inflated
 * layout. Each constructor lets CustomDialog create the dialog and then calls initView to bind the
 * three views. Callers choose the image by resource id, set the message and button label, and
 * attach the confirm listener; dismissing on click is up to that listener.
 */
package com.quadavik.zebra.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadavik.zebra.R;

/**
 * 信息 Dialog
 *
 */

public class InfoDialog extends CustomDialog {

    private TextView mInfoDialogMsg;

    private ImageView mInfoDialogIcon;

    private Button mSureBtn;


    public InfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public InfoDialog(@NonNull Context context, boolean cancelable,
                      @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public InfoDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public InfoDialog(@NonNull Context context, float widthScale, int gravity) {
        super(context, widthScale, gravity);
        initView(context);
    }

    /**
     * 设置背景图片
     */
    public void setDrawableResource(int imgResId) {
        // The image is applied with setBackgroundResource, not as the ImageView's source, so it is
        // drawn as the view's background and stretched to the view's bounds.
        mInfoDialogIcon.setBackgroundResource(imgResId);
    }

    /**
     * 设置提示信息
     */
    public void setMessage(String text) {
        mInfoDialogMsg.setText(text);
    }

    /**
     * 设置 点击监听事件
     */
    public void setSureListener(View.OnClickListener listener) {
        // Replaces any earlier listener; the dialog adds no click handling of its own to this
        // button.
        mSureBtn.setOnClickListener(listener);
    }

    /**
     * 设置 按钮 文字
     */
    public void setSureText(String text) {
        mSureBtn.setText(text);
    }



    /**
     * View 初始化
     */
    private void initView(Context mContext) {
        // Without a context nothing is inflated and all three fields stay null, so the setters
        // need a context-bearing construction.
        if (mContext == null) {
            return;
        }

        // Inflated with a null parent; setContentView below attaches it to the dialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_info, null);

        mInfoDialogMsg = view.findViewById(R.id.dialog_info_msg);
        mInfoDialogIcon = view.findViewById(R.id.dialog_info_icon);
        mSureBtn = view.findViewById(R.id.dialog_sure_btn);

        setContentView(view);
    }
}
