/*
 * Loads every line for one truck and transport type once, caches it, then filters that cache
 * locally as the user types. On start it asks SearchDriverImpl.listByDriverTruck for the full
 * list, which comes back through setCarLineData and becomes the cache. Each later non-empty query
 * runs a substring match on a background AsyncTask, and an empty query restores the full cache.
 * Picking a line returns it as the activity result.
 */
package com.quadavik.zebra.ui.transport.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.SearchCarLineAdapter;
import com.quadavik.zebra.base.BaseBlurSearchActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.CarLineInfo;
import com.selmedor.network.bean.response.DestBranchInfo;
import com.selmedor.network.bean.response.DriverTruckInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :查询搜索线路
 */
public class SearchCarlineActivity extends BaseBlurSearchActivity implements
        SearchCarLineAdapter.ViewCheckListener, SearchDriverView {
    private static final String TAG = SearchCarlineActivity.class.getSimpleName();

    private SearchDriverImpl mImpl;
    private SearchCarLineAdapter mAdapter;
    /**
     * 缓存整个线路数据用于搜索
     */
    private List<CarLineInfo> mCarLineInfoList = new ArrayList<>();
    /**
     * 车辆id
     */
    private String driverTruckId;
    /**
     * 业务类型
     */
    private int transportType;

    @Override
    public void beforeInitView() {
        isShowSearch = true;
        isSearchCarLine = true;
    }

    @Override
    public void initPresenter() {
        mImpl = new SearchDriverImpl(this);
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            // Passed unchanged to listByDriverTruck; null if the caller sends no "id" extra.
            driverTruckId = getIntent().getStringExtra("id");
            // Defaults to 0 here when the extra is missing, unlike the -1 default in the other
            // search screens.
            transportType = getIntent().getIntExtra("transport_type",0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The load request starts only after the base view setup has run, with a loading dialog
        // shown until setCarLineData or showErrorMessage dismisses it.
        super.initView(savedInstanceState);
        showLoadingDialog();
        mImpl.listByDriverTruck(driverTruckId,transportType);
    }

    @Override
    protected void initAdapter(RecyclerView view) {
        mAdapter = new SearchCarLineAdapter(R.layout.item_search_carline, null);
        view.setAdapter(mAdapter);
        mAdapter.setListener(this);
    }

    @Override
    protected void queryByBlurred(String condition) {
        // An empty condition skips the background filter and puts the whole cache back, so
        // clearing the box undoes a search without a new request.
        if(!StringUtils.isEmpty(condition)) {
            getSearchCarLine(condition);
        } else {
            mAdapter.setNewData(mCarLineInfoList);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void  getSearchCarLine(String condition){
        new AsyncTask<Void, Void, List<CarLineInfo>>() {

            @Override
            protected void onPreExecute() {
                showLoadingDialog();
                super.onPreExecute();
            }

            @Override
            protected List<CarLineInfo> doInBackground(Void... params) {
                List<CarLineInfo> data_new = new ArrayList<>();
                // Runs off the main thread and only reads the cache; the returned list is always
                // non-null, possibly empty.
                if(mCarLineInfoList != null && !mCarLineInfoList.isEmpty()) {
                    for(int i = 0; i < mCarLineInfoList.size(); i++) {
                        CarLineInfo info = mCarLineInfoList.get(i);
                        if(info != null && !StringUtils.isEmpty(info.getLineChShort())) {
                            // Case-sensitive substring match on the short name: condition "A1"
                            // keeps a line named "XA12" but not "xa12". Lines whose short name is
                            // null or empty never match.
                            if(info.getLineChShort().contains(condition)) {
                                data_new.add(info);
                            }
                        }
                    }
                }
                return data_new;
            }

            @Override
            protected void onPostExecute(List<CarLineInfo> list) {
                super.onPostExecute(list);
                // Runs back on the main thread, so updating the adapter here is allowed.
                dismissLoadingDialog();
                if (list != null && !list.isEmpty()) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
                }
            }

        }.execute();
    }

    @Override
    public void returnCheckItem(CarLineInfo info) {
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
        dismissLoadingDialog();
        if (list != null && !list.isEmpty()) {
            // The cache is only replaced by a non-empty response; an empty or null one leaves the
            // previous cache in place for later searches.
            mCarLineInfoList=list;
            mAdapter.setNewData(list);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
        }
    }

    @Override
    public void setPlateData(List<DriverTruckInfo> list) {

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
        if (mImpl != null){
            mImpl.detachView();
        }
    }

}
