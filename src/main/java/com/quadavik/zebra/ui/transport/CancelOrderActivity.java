/*
 * Collects waybill numbers, typed in or scanned from a QR code, into a queue and submits the whole
 * queue to cancel them in one request. The page type from the intent picks the title and the
 * request: cancelSendScan, cancelArriveScan, or unLoadDelivery with the delivery task id. New
 * numbers go to the front, duplicates are refused, and each row's cancel button removes its
 * number. ScanOrderImpl answers through submitOrderResult or showErrorMessage, and a success
 * closes the screen.
 */
package com.quadavik.zebra.ui.transport;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.ScanOrderAdapter;
import com.quadavik.zebra.base.BaseScanActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单
 */
public class CancelOrderActivity extends BaseScanActivity implements ScanOrderView, TextWatcher, BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "CancelOrderActivity";

    @BindView(R.id.cancel_order_title_bar)
    protected BaseTitleBarView titleBarView;
    @BindView(R.id.scan_order_edit)
    EditText mEditView;
    @BindView(R.id.edit_line)
    View mLineView;

    @BindView(R.id.cancel_order_rcv)
    RecyclerView mRecyclerView;
    protected ScanOrderAdapter mAdapter;

    protected ScanOrderImpl mImpl;

    protected String shiftId, branchId;
    /**
     * Queued numbers, newest at index 0, with no duplicates; handed to the adapter after each
     * change.
     */
    protected ArrayList<String> mCancelList = new ArrayList<>();
    //10 发货    20 到达   30 卸车
    protected int pageType;
    /**
     * Read from the "deliveryTaskId" extra and sent only for the delivery page type.
     */
    protected String deliveryTaskId;

    @Override
    public void initPresenter() {
        mImpl = new ScanOrderImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("page_type", -1);
            shiftId = getIntent().getStringExtra("shift_id");
            deliveryTaskId = getIntent().getStringExtra("deliveryTaskId");
            branchId = getIntent().getStringExtra("branch_id");
        }
        // Only the arrive type gets the unloading title; a missing page type (-1) and all other
        // types get the cancel order title.
        if (pageType == Constants.ARRIVE_TYPE) {
            initTitleBar(titleBarView, getString(R.string.cancel_unloading), Constants.CHANGE_TITLE_THEME, false);
        } else {
            initTitleBar(titleBarView, getString(R.string.cancel_order), Constants.CHANGE_TITLE_THEME, false);
        }
        // Text changes recolour the underline: white while the field has text, the login line
        // colour when it is empty.
        mEditView.addTextChangedListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter starts empty; checkBarcode fills it.
        mAdapter = new ScanOrderAdapter(R.layout.item_scan_order, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void beforeInitView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_order;
    }

    @OnClick({R.id.scan_order_qrcode, R.id.join_btn, R.id.scan_submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_order_qrcode: {
                startQRCodeScanner();
                break;
            }
            case R.id.join_btn: {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Keyboard is hidden before the entry is checked.
                imm.hideSoftInputFromWindow(mEditView.getWindowToken(), 0);
                String goodsNo = mEditView.getText().toString();
                if (!TextUtils.isEmpty(goodsNo)) {
                    // Field is cleared before the check, so even a refused duplicate leaves it
                    // empty.
                    mEditView.setText("");
                    checkBarcode(goodsNo);
                } else {
                    Toast.makeText(this, "输入的单号信息不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.scan_submit_btn: {
                // With nothing queued, no request is sent and no loading dialog appears.
                if (mCancelList == null || mCancelList.isEmpty()) {
                    Toast.makeText(this, "当前无可提交的扫描信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A page type outside these three sends nothing.
                switch (pageType) {
                    // Send and arrive cancels both use the shift and branch ids; the delivery
                    // unload uses only the task id.
                    case Constants.SHIPPING_TYPE: {
                        showLoadingDialog();
                        mImpl.cancelSendScan(shiftId, branchId, mCancelList);
                        break;
                    }
                    case Constants.ARRIVE_TYPE: {
                        showLoadingDialog();
                        mImpl.cancelArriveScan(shiftId, branchId, mCancelList);
                        break;
                    }
                    case Constants.DELIVERY_TYPE: {
                        showLoadingDialog();
                        mImpl.unLoadDelivery(deliveryTaskId, mCancelList);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * 解析完成的二维码返回的运单号
     *
     * @param goodsNo
     */
    @Override
    public void onScannerCallback(String goodsNo) {
        // Scanned numbers take the same path as typed ones.
        checkBarcode(goodsNo);
    }

    private void checkBarcode(String barcode) {
        // Empty input is refused; the duplicate check then keeps each number at most once.
        if (!StringUtils.isEmpty(barcode)) {
            MLog.i(TAG, barcode);
            if (mCancelList.contains(barcode)) {
                Toast.makeText(this, "请勿重复扫描同一货物信息！", Toast.LENGTH_SHORT).show();
                return;
            }
            // New entries go in front, e.g. scanning A then B lists B above A.
            mCancelList.add(0, barcode);
            // The whole list is handed back after each change rather than a single row.
            mAdapter.setNewData(mCancelList);
        } else {
            Toast.makeText(this, "无效的运单号！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (!TextUtils.isEmpty(mEditView.getText().toString())) {
            mLineView.setBackgroundResource(R.color.white);
        } else {
            mLineView.setBackgroundResource(R.color.login_line);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each row's item is its waybill number string.
        String goodsNo = (String) adapter.getItem(position);
        if (view.getId() == R.id.item_cancel_order_operation) {
            if (mCancelList != null && !mCancelList.isEmpty()) {
                // Walks from the end so a removal does not shift unvisited entries; duplicates are
                // refused on entry, so at most one entry matches.
                for (int i = mCancelList.size() - 1; i >= 0; i--) {
                    String number = mCancelList.get(i);
                    if (!StringUtils.isEmpty(goodsNo) && number.equals(goodsNo)) {
                        MLog.i(TAG, "remove goodsNo==" + goodsNo);
                        // Removal is by value, and the adapter gets the updated list right after.
                        mCancelList.remove(number);
                        mAdapter.setNewData(mCancelList);
                    }
                }
            }
        }
    }

    @Override
    public void submitOrderResult(boolean success, String msg) {
        // Only success closes the screen; on failure the queue stays for another try.
        showPrompt(success, msg);
        if (success) {
            finish();
        }
    }

    @Override
    public void submitFailList(List<String> failList, String msg) {

    }

    @Override
    public void showErrorMessage(String message) {
        // Errors use the same failure prompt as a rejected submit.
        showPrompt(false, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
