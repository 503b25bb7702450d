/*
 * A detail dialog for one waybill entry: it shows a badge text, a number line, a phone line, a
 * handler line, a count line and a pieces line, plus a cancel area and a confirm button. Each
 * constructor passes its arguments to CustomDialog and then binds all eight views in initView.
 * Callers fill each line through its own setter, attach listeners to the cancel area and confirm
 * button, and can also take those two views directly through getCancelView and getSureView to
 * change them further. No text is formatted here; each setter shows exactly the string it is
 * given.
 */
package com.quadavik.zebra.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadavik.zebra.R;

/**
 * 面单管理 点击iteam dialog
 *
 */

public class WaybillManageDialog extends CustomDialog {

    /**
     * Text shown in the top badge, set by setCircleTitle.
     */
    private TextView mWbmCircleTv;

    // 单号/
    private TextView mWbmMsgTitle;
    // "配" 手机号
    private TextView mWbmPhone;
    // 当前经办人
    private TextView mWbmHandover;
    // 车辆svid
    private TextView mWbmSheetCount;
    // "件" 件数
    private TextView mWbmPieces;
    /**
     * Cancel area; it gets no listener unless one is set through setCancelListener.
     */
    private RelativeLayout mWbmCancel;
    private Button mWbmSure;


    public WaybillManageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public WaybillManageDialog(@NonNull Context context, boolean cancelable,
                               @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public WaybillManageDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WaybillManageDialog(@NonNull Context context, float widthScale, int gravity) {
        super(context, widthScale, gravity);
        initView(context);
    }

    /**
     * 获取 cancel View
     */
    public RelativeLayout getCancelView() {
        // Returns the held instance itself, so changes made by the caller show up in the dialog.
        return mWbmCancel;
    }

    /**
     * 设置 cancel 监听
     */
    public void setCancelListener(View.OnClickListener listener) {
        // Replaces any previous listener on the cancel area.
        mWbmCancel.setOnClickListener(listener);
    }

    /**
     * 设置 顶部 图标 提示
     */
    public void setCircleTitle(String text) {
        mWbmCircleTv.setText(text);
    }

    /**
     * 设置 单号 提示
     */
    public void setMsgTitle(String text) {
        mWbmMsgTitle.setText(text);
    }

    /**
     * 设置 "配" 手机号 提示
     */
    public void setPhoneMsg(String text) {
        mWbmPhone.setText(text);
    }

    /**
     * 设置 "工号" +  当前经办人 提示
     */
    public void setHandoverMsg(String text) {
        mWbmHandover.setText(text);
    }

    /**
     * 设置 "车辆svid" +  车辆svid 提示
     */
    public void setSheetCountMsg(String text) {
        // Writes into the view bound from the wbm_dialog_votes id.
        mWbmSheetCount.setText(text);
    }

    /**
     * 设置 "件" 提示
     */
    public void setPiecesMsg(String text) {
        mWbmPieces.setText(text);
    }


    /**
     * 获取 按钮
     */
    public Button getSureView() {
        // Returns the held button, letting callers adjust state such as visibility or enabled
        // without further setters.
        return mWbmSure;
    }


    /**
     * 设置 确认按钮 监听事件
     */
    public void setSureListener(View.OnClickListener listener) {
        // Replaces any earlier listener; closing the dialog on confirm is up to this listener.
        mWbmSure.setOnClickListener(listener);
    }

    /**
     * 设置 确认按钮 文字
     */
    public void setSureText(String text) {
        mWbmSure.setText(text);
    }


    /**
     * View 初始化
     */
    private void initView(Context mContext) {
        // With a null context none of the eight fields are bound, so every setter and getter here
        // relies on a real context at construction.
        if (mContext == null) {
            return;
        }

        // Inflated with no parent; setContentView at the end attaches the whole tree to the
        // dialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_waybill_manage, null);
        mWbmCancel = view.findViewById(R.id.wbm_dialog_cancel);
        mWbmCircleTv = view.findViewById(R.id.wbm_dialog_circle_title);
        mWbmMsgTitle = view.findViewById(R.id.wbm_dialog_msg_title);
        mWbmPhone = view.findViewById(R.id.wbm_dialog_phone);
        mWbmHandover = view.findViewById(R.id.wbm_dialog_handover);
        // The sheet-count field is bound to the wbm_dialog_votes view, not to an id sharing its
        // name.
        mWbmSheetCount = view.findViewById(R.id.wbm_dialog_votes);
        mWbmPieces = view.findViewById(R.id.wbm_dialog_pieces);
        mWbmSure = view.findViewById(R.id.wbm_dialog_sure_btn);

        // All eight lookups run before this, so every field refers to a view inside the content
        // being installed.
        setContentView(view);
    }
}
