/*
 * Connects SigningDetailActivity's annotated fields and click handler to the views of its layout,
 * and releases them again. The constructor looks up each view by id, casts it to the field's type
 * and stores it on the activity. Utils.findRequiredView and castView fail with a message naming
 * the field when an id is missing or has the wrong type. The previous and confirm buttons both
 * forward clicks to the activity's onClick through a debouncing listener. unbind must be called
 * once after binding: it clears every field and listener, and a second call throws.
 */
package com.quadavik.zebra.ui.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.view.addpicview.AddPicView;
import com.quadavik.zebra.view.spinner.CustomSpinner;

public class SigningDetailActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private SigningDetailActivity target;

    /**
     * Kept only so unbind can remove the previous button's click listener.
     */
    private View signingPrevBtnView;

    /**
     * The confirm button has no field on the activity, so this reference is the only way unbind
     * can reach its listener.
     */
    private View signingConfirmBtnView;

    @UiThread
    public SigningDetailActivity_ViewBinding(SigningDetailActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SigningDetailActivity_ViewBinding(final SigningDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.signing_detail_title_bar, "field 'titleBarView'");
        target.titleBarView = Utils.castView(view, R.id.signing_detail_title_bar, "field 'titleBarView'", BaseTitleBarView.class);

        view = Utils.findRequiredView(source, R.id.signing_detail_order, "field 'mSigningOrder'");
        target.mSigningOrder = Utils.castView(view, R.id.signing_detail_order, "field 'mSigningOrder'", TextView.class);

        view = Utils.findRequiredView(source, R.id.signing_detail_contact, "field 'mSigningContact'");
        target.mSigningContact = Utils.castView(view, R.id.signing_detail_contact, "field 'mSigningContact'", TextView.class);

        view = Utils.findRequiredView(source, R.id.signing_detail_phone, "field 'mSigningPhone'");
        target.mSigningPhone = Utils.castView(view, R.id.signing_detail_phone, "field 'mSigningPhone'", TextView.class);

        view = Utils.findRequiredView(source, R.id.signing_detail_goods, "field 'mSigningGoods'");
        target.mSigningGoods = Utils.castView(view, R.id.signing_detail_goods, "field 'mSigningGoods'", TextView.class);

        view = Utils.findRequiredView(source, R.id.signing_detail_goods_status, "field 'mSigningGoodsStatus'");
        target.mSigningGoodsStatus = Utils.castView(view, R.id.signing_detail_goods_status, "field 'mSigningGoodsStatus'", TextView.class);

        view = Utils.findRequiredView(source, R.id.has_receipt_status, "field 'mHasReceiptMarkStatus'");
        target.mHasReceiptMarkStatus = Utils.castView(view, R.id.has_receipt_status, "field 'mHasReceiptMarkStatus'", TextView.class);

        view = Utils.findRequiredView(source, R.id.signing_detail_warn_info, "field 'mSigningWarnInfo'");
        target.mSigningWarnInfo = Utils.castView(view, R.id.signing_detail_warn_info, "field 'mSigningWarnInfo'", TextView.class);

        // The previous button is both stored in a field and wired to onClick, so its description
        // names both the field and the method.
        view = Utils.findRequiredView(source, R.id.signing_prev_btn, "field 'mSigningPrevBtn' and method 'onClick'");
        target.mSigningPrevBtn = Utils.castView(view, R.id.signing_prev_btn, "field 'mSigningPrevBtn'", Button.class);
        signingPrevBtnView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which
        // keeps a double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.signing_edit_name, "field 'mEditName'");
        target.mEditName = Utils.castView(view, R.id.signing_edit_name, "field 'mEditName'", EditText.class);

        view = Utils.findRequiredView(source, R.id.signing_edit_type, "field 'mSpinner'");
        target.mSpinner = Utils.castView(view, R.id.signing_edit_type, "field 'mSpinner'", CustomSpinner.class);

        view = Utils.findRequiredView(source, R.id.signing_edit_phone, "field 'mEditPhone'");
        target.mEditPhone = Utils.castView(view, R.id.signing_edit_phone, "field 'mEditPhone'", EditText.class);

        view = Utils.findRequiredView(source, R.id.signing_edit_count, "field 'mEditCount'");
        target.mEditCount = Utils.castView(view, R.id.signing_edit_count, "field 'mEditCount'", EditText.class);

        view = Utils.findRequiredView(source, R.id.signing_edit_credential, "field 'mEditCredential'");
        target.mEditCredential = Utils.castView(view, R.id.signing_edit_credential, "field 'mEditCredential'", EditText.class);

        view = Utils.findRequiredView(source, R.id.signing_edit_remark, "field 'mEditRemark'");
        target.mEditRemark = Utils.castView(view, R.id.signing_edit_remark, "field 'mEditRemark'", EditText.class);

        view = Utils.findRequiredView(source, R.id.signing_add_pic_view, "field 'mAddPicView'");
        target.mAddPicView = Utils.castView(view, R.id.signing_add_pic_view, "field 'mAddPicView'", AddPicView.class);

        // The confirm button is looked up only to attach the click handler; no cast is needed
        // because no field receives it.
        view = Utils.findRequiredView(source, R.id.signing_confirm_btn, "method 'onClick'");
        signingConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SigningDetailActivity target = this.target;
        // The target is read and cleared first, so a second call finds null and throws instead of
        // touching the released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.mSigningOrder = null;
        target.mSigningContact = null;
        target.mSigningPhone = null;
        target.mSigningGoods = null;
        target.mSigningGoodsStatus = null;
        target.mHasReceiptMarkStatus = null;
        target.mSigningWarnInfo = null;
        target.mSigningPrevBtn = null;
        target.mEditName = null;
        target.mSpinner = null;
        target.mEditPhone = null;
        target.mEditCount = null;
        target.mEditCredential = null;
        target.mEditRemark = null;
        target.mAddPicView = null;

        // The listeners are removed so the buttons no longer call back into the activity after
        // unbinding.
        signingPrevBtnView.setOnClickListener(null);
        signingPrevBtnView = null;
        signingConfirmBtnView.setOnClickListener(null);
        signingConfirmBtnView = null;
    }

}
