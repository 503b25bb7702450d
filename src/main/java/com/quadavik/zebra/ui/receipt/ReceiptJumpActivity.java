/*
 * Entry screen that shows a receipt-accept option and a receipt-post option only when the incoming
 * menu list enables them. initView reads the "sub_menu_data" list, and setMenuView then walks it
 * once, revealing a container for each known route and storing each route's button list in
 * subMenuMap. A click on a container looks up that route's buttons and passes them as
 * "button_data" to ReceiptActivity or ReceiptPostActivity.
 */
package com.quadavik.zebra.ui.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DetailMenuInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReceiptJumpActivity extends BaseActivity {

    private static final String TAG = "ReceiptJumpActivity";
    private ArrayList<DetailMenuInfo> mSubMenuList;

    @BindView(R.id.receipt_jump_title)
    BaseTitleBarView titleBarView;

    @BindView(R.id.receipt_post_container)
    LinearLayout mSendBackTicketLl;

    @BindView(R.id.receipt_accept_container)
    LinearLayout mBackTicketPickUpLl;

    /**
     * Maps a route name to its button list; setMenuView fills it once and each click reads it.
     */
    private Map<String,ArrayList<String>> subMenuMap;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView,"",Constants.DEFAULT_TITLE_THEME,false);
        if (getIntent() != null){
            mSubMenuList = getIntent().getParcelableArrayListExtra("sub_menu_data");
        }
        // Created before setMenuView runs, because setMenuView writes into it.
        subMenuMap = new HashMap<>();
        setMenuView();
    }

    private void setMenuView(){
        // With no menu list, both containers keep their layout visibility and the map stays empty.
        if (mSubMenuList == null || mSubMenuList.isEmpty()){
            return;
        }
        for (int i = 0; i < mSubMenuList.size(); i++) {
            DetailMenuInfo subMenu = mSubMenuList.get(i);
            if (subMenu != null){
                String menuRout = subMenu.getMenuRout();
                if (StringUtils.isEmpty(menuRout)){
                    continue;
                }

                if (menuRout.equals("sendBackTicket")){
                    mSendBackTicketLl.setVisibility(View.VISIBLE);
                }else if (menuRout.equals("backTicketPickup")){
                    mBackTicketPickUpLl.setVisibility(View.VISIBLE);
                }
                // Stored for any non-empty route, even one with no container; a later entry with
                // the same route replaces the earlier list.
                subMenuMap.put(menuRout,(ArrayList<String>) subMenu.getButtons());
            }
        }
    }

    @OnClick({R.id.receipt_accept_container, R.id.receipt_post_container})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.receipt_accept_container://签收
                // If "backTicketPickup" never came in, get returns null and the bundle carries a
                // null list.
                bundle.putStringArrayList("button_data",subMenuMap != null?subMenuMap.get("backTicketPickup"):null);
                startActivity(ReceiptActivity.class, bundle);
                break;
            case R.id.receipt_post_container://寄件
                bundle.putStringArrayList("button_data",subMenuMap != null?subMenuMap.get("sendBackTicket"):null);
                startActivity(ReceiptPostActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeInitView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_jump;
    }

}
