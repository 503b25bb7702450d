/*
 * Shows the sheets of one load shift, its destination branch and three totals, all fetched from
 * the server on every onResume. The shift and branch ids come in through the intent. They are used
 * for the fetch and passed on unchanged, with page type 10, to whichever scan screen the bottom
 * buttons open. Returning from that screen resumes this one, so the counts reload. The last
 * request is kept, so that onDestroy can cancel it.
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
import com.quadavik.zebra.adapter.ShippingDetailAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.ShiftInfo;
import com.selmedor.network.biz.ShiftBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.Cancellable;
import com.selmedor.network.core.ResponseException;

import java.util.List;

/**
 * 发车单详情: the sheets of one load shift with sent and load-scanned counts. Submit opens the
 * load scan (ShippingOrderActivity), cancel the undo scan (CancelOrderActivity), both with page
 * type 10.
 */
public class ShippingDetailActivity extends BaseActivity {

    private static final String TAG = "ShippingDetailActivity";

    @BindView(R.id.create_shipping_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.create_shipping_title)
    TextView mDetailShipTitle;
    //总票数
    @BindView(R.id.sheet_count)
    TextView mSheetCount;
    //发货件数
    @BindView(R.id.send_goods_count)
    TextView mSendGoodsCount;
    //已扫件数
    @BindView(R.id.scan_count)
    TextView mScanCount;
    @BindView(R.id.bottom_operation_container)
    View mBottomContainer;
    @BindView(R.id.create_shipping_rcv)
    RecyclerView mRecyclerView;

    private ShippingDetailAdapter mAdapter;
    /**
     * Null until the first load succeeds, and it stays null if the server sends no list. The
     * cancel button checks this field.
     */
    private List<ShiftInfo.ShiftSheetDTO> mDataList;

    /**
     * Used both to fetch the shift and to pass to the scan screens.
     */
    private String shiftId;
    /**
     * Only passed on to the scan screens; the fetch does not use it.
     */
    private String branchId;
    /**
     * 0 not sent, 1 sent (from the list); -1 when opened right after creating the shift.
     */
    private int pageState;
    /**
     * Holds the most recent request; each onResume replaces it.
     */
    private Cancellable mRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_detail;
    }

    @Override
    public void beforeInitView() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.shipping_detail), Constants.CHANGE_TITLE_THEME, false);
        // Without an intent, both ids stay null and pageState stays 0, so the bottom buttons stay
        // visible.
        if (getIntent() != null) {
            shiftId = getIntent().getStringExtra("shift_id");
            branchId = getIntent().getStringExtra("branch_id");
            // The list sends page_state; the create screen sends page_type 11 instead, which
            // leaves pageState at -1 and the scan buttons shown.
            pageState = getIntent().getIntExtra("page_state", -1);
        }
        // A sent shift can no longer be loaded or unloaded.
        if (pageState == 1) {
            mBottomContainer.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; setData fills it once the fetch returns.
        mAdapter = new ShippingDetailAdapter(R.layout.item_shipping_detail, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning from the scan screens so the counts are current.
        loadData();
    }

    private void loadData() {
        // The loading dialog appears on every resume, including the first one after initView.
        showLoadingDialog();
        mRequest = ShiftBiz.getLoadShift(shiftId, new Callback<ShiftInfo>() {
            @Override
            public void onSuccess(ShiftInfo data) {
                // Once the activity is finishing, the callback stops and touches no views.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                // A null body shows the generic error and leaves the screen as it was, so earlier
                // counts and rows stay on view.
                if (data == null) {
                    Toast.makeText(ShippingDetailActivity.this, "连接服务器异常，请重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                setData(data);
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                // Shows a toast built from the server's error info, with the generic text as the
                // fallback argument.
                Toast.makeText(ShippingDetailActivity.this, StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(ShiftInfo data) {
        mDetailShipTitle.setText(StringUtils.checkStr(data.getArriveBranchName()));
        // The three totals are shown as plain numbers taken straight from the response.
        mSheetCount.setText(String.valueOf(data.getTotalSheetCount()));
        mSendGoodsCount.setText(String.valueOf(data.getTotalSendGoodsCount()));
        mScanCount.setText(String.valueOf(data.getTotalSendScanGoodsCount()));
        // Kept so that the cancel button can tell whether any sheets are loaded.
        mDataList = data.getShiftSheetDTOList();
        mAdapter.setNewData(mDataList);
    }

    @OnClick({R.id.shipping_car_cancel, R.id.shipping_car_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shipping_car_cancel:
                // Cancel opens only when at least one sheet is listed. Submit has no such check.
                if (mDataList == null || mDataList.isEmpty()) {
                    Toast.makeText(this, "当前无可取消的货物信息！", Toast.LENGTH_SHORT).show();
                } else {
                    jumpActivity(CancelOrderActivity.class);
                }
                break;
            case R.id.shipping_car_submit:
                jumpActivity(ShippingOrderActivity.class);
                break;
        }
    }

    private void jumpActivity(Class<?> cls) {
        // Uses the same keys, shift_id and branch_id, that initView reads from its own intent.
        Bundle bundle = new Bundle();
        bundle.putString("shift_id", shiftId);
        bundle.putString("branch_id", branchId);
        //10 装车
        bundle.putInt("page_type", Constants.SHIPPING_TYPE);
        startActivity(cls, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no load has started yet. Otherwise it cancels the latest request.
        if (mRequest != null) {
            mRequest.cancel();
        }
    }
}
