/*
 * A review dialog that inflates one layout holding a title, a radio group, a remark input and two
 * buttons, and keeps references to them. Every constructor forwards its arguments to CustomDialog
 * and then calls initView, so the view fields are bound before any setter can run. Callers wire
 * the radio group and both buttons through the setters and read the typed remark on demand with
 * getRemarkText. The dialog itself holds no result state; the checked option and the button
 * outcome reach the caller only through the listeners it supplies.
 */
package com.quadavik.zebra.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;

/**
 * 审核面单 Dialog
 *
 */

public class AuditSheetDialog extends CustomDialog {

    private TextView mDialogTitle;

    /**
     * Only a change listener is exposed for this group, so the caller learns the checked id from
     * the listener's callback arguments rather than from a getter.
     */
    private RadioGroup mDialogRadioGroup;

    private EditText mDialogEdit;

    private Button mNegativeBtn;
    private Button mPositiveBtn;


    public AuditSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public AuditSheetDialog(@NonNull Context context, boolean cancelable,
                            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public AuditSheetDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AuditSheetDialog(@NonNull Context context, float widthScale, int gravity) {
        super(context, widthScale, gravity);
        initView(context);
    }

    /**
     * RadioGroup 选中切换监听
     */
    public void setRadioBtnCheckListener(RadioGroup.OnCheckedChangeListener listener) {
        mDialogRadioGroup.setOnCheckedChangeListener(listener);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        mDialogTitle.setText(title);
    }

    /**
     * 设置右侧按钮
     */
    public void setPositiveListener(View.OnClickListener positiveListener) {
        mPositiveBtn.setOnClickListener(positiveListener);
    }

    /**
     * Reads the field's current text each time it is called, then passes it through
     * StringUtils.checkStr and returns that result instead of the raw Editable content.
     */
    public String getRemarkText() {
        return StringUtils.checkStr(mDialogEdit.getText().toString());
    }

    /**
     * 设置左侧按钮
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        mNegativeBtn.setOnClickListener(negativeListener);
    }


    /**
     * View 初始化
     */
    private void initView(Context mContext) {
        // With a null context nothing is inflated and every view field stays null, so all setters
        // rely on the constructor having received a real context.
        if (mContext == null) {
            return;
        }

        // The root argument is null, so the inflated tree is not attached to any parent here;
        // setContentView below is what installs it as the dialog's content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_audit_sheet_layout, null);

        // title
        mDialogTitle = view.findViewById(R.id.dialog_audit_sheet_title);
        mDialogRadioGroup = view.findViewById(R.id.audit_sheet_rg);
        mDialogEdit = view.findViewById(R.id.audit_sheet_remark_edit);

        mNegativeBtn = view.findViewById(R.id.dialog_negative_btn);
        mPositiveBtn = view.findViewById(R.id.dialog_positive_btn);

        setContentView(view);
    }
}
