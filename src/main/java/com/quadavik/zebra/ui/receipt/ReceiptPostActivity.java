/*
 * Tab screen for receipts to post back: it sets the post page type, gives two tab titles with the
 * first one chosen at start, and builds each tab page as a ReceiptPostFragment from the page type,
 * tab type and button list.
 */
package com.quadavik.zebra.ui.receipt;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTabActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.fragment.CommonFragment;
import com.quadavik.zebra.ui.fragment.ReceiptPostFragment;

import java.util.ArrayList;

public class ReceiptPostActivity extends BaseTabActivity {

    private static final String TAG = "ReceiptPostActivity";

    private final String[] mTitles = {"待寄回", "已寄回"};

    @Override
    protected String initTitle() {
        return getString(R.string.receipt_post);
    }

    @Override
    protected CommonFragment fragmentInstance(int pageType, int type, ArrayList<String> buttonData) {
        return ReceiptPostFragment.getInstance(pageType, type, buttonData);
    }


    @Override
    protected void initTabLayout() {
        initPageType(Constants.RECEIPT_POST_TYPE);
        setmTitles(mTitles);
        setInitChooseTab(0);
    }

    /**
     * Nothing extra happens when a tab is selected or reselected.
     */
    @Override
    protected void tabSelect(int position) {

    }

    @Override
    protected void tabReselect(int position) {

    }
}
