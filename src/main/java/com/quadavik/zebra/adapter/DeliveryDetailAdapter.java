/*
 * Builds one row per sheet of a departed delivery task in convert. It writes the goods names, a
 * goods summary line and the sheet number, and keeps no state besides the data list.
 */
package com.quadavik.zebra.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DeliveryDetailItem;

import java.util.List;

/**
 * One sheet of a departed delivery task: goods names, "货物：N件 Wkg V方" and the sheet number,
 * on the handover detail row layout.
 */
public class DeliveryDetailAdapter extends BaseQuickAdapter<DeliveryDetailItem.DeliverySheetDTOS, BaseViewHolder> {

    public DeliveryDetailAdapter(int layoutResId, List<DeliveryDetailItem.DeliverySheetDTOS> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeliveryDetailItem.DeliverySheetDTOS item) {
        if (item == null) return;
        holder.setText(R.id.item_handover_detail_title, StringUtils.checkStr(item.getGoodsNameSum()));
        // The three sums are joined with plain string conversion and no formatting. For example,
        // amount 4, weight 120 and volume 2 read "货物：4件 120kg 2方".
        holder.setText(R.id.item_handover_detail_goods,
                "货物：" + item.getGoodsAmountSum() + "件 " +
                        item.getGoodsWeightSum() + "kg " +
                        item.getGoodsVolumeSum() + "方");
        holder.setText(R.id.item_handover_detail_order, StringUtils.checkStr(item.getSheetNo()));
    }
}
