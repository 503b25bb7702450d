/*
 * Shows one delivery load sheet: its branch name, three totals and a list of its sheets, all
 * loaded by DeliveryDetailImpl for the task id received in the Intent. Each resume requests the
 * detail again, and deliveryDetailResult or showErrorMessage closes the loading dialog. The cancel
 * and submit buttons open CancelOrderActivity or ShippingOrderActivity with the same task id. The
 * list from the last load also decides whether cancel is allowed.
 */
package com.quadavik.zebra.ui.transport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.CreateDeliveryDetailAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DeliveryDetailItem;

import java.util.List;

/**
 * @description 配载单详情
 */
public class CreateDeliveryDetailActivity extends BaseActivity implements DeliveryDetailView {

    private static final String TAG = CreateDeliveryDetailActivity.class.getSimpleName();

    private DeliveryDetailImpl mImpl;

    @BindView(R.id.create_shipping_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.create_shipping_title)
    TextView mDetailShipTitle;

    //总票数
    @BindView(R.id.sheet_count)
    TextView mSheetCount;

    //出货数量
    @BindView(R.id.send_goods_count)
    TextView mSendGoodsCount;

    //装车数量
    @BindView(R.id.scan_count)
    TextView mScanCount;

    @BindView(R.id.create_shipping_rcv)
    RecyclerView mRecyclerView;

    private CreateDeliveryDetailAdapter mAdapter;

    /**
     * Holds the sheets from the latest successful load and is read by the cancel button's empty
     * check.
     */
    private List<DeliveryDetailItem.DeliverySheetDTOS> mDataList;

    private String taskId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_detail;
    }

    @Override
    public void beforeInitView() {

    }

    @Override
    public void initPresenter() {
        mImpl = new DeliveryDetailImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView,getString(R.string.create_delivery_detail),Constants.CHANGE_TITLE_THEME,false);
        if (getIntent() != null) {
            // The id comes from CreateDeliveryActivity under "task_id"; without that extra it
            // stays null and is still sent to the presenter.
            taskId = getIntent().getStringExtra("task_id");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and deliveryDetailResult fills it.
        mAdapter = new CreateDeliveryDetailAdapter(R.layout.item_shipping_detail, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts and list after returning from the cancel
        // or shipping screens.
        loadData();
    }

    private void loadData() {
        showLoadingDialog();
        mImpl.getDeliveryDetail(taskId);
    }

    @OnClick({R.id.shipping_car_cancel, R.id.shipping_car_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shipping_car_cancel:
                // Cancel needs at least one sheet from the last load, whether the list is null or
                // empty; submit has no such check.
                if (mDataList == null || mDataList.isEmpty()) {
                    Toast.makeText(this, "当前无可取消的货物信息！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    jumpActivity(CancelOrderActivity.class);
                }
                break;
            case R.id.shipping_car_submit:
                jumpActivity(ShippingOrderActivity.class);
                break;
        }
    }

    private void jumpActivity(Class<?> jumpClass) {
        Bundle bundle = new Bundle();
        // The next screens receive the id under "deliveryTaskId", a different key from the
        // "task_id" this screen reads.
        bundle.putString("deliveryTaskId", taskId);
        bundle.putInt("page_type", Constants.DELIVERY_TYPE);
        startActivity(jumpClass, bundle);
    }

    @Override
    public void deliveryDetailResult(DeliveryDetailItem result) {
        dismissLoadingDialog();
        // A null result keeps whatever the previous load displayed.
        if (result == null) return;
        mDetailShipTitle.setText(StringUtils.checkStr(result.getDeliveryBranchName()));
        mSheetCount.setText(String.valueOf(result.getTotalSheetCount()));
        mSendGoodsCount.setText(String.valueOf(result.getTotalSendGoodsCount()));
        mScanCount.setText(String.valueOf(result.getTotalLoadScanGoodsCount()));
        mDataList = result.getDeliverySheetDTOS();
        // Replaces the adapter's contents with the same list the cancel check uses.
        mAdapter.setNewData(mDataList);
    }

    @Override
    public void showErrorMessage(String msg) {
        dismissLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
