/*
 * Binds waybill records into list rows showing a status image, sender and receiver branches and
 * contacts, a goods summary, the waybill number and the date. In handover mode each row also shows
 * a checkbox whose state is read from, and written back to, the record itself. Because of that,
 * selections survive scrolling and view recycling, and the hosting screen can collect checked
 * records straight from the data list.
 */
package com.quadavik.zebra.adapter;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.selmedor.network.bean.response.SheetDetail;

import java.util.List;

public class WaybillManageAdapter extends BaseQuickAdapter<SheetDetail, BaseViewHolder> {

    /**
     * Fixed at construction and applies to every row.
     */
    private boolean isHandover; //true：显示交接勾选框

    public WaybillManageAdapter(int layoutResId, boolean isHandover, List<SheetDetail> data) {
            super(layoutResId, data);
            this.isHandover = isHandover;
            }

    @Override
    protected void convert(BaseViewHolder helper, SheetDetail item) {
        if(item == null){
            return;
        }
        setSheetStatus(helper, item);
        if(isHandover){
            helper.setVisible(R.id.waybill_handover_checkbox, true);
            // 复用的视图可能还挂着上一条数据的监听，先移除再设置勾选状态
            helper.setOnCheckedChangeListener(R.id.waybill_handover_checkbox, null);
            helper.setChecked(R.id.waybill_handover_checkbox, item.isChecked());
            // The listener captures this row's record, so a tap updates the model directly rather
            // than any adapter-level selection.
            helper.setOnCheckedChangeListener(R.id.waybill_handover_checkbox, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setChecked(isChecked);
                }
            });
        }else {
            // Outside handover mode the checkbox is GONE, so it takes no space in the row.
            helper.setGone(R.id.waybill_handover_checkbox, false);
        }
        helper.setText(R.id.waybill_manage_send_area, TextUtils.isEmpty(item.getFromBranchName()) ? "" : item.getFromBranchName());
        // Name and phone stack on two lines; unlike the branch names, these values are not
        // blank-guarded.
        helper.setText(R.id.waybill_manage_send_contact, item.getFromName() + "\n" + item.getFromPhone());
        helper.setText(R.id.waybill_manage_receive_area, TextUtils.isEmpty(item.getToBranchName()) ? "" : item.getToBranchName());
        helper.setText(R.id.waybill_manage_receive_contact, item.getToName() + "\n" + item.getToPhone());
        // For example, name Box, amount 3, weight 12.5 and volume 0.2 render as "货物：Box / 3件
        // 12.5kg 0.2方".
        helper.setText(R.id.waybill_manage_goods,  "货物：" + item.getGoodsNameSum() + " / " + item.getGoodsAmountSum() + "件 " + item.getGoodsWeightSum() + "kg " + item.getGoodsVolumeSum() + "方");
        helper.setText(R.id.waybill_manage_number, TextUtils.isEmpty(item.getSheetNo()) ? "" : item.getSheetNo());
        helper.setText(R.id.waybill_manage_date,  !TextUtils.isEmpty(item.getCreatedDate()) ? item.getCreatedDate() : "");
    }

    /**
     * 根据传票状态设置图片
     */
    private void setSheetStatus(BaseViewHolder viewHolder, SheetDetail item) {
        // States 1 to 10 each pick their own image; any other value leaves the image view
        // unchanged.
        switch (item.getSheetState()) {
            case 1:
                viewHolder.setImageResource(R.id.waybill_manage_status, R.mipmap.ready_deliver);
                break;
            case 2:
                viewHolder.setImageResource(R.id.waybill_manage_status, R.mipmap.transfering);
                break;
            case 3:
                viewHolder.setImageResource(R.id.waybill_manage_status, R.mipmap.stoped);
                break;
            case 4:
                viewHolder.setImageResource(R.id.waybill_manage_status, R.mipmap.arrive);
                break;
            case 5:
                viewHolder.setImageResource(R.id.waybill_manage_status, R.mipmap.transfered);
                break;
            case 6:
                viewHolder.setImageResource(R.id.waybill_manage_status, R.mipmap.delivering);
                break;
            case 7:
                viewHolder.setImageResource(R.id.waybill_manage_status, R.mipmap.received);
                break;
            case 8:
                viewHolder.setImageResource(R.id.waybill_manage_status, R.mipmap.return_goods);
                break;
            case 9:
                viewHolder.setImageResource(R.id.waybill_manage_status, R.mipmap.deleted);
                break;
            case 10:
                viewHolder.setImageResource(R.id.waybill_manage_status, R.mipmap.deliver_back);
                break;
            default:
                break;
        }
    }
}
