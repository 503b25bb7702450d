/*
 * Binds shift records into list rows for either a departure view or an arrival view, chosen by the
 * type passed in, and within each view by a state value of 0 or 1. convert fills the shared fields
 * (branch, plate and driver, shift number), then hands off to setShippingData or setArriveData.
 * Those two methods fill the status labels and dates, and decide whether the positive or negative
 * action button shows. A button shows only when the state fits and a named key appears in the
 * button list given at construction. Type, state and list are fixed for the adapter's life, so
 * every row in one adapter follows the same layout rules.
 */
package com.quadavik.zebra.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.constant.Constants;
import com.selmedor.network.bean.response.ShiftInfo;

import java.util.ArrayList;
import java.util.List;

public class TransportAdapter extends BaseQuickAdapter<ShiftInfo, BaseViewHolder> {

    /**
     * Picks which branch of the switch in convert runs; a value other than the two handled
     * constants fills only the shared fields.
     */
    private int mType;
    /**
     * A value of 0 or 1 picks the state branch in the set methods; any other value leaves status,
     * dates and buttons untouched.
     */
    private int mState;
    /**
     * Holds the keys tested with contains() to decide whether an action button is offered.
     */
    private ArrayList<String> mButtonList;

    public TransportAdapter(int layoutResId, int type, int state, List<ShiftInfo> data, ArrayList<String> buttonList) {
        super(layoutResId, data);
        this.mType = type;
        this.mState = state;
        // A null list becomes an empty one, so later contains() calls never throw and simply hide
        // the buttons. A non-null list is kept by reference, so later changes to it affect rows
        // bound after the change.
        if (buttonList == null) {
            mButtonList = new ArrayList<>();
        } else {
            this.mButtonList = buttonList;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShiftInfo item) {
        if (null == item) {
            return;
        }

        helper.setText(R.id.send_car_area, TextUtils.isEmpty(item.getBranchName()) ? "" : item.getBranchName());
        // Plate and driver are joined with one space, and a missing part becomes empty. For
        // example, a plate ABC123 with no driver shows "ABC123 " with a trailing space.
        helper.setText(R.id.car_driver_info, (TextUtils.isEmpty(item.getLicensePlate()) ? "" : item.getLicensePlate())
                + " " + (TextUtils.isEmpty(item.getDriverName())?"":item.getDriverName()));
        // Departure rows show the arrive-branch name and the departure-scanned count. Arrival rows
        // show the to-branch name and the arrival-scanned count. Both show the total sheet and
        // goods counts.
        switch (mType){
            case  Constants.SHIPPING_TYPE://待发车
                helper.setText(R.id.arrive_car_area, TextUtils.isEmpty(item.getArriveBranchName()) ? "" : item.getArriveBranchName());
                helper.setText(R.id.car_goods_info,"票数：" + item.getTotalSheetCount()+"票"
                            +"  件数："+ item.getTotalSendGoodsCount()
                            +"件  出发已扫："+item.getTotalSendScanGoodsCount()+"件");
                    setShippingData(helper, item);
                break;
            case  Constants.ARRIVE_TYPE://待到达
                helper.setText(R.id.arrive_car_area, TextUtils.isEmpty(item.getToBranchName()) ? "" : item.getToBranchName());
                helper.setText(R.id.car_goods_info,"票数：" + item.getTotalSheetCount()+"票"
                        +"  件数："+ item.getTotalSendGoodsCount()
                        +"件  到达已扫："+item.getTotalArriveScanGoodsCount()+"件");
                setArriveData(helper, item);
                break;


        }
        helper.setText(R.id.car_number, !TextUtils.isEmpty(item.getShiftNo()) ? item.getShiftNo() : "");
    }

    /**
     * 发车车辆信息,根据状态判断是否展示元素、数据，字段含义，及操作按钮
     */
    private void setShippingData(BaseViewHolder viewHolder, ShiftInfo data) {
        // State 0 offers the departure action; state 1 shows both the created and sent timestamps
        // and may offer cancellation. Each case explicitly hides the button it does not use, so a
        // recycled row does not keep it.
        switch (mState) {
            case 0://创建
                // setGone with false sets the view to GONE and frees its space, whereas setVisible
                // only switches between VISIBLE and INVISIBLE.
                viewHolder.setGone(R.id.negative_car_btn, false);
                viewHolder.setText(R.id.car_send_status, R.string.create);
                viewHolder.setText(R.id.car_send_date, !TextUtils.isEmpty(data.getCreatedDate()) ? data.getCreatedDate() : "");
                if(mButtonList.contains("sendShift")){
                    viewHolder.setVisible(R.id.positive_car_btn, true);
                    viewHolder.setText(R.id.positive_car_btn, R.string.shipping);
                    // addOnClickListener routes the tap to the adapter's item-child click
                    // listener, so the hosting screen learns which row and which button were
                    // tapped.
                    viewHolder.addOnClickListener(R.id.positive_car_btn);
                }else {
                    viewHolder.setGone(R.id.positive_car_btn, false);
                }
                break;
            case 1://发车
                viewHolder.setGone(R.id.positive_car_btn, false);
                // The first slot still shows the created step, and the second slot, made visible
                // below, shows the sending step with its send time.
                viewHolder.setText(R.id.car_send_status, R.string.create);
                viewHolder.setText(R.id.car_send_date, TextUtils.isEmpty(data.getCreatedDate())?"":data.getCreatedDate());
                viewHolder.setVisible(R.id.car_arrive_content, true);
                viewHolder.setText(R.id.car_arrive_status, R.string.shipping);
                viewHolder.setText(R.id.car_arrive_date, !TextUtils.isEmpty(data.getSendTime()) ? data.getSendTime() : "");
                // Cancellation needs both the key and a shift state equal to 4; any other shift
                // state hides the button.
                if(mButtonList.contains("cancelSendShift") && data.getShiftState() == 4){
                    viewHolder.setVisible(R.id.negative_car_btn, true);
                    viewHolder.setText(R.id.negative_car_btn, R.string.cancel_shipping);
                    viewHolder.addOnClickListener(R.id.negative_car_btn);
                }else {
                    viewHolder.setGone(R.id.negative_car_btn, false);
                }
                break;
        }
    }

    /**
     * 到车车辆信息
     */
    private void setArriveData(BaseViewHolder viewHolder, ShiftInfo data) {
        // Mirrors setShippingData, with the send time in the first slot and the to-branch arrival
        // time in the second.
        switch (mState) {
            case 0://发车
                viewHolder.setGone(R.id.negative_car_btn, false);
                viewHolder.setText(R.id.car_send_status, R.string.shipping);
                viewHolder.setText(R.id.car_send_date, !TextUtils.isEmpty(data.getSendTime()) ? data.getSendTime() : "");
                if(mButtonList.contains("arriveShiftButton")){
                    viewHolder.setVisible(R.id.positive_car_btn, true);
                    viewHolder.setText(R.id.positive_car_btn, R.string.arrive);
                    viewHolder.addOnClickListener(R.id.positive_car_btn);
                }else {
                    viewHolder.setGone(R.id.positive_car_btn, false);
                }
                break;
            case 1://到车
                viewHolder.setGone(R.id.positive_car_btn, false);
                viewHolder.setText(R.id.car_send_status, R.string.shipping);
                viewHolder.setText(R.id.car_send_date, TextUtils.isEmpty(data.getSendTime())?"":data.getSendTime());
                viewHolder.setVisible(R.id.car_arrive_content, true);
                viewHolder.setText(R.id.car_arrive_status, R.string.arrive);
                viewHolder.setText(R.id.car_arrive_date, !TextUtils.isEmpty(data.getToBranchTime()) ? data.getToBranchTime() : "");
                // Unlike the departure check, cancellation here is offered for any shift state
                // other than 6.
                if(mButtonList.contains("cancelArriveShift") && data.getShiftState() != 6){
                    viewHolder.setVisible(R.id.negative_car_btn, true);
                    viewHolder.setText(R.id.negative_car_btn, R.string.cancel_arrive);
                    viewHolder.addOnClickListener(R.id.negative_car_btn);
                }else {
                    viewHolder.setGone(R.id.negative_car_btn, false);
                }
                break;
        }
    }
}
