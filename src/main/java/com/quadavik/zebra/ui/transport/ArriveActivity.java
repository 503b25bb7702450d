/*
 * Sets up the arrival screen as tabs on the base tab activity. initTabLayout supplies the arrive
 * page type, two titles and tab 0 as the first selection. The base then builds each tab's page
 * through fragmentInstance as an ArriveFragment.
 */
package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTabActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.fragment.ArriveFragment;
import com.quadavik.zebra.ui.fragment.CommonFragment;

import java.util.ArrayList;

public class ArriveActivity extends BaseTabActivity {

    private final static String TAG = "ArriveActivity";

    /**
     * Tab titles, not arrived then arrived; their order sets the tab indexes.
     */
    private final String[] mTitles = {"未到达", "已到达"};


    @Override
    protected CommonFragment fragmentInstance(int pageType, int status, ArrayList<String> initList) {
        return ArriveFragment.getInstance(pageType, status, initList);
    }


    @Override
    protected void initTabLayout() {
        initPageType(Constants.ARRIVE_TYPE);
        setmTitles(mTitles);
        setInitChooseTab(0);
    }

    @Override
    protected String initTitle() {
        return getString(R.string.arrive_train_times);
    }

    @Override
    protected void tabSelect(int position) {
    }

    @Override
    protected void tabReselect(int position) {
    }
}
