package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTabActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.fragment.CommonFragment;
import com.quadavik.zebra.ui.fragment.ShippingFragment;

import java.util.ArrayList;

/**
 * Tab screen for load shifts (发车). Tab 0 lists shifts created but not yet sent, tab 1 the sent
 * ones; each tab gets a ShippingFragment whose state is the tab index.
 */
public class ShippingActivity extends BaseTabActivity {
    private static final String TAG = "ShippingActivity";

    private final String[] mTitles = {"待发车", "已发车"};

    @Override
    protected String initTitle() {
        return getString(R.string.shipping_train_times);
    }

    @Override
    protected void initTabLayout() {
        // 10 is the load page type: TransportAdapter fills the departure rows only for it, and
        // ShippingFragment shows the create button for it on tab 0.
        initPageType(Constants.SHIPPING_TYPE);
        setmTitles(mTitles);
        setInitChooseTab(0);
    }

    @Override
    protected CommonFragment fragmentInstance(int pageType, int state, ArrayList<String> buttons) {
        return ShippingFragment.getInstance(pageType, state, buttons);
    }

    @Override
    protected void tabSelect(int position) {
    }

    @Override
    protected void tabReselect(int position) {
    }
}
