/*
 * Shows a paged, pull-to-refresh list of shifts in one arrival state and lets the user mark a
 * shift as arrived or undo that. Arguments from getInstance set the state and the permission
 * buttons. onLazyLoad builds the adapter and asks ArriveImpl for page 1. ArriveImpl answers
 * through the ArriveView callbacks arriveList, arriveEmptyList or showErrorMessage.
 * mNextRequestPage is shared by reload and load-more: loadData resets it to 1 and each list
 * response advances it. The row buttons store the shift and branch ids in fields before sending a
 * request, and each successful action result reloads the list from page 1.
 */
package com.quadavik.zebra.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.TransportAdapter;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.transport.ArriveDetailActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.view.dialog.CommonTwoBtnDialog;
import com.selmedor.network.bean.response.ShiftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 到货界面fragment
 */
public class ArriveFragment extends CommonFragment implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, ArriveView,
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "ArriveFragment";

    /**
     * 适配器
     */
    private TransportAdapter mAdapter;
    /**
     * 逻辑实现类
     */
    private ArriveImpl mImpl;
    /**
     * 是否是刷新操作
     */
    private boolean isRefresh;
    /**
     * 记录下次请求哪页的数据,分页请求的起始页
     */
    private int mNextRequestPage;
    /**
     * 页面类型
     */
    private int pageType;
    /**
     * 页面状态，0、待到达 1、已到达
     */
    private int pageState;
    /**
     * 车次Id
     */
    private String shiftId;
    /**
     * 目的部门Id
     */
    private String branchId;

    public ArriveFragment() {
    }

    /**
     * Packs the page type, state and permission button tags under the keys that beforeInitView
     * reads back. A fragment built with the bare constructor has no arguments, so it keeps int
     * defaults of 0 and a null button list.
     */
    public static ArriveFragment getInstance(int pageType, int pageState, ArrayList<String> buttonList) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        bundle.putInt("page_state", pageState);
        bundle.putStringArrayList("button_data", buttonList);
        ArriveFragment arriveFragment = new ArriveFragment();
        arriveFragment.setArguments(bundle);
        return arriveFragment;
    }

    @Override
    protected void beforeInitView() {
        if (getArguments() != null) {
            pageType = getArguments().getInt("page_type");
            pageState = getArguments().getInt("page_state");
            mButtonList = getArguments().getStringArrayList("button_data");
        }
    }

    @Override
    protected void initPresenter() {
        mImpl = new ArriveImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        // The adapter starts with null data, and arriveList fills it. Load-more is bound to
        // mRecyclerView, so scrolling to the end of the list calls onLoadMoreRequested.
        mAdapter = new TransportAdapter(R.layout.item_car, pageType, pageState, null,
                mButtonList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        showRefresh();
        loadData();
    }

    private void loadData() {
        // While a load-more request is in flight, the reload is only recorded here;
        // startPendingRefresh starts it later, so a late page cannot be appended to a list that
        // was just reset.
        if (deferRefresh()) {
            return;
        }
        isRefresh = true;
        mNextRequestPage = 1;
        // Load-more stays off until page 1 comes back, so a scroll cannot ask for page 2 of the
        // old list in the meantime; arriveList turns it back on.
        mAdapter.setEnableLoadMore(false);
        mImpl.getArriveShiftList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // BaseQuickAdapter's getItem returns null for a position outside its data, so a stale
        // click is ignored.
        ShiftInfo shiftInfo = (ShiftInfo) adapter.getItem(position);
        if (shiftInfo == null) {
            return;
        }
        //跳转 到达详情界面
        Bundle bundle = new Bundle();
        bundle.putInt("page_state", pageState);
        bundle.putString("shift_id", shiftInfo.getId());
        bundle.putString("branch_id", shiftInfo.getToBranchId());
        startActivity(ArriveDetailActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShiftInfo shiftInfo = (ShiftInfo) adapter.getItem(position);
        if (shiftInfo == null) {
            return;
        }
        // Kept in fields because the confirmation dialog's positive button reads them after this
        // method has returned.
        shiftId = shiftInfo.getId();
        //目的部门id
        branchId = shiftInfo.getToBranchId();
        String branchName = shiftInfo.getToBranchName();
        // The button that acts depends on the page state. In state 0 only the positive button
        // works, and it asks for confirmation first. In state 1 only the negative button works,
        // and it cancels the arrival at once with no dialog. Any other id or state does nothing.
        switch (pageState) {
            case 0:
                //待到达--->到达
                if (view.getId() == R.id.positive_car_btn) {
                    showDialog(branchName);
                }
                break;
            case 1:
                //已到达--->取消到达
                if (view.getId() == R.id.negative_car_btn) {
                    showLoadingDialog();
                    mImpl.cancelArrive(shiftId, branchId);
                }
                break;
            default:
                break;
        }
    }

    private void showDialog(String branchName) {
        final CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(getActivity());
        dialog.setTitle("温馨提示");
        dialog.setMsg("到达部门：" + branchName);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        // Confirming closes the dialog, opens the loading dialog, and sends arrive with the
        // shiftId and branchId that onItemChildClick stored.
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                showLoadingDialog();
                mImpl.arrive(shiftId, branchId);
            }
        });
        // The dialog cannot be dismissed, so the user has to choose one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void arriveList(List<ShiftInfo> list, int totalPages) {
        // Runs for every page response. If a reload was deferred behind this load-more, the
        // response is dropped and the reload starts instead.
        if (startPendingRefresh()) {
            return;
        }
        // A page-1 response replaces the rows; a later page is appended.
        isRefresh = mNextRequestPage == 1;
        int size = list.size();
        MLog.i(TAG, "size==" + size);
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // More pages are offered only when this page was full and is not the last one. Example:
        // page 1 of 3 returns DEFAULT_PAGE_SIZE items and passes both checks, so load-more stays
        // open and mNextRequestPage becomes 2. Page 3 fails 3 < 3, so loading ends. On a first
        // page the end call gets true, which BaseQuickAdapter takes as hiding the end footer.
        if (size >= Constants.DEFAULT_PAGE_SIZE && mNextRequestPage < totalPages) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(isRefresh);
        }
        // Advanced only after the check above, so that check compares the page just received.
        mNextRequestPage++;
        if (isRefresh) {
            closeRefresh();
            //开启上拉加载
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void arriveEmptyList() {
        if (startPendingRefresh()) {
            return;
        }
        closeRefresh();
        // An empty later page only ends load-more and keeps the rows already shown. An empty first
        // page clears the list and shows the empty image.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreEnd(false);
            return;
        }
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon));
    }

    @Override
    public void showErrorMessage(String msg) {
        if (startPendingRefresh()) {
            return;
        }
        closeRefresh();
        MLog.e(TAG, msg);
        // A failed later page keeps the rows and lets the adapter offer a retry through
        // loadMoreFail. A failed first page clears the list and shows the connection-error image.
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
        // Marks the request as in flight, so a reload asked for in the meantime waits in
        // deferRefresh. startPendingRefresh clears the flag when any list callback arrives.
        mLoadingMore = true;
        mImpl.getArriveShiftList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    public void arriveResult(boolean result, String msg) {
        // showPrompt closes the loading dialog opened before the request. A successful change
        // moves the shift to the other state, so the list reloads from page 1.
        showPrompt(result, msg);
        if (result) {
            loadData();
        }
    }

    @Override
    public void cancelArriveResult(boolean result, String msg) {
        showPrompt(result, msg);
        if (result) {
            loadData();
        }
    }

    /**
     * The offload results are handled like the arrival results: show the prompt, then reload on
     * success.
     */
    @Override
    public void offloadResult(boolean result, String msg) {
        showPrompt(result, msg);
        if (result) {
            loadData();
        }
    }

    @Override
    public void cancelOffloadResult(boolean result, String msg) {
        showPrompt(result, msg);
        if (result) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call ArriveImpl drops callbacks that arrive for the destroyed fragment. mImpl
        // is null only if initPresenter never ran.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
