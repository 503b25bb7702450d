/*
 * Lists DepartureBranchInfo records, titling each row with the record's destination branch name
 * beside a radio button; checking a button passes that row's record to the listener given to
 * setListener. The listener field is read when the check fires, so setListener can come before or
 * after binding.
 */
package com.quadavik.zebra.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DepartureBranchInfo;

import java.util.List;

public class SearchRouteBranchAdapter extends BaseQuickAdapter<DepartureBranchInfo, BaseViewHolder> {
    private ViewCheckListener mListener;

    public void setListener(ViewCheckListener listener) {
        this.mListener = listener;
    }

    public SearchRouteBranchAdapter(int layoutResId, List<DepartureBranchInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartureBranchInfo info) {
        // A null entry returns before any view or listener is touched.
        if (info == null) {
            return;
        }
        helper.setText(R.id.item_search_driver_title, StringUtils.checkStr(info.getDestinationBranchName()));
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
     * The record arrives typed as Object, so the receiver must cast it back to
     * DepartureBranchInfo.
     */
    public interface ViewCheckListener {
        void returnCheckItem(Object object);
    }
}
