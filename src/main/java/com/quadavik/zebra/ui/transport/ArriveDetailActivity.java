/*
 * Shows one arrival shift: its destination branch, sheet count, goods sent, goods scanned on
 * arrival, their difference, and a list of the shift's sheets. The shift and branch ids come from
 * the launching intent. Each onResume shows a loading dialog and asks ArriveDetailImpl for the
 * shift, which answers through arriveDetail and arriveDetailSheetList, or through
 * showErrorMessage. The bottom buttons open the order-scanning or cancel screen with the same ids
 * and the arrive page type.
 */
package com.quadavik.zebra.ui.transport;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.ArriveDetailAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.ShiftInfo;

import java.util.List;

/**
 * 到达详情
 */
public class ArriveDetailActivity extends BaseActivity implements ArriveDetailView {

    private static final String TAG = "ArriveDetailActivity";

    @BindView(R.id.detail_arrive_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.bottom_operation_container)
    View mBottomContainer;
    @BindView(R.id.detail_arrive_title)
    TextView mDetailArriveTitle;
    @BindView(R.id.arrive_car_bill_count)
    TextView mDetailArriveBillCount;
    @BindView(R.id.arrive_car_truck_count)
    TextView mDetailArriveTruckCount;
    @BindView(R.id.arrive_car_scan_count)
    TextView mDetailArriveScanCount;
    @BindView(R.id.arrive_car_diff_count)
    TextView mDetailArriveDiffCount;
    @BindView(R.id.shipping_car_submit)
    Button mSubmitBtn;
    @BindView(R.id.shipping_car_cancel)
    Button mCancelBtn;

    @BindView(R.id.arrive_car_bill_rcv)
    RecyclerView mRecyclerView;
    private ArriveDetailAdapter mAdapter;

    private ArriveDetailImpl mImpl;
    private String shiftId;
    private String branchId;

    private int pageState;
    /**
     * Sheets from the last successful load; null until then, and the cancel button checks it.
     */
    private List<ShiftInfo.ShiftSheetDTO> mDataList;

    @Override
    public void initPresenter() {
        mImpl = new ArriveDetailImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.shipping_detail), Constants.CHANGE_TITLE_THEME, false);
        if (getIntent() != null) {
            shiftId = getIntent().getStringExtra("shift_id");
            branchId = getIntent().getStringExtra("branch_id");
            pageState = getIntent().getIntExtra("page_state", -1);
        }
        // 0 hides both buttons and 1 relabels them for unloading; -1 from a missing extra, or any
        // other value, keeps the layout's own labels.
        if (pageState == 0) {
            mBottomContainer.setVisibility(View.GONE);
        } else if (pageState == 1) {
            mCancelBtn.setText(getString(R.string.cancel_unloading));
            mSubmitBtn.setText(getString(R.string.unloading));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter starts without data; rows come later from arriveDetailSheetList.
        mAdapter = new ArriveDetailAdapter(R.layout.item_arrive_detail, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrive_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume fetches the shift again whenever the screen comes back,
        // including after a screen opened by the buttons closes.
        loadData();
    }

    @Override
    public void beforeInitView() {

    }

    private void loadData() {
        showLoadingDialog();
        mImpl.getArriveShift(shiftId, branchId);
    }

    @OnClick({R.id.shipping_car_submit, R.id.shipping_car_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shipping_car_submit: {
                jumpActivity(ShippingOrderActivity.class);
                break;
            }
            case R.id.shipping_car_cancel: {
                // Cancel opens only when sheets were loaded; before the first load the list is
                // still null.
                if (mDataList == null || mDataList.isEmpty()) {
                    Toast.makeText(this, "当前无可取消的货物信息！", Toast.LENGTH_SHORT).show();
                } else {
                    jumpActivity(CancelOrderActivity.class);
                }
                break;
            }
        }
    }

    /**
     * Passes the shift and branch ids plus the arrive page type, which CancelOrderActivity uses to
     * choose its title and the cancelArriveScan request.
     */
    private void jumpActivity(Class<?> cls) {
        Bundle bundle = new Bundle();
        bundle.putString("shift_id", shiftId);
        bundle.putString("branch_id", branchId);
        //20 到达
        bundle.putInt("page_type", Constants.ARRIVE_TYPE);
        startActivity(cls, bundle);
    }


    @Override
    public void arriveDetail(ShiftInfo detail) {
        // Of the two success callbacks, only this one closes the loading dialog; the presenter
        // calls it before the sheet list.
        dismissLoadingDialog();
        mDetailArriveTitle.setText(StringUtils.checkStr(detail.getToBranchName()));
        int shiftCount = detail.getTotalSheetCount();
        mDetailArriveBillCount.setText(String.valueOf(shiftCount));
        int shiftGoodsNum = detail.getTotalSendGoodsCount();
        mDetailArriveTruckCount.setText(String.valueOf(shiftGoodsNum));
        int arriveGoodsNum = detail.getTotalArriveScanGoodsCount();
        mDetailArriveScanCount.setText(String.valueOf(arriveGoodsNum));
        // Difference is goods sent minus goods scanned, e.g. 12 sent and 9 scanned shows 3; more
        // scans than sent gives a negative number.
        mDetailArriveDiffCount.setText(String.valueOf(shiftGoodsNum - arriveGoodsNum));
    }

    @Override
    public void arriveDetailSheetList(List<ShiftInfo.ShiftSheetDTO> list) {
        mDataList = list;
        mAdapter.setNewData(list);
    }

    @Override
    public void showErrorMessage(String message) {
        dismissLoadingDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImpl != null) {
            // After detaching, the presenter ignores any network result that arrives later,
            // because its view check fails.
            mImpl.detachView();
        }
    }
}
