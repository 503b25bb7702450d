/*
 * Lists sites by abbreviated name. The site whose name equals the one given at construction is
 * marked with a label and a completed icon. Checking a row's radio button passes that row's record
 * to the registered listener; the adapter itself keeps no selection.
 */
package com.quadavik.zebra.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.WebsiteInfo;

import java.util.List;

public class WebsiteAdapter extends BaseQuickAdapter<WebsiteInfo, BaseViewHolder> {

    /**
     * Compared against each row's abbreviation name, so the match is by name, not by any id.
     */
    private String mCurrentWebsite;

    public interface ViewCheckListener{
        void returnCheckItem(WebsiteInfo item);
    }

    private ViewCheckListener mListener;

    /**
     * May be set before or after binding, because the check callback reads the field at tap time;
     * while it is null the event is dropped.
     */
    public void setListener(ViewCheckListener listener){
        this.mListener = listener;
    }

    public WebsiteAdapter(int layoutResId, String currentWebsite, List<WebsiteInfo> data) {
        super(layoutResId, data);
        this.mCurrentWebsite = currentWebsite;
    }

    @Override
    protected void convert(BaseViewHolder helper, WebsiteInfo websiteInfo) {
        if(null == websiteInfo){
            return;
        }

        helper.setText(R.id.item_website_title, StringUtils.checkStr(websiteInfo.getAbbreviationName()));

        if(StringUtils.equals(mCurrentWebsite,websiteInfo.getAbbreviationName())){
            helper.setVisible(R.id.item_website_current, true);
            // Only the background drawable changes here; the button's checked state is not set.
            helper.setBackgroundRes(R.id.item_website_rb, R.mipmap.complete_icon);
        } else {
            helper.setVisible(R.id.item_website_current, false);
            helper.setBackgroundRes(R.id.item_website_rb, R.mipmap.select_all_unfocus);
        }
        helper.setOnCheckedChangeListener(R.id.item_website_rb, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking is ignored, so only a change to checked reports the item.
                if(isChecked){
                    if(mListener != null){
                        mListener.returnCheckItem(websiteInfo);
                    }
                }
            }
        });
    }
}
