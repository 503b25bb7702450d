/*
 * Lists AchievableBranchInfo records by abbreviation name, each row with a radio button; checking
 * a button hands that row's record to the listener given to setListener. The listener field is
 * read when the check happens, not when the row binds, so setListener may be called before or
 * after the list is shown.
 */
package com.quadavik.zebra.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.AchievableBranchInfo;

import java.util.List;

public class SearchAchievaleBranchAdapter extends BaseQuickAdapter<AchievableBranchInfo, BaseViewHolder> {
    private ViewCheckListener mListener;

    public void setListener(ViewCheckListener listener) {
        this.mListener = listener;
    }

    public SearchAchievaleBranchAdapter(int layoutResId, List<AchievableBranchInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AchievableBranchInfo info) {
        // A null entry returns before any view or listener is touched.
        if (info == null) {
            return;
        }
        helper.setText(R.id.item_search_driver_title, StringUtils.checkStr(info.getAbbreviationName()));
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
     * The record arrives typed as Object, so the receiver must cast it back to
     * AchievableBranchInfo.
     */
    public interface ViewCheckListener {
        void returnCheckItem(Object object);
    }
}
