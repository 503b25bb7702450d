/*
 * Binds each handover sheet part to a row showing the goods name, a one-line goods summary and the
 * sheet number; null or empty text is shown as blank.
 */
package com.quadavik.zebra.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.selmedor.network.bean.response.HandoverInfo;

import java.util.List;

public class HandoverDetailAdapter extends BaseQuickAdapter<HandoverInfo.SheetPartInfo, BaseViewHolder> {

    public HandoverDetailAdapter(int layoutResId, List<HandoverInfo.SheetPartInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HandoverInfo.SheetPartInfo item) {
        if (item == null) return;
        holder.setText(R.id.item_handover_detail_title, checkStr(item.getGoodsNameSum()));
        // Numbers are joined as they are, e.g. 3 pieces, 45.5 kg and 0.2 volume give 货物：3件 45.5kg
        // 0.2方.
        holder.setText(R.id.item_handover_detail_goods,
                "货物：" + item.getGoodsAmountSum() + "件 " +
                        item.getGoodsWeightSum() + "kg " +
                        item.getGoodsVolumeSum() + "方");
        holder.setText(R.id.item_handover_detail_order, checkStr(item.getSheetNo()));
    }

    //check 传入的字符串是否为空
    private String checkStr(String tmp){
        // Null and empty both become the empty string, so setText never receives null.
        if (TextUtils.isEmpty(tmp)) return "";
        return tmp;
    }

}
