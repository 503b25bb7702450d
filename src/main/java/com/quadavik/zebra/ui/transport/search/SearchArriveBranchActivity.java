/*
 * Lets the user search destination branches by name and hand the chosen one back to the caller.
 * Each query builds a TransportTypeParam from the typed text and the transport type taken from the
 * launching Intent. SearchDriverImpl then fetches the first page and calls either
 * setArriveBranchData or showErrorMessage back on this screen. Tapping an item returns it as the
 * activity result.
 */
package com.quadavik.zebra.ui.transport.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.SearchArriveBranchAdapter;
import com.quadavik.zebra.base.BaseBlurSearchActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.selmedor.network.bean.request.TransportTypeParam;
import com.selmedor.network.bean.response.CarLineInfo;
import com.selmedor.network.bean.response.DestBranchInfo;
import com.selmedor.network.bean.response.DriverTruckInfo;

import java.util.List;

public class SearchArriveBranchActivity extends BaseBlurSearchActivity implements
        SearchArriveBranchAdapter.ViewCheckListener, SearchDriverView {
    private static final String TAG = SearchArriveBranchActivity.class.getSimpleName();

    private SearchDriverImpl mImpl;
    private SearchArriveBranchAdapter mAdapter;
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
            // Defaults to -1 when the caller passes no "transport_type" extra; the value is
            // forwarded unchanged in every query.
            transportType=getIntent().getIntExtra("transport_type",-1);
        }
    }

    @Override
    protected void initAdapter(RecyclerView view) {
        mAdapter = new SearchArriveBranchAdapter(R.layout.item_search_driver, null);
        view.setAdapter(mAdapter);
        mAdapter.setListener(this);
    }

    @Override
    protected void queryByBlurred(String condition) {
        TransportTypeParam param=new TransportTypeParam();
        param.setTransportType(transportType);
        param.setAbbreviationName(condition);
        // Always asks for page 1 with the default page size, so only the first page of matches is
        // ever shown.
        mImpl.getDestBranchByIdAndLikeName(1,Constants.DEFAULT_SEARCH_PAGE_SIZE,param);
    }

    @Override
    public void returnCheckItem(DestBranchInfo info) {
        // A null item is ignored and the screen stays open.
        if (info != null) {
            MLog.i(TAG, "branchId==" + info.getId());
            Intent mIntent = new Intent();
            // The caller reads the selected branch back under the "result_data" key.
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

    }

    @Override
    public void setArriveBranchData(List<DestBranchInfo> list) {
        dismissLoadingDialog();
        // Null and empty results take the same path: the list is cleared and the empty-state view
        // is shown.
        if (list != null && !list.isEmpty()) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        dismissLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching makes SearchDriverImpl drop any callback that arrives after this screen is
        // gone.
        if (mImpl != null){
            mImpl.detachView();
        }
    }
}
