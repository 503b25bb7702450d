package com.quadavik.zebra.ui.transport;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.quadavik.zebra.R;
import com.quadavik.zebra.constant.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描装车/卸车: the scan-in twin of {@link CancelOrderActivity} on the same screen. It collects
 * goods numbers the same way and submits them as a load scan (page type 10), an arrival scan (20)
 * or a delivery load (30); numbers the server refuses stay on the list.
 */
public class ShippingOrderActivity extends CancelOrderActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (pageType == Constants.ARRIVE_TYPE) {
            initTitleBar(titleBarView, getString(R.string.unloading), Constants.CHANGE_TITLE_THEME, false);
        } else {
            initTitleBar(titleBarView, getString(R.string.shipping_order), Constants.CHANGE_TITLE_THEME, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.scan_submit_btn) {
            super.onClick(v);
            return;
        }
        if (mCancelList.isEmpty()) {
            Toast.makeText(this, "当前无可提交的扫描信息！", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (pageType) {
            case Constants.SHIPPING_TYPE:
                showLoadingDialog();
                mImpl.confirmSendScan(shiftId, branchId, mCancelList);
                break;
            case Constants.ARRIVE_TYPE:
                showLoadingDialog();
                mImpl.confirmArriveScan(shiftId, branchId, mCancelList);
                break;
            case Constants.DELIVERY_TYPE:
                showLoadingDialog();
                mImpl.loadDelivery(deliveryTaskId, mCancelList);
                break;
        }
    }

    @Override
    public void submitFailList(List<String> failList, String failMsg) {
        showPrompt(false, failMsg);
        List<String> remain = getCommon(mCancelList, new ArrayList<>(failList));
        mCancelList.clear();
        mCancelList.addAll(remain);
        mAdapter.setNewData(mCancelList);
    }
}
