/*
 * Configures a two-tab signing list screen. It sets the title from a string resource, the tab
 * titles from mTitles, the signing page type, and the first tab as the starting tab. The base
 * class obtains each tab's fragment through fragmentInstance, which delegates to SigningFragment.
 * The tab select and reselect hooks do nothing.
 */
package com.quadavik.zebra.ui.receipt;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTabActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.fragment.CommonFragment;
import com.quadavik.zebra.ui.fragment.SigningFragment;

import java.util.ArrayList;

/**
 * @describe : 签收
 */
public class SigningActivity extends BaseTabActivity {

    @Override
    protected void tabReselect(int position) {

    }

    @Override
    protected void tabSelect(int position) {

    }

    private static final String TAG = SigningActivity.class.getSimpleName();

    /**
     * Tab order follows this array. Index 0 is the pending tab that setInitChooseTab(0) opens
     * first.
     */
    private final String[] mTitles = {"待签收", "已签收"};

    @Override
    protected String initTitle() {
        return getString(R.string.signing_list);
    }

    @Override
    protected CommonFragment fragmentInstance(int pageType, int mCurrentTabIndex, ArrayList<String> fragmentTitle) {
        return SigningFragment.getInstance(pageType, mCurrentTabIndex, fragmentTitle);
    }

    @Override
    protected void initTabLayout() {
        initPageType(Constants.SIGNING_TYPE);
        setmTitles(mTitles);
        setInitChooseTab(0);
    }

}
