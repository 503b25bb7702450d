package com.quadavik.zebra.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;

import java.util.List;

/**
 * Photos of a signed or returned waybill: loads each URL into the item's image, used both for the
 * thumbnail grid and for the full-screen viewer.
 */
public class DetailWaybillImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DetailWaybillImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.detail_waybill_img));
    }
}
