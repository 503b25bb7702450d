/*
 * Fills one handover row per HandoverInfo with the destination branch, ticket and piece totals,
 * handover number and creation date, showing null or empty strings as blank text.
 */
package com.quadavik.zebra.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.selmedor.network.bean.response.HandoverInfo;

import java.util.List;

/**
 * 我的交接adapter.
 *
 */
public class MyHandoverAdapter extends BaseQuickAdapter<HandoverInfo, BaseViewHolder> {

    public MyHandoverAdapter(int layoutResId, List<HandoverInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandoverInfo item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.handover_send_area, TextUtils.isEmpty(item.getToBranchName()) ? "" : item.getToBranchName());
        StringBuffer sb = new StringBuffer();
        // Totals are appended as returned; for example, 12 sheets and 30 goods give 票数：12票
        // 件数：30件.
        sb.append("票数：").append(item.getSheetAmountSum()).append("票")
                .append("  件数：").append(item.getGoodsAmountSum()).append("件");
        helper.setText(R.id.handover_goods_info, sb);
        helper.setText(R.id.handover_number, TextUtils.isEmpty(item.getHandoverNo()) ? "" : item.getHandoverNo());
        helper.setText(R.id.handover_create_date, !TextUtils.isEmpty(item.getCreatedDate()) ? item.getCreatedDate() : "");
    }
}
