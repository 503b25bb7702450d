/*
 * Connects MineFragment to its layout: the constructor looks up each annotated view by id and
 * assigns it to the fragment's field. It also attaches a click listener to six views that forwards
 * every click to MineFragment.onClick. Each clickable view is also kept in a field of its own so
 * that unbind can remove its listener later. unbind nulls the fragment's view fields, detaches the
 * listeners and clears the target; calling it a second time throws.
 */
package com.quadavik.zebra.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MineFragment target;

  /**
   * These six fields exist only so unbind can detach the listeners; the fragment never reads them.
   */
  private View mSettingView;
  private View mSwitchContentView;
  private View mHandoverOrderView;
  private View mPrintConfigView;
  private View mOffLineOrderView;
  private View mModifyOrderView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or has the wrong view type;
    // the quoted text names the field in that error.
    target.mMineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mMineName'", TextView.class);
    target.mMinePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'mMinePhone'", TextView.class);
    target.mMineBalance = Utils.findRequiredViewAsType(source, R.id.mine_balance_number, "field 'mMineBalance'", TextView.class);
    target.mMineWorkInfo = Utils.findRequiredViewAsType(source, R.id.mine_work_info, "field 'mMineWorkInfo'", TextView.class);
    target.mMineWebsite = Utils.findRequiredViewAsType(source, R.id.mine_website_name, "field 'mMineWebsite'", TextView.class);
    // For a view that is both a field and a click target, the view is found once, cast into the
    // field, stored for unbind, then given a listener.
    View view = Utils.findRequiredView(source, R.id.mine_modify_order, "field 'mModifyOrderRll' and method 'onClick'");
    target.mModifyOrderRll = Utils.castView(view, R.id.mine_modify_order, "field 'mModifyOrderRll'", RelativeLayout.class);
    mModifyOrderView = view;
    // The debouncing listener drops a click that comes too soon after a previous one, so a fast
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_offline_order, "field 'mOffLineOrderRll' and method 'onClick'");
    target.mOffLineOrderRll = Utils.castView(view, R.id.mine_offline_order, "field 'mOffLineOrderRll'", RelativeLayout.class);
    mOffLineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnreadImg = Utils.findRequiredViewAsType(source, R.id.unread_message_icon, "field 'mUnreadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_handover_order, "field 'mHandoverOrderRll' and method 'onClick'");
    target.mHandoverOrderRll = Utils.castView(view, R.id.mine_handover_order, "field 'mHandoverOrderRll'", RelativeLayout.class);
    mHandoverOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Settings, site switch and print config have no fields on the fragment; they are only looked
    // up to attach click listeners.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onClick'");
    mSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_switch_content, "method 'onClick'");
    mSwitchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_print_config, "method 'onClick'");
    mPrintConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the target is marked released even if a later step fails.
    this.target = null;

    // The fragment's view fields are nulled so it holds no views from a layout that has been torn
    // down.
    target.mMineName = null;
    target.mMinePhone = null;
    target.mMineBalance = null;
    target.mMineWorkInfo = null;
    target.mMineWebsite = null;
    target.mModifyOrderRll = null;
    target.mOffLineOrderRll = null;
    target.mUnreadImg = null;
    target.mHandoverOrderRll = null;

    // Each listener is removed because the anonymous listeners keep a reference to the fragment.
    mModifyOrderView.setOnClickListener(null);
    mModifyOrderView = null;
    mOffLineOrderView.setOnClickListener(null);
    mOffLineOrderView = null;
    mHandoverOrderView.setOnClickListener(null);
    mHandoverOrderView = null;
    mSettingView.setOnClickListener(null);
    mSettingView = null;
    mSwitchContentView.setOnClickListener(null);
    mSwitchContentView = null;
    mPrintConfigView.setOnClickListener(null);
    mPrintConfigView = null;
  }
}
