package com.quadavik.zebra.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DisputeOptionsInfo;

import java.util.List;

/**
 * Grid of the dispute types a sheet allows, one cell per option showing its name; a tap on the
 * cell picks the type (item click).
 */
public class DetailDisputeTypeAdapter extends BaseQuickAdapter<DisputeOptionsInfo, BaseViewHolder> {

    public DetailDisputeTypeAdapter(int layoutResId, List<DisputeOptionsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisputeOptionsInfo info) {
        if (info == null) {
            return;
        }
        helper.setText(R.id.item_select_dispute_type_name, StringUtils.checkStr(info.getName()));
    }
}
