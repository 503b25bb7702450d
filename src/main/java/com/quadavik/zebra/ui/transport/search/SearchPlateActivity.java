/*
 * Searches trucks by licence plate and returns the chosen one to the caller. The page type from
 * the launching Intent decides which SearchDriverImpl call runs, and both calls deliver to
 * setPlateData. Tapping an item returns it as the activity result.
 */
package com.quadavik.zebra.ui.transport.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.SearchPlateAdapter;
import com.quadavik.zebra.base.BaseBlurSearchActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.selmedor.network.bean.request.SearchDeliveryDriverParam;
import com.selmedor.network.bean.request.SearchDriverParam;
import com.selmedor.network.bean.response.CarLineInfo;
import com.selmedor.network.bean.response.DestBranchInfo;
import com.selmedor.network.bean.response.DriverTruckInfo;

import java.util.List;

public class SearchPlateActivity extends BaseBlurSearchActivity implements
        SearchPlateAdapter.ViewCheckListener, SearchDriverView {
    private static final String TAG = SearchPlateActivity.class.getSimpleName();

    private SearchDriverImpl mImpl;
    private SearchPlateAdapter mAdapter;
    /**
     * 页面类型（11、12 时才会查询）
     */
    private int pageType;
    /**
     * 业务类型
     */
    private int transportType;


    @Override
    public void initPresenter() {
        mImpl=new SearchDriverImpl(this);
    }

    @Override
    protected void getIntentData() {
        if(getIntent() != null) {
            // Defaults to 0 when absent; only the two page types checked in queryByBlurred trigger
            // a request.
            pageType=getIntent().getIntExtra("page_type",0);
            transportType=getIntent().getIntExtra("transport_type",-1);
        }
    }

    @Override
    protected void initAdapter(RecyclerView view) {
        mAdapter = new SearchPlateAdapter(R.layout.item_search_driver, null);
        view.setAdapter(mAdapter);
        mAdapter.setListener(this);
    }

    @Override
    protected void queryByBlurred(String condition) {
        // Picks the endpoint: the delivery page type searches trucks of the current branch, and
        // the shipping page type runs the general truck search. Any other value sends nothing and
        // leaves the list unchanged.
        if (pageType == Constants.CREATE_DELIVERY_SHIPPING_TYPE) {
            SearchDeliveryDriverParam driverParam = new SearchDeliveryDriverParam();
            driverParam.setLicensePlate(condition);
            mImpl.listCurrentBranchDriverTruck(1,Constants.DEFAULT_SEARCH_PAGE_SIZE,driverParam);
        } else if (pageType == Constants.CREATE_SHIPPING_TYPE) {
            SearchDriverParam driverParam = new SearchDriverParam();
            // Always set to 0 in the general search.
            driverParam.setBlackListState(0);
            driverParam.setLicensePlate(condition);
            // The transport type is only sent for 2 or 3. For example, 3 is forwarded as 3, while
            // the missing-extra default of -1 leaves the field unset.
            if (transportType == 2 || transportType == 3) {
                driverParam.setTransportType(transportType);
            }
            // Always page 1 with the default page size.
            mImpl.searchDriverTruck(1, Constants.DEFAULT_SEARCH_PAGE_SIZE, driverParam);
        }
    }

    @Override
    public void returnCheckItem(DriverTruckInfo info) {
        // A null item is ignored and the screen stays open; otherwise the item is returned under
        // "result_data" with RESULT_OK.
        if (info != null) {
            MLog.i(TAG, "plateId==" + info.getId());
            Intent mIntent = new Intent();
            mIntent.putExtra("result_data", info);
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        }
    }

    @Override
    public void setCarLineData(List<CarLineInfo> list) {

    }

    @Override
    public void setPlateData(List<DriverTruckInfo> list) {
        dismissLoadingDialog();
        // A null or empty result clears the list and shows the empty-state view.
        if (list != null && !list.isEmpty()) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
        }
    }

    @Override
    public void setArriveBranchData(List<DestBranchInfo> list) {

    }

    @Override
    public void showErrorMessage(String msg) {
        dismissLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops later callbacks from reaching this finished screen.
        if (mImpl != null){
            mImpl.detachView();
        }
    }

}
