/*
 * Binds return-receipt sheets to rows in one of two modes chosen at construction. mType picks
 * upload handling (setReceiptPostData) or pickup handling (setReceiptData), and mState picks the
 * pending (0) or finished (1) layout within each mode. convert fills the title and goods totals
 * shared by both modes, then the mode method sets the sheet number, the action button and the
 * photo views. Buttons appear only when their permission name is in mButtonList, and their taps
 * reach the host as child clicks. Photos are loaded with Glide into up to six fixed image views.
 */
package com.quadavik.zebra.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.BackTicketSimplifySheetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 回单收件adapter.
 *
 */
public class ReceiptAdapter extends BaseQuickAdapter<BackTicketSimplifySheetItem, BaseViewHolder> {
    /**
     * Context passed in by the caller and used for every Glide load; inside this class it hides
     * the base adapter's field of the same name.
     */
    private Context mContext;
    //回单类型,控制显示内容
    private int mType;
    //控制回单按钮事件
    private int mState;
    /**
     * Permission names checked by the rows, such as uploadImg and backTicketPickup; a null
     * argument becomes an empty list, and then both buttons stay hidden.
     */
    private ArrayList<String> mButtonList;

    /**
     * Type and state are assigned only here, so one adapter always renders a single mode and
     * state.
     */
    public ReceiptAdapter(Context context, int layoutResId, int type, int state, List<BackTicketSimplifySheetItem> data, ArrayList<String> buttonList) {
        super(layoutResId, data);
        this.mContext = context;
        this.mType = type;
        this.mState = state;
        if (buttonList == null) {
            mButtonList = new ArrayList<>();
        } else {
            mButtonList = buttonList;
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BackTicketSimplifySheetItem item) {
        // A null item returns before any view is set.
        if (item == null) {
            return;
        }
        holder.setText(R.id.receipt_title, item.getGoodsName());
        StringBuilder sb = new StringBuilder();
        // Totals are appended as returned; for example, 3 pieces, 12.5 kg and 0.4 volume give
        // 货物信息：3件  12.5kg  0.4方.
        sb.append("货物信息：").append(item.getGoodsAmountSum())
                .append("件  ").append(item.getGoodsWeightSum()).append("kg  ")
                .append(item.getGoodsVolumeSum()).append("方");
        holder.setText(R.id.receipt_goods_info, sb);
        // The sheet number container is clickable in every mode and state.
        holder.addOnClickListener(R.id.waybill_number_container);
        // A type matching neither constant leaves the sheet number, the button and the photos
        // unset.
        switch (mType) {
            case Constants.RECEIPT_POST_TYPE:
                setReceiptPostData(holder, item);
                break;
            case Constants.RECEIPT_TYPE:
                setReceiptData(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 待上传处理.
     *
     * @param holder holder
     * @param item   item数据
     */
    private void setReceiptPostData(BaseViewHolder holder, BackTicketSimplifySheetItem item) {
        //运单号
        holder.setText(R.id.waybill_number, StringUtils.checkStr(item.getSheetNo()));
        // Upload mode shows the original sheet number; any state other than 0 or 1 changes nothing
        // further.
        switch (mState) {
            case 0:
                // In state 0 the upload button is labelled from post_receipt_image on each bind;
                // without uploadImg it is removed from the layout.
                if (mButtonList.contains("uploadImg")) {
                    holder.setVisible(R.id.positive_receipt_btn, true);
                    holder.setText(R.id.positive_receipt_btn, R.string.post_receipt_image);
                    holder.addOnClickListener(R.id.positive_receipt_btn);
                } else {
                    holder.setGone(R.id.positive_receipt_btn, false);
                }
                break;
            case 1:
                // All six image views are hidden first so a recycled row that showed more photos
                // does not keep the extra ones; loadImage then reveals as many views as there are
                // photos.
                holder.setGone(R.id.positive_receipt_btn, false);
                holder.setGone(R.id.receipt_img_info, false);
                holder.setGone(R.id.receipt_img_info1, false);
                holder.setGone(R.id.receipt_img_info2, false);
                holder.setGone(R.id.receipt_img_info3, false);
                holder.setGone(R.id.receipt_img_info4, false);
                holder.setGone(R.id.receipt_img_info5, false);
                // With no photos, all six image views stay hidden.
                if (item.getBackTicketPhotos() != null && !item.getBackTicketPhotos().isEmpty()) {
                    loadImage(item.getBackTicketPhotos().size(), holder, item);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 待收件处理.
     *
     * @param holder holder
     * @param item   item数据
     */
    private void setReceiptData(BaseViewHolder holder, BackTicketSimplifySheetItem item) {
        //运单号
        holder.setText(R.id.waybill_number, StringUtils.checkStr(item.getNewSheetNo()));
        // Pickup mode shows the new sheet number and at most one photo.
        switch (mState) {
            case 0:
                // Only the first photo is shown in this view, however many exist. Without photos
                // the image view is hidden.
                holder.setGone(R.id.receipt_img_info, false);
                if (item.getBackTicketPhotos() != null && !item.getBackTicketPhotos().isEmpty()) {
                    holder.setVisible(R.id.receipt_img_info, true);
                    Glide.with(mContext).load(item.getBackTicketPhotos().get(0)).into((ImageView) holder.getView(R.id.receipt_img_info));
                }
                // The confirm-signing button needs both a sheet state of at least 2 and the
                // backTicketPickup permission; for example, a sheet state of 1 hides it even with
                // the permission.
                if (item.getSheetState() >= 2 && mButtonList.contains("backTicketPickup")) {
                    holder.setVisible(R.id.positive_receipt_btn, true);
                    holder.setText(R.id.positive_receipt_btn, R.string.confirm_signing);
                    holder.addOnClickListener(R.id.positive_receipt_btn);
                } else {
                    holder.setGone(R.id.positive_receipt_btn, false);
                }
                break;
            case 1:
                // Finished pickups never show the button, only the first photo when one exists.
                holder.setGone(R.id.positive_receipt_btn, false);
                holder.setGone(R.id.receipt_img_info, false);
                if (item.getBackTicketPhotos() != null && !item.getBackTicketPhotos().isEmpty()) {
                    holder.setVisible(R.id.receipt_img_info, true);
                    Glide.with(mContext).load(item.getBackTicketPhotos().get(0)).into((ImageView) holder.getView(R.id.receipt_img_info));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载多张图片.
     *
     * @param number number
     * @param holder holder
     * @param item   item
     */
    private void loadImage(int number, BaseViewHolder holder, BackTicketSimplifySheetItem item) {
        // The photo count picks how many slots, from receipt_img_info through receipt_img_info5,
        // receive photos in list order. For example, 3 photos fill the first three slots and the
        // other three stay hidden from the earlier reset. A count above six matches no case, so no
        // photo is shown at all.
        switch (number) {
            case 1:
                holder.setVisible(R.id.receipt_img_info, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(0)).into((ImageView) holder.getView(R.id.receipt_img_info));
                break;
            case 2:
                holder.setVisible(R.id.receipt_img_info, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(0)).into((ImageView) holder.getView(R.id.receipt_img_info));
                holder.setVisible(R.id.receipt_img_info1, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(1)).into((ImageView) holder.getView(R.id.receipt_img_info1));
                break;
            case 3:
                holder.setVisible(R.id.receipt_img_info, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(0)).into((ImageView) holder.getView(R.id.receipt_img_info));
                holder.setVisible(R.id.receipt_img_info1, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(1)).into((ImageView) holder.getView(R.id.receipt_img_info1));
                holder.setVisible(R.id.receipt_img_info2, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(2)).into((ImageView) holder.getView(R.id.receipt_img_info2));
                break;
            case 4:
                holder.setVisible(R.id.receipt_img_info, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(0)).into((ImageView) holder.getView(R.id.receipt_img_info));
                holder.setVisible(R.id.receipt_img_info1, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(1)).into((ImageView) holder.getView(R.id.receipt_img_info1));
                holder.setVisible(R.id.receipt_img_info2, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(2)).into((ImageView) holder.getView(R.id.receipt_img_info2));
                holder.setVisible(R.id.receipt_img_info3, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(3)).into((ImageView) holder.getView(R.id.receipt_img_info3));
                break;
            case 5:
                holder.setVisible(R.id.receipt_img_info, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(0)).into((ImageView) holder.getView(R.id.receipt_img_info));
                holder.setVisible(R.id.receipt_img_info1, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(1)).into((ImageView) holder.getView(R.id.receipt_img_info1));
                holder.setVisible(R.id.receipt_img_info2, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(2)).into((ImageView) holder.getView(R.id.receipt_img_info2));
                holder.setVisible(R.id.receipt_img_info3, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(3)).into((ImageView) holder.getView(R.id.receipt_img_info3));
                holder.setVisible(R.id.receipt_img_info4, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(4)).into((ImageView) holder.getView(R.id.receipt_img_info4));
                break;
            case 6:
                holder.setVisible(R.id.receipt_img_info, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(0)).into((ImageView) holder.getView(R.id.receipt_img_info));
                holder.setVisible(R.id.receipt_img_info1, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(1)).into((ImageView) holder.getView(R.id.receipt_img_info1));
                holder.setVisible(R.id.receipt_img_info2, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(2)).into((ImageView) holder.getView(R.id.receipt_img_info2));
                holder.setVisible(R.id.receipt_img_info3, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(3)).into((ImageView) holder.getView(R.id.receipt_img_info3));
                holder.setVisible(R.id.receipt_img_info4, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(4)).into((ImageView) holder.getView(R.id.receipt_img_info4));
                holder.setVisible(R.id.receipt_img_info5, true);
                Glide.with(mContext).load(item.getBackTicketPhotos().get(5)).into((ImageView) holder.getView(R.id.receipt_img_info5));
                break;
            default:
                break;
        }
    }
}
