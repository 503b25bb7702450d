/*
 * Tab screen for received receipt items: it sets the page type to the receipt type, gives two tab
 * titles with the first tab chosen at start, and builds each tab page as a ReceiptFragment from
 * the page type, tab type and button list.
 */
package com.quadavik.zebra.ui.receipt;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTabActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.fragment.CommonFragment;
import com.quadavik.zebra.ui.fragment.ReceiptFragment;

import java.util.ArrayList;

public class ReceiptActivity extends BaseTabActivity {

    private static final String TAG = "ReceiptActivity";

    private final String[] mTitles = {"待签收", "已签收"};

    @Override
    protected String initTitle() {
        return getString(R.string.receipt_accept);
    }

    @Override
    protected CommonFragment fragmentInstance(int pageType, int type, ArrayList<String> buttonData) {
        return ReceiptFragment.getInstance(pageType, type, buttonData);
    }

    @Override
    protected void initTabLayout() {
        initPageType(Constants.RECEIPT_TYPE);
        setmTitles(mTitles);
        setInitChooseTab(0);
    }

    /**
     * Nothing extra happens when a tab is selected or reselected; both tab callbacks are empty.
     */
    @Override
    protected void tabSelect(int position) {

    }

    @Override
    protected void tabReselect(int position) {

    }
}
