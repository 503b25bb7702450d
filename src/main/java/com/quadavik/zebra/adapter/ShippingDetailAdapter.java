/*
 * Renders each ShiftSheetDTO of a shift as a row with its sheet number, sent count and scanned
 * count, then picks one of four status markers (wrong, full, lack, normal) and a matching
 * background. The wrong-cargo flag is checked first; only unflagged sheets are graded by comparing
 * scanned against sent. Each graded branch shows one marker and collapses the other three, then
 * calls changeTextStyle, which colors the three texts white on the tinted states and regular_text
 * on the plain state.
 */
package com.quadavik.zebra.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.ShiftInfo;

import java.util.List;

public class ShippingDetailAdapter extends BaseQuickAdapter<ShiftInfo.ShiftSheetDTO,BaseViewHolder> {

    public ShippingDetailAdapter(int layoutResId, List<ShiftInfo.ShiftSheetDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShiftInfo.ShiftSheetDTO item) {
        // A null entry returns before any view is touched.
        if (item == null) {
            return;
        }

        helper.setText(R.id.item_shipping_sheet_num, StringUtils.checkStr(item.getSheetNo()));

        // Both counts are shown as plain integers; sendAmount is read once and reused in the
        // full-or-lack comparison below.
        final int sendAmount = item.getSendAmount();
        helper.setText(R.id.item_shipping_send_count, String.valueOf(sendAmount));

        final int sendScanGoodsAmount = item.getSendScanGoodsAmount();
        helper.setText(R.id.item_shipping_scan_count, String.valueOf(sendScanGoodsAmount));

        //显示颜色
        if (item.isWrongCargo()) {
            //错货
            helper.setBackgroundRes(R.id.item_shipping_detail_container, R.color.item_wrong_shipping_detail);
            // The flag outranks the counts: a sheet marked wrong shows this marker even when its
            // scanned count equals or exceeds the sent count.
            helper.setVisible(R.id.item_shipping_sheet_wrong, true);
            // In this adapter library setGone(id, false) collapses the view to GONE; the other
            // three markers are collapsed because a recycled row keeps whatever its earlier item
            // showed.
            helper.setGone(R.id.item_shipping_sheet_normal, false);
            helper.setGone(R.id.item_shipping_sheet_lack, false);
            helper.setGone(R.id.item_shipping_sheet_full, false);

            // false turns the three texts white to stand out on the tinted background.
            changeTextStyle(helper, false);

        } else {
            // With 5 sent, scanning 5 or more marks the sheet full, scanning 3 marks it lacking, and
            // scanning 0 leaves it in the plain state.
            if (sendScanGoodsAmount > 0) {

                // The >= also covers a sent amount of 0: with 0 sent and 1 scanned the sheet is
                // marked full.
                if (sendScanGoodsAmount >= sendAmount) {
                    helper.setBackgroundRes(R.id.item_shipping_detail_container, R.color.item_normal_shipping_detail);
                    helper.setVisible(R.id.item_shipping_sheet_full, true);
                    helper.setGone(R.id.item_shipping_sheet_lack, false);
                    helper.setGone(R.id.item_shipping_sheet_normal, false);
                    helper.setGone(R.id.item_shipping_sheet_wrong, false);
                    changeTextStyle(helper, false);

                } else {
                    // Reached when 0 < scanned < sent, e.g. 2 scanned of 7 sent.
                    helper.setBackgroundRes(R.id.item_shipping_detail_container, R.color.item_unnormal_shipping_detail);
                    helper.setVisible(R.id.item_shipping_sheet_lack, true);
                    helper.setGone(R.id.item_shipping_sheet_full, false);
                    helper.setGone(R.id.item_shipping_sheet_normal, false);
                    helper.setGone(R.id.item_shipping_sheet_wrong, false);
                    changeTextStyle(helper, false);
                }

            } else if (sendScanGoodsAmount == 0) {
                // The unscanned state uses a drawable rather than a color as background, and is
                // the only branch that keeps the regular text color.
                helper.setBackgroundRes(R.id.item_shipping_detail_container, R.drawable.detail_car_content_bg);
                helper.setVisible(R.id.item_shipping_sheet_normal, true);
                helper.setGone(R.id.item_shipping_sheet_lack, false);
                helper.setGone(R.id.item_shipping_sheet_full, false);
                helper.setGone(R.id.item_shipping_sheet_wrong, false);
                changeTextStyle(helper, true);
            }

        }
    }

    /**
     * Applies one color to the sheet number, sent count and scanned count: regular_text when
     * isNormal is true, white otherwise. Colors are resolved through the adapter's mContext.
     */
    private void changeTextStyle(@NonNull BaseViewHolder helper, boolean isNormal) {

        helper.setTextColor(R.id.item_shipping_sheet_num, isNormal ? mContext.getResources().getColor(R.color.regular_text) : mContext.getResources().getColor(R.color.white));
        helper.setTextColor(R.id.item_shipping_send_count, isNormal ? mContext.getResources().getColor(R.color.regular_text) : mContext.getResources().getColor(R.color.white));
        helper.setTextColor(R.id.item_shipping_scan_count, isNormal ? mContext.getResources().getColor(R.color.regular_text) : mContext.getResources().getColor(R.color.white));

    }
}
