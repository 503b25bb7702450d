/*
 * Lists ConsigneeInfo records as rows with an initial badge, a name-and-phone line, a three-line
 * detail block and a radio button; checking the button passes that row's record to the listener
 * given to setListener. The listener field is read when the check fires, so it may be set before
 * or after binding.
 */
package com.quadavik.zebra.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.ConsigneeInfo;

import java.util.List;

public class SearchConsigneeInfoAdapter extends BaseQuickAdapter<ConsigneeInfo, BaseViewHolder> {
    private ViewCheckListener mListener;

    public void setListener(ViewCheckListener listener) {
        this.mListener = listener;
    }

    public SearchConsigneeInfoAdapter(int layoutResId, List<ConsigneeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsigneeInfo info) {

        // A null entry returns before any view or listener is touched.
        if (info == null) {
            return;
        }

        String name = info.getName();
        // substring(0, 1) needs at least one character, so the initial is only taken from a
        // non-empty name; otherwise the badge is cleared.
        if (!StringUtils.isEmpty(name)) {
            helper.setText(R.id.item_search_consignee_circle_title, StringUtils.checkStr(name.substring(0, 1)));
        } else {
            helper.setText(R.id.item_search_consignee_circle_title, "");
        }
        // Name and phone are joined by one space, e.g. name "A" and phone "1" give "A 1"; the name
        // is read once and reused for the badge above.
        helper.setText(R.id.item_search_consignee_name, StringUtils.checkStr(name) + " " + StringUtils.checkStr(info.getPhone()));
        // Three lines joined by newlines: the ID card, the company (each passed to checkStr with
        // "暂无" as second argument), then province, city, area and address concatenated with no
        // separator, so "P", "C", "D" and "X" give "PCDX".
        helper.setText(R.id.item_search_consignee_msg,
                StringUtils.checkStr(info.getIdCard(), "暂无") + "\n" +
                        StringUtils.checkStr(info.getCompany(), "暂无") + "\n" +
                        StringUtils.checkStr(info.getProvince()) + StringUtils.checkStr(info.getCity()) +
                        StringUtils.checkStr(info.getArea()) + StringUtils.checkStr(info.getAddress()));

        helper.setOnCheckedChangeListener(R.id.item_search_consignee_rb, new CompoundButton.OnCheckedChangeListener() {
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
     * The record arrives typed as Object, so the receiver must cast it back to ConsigneeInfo.
     */
    public interface ViewCheckListener {
        void returnCheckItem(Object object);
    }

}
