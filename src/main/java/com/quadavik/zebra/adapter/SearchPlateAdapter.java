/*
 * Lists DriverTruckInfo records by license plate, each row with a radio button; checking a button
 * passes that row's record to the listener set through setListener. The listener field is read
 * when the check fires, so it can be set before or after the list is bound.
 */
package com.quadavik.zebra.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DriverTruckInfo;

import java.util.List;

public class SearchPlateAdapter extends BaseQuickAdapter<DriverTruckInfo, BaseViewHolder> {
    private ViewCheckListener mListener;

    public void setListener(ViewCheckListener listener) {
        this.mListener = listener;
    }

    public SearchPlateAdapter(int layoutResId, List<DriverTruckInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverTruckInfo info) {
        // A null entry returns before any view or listener is touched.
        if (info == null) {
            return;
        }
        helper.setText(R.id.item_search_driver_title, StringUtils.checkStr(info.getLicensePlate()));
        helper.setOnCheckedChangeListener(R.id.item_search_driver_rb, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is reported; unchecking, or a check while no listener
                // is set, is ignored.
                if (isChecked&&mListener!=null) {
                    mListener.returnCheckItem(info);
                }
            }
        });
    }

    /**
     * Typed callback: the receiver gets the DriverTruckInfo directly, with no cast.
     */
    public interface ViewCheckListener {
        void returnCheckItem(DriverTruckInfo object);
    }
}
