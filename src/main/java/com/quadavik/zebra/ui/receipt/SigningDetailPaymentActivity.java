/*
 * Shows the amount due on a receipt sheet and lets the user pick one payment method before moving
 * on to signing. initView reads sheet_id from the launching intent, fills a three-column grid with
 * five PaymentMethod entries, then asks mImpl for two sheet records; each answer arrives through a
 * SigningDetailView callback that closes the loading dialog and fills the labels. Taps on grid
 * items keep at most one entry checked and record its index in mPaymentMethod. The next-step
 * button forwards that index to SigningDetailActivity together with the sheet id.
 */
package com.quadavik.zebra.ui.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.PaymentAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.bean.PaymentMethod;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.ReceivedSimplifySheetDetail;
import com.selmedor.network.bean.response.SheetDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SigningDetailPaymentActivity extends BaseActivity implements SigningDetailView, BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = SigningDetailPaymentActivity.class.getSimpleName();
    /**
     * Used as the request code for SigningDetailActivity, not as a result code; onActivityResult
     * checks for it together with RESULT_OK.
     */
    private static final int SUCCESS_RESULT = 200;

    @BindView(R.id.signing_detail_title_bar)
    BaseTitleBarView titleBarView;

    @BindView(R.id.signing_detail_order)
    TextView mSigningOrder; //签收单号

    @BindView(R.id.signing_detail_contact)
    TextView mSigningContact;//联系人

    @BindView(R.id.signing_detail_phone)
    TextView mSigningPhone; //手机号

    @BindView(R.id.signing_detail_goods)
    TextView mSigningGoods; //货物名称

    @BindView(R.id.signing_detail_goods_status)
    TextView mSigningGoodsStatus;//提货类型

    @BindView(R.id.has_receipt_status)
    TextView mHasReceiptMarkStatus; //是否有回单标签

    @BindView(R.id.payment_number)
    TextView mPaymentNumber; //金额

    @BindView(R.id.payment_number_detail)
    TextView mPaymentDetail;

    @BindView(R.id.payment_method_rcv)
    RecyclerView mRecyclerView; //付款方式

    private PaymentAdapter mAdapter;

    private List<PaymentMethod> data;

    private SigningDetailImpl mImpl;

    private String sheetId;

    /**
     * iconIds and titles are parallel: entry i of each describes the same method, and i is also
     * the value sent as payment_method, so 0 is Alipay and 4 is "其他". Both must keep at least five
     * entries because getData reads indexes 0 to 4.
     */
    private int[] iconIds = new int[]{R.mipmap.alipay_icon, R.mipmap.wechat_icon, R.mipmap.bank_icon, R.mipmap.cash, R.mipmap.other_pay_method};

    private String[] titles = new String[]{"支付宝", "微信", "银行卡", "现金", "其他"};
    /**
     * Index of the checked payment method, or -1 while none is checked; -1 is also what the next
     * step sends if the user never picks one.
     */
    private int mPaymentMethod = -1;

    @Override
    public int getLayoutId() {
        return R.layout.signing_detail_payment;
    }

    @Override
    public void beforeInitView() {
    }

    @Override
    public void initPresenter() {
        mImpl = new SigningDetailImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.goods_receipt), Constants.DEFAULT_TITLE_THEME, false);
        if (getIntent() != null) {
            sheetId = getIntent().getStringExtra("sheet_id");
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // getData builds a fresh list of five entries; the adapter shows it and onItemChildClick
        // later edits the adapter's list in place.
        mAdapter = new PaymentAdapter(R.layout.item_payment_method, getData());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // The two requests are independent and each shows the loading dialog; setSigningDetail and
        // setDetailWayBillInfo handle their answers.
        loadData();
        getDetailSheet();
    }

    private List getData() {
        List<PaymentMethod> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            PaymentMethod method = new PaymentMethod();
            method.setIconId(iconIds[i]);
            method.setTitle(titles[i]);
            list.add(method);
        }
        return list;
    }

    private void loadData() {
        showLoadingDialog();
        mImpl.getPickupSheet(sheetId);
    }

    private void getDetailSheet() {
        showLoadingDialog();
        mImpl.getDetailBySheetId(sheetId);
    }

    @OnClick({R.id.payment_next_step})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_next_step:
                // Launch the signing screen with the sheet id, the chosen index (or -1) and
                // PAYMENT_TYPE as page_type, waiting for its result under SUCCESS_RESULT.
                Intent intent = new Intent();
                intent.setClass(this, SigningDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sheet_id", sheetId);
                bundle.putInt("payment_method", mPaymentMethod);
                bundle.putInt("page_type", Constants.PAYMENT_TYPE);
                intent.putExtras(bundle);
                startActivityForResult(intent, SUCCESS_RESULT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the signing screen reports RESULT_OK this screen closes too, so going back does not
        // land on the payment step again.
        if (resultCode == RESULT_OK && requestCode == SUCCESS_RESULT) {
            finish();
        }
    }

    @Override
    public void setSigningDetail(ReceivedSimplifySheetDetail detail) {
        dismissLoadingDialog();
        if (detail == null) return;

        // A back ticket state of 0 hides the receipt-mark label and any other value shows it;
        // setDetailWayBillInfo drives the same label from the waybill record, so whichever answer
        // is handled last decides.
        if (detail.getBackTicketState() == 0) {
            mHasReceiptMarkStatus.setVisibility(View.GONE);
        } else {
            mHasReceiptMarkStatus.setVisibility(View.VISIBLE);
        }

        mSigningOrder.setText(StringUtils.checkStr(detail.getSheetNo()));

        mSigningContact.setText(StringUtils.checkStr(detail.getToName()));

        mSigningPhone.setText(StringUtils.checkStr(detail.getToPhone()));

        StringBuilder goodsAmount = new StringBuilder();
        // Builds a line such as "货物：Chairs / 3件 12.5kg 0.4方" from name, piece count, weight and
        // volume; only the name goes through checkStr.
        goodsAmount.append("货物：").append(StringUtils.checkStr(detail.getGoodsName())).append(" / ")
                .append(detail.getGoodsAmountSum()).append("件 ").append(detail.getGoodsWeightSum()).append("kg ").append(detail.getGoodsVolumeSum()).append("方");
        mSigningGoods.setText(goodsAmount);

        // Delivery modes 1 to 4 each map to one label; any other value leaves the label's previous
        // text in place.
        switch (detail.getDeliveryMode()) {
            case 1:
                //自提
                mSigningGoodsStatus.setText("自提");
                break;
            case 2:
                //送货上门
                mSigningGoodsStatus.setText("送货上门");
                break;
            case 3:
                //送货上楼
                mSigningGoodsStatus.setText("送货上楼");
                break;
            case 4:
                //送货进仓
                mSigningGoodsStatus.setText("送货进仓");
        }

        // The total is the decimal sum of the pay-on-pickup fee and the collected goods payment:
        // 30.0 + 100.0 displays "130.0".
        BigDecimal payment = BigDecimal.valueOf(detail.getPickPayFee()).add(BigDecimal.valueOf(detail.getCod()));
        mPaymentNumber.setText(payment.toPlainString());
        // The breakdown shows the two raw values, e.g. "(到付：30.0 + 代收货款：100.0)", next to the
        // summed total above.
        StringBuilder detailText = new StringBuilder();
        detailText.append("(").append("到付：").append(detail.getPickPayFee()).append(" + ")
                .append("代收货款：").append(detail.getCod()).append(")");
        mPaymentDetail.setText(detailText);
    }

    @Override
    public void setDetailWayBillInfo(SheetDetail detail) {
        dismissLoadingDialog();
        if (detail == null) return;
        if (detail.getBackSheetType() == 0) {
            mHasReceiptMarkStatus.setVisibility(View.GONE);
        } else {
            mHasReceiptMarkStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        dismissLoadingDialog();
        Toast.makeText(SigningDetailPaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the item container count. The loop unchecks every other entry and toggles
        // the tapped one: tapping position 2 while unchecked checks it and sets mPaymentMethod to
        // 2, tapping it again unchecks it and resets mPaymentMethod to -1.
        int id = view.getId();
        if (id == R.id.item_payment_method_container) {
            data = adapter.getData();
            if (!data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        boolean isSelect = data.get(i).isCheck();
                        mPaymentMethod = !isSelect ? position : -1;
                        data.get(i).setCheck(!isSelect);
                    } else {
                        data.get(i).setCheck(false);
                    }
                }
            }
            // The list was changed in place, so it is handed back to the adapter to redraw the
            // checked states.
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void signResult(boolean isSuccess, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mImpl is assigned only in initPresenter, so the check lets destruction proceed even if
        // that never ran.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
