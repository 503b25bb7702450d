/*
 * Shows one paged list of disputes in a RecyclerView, chosen by the page_state argument, and opens
 * a handler screen for a tapped item. A refresh resets to page 1 and asks DisputeManagerImpl for
 * data. The impl answers through disputeManagerList, disputeManagerEmptyList or showErrorMessage,
 * which update the adapter and advance mNextRequestPage. Scrolling to the end requests
 * mNextRequestPage through the same impl call. A successful return from either handler screen
 * reloads from page 1, and onDestroy detaches the impl so late responses are ignored.
 */
package com.quadavik.zebra.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.DisputeManagerAdapter;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.dispute.HandlerCompanyDisputeActivity;
import com.quadavik.zebra.ui.dispute.HandlerDisputeActivity;
import com.quadavik.zebra.ui.search.SearchActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DisputeItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description：纠纷管理Fragment
 */

public class DisputeManagerFragment extends CommonFragment implements DisputeManagerView,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "DisputeManagerFragment";

    /**
     * Request codes for the two handler screens; onActivityResult reloads the list for either one.
     */
    private static final int REQUEST_HANDLER_DISPUTE = 200; // 处理纠纷
    private static final int REQUEST_HANDLER_COMPANY_DISPUTE = 201; // 处理公司间纠纷

    private DisputeManagerAdapter mAdapter;

    private DisputeManagerImpl mImpl;
    /**
     * Read from the page_state argument and passed both to the adapter and to every list request,
     * where it picks which DisputeManagerImpl query runs.
     */
    private int pageState;

    /**
     * 当前界面下一次要请求的页面索引号
     */
    private int mNextRequestPage;

    /**
     * 刷新
     */
    private boolean isRefresh;

    /**
     * These argument keys must match the ones read in beforeInitView, where page_state 0 also sets
     * fragmentPageType to 90.
     */
    public static DisputeManagerFragment getInstance(int pageType, int pageState, ArrayList<String> operationData) {

        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        bundle.putInt("page_state", pageState);
        bundle.putStringArrayList("button_data", operationData);
        DisputeManagerFragment fragment = new DisputeManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void beforeInitView() {
        if (getArguments() != null) {
            pageState = getArguments().getInt("page_state");
            mButtonList = getArguments().getStringArrayList("button_data");
            if (pageState == 0) {
                // 纠纷发起搜索不一样
                fragmentPageType = 90;
            }
        }
    }

    @Override
    protected void initPresenter() {
        mImpl = new DisputeManagerImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        // The adapter starts with no data and takes the button labels from the arguments.
        // Load-more and item-button clicks both report back to this fragment.
        mAdapter = new DisputeManagerAdapter(getContext(), R.layout.item_dispute_layout,
                pageState, null, mButtonList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        showRefresh();
        loadData();
    }

    private void loadData() {
        // When deferRefresh returns true, no request is sent and the page counter is left
        // untouched.
        if (deferRefresh()) {
            return;
        }
        isRefresh = true;
        mNextRequestPage = 1;
        // Load-more stays off while page 1 loads, so a scroll cannot request another page at the
        // same time. In this class it is turned back on only after a first page with items.
        mAdapter.setEnableLoadMore(false);
        // 获取纠纷管理数据
        mImpl.getDisputeManagerList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    protected void inititateDispute() {
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", 90);
        startActivity(SearchActivity.class, bundle);
    }

    @Override
    public void disputeManagerList(List<DisputeItemInfo> list, int totalPages) {
        if (startPendingRefresh()) {
            return;
        }
        // Page 1 means this response answers a refresh, so the list is replaced; later pages are
        // appended.
        isRefresh = mNextRequestPage == 1;
        // 数据条数
        int num = list.size();
        MLog.i(TAG, "size==" + num);
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            if (num > 0) {
                mAdapter.addData(list);
            }
        }

        //返回数量达到每页数量且未到最后一页时，可继续加载
        if (num >= Constants.DEFAULT_PAGE_SIZE && mNextRequestPage < totalPages) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(isRefresh);//false is visible
        }
        // Advanced only after a page with items. A failed load-more keeps the index, so a retry
        // asks for the same page.
        mNextRequestPage++;
        if (isRefresh) {
            closeRefresh();
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void disputeManagerEmptyList() {
        if (startPendingRefresh()) {
            return;
        }
        closeRefresh();
        // An empty later page only ends paging and keeps the items already shown. An empty first
        // page clears the list and shows the empty view.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreEnd(false);
            return;
        }
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DisputeItemInfo curr_info = (DisputeItemInfo) adapter.getItem(position);
        // The adapter's getItem gives null for a position outside its data, so such a click is
        // ignored.
        if (curr_info == null) {//null_exception
            return;
        }
        switch (view.getId()) {
            case R.id.item_dispute_btn:
                if (getActivity() != null) {
                    String relationEnums = curr_info.getDisputeEnterpriseRelationEnums();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("dispute_id", curr_info.getId());
                    bundle.putString("sheetNo", curr_info.getSheetNo());
                    bundle.putString("dispute_type", curr_info.getDisputeTypeEnums());
                    bundle.putString("dispute_relation", curr_info.getDisputeEnterpriseRelationEnums());
                    bundle.putInt("page_state", pageState);
                    bundle.putSerializable("dispute_data", curr_info);
                    intent.putExtras(bundle);
                    // Only the exact value DISPUTE_ENTERPRISE_BETWEEN opens the company dispute
                    // screen. An empty or any other relation opens the single dispute screen with
                    // the same extras.
                    if (!StringUtils.isEmpty(relationEnums)) {
                        if (relationEnums.equals("DISPUTE_ENTERPRISE_BETWEEN")) {
                            // 公司间纠纷
                            intent.setClass(getActivity(), HandlerCompanyDisputeActivity.class);
                            startActivityForResult(intent, REQUEST_HANDLER_COMPANY_DISPUTE);
                        } else {
                            // 单项纠纷
                            intent.setClass(getActivity(), HandlerDisputeActivity.class);
                            startActivityForResult(intent, REQUEST_HANDLER_DISPUTE);
                        }
                    } else {
                        // 单项纠纷
                        intent.setClass(getActivity(), HandlerDisputeActivity.class);
                        startActivityForResult(intent, REQUEST_HANDLER_DISPUTE);
                    }
                }
                break;
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (startPendingRefresh()) {
            return;
        }
        // A failed load-more marks the footer as failed and keeps the current items. A failed
        // first page clears them and shows the connection error view.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreFail();
            return;
        }
        closeRefresh();
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.error_connect_icon));
    }

    @Override
    protected void refreshListener() {
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one loaded, using the same pageState as the refresh.
        mLoadingMore = true;
        mImpl.getDisputeManagerList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_HANDLER_DISPUTE:
                case REQUEST_HANDLER_COMPANY_DISPUTE:
                    // 刷新
                    showRefresh();
                    loadData();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
