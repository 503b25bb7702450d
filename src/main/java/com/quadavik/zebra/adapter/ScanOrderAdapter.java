/*
 * Shows each string of a plain string list as a row's goods text, and routes taps on the row's
 * operation view to the adapter's child-click listener.
 */
package com.quadavik.zebra.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;

import java.util.List;

public class ScanOrderAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public ScanOrderAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.item_cancel_order_goods, StringUtils.checkStr(item));
        // Registered on each bind, so a tap reports the position of the row that holds the view.
        helper.addOnClickListener(R.id.item_cancel_order_operation);
    }
}
