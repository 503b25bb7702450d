/*
 * Lists pickup sheets for one page state with paging, and from there opens the signing, waybill
 * detail or search screens. Arguments are read in beforeInitView, SigningImpl is built in
 * initPresenter, and onLazyLoad creates the adapter before loading page 1. SigningImpl replies
 * through signingList, signingEmptyList, showErrorMessage and cancelSignResult. These share
 * mNextRequestPage with onLoadMoreRequested to know which page to ask for next.
 */
package com.quadavik.zebra.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.SigningAdapter;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.receipt.SigningDetailActivity;
import com.quadavik.zebra.ui.receipt.SigningDetailPaymentActivity;
import com.quadavik.zebra.ui.search.SearchActivity;
import com.quadavik.zebra.ui.waybill.DetailWayBillActivity;
import com.quadavik.zebra.utils.MLog;
import com.selmedor.network.bean.response.PickupSimplifySheetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 签收单
 */
public class SigningFragment extends CommonFragment implements
        BaseQuickAdapter.OnItemChildClickListener, SigningView, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "SigningFragment";
    private SigningImpl mImpl;
    private SigningAdapter mAdapter;
    private int pageState;
    private boolean isRefresh;
    private int mNextRequestPage;

    /**
     * Stores the state and button list as arguments under the keys beforeInitView reads.
     */
    public static SigningFragment getInstance(int type, int state, ArrayList<String> buttonList) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_state", state);
        bundle.putStringArrayList("button_data", buttonList);
        SigningFragment fragment = new SigningFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void beforeInitView() {
        if (getArguments() != null) {
            pageState = getArguments().getInt("page_state");
            mButtonList = getArguments().getStringArrayList("button_data");
            // Only state 0 sets fragmentPageType to the signing type.
            if (pageState == 0) {
                fragmentPageType = Constants.SIGNING_TYPE;
            }
        }
    }

    @Override
    protected void initPresenter() {
        mImpl = new SigningImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        // Rows react only through their child views, handled in onItemChildClick; whole-row clicks
        // have no listener.
        mAdapter = new SigningAdapter(R.layout.item_receipt, pageState, null, mButtonList);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        showRefresh();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取最新数据
     */
    private void loadData() {
        // If deferRefresh() returns true, the reload is skipped and the counter stays where it
        // was.
        if (deferRefresh()) {
            return;
        }
        isRefresh = true;
        mNextRequestPage = 1;
        // Load-more stays off until page 1 returns, so no next-page request overlaps the reload.
        mAdapter.setEnableLoadMore(false);
        mImpl.getPickupSheetList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    protected void searchBySheetNo() {
        Bundle bundle = new Bundle();
        // Tells SearchActivity to search signing sheets.
        bundle.putInt("page_type", Constants.SIGNING_TYPE);
        startActivity(SearchActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PickupSimplifySheetItem sheetItem = (PickupSimplifySheetItem) adapter.getItem(position);
        if (sheetItem == null) {
            return;
        }

        Bundle bundle;
        switch (view.getId()) {
            case R.id.positive_receipt_btn: //签收
                bundle = new Bundle();
                bundle.putString("sheet_id", sheetItem.getId());
                // A receipt state of 1 opens the plain signing screen; any other state opens the
                // signing screen with payment.
                if (sheetItem.getReceiptState() == 1) {
                    startActivity(SigningDetailActivity.class, bundle);
                } else {
                    startActivity(SigningDetailPaymentActivity.class, bundle);
                }
                break;
            // Tapping the waybill number opens the waybill detail with both the sheet id and the
            // sheet number.
            case R.id.waybill_number_container:
                bundle = new Bundle();
                bundle.putString("sheet_id", sheetItem.getId());
                bundle.putString("sheetNo", sheetItem.getSheetNo());
                startActivity(DetailWayBillActivity.class, bundle);
                break;
        }
    }

    @Override
    public void signingList(List<PickupSimplifySheetItem> data, int totalPages) {
        // A refresh queued while this page loaded wins, and this result is discarded.
        if (startPendingRefresh()) {
            return;
        }
        // Page 1 replaces the list; later pages append to it.
        isRefresh = mNextRequestPage == 1;
        int size = data.size();
        MLog.i(TAG, "size==" + size);
        if (isRefresh) { //刷新数据
            mAdapter.setNewData(data);
        } else { //加载数据
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Further pages are allowed only for a full page that is not the last. For totalPages 1,
        // the first page ends load-more even when full, and loadMoreEnd(true) hides the end
        // footer.
        if (size >= Constants.DEFAULT_PAGE_SIZE && mNextRequestPage < totalPages) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(isRefresh); //新数据数量小于每页大小，则停止加载
        }

        // Counting up only after data arrives means an empty or failed later page is requested
        // again under the same number.
        mNextRequestPage++;
        if (isRefresh) {
            closeRefresh();
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void signingEmptyList() {
        if (startPendingRefresh()) {
            return;
        }
        closeRefresh();
        // An empty later page just ends load-more. An empty first page clears the list and shows
        // the empty picture.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreEnd(false);
            return;
        }
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon));
    }

    @Override
    public void cancelSignResult(boolean result, String msg) {
        showPrompt(result, msg);
        // A successful cancel reloads from page 1; a failed one only shows the prompt.
        if (result) {
            loadData();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (startPendingRefresh()) {
            return;
        }
        MLog.e(TAG, msg);
        closeRefresh();
        // A failed later page calls loadMoreFail, so the loaded rows stay. A failure on the first
        // page shows the connection-error picture.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreFail();
            return;
        }
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.error_connect_icon));
    }

    @Override
    protected void refreshListener() {
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page that signingList last advanced to, after setting the base class
        // load-more flag.
        mLoadingMore = true;
        mImpl.getPickupSheetList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells SigningImpl to detach this view on destruction. The null check covers the case
        // where initPresenter never ran.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
