/*
 * Lets the user type or scan a sheet number and routes to the screen that fits the page_type the
 * activity was opened with. With SIGNING_TYPE the number goes to scanListPickupSheet, and
 * detailSigningInfo picks a signing or payment screen. With page type 90 the screen takes dispute
 * labels and detailWayBillInfo opens the dispute flow only for sheets past state 1; any other type
 * opens the waybill detail. Typed and scanned numbers take the same path through
 * startDetailActivity, and answers arrive through the SearchView callbacks.
 */
package com.quadavik.zebra.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseScanActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.dispute.DetailDisputeTypeActivity;
import com.quadavik.zebra.ui.receipt.SigningDetailActivity;
import com.quadavik.zebra.ui.receipt.SigningDetailPaymentActivity;
import com.quadavik.zebra.ui.waybill.DetailWayBillActivity;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.ReceivedSimplifySheetDetail;
import com.selmedor.network.bean.response.SheetDetail;

public class SearchActivity extends BaseScanActivity implements TextWatcher, SearchView {

    private static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Read once in initView; 0 when the launching intent has no page_type extra.
     */
    private int mPageType;

    @BindView(R.id.search_title_bar)
    BaseTitleBarView titleBarView;

    @BindView(R.id.search_order_number)
    EditText mEditView;

    @BindView(R.id.search_btn)
    Button mSubmitBtn;

    @BindView(R.id.search_line)
    View mLineView;

    @BindView(R.id.search_text)
    TextView mSearchTitle;

    private SearchImpl mImpl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void beforeInitView() {

    }

    @Override
    public void initPresenter() {
        mImpl = new SearchImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, "", Constants.DEFAULT_TITLE_THEME, false);
        if (getIntent() != null) mPageType = getIntent().getIntExtra("page_type", 0);
        // Only the signing and dispute types relabel the screen; every other type keeps the
        // layout's default texts.
        if (mPageType == Constants.SIGNING_TYPE) {
            mSubmitBtn.setText(getString(R.string.signing_to));
        } else if (mPageType == 90) {
            mSearchTitle.setText(getString(R.string.dispute_initiate));
            mSubmitBtn.setText(getString(R.string.go_to_dispute));
            mEditView.setHint(getString(R.string.dispute_search_hint));
        }
        mEditView.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The underline takes the focus colour while the field holds any text and falls back to
        // the plain line colour when cleared.
        if (!TextUtils.isEmpty(mEditView.getText().toString())) {
            mLineView.setBackgroundResource(R.color.base_focus_text);
        } else {
            mLineView.setBackgroundResource(R.color.login_line);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.search_btn, R.id.search_by_scan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                String editNumber = mEditView.getText().toString();
                // An empty number never reaches mImpl; the user gets a toast instead.
                if (!TextUtils.isEmpty(editNumber)) {
                    startDetailActivity(editNumber);
                }else {
                    Toast.makeText(SearchActivity.this, "输入的单号信息不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_by_scan:
                startQRCodeScanner();
                break;
            default:
                break;
        }
    }

    private void startDetailActivity(String number) {
        // Signing mode queries by pickup sheet and every other mode by sheet number; both show the
        // loading dialog that the matching callback dismisses.
        if (mPageType == Constants.SIGNING_TYPE) {
            showLoadingDialog();
            mImpl.scanListPickupSheet(number);
        }else {
            showLoadingDialog();
            mImpl.getDetailBySheetNo(number);
        }
    }

    @Override
    public void onScannerCallback(String qrCode) {
        // A scanned code is copied into the field, which also fires onTextChanged and recolours
        // the underline, then searched exactly like a typed one; an empty scan is ignored.
        if (!StringUtils.isEmpty(qrCode)) {
            mEditView.setText(qrCode);
            startDetailActivity(qrCode);
        }
    }

    @Override
    public void detailSigningInfo(ReceivedSimplifySheetDetail detail) {
        dismissLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("sheet_id", detail.getId());
        // Any state other than 0 or 1 opens nothing, though the loading dialog is still closed. A
        // sheet in state 0 with cod 0 but a pick-pay fee of 15 goes to the payment screen; only
        // when both are 0 does it skip straight to signing.
        switch (detail.getReceiptState()) {    //1代表已签收
            case 0://去签收
                //到付和代收货款均为0时无需付款
                if(detail.getCod() == 0 && detail.getPickPayFee() == 0) {
                    startActivity(SigningDetailActivity.class, bundle);
                }else {
                    startActivity(SigningDetailPaymentActivity.class, bundle);
                }
                break;
            case 1://已签收跳到详情
                startActivity(SigningDetailActivity.class, bundle);
                break;
            default:
        }
    }

    @Override
    public void detailWayBillInfo(SheetDetail detail) {
        dismissLoadingDialog();
        if (detail == null) return;
        // A response without a sheet number opens nothing.
        if (!TextUtils.isEmpty(detail.getSheetNo())) {
            Bundle bundle = new Bundle();
            bundle.putString("sheetNo", detail.getSheetNo());
            bundle.putString("sheet_id", detail.getId());
            if (mPageType == 90) {
                //当运单是已发车状态可发纠纷
                if (detail.getSheetState() > 1) {
                    startActivityFinish(DetailDisputeTypeActivity.class, bundle);
                }else {
                    Toast.makeText(SearchActivity.this, "当前运单未发车，不能发纠纷！", Toast.LENGTH_SHORT).show();
                }
            } else {
                startActivity(DetailWayBillActivity.class, bundle);
            }
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        showPrompt(false, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach only if initPresenter created mImpl.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
