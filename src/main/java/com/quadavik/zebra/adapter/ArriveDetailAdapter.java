/*
 * Binds each arriving-shift sheet into one row: convert writes the sheet number and the two
 * counts, then picks one of four row states in a fixed priority. changeTextStyle gives the text a
 * colour that fits the chosen background. The adapter keeps no state of its own besides the list
 * passed to the base adapter.
 */
package com.quadavik.zebra.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.ShiftInfo;

import java.util.List;

/**
 * Sheets of an arriving shift: sheet number, sent count and arrival-scanned count, the row
 * coloured like the shipping detail (wrong cargo, all scanned, partly scanned, none scanned).
 */
public class ArriveDetailAdapter extends BaseQuickAdapter<ShiftInfo.ShiftSheetDTO, BaseViewHolder> {

    public ArriveDetailAdapter(int layoutResId, List<ShiftInfo.ShiftSheetDTO> data) {
        super(layoutResId, data);
    }

    /**
     * The wrong-cargo flag wins over any counts. Next comes zero scanned, then scanned below sent.
     * Everything else counts as complete, including scanned above sent. Example: sent 5, scanned 3
     * gives the partly scanned colour with white text; sent 5, scanned 5 gives the complete
     * colour.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShiftInfo.ShiftSheetDTO item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.item_arrive_sheet_num, StringUtils.checkStr(item.getSheetNo()));
        final int sendAmount = item.getSendAmount();
        helper.setText(R.id.item_arrive_send_count, String.valueOf(sendAmount));
        final int arriveScanAmount = item.getArriveScanGoodsAmount();
        helper.setText(R.id.item_arrive_scan_count, String.valueOf(arriveScanAmount));

        if (item.isWrongCargo()) {
            helper.setBackgroundRes(R.id.item_arrive_detail_container, R.color.item_wrong_shipping_detail);
            changeTextStyle(helper, false);
        } else if (arriveScanAmount == 0) {
            // Only this state uses the drawable background and the regular text colour. A sheet
            // with sent 0 and scanned 0 also lands here, not in the complete state.
            helper.setBackgroundRes(R.id.item_arrive_detail_container, R.drawable.detail_car_content_bg);
            changeTextStyle(helper, true);
        } else if (arriveScanAmount < sendAmount) {
            helper.setBackgroundRes(R.id.item_arrive_detail_container, R.color.item_unnormal_shipping_detail);
            changeTextStyle(helper, false);
        } else {
            helper.setBackgroundRes(R.id.item_arrive_detail_container, R.color.item_normal_shipping_detail);
            changeTextStyle(helper, false);
        }
    }

    /**
     * true picks the regular text colour, false white.
     */
    private void changeTextStyle(@NonNull BaseViewHolder helper, boolean isNormal) {
        // Every branch of convert calls this method, so a recycled row never keeps the text colour
        // of the item it showed before.
        int color = mContext.getResources().getColor(isNormal ? R.color.regular_text : R.color.white);
        helper.setTextColor(R.id.item_arrive_sheet_num, color);
        helper.setTextColor(R.id.item_arrive_send_count, color);
        helper.setTextColor(R.id.item_arrive_scan_count, color);
    }
}
