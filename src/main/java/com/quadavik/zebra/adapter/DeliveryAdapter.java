/*
 * Renders one delivery task per row. The branch, the plate with the driver, the sheet and goods
 * totals, and the task number are written for every item. The mState switch then picks the status
 * text, which date to show and which action button may appear. mState and mButtonList are set once
 * in the constructor, so every row of one adapter is drawn in the same state.
 */
package com.quadavik.zebra.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DeliveryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One delivery task row. mState 0 (待发车) shows the created date and the depart button, 1
 * (已发车) the departure date and the cancel button; each button also needs its permission key.
 */
public class DeliveryAdapter extends BaseQuickAdapter<DeliveryItem, BaseViewHolder> {

    /**
     * Only 0 and 1 match a case. Any other value leaves the status, date and buttons as the layout
     * or an earlier binding set them.
     */
    private int mState;
    /**
     * Permission keys are matched with contains, so a key must equal "sendDeparture" or
     * "cancelDeparture" exactly.
     */
    private ArrayList<String> mButtonList;

    public DeliveryAdapter(int layoutResId, int state, List<DeliveryItem> data, ArrayList<String> buttonList) {
        super(layoutResId, data);
        this.mState = state;
        // A null list hides every action button.
        this.mButtonList = buttonList == null ? new ArrayList<String>() : buttonList;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryItem item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.item_delivery_branch, StringUtils.checkStr(item.getDeliveryBranchName()));
        helper.setText(R.id.item_delivery_driver, StringUtils.checkStr(item.getLicensePlate())
                + " " + StringUtils.checkStr(item.getDriverName()));
        // Example: 3 sheets, 20 goods and 12 scanned read "票数：3票  件数：20件  装车已扫：12件".
        helper.setText(R.id.item_delivery_goods, "票数：" + item.getTotalSheetCount() + "票"
                + "  件数：" + item.getTotalSendGoodsCount()
                + "件  装车已扫：" + item.getTotalLoadScanGoodsCount() + "件");
        helper.setText(R.id.item_delivery_no, StringUtils.checkStr(item.getDeliveryTaskNo()));
        switch (mState) {
            case 0://待发车
                helper.setText(R.id.item_delivery_status, R.string.create);
                helper.setText(R.id.item_delivery_date, StringUtils.checkStr(item.getCreatedDate()));
                // The other state's button is hidden first, so a recycled row never shows both
                // buttons. A child click listener is added only when the button is shown.
                helper.setGone(R.id.delivery_car_negative_btn, false);
                if (mButtonList.contains("sendDeparture")) {
                    helper.setGone(R.id.delivery_car_positive_btn, true);
                    helper.addOnClickListener(R.id.delivery_car_positive_btn);
                } else {
                    helper.setGone(R.id.delivery_car_positive_btn, false);
                }
                break;
            case 1://已发车
                helper.setText(R.id.item_delivery_status, R.string.shipping);
                helper.setText(R.id.item_delivery_date, StringUtils.checkStr(item.getDeliveryDate()));
                // The mirror of the state-0 case: the depart button is hidden, and the cancel
                // button appears and gets a listener only with the "cancelDeparture" key.
                helper.setGone(R.id.delivery_car_positive_btn, false);
                if (mButtonList.contains("cancelDeparture")) {
                    helper.setGone(R.id.delivery_car_negative_btn, true);
                    helper.addOnClickListener(R.id.delivery_car_negative_btn);
                } else {
                    helper.setGone(R.id.delivery_car_negative_btn, false);
                }
                break;
        }
    }
}
