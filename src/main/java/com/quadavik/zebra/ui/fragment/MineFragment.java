/*
 * Runs the "mine" screen: it shows the user's name, phone, balance, department and site, and shows
 * optional menu rows listed in the cached menu. User data comes from UserCenter when already
 * loaded, otherwise from the presenter via userInfoResult. The cached "menu_data"/"mine_menu" JSON
 * is parsed once at view setup. A layout row whose tag equals an entry's router name is made
 * visible, and each router's button list is kept in mSubMenuMap for click handlers. When the
 * offline row is shown, every onResume checks the offline cache to toggle a dot. Returning OK from
 * the site-switch screen triggers a fresh user info request.
 */
package com.quadavik.zebra.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.manager.H5RouterManager;
import com.quadavik.zebra.plugins.MenuButtonInfo;
import com.quadavik.zebra.ui.mine.ModifyWaybillActivity;
import com.quadavik.zebra.ui.mine.MyHandoverActivity;
import com.quadavik.zebra.ui.mine.PrintConfigActivity;
import com.quadavik.zebra.ui.mine.SettingActivity;
import com.quadavik.zebra.ui.mine.SwitchWebsiteActivity;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DetailMenuInfo;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.biz.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment implements MineView {

    public final static String TAG = "MineFragment";

    @BindView(R.id.mine_name)
    TextView mMineName;

    @BindView(R.id.mine_phone)
    TextView mMinePhone;

    @BindView(R.id.mine_balance_number)
    TextView mMineBalance;

    @BindView(R.id.mine_work_info)
    TextView mMineWorkInfo;

    @BindView(R.id.mine_website_name)
    TextView mMineWebsite;

    @BindView(R.id.mine_modify_order)
    RelativeLayout mModifyOrderRll;

    @BindView(R.id.mine_offline_order)
    RelativeLayout mOffLineOrderRll;

    @BindView(R.id.unread_message_icon)
    ImageView mUnreadImg;

    @BindView(R.id.mine_handover_order)
    RelativeLayout mHandoverOrderRll;

    private MineImpl mImpl;

    // 标记是否显示离线单据布局
    private boolean isShowOffLineLayout = false;

    /**
     * Request code that lets onActivityResult tell the site-switch result apart from others.
     */
    private static final int REQUEST_SWITCH_WEBSITE = 200;
    /**
     * Raw branch name from the last shown user info, passed to the site-switch screen; null until
     * user info has been set.
     */
    private String branchName;

    /**
     * Router name to button list. It stays null when no cached menu was parsed, so click handlers
     * check it before use.
     */
    private Map<String, ArrayList<String>> mSubMenuMap;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_layout;
    }

    @Override
    protected void initView() {
        // The menu is read only from the local cache here; this fragment never requests it over
        // the network.
        parseMineMenuData(SharedPrefUtils.getInstance("menu_data").getString("mine_menu"));
    }

    @Override
    protected void initPresenter() {
        mImpl = new MineImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        // Uses already-loaded user data when present and only goes to the presenter, with a
        // loading dialog, when none is held.
        UserInfo userInfo = UserCenter.getInstance().userInfo();
        if (userInfo == null)
            getUserInfo();
        else
            setUserInfo(userInfo);
    }

    private void getUserInfo() {
        showLoadingDialog();
        mImpl.getUserInfo();
    }

    private void parseMineMenuData(String menuInfo) {
        // With no cached menu, or an empty list below, the optional rows keep whatever visibility
        // the layout gives them and the map stays null.
        if (StringUtils.isEmpty(menuInfo)) return;

        List<DetailMenuInfo> menuList = JSON.parseObject(menuInfo, new TypeReference<List<DetailMenuInfo>>() {
        });

        if (menuList == null || menuList.isEmpty()) return;

        mSubMenuMap = new HashMap<>();

        for (int i = 0; i < menuList.size(); i++) {
            DetailMenuInfo menuInfo1 = menuList.get(i);

            if (menuInfo1 == null) continue;

            String router = menuInfo1.getMenuRout();

            if (StringUtils.isEmpty(router)) continue;

            // Row visibility and the button map are both keyed by the same router name, which the
            // click handlers later read back from the row tags.
            addMenuView(router);
            mSubMenuMap.put(router, (ArrayList<String>) menuInfo1.getButtons());
        }
    }

    // 布局的 tag 即对应菜单的路由名
    private void addMenuView(String router) {
        // Each check returns once matched, so a router shows at most one row. Rows are only ever
        // made visible here, never hidden again.
        if (mModifyOrderRll.getTag().equals(router)) {
            mModifyOrderRll.setVisibility(View.VISIBLE);
            return;
        }

        if (mOffLineOrderRll.getTag().equals(router)) {
            mOffLineOrderRll.setVisibility(View.VISIBLE);
            // This flag is what makes onResume check for unsent offline sheets.
            isShowOffLineLayout = true;
            return;
        }

        if (mHandoverOrderRll.getTag().equals(router)) {
            mHandoverOrderRll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checked on each resume so the dot reflects offline sheets saved or cleared while
        // another screen was in front.
        if (isShowOffLineLayout) checkUnUploadSheetList();
    }

    private void checkUnUploadSheetList() {
        // Offline data is kept in a preference file named after the user's mobile number. When
        // there is no user or no number, the shared "offline_cache_data" file is read instead.
        String offlineSheetListStr = "";

        // 获取已登录用户信息
        UserInfo userInfo = UserCenter.getInstance().userInfo();

        if (userInfo != null) {
            String userPhone = userInfo.getMobile();

            if (StringUtils.isEmpty(userPhone)) {
                offlineSheetListStr = SharedPrefUtils.getInstance("offline_cache_data").getString("offline_data");
            } else {
                offlineSheetListStr = SharedPrefUtils.getInstance(userPhone).getString("offline_data");
            }
        } else {
            offlineSheetListStr = SharedPrefUtils.getInstance("offline_cache_data").getString("offline_data");
        }

        // The stored string is not parsed; any non-empty value counts as pending sheets and shows
        // the dot.
        if (StringUtils.isEmpty(offlineSheetListStr)) {
            mUnreadImg.setVisibility(View.INVISIBLE);
        } else {
            mUnreadImg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.mine_offline_order, R.id.mine_setting, R.id.mine_handover_order, R.id.mine_switch_content, R.id.mine_modify_order, R.id.mine_print_config})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_handover_order:
                startActivity(MyHandoverActivity.class);
                break;
            case R.id.mine_modify_order:
                Bundle bundle = new Bundle();
                // The row's tag is the router name, so it doubles as the key into mSubMenuMap.
                String routerName = (String) mModifyOrderRll.getTag();

                bundle.putStringArrayList("button_data",mSubMenuMap != null ? mSubMenuMap.get(routerName) : null);
                startActivity(ModifyWaybillActivity.class,bundle);
                break;
            case R.id.mine_offline_order:
                // Like the home screen's create-sheet tile, the H5 page gets its buttons as a JSON
                // string through MenuButtonInfo. An empty list is serialized when no menu was
                // parsed.
                String btnListStr = JSON.toJSONString(
                        mSubMenuMap != null ? mSubMenuMap.get((String) mOffLineOrderRll.getTag()) : new ArrayList<String>());
                MenuButtonInfo.setButtonListStr(btnListStr);
                // 跳转到离线单列表
                H5RouterManager.gotoOfflineSheetListPage(getActivity());
                break;
            case R.id.mine_print_config:
                startActivity(PrintConfigActivity.class);
                break;
            case R.id.mine_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.mine_switch_content: {
                // The Intent needs a context, so a click after the fragment has left its activity
                // is ignored.
                if (getActivity() == null) return;
                Intent intent = new Intent();
                intent.setClass(getActivity(), SwitchWebsiteActivity.class);

                Bundle branchBundle = new Bundle();
                branchBundle.putString("branch_name", branchName);

                intent.putExtras(branchBundle);
                // The outcome comes back in onActivityResult under REQUEST_SWITCH_WEBSITE.
                startActivityForResult(intent, REQUEST_SWITCH_WEBSITE);
                break;
            }
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        dismissLoadingDialog();

        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void userInfoResult(UserInfo userInfo) {
        dismissLoadingDialog();

        setUserInfo(userInfo);
    }

    private void setUserInfo(UserInfo userInfo) {
        // A null user leaves every field showing its previous text.
        if (userInfo == null) return;

        mMineName.setText(StringUtils.checkStr(userInfo.getName()));
        mMinePhone.setText(StringUtils.checkStr(userInfo.getMobile()));
        mMineBalance.setText(StringUtils.checkStr(userInfo.getStockAmount(), "0.00"));

        StringBuilder stringBuilder = new StringBuilder();
        // Builds the work line as department name followed by the branch number in parentheses.
        stringBuilder.append(StringUtils.checkStr(userInfo.getDepartmentName())).append(" (")
                .append(StringUtils.checkStr(userInfo.getBranchNo())).append(")");

        mMineWorkInfo.setText(stringBuilder);

        // Kept unprocessed so the site-switch screen receives the raw value, while the label shows
        // the checked text.
        branchName = userInfo.getBranchName();
        mMineWebsite.setText(StringUtils.checkStr(branchName));
    }

    /**
     * This fragment never requests the menu from the presenter, so the menu callbacks have nothing
     * to do.
     */
    @Override
    public void menuInfoResult(String menuInfo) {

    }

    @Override
    public void menuInfoError(String errMsg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the site-switch screen refetches user info; cancelled
        // results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SWITCH_WEBSITE) {
                getUserInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because mImpl is null if initPresenter never ran.
        if (mImpl != null) mImpl.detachView();
    }
}
