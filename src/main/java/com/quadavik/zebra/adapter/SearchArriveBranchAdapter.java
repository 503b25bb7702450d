/*
 * Lists DestBranchInfo records by abbreviation name with a radio button per row; checking a button
 * passes that row's record to the listener set through setListener. The listener field is read
 * when the check fires, so it can be set before or after binding.
 */
package com.quadavik.zebra.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DestBranchInfo;

import java.util.List;

public class SearchArriveBranchAdapter extends BaseQuickAdapter<DestBranchInfo, BaseViewHolder> {
    private ViewCheckListener mListener;

    public void setListener(ViewCheckListener listener) {
        this.mListener = listener;
    }

    public SearchArriveBranchAdapter(int layoutResId, List<DestBranchInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestBranchInfo info) {
        // A null entry returns before any view or listener is touched.
        if (info == null) {
            return;
        }
        helper.setText(R.id.item_search_driver_title, StringUtils.checkStr(info.getAbbreviationName()));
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
     * Typed callback: the receiver gets the DestBranchInfo itself and needs no cast.
     */
    public interface ViewCheckListener {
        void returnCheckItem(DestBranchInfo object);
    }
}
