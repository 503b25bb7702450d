/*
 * Configures BaseTabActivity for waybill modification requests: three tab titles, page type
 * Constants.MODIFY_SHEET_TYPE and the first tab selected at start. fragmentInstance supplies one
 * ModifyWaybillFragment per tab, and tab selection callbacks do nothing.
 */
package com.quadavik.zebra.ui.mine;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseTabActivity;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.fragment.CommonFragment;
import com.quadavik.zebra.ui.fragment.ModifyWaybillFragment;

import java.util.ArrayList;

/**
 * @apiNote 运单修改申请
 */
public class ModifyWaybillActivity extends BaseTabActivity {

    private static final String TAG = ModifyWaybillActivity.class.getSimpleName();

    /**
     * Order matches tab positions 0 to 2; setInitChooseTab(0) selects the first.
     */
    private final String[] mTitles = {"待审核", "已审核", "已驳回"};

    @Override
    protected String initTitle() {
        return getString(R.string.modify_waybill_title);
    }

    @Override
    protected CommonFragment fragmentInstance(int position, int type, ArrayList<String> mChooseNos) {
        //运单修改申请
        return ModifyWaybillFragment.getInstance(position, type, mChooseNos);
    }

    @Override
    protected void tabSelect(int position) {
    }

    @Override
    protected void tabReselect(int position) {
    }

    @Override
    protected void initTabLayout() {
        initPageType(Constants.MODIFY_SHEET_TYPE);
        setmTitles(mTitles);
        setInitChooseTab(0);
    }
}
