/*
 * Binds tracking steps into timeline rows. The current step is drawn in the regular text color
 * with a completion marker shown; other steps use the hint color and a plain mark. Date text and
 * styling are set only when the created date splits into at least a date part and a time part. The
 * message text is set for every non-null item.
 */
package com.quadavik.zebra.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.TrackItem;

import java.util.List;

public class TransportTrackAdapter extends BaseQuickAdapter<TrackItem, BaseViewHolder> {
    /**
     * Used only to resolve color resources.
     */
    private Context mContext;

    public TransportTrackAdapter(Context context, int itemId, @Nullable List<TrackItem> data) {
        super(itemId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrackItem item) {
        if (null == item){
            return;
        }
        String createTime = item.getCreatedDate();
        if (!StringUtils.isEmpty(createTime)){
            // A value "d t" becomes "d\nt", so date and time stack on two lines; any
            // space-separated parts after the second are dropped.
            String timeArr[] = createTime.split(" ");
            if (timeArr.length >= 2){
                helper.setText(R.id.transport_track_date, timeArr[0] + "\n" + timeArr[1]);
                // Both branches set both colors and both markers, so a recycled row never keeps
                // the look of the other state.
                if (item.isCurrent()) {
                    helper.setTextColor(R.id.transport_track_date, mContext.getResources().getColor(R.color.regular_text));
                    helper.setTextColor(R.id.transport_track_msg, mContext.getResources().getColor(R.color.regular_text));
                    helper.setVisible(R.id.transport_track_complete, true);
                    helper.setGone(R.id.transport_track_mark, false);
                } else {
                    helper.setTextColor(R.id.transport_track_date, mContext.getResources().getColor(R.color.hint_text));
                    helper.setTextColor(R.id.transport_track_msg, mContext.getResources().getColor(R.color.hint_text));
                    helper.setGone(R.id.transport_track_complete, false);
                    helper.setVisible(R.id.transport_track_mark, true);
                }
            }
        }
        helper.setText(R.id.transport_track_msg, StringUtils.checkStr(item.getTrackContent()));
    }

}
