/*
 * Shows a list of ShiftBranchInfo passed in by the caller and returns the one tapped, without any
 * network request. The search box is switched off and queryByBlurred does nothing, so the list is
 * never filtered.
 */
package com.quadavik.zebra.ui.transport.search;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.SearchBranchAdapter;
import com.quadavik.zebra.base.BaseBlurSearchActivity;
import com.quadavik.zebra.bean.ShiftBranchInfo;
import com.quadavik.zebra.utils.MLog;

import java.util.ArrayList;

public class SearchBranchActivity extends BaseBlurSearchActivity implements SearchBranchAdapter.ViewCheckListener {
    private static final String TAG = SearchBranchActivity.class.getSimpleName();

    private SearchBranchAdapter mAdapter;
    private ArrayList<ShiftBranchInfo> mDataList;

    @Override
    public void beforeInitView() {
        isShowSearch =false;
    }
    @Override
    public void initPresenter() {

    }

    @Override
    protected void getIntentData() {
        if(getIntent() != null) {
            // Stays null when the "data" extra is missing, and the adapter then starts with no
            // rows.
            mDataList = getIntent().getParcelableArrayListExtra("data");
        }
    }

    @Override
    protected void initAdapter(RecyclerView view) {
        mAdapter = new SearchBranchAdapter(R.layout.item_search_driver, mDataList);
        view.setAdapter(mAdapter);
        mAdapter.setListener(this);
    }

    @Override
    protected void queryByBlurred(String condition) {

    }

    @Override
    public void returnCheckItem(ShiftBranchInfo info) {
        // Ignores a null item; otherwise the branch goes back under "result_data" with RESULT_OK
        // and the screen closes.
        if (info != null) {
            MLog.i(TAG, "branchId==" + info.getBranchId());
            Intent mIntent = new Intent();
            mIntent.putExtra("result_data", info);
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        }
    }
}
