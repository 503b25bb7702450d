/*
 * Lists return receipts for posting, page by page, with pull-to-refresh and load-more, following
 * the same paging flow as the acceptance list but through ReceiptPostImpl. The arguments give the
 * page type, the state sent to the server as sheetNoType, and the allowed buttons; state 0 also
 * sets fragmentPageType to the receipt-post type. In state 0 the positive button opens the post
 * detail screen for that receipt, and sendBackSheet opens the send-back screen. Results arrive
 * through receiptPostList, receiptPostEmptyList or showErrorMessage, and each of them first lets
 * startPendingRefresh drop the result.
 */
package com.quadavik.zebra.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.ReceiptAdapter;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.receipt.ReceiptPostDetailActivity;
import com.quadavik.zebra.ui.receipt.SendBackSheetActivity;
import com.quadavik.zebra.ui.waybill.DetailWayBillActivity;
import com.quadavik.zebra.utils.MLog;
import com.selmedor.network.bean.response.BackTicketSimplifySheetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * type：回单寄件
 */
public class ReceiptPostFragment extends CommonFragment implements BaseQuickAdapter.OnItemChildClickListener, ReceiptPostView, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = ReceiptPostFragment.class.getSimpleName();
    private ReceiptAdapter mAdapter;
    private ReceiptPostImpl mImpl;
    private int pageType;
    private int pageState;
    /**
     * The next page to request: 1 after loadData, plus one after each non-empty page, and read by
     * onLoadMoreRequested.
     */
    private int mNextRequestPage;
    private boolean isRefresh;
    public static ReceiptPostFragment getInstance(int pageType, int pageState, ArrayList<String> list) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        bundle.putInt("page_state", pageState);
        bundle.putStringArrayList("button_data", list);
        ReceiptPostFragment mReceiptFragment = new ReceiptPostFragment();
        mReceiptFragment.setArguments(bundle);
        return mReceiptFragment;
    }

    @Override
    protected void beforeInitView() {
        if (this.getArguments() != null) {
            pageType = getArguments().getInt("page_type");
            pageState = getArguments().getInt("page_state");
            mButtonList = getArguments().getStringArrayList("button_data");
            if (pageState == 0) {
                // Only state 0 sets this; other states keep the inherited value.
                fragmentPageType = Constants.RECEIPT_POST_TYPE;
            }
        }
    }

    @Override
    protected void initPresenter() {
        mImpl = new ReceiptPostImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        mAdapter = new ReceiptAdapter(getActivity(), R.layout.item_receipt, pageType, pageState, null, mButtonList);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        showRefresh();
        loadData();
    }

    private void loadData() {
        // When deferRefresh() returns true, the restart is skipped and the page counter and
        // load-more switch stay as they were.
        if (deferRefresh()) {
            return;
        }
        isRefresh = true;
        mNextRequestPage = 1;
        // Load-more stays off until page 1 comes back, so no later page is requested at the same
        // time.
        mAdapter.setEnableLoadMore(false);
        mImpl.getBackTicketSheetList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BackTicketSimplifySheetItem item = (BackTicketSimplifySheetItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.positive_receipt_btn:
                // In state 0 the button opens the detail screen keyed by the receipt id; in other
                // states it does nothing.
                if (pageState == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("back_ticket_id", item.getId());
                    startActivity(ReceiptPostDetailActivity.class, bundle);
                }
                break;
            case R.id.waybill_number_container:
                // The waybill screen gets both sheet_id and sheetNo from this bundle.
                Bundle bundle = new Bundle();
                bundle.putString("sheet_id", item.getSheetId());
                bundle.putString("sheetNo", item.getSheetNo());
                startActivity(DetailWayBillActivity.class, bundle);
                break;
        }
    }

    @Override
    public void receiptPostList(List<BackTicketSimplifySheetItem> list, int totalPage) {
        if (startPendingRefresh()) {
            return;
        }
        // A page-1 result replaces the data, and any later page is appended.
        isRefresh = mNextRequestPage == 1;
        int size = list.size();
        MLog.i(TAG, "size==" + size);
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else if (size > 0) {
            mAdapter.addData(list);
        }
        // A full page 2 of 4 keeps load-more going. Page 4 of 4, or a page shorter than
        // DEFAULT_PAGE_SIZE, ends paging, and hides the footer if it was page 1.
        if (size >= Constants.DEFAULT_PAGE_SIZE && mNextRequestPage < totalPage) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(isRefresh);
        }
        mNextRequestPage++;
        // Only the first page ends the spinner and turns load-more back on.
        if (isRefresh) {
            closeRefresh();
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    protected void sendBackSheet() {
        // Opens the send-back screen, handing on the granted buttons, and finishes the current activity.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("button_data", mButtonList);
        startActivity(SendBackSheetActivity.class, bundle);
        requireActivity().finish();
    }

    @Override
    public void receiptPostEmptyList() {
        if (startPendingRefresh()) {
            return;
        }
        closeRefresh();
        // When a later page comes back empty, paging ends and the loaded items stay; an empty
        // first page shows the empty image instead.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreEnd(false);
            return;
        }
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon));
    }

    @Override
    public void showErrorMessage(String info) {
        if (startPendingRefresh()) {
            return;
        }
        MLog.e(TAG, info);
        closeRefresh();
        // A failed later page asks the adapter to show its load-more failure; a failed first page
        // clears the list and shows the connection-error image.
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
        // The page requested is the one after the last page received.
        mLoadingMore = true;
        mImpl.getBackTicketSheetList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
