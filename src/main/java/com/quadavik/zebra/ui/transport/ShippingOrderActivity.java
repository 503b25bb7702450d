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
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描装车/卸车: collects goods numbers (hardware scanner, camera or typed) and submits them as a
 * load scan (page type 10), an arrival scan (20) or a delivery load (30). The twin of
 * CancelOrderActivity.
 */
public class ShippingOrderActivity extends BaseScanActivity implements ScanOrderView, TextWatcher, BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "ShippingOrderActivity";

    @BindView(R.id.cancel_order_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.scan_order_edit)
    EditText mEditView;
    @BindView(R.id.edit_line)
    View mLineView;
    @BindView(R.id.cancel_order_rcv)
    RecyclerView mRecyclerView;

    private ScanOrderAdapter mAdapter;
    private ScanOrderImpl mImpl;

    private String shiftId, branchId;
    private String deliveryTaskId;
    //10 装车    20 到达卸车   30 配送装车
    private int pageType;
    /**
     * Scanned numbers, newest first and without duplicates; the adapter shows this instance.
     */
    private ArrayList<String> mOrderList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_order;
    }

    @Override
    public void beforeInitView() {
    }

    @Override
    public void initPresenter() {
        mImpl = new ScanOrderImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("page_type", -1);
            shiftId = getIntent().getStringExtra("shift_id");
            branchId = getIntent().getStringExtra("branch_id");
            deliveryTaskId = getIntent().getStringExtra("deliveryTaskId");
        }
        if (pageType == 20) {
            initTitleBar(titleBarView, getString(R.string.unloading), 1, false);
        } else {
            initTitleBar(titleBarView, getString(R.string.shipping_order), 1, false);
        }
        mEditView.addTextChangedListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ScanOrderAdapter(R.layout.item_scan_order, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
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
                imm.hideSoftInputFromWindow(mEditView.getWindowToken(), 0);
                String goodsNo = mEditView.getText().toString();
                if (!TextUtils.isEmpty(goodsNo)) {
                    mEditView.setText("");
                    checkBarcode(goodsNo);
                } else {
                    Toast.makeText(this, "输入的单号信息不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.scan_submit_btn: {
                if (mOrderList.isEmpty()) {
                    Toast.makeText(this, "当前无可提交的扫描信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (pageType) {
                    case 10: {
                        showLoadingDialog();
                        mImpl.confirmSendScan(shiftId, branchId, mOrderList);
                        break;
                    }
                    case 20: {
                        showLoadingDialog();
                        mImpl.confirmArriveScan(shiftId, branchId, mOrderList);
                        break;
                    }
                    case 30: {
                        showLoadingDialog();
                        mImpl.loadDelivery(deliveryTaskId, mOrderList);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onScannerCallback(String goodsNo) {
        checkBarcode(goodsNo);
    }

    private void checkBarcode(String barcode) {
        if (!StringUtils.isEmpty(barcode)) {
            MLog.i(TAG, barcode);
            if (mOrderList.contains(barcode)) {
                Toast.makeText(this, "请勿重复扫描同一货物信息！", Toast.LENGTH_SHORT).show();
                return;
            }
            mOrderList.add(0, barcode);
            mAdapter.setNewData(mOrderList);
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
        String goodsNo = (String) adapter.getItem(position);
        if (view.getId() == R.id.item_cancel_order_operation && !StringUtils.isEmpty(goodsNo)) {
            MLog.i(TAG, "remove goodsNo==" + goodsNo);
            mOrderList.remove(goodsNo);
            mAdapter.setNewData(mOrderList);
        }
    }

    @Override
    public void submitOrderResult(boolean success, String msg) {
        showPrompt(success, msg);
        // On success the detail screen below reloads in onResume; on failure the list stays.
        if (success) {
            finish();
        }
    }

    /**
     * Part of the batch was refused: the accepted numbers are done, so only the refused ones that
     * were in this batch stay on the list, and the server's reason is shown.
     */
    @Override
    public void submitFailList(List<String> failList, String failMsg) {
        showPrompt(false, failMsg);
        List<String> remain = getCommon(mOrderList, new ArrayList<>(failList));
        mOrderList.clear();
        mOrderList.addAll(remain);
        mAdapter.setNewData(mOrderList);
    }

    @Override
    public void showErrorMessage(String message) {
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
