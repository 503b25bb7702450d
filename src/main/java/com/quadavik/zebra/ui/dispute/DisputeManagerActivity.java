/*
 * Builds the dispute management screen as five fixed tabs: initiated by me, pending review,
 * reviewed, daily statements and related disputes. Each tab page is a DisputeManagerFragment
 * created from the page type, its position and the full title list. Re-selecting or switching tabs
 * triggers nothing extra here.
 */
package com.quadavik.zebra.ui.dispute;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTabActivity;
import com.quadavik.zebra.ui.fragment.CommonFragment;
import com.quadavik.zebra.ui.fragment.DisputeManagerFragment;

import java.util.ArrayList;

public class DisputeManagerActivity extends BaseTabActivity {

    private final static String TAG = DisputeManagerActivity.class.getSimpleName();
    private final String[] mTitles = {"我发起的", "待审核", "已审核", "日结单", "相关纠纷"};

    @Override
    protected String initTitle() {
        return getString(R.string.dispute_manager);
    }

    @Override
    protected CommonFragment fragmentInstance(int pageType, int position, ArrayList<String> listTitles) {
        return DisputeManagerFragment.getInstance(pageType, position, listTitles);
    }

    @Override
    protected void initTabLayout() {
        // This sets the page type passed to every fragment, then the titles, then opens the first
        // tab.
        initPageType(90);
        setmTitles(mTitles);
        setInitChooseTab(0);
    }

    @Override
    protected void tabReselect(int position) {

    }

    @Override
    protected void tabSelect(int position) {

    }
}
