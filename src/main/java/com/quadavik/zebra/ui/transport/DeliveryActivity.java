/*
 * Shows delivery tasks as two tabs, awaiting departure and departed, on top of BaseTabActivity,
 * which calls back into this class for the title, the tab setup and one DeliveryFragment per tab.
 */
package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTabActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.fragment.CommonFragment;
import com.quadavik.zebra.ui.fragment.DeliveryFragment;

import java.util.ArrayList;

public class DeliveryActivity extends BaseTabActivity {
    private static final String TAG = "DeliveryActivity";

    private final String[] mTitles = {"待发车", "已发车"};


    @Override
    protected String initTitle() {
        return getString(R.string.delivery_car);
    }

    @Override
    protected void initTabLayout() {
        initPageType(Constants.DELIVERY_TYPE);
        setmTitles(mTitles);
        // Opens on the first tab, the one awaiting departure.
        setInitChooseTab(0);
    }

    @Override
    protected CommonFragment fragmentInstance(int statusType, int pageType, ArrayList<String> optCode) {
        // Each tab's fragment gets its status type, page type and codes passed straight through.
        return DeliveryFragment.getInstance(statusType, pageType, optCode);
    }

    /**
     * Tab changes need no extra work here.
     */
    @Override
    protected void tabSelect(int position) {
    }

    @Override
    protected void tabReselect(int position) {
    }
}
