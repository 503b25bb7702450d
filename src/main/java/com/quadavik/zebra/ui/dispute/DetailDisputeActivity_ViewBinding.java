/*
 * Connects DetailDisputeActivity to its layout through the ButterKnife library. The constructor
 * looks up each bound view ID under the source view and stores it in the matching activity field.
 * On the expand, collapse, negative and positive views it also installs a debouncing listener that
 * forwards the click to the activity's onClick. unbind reverses this: it nulls every field,
 * detaches those four listeners and makes any later unbind call fail.
 */
package com.quadavik.zebra.ui.dispute;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class DetailDisputeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses that to detect a second call.
   */
  private DetailDisputeActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields have been cleared.
   */
  private View view7f0800d6;

  private View view7f0800d4;

  private View view7f0800f2;

  private View view7f0800f5;

  @UiThread
  public DetailDisputeActivity_ViewBinding(DetailDisputeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailDisputeActivity_ViewBinding(final DetailDisputeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the ID is not found under
    // source or the view is not of the given class, so a layout change fails at bind time rather
    // than later.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.dispute_content_title_bar, "field 'mTitleBarView'", BaseTitleBarView.class);
    target.mSheetNoView = Utils.findRequiredViewAsType(source, R.id.dispute_detail_sheet_no, "field 'mSheetNoView'", TextView.class);
    target.mPickWayView = Utils.findRequiredViewAsType(source, R.id.dispute_detail_pick_way, "field 'mPickWayView'", TextView.class);
    target.mPosterView = Utils.findRequiredViewAsType(source, R.id.dispute_detail_poster, "field 'mPosterView'", TextView.class);
    target.mReceiverView = Utils.findRequiredViewAsType(source, R.id.dispute_detail_receiver, "field 'mReceiverView'", TextView.class);
    target.mGoodsInfoView = Utils.findRequiredViewAsType(source, R.id.dispute_detail_goods_info, "field 'mGoodsInfoView'", TextView.class);
    target.mTransportInfoView = Utils.findRequiredViewAsType(source, R.id.dispute_detail_transport_info, "field 'mTransportInfoView'", TextView.class);
    target.mFeeView = Utils.findRequiredViewAsType(source, R.id.dispute_detail_fee_info, "field 'mFeeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dispute_detail_expand_img, "field 'mExpandView' and method 'onClick'");
    target.mExpandView = Utils.castView(view, R.id.dispute_detail_expand_img, "field 'mExpandView'", ImageView.class);
    view7f0800d6 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until it resets on the
    // main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mOtherInfoContainer = Utils.findRequiredViewAsType(source, R.id.dispute_detail_other_info_container, "field 'mOtherInfoContainer'", LinearLayout.class);
    target.mOtherInfoView = Utils.findRequiredViewAsType(source, R.id.dispute_detail_other_info, "field 'mOtherInfoView'", TextView.class);
    target.mReturnOrderInfoView = Utils.findRequiredViewAsType(source, R.id.dispute_detail_return_order_info, "field 'mReturnOrderInfoView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dispute_detail_collapse_img, "field 'mCollapseView' and method 'onClick'");
    target.mCollapseView = Utils.castView(view, R.id.dispute_detail_collapse_img, "field 'mCollapseView'", ImageView.class);
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.dispute_detail_content_container, "field 'mContentContainer'", FrameLayout.class);
    target.mBottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.dispute_bottom_btn_container, "field 'mBottomBtnContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dispute_negative_btn, "field 'mNegativeBtn' and method 'onClick'");
    target.mNegativeBtn = Utils.castView(view, R.id.dispute_negative_btn, "field 'mNegativeBtn'", Button.class);
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dispute_positive_btn, "field 'mPositiveBtn' and method 'onClick'");
    target.mPositiveBtn = Utils.castView(view, R.id.dispute_positive_btn, "field 'mPositiveBtn'", Button.class);
    view7f0800f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field cleared first, so a second unbind finds null and
    // throws instead of clearing things twice.
    DetailDisputeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTitleBarView = null;
    target.mSheetNoView = null;
    target.mPickWayView = null;
    target.mPosterView = null;
    target.mReceiverView = null;
    target.mGoodsInfoView = null;
    target.mTransportInfoView = null;
    target.mFeeView = null;
    target.mExpandView = null;
    target.mOtherInfoContainer = null;
    target.mOtherInfoView = null;
    target.mReturnOrderInfoView = null;
    target.mCollapseView = null;
    target.mContentContainer = null;
    target.mBottomBtnContainer = null;
    target.mNegativeBtn = null;
    target.mPositiveBtn = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // inner classes.
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
    view7f0800f5.setOnClickListener(null);
    view7f0800f5 = null;
  }
}
