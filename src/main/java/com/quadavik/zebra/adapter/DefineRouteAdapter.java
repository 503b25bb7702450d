package com.quadavik.zebra.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DepartureBranchInfo;

import java.util.List;

/**
 * The hops of a custom route, in travel order: each row shows the hop's destination branch and a
 * delete button, whose taps reach the item-child click listener.
 */
public class DefineRouteAdapter extends BaseQuickAdapter<DepartureBranchInfo, BaseViewHolder> {

    public DefineRouteAdapter(int layoutResId, List<DepartureBranchInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartureBranchInfo info) {
        if (info == null) {
            return;
        }
        helper.setText(R.id.item_define_route_name, StringUtils.checkStr(info.getDestinationBranchName()));
        helper.addOnClickListener(R.id.item_delete_define_route);
    }
}
