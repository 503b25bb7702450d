/*
 * Binds PickupSimplifySheetItem rows showing goods name, goods totals, sheet number and an amount
 * due with its breakdown, and reports taps on the waybill area as child clicks. The state given to
 * the constructor is the same for every row and decides, per row, whether the sign button and
 * payment icon appear. The button list decides whether state 0 offers the sign button at all.
 */
package com.quadavik.zebra.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.selmedor.network.bean.response.PickupSimplifySheetItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SigningAdapter extends BaseQuickAdapter<PickupSimplifySheetItem, BaseViewHolder> {


    /**
     * Set once in the constructor; every row takes the same switch branch in convert.
     */
    private int mState;
    /**
     * Never null after the constructor, so the contains check in convert needs no null guard.
     */
    private ArrayList<String> mButtonList;

    public SigningAdapter(int layoutResId, int state, List<PickupSimplifySheetItem> data, ArrayList<String> buttonList) {
        super(layoutResId, data);
        mState = state;
        // A null buttonList becomes an empty list, so "sign" is never found and the sign button
        // stays collapsed.
        if (buttonList == null) {
            mButtonList = new ArrayList<>();
        } else {
            // Kept by reference, not copied; later changes by the caller to that list affect rows
            // bound afterwards.
            mButtonList = buttonList;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PickupSimplifySheetItem item) {
        // A null entry returns before any view is touched.
        if (item == null) {
            return;
        }

        // Null or empty goods names display as empty text.
        helper.setText(R.id.receipt_title, TextUtils.isEmpty(item.getGoodsName()) ? "" : item.getGoodsName());
        // Each sum is appended with Java string conversion followed by its unit, two spaces
        // separating the parts.
        helper.setText(R.id.receipt_goods_info, "货物信息：" + item.getGoodsAmountSum() + "件  " + item.getGoodsWeightSum() + "kg  " + item.getGoodsVolumeSum() + "方");
        helper.setText(R.id.waybill_number, TextUtils.isEmpty(item.getSheetNo()) ? "" : item.getSheetNo());

        // The payment views are shown on every row, whatever the state.
        helper.setVisible(R.id.receipt_payment_info, true);
        double cod = item.getCod();
        double pickPayFee = item.getPickPayFee();
        // The total is the decimal sum of both amounts, e.g. cod 20.0 and fee 5.5 print "应收合计：25.5"; whole
        // numbers print with ".0".
        helper.setText(R.id.receipt_payment_amount, "应收合计：" + BigDecimal.valueOf(cod).add(BigDecimal.valueOf(pickPayFee)).toPlainString());
        // Prints the raw doubles, fee first, so fee 5.5 and cod 20.0 give " (到付：5.5 + 代收货款：20.0)".
        helper.setText(R.id.receipt_payment_detail, " (到付：" + pickPayFee + " + 代收货款：" + cod + ")");
        // A tap on the waybill area reaches the adapter's child-click listener with this row's
        // position.
        helper.addOnClickListener(R.id.waybill_number_container);

        // State 0 shows the sign button only when "sign" is permitted and the payment icon by the
        // receipt state; state 1 shows the payment icon and hides the button; other states leave
        // both views untouched.
        switch (mState) {
            case 0:
                //回单状态为1时显示收款图标（复用的行按本行状态显示或隐藏）
                helper.setVisible(R.id.payment_amount_icon, item.getReceiptState() == 1);

                //单独控制按钮显示
                if (mButtonList.contains("sign")) {
                    helper.setVisible(R.id.positive_receipt_btn, true);
                    helper.setText(R.id.positive_receipt_btn, R.string.signing_to);
                    // The button is registered for child clicks only on rows where it is shown.
                    helper.addOnClickListener(R.id.positive_receipt_btn);
                } else {
                    // Collapsed to GONE rather than INVISIBLE, so the missing button takes no
                    // space.
                    helper.setGone(R.id.positive_receipt_btn, false);
                }
                break;
            case 1:
                helper.setVisible(R.id.payment_amount_icon, true);
                // In state 1 the sign button is always collapsed, whatever the button list holds.
                helper.setGone(R.id.positive_receipt_btn, false);
                break;
            default:
                break;
        }

    }
}
