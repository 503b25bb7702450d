/*
 * Lets the user pick one item for a dispute form and returns it to the caller as the "result_data"
 * extra. The item is a destination or delivery branch, a route, a line from a departure branch, or
 * a sender or receiver. The "select_dispute_type" intent extra chooses the mode. getIntentData
 * reads it, and initAdapter installs the one adapter that mode uses. Then either initView loads
 * the whole list at once (the two route modes) or queryByBlurred sends a request for each search
 * text. DisputeSearchImpl runs the requests and calls back the set* methods, which fill the
 * adapter, and tapping a row reaches returnCheckItem, which finishes the screen.
 */
package com.quadavik.zebra.ui.dispute.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.SearchAchievaleBranchAdapter;
import com.quadavik.zebra.adapter.SearchConsigneeInfoAdapter;
import com.quadavik.zebra.adapter.SearchRouteAdapter;
import com.quadavik.zebra.adapter.SearchRouteBranchAdapter;
import com.quadavik.zebra.base.BaseBlurSearchActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.AchievableBranchParam;
import com.selmedor.network.bean.request.DepartureBranchParam;
import com.selmedor.network.bean.request.DistributionBranchParam;
import com.selmedor.network.bean.request.GetRouteParam;
import com.selmedor.network.bean.response.AchievableBranchInfo;
import com.selmedor.network.bean.response.ConsigneeInfo;
import com.selmedor.network.bean.response.DepartureBranchInfo;
import com.selmedor.network.bean.response.GetRouteInfo;

import java.util.List;

