/*
 * Lists ShiftBranchInfo records by branch name with a radio button per row; checking a button
 * passes that row's record to the listener given to setListener. The field is read when the check
 * fires, so the listener can be set before or after binding.
 */
package com.quadavik.zebra.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.bean.ShiftBranchInfo;
import com.quadavik.zebra.utils.StringUtils;

import java.util.List;

public class SearchBranchAdapter extends BaseQuickAdapter<ShiftBranchInfo, BaseViewHolder> {
    private ViewCheckListener mListener;

    public void setListener(ViewCheckListener listener) {
        this.mListener = listener;
    }

    public SearchBranchAdapter(int layoutResId, List<ShiftBranchInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShiftBranchInfo info) {
        // A null entry returns before any view or listener is touched.
        if (info == null) {
            return;
        }
        helper.setText(R.id.item_search_driver_title, StringUtils.checkStr(info.getBranchName()));
        helper.setOnCheckedChangeListener(R.id.item_search_driver_rb, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is reported; unchecking, or a check with no listener
                // set, does nothing.
                if (isChecked&&mListener!=null) {
                    mListener.returnCheckItem(info);
                }
            }
        });
    }

    /**
     * Typed callback: the receiver gets the ShiftBranchInfo directly, without a cast.
     */
    public interface ViewCheckListener {
        void returnCheckItem(ShiftBranchInfo object);
    }
}
