/*
 * Renders each PaymentMethod as an icon and a title inside a container whose check tag and
 * background follow isCheck. Taps on the container reach the host as child clicks, so the host can
 * change the selection and refresh the rows.
 */
package com.quadavik.zebra.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.bean.PaymentMethod;

import java.util.List;

/**
 * 支付方式adapter.
 *
 */
public class PaymentAdapter extends BaseQuickAdapter<PaymentMethod, BaseViewHolder> {

    public PaymentAdapter(int layoutResId, List<PaymentMethod> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentMethod item) {
        if (item == null) {
            return;
        }
        helper.setImageResource(R.id.item_payment_method_icon, item.getIconId());
        helper.setText(R.id.item_payment_method_text, item.getTitle());
        // Both branches set the tag and the background, so a recycled row never keeps the previous
        // item's selected look.
        if (item.isCheck()) {
            helper.setVisible(R.id.item_payment_method_tag, true);
            helper.setBackgroundRes(R.id.item_payment_method_container, R.drawable.item_payment_method_check);
        } else {
            helper.setVisible(R.id.item_payment_method_tag, false);
            helper.setBackgroundRes(R.id.item_payment_method_container, R.drawable.item_payment_method_normal);
        }
        helper.addOnClickListener(R.id.item_payment_method_container);
    }
}