public class DisputeSearchActivity extends BaseBlurSearchActivity implements
        DisputeSearchView,
        SearchAchievaleBranchAdapter.ViewCheckListener,
        SearchRouteAdapter.ViewCheckListener,
        SearchRouteBranchAdapter.ViewCheckListener,
        SearchConsigneeInfoAdapter.ViewCheckListener {
    private static final String TAG = "DisputeSearchActivity";
    /**
     * Stays empty only when there is no intent. An empty value matches no case in any switch
     * below, so no adapter is installed and no request is sent.
     */
    private String selectDisputeType = "";
    private DisputeSearchImpl mImpl;
    private SearchAchievaleBranchAdapter mSearchAchievaleBranchAdapter;
    private SearchRouteAdapter mSearchRouteAdapter;
    private SearchRouteBranchAdapter mSearchRouteBranchAdapter;
    private SearchConsigneeInfoAdapter mSearchConsigneeInfoAdapter;
    /**
     * Filters passed in by the caller. The two station ids feed the route query, departureBranchId
     * feeds the line query and toBranchId feeds the delivery-branch search. Any of them is null
     * when its extra is absent.
     */
    private String startStationId, endStationId, departureBranchId, toBranchId;

    @Override
    public void initPresenter() {
        // The presenter keeps this activity as its view until onDestroy calls detachView.
        mImpl = new DisputeSearchImpl(this);
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            selectDisputeType = getIntent().getStringExtra("select_dispute_type");
            startStationId = getIntent().getStringExtra("startStationId");
            endStationId = getIntent().getStringExtra("endStationId");
            departureBranchId = getIntent().getStringExtra("departureBranchId");
            toBranchId = getIntent().getStringExtra("toBranchId");
        }

        // The two route modes set isShowSearch false because they load their full list in initView
        // and queryByBlurred has no branch for them. The four modes that queryByBlurred handles
        // set it true. An unknown mode leaves the inherited value untouched.
        switch (selectDisputeType) {
            case "selectDestinationBranch":
                isShowSearch = true;
                break;
            case "selectDeliveryBranch":
                isShowSearch = true;
                break;
            case "selectRoute":
                isShowSearch = false;
                break;
            case "selectSendUser":
                isShowSearch = true;
                break;
            case "selectReceiveUser":
                isShowSearch = true;
                break;
            case "selectDefineRoute":
                isShowSearch = false;
                break;
        }
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        // Maps the mode string to an adapter index, and -1 (unknown mode) creates no adapter. This
        // method reads selectDisputeType, so it relies on getIntentData having set it. Only the
        // adapter for the current mode is ever non-null. Each set* callback below touches only its
        // own adapter, which holds because each request is issued only in its matching mode.
        int type = -1;
        switch (selectDisputeType) {
            case "selectDestinationBranch":
                type = 0;
                break;
            case "selectDeliveryBranch":
                type = 1;
                break;
            case "selectRoute":
                type = 2;
                break;
            case "selectDefineRoute":
                type = 3;
                break;
            case "selectSendUser":
                type = 4;
                break;
            case "selectReceiveUser":
                type = 5;
                break;
        }
        switch (type) {
            // Both branch modes show AchievableBranchInfo rows, so they share one adapter and the
            // driver row layout.
            case 0:
            case 1:
                mSearchAchievaleBranchAdapter = new SearchAchievaleBranchAdapter(R.layout.item_search_driver, null);
                recyclerView.setAdapter(mSearchAchievaleBranchAdapter);
                mSearchAchievaleBranchAdapter.setListener(this);
                break;
            case 2:
                mSearchRouteAdapter = new SearchRouteAdapter(R.layout.item_search_driver, null);
                recyclerView.setAdapter(mSearchRouteAdapter);
                mSearchRouteAdapter.setListener(this);
                break;
            case 3:
                mSearchRouteBranchAdapter = new SearchRouteBranchAdapter(R.layout.item_search_driver, null);
                recyclerView.setAdapter(mSearchRouteBranchAdapter);
                mSearchRouteBranchAdapter.setListener(this);
                break;
            // Sender and receiver modes share the consignee adapter with its own row layout.
            case 4:
            case 5:
                mSearchConsigneeInfoAdapter = new SearchConsigneeInfoAdapter(R.layout.item_search_send_receive_user, null);
                recyclerView.setAdapter(mSearchConsigneeInfoAdapter);
                mSearchConsigneeInfoAdapter.setListener(this);
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Route modes fetch their list once when the screen opens. The loading dialog shown here
        // is closed by whichever callback answers, since every set* method and showErrorMessage
        // dismisses it.
        switch (selectDisputeType) {
            case "selectRoute":
                showLoadingDialog();
                GetRouteParam getRouteParam = new GetRouteParam();
                getRouteParam.setStartStationId(startStationId);
                getRouteParam.setEndStationId(endStationId);
                // Only routes with status NORMAL between the two stations from the intent are
                // requested.
                getRouteParam.setRouteStatus("NORMAL");
                mImpl.preGetRouteListByID(getRouteParam);
                break;
            case "selectDefineRoute":
                showLoadingDialog();
                DepartureBranchParam departureBranchParam = new DepartureBranchParam();
                departureBranchParam.setDepartureBranchId(departureBranchId);
                mImpl.getLinesByDepartureBranchId(departureBranchParam);
                break;
        }
    }

    @Override
    protected void queryByBlurred(String newText) {
        // Every search asks for page 1 with the default page size, so each new text replaces the
        // list rather than appending to it.
        if (selectDisputeType.equals("selectDestinationBranch")) {//网点
            AchievableBranchParam achievableBranchParam = new AchievableBranchParam();
            achievableBranchParam.setFullName(newText);
            mImpl.getAchievableBranchList(1, Constants.DEFAULT_SEARCH_PAGE_SIZE, achievableBranchParam);
        } else if (selectDisputeType.equals("selectDeliveryBranch")) {//派件网点
            DistributionBranchParam distributionBranchParam = new DistributionBranchParam();
            distributionBranchParam.setFullName(newText);
            // The id filter carries toBranchId from the intent alongside the name text.
            distributionBranchParam.setId(toBranchId);
            mImpl.getBranchOfDistributionCenter(1, Constants.DEFAULT_SEARCH_PAGE_SIZE, distributionBranchParam);
        } else if (selectDisputeType.equals("selectSendUser")) {//寄件人
            // Empty text fetches an unfiltered list with both filters null. Text that
            // StringUtils.isInputNumberType accepts is sent as the phone filter, and anything else
            // as the name filter. For example "138" becomes getSenderList("138", null, 1, size)
            // and "abc" becomes getSenderList(null, "abc", 1, size).
            if (StringUtils.isEmpty(newText)) {
                mImpl.getSenderList(null, null, 1, Constants.DEFAULT_SEARCH_PAGE_SIZE);
            } else if (StringUtils.isInputNumberType(newText)) {
                mImpl.getSenderList(newText, null, 1, Constants.DEFAULT_SEARCH_PAGE_SIZE);
            } else {
                mImpl.getSenderList(null, newText, 1, Constants.DEFAULT_SEARCH_PAGE_SIZE);
            }
        } else if (selectDisputeType.equals("selectReceiveUser")) {//收件人
            // Same phone-or-name split as the sender search, sent to the receiver endpoint.
            if (StringUtils.isEmpty(newText)) {
                mImpl.getReceiverList(null, null, 1, Constants.DEFAULT_SEARCH_PAGE_SIZE);
            } else if (StringUtils.isInputNumberType(newText)) {
                mImpl.getReceiverList(newText, null, 1, Constants.DEFAULT_SEARCH_PAGE_SIZE);
            } else {
                mImpl.getReceiverList(null, newText, 1, Constants.DEFAULT_SEARCH_PAGE_SIZE);
            }
        }
    }

    @Override
    public void returnCheckItem(Object object) {
        // A null item leaves the screen open with no result.
        if (object != null) {
            Intent intent = new Intent();
            // Each branch casts to the concrete bean so that the putExtra overload for that type
            // is picked. An object of any other type still finishes with RESULT_OK but carries no
            // result_data.
            if (object instanceof AchievableBranchInfo) {
                intent.putExtra("result_data", (AchievableBranchInfo) object);
            } else if (object instanceof GetRouteInfo) {
                intent.putExtra("result_data", (GetRouteInfo) object);
            } else if (object instanceof DepartureBranchInfo) {
                intent.putExtra("result_data", (DepartureBranchInfo) object);
            } else if (object instanceof ConsigneeInfo) {
                intent.putExtra("result_data", (ConsigneeInfo) object);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void setConsigneeInfoData(List<ConsigneeInfo> data) {
        dismissLoadingDialog();
        // A null or empty list clears the old rows and shows the empty-state view instead.
        if (data != null && !data.isEmpty()) {
            mSearchConsigneeInfoAdapter.setNewData(data);
        } else {
            mSearchConsigneeInfoAdapter.setNewData(null);
            mSearchConsigneeInfoAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
        }
    }

    @Override
    public void setAchievableBranchData(List<AchievableBranchInfo> data) {
        dismissLoadingDialog();
        if (data != null && !data.isEmpty()) {
            mSearchAchievaleBranchAdapter.setNewData(data);
        } else {
            mSearchAchievaleBranchAdapter.setNewData(null);
            mSearchAchievaleBranchAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
        }
    }

    @Override
    public void setRouteInfoList(List<GetRouteInfo> routeInfoList) {
        dismissLoadingDialog();
        // Route results arrive only in selectRoute mode, the one mode where mSearchRouteAdapter
        // exists.
        if (routeInfoList != null && !routeInfoList.isEmpty()) {
            MLog.i(TAG, "routeInfoList.size()==" + routeInfoList.size());
            mSearchRouteAdapter.setNewData(routeInfoList);
        } else {
            mSearchRouteAdapter.setNewData(null);
            mSearchRouteAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
        }
    }

    @Override
    public void setDestinationBranch(List<DepartureBranchInfo> destinationBranches) {
        dismissLoadingDialog();
        if (destinationBranches != null && !destinationBranches.isEmpty()) {
            mSearchRouteBranchAdapter.setNewData(destinationBranches);
        } else {
            mSearchRouteBranchAdapter.setNewData(null);
            mSearchRouteBranchAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
        }
    }

    @Override
    public void showErrorMessage(String string) {
        // The failure path also closes the loading dialog, so a failed route load does not leave
        // it showing.
        dismissLoadingDialog();
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter drop callbacks that arrive after this activity is gone.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
