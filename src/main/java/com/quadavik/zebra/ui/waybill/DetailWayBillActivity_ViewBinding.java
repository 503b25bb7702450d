/*
 * Looks up the views of the waybill detail screen and stores them in the fields of a
 * DetailWayBillActivity. It also sends clicks on four buttons to that activity's onClick, and
 * undoes all of this on unbind. The two-argument constructor does the work. unbind must then be
 * called exactly once, because it nulls the activity's view fields and detaches the listeners.
 */
package com.quadavik.zebra.ui.waybill;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTitleBarView;

public class DetailWayBillActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on the first unbind, and unbind uses that null to
   * reject a second call.
   */
  private DetailWayBillActivity target;

  /**
   * The four clicked views are kept here rather than read back from the activity, because unbind
   * nulls the activity's fields before it detaches the listeners.
   */
  private View printSheetBtnClickView;

  private View printLabelBtnClickView;

  private View modifyWaybillBtnClickView;

  private View transportTrackBtnClickView;

  @UiThread
  public DetailWayBillActivity_ViewBinding(DetailWayBillActivity target) {
    // The decor view is the root of the whole window, so every id is looked up across the
    // activity's full content. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailWayBillActivity_ViewBinding(final DetailWayBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class. The quoted description names the field in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.detail_way_bill_title, "field 'titleBarView'", BaseTitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.waybill_fee_rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mWaybillTab = Utils.findRequiredViewAsType(source, R.id.waybill_tab_img, "field 'mWaybillTab'", ImageView.class);
    target.mWaybillNumber = Utils.findRequiredViewAsType(source, R.id.waybill_number, "field 'mWaybillNumber'", TextView.class);
    target.mWaybillStatus = Utils.findRequiredViewAsType(source, R.id.waybill_status, "field 'mWaybillStatus'", TextView.class);
    target.mWaybillProductType = Utils.findRequiredViewAsType(source, R.id.waybill_product_type, "field 'mWaybillProductType'", TextView.class);
    target.mWaybillUnloadType = Utils.findRequiredViewAsType(source, R.id.waybill_unload_type, "field 'mWaybillUnloadType'", TextView.class);
    target.mWaybillSendTitle = Utils.findRequiredViewAsType(source, R.id.send_waybill_title, "field 'mWaybillSendTitle'", TextView.class);
    target.mWaybillSendInfo = Utils.findRequiredViewAsType(source, R.id.send_waybill_info, "field 'mWaybillSendInfo'", TextView.class);
    target.mWaybillReceiveTitle = Utils.findRequiredViewAsType(source, R.id.receive_waybill_title, "field 'mWaybillReceiveTitle'", TextView.class);
    target.mWaybillReceiveInfo = Utils.findRequiredViewAsType(source, R.id.receive_waybill_info, "field 'mWaybillReceiveInfo'", TextView.class);
    target.mWaybillTrack = Utils.findRequiredViewAsType(source, R.id.waybill_track, "field 'mWaybillTrack'", TextView.class);
    target.mWaybillOtherTitle = Utils.findRequiredViewAsType(source, R.id.waybill_other_title, "field 'mWaybillOtherTitle'", TextView.class);
    target.mWaybillOtherSubtitle = Utils.findRequiredViewAsType(source, R.id.waybill_other_subtitle, "field 'mWaybillOtherSubtitle'", TextView.class);
    target.mWaybillOtherMsg = Utils.findRequiredViewAsType(source, R.id.waybill_other_msg, "field 'mWaybillOtherMsg'", TextView.class);
    target.mWaybillFeeCount = Utils.findRequiredViewAsType(source, R.id.waybill_fee_count, "field 'mWaybillFeeCount'", TextView.class);
    target.mWaybillFeeStatus = Utils.findRequiredViewAsType(source, R.id.waybill_fee_status, "field 'mWaybillFeeStatus'", TextView.class);
    target.mWaybillOrder = Utils.findRequiredViewAsType(source, R.id.detail_waybill_order, "field 'mWaybillOrder'", TextView.class);
    // Each button is found once and then cast. The same view both fills the field and receives the
    // listener, which is why its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.print_sheet_btn, "field 'mPrintSheetBtn' and method 'onClick'");
    target.mPrintSheetBtn = Utils.castView(view, R.id.print_sheet_btn, "field 'mPrintSheetBtn'", Button.class);
    printSheetBtnClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier accepted click is
    // still being handled, so a quick double tap on a print button does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons share target.onClick, so that method has to tell them apart by the id
        // of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_label_btn, "field 'mPrintLabelBtn' and method 'onClick'");
    target.mPrintLabelBtn = Utils.castView(view, R.id.print_label_btn, "field 'mPrintLabelBtn'", Button.class);
    printLabelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_waybill_btn, "field 'mModifyWaybillBtn' and method 'onClick'");
    target.mModifyWaybillBtn = Utils.castView(view, R.id.modify_waybill_btn, "field 'mModifyWaybillBtn'", Button.class);
    modifyWaybillBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transport_track_btn, "field 'mTransportTrackBtn' and method 'onClick'");
    target.mTransportTrackBtn = Utils.castView(view, R.id.transport_track_btn, "field 'mTransportTrackBtn'", Button.class);
    transportTrackBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio group only fills a field and gets no listener, so unbind has nothing to detach for
    // it.
    target.mRdGroup = Utils.findRequiredViewAsType(source, R.id.detail_waybill_radio_group, "field 'mRdGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is copied to a local and then this.target is cleared, so a repeated unbind
    // throws instead of working on a released activity.
    DetailWayBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields gets null rather than a stale
    // view.
    target.titleBarView = null;
    target.mRecyclerView = null;
    target.mWaybillTab = null;
    target.mWaybillNumber = null;
    target.mWaybillStatus = null;
    target.mWaybillProductType = null;
    target.mWaybillUnloadType = null;
    target.mWaybillSendTitle = null;
    target.mWaybillSendInfo = null;
    target.mWaybillReceiveTitle = null;
    target.mWaybillReceiveInfo = null;
    target.mWaybillTrack = null;
    target.mWaybillOtherTitle = null;
    target.mWaybillOtherSubtitle = null;
    target.mWaybillOtherMsg = null;
    target.mWaybillFeeCount = null;
    target.mWaybillFeeStatus = null;
    target.mWaybillOrder = null;
    target.mPrintSheetBtn = null;
    target.mPrintLabelBtn = null;
    target.mModifyWaybillBtn = null;
    target.mTransportTrackBtn = null;
    target.mRdGroup = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    printSheetBtnClickView.setOnClickListener(null);
    printSheetBtnClickView = null;
    printLabelBtnClickView.setOnClickListener(null);
    printLabelBtnClickView = null;
    modifyWaybillBtnClickView.setOnClickListener(null);
    modifyWaybillBtnClickView = null;
    transportTrackBtnClickView.setOnClickListener(null);
    transportTrackBtnClickView = null;
  }
}
