/*
 * Fills one grid cell per fee with its name and value. convert holds all the logic, and a null
 * item leaves the cell as it was bound before.
 */
package com.quadavik.zebra.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.bean.FeeInfo;
import com.quadavik.zebra.utils.StringUtils;

import java.util.List;

/**
 * Fee grid of the waybill detail screen: one cell per fee with its name and value.
 */
public class DetailWaybillAdapter extends BaseQuickAdapter<FeeInfo, BaseViewHolder> {

    public DetailWaybillAdapter(int layoutResId, List<FeeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeInfo item) {
        if (item == null) {
            return;
        }
        // Name and value both go through StringUtils.checkStr, the same wrapper the other adapters
        // put around server strings. The value is shown as given, with no number formatting here.
        helper.setText(R.id.waybill_fee_name, StringUtils.checkStr(item.getFeeName()));
        helper.setText(R.id.waybill_fee_value, StringUtils.checkStr(item.getFeeValue()));
    }
}
