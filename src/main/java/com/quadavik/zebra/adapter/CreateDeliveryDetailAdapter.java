/*
 * Builds one loading row per delivery sheet from the goods sum and the load-scan count, then
 * chooses one of three progress states. Each state sets a background and a text colour through
 * changeTextStyle. It also shows exactly one of the normal, lack and full markers and hides the
 * other two, while the wrong marker is always gone. No state is held besides the data list.
 */
package com.quadavik.zebra.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DeliveryDetailItem;

import java.util.List;

/**
 * Sheets of a delivery task being loaded: sheet number, goods count and load-scanned count, the
 * row coloured by scan progress (on the shipping detail row layout).
 */
public class CreateDeliveryDetailAdapter extends BaseQuickAdapter<DeliveryDetailItem.DeliverySheetDTOS, BaseViewHolder> {

    public CreateDeliveryDetailAdapter(int layoutResId, List<DeliveryDetailItem.DeliverySheetDTOS> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeliveryDetailItem.DeliverySheetDTOS item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.item_shipping_sheet_num, StringUtils.checkStr(item.getSheetNo()));
        final int goodsAmount = item.getGoodsAmountSum();
        helper.setText(R.id.item_shipping_send_count, String.valueOf(goodsAmount));
        final int scanCount = item.getLoadScanGoodsCount();
        helper.setText(R.id.item_shipping_scan_count, String.valueOf(scanCount));

        // Delivery sheets have no wrong-cargo flag, so that marker always stays hidden.
        helper.setGone(R.id.item_shipping_sheet_wrong, false);
        // Zero scanned is tested first, so goods 0 with scanned 0 shows the normal marker, not
        // full. Goods 10 with scanned 4 shows lack. Goods 10 with scanned 10, or 12, shows full.
        if (scanCount == 0) {
            helper.setBackgroundRes(R.id.item_shipping_detail_container, R.drawable.detail_car_content_bg);
            // Every branch sets all three markers explicitly because rows are recycled. A marker
            // left untouched could still show from the sheet previously bound to this view.
            helper.setVisible(R.id.item_shipping_sheet_normal, true);
            helper.setGone(R.id.item_shipping_sheet_lack, false);
            helper.setGone(R.id.item_shipping_sheet_full, false);
            changeTextStyle(helper, true);
        } else if (scanCount < goodsAmount) {
            helper.setBackgroundRes(R.id.item_shipping_detail_container, R.color.item_unnormal_shipping_detail);
            helper.setVisible(R.id.item_shipping_sheet_lack, true);
            helper.setGone(R.id.item_shipping_sheet_full, false);
            helper.setGone(R.id.item_shipping_sheet_normal, false);
            changeTextStyle(helper, false);
        } else {
            helper.setBackgroundRes(R.id.item_shipping_detail_container, R.color.item_normal_shipping_detail);
            helper.setVisible(R.id.item_shipping_sheet_full, true);
            helper.setGone(R.id.item_shipping_sheet_lack, false);
            helper.setGone(R.id.item_shipping_sheet_normal, false);
            changeTextStyle(helper, false);
        }
    }

    /**
     * true picks the regular text colour, false white, as in ShippingDetailAdapter.
     */
    private void changeTextStyle(@NonNull BaseViewHolder helper, boolean isNormal) {
        // The colour is looked up on each call, and all three branches call this method, so the
        // text colour always matches the background just chosen.
        int color = mContext.getResources().getColor(isNormal ? R.color.regular_text : R.color.white);
        helper.setTextColor(R.id.item_shipping_sheet_num, color);
        helper.setTextColor(R.id.item_shipping_send_count, color);
        helper.setTextColor(R.id.item_shipping_scan_count, color);
    }
}
