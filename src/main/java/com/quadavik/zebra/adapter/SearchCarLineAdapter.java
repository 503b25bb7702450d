/*
 * Lists CarLineInfo records as rows showing the car line number, a route built from the short line
 * name, and a radio button; checking the button passes that row's record to the listener set
 * through setListener. The listener field is read when the check fires, so setListener can come
 * before or after binding.
 */
package com.quadavik.zebra.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.CarLineInfo;

import java.util.List;

public class SearchCarLineAdapter extends BaseQuickAdapter<CarLineInfo, BaseViewHolder> {
    private ViewCheckListener mListener;

    public void setListener(ViewCheckListener listener) {
        this.mListener = listener;
    }

    public SearchCarLineAdapter(int layoutResId, List<CarLineInfo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CarLineInfo info) {
        // A null entry returns before any text or listener is set.
        if (info == null) {
            return;
        }

        helper.setText(R.id.item_search_carline_title, StringUtils.checkStr(info.getCarLineNo()));

        String lineChShort = info.getLineChShort();
        // The route text is only written when the short line name has content; otherwise the view
        // is cleared.
        if(!StringUtils.isEmpty(lineChShort)){
            // Every hyphen is replaced, not just the first: "A-B-C" displays as "A-->B-->C". A
            // name without hyphens is shown unchanged.
            helper.setText(R.id.item_search_carline_info, lineChShort.replaceAll("-","-->"));
        } else {
            helper.setText(R.id.item_search_carline_info, "");
        }

        helper.setOnCheckedChangeListener(R.id.item_search_carline_rb, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is reported; unchecking, or a check with no listener
                // set, is ignored.
                if (isChecked&&mListener!=null) {
                    mListener.returnCheckItem(info);
                }
            }
        });


    }

    /**
     * Typed callback: the receiver gets the CarLineInfo itself.
     */
    public interface ViewCheckListener {
        void returnCheckItem(CarLineInfo object);
    }
}
