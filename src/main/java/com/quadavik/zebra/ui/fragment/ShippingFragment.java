/*
 * Shows one page state of delivery shifts as a paged list and lets the user send a shift or cancel
 * its sending. Arguments from getInstance are read in beforeInitView, ShippingImpl is created in
 * initPresenter, and onLazyLoad builds the adapter before the first loadData, so the adapter
 * exists before any request or reply. ShippingImpl's replies land in shippingList,
 * shippingEmptyList or showErrorMessage. These share mNextRequestPage with onLoadMoreRequested to
 * track which page comes next, and a successful send or cancel reloads from page 1.
 */
package com.quadavik.zebra.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.TransportAdapter;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.transport.CreateShippingActivity;
import com.quadavik.zebra.ui.transport.ShippingDetailActivity;
import com.quadavik.zebra.utils.MLog;
import com.selmedor.network.bean.response.ShiftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送单
 */
public class ShippingFragment extends CommonFragment implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, 
        ShippingView, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "ShippingFragment";
    private ShippingImpl mImpl;
    private TransportAdapter mAdapter;
    private int pageType;
    /**
     * Selects which shifts are requested and which row button acts: in state 0 it sends a shift,
     * in state 1 it cancels sending.
     */
    private int pageState;
    private String shiftId;
    private boolean isRefresh;
    /**
     * The page to request next; loadData resets it to 1 and shippingList advances it by one after
     * each delivered page.
     */
    private int mNextRequestPage;

    /**
     * Type, state and the button list travel as fragment arguments so they survive recreation;
     * beforeInitView reads them back under the same keys.
     */
    public static ShippingFragment getInstance(int type, int state, ArrayList<String> buttonList) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", type);
        bundle.putInt("page_state", state);
        bundle.putStringArrayList("button_data", buttonList);
        ShippingFragment fragment = new ShippingFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void beforeInitView() {
        if (getArguments() != null) {
            pageType = getArguments().getInt("page_type");
            pageState = getArguments().getInt("page_state");
            mButtonList = getArguments().getStringArrayList("button_data");
            // Only state 0 sets fragmentPageType to the shipping type; other states keep the value
            // the base class holds.
            if (pageState == 0) {
                fragmentPageType = Constants.SHIPPING_TYPE;
            }
        }
    }

    @Override
    protected void initPresenter() {
        mImpl = new ShippingImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        // The adapter starts with null data and gets its rows through setNewData in shippingList.
        // Tying load-more to mRecyclerView makes scrolling to the end call onLoadMoreRequested.
        mAdapter = new TransportAdapter(R.layout.item_car, pageType, pageState, null, mButtonList);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        showRefresh();
        loadData();
    }

    /**
     * 获取最新数据
     */
    private void loadData() {
        // When deferRefresh() returns true, no request is made and the page counter is left
        // unchanged.
        if (deferRefresh()) {
            return;
        }
        isRefresh = true;
        mNextRequestPage = 1;
        // Load-more is off while page 1 is in flight, so a scroll cannot request a next page
        // during the reload; shippingList turns it back on.
        mAdapter.setEnableLoadMore(false);
        mImpl.getLoadShiftList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    protected void createShippingCar() {
        super.createShippingCar();
        startActivityFinish(CreateShippingActivity.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If the adapter has no item at this position, nothing opens.
        ShiftInfo entity = (ShiftInfo) adapter.getItem(position);
        if (entity == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("page_state", pageState);
        // The detail screen gets the shift id, its branch id and the same page state.
        bundle.putString("shift_id", entity.getId());
        bundle.putString("branch_id", entity.getBranchId());
        startActivity(ShippingDetailActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShiftInfo entity = (ShiftInfo) adapter.getItem(position);
        if (entity == null) {
            return;
        }

        shiftId = entity.getId();
        // A button acts only when it matches the state: a positive tap in state 0 sends, and a
        // negative tap in state 1 cancels. Any other state or button does nothing.
        switch (pageState) {
            case 0:
                //发货
                if (view.getId() == R.id.positive_car_btn) {
                    showLoadingDialog();
                    mImpl.sendShift(shiftId);
                }
                break;
            case 1:
                //取消发货
                if (view.getId() == R.id.negative_car_btn) {
                    showLoadingDialog();
                    mImpl.cancelSendShift(shiftId);
                }
                break;
        }
    }

    @Override
    public void shippingList(List<ShiftInfo> data, int totalPages) {
        // A refresh queued while this page was loading wins, and this page is dropped when
        // startPendingRefresh() returns true.
        if (startPendingRefresh()) {
            return;
        }
        // Whether this is a refresh is judged from the page just requested, replacing the flag
        // loadData set.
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
        // More pages remain only when the page was full and was not the last. For example, with
        // totalPages 3, the third page gives 3 < 3, which is false, so load-more ends.
        if (size >= Constants.DEFAULT_PAGE_SIZE && mNextRequestPage < totalPages) {
            mAdapter.loadMoreComplete();
        } else {
            // Passing isRefresh hides the end footer when everything fit on the first page.
            mAdapter.loadMoreEnd(isRefresh); //新数据数量小于每页大小，则停止加载
        }

        // The counter advances only after a delivered page, so a failed or empty load-more asks
        // for the same page number again.
        mNextRequestPage++;
        if (isRefresh) {
            closeRefresh();
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void shippingEmptyList() {
        if (startPendingRefresh()) {
            return;
        }
        closeRefresh();
        // An empty later page only ends load-more and keeps the rows already shown. An empty first
        // page clears the list and shows the empty picture.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreEnd(false);
            return;
        }
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon));
    }

    @Override
    public void sendShiftResult(boolean result, String msg) {
        showPrompt(result, msg);
        // Only on success does the list reload from page 1, so it reflects the changed shift.
        if (result) {
            loadData();
        }
    }

    @Override
    public void cancelShiftResult(boolean result, String msg) {
        showPrompt(result, msg);
        if (result) {
            loadData();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (startPendingRefresh()) {
            return;
        }
        closeRefresh();
        // A failed later page marks load-more as failed and keeps the rows. A failed first page
        // clears the list and shows the connection-error picture.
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
        // This asks for the page that shippingList last advanced to; mLoadingMore is the base
        // class flag for an ongoing load-more.
        mLoadingMore = true;
        mImpl.getLoadShiftList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching clears ShippingImpl's view reference, so replies arriving after destruction
        // are skipped by its availability check.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
